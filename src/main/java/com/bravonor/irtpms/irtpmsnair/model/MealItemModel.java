/*
 * Wraps a list of meal items, each with an id, a name and a rate, all held as strings and read
 * through getters; the list starts empty rather than null.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MealItemModel extends AppModel {
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String id="",item_name="",Rate="";

        public String getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getRate() {
            return Rate;
        }
    }
}
