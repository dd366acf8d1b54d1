/*
 * Holds one page of payment receipt rows and a total_page count. Each DataArray row records who
 * paid, the amount, receipt number and date, and transaction number. It also holds due and balance
 * values, remarks, a log string and create and update times. All values are strings with empty
 * defaults and getters only, so the class stores but never checks or computes any figure.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TraineereceiptModel extends AppModel {
    int total_page = 0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {
        String id = "";
        String bill_id = "";
        String user_id="";
        String user_type="";
        String pay_by  = "";
        /**
         * amount, due and balance are strings, so a sum or comparison needs an explicit parse.
         * Integer.parseInt or Double.parseDouble on the empty default throws
         * NumberFormatException. Comparing them as text would also order "100" before "20".
         */
        String  amount = "";
        String  receipt_no  = "";
        String receipt_date  = "";
        String  due  = "";
        String txn_no  = "";
        String  remarks  = "";
        String  online_log  = "";
        /**
         * create_time and update_time are separate from receipt_date and kept as text, so this
         * class neither orders nor compares them.
         */
        String  create_time  = "";
        String  update_time  = "";
        String  name  = "";
        String  balance  = "";

        public String getId() {
            return id;
        }

        public String getBill_id() {
            return bill_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getPay_by() {
            return pay_by;
        }

        public String getAmount() {
            return amount;
        }

        public String getReceipt_no() {
            return receipt_no;
        }

        public String getReceipt_date() {
            return receipt_date;
        }

        public String getDue() {
            return due;
        }

        public String getTxn_no() {
            return txn_no;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getOnline_log() {
            return online_log;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getName() {
            return name;
        }

        public String getBalance() {
            return balance;
        }

    }
}
