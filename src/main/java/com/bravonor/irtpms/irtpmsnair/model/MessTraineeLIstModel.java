/*
 * Holds a page of trainee mess bills with total record and page counts. Each row gives the bill
 * number, date and name, and the bill, received and pending amounts, all as strings. Nothing here
 * checks that pending equals bill minus received; the values are kept as stored.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessTraineeLIstModel extends AppModel {
    List<DataArray> data = new ArrayList<>();
    int total_records=0,total_page=0;

    public int getTotal_records() {
        return total_records;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        /**
         * id and b_id are separate fields, as are user_id and name, and each getter returns its
         * own field unchanged.
         */
        String id="",bill_no="",bill_date="",name="",bill="",received="",pending="",b_id="",user_id="";

        public String getId() {
            return id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getBill_date() {
            return bill_date;
        }

        public String getName() {
            return name;
        }

        public String getBill() {
            return bill;
        }

        public String getReceived() {
            return received;
        }

        public String getPending() {
            return pending;
        }

        public String getB_id() {
            return b_id;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
