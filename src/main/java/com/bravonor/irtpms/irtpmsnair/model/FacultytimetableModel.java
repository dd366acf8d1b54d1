package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Faculty members free on one timetable date; id and name per row, unpaged.
 */
public class FacultytimetableModel extends AppModel {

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
        /**
         * Checkbox state kept on the client for the faculty picker. It is not expected in the
         * response, so it stays false unless set.
         */
        boolean selected = false;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
