/*
 * Models a page of mess-facility entries: the model holds a page count and a list of DataArray
 * rows, and each row holds its own list of FamilyDetailArray entries. Because data nests two
 * levels deep, a reader calls getData and then getFamily_details on each row.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessFacilityListModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {
        String fullname="",name="",date="",day="",amount="",remarks="",id="";
        /**
         * Starts as an empty list, so a row with no family members yields an empty list rather
         * than null when constructed normally.
         */
        List<FamilyDetailArray> family_details = new ArrayList<>();

        public List<FamilyDetailArray> getFamily_details() {
            return family_details;
        }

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
         * As a non-static nested class, each family entry is tied to an enclosing DataArray row.
         */
        public class FamilyDetailArray implements Serializable{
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
