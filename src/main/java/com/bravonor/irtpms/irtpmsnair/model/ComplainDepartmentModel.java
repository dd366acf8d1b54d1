/*
 * Holds a list of ctype_id and comp pairs under the AppModel status and message; the row layout
 * matches ComplainModel's, but the two row classes are distinct types and cannot be passed for
 * each other.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComplainDepartmentModel extends AppModel {

    List<DataArray> data = new ArrayList<DataArray>();

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {

        String ctype_id = "";
        public String getCtype_id() {
            return ctype_id;
        }
        String comp = "";
        public String getComp() {
            return comp;
        }

    }
}
