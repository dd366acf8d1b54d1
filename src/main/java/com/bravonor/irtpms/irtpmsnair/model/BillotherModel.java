/*
 * Holds one page of bills with their totals, received and pending amounts as strings, plus the
 * AppModel status and message. Each DataArray row also has two values that can be changed after
 * loading: the due text and a selection flag.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillotherModel extends AppModel {

    int total_page = 0;
    List<DataArray> data = new ArrayList<DataArray>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {

        return total_page;
    }

    public class DataArray implements Serializable  {

         String b_id = "";

         public String getB_id() {
             return b_id;
         }
         String bill_no = "";

        public String getBill_no() {
            return bill_no;
        }
         String bill_date ="";

        public String getBill_date() {
            return bill_date;
        }
         /**
          * total, received and pending are separate stored values; nothing here keeps pending
          * equal to total minus received.
          */
         String name = "";
         String total = "";
         String received = "";
         String pending  = "";
         String due = "";

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }

        public String getReceived() {
            return received;
        }

        public String getPending() {
            return pending;
        }

        public String getDue() {
            return due;
        }

         /**
          * due is the only text field in a row with a setter; calling it replaces the loaded value
          * for that row.
          */
         public void setDue(String due) {
             this.due = due;
         }

         String user_id = "";


         boolean isCheckedbill = false;

        public boolean isCheckedbill() {
            return isCheckedbill;
        }

         public void setCheckedbill(boolean checkedbill) {
             isCheckedbill = checkedbill;
         }

         public String getUser_id() {
             return user_id;
         }
     }
}
