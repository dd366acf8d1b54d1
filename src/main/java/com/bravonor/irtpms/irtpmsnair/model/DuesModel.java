/*
 * Holds a page of dues rows, a page count, and one print string for the whole response. Each row
 * has string amount fields with setters plus a boolean check flag, so the rows can be edited in
 * place after loading. The id, name and rail_code fields have no setters.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DuesModel extends AppModel {
    int total_page = 0;

    public String getPrint() {
        return print;
    }

    /**
     * A single value for the whole response, separate from the rows. It starts empty and has no
     * setter.
     */
    String print = "";

    public List<DataArray> getData() {
        return data;
    }

    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {


        /**
         * Starts false and changes only through setCheckeddues. It is independent of the dues
         * amounts in the same row.
         */
        boolean isCheckeddues = false;

        public boolean isCheckeddues() {
            return isCheckeddues;
        }

        public void setCheckeddues(boolean checkeddues) {
            isCheckeddues = checkeddues;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRail_code() {
            return rail_code;
        }

        public String getMess() {
            return mess;
        }

        public String getLib_dues() {
            return lib_dues;
        }

        public String getSports_dues() {
            return sports_dues;
        }

        public String getHostel_dues() {
            return hostel_dues;
        }

        public String getAll_due() {
            return all_due;
        }

        String id = "";
        String name = "";
        String rail_code = "";
        String mess = "";
        String lib_dues = "";
        String sports_dues = "";
        String hostel_dues = "";
        String all_due = "";

        /**
         * Each amount has its own setter, and setting one does not recompute all_due. A caller
         * that changes lib_dues, mess, sports_dues or hostel_dues must also update all_due if that
         * field is meant to follow them.
         */
        public void setLib_dues(String lib_dues) {
            this.lib_dues = lib_dues;
        }

        public void setMess(String mess) {
            this.mess = mess;
        }

        public void setSports_dues(String sports_dues) {
            this.sports_dues = sports_dues;
        }

        public void setHostel_dues(String hostel_dues) {
            this.hostel_dues = hostel_dues;
        }

        public void setAll_due(String all_due) {
            this.all_due = all_due;
        }
    }
}
