package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Faculty names for the pass credit screen; id and name per row.
 */
public class PasscreditModel extends AppModel {

    List<DataArray> data = new ArrayList<>();

    /**
     * Returns the live list, not a copy. It starts empty rather than null.
     */
    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String id = "";
        String name = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
