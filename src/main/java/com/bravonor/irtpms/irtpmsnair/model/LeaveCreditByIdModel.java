/*
 * Wraps one record of eight string fields behind getData and setData. Unlike its siblings, this
 * model lets the whole data object be swapped out.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;

public class LeaveCreditByIdModel extends AppModel {


    public DataObject getData() {
        return data;
    }

    /**
     * Stores whatever it is given, with no check. After setData(null), getData returns null, so
     * callers must not assume the object built at construction is still there.
     */
    public void setData(DataObject data) {
        this.data = data;
    }

    DataObject data = new DataObject();

    /**
     * A non-static inner class, so a replacement DataObject has to be created through some
     * LeaveCreditByIdModel instance.
     */
    public class DataObject implements Serializable {

        public String getC_d() {
            return c_d;
        }

        public String getId() {
            return id;
        }

        public String getFaculty_id() {
            return faculty_id;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public String getDays() {
            return days;
        }

        public String getEntry_type() {
            return entry_type;
        }

        public String getFrom_date() {
            return from_date;
        }

        public String getL_year() {
            return l_year;
        }

        String id = "";
        String faculty_id = "";
        String leave_type = "";
        String days = "";
        String entry_type = "";
        String from_date = "";
        String l_year = "";
        /**
         * Declared last, but, like every other field, it starts as an empty string and is read
         * only through its getter.
         */
        String c_d = "";
    }


}
