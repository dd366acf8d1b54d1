/*
 * Holds one page of buildings under the AppModel status and message, each row an id and a name
 * kept in two fields, building_name_eng and building_name_hindi.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuildingModel extends AppModel {

    int total_page = 0;
    List<DataArray> data = new ArrayList<DataArray>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {

        return total_page;
    }

    public class DataArray implements Serializable {

        String id = "";
        String building_name_eng = "";
        /**
         * The two names are independent fields; nothing here fills one from the other.
         */
        String building_name_hindi ="";

        public String getId() {
            return id;
        }

        public String getBuilding_name_eng() {
            return building_name_eng;
        }

        public String getBuilding_name_hindi() {
            return building_name_hindi;
        }
    }
}
