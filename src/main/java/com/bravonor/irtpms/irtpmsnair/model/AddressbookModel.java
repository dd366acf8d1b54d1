/*
 * Holds one page of address book entries under the common AppModel fields: a page count and a list
 * of DataArray rows with contact details kept as strings. Each row also carries a selection flag
 * that, unlike the contact fields, can be changed after loading through its setter.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressbookModel extends AppModel {


    int total_page = 0;

    List<DataArray> data = new ArrayList<DataArray>();

    public int getTotal_page() {
        return total_page;
    }


    public List<DataArray> getData() {
        return data;
    }

    /**
     * Non-static inner class: each row keeps a reference to the AddressbookModel that encloses it.
     */
    public class DataArray implements Serializable {

        String id = "";
        String name = "";
        /**
         * The field is spelled desination, so a mapper that matches by field name needs the
         * incoming key spelled the same way.
         */
        String desination = "";
        String address = "";
        String city = "";
        String address_office = "";
        String mobile_no = "";
        String phone_no = "";
        String email_address = "";
        String remark = "";
        String publish = "";
        String updated = "";
        String created = "";
        /**
         * False on a new row; it is the only field in the row with a setter, so it is the one
         * value callers can change after the row is filled.
         */
        boolean isCheckedaddress = false;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesination() {
            return desination;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getAddress_office() {
            return address_office;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getPhone_no() {
            return phone_no;
        }

        public String getEmail_address() {
            return email_address;
        }

        public String getRemark() {
            return remark;
        }

        public String getPublish() {
            return publish;
        }

        public String getUpdated() {
            return updated;
        }

        public String getCreated() {
            return created;
        }

        public boolean isCheckedaddress() {
            return isCheckedaddress;
        }

        public void setCheckedaddress(boolean checkedaddress) {
            isCheckedaddress = checkedaddress;
        }
    }
}
