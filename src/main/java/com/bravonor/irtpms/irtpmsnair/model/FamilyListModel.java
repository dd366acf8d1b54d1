/*
 * Carries a page count and a list of family rows: five string fields plus a boolean check flag.
 * The flag is the only row value that can be changed through this class.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyListModel extends AppModel {
    int total_page = 0;

    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {


        public String getF_id() {
            return f_id;
        }

        public String getF_name() {
            return f_name;
        }

        public String getRelation() {
            return relation;
        }

        public String getF_birth_date() {
            return f_birth_date;
        }

        public String getAge() {
            return age;
        }

        public boolean isCheckedFamily() {
            return isCheckedFamily;
        }

        /**
         * Starts false and is held per row; setCheckedFamily is its only writer here.
         */
        boolean isCheckedFamily = false;
        String f_id = "";
        String f_name = "";
        String relation = "";
        String f_birth_date = "";
        /**
         * age is stored as its own string and is not computed from f_birth_date.
         */
        String age = "";

        public void setCheckedFamily(boolean checkedFamily) {
            isCheckedFamily = checkedFamily;
        }
    }
}
