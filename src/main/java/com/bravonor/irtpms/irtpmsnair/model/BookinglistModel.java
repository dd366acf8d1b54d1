/*
 * Holds one page of booking rows under the AppModel status and message; each row has a name,
 * form_to, date_time, train_no, vehicle and a vstatus with its label, plus a selection flag.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookinglistModel extends AppModel {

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
             String name = "";
             String form_to ="";
             String date_time = "";
             String train_no = "";
             String vehicle = "";
             /**
              * vstatus and vstatus_label are stored side by side and nothing here derives the
              * label from the status, so code showing one should not assume the other was filled.
              */
             String vstatus = "";
             String vstatus_label = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getForm_to() {
                return form_to;
            }

            public String getDate_time() {
                return date_time;
            }

            public String getTrain_no() {
                return train_no;
            }

            public String getVehicle() {
                return vehicle;
            }

            public String getVstatus() {
                return vstatus;
            }

            public String getVstatus_label() {
                return vstatus_label;
            }

             /**
              * False on a new row; its setter is the only mutator in the row, so this is the one
              * value callers can change after loading.
              */
             boolean isCheckedbook = false;

            public boolean isCheckedbook() {
                return isCheckedbook;
            }

             public void setCheckedbook(boolean checkedbook) {
                 isCheckedbook = checkedbook;
             }
         }
}
