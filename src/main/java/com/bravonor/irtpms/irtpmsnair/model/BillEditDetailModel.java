/*
 * Holds bills for editing, nested two levels deep: a list of DataArray bill records, each with
 * header totals and its own list of item_bill_listArray lines. A bill and each of its lines carry
 * their own mess_from and mess_to, so a line's range is stored apart from the bill's. All amounts,
 * rates and dates are strings, there is no page count unlike most list models here, and nothing is
 * settable, so values come from how the package-private fields are filled.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillEditDetailModel extends AppModel {

    List<DataArray> data = new ArrayList<DataArray>();

    public List<DataArray> getData() {
        return data;
    }

    /**
     * Non-static inner class that itself encloses item_bill_listArray, so each line holds a
     * reference to its bill row, which holds one to the model.
     */
    public class DataArray implements Serializable {
        String b_id = "";
        String bill_no = "";
        String c_d_o = "";
        String user_type = "";
        String user_id = "";
        String user_name = "";
        String ct_id = "";
        String course_id = "";
        String mess_from = "";
        String mess_to = "";
        /**
         * Totals and tax values are stored as received text, and none of them is computed from the
         * item lines in this class; converting one while still empty fails, as
         * Double.parseDouble("") throws NumberFormatException.
         */
        String bd_total = "";
        String off_amt = "";
        String gst_rate = "";
        String gst_amt = "";
        String round_off = "";
        String bill_total = "";
        String eca = "";
        String hostel = "";
        String total = "";
        String remark = "";
        String bill_date = "";
        String due = "";
        String hostel_id = "";
        String status = "";
        String create_time = "";
        String update_time = "";



        /**
         * An empty list on a new bill, so iterating before filling yields no lines instead of a
         * NullPointerException; getItem_bill_list hands back this same list, not a copy, so
         * changes to it show up in the bill.
         */
        List<item_bill_listArray> item_bill_list = new ArrayList<item_bill_listArray>();

        /**
         * One item line of a bill: ids, item name, quantity, rate, amount, its own date range,
         * remark and bd_type, all strings with getters only.
         */
        public class item_bill_listArray implements  Serializable  {

             String id = "";
             String bill_id = "";
             String item_id = "";
             String qty = "";
             String rate = "";
             String amount = "";
             String mess_from = "";
             String mess_to = "";
             String item_remark = "";
             String bd_type = "";
             String item_name = "";

            public String getItem_name() {
                return item_name;
            }

            public String getId() {
                return id;
            }

            public String getBill_id() {
                return bill_id;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getQty() {
                return qty;
            }

            public String getRate() {
                return rate;
            }

            public String getAmount() {
                return amount;
            }

            public String getMess_from() {
                return mess_from;
            }

            public String getMess_to() {
                return mess_to;
            }

            public String getItem_remark() {
                return item_remark;
            }

            public String getBd_type() {
                return bd_type;
            }
        }

        public List<item_bill_listArray> getItem_bill_list() {
            return item_bill_list;
        }

        public String getGst_amt() {
            return gst_amt;
        }

        public String getB_id() {
            return b_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getC_d_o() {
            return c_d_o;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCt_id() {
            return ct_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getMess_from() {
            return mess_from;
        }

        public String getMess_to() {
            return mess_to;
        }

        public String getBd_total() {
            return bd_total;
        }

        public String getOff_amt() {
            return off_amt;
        }

        public String getGst_rate() {
            return gst_rate;
        }

        public String getRound_off() {
            return round_off;
        }

        public String getBill_total() {
            return bill_total;
        }

        public String getEca() {
            return eca;
        }

        public String getHostel() {
            return hostel;
        }

        public String getTotal() {
            return total;
        }

        public String getRemark() {
            return remark;
        }

        public String getBill_date() {
            return bill_date;
        }

        public String getDue() {
            return due;
        }

        public String getHostel_id() {
            return hostel_id;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
