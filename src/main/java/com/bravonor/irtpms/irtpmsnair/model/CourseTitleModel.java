package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Course title spinner rows, each an id and a name. No page count.
 */
public class CourseTitleModel extends AppModel {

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
