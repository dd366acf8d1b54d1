/*
 * Lists trainees for a page with id, name, email and mobile number, and adds a per-row checked
 * flag that callers can toggle.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessagetraineeModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();
    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }


    public class DataArray implements Serializable {
        String id="",name="",email_address="",mobile_no="";
        /**
         * The only mutable field in the row. It starts false and is changed through
         * setCheckedmessage, so selection state lives on the row objects, and a freshly built row
         * is unchecked.
         */
        boolean isCheckedmessage=false;
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail_address() {
            return email_address;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public boolean isCheckedmessage() {
            return isCheckedmessage;
        }

        public void setCheckedmessage(boolean checkedmessage) {
            isCheckedmessage = checkedmessage;
        }
    }
}
