/*
 * Wraps a list of rows, each pairing a ctype_id with a comp string through getters. The list
 * starts empty rather than null.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProblemModel extends AppModel {
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable{
        String ctype_id="",comp="";

        public String getCtype_id() {
            return ctype_id;
        }

        public String getComp() {
            return comp;
        }
    }
}
