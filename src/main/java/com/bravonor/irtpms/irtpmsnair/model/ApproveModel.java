package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;

public class ApproveModel extends AppModel {


    /**
     * The getter getData returns the field named data. A field-based mapper matches the field
     * name, not the getter name.
     */
    DataObject  data = new DataObject();

    public DataObject getData() {
        return data;
    }



    public class DataObject implements Serializable {

        String eq_request_id = "";
        String data = "";

        public String getEq_request_id() {
            return eq_request_id;
        }

        public String getData() {
            return data;
        }
    }
}
