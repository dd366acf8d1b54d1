/*
 * Carries a page count and a list of item rows with four string fields, each exposed through a
 * getter only.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Itemmodel extends AppModel {
    int total_page = 0;

    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {


        public String getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getGroups() {
            return groups;
        }

        public String getGroups_label() {
            return groups_label;
        }

        String id = "";
        String item_name = "";
        /**
         * groups and groups_label are stored side by side. This class does not derive the label
         * from groups, so the two depend on whoever fills them.
         */
        String groups = "";
        String groups_label = "";


    }
}
