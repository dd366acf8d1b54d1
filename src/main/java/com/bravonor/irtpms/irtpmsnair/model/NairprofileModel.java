/*
 * Holds a page of profile rows with the total page count. Each row has id, name, designation code,
 * email and contact number, all strings with empty defaults and only getters.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NairprofileModel extends AppModel {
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
         * contact_no is a String, so leading zeros or a plus sign survive unchanged.
         */
        String id="",name="",designation_code="",email_id="",contact_no="";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesignation_code() {
            return designation_code;
        }

        public String getEmail_id() {
            return email_id;
        }

        public String getContact_no() {
            return contact_no;
        }
    }
}
