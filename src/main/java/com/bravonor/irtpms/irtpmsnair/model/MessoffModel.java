/*
 * Holds a page of mess-off entries with the total page count. Each row names a person, a date, an
 * item with its remark and an amount, all as strings.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessoffModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {
        /**
         * amount is a String, so any sum or comparison needs parsing by the caller.
         */
        String id="",name="",date="",item_name="",amount="",item_remark="";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getItem_remark() {
            return item_remark;
        }
    }
}
