/*
 * Holds a page of room rows with the total page count. Each row describes a room by name, building
 * id and English building name, bed count, floor, and AC and publish flags.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoommasterModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable{
        /**
         * ac and publish each come with a separate _label field. The code stores both forms and
         * never derives one from the other, and no_of_bed and floor stay strings that need parsing
         * for any numeric use.
         */
        String id="",room_name="",building_id="",building_name_eng="",no_of_bed="",floor="",ac="",ac_label="",publish="",publish_label="";

        public String getId() {
            return id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getBuilding_id() {
            return building_id;
        }

        public String getBuilding_name_eng() {
            return building_name_eng;
        }

        public String getNo_of_bed() {
            return no_of_bed;
        }

        public String getFloor() {
            return floor;
        }

        public String getAc() {
            return ac;
        }

        public String getAc_label() {
            return ac_label;
        }

        public String getPublish() {
            return publish;
        }

        public String getPublish_label() {
            return publish_label;
        }
    }
}
