/*
 * Holds one page of rows and a total_page count. Each row names a rail code and zone name and
 * carries an allotment, a utilisations value, and string values under the fields js, ss, jag, sg,
 * sag, phod, agm, gr_b and gm. Only utilisations has a setter, so it is the one value a caller
 * outside the package can replace on a row after it is filled. The other fields keep whatever was
 * written into them.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TraineeutilisationModel extends AppModel {
    int total_page = 0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public class DataArray implements Serializable {
        String id = "";
        String rail_code = "";
        String railzone_name_eng = "";
        String allotment="";
        /**
         * Starts empty and can be overwritten through setUtilisations. Nothing here derives it
         * from allotment or the other fields, so it holds only what was last stored.
         */
        String utilisations="";
        String js  = "";
        String  ss = "";
        String  jag  = "";
        String sg  = "";
        String  sag  = "";
        String  phod  = "";
        String  agm  = "";
        String  gr_b  = "";
        String  gm  = "";


        public String getId() {
            return id;
        }

        public String getRail_code() {
            return rail_code;
        }

        public String getRailzone_name_eng() {
            return railzone_name_eng;
        }

        public String getAllotment() {
            return allotment;
        }

        /**
         * Stores the given string as is, with no parse or check, so an empty or null argument
         * replaces the previous value.
         */
        public void setUtilisations(String utilisations) {
            this.utilisations = utilisations;
        }

        public String getUtilisations() {
            return utilisations;
        }

        public String getJs() {
            return js;
        }

        public String getSs() {
            return ss;
        }

        public String getJag() {
            return jag;
        }

        public String getSg() {
            return sg;
        }

        public String getSag() {
            return sag;
        }

        public String getPhod() {
            return phod;
        }

        public String getAgm() {
            return agm;
        }

        public String getGr_b() {
            return gr_b;
        }

        public String getGm() {
            return gm;
        }
    }
}
