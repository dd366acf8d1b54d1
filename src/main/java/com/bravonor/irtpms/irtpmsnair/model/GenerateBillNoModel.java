/*
 * Wraps one settings object of eleven string fields, each exposed through a getter only. A caller
 * reads it through getData, which returns the object built when the model is created.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;

public class GenerateBillNoModel extends AppModel {

    public DataObject getData() {
        return data;
    }

    /**
     * Initialized at construction, so getData is non-null unless the field is replaced from
     * outside this class.
     */
    DataObject data = new DataObject();

    public class DataObject implements Serializable {


        public String getHeader() {
            return header;
        }

        public String getBill_prefix() {
            return bill_prefix;
        }

        public String getNext_mess_bill() {
            return next_mess_bill;
        }

        public String getNext_mess_receipt() {
            return next_mess_receipt;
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

        /**
         * All eleven fields start empty and none has a setter, so their values can only be written
         * from outside the inner class.
         */
        String header = "";
        String bill_prefix = "";
        String next_mess_bill = "";
        String next_mess_receipt = "";
        String gst_no = "";
        String bank = "";
        String bank_ac = "";
        String ifsc = "";
        String upi = "";
        String tc = "";
        String signature = "";


    }


}
