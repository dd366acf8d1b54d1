/*
 * Holds a list of pclass_id and pass_class pairs under the AppModel status and message, and
 * carries no page count, unlike the paged models here.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassModel extends AppModel {

    List<DataArray> data = new ArrayList<DataArray>();

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {

        String pclass_id = "";
        public String getPclass_id() {
            return pclass_id;
        }
        String pass_class = "";
        public String getPass_class() {
            return pass_class;
        }

    }
}
