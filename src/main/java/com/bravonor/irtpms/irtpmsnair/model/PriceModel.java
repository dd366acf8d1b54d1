/*
 * Wraps a single key-value setting record rather than a list. data is one DataObject with id,
 * user_id, key_s, value_s and create_date strings, created eagerly, so getData on a normally
 * constructed instance is never null.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;

public class PriceModel extends AppModel {
    DataObject data = new DataObject();

    public DataObject getData() {
        return data;
    }

    public class DataObject implements Serializable {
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
