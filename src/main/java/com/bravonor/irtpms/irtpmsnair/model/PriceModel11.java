/*
 * Has the same record shape as PriceModel's DataObject, with id, user_id, key_s, value_s and
 * create_date, but holds the records as a list of DataArray rows. Several key-value entries can
 * therefore sit in one model, and the list starts empty.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceModel11 extends AppModel {
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public class DataArray implements Serializable {
        String id="",user_id="",key_s="",value_s="",create_date="";

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getKey_s() {
            return key_s;
        }

        public String getValue_s() {
            return value_s;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
