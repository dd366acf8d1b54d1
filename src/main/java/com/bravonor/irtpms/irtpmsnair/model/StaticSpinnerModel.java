/*
 * Holds the static drop-down reply in three nested levels: StaticSpinnerModel owns data,
 * DataObject owns one List per drop-down (thirty-three in all), and each list has its own row
 * class with a String id and name. No field has a setter, so code in other packages can only read
 * values, through getters that return the held objects rather than copies. Every nested class is a
 * non-static inner class, so a row built in code needs its enclosing instance, as in data.new
 * LeaveTypeArray(). The status flag callers read with isStatus() is inherited, not declared here.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every static drop-down list in one reply. data is a single object holding one list per
 * drop-down, each row an id and a name. data starts as an empty DataObject, so getData never
 * returns null for a model built in code.
 */
public class StaticSpinnerModel extends AppModel {

    /**
     * No method here reassigns data; ExportActivity still checks getData() for null before it
     * reads a list.
     */
    DataObject data = new DataObject();

    /**
     * Returns the same DataObject on each call, so rows added through its lists are seen by every
     * holder of this model.
     */
    public DataObject getData() {
        return data;
    }

    /**
     * One list per drop-down. The JSON key of each list is its field name. Each list has its own
     * row type, so a row of one list cannot be added to another list's collection.
     */
    public class DataObject implements Serializable {
        /**
         * Leave types for the apply, cancel and approve screens.
         */
        List<LeaveTypeArray> leave_type_result = new ArrayList<>();
        /**
         * Leave years for the leave lists and balance report.
         */
        List<PassYearArray> year_result1 = new ArrayList<>();
        /**
         * Batch years for the short code entry screen.
         */
        List<UpscBatchArray> year_result = new ArrayList<>();
        /**
         * Pass and PTO types.
         */
        List<PassTypeArray> passes_result = new ArrayList<>();
        /**
         * Pass years for staff.
         */
        List<StaffYear> staff_year_result = new ArrayList<>();
        /**
         * Number of pass sets.
         */
        List<SetsPassArray> setPass_result = new ArrayList<>();
        /**
         * Name prefixes for the profile.
         */
        List<PrefixArray> pre_result = new ArrayList<>();
        /**
         * Family relations for the profile.
         */
        List<RelationTypeArray> relations_result = new ArrayList<>();
        /**
         * Classes for EQ requests.
         */
        List<ClassArray> EQ_Class_result = new ArrayList<>();
        /**
         * Birth (berth) choices for EQ requests.
         */
        List<BirthArray> birth_result = new ArrayList<>();
        /**
         * Booking states for the EQ report.
         */
        List<booking_status_result> booking_status_result = new ArrayList<>();
        /**
         * Payment modes for a bill.
         */
        List<CDOresultArray> c_d_o_result = new ArrayList<>();
        /**
         * User types for a bill.
         */
        List<UserTypeArray> user_type = new ArrayList<>();
        /**
         * User types for the report card.
         */
        List<user_type_result> user_type_result = new ArrayList<>();
        /**
         * Duration units for the training calendar.
         */
        List<days_result_trainee_calendar> days_result_trainee_calendar = new ArrayList<>();
        /**
         * Floors for the room master.
         */
        List<floor_result> floor_result = new ArrayList<>();
        /**
         * Hostel report types.
         */
        List<hotel_Report_result> hotel_Report_result = new ArrayList<>();
        /**
         * Hours for the course schedule.
         */
        List<hour_result> hour_result = new ArrayList<>();
        /**
         * Item groups for the item master.
         */
        List<item_group_result> item_group_result = new ArrayList<>();
        /**
         * Leave and tour types for faculty.
         */
        List<leave_type_tf_result> leave_type_tf_result = new ArrayList<>();
        /**
         * Where a notice is shown.
         */
        List<notice_show_on_result> notice_show_on_result = new ArrayList<>();
        /**
         * Pass and PTO types for the pass credit screen.
         */
        List<pass_pto_result> pass_pto_result = new ArrayList<>();
        /**
         * Report kinds for the report card.
         */
        List<reports_result> reports_result = new ArrayList<>();
        /**
         * Yes or no choices for dues and bill filters.
         */
        List<Trainee_bill_due_resultArray> trainee_bill_due_result = new ArrayList<>();
        /**
         * Years for trainee bills.
         */
        List<Trainee_bill_YearArray> trainee_bill_year = new ArrayList<>();
        /**
         * Genders for visiting lecturers.
         */
        List<vl_member_gender_result> vl_member_gender_result = new ArrayList<>();
        /**
         * Trainee report kinds.
         */
        List<trainee_report_result> trainee_report_result = new ArrayList<>();
        /**
         * Food choices for the arrival report.
         */
        List<FoodTextArray> NFood_result = new ArrayList<>();
        /**
         * Relations for mess bookings.
         */
        List<mess_on_trainee_relations_result> mess_on_trainee_relations_result = new ArrayList<>();
        /**
         * Payment modes for receipts.
         */
        List<pay_by_result> pay_by_result = new ArrayList<>();
        /**
         * Leave types for leave credit.
         */
        List<leave_type_credit_resultArray> leave_type_credit_result = new ArrayList<>();
        /**
         * Entry types for leave credit.
         */
        List<entry_type_resultArray> entry_type_result = new ArrayList<>();
        /**
         * Credit or debit for leave credit.
         */
        List<credit_debit_resultArray> credit_debit_result = new ArrayList<>();

        /**
         * Returns the live leave_type_result list, so adding or removing rows here changes the
         * model itself.
         */
        public List<LeaveTypeArray> getLeave_type_result() {
            return leave_type_result;
        }

        /**
         * Pass years. Mind the 1 suffix: getYear_result returns the batch years, a different list
         * with a different row type.
         */
        public List<PassYearArray> getYear_result1() {
            return year_result1;
        }

        /**
         * Batch years as UpscBatchArray rows, not the PassYearArray rows of getYear_result1.
         */
        public List<UpscBatchArray> getYear_result() {
            return year_result;
        }

        /**
         * passes_result only; pass_pto_result is a separate list with its own row type.
         */
        public List<PassTypeArray> getPasses_result() {
            return passes_result;
        }

        /**
         * Staff pass years, kept apart from the PassYearArray rows of getYear_result1.
         */
        public List<StaffYear> getStaff_year_result() {
            return staff_year_result;
        }

        /**
         * The set counts arrive as id and name strings; nothing here parses them into numbers.
         */
        public List<SetsPassArray> getSetPass_result() {
            return setPass_result;
        }

        /**
         * Prefix rows, returned as held, not copied.
         */
        public List<PrefixArray> getPre_result() {
            return pre_result;
        }

        /**
         * Profile relations; mess bookings use the separate mess_on_trainee_relations_result list.
         */
        public List<RelationTypeArray> getRelations_result() {
            return relations_result;
        }

        /**
         * The getter keeps the field's capitals, so it is getEQ_Class_result.
         */
        public List<ClassArray> getEQ_Class_result() {
            return EQ_Class_result;
        }

        /**
         * Spelled birth in the field, getter and row class alike.
         */
        public List<BirthArray> getBirth_result() {
            return birth_result;
        }

        /**
         * The row class and the field share the name booking_status_result; inside List<...> the
         * name refers to the class.
         */
        public List<booking_status_result> getBooking_status_result() {
            return booking_status_result;
        }

        /**
         * Bill payment modes; receipt payment modes are the separate pay_by_result list.
         */
        public List<CDOresultArray> getC_d_o_result() {
            return c_d_o_result;
        }

        /**
         * user_type has no _result suffix; getUser_type_result below returns a different list with
         * its own row type.
         */
        public List<UserTypeArray> getUser_type() {
            return user_type;
        }

        /**
         * Report card user types, distinct from getUser_type.
         */
        public List<user_type_result> getUser_type_result() {
            return user_type_result;
        }

        /**
         * Duration units come as strings, not as numbers of days.
         */
        public List<days_result_trainee_calendar> getDays_result_trainee_calendar() {
            return days_result_trainee_calendar;
        }

        /**
         * Floor rows are strings; no number is parsed here.
         */
        public List<floor_result> getFloor_result() {
            return floor_result;
        }

        /**
         * Keep the capital R in hotel_Report_result: renaming the field changes the JSON key it
         * binds to.
         */
        public List<hotel_Report_result> getHotel_Report_result() {
            return hotel_Report_result;
        }

        /**
         * Hours come as strings; any time arithmetic is left to the caller.
         */
        public List<hour_result> getHour_result() {
            return hour_result;
        }

        /**
         * Item group rows, returned live.
         */
        public List<item_group_result> getItem_group_result() {
            return item_group_result;
        }

        /**
         * Faculty list; leave_type_result and leave_type_credit_result are other leave lists with
         * other row types.
         */
        public List<leave_type_tf_result> getLeave_type_tf_result() {
            return leave_type_tf_result;
        }

        /**
         * Rows for where a notice is shown, returned live.
         */
        public List<notice_show_on_result> getNotice_show_on_result() {
            return notice_show_on_result;
        }

        /**
         * Pass credit screen list, apart from passes_result.
         */
        public List<pass_pto_result> getPass_pto_result() {
            return pass_pto_result;
        }

        /**
         * Report card kinds; trainee_report_result is a different list.
         */
        public List<reports_result> getReports_result() {
            return reports_result;
        }

        /**
         * Even a yes or no choice is an id string here, not a boolean.
         */
        public List<Trainee_bill_due_resultArray> getTrainee_bill_due_result() {
            return trainee_bill_due_result;
        }

        /**
         * trainee_bill_year has no _result suffix, unlike most lists here.
         */
        public List<Trainee_bill_YearArray> getTrainee_bill_year() {
            return trainee_bill_year;
        }

        /**
         * Gender rows, returned live.
         */
        public List<vl_member_gender_result> getVl_member_gender_result() {
            return vl_member_gender_result;
        }

        /**
         * ExportActivity reads this list, skips row 0 as the server's own prompt, and sends the id
         * of the chosen row as the report choice.
         */
        public List<trainee_report_result> getTrainee_report_result() {
            return trainee_report_result;
        }

        /**
         * The field starts with a capital N, so the getter is getNFood_result.
         */
        public List<FoodTextArray> getNFood_result() {
            return NFood_result;
        }

        /**
         * Mess booking relations, apart from relations_result.
         */
        public List<mess_on_trainee_relations_result> getMess_on_trainee_relations_result() {
            return mess_on_trainee_relations_result;
        }

        /**
         * Receipt payment modes, apart from c_d_o_result.
         */
        public List<pay_by_result> getPay_by_result() {
            return pay_by_result;
        }

        /**
         * Leave credit types, a list separate from leave_type_result.
         */
        public List<leave_type_credit_resultArray> getLeave_type_credit_result() {
            return leave_type_credit_result;
        }

        /**
         * Entry type rows for leave credit.
         */
        public List<entry_type_resultArray> getEntry_type_result() {
            return entry_type_result;
        }

        /**
         * Credit or debit rows; the last list in DataObject.
         */
        public List<credit_debit_resultArray> getCredit_debit_result() {
            return credit_debit_result;
        }

        /**
         * Fills leave_type_result. Every row class here has the same two String fields starting as
         * "" for a row built in code; they stay separate types so each list keeps its own element
         * type.
         */
        public class LeaveTypeArray implements Serializable {
            /**
             * With no setter, code outside this package cannot change id or name.
             */
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills year_result1, not year_result.
         */
        public class PassYearArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills year_result; the class name does not follow the list name.
         */
        public class UpscBatchArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills passes_result.
         */
        public class PassTypeArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills staff_year_result.
         */
        public class StaffYear implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills setPass_result.
         */
        public class SetsPassArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills pre_result.
         */
        public class PrefixArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills relations_result.
         */
        public class RelationTypeArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills EQ_Class_result; the class name drops the EQ.
         */
        public class ClassArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills birth_result.
         */
        public class BirthArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class booking_status_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills c_d_o_result.
         */
        public class CDOresultArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills user_type, not user_type_result.
         */
        public class UserTypeArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills user_type_result; named like its list, unlike UserTypeArray.
         */
        public class user_type_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class days_result_trainee_calendar implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class floor_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills, including the capital R.
         */
        public class hotel_Report_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class hour_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class item_group_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class leave_type_tf_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class notice_show_on_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills pass_pto_result, not passes_result.
         */
        public class pass_pto_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills reports_result, not trainee_report_result.
         */
        public class reports_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills trainee_bill_due_result; the class name adds a capital T and the Array suffix.
         */
        public class Trainee_bill_due_resultArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills trainee_bill_year.
         */
        public class Trainee_bill_YearArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class vl_member_gender_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The row type ExportActivity reads for its export spinner.
         */
        public class trainee_report_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills NFood_result; the class name does not follow the list name.
         */
        public class FoodTextArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class mess_on_trainee_relations_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Named like the list it fills.
         */
        public class pay_by_result implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills leave_type_credit_result.
         */
        public class leave_type_credit_resultArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills entry_type_result.
         */
        public class entry_type_resultArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Fills credit_debit_result.
         */
        public class credit_debit_resultArray implements Serializable {
            String id = "";
            String name = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
