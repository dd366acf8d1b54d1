/*
 * Holds one page of book purchase rows under the AppModel status and message; each row has ids,
 * book name, number and author, amount, status, update date and course code, all as strings.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookpurchaseModel extends AppModel {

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

        public String getId() {
            return id;
        }

         String book_id = "";

        public String getBook_id() {
            return book_id;
        }
         String book_name = "";

        public String getBook_name() {
            return book_name;
        }
         String book_no ="";

        public String getBook_no() {
            return book_no;
        }
         String user_id = "";

        public String getUser_id() {
            return user_id;
        }
         /**
          * Field and getter are spelled couse_id, so a mapper that matches by field name needs
          * that exact spelling in the source.
          */
         String couse_id = "";

        public String getCouse_id() {
            return couse_id;
        }
         String book_author = "";

        public String getBook_author() {
            return book_author;
        }
         /**
          * Amount is text; Double.parseDouble("") on the default throws NumberFormatException, so
          * check for empty before converting.
          */
         String amount ="";

        public String getAmount() {
            return amount;
        }
         String status = "";

        public String getStatus() {
            return status;
        }
         String update_date = "";

        public String getUpdate_date() {
            return update_date;
        }
         String course_code ="";

        public String getCourse_code() {
            return course_code;
        }
    }
}
