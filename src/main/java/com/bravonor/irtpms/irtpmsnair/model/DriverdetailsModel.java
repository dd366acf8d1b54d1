/*
 * Carries a page count and a list of rows, each row holding three strings with getters only.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverdetailsModel extends AppModel {
    int total_page = 0;

    public List<DataArray> getData() {
        return data;
    }

    /**
     * Created empty; getData returns this same instance, so edits made through it persist in the
     * model.
     */
    List<DataArray> data = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {


        public String getD_id() {
            return d_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_mobile() {
            return driver_mobile;
        }

        String d_id = "";
        String driver_name = "";
        String driver_mobile = "";

    }
}
