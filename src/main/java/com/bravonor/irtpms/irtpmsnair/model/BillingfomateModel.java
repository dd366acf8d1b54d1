/*
 * Holds a single billing settings object rather than a list under the AppModel fields: header,
 * bill_prefix, value_s, gst_no, bank, bank_ac, ifsc, upi, tc and signature, each a string.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;

public class BillingfomateModel extends AppModel {


    /**
     * Created together with the model, so getData() on a new instance returns an object whose
     * fields are all "", not null.
     */
    DataObject data = new DataObject();

    public DataObject getData() {
        return data;
    }

    public class DataObject implements Serializable {
        String header = "";
        String bill_prefix ="";
        String value_s = "";
        String gst_no = "";
        String bank = "";
        String bank_ac = "";
        String ifsc = "";
        String upi = "";
        String tc = "";
        String signature = "";

        public String getHeader() {
            return header;
        }

        public String getBill_prefix() {
            return bill_prefix;
        }

        public String getValue_s() {
            return value_s;
        }

        public String getGst_no() {
            return gst_no;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_ac() {
            return bank_ac;
        }

        public String getIfsc() {
            return ifsc;
        }

        public String getUpi() {
            return upi;
        }

        public String getTc() {
            return tc;
        }

        public String getSignature() {
            return signature;
        }
    }
}
