/*
 * Models a page of trainee mess-facility entries with a page count and a list of DataArray rows,
 * each carrying its own list of FamilyDetailArray entries. It has the same two-level shape as the
 * staff version: a reader calls getData, then getFamily_details on each row.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessFacilityListtraineeModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable{
        String fullname="",name="",date="",day="",amount="",remarks="",id="";

        /**
         * The getter sits above the field it returns; Java resolves fields regardless of
         * declaration order, so this compiles.
         */
        public List<FamilyDetailArray> getFamily_details() {
            return family_details;
        }

        List<FamilyDetailArray> family_details = new ArrayList<>();

        public String getFullname() {
            return fullname;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getDay() {
            return day;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getId() {
            return id;
        }

        /**
         * Non-static, so each family entry is bound to an enclosing DataArray, which is itself
         * bound to an enclosing model instance.
         */
        public class FamilyDetailArray implements Serializable {
            String name="",relation="",age="";

            public String getName() {
                return name;
            }

            public String getRelation() {
                return relation;
            }

            public String getAge() {
                return age;
            }
        }
    }
}
