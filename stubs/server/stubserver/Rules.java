// Stands in for the rule-bearing part of the app's REST server (apis/AdminAPI), written from the
// app's calls: sign-in, the OTPs that replace the SMS gateway, password reset and change, member
// records, leave and pass balances, forwarding with OTP, mess bills and receipts, and the report
// pages that the app's print and report links point at.
package stubserver;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's calls by reading request parameters, checking them and changing rows of the
 * shared in-memory tables held by Ops, then answering with a map made by Ops.ok or Ops.fail.
 * One-time codes live in a map from mobile number to the last code. checkOtp uses a code up, so a
 * saved leave, cancellation or pass (status "0") can be sent to status "1" only once per code. The
 * constructor registers the report definitions and the named column functions with Ops before any
 * call is answered. page and render then build a report as an HTML table, selecting rows with the
 * report's filters and evaluating its column expressions.
 */
final class Rules {

    /** Report and print links point below this path; the stub renders them from the tables. */
    static final String PAGES = "report/";

    /** The fields of the login answer's "data" object (model SignUpModel.DataObject). */
    static final String[] USER_DATA = ("faculity_info_id prefix first_name middle_name last_name prefix_hindi first_name_hindi "
            + "middle_name_hindi last_name_hindi gender designation_id email_id contact_no user_type address joining_date "
            + "ending_date time_table_id tto cd_id username password password_history pass_key reset_pass_key sms_otp "
            + "page_list_id status profile_images signature_images update_date ip").split(" ");

    /** The fields of the login answer's "faculty_details" object (SignUpModel.FacultyObject). */
    static final String[] USER_DETAILS = ("fd_id login_type faculty_id department_id grade_id group_name parent_id birth_date "
            + "service_join_date office_join_date retire_date freeze").split(" ");

    /** Member form keys as the profile calls post them, to the user fields they fill. */
    private static final Map<String, String> MEMBER_KEYS = Map.of("Designation", "designation_id", "Gender", "gender",
            "email", "email_id");

    private static final long SESSION_SECONDS = 8 * 3600;

    private final Ops ops;
    private final Store db;
    private final SecureRandom random = new SecureRandom();
    /** Mobile number to the last code sent to it. */
    private final Map<String, String> otps = new HashMap<>();

    Rules(Ops ops) {
        this.ops = ops;
        this.db = ops.db;
        reports();
        functions();
    }

    String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    // ---- sign-in ----

    Object login(Req r) {
        if (!r.has("username") || !r.has("password")) {
            return Ops.fail("Please enter username and password");
        }
        for (Map<String, String> u : db.table("users")) {
            if (r.p("username").equalsIgnoreCase(u.get("username")) && r.p("password").equals(u.get("password"))) {
                if (!"1".equals(u.get("status"))) {
                    return Ops.fail("Your account is not active");
                }
                u.put("ip", r.p("client_ip"));
                return signedIn(u, "Login successfully");
            }
        }
        return Ops.fail("Invalid username or password");
    }

    /** Makes a 6-digit code for a registered number, keeps it and writes it to the log. */
    Object sendOtp(Req r) {
        String mobile = r.p("contact_no");
        Map<String, String> u = db.findBy("users", "contact_no", mobile);
        if (u == null) {
            return Ops.fail("Mobile number is not registered");
        }
        if (!"1".equals(u.get("status"))) {
            return Ops.fail("Your account is not active");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        otps.put(mobile, code);
        u.put("sms_otp", code);
        StubServer.log("OTP for " + mobile + ": " + code);
        return Ops.ok("OTP has been sent to your mobile number");
    }

    Object verifyOtp(Req r) {
        String mobile = r.p("mobile_no");
        Map<String, String> u = db.findBy("users", "contact_no", mobile);
        if (u == null || !r.has("sms_otp") || !r.p("sms_otp").equals(otps.get(mobile))) {
            return Ops.fail("Invalid OTP");
        }
        otps.remove(mobile);
        u.put("sms_otp", "");
        return signedIn(u, "Login successfully");
    }

    /** True (and the code used up) when code is the last one sent to the number. */
    boolean checkOtp(String mobile, String code) {
        if (code.isEmpty() || !code.equals(otps.get(mobile))) {
            return false;
        }
        otps.remove(mobile);
        return true;
    }

    Object resetPassword(Req r) {
        Map<String, String> u = null;
        for (Map<String, String> row : db.table("users")) {
            if (r.has("email_address") && r.p("email_address").equalsIgnoreCase(row.get("email_id"))) {
                u = row;
            }
        }
        if (u == null) {
            return Ops.fail("E-mail address is not registered");
        }
        String key = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        u.put("reset_pass_key", key);
        StubServer.log("Password reset for " + u.get("email_id") + ": key " + key);
        return Ops.ok("Password reset link has been sent to your e-mail address");
    }

    Object changePassword(Req r) {
        Map<String, String> u = db.find("users", r.p("faculity_info_id"));
        if (u == null) {
            return Ops.fail("User not found");
        }
        if (r.p("new_pass").length() < 6) {
            return Ops.fail("Password must have at least 6 characters");
        }
        String history = u.getOrDefault("password_history", "");
        u.put("password_history", history.isEmpty() ? u.get("password") : history + "," + u.get("password"));
        u.put("password", r.p("new_pass"));
        u.put("reset_pass_key", "");
        u.put("update_date", ops.eval("users", u, "$now", r));
        return Ops.ok("Password changed successfully");
    }

    /** The login answer: data and faculty_details of the user, and a session window. */
    Map<String, Object> signedIn(Map<String, String> u, String message) {
        Map<String, Object> m = Ops.ok(message);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String f : USER_DATA) {
            data.put(f, ops.val("users", u, f));
        }
        long now = Instant.now().getEpochSecond();
        data.put("start", now);
        data.put("expire", now + SESSION_SECONDS);
        Map<String, Object> details = new LinkedHashMap<>();
        for (String f : USER_DETAILS) {
            details.put(f, ops.val("users", u, f));
        }
        m.put("data", data);
        m.put("faculty_details", details);
        m.put("protect", u.get("id"));
        return m;
    }

    // ---- members and profile ----

    private Map<String, String> memberFields(Req r) {
        Map<String, String> f = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            f.put(MEMBER_KEYS.getOrDefault(e.getKey(), e.getKey()), e.getValue());
        }
        f.remove("faculity_info_id");
        return f;
    }

    Object addMember(Req r) {
        if (!r.has("first_name") || !r.has("contact_no")) {
            return Ops.fail("Please enter name and mobile number");
        }
        if (db.findBy("users", "contact_no", r.p("contact_no")) != null) {
            return Ops.fail("Mobile number is already registered");
        }
        if (r.has("email") && db.findBy("users", "email_id", r.p("email")) != null) {
            return Ops.fail("E-mail address is already registered");
        }
        Map<String, String> f = memberFields(r);
        f.put("username", r.p("contact_no"));
        f.put("password", String.valueOf(100000 + random.nextInt(900000)));
        f.put("page_list_id", "1");
        Map<String, String> u = db.insert("users", f);
        StubServer.log("New member " + u.get("id") + ": username " + u.get("username") + ", password " + u.get("password"));
        Map<String, Object> m = Ops.ok("Member added successfully");
        m.put("member_insert_id", u.get("id"));
        return m;
    }

    Object updateProfile(Req r) {
        Map<String, String> u = db.find("users", r.p("faculity_info_id"));
        if (u == null) {
            return Ops.fail("User not found");
        }
        u.putAll(memberFields(r));
        u.put("update_date", ops.eval("users", u, "$now", r));
        return signedIn(u, "Profile updated successfully");
    }

    Object profileImage(Req r) {
        Map<String, String> u = db.find("users", r.p("faculity_info_id"));
        if (u == null || r.files.isEmpty()) {
            return Ops.fail(u == null ? "User not found" : "Please select an image");
        }
        String name = u.get("id") + "_" + r.files.values().iterator().next();
        u.put("profile_images", name);
        Map<String, Object> m = Ops.ok("Profile image updated");
        m.put("path", name);
        return m;
    }

    Object deleteMember(Req r) {
        Map<String, String> u = db.find("users", r.p("id"));
        if (u == null) {
            return Ops.fail("Member not found");
        }
        if (!db.all("users", "parent_id", u.get("id")).isEmpty()) {
            return Ops.fail("Member has subordinates and cannot be deleted");
        }
        db.delete("users", u.get("id"));
        return Ops.ok("Member deleted successfully");
    }

    // ---- people and dropdowns ----

    /** Roles that manage leave and passes for everyone: admin, establishment, leave clerk and officer. */
    private static final List<String> MANAGERS = List.of("2", "7", "8", "9");
    /** Roles a leave or pass can be forwarded to. */
    private static final List<String> APPROVERS = List.of("2", "7", "9", "10");

    private boolean manager(String userId) {
        Map<String, String> u = db.find("users", userId);
        return u != null && MANAGERS.contains(u.get("page_list_id"));
    }

    private Map<String, Object> idName(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    private Map<String, Object> dataList(List<Map<String, Object>> data) {
        Map<String, Object> m = data.isEmpty() ? Ops.fail("No record found") : Ops.ok("Record found");
        m.put("data", data);
        return m;
    }

    /** Managers see every active member; anyone else sees self and direct subordinates. */
    Object people(Req r) {
        String me = r.p("user_id");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, String> u : db.table("users")) {
            if ("1".equals(u.get("status")) && (manager(me) || u.get("id").equals(me) || me.equals(u.get("parent_id")))) {
                data.add(idName(u.get("id"), ops.val("users", u, "name")));
            }
        }
        return dataList(data);
    }

    /** Whom a leave or pass can go to: the reporting officer first, then the approvers. */
    Object forwardList(Req r) {
        Map<String, String> me = db.find("users", r.p("forward_id"));
        List<Map<String, Object>> data = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        if (me != null) {
            seen.add(me.get("id"));
            Map<String, String> boss = db.find("users", me.get("parent_id"));
            if (boss != null && "1".equals(boss.get("status"))) {
                data.add(idName(boss.get("id"), ops.val("users", boss, "name")));
                seen.add(boss.get("id"));
            }
        }
        for (Map<String, String> u : db.table("users")) {
            if (!seen.contains(u.get("id")) && APPROVERS.contains(u.get("page_list_id")) && "1".equals(u.get("status"))) {
                data.add(idName(u.get("id"), ops.val("users", u, "name")));
            }
        }
        return dataList(data);
    }

    Object approvers(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, String> u : db.table("users")) {
            if (APPROVERS.contains(u.get("page_list_id")) && "1".equals(u.get("status"))) {
                data.add(idName(u.get("id"), ops.val("users", u, "name")));
            }
        }
        return dataList(data);
    }

    /** The static lists, by the keys of StaticSpinnerModel; two of them come from master tables. */
    private static final String[] STATIC_LISTS = ("year_result passes_result staff_year_result setPass_result pre_result "
            + "relations_result EQ_Class_result birth_result booking_status_result c_d_o_result user_type user_type_result "
            + "days_result_trainee_calendar floor_result hotel_Report_result hour_result item_group_result leave_type_tf_result "
            + "notice_show_on_result pass_pto_result reports_result trainee_bill_due_result trainee_bill_year "
            + "vl_member_gender_result trainee_report_result NFood_result mess_on_trainee_relations_result pay_by_result "
            + "entry_type_result credit_debit_result").split(" ");

    Object dropdowns(Req r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("leave_type_result", names("leave_types", "name"));
        data.put("leave_type_credit_result", names("leave_types", "name"));
        data.put("year_result1", names("leave_years", "name"));
        for (String list : STATIC_LISTS) {
            data.put(list, names(list, "name"));
        }
        Map<String, Object> m = Ops.ok("Record found");
        m.put("data", data);
        return m;
    }

    private List<Map<String, Object>> names(String table, String field) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> row : db.table(table)) {
            out.add(idName(row.get("id"), ops.val(table, row, field)));
        }
        return out;
    }

    /** Faculty free on a date: not on leave or tour (time table) and not on approved leave. */
    Object facultyOnDate(Req r) {
        String day = Store.day(r.p("date"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, String> u : db.table("users")) {
            if (!"2".equals(u.get("login_type")) || !"1".equals(u.get("status"))) {
                continue;
            }
            boolean away = false;
            for (Map<String, String> l : db.all("faculty_leaves", "f_id", u.get("id"))) {
                away |= within(day, l.get("from_date"), l.get("to_date"));
            }
            for (Map<String, String> l : db.all("leaves", "faculty_id", u.get("id"))) {
                away |= "3".equals(l.get("l_status")) && within(day, l.get("from_date"), l.get("to_date"));
            }
            if (!away) {
                Map<String, Object> row = idName(u.get("id"), ops.val("users", u, "name"));
                row.put("selected", false);
                data.add(row);
            }
        }
        return dataList(data);
    }

    private static boolean within(String day, String from, String to) {
        String f = Store.day(from);
        String t = Store.day(to).isEmpty() ? f : Store.day(to);
        return !day.isEmpty() && day.compareTo(f) >= 0 && day.compareTo(t) <= 0;
    }

    private static boolean overlaps(String from1, String to1, String from2, String to2) {
        return Store.day(from1).compareTo(Store.day(to2)) <= 0 && Store.day(from2).compareTo(Store.day(to1)) <= 0;
    }

    // ---- leave ----

    /** Credited minus debited days of a leave type for a member, from the leave credit rows. */
    private double credited(String user, String type) {
        double d = 0;
        for (Map<String, String> c : db.all("leave_credits", "user_id", user)) {
            if (type.equals(c.get("l_type"))) {
                d += ("2".equals(c.get("c_d")) ? -1 : 1) * Store.num(c.get("c_days"));
            }
        }
        return d;
    }

    /** Days of a type taken in the leave table (forwarded or approved) or cancelled back. */
    private double taken(String table, String user, String type, String... statuses) {
        double d = 0;
        for (Map<String, String> l : db.all(table, "faculty_id", user)) {
            if (type.equals(l.get("leave_type")) && List.of(statuses).contains(l.get("l_status"))) {
                d += Store.num(l.get("days"));
            }
        }
        return d;
    }

    double balance(String user, String type) {
        return credited(user, type) - taken("leaves", user, type, "1", "3") + taken("cancel_leaves", user, type, "3");
    }

    Object leaveBalance(Req r) {
        String user = r.p("faculty_id");
        if (db.find("users", user) == null) {
            return Ops.fail("User not found");
        }
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> t : db.table("leave_types")) {
            sb.append(sb.length() == 0 ? "" : ", ").append(t.get("code")).append(": ").append(Store.fmt(balance(user, t.get("id"))));
        }
        Map<String, Object> m = Ops.ok("Leave balance");
        m.put("data", sb.toString());
        return m;
    }

    /** Approved days that are not yet cancelled, by type: what a cancellation can give back. */
    Object cancelBalance(Req r) {
        String user = r.p("faculty_id");
        if (db.find("users", user) == null) {
            return Ops.fail("User not found");
        }
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> t : db.table("leave_types")) {
            double d = taken("leaves", user, t.get("id"), "3") - taken("cancel_leaves", user, t.get("id"), "1", "3");
            sb.append(sb.length() == 0 ? "" : ", ").append(t.get("code")).append(": ").append(Store.fmt(d));
        }
        Map<String, Object> m = Ops.ok("Approved leave that can be cancelled");
        m.put("data", sb.toString());
        return m;
    }

    /** Checks a leave form; null when it is fine, else the message. */
    private String leaveProblem(String table, Req r, String exceptId) {
        if (!r.has("l_year") || r.p("l_year").equals("0")) {
            return "Please select leave year";
        }
        if (!r.has("leave_type") || r.p("leave_type").equals("0")) {
            return "Please select leave type";
        }
        if (!r.has("from_date") || !r.has("to_date")) {
            return "Please select from and to date";
        }
        if (Store.day(r.p("to_date")).compareTo(Store.day(r.p("from_date"))) < 0) {
            return "To date must not be before from date";
        }
        if (Store.num(r.p("days")) <= 0) {
            return "Number of days must be more than zero";
        }
        String user = r.p("faculty_id");
        if (db.find("users", user) == null) {
            return "User not found";
        }
        for (Map<String, String> l : db.all(table, "faculty_id", user)) {
            if (!l.get("id").equals(exceptId) && List.of("0", "1", "3").contains(l.get("l_status"))
                    && overlaps(l.get("from_date"), l.get("to_date"), r.p("from_date"), r.p("to_date"))) {
                return table.equals("leaves") ? "Leave is already applied for these dates"
                        : "Cancellation is already applied for these dates";
            }
        }
        if (table.equals("leaves")) {
            double have = balance(user, r.p("leave_type"));
            Map<String, String> old = db.find(table, exceptId);
            if (old != null && List.of("1", "3").contains(old.get("l_status"))) {
                have += Store.num(old.get("days"));
            }
            if (Store.num(r.p("days")) > have) {
                return "Insufficient leave balance (" + Store.fmt(have) + " days)";
            }
        } else {
            boolean covered = false;
            for (Map<String, String> l : db.all("leaves", "faculty_id", user)) {
                covered |= "3".equals(l.get("l_status")) && r.p("leave_type").equals(l.get("leave_type"))
                        && within(Store.day(r.p("from_date")), l.get("from_date"), l.get("to_date"))
                        && within(Store.day(r.p("to_date")), l.get("from_date"), l.get("to_date"));
            }
            if (!covered) {
                return "No approved leave of this type for these dates";
            }
        }
        return null;
    }

    /** Saves a leave (or a cancellation) as status 0; it is sent later with an OTP. */
    Ops.Op applyLeave(String table) {
        return r -> {
            String problem = leaveProblem(table, r, null);
            if (problem != null) {
                return Ops.fail(problem);
            }
            Map<String, String> f = new LinkedHashMap<>(r.params);
            f.put("l_status", "0");
            f.put("apply_date", ops.eval(table, f, "$now", r));
            Map<String, String> row = db.insert(table, f);
            Map<String, Object> m = Ops.ok(table.equals("leaves") ? "Leave saved, verify the OTP to send it"
                    : "Cancellation saved, verify the OTP to send it");
            m.put("leave_id", row.get("id"));
            return m;
        };
    }

    Ops.Op editLeave(String table) {
        return r -> {
            Map<String, String> row = db.find(table, r.p("f_leave_id"));
            if (row == null) {
                return Ops.fail("Leave not found");
            }
            if (!"0".equals(row.get("l_status"))) {
                return Ops.fail("Only a leave that is not yet sent can be edited");
            }
            String problem = leaveProblem(table, r, row.get("id"));
            if (problem != null) {
                return Ops.fail(problem);
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("f_leave_id")) {
                    row.put(e.getKey(), e.getValue());
                }
            }
            Map<String, Object> m = Ops.ok("Leave updated successfully");
            m.put("leave_id", row.get("id"));
            return m;
        };
    }

    Ops.Op deleteLeave(String table) {
        return r -> {
            Map<String, String> row = db.find(table, r.p("f_leave_id"));
            if (row == null) {
                return Ops.fail("Leave not found");
            }
            if (!List.of("0", "2").contains(row.get("l_status"))) {
                return Ops.fail("A leave that is forwarded or approved cannot be deleted");
            }
            db.delete(table, row.get("id"));
            return Ops.ok("Leave deleted successfully");
        };
    }

    /** Sends a saved leave to the chosen officer once the OTP sent to the member is given. */
    Ops.Op sendLeave(String table) {
        return r -> {
            Map<String, String> row = db.find(table, r.p("f_leave_id"));
            if (row == null) {
                return Ops.fail("Leave not found");
            }
            if (!"0".equals(row.get("l_status"))) {
                return Ops.fail("Leave is already sent");
            }
            Map<String, String> to = db.find("users", r.p("forward_id"));
            if (to == null) {
                return Ops.fail("Please select whom to forward to");
            }
            if (!checkOtp(r.p("contact_no"), r.p("sms_otp"))) {
                return Ops.fail("Invalid OTP");
            }
            row.put("l_status", "1");
            row.put("forward_id", to.get("id"));
            row.put("send_date", ops.eval(table, row, "$now", r));
            return Ops.ok((table.equals("leaves") ? "Leave" : "Cancellation") + " sent to " + ops.val("users", to, "name"));
        };
    }

    /** A member's own leave rows, or with fac_display "1" those of the member's subordinates. */
    Ops.Op leaveList(String view, String... filters) {
        return r -> {
            String me = r.p("faculty_id");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> l : ops.select(view, r, filters)) {
                Map<String, String> u = db.find("users", l.get("faculty_id"));
                if ("1".equals(r.p("fac_display")) ? u != null && me.equals(u.get("parent_id")) : me.equals(l.get("faculty_id"))) {
                    rows.add(l);
                }
            }
            return ops.page(view, rows, r);
        };
    }

    /** Leave credits: a manager sees all, anyone else their own. */
    Object leaveCredits(Req r) {
        String me = r.p("userid");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : db.table("leave_credits")) {
            if (manager(me) || me.equals(c.get("user_id"))) {
                rows.add(c);
            }
        }
        return ops.page("leave_credits", rows, r);
    }

    // ---- passes ----

    /** Passes of a type credited to a member, and used (forwarded or approved) in a year. */
    private String passLeft(String user, String type, String year) {
        double credit = 0;
        for (Map<String, String> c : db.all("pass_credits", "user_id", user)) {
            if (type.equals(c.get("key_s"))) {
                credit += Store.num(c.get("value_s"));
            }
        }
        int used = 0;
        for (Map<String, String> p : db.all("passes", "faculty_id", user)) {
            if (type.equals(p.get("pass_type")) && (year == null || year.equals(p.get("pass_year")))
                    && List.of("1", "2", "6").contains(p.get("p_status"))) {
                used++;
            }
        }
        return Store.fmt(credit - used) + " of " + Store.fmt(credit);
    }

    private String passBalanceText(String user, String year) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> t : db.table("passes_result")) {
            sb.append(sb.length() == 0 ? "" : ", ").append(t.get("name")).append(": ")
                    .append(passLeft(user, t.get("id"), year)).append(" left");
        }
        return sb.toString();
    }

    Object passBalance(Req r) {
        if (db.find("users", r.p("faculty_id")) == null) {
            return Ops.fail("User not found");
        }
        Map<String, Object> m = Ops.ok("Pass balance");
        m.put("data", passBalanceText(r.p("faculty_id"), String.valueOf(java.time.LocalDate.now().getYear())));
        return m;
    }

    private String passProblem(Req r) {
        if (!r.has("pass_type") || r.p("pass_type").equals("0")) {
            return "Please select pass type";
        }
        if (!r.has("pass_year") || !r.has("out_from") || !r.has("out_to")) {
            return "Please enter year and journey";
        }
        if (db.find("users", r.p("faculty_id")) == null) {
            return "User not found";
        }
        if (!"1".equals(r.p("onduty")) && passLeft(r.p("faculty_id"), r.p("pass_type"), r.p("pass_year")).startsWith("0 ")) {
            return "No pass balance left for this year";
        }
        return null;
    }

    Object addPass(Req r) {
        String problem = passProblem(r);
        if (problem != null) {
            return Ops.fail(problem);
        }
        Map<String, String> f = new LinkedHashMap<>(r.params);
        f.put("p_status", "0");
        f.put("pass_no", "");
        f.put("issue_date", "");
        f.put("apply_date", ops.eval("passes", f, "$now", r));
        Map<String, String> row = db.insert("passes", f);
        Map<String, Object> m = Ops.ok("Pass saved, verify the OTP to send it");
        m.put("pto_id", row.get("id"));
        return m;
    }

    Object editPass(Req r) {
        Map<String, String> row = db.find("passes", r.p("pass_id"));
        if (row == null) {
            return Ops.fail("Pass not found");
        }
        if (!List.of("0", "3").contains(row.get("p_status"))) {
            return Ops.fail("Only a saved or returned pass can be edited");
        }
        String problem = passProblem(r);
        if (problem != null) {
            return Ops.fail(problem);
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("pass_id")) {
                row.put(e.getKey(), e.getValue());
            }
        }
        row.put("p_status", "0");
        Map<String, Object> m = Ops.ok("Pass updated successfully");
        m.put("pto_id", row.get("id"));
        return m;
    }

    Object sendPass(Req r) {
        Map<String, String> row = db.find("passes", r.p("pass_id"));
        if (row == null) {
            return Ops.fail("Pass not found");
        }
        if (!"0".equals(row.get("p_status"))) {
            return Ops.fail("Pass is already sent");
        }
        if (!checkOtp(r.p("mobile"), r.p("sms_otp"))) {
            return Ops.fail("Invalid OTP");
        }
        row.put("p_status", "1");
        row.put("send_date", ops.eval("passes", row, "$now", r));
        Map<String, String> to = db.find("users", row.get("forward_id"));
        return Ops.ok("Pass sent" + (to == null ? "" : " to " + ops.val("users", to, "name")));
    }

    /** Cancels (newStatus) or deletes (newStatus null) a pass whose status is one of allowed. */
    Ops.Op passIfStatus(String message, String newStatus, String... allowed) {
        return r -> {
            Map<String, String> row = db.find("passes", r.p("pass_id"));
            if (row == null) {
                return Ops.fail("Pass not found");
            }
            if (!List.of(allowed).contains(row.get("p_status"))) {
                return Ops.fail("Not possible for a pass that is " + ops.eval("passes", row, "status_lbl", r).toLowerCase());
            }
            if (newStatus == null) {
                db.delete("passes", row.get("id"));
            } else {
                row.put("p_status", newStatus);
            }
            return Ops.ok(message);
        };
    }

    /** A member's passes of a year; with fac_display "1", those of the member's subordinates. */
    Object passList(Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : ops.select("passes", r, "pass_year=l_year")) {
            Map<String, String> owner = db.find("users", p.get("faculty_id"));
            String whose = "1".equals(r.p("fac_display")) ? (owner == null ? "" : owner.get("parent_id")) : p.get("faculty_id");
            if (r.p("faculty_id").equals(whose)) {
                rows.add(p);
            }
        }
        return ops.page("passes", rows, r);
    }

    /** A member's credit of a pass type: one row per member and type, so adding again sets it. */
    Object passCredit(Req r) {
        for (Map<String, String> c : db.all("pass_credits", "user_id", r.p("user_id"))) {
            if (c.get("key_s").equals(r.p("key_s"))) {
                c.put("value_s", r.p("value_s"));
                Map<String, Object> m = Ops.ok("Pass credit updated");
                m.put("staff_pto_id", c.get("id"));
                return m;
            }
        }
        return ops.add("pass_credits", "staff_pto_id", "!user_id", "!key_s", "!value_s", "create_date=$today").run(r);
    }

    /** Approve, approve on duty, reject or return a forwarded (or on-duty) pass. */
    Ops.Op decidePass(String status, String message) {
        return r -> {
            Map<String, String> row = db.find("passes", r.p("pass_id"));
            if (row == null) {
                return Ops.fail("Pass not found");
            }
            if (!List.of("1", "6").contains(row.get("p_status"))) {
                return Ops.fail("Only a forwarded or on-duty pass can be decided");
            }
            row.put("p_status", status);
            if (status.equals("2")) {
                row.put("pass_no", r.has("pass_no") ? r.p("pass_no") : ops.eval("passes", row, "$serial:P", r));
                row.put("issue_date", ops.eval("passes", row, "$today", r));
            }
            Map<String, Object> m = Ops.ok(message);
            m.put("update_id", row.get("id"));
            return m;
        };
    }

    // ---- time table ----

    /** Moves a course's sessions in a date range to another class. */
    Object moveClass(Req r) {
        if (db.find("classes", r.p("class_id")) == null) {
            return Ops.fail("Please select class");
        }
        int n = 0;
        for (Map<String, String> t : ops.select("timetable", r, "course_code=course_id", "date>=start_date", "date<=end_date")) {
            t.put("class_id", r.p("class_id"));
            n++;
        }
        return n == 0 ? Ops.fail("No session of this course in these dates") : Ops.ok(n + " sessions moved");
    }

    /** Swaps two sessions: "single" swaps the session slots, "double" the dates too. */
    Object transferSessions(Req r) {
        List<String> ids = Ops.ids(r.p("all_id"));
        if (ids.size() != 2) {
            return Ops.fail("Please select two sessions");
        }
        Map<String, String> a = db.find("timetable", ids.get(0));
        Map<String, String> b = db.find("timetable", ids.get(1));
        if (a == null || b == null) {
            return Ops.fail("Session not found");
        }
        List<String> fields = r.p("values").equals("double") ? List.of("session", "date") : List.of("session");
        for (String f : fields) {
            String t = a.getOrDefault(f, "");
            a.put(f, b.getOrDefault(f, ""));
            b.put(f, t);
        }
        if (r.has("mail_subject")) {
            StubServer.log("mail to faculty: " + r.p("mail_subject"));
        }
        return Ops.ok("Sessions transferred");
    }

    // ---- hostel, vehicles, prices ----

    /** Deletes a master row unless rows of another table still point at it. */
    Ops.Op delUnused(String table, String child, String field) {
        return r -> {
            Map<String, String> row = db.find(table, r.p("id"));
            if (row == null) {
                return Ops.fail("Record not found");
            }
            if (!db.all(child, field, row.get("id")).isEmpty()) {
                return Ops.fail("It is in use and cannot be deleted");
            }
            db.delete(table, row.get("id"));
            return Ops.ok("Deleted successfully");
        };
    }

    Object editBooking(Req r) {
        Map<String, String> row = db.find("hostel_bookings", r.p("id"));
        if (row == null) {
            return Ops.fail("Booking not found");
        }
        if (r.has("out_date") && Store.day(r.p("out_date")).compareTo(Store.day(r.p("in_date"))) < 0) {
            return Ops.fail("Check-out must not be before check-in");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("id")) {
                row.put(e.getKey(), e.getValue());
            }
        }
        if ("1".equals(row.get("dues_clear"))) {
            row.put("paid", row.get("total_charges"));
        }
        Map<String, Object> m = Ops.ok("Booking updated successfully");
        m.put("booking_id", row.get("id"));
        return m;
    }

    /** Reads (param null) or sets one hostel price, kept as a key_s/value_s row. */
    Ops.Op price(String key, String param) {
        return r -> {
            Map<String, String> row = db.findBy("prices", "key_s", key);
            if (param == null) {
                if (row == null) {
                    return Ops.fail("Price not set");
                }
                Map<String, Object> m = Ops.ok("Record found");
                m.put("data", List.of(ops.render("prices", row)));
                return m;
            }
            if (Store.num(r.p(param)) <= 0) {
                return Ops.fail("Please enter a valid price");
            }
            if (row == null) {
                row = db.insert("prices", Map.of("key_s", key));
            }
            row.put("value_s", r.p(param));
            row.put("create_date", ops.eval("prices", row, "$now", r));
            Map<String, Object> m = Ops.ok("Price updated successfully");
            m.put("data", ops.render("prices", row));
            return m;
        };
    }

    // ---- notices ----

    private void noticeFiles(Req r, String noticeId) {
        for (Map.Entry<String, String> f : r.files.entrySet()) {
            Map<String, String> file = new LinkedHashMap<>();
            file.put("notice_id", noticeId);
            file.put("name", f.getValue());
            db.insert("notice_files", file);
        }
    }

    Object addNotice(Req r) {
        if (!r.has("title") || !r.has("start_date")) {
            return Ops.fail("Please enter title and start date");
        }
        Map<String, String> f = new LinkedHashMap<>(r.params);
        f.keySet().removeAll(r.files.keySet());
        f.put("status", "1");
        Map<String, String> row = db.insert("notices", f);
        noticeFiles(r, row.get("id"));
        Map<String, Object> m = Ops.ok("Notice added successfully");
        m.put("notice_id", row.get("id"));
        m.put("path", "img/notice/");
        return m;
    }

    Object editNotice(Req r) {
        Map<String, String> row = db.find("notices", r.p("id"));
        if (row == null) {
            return Ops.fail("Notice not found");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("id") && !r.files.containsKey(e.getKey())) {
                row.put(e.getKey(), e.getValue());
            }
        }
        noticeFiles(r, row.get("id"));
        Map<String, Object> m = Ops.ok("Notice updated successfully");
        m.put("notice_id", row.get("id"));
        m.put("path", "img/notice/");
        return m;
    }

    Object deleteNoticeFile(Req r) {
        Map<String, String> file = db.find("notice_files", r.p("key"));
        if (file == null || !file.get("notice_id").equals(r.p("id"))) {
            return Ops.fail("File not found");
        }
        db.delete("notice_files", file.get("id"));
        return Ops.ok("File deleted");
    }

    Object deleteNotice(Req r) {
        if (!db.delete("notices", r.p("id"))) {
            return Ops.fail("Notice not found");
        }
        db.table("notice_files").removeIf(f -> r.p("id").equals(f.get("notice_id")));
        return Ops.ok("Notice deleted successfully");
    }

    // ---- mess ----

    /** The rows of a JSON array posted as text, e.g. bill_items; empty when it is not one. */
    private static List<Map<String, String>> jsonRows(String text) {
        List<Map<String, String>> out = new ArrayList<>();
        try {
            com.google.gson.JsonArray a = new com.google.gson.Gson().fromJson(text, com.google.gson.JsonArray.class);
            for (com.google.gson.JsonElement el : a) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, com.google.gson.JsonElement> f : el.getAsJsonObject().entrySet()) {
                    row.put(f.getKey(), f.getValue().isJsonNull() ? "" : f.getValue().getAsString());
                }
                out.add(row);
            }
        } catch (RuntimeException e) {
            // not a JSON array: no rows
        }
        return out;
    }

    private String childRows(String table, String parentField, String parentId, String json) {
        StringBuilder itemIds = new StringBuilder();
        for (Map<String, String> item : jsonRows(json)) {
            item.put(parentField, parentId);
            db.insert(table, item);
            if (item.containsKey("item_id")) {
                itemIds.append(itemIds.length() == 0 ? "" : ",").append(item.get("item_id"));
            }
        }
        return itemIds.toString();
    }

    private Object messOnRow(Req r, String userType, String userId, String ctId, String items) {
        if (userId.isEmpty() || userId.equals("0")) {
            return Ops.fail("Please select the member");
        }
        if (!r.has("off_date") || !r.has("off_date_to")) {
            return Ops.fail("Please select from and to date");
        }
        if (Store.day(r.p("off_date_to")).compareTo(Store.day(r.p("off_date"))) < 0) {
            return Ops.fail("To date must not be before from date");
        }
        if (jsonRows(r.p(items)).isEmpty()) {
            return Ops.fail("Please add at least one item");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("user_type", userType);
        f.put("user_id", userId);
        f.put("ct_id", ctId);
        for (String k : List.of("off_date", "off_date_to", "days", "bd_total", "bill_on_remarks")) {
            f.put(k, r.p(k));
        }
        Map<String, String> row = db.insert("mess_on", f);
        row.put("item_ids", childRows("mess_items", "mess_id", row.get("id"), r.p(items)));
        childRows("mess_persons", "mess_id", row.get("id"), r.p("bill_person"));
        Map<String, Object> m = Ops.ok("Mess facility added successfully");
        m.put("insert_id", row.get("id"));
        return m;
    }

    /** Mess-on for a trainee ("1") or a member ("2") entered by the mess manager. */
    Ops.Op messOn(String userType) {
        return r -> messOnRow(r, userType, r.p("bill_user_id"), r.p("bill_ct_id"), "bill_items");
    }

    /** Deletes mess-on bookings (ids in the key param) with the members and items booked with them. */
    Ops.Op delMessOn(String key) {
        return r -> {
            for (String id : Ops.ids(r.p(key))) {
                db.table("mess_persons").removeIf(p -> id.equals(p.get("mess_id")));
                db.table("mess_items").removeIf(i -> id.equals(i.get("mess_id")));
            }
            return ops.del("mess_on", key).run(r);
        };
    }

    /** Mess facility asked for by the member themselves. */
    Object messFacility(Req r) {
        return messOnRow(r, "2", r.p("userid"), "", "item_log");
    }

    Object messOff(Req r) {
        if (!r.has("user_id") || r.p("user_id").equals("0")) {
            return Ops.fail("Please select the officer");
        }
        if (!r.has("off_date1") || !r.has("off_date_to1")
                || Store.day(r.p("off_date_to1")).compareTo(Store.day(r.p("off_date1"))) < 0) {
            return Ops.fail("Please select valid from and to dates");
        }
        List<Map<String, String>> items = jsonRows(r.p("bill_items"));
        if (items.isEmpty()) {
            return Ops.fail("Please add at least one item");
        }
        Map<String, String> f = new LinkedHashMap<>(r.params);
        f.remove("bill_items");
        f.put("remark", items.get(0).getOrDefault("item_remark", ""));
        Map<String, String> row = db.insert("mess_off", f);
        row.put("item_ids", childRows("mess_off_items", "mess_off_id", row.get("id"), r.p("bill_items")));
        Map<String, Object> m = Ops.ok("Mess off added successfully");
        m.put("insert_id", row.get("id"));
        return m;
    }

    private Map<String, String> format() {
        Map<String, String> f = db.find("bill_format", "1");
        if (f == null) {
            f = db.insert("bill_format", Map.of("next_mess_bill", "1", "next_mess_receipt", "1"));
        }
        return f;
    }

    Object billFormat(Req r) {
        Map<String, Object> m = Ops.ok("Record found");
        m.put("data", ops.render("bill_format", format()));
        return m;
    }

    Object updateBillFormat(Req r) {
        Map<String, String> f = format();
        if (r.has("next_mess_bill") && Store.num(r.p("next_mess_bill")) < 1) {
            return Ops.fail("Next bill number must be at least 1");
        }
        f.putAll(r.params);
        f.put("value_s", f.getOrDefault("next_mess_bill", ""));
        Map<String, Object> m = Ops.ok("Bill format updated successfully");
        m.put("data", ops.render("bill_format", f));
        return m;
    }

    Object addBill(Req r) {
        if (!r.has("bill_user_type") || !r.has("bill_date")) {
            return Ops.fail("Please select user type and bill date");
        }
        if (!r.has("bill_user_id") && !r.has("bill_user_name")) {
            return Ops.fail("Please select the person billed");
        }
        List<Map<String, String>> items = jsonRows(r.p("bill_items"));
        if (items.isEmpty()) {
            return Ops.fail("Please add at least one item");
        }
        Map<String, String> fmt = format();
        String no = r.has("bill_no") ? r.p("bill_no") : fmt.getOrDefault("bill_prefix", "") + fmt.get("next_mess_bill");
        if (db.findBy("bills", "bill_no", no) != null) {
            return Ops.fail("Bill number " + no + " is already used");
        }
        Map<String, String> f = new LinkedHashMap<>(r.params);
        f.remove("bill_items");
        f.put("bill_no", no);
        if (f.getOrDefault("bill_user_name", "").isEmpty()) {
            Map<String, String> who = db.find(r.p("bill_user_type").equals("1") ? "trainees" : "users", r.p("bill_user_id"));
            f.put("bill_user_name", who == null ? "" : ops.val("users", who, "name") + ops.val("trainees", who, "full_name"));
        }
        f.put("year", ops.eval("bills", f, "$year:bill_date", r));
        f.put("due", "1");
        Map<String, String> row = db.insert("bills", f);
        childRows("bill_items", "bill_id", row.get("id"), r.p("bill_items"));
        fmt.put("next_mess_bill", String.valueOf((long) Store.num(fmt.get("next_mess_bill")) + 1));
        Map<String, Object> m = Ops.ok("Bill " + no + " created successfully");
        m.put("insert_id", row.get("id"));
        return m;
    }

    Object deleteBill(Req r) {
        Map<String, String> bill = db.find("bills", r.p("id"));
        if (bill == null) {
            return Ops.fail("Bill not found");
        }
        if (!db.all("receipts", "bill_id", bill.get("id")).isEmpty()) {
            return Ops.fail("Bill has receipts and cannot be deleted");
        }
        db.delete("bills", bill.get("id"));
        db.table("bill_items").removeIf(i -> bill.get("id").equals(i.get("bill_id")));
        return Ops.ok("Bill deleted successfully");
    }

    /** What a person owes: their bills less every receipt taken from them. */
    private double outstanding(String user) {
        double d = 0;
        for (Map<String, String> b : db.all("bills", "bill_user_id", user)) {
            d += Store.num(b.get("net_total"));
        }
        for (Map<String, String> rc : db.all("receipts", "user_id", user)) {
            d -= Store.num(rc.get("amount"));
        }
        return d;
    }

    Object outstanding(Req r) {
        if (!r.has("user_id")) {
            return Ops.fail("Please select the person");
        }
        Map<String, Object> m = Ops.ok("Outstanding amount");
        m.put("outstanding_amount", Store.fmt(outstanding(r.p("user_id"))));
        return m;
    }

    /** Adds or edits a receipt; the amount may not exceed what is owed. */
    Ops.Op receipt(boolean edit) {
        return r -> {
            Map<String, String> row = edit ? db.find("receipts", r.p("id")) : null;
            if (edit && row == null) {
                return Ops.fail("Receipt not found");
            }
            if (!r.has("user_id") || Store.num(r.p("amount")) <= 0) {
                return Ops.fail("Please select the person and enter the amount");
            }
            double owed = outstanding(r.p("user_id")) + (row == null ? 0 : Store.num(row.get("amount")));
            if (Store.num(r.p("amount")) > owed) {
                return Ops.fail("Amount is more than the outstanding " + Store.fmt(owed));
            }
            Map<String, Object> m;
            if (row == null) {
                Map<String, String> fmt = format();
                Map<String, String> f = new LinkedHashMap<>(r.params);
                f.putIfAbsent("due", "0");
                if (f.getOrDefault("receipt_no", "").isEmpty()) {
                    f.put("receipt_no", fmt.get("next_mess_receipt"));
                }
                f.put("create_time", ops.eval("receipts", f, "$now", r));
                row = db.insert("receipts", f);
                fmt.put("next_mess_receipt", String.valueOf((long) Store.num(fmt.get("next_mess_receipt")) + 1));
                m = Ops.ok("Receipt added successfully");
                m.put("inserted_id", row.get("id"));
            } else {
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    if (!e.getKey().equals("id")) {
                        row.put(e.getKey(), e.getValue());
                    }
                }
                row.put("update_time", ops.eval("receipts", row, "$now", r));
                m = Ops.ok("Receipt updated successfully");
                m.put("update_id", row.get("id"));
            }
            setDue(r.p("user_id"));
            return m;
        };
    }

    /** A person's bills are due while they owe anything. */
    private void setDue(String user) {
        for (Map<String, String> b : db.all("bills", "bill_user_id", user)) {
            b.put("due", outstanding(user) <= 0 ? "0" : "1");
        }
    }

    /** Deletes a receipt; its person's bills are due again if they owe once more. */
    Object deleteReceipt(Req r) {
        Map<String, String> rc = db.find("receipts", r.p("id"));
        if (rc == null || !db.delete("receipts", rc.get("id"))) {
            return Ops.fail("Record not found");
        }
        setDue(rc.get("user_id"));
        return Ops.ok("Deleted successfully");
    }

    /** The person list for a bill: trainees ("1"), members ("2"); guests are typed in. */
    Object billUsers(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        if (r.p("user_type").equals("1")) {
            for (Map<String, String> t : db.table("trainees")) {
                Map<String, Object> row = idName(t.get("id"), t.get("full_name"));
                row.put("ct_id", t.get("id"));
                row.put("course_id", t.get("course_id"));
                row.put("course_code", ops.val("trainees", t, "course_code"));
                data.add(row);
            }
        } else if (r.p("user_type").equals("2")) {
            for (Map<String, String> u : db.table("users")) {
                if ("1".equals(u.get("status"))) {
                    Map<String, Object> row = idName(u.get("id"), ops.val("users", u, "name"));
                    row.put("ct_id", "0");
                    data.add(row);
                }
            }
        } else if (r.p("user_type").equals("3")) {
            // no list: the empty answer shows the guest name field
            Map<String, Object> m = Ops.ok("Guest name is typed in");
            m.put("data", data);
            return m;
        }
        return dataList(data);
    }

    /** The hostel stays of the person a bill is for. */
    Object billHostel(Req r) {
        Map<String, String> bill = db.find("bills", r.p("b_id"));
        if (bill == null) {
            return Ops.fail("Bill not found");
        }
        return ops.page("hostel_bookings", db.all("hostel_bookings", "user_id", bill.get("bill_user_id")), r);
    }

    /** The approved leave of the trainee a bill is for (mess off while away). */
    Object billLeaves(Req r) {
        Map<String, String> bill = db.find("bills", r.p("b_id"));
        if (bill == null) {
            return Ops.fail("Bill not found");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> l : db.all("trainee_leaves", "register_id", bill.get("bill_user_id"))) {
            if ("1".equals(l.get("l_status"))) {
                rows.add(l);
            }
        }
        return ops.page("trainee_leaves#bill", rows, r);
    }

    // ---- trainees ----

    Object rollNo(Req r) {
        Map<String, String> t = db.find("trainees", r.p("register_id"));
        if (t == null) {
            return Ops.fail("Trainee not found");
        }
        for (Map<String, String> o : db.all("trainees", "course_id", t.get("course_id"))) {
            if (!o.get("id").equals(t.get("id")) && r.has("roll_no") && r.p("roll_no").equals(o.get("roll_no"))) {
                return Ops.fail("Roll number " + r.p("roll_no") + " is already given in this course");
            }
        }
        t.put("roll_no", r.p("roll_no"));
        Map<String, Object> m = Ops.ok("Roll number saved");
        m.put("id", t.get("id"));
        m.put("register_id", t.get("id"));
        return m;
    }

    Object addTraineesToCourse(Req r) {
        if (db.find("courses", r.p("course_id")) == null) {
            return Ops.fail("Please select course");
        }
        int n = 0;
        for (String id : Ops.ids(r.p("receptions"))) {
            Map<String, String> t = db.find("trainees", id);
            if (t != null) {
                t.put("course_id", r.p("course_id"));
                n++;
            }
        }
        return n == 0 ? Ops.fail("Please select trainees") : Ops.ok(n + " trainees added to the course");
    }

    /** Seats allotted to each railway for a course against the trainees who came, by grade; a utilisation entered on the screen stands over the count. */
    Object utilisation(Req r) {
        List<Map<String, String>> rows = ops.select("allotments", r, "course_id=course_code");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : rows) {
            Map<String, String> row = new LinkedHashMap<>(a);
            Map<String, String> zone = db.find("zones", a.get("zone_id"));
            row.put("rail_code", zone == null ? "" : zone.get("rail_code"));
            row.put("railzone_name_eng", zone == null ? "" : zone.get("railzone_name_eng"));
            int used = 0;
            for (String g : List.of("js", "ss", "jag", "sg", "sag", "phod", "agm", "gr_b", "gm")) {
                row.put(g, "0");
            }
            for (Map<String, String> t : db.all("trainees", "course_id", a.get("course_id"))) {
                if (a.get("zone_id").equals(t.get("rail_code"))) {
                    used++;
                    String g = t.getOrDefault("grade", "").toLowerCase();
                    row.put(g, String.valueOf((long) Store.num(row.get(g)) + 1));
                }
            }
            row.put("utilisations", a.getOrDefault("utilisations", String.valueOf(used)));
            out.add(row);
        }
        return ops.page("allotments", out, r);
    }

    Object allotment(Req r) {
        Map<String, String> a = db.find("allotments", r.p("allotment_id"));
        if (a == null) {
            return Ops.fail("Allotment not found");
        }
        if (Store.num(r.p("values")) < 0) {
            return Ops.fail("Please enter a valid number");
        }
        a.put("utilisations", r.p("values"));
        return Ops.ok("Utilisation updated");
    }

    /** Dues of each trainee of a course: mess bills, library, sports and hostel. */
    Object dues(Req r) {
        Map<String, Object> m = ops.page("trainees#course_dues", ops.select("trainees", r, "course_id=course_id"), r);
        m.put("print", PAGES + "dues?course_id=" + r.p("course_id"));
        return m;
    }

    Object shortCode(Req r) {
        Map<String, String> c = db.find("courses", r.p("cal_id"));
        if (c == null) {
            return Ops.fail("Course not found");
        }
        if (!r.has("values")) {
            return Ops.fail("Please enter the short code");
        }
        for (Map<String, String> o : db.table("courses")) {
            if (!o.get("id").equals(c.get("id")) && r.p("values").equalsIgnoreCase(o.get("short_code_name"))) {
                return Ops.fail("Short code is already used by " + o.get("course_code"));
            }
        }
        c.put("short_code_name", r.p("values"));
        Map<String, Object> m = Ops.ok("Short code saved");
        m.put("code_id", c.get("id"));
        return m;
    }

    /** Approve ("1"), reject ("2") or return ("3") a pending EQ request with remarks. */
    Ops.Op eq(String status, String message) {
        return r -> {
            Map<String, String> e = db.find("eq_requests", r.p("id"));
            if (e == null) {
                return Ops.fail("EQ request not found");
            }
            if (!"0".equals(e.get("eq_status"))) {
                return Ops.fail("EQ request is already " + ops.val("eq_requests", e, "ticket_status").toLowerCase());
            }
            e.put("eq_status", status);
            e.put("remarks", r.p("remarks"));
            Map<String, Object> m = Ops.ok(message);
            m.put("data", Map.of("eq_request_id", e.get("id"), "data", message));
            return m;
        };
    }

    /** SMS or e-mail to the rows whose ids are listed: logged and kept in the outbox table. */
    Ops.Op send(String table, String kind, String addressField) {
        return r -> {
            if (!r.has("message")) {
                return Ops.fail("Please enter the message");
            }
            int n = 0;
            for (String id : Ops.ids(r.p("id"))) {
                Map<String, String> to = db.find(table, id);
                if (to != null && !to.getOrDefault(addressField, "").isEmpty()) {
                    Map<String, String> msg = new LinkedHashMap<>();
                    msg.put("kind", kind);
                    msg.put("to", to.get(addressField));
                    msg.put("subject", r.p("subject"));
                    msg.put("message", r.p("message"));
                    msg.put("sent", ops.eval(table, to, "$now", r));
                    db.insert("outbox", msg);
                    StubServer.log(kind + " to " + to.get(addressField) + ": " + r.p("message"));
                    n++;
                }
            }
            return n == 0 ? Ops.fail("Please select at least one recipient") : Ops.ok((kind.equals("sms") ? "SMS" : "E-mail") + " sent to " + n);
        };
    }

    // ---- reports ----

    /** One report page: title, table, filters (Ops syntax, params from the link) and columns "Head=expr". */
    private static final class Report {
        final String title;
        final String table;
        final String[] filters;
        final String[] columns;

        Report(String title, String table, String[] filters, String... columns) {
            this.title = title;
            this.table = table;
            this.filters = filters;
            this.columns = columns;
        }
    }

    private final Map<String, Report> reports = new LinkedHashMap<>();

    private void report(String kind, String title, String table, String filters, String... columns) {
        reports.put(kind, new Report(title, table, filters.isEmpty() ? new String[0] : filters.split(" "), columns));
    }

    private void reports() {
        report("timetable", "Time table", "timetable", "date>=start_date date<=end_date",
                "Date=date", "Session=session_id", "Course=course_code", "Class=class_name", "Topic=topic_name",
                "Faculty=@@users.facuilty_id.name", "Visiting lecturer=vl_name");
        report("timetable_faculty", "Faculty time table", "timetable", "date>=start_date date<=end_date",
                "Faculty=@@users.facuilty_id.name", "Date=date", "Session=session_id", "Course=course_code",
                "Topic=topic_name");
        report("faculty_engagement", "Faculty engagement", "users", "login_type:=2",
                "Faculty=name", "Designation=designation", "Sessions=$sessions:facuilty_id");
        report("vl_engagement", "Visiting lecturer engagement", "vl_members", "",
                "Name=full_name", "Designation=designation", "Sessions=$sessions:vl_id");
        report("faculty_log", "Faculty log", "timetable", "facuilty_id@facuilty_id date>=start_date date<=end_date",
                "Date=date", "Session=session_id", "Course=course_code", "Topic=topic_name");
        report("course_log", "Course-wise log", "courses", "to_date>=start_date from_date<=end_date",
                "Course=course_code", "Programme=program_name", "From=from_date", "To=to_date",
                "Sessions=$sessions:course_code");
        report("program_log", "Programme-wise log", "courses", "to_date>=start_date from_date<=end_date",
                "Programme=program_name", "Course=course_code", "Trainees=$trainees", "Sessions=$sessions:course_code");
        report("schedule_status", "Schedule status", "course_schedule", "course_no=course_code",
                "Module=module_name", "Topic=topic_name", "Planned hours=hours", "Faculty=faculty",
                "Sessions held=$held");
        report("smarika", "E-smarika", "trainees", "course_id=course_id",
                "Name=full_name", "Designation=designation", "Railway=railway", "Mobile=mobile_no",
                "E-mail=email_address");
        report("trainees", "Trainee report", "trainees", "course_id=course_id id=officer_id",
                "Roll no=roll_no", "Name=full_name", "Designation=designation", "Railway=railway",
                "Grade=grade", "Mobile=mobile_no");
        report("trainees.2", "Trainee report, railway-wise", "trainees", "course_id=course_id id=officer_id",
                "Railway=railway", "Name=full_name", "Roll no=roll_no", "Designation=designation", "Mobile=mobile_no");
        report("trainees.3", "Trainee report, grade-wise", "trainees", "course_id=course_id id=officer_id",
                "Grade=grade", "Name=full_name", "Roll no=roll_no", "Designation=designation", "Mobile=mobile_no");
        report("dues", "Dues", "trainees#course_dues", "course_id=course_id",
                "Name=full_name", "Mess=mess", "Library=lib_dues", "Sports=sports_dues", "Hostel=hostel_dues",
                "All dues=all_due");
        report("hostel", "Hostel occupancy", "hostel_bookings", "out_date>=start_date in_date<=end_date",
                "Name=name", "Room=building_room", "Check in=in_date", "Check out=out_date", "Days=days");
        report("hostel.2", "Hostel charges", "hostel_bookings", "out_date>=start_date in_date<=end_date",
                "Name=name", "Room=building_room", "Days=days", "Rate=charge", "Charges=total_charges", "Paid=paid",
                "Receipt no=receipt_no");
        report("hostel.3", "Hostel dues", "hostel_bookings", "out_date>=start_date in_date<=end_date",
                "Name=name", "Room=building_room", "Charges=total_charges", "Paid=paid", "Balance=balance",
                "Cleared=dues_clear{1:Yes,*:No}");
        report("mess", "Mess report", "bills", "bill_date>=from_date bill_date<=end_date bill_user_type=user_type "
                + "course_id=course_id bill_user_id=user_id",
                "Bill no=bill_no", "Date=bill_date", "Name=bill_user_name", "Total=net_total",
                "Received=received", "Pending=pending");
        report("mess.2", "Mess receipts", "receipts", "receipt_date>=from_date receipt_date<=end_date course_id=course_id",
                "Receipt no=receipt_no", "Date=receipt_date", "Name=name", "Amount=amount");
        report("mess.3", "Mess dues", "bills", "due:=1 bill_date>=from_date bill_date<=end_date bill_user_type=user_type "
                + "course_id=course_id bill_user_id=user_id",
                "Bill no=bill_no", "Date=bill_date", "Name=bill_user_name", "Pending=pending");
        report("arrival", "Arrival report", "hostel_bookings#arrival",
                "in_date>=from_date in_date<=end_date course_id=course_id food=food",
                "Name=name", "Room=building_room", "Arrival=in_date", "Food=food_label");
        report("vehicle_position", "Vehicle booking position", "vehicle_bookings",
                "date_time>=start_date date_time<=start_date",
                "Name=name", "From/To=form_to", "Date and time=date_time", "Train=train_no", "Vehicle=vehicle",
                "Status=vstatus_label");
        report("driver_copy", "Driver copy", "vehicle_bookings",
                "date_time>=start_date date_time<=start_date vehicle=vehicle_name",
                "Date and time=date_time", "Name=name", "From/To=form_to", "Train=train_no", "Vehicle=vehicle",
                "Driver=@vehicles.vehicle_id.driver_name", "Driver mobile=@vehicles.vehicle_id.driver_no");
        report("eq", "EQ report", "eq_requests", "journey_date>=from_date journey_date<=to_date id=id",
                "Name=full_name", "Journey date=journey_date", "Train=train_no", "Journey=journey", "PNR=pnr_no",
                "Class=class_type", "Berths=no_of_berth", "Status=ticket_status");
        report("leave_balance", "Leave balance", "leave_types", "",
                "Leave type=name", "Credited=$credited", "Taken=$taken", "Balance=$balance");
        report("leave_statement", "Leave statement", "leave_credits", "user_id=id l_year=l_year",
                "Date=date", "Leave type=leave_type", "Entry=entry_type", "Credit/Debit=c_d{1:Credit,2:Debit}",
                "Days=c_days");
        report("leave_print", "Leave taken", "leaves", "faculty_id=id to_date>=from_date from_date<=to_date",
                "Leave type=type", "From=from_date", "To=to_date", "Days=days", "Status=label_status", "Reason=reason");
        report("trainee_leave", "Trainee leave", "trainee_leaves", "id=id",
                "Name=name", "Leave type=leave_type", "From=from_date", "To=to_date", "Days=days", "Reason=reason",
                "Status=l_status_lbl");
    }

    private void functions() {
        ops.fn("sessions", (t, row, field, r) -> {
            int n = 0;
            for (Map<String, String> s : db.table("timetable")) {
                if (Ops.ids(s.get(field)).contains(row.get("id")) && (r == null || ops.matches("timetable", s, r,
                        "date>=start_date", "date<=end_date"))) {
                    n += Math.max(1, Ops.ids(s.get("session")).size());
                }
            }
            return String.valueOf(n);
        });
        ops.fn("trainees", (t, row, arg, r) -> String.valueOf(db.all("trainees", "course_id", row.get("id")).size()));
        ops.fn("held", (t, row, arg, r) -> {
            int n = 0;
            for (Map<String, String> s : db.all("timetable", "course_code", row.get("course_no"))) {
                if (s.getOrDefault("topic_name", "").equalsIgnoreCase(row.get("topic_name"))) {
                    n += Math.max(1, Ops.ids(s.get("session")).size());
                }
            }
            return String.valueOf(n);
        });
        ops.fn("billdue", (t, row, arg, r) -> Store.fmt(Math.max(0, outstanding(row.get("id")))));
        // all dues are clear when the library dues are ticked clear and nothing else is owed
        ops.fn("alldue", (t, row, arg, r) -> "1".equals(row.get("lib_dues")) && Store.num(row.get("sports_dues")) == 0
                && Store.num(ops.val(t, row, "mess")) == 0 && Store.num(ops.val(t, row, "hostel_dues")) == 0 ? "Cleared" : "Not Clear");
        ops.fn("hosteldue", (t, row, arg, r) -> {
            double d = 0;
            for (Map<String, String> b : db.all("hostel_bookings", "user_id", row.get("id"))) {
                d += Store.num(b.get("total_charges")) - Store.num(b.get("paid"));
            }
            return Store.fmt(d);
        });
        ops.fn("credited", (t, row, arg, r) -> Store.fmt(credited(r.p("id"), row.get("id"))));
        ops.fn("taken", (t, row, arg, r) -> Store.fmt(taken("leaves", r.p("id"), row.get("id"), "1", "3")
                - taken("cancel_leaves", r.p("id"), row.get("id"), "3")));
        ops.fn("balance", (t, row, arg, r) -> Store.fmt(balance(r.p("id"), row.get("id"))));
        // An HQ leave's from or to as one "yyyy-MM-dd HH:mm:ss", from the time as picked ("05:30 PM")
        // or as an edit sends it back ("17:30:00"); empty without HQ leave.
        ops.fn("hq", (t, row, arg, r) -> !"1".equals(row.get("hql_leave")) ? ""
                : Store.day(row.get("hql_" + arg + "_date")) + " " + java.time.LocalTime.parse(row.getOrDefault("hql_" + arg + "_time", "")
                        .trim().toUpperCase(java.util.Locale.ROOT), java.time.format.DateTimeFormatter.ofPattern("[hh:mm a][H:mm[:ss]]",
                        java.util.Locale.ROOT)).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")));
        ops.fn("passdetail", (t, row, arg, r) -> ops.val("passes#view", row, "pass_pto_type") + ", "
                + ops.val("passes#view", row, "pass_class") + ", " + row.getOrDefault("sets", "") + " set(s), "
                + row.getOrDefault("out_from", "") + " - " + row.getOrDefault("out_to", ""));
        ops.fn("passbalance", (t, row, arg, r) -> passBalanceText(row.get("faculty_id"), row.get("pass_year")));
    }

    /** Answers a link to a report page under each key: kind, key, kind, key... */
    Ops.Op link(String... kindsAndKeys) {
        return r -> {
            Map<String, Object> m = Ops.ok("Report ready");
            for (int i = 0; i < kindsAndKeys.length; i += 2) {
                StringBuilder q = new StringBuilder();
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    q.append(q.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                            .append(java.net.URLEncoder.encode(e.getValue(), java.nio.charset.StandardCharsets.UTF_8));
                }
                m.put(kindsAndKeys[i + 1], PAGES + kindsAndKeys[i] + q);
            }
            return m;
        };
    }

    /** Answers the report page itself, as HTML text, under key. */
    Ops.Op html(String kind, String key) {
        return r -> {
            Map<String, Object> m = Ops.ok("Report ready");
            m.put(key, render(kind, r));
            return m;
        };
    }

    /** The field that picks a report's page for the type chosen (report "kind.type"), by kind. */
    private static final Map<String, String> TYPES = Map.of("trainees", "category", "hostel", "report_type", "mess", "report_type");

    /** The page of a link below report/ (or reports/, as the driver copy's). */
    String page(Req r) {
        String kind = r.path.substring(r.path.indexOf('/') + 1);
        String typed = kind + "." + r.p(TYPES.getOrDefault(kind, ""));
        kind = reports.containsKey(typed) ? typed : kind;
        return reports.containsKey(kind) ? render(kind, r) : null;
    }

    private String render(String kind, Req r) {
        Report rep = reports.get(kind);
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(rep.title))
                .append("</title></head><body><h3>").append(esc(rep.title)).append("</h3><table border=\"1\"><tr>");
        for (String c : rep.columns) {
            sb.append("<th>").append(esc(c.substring(0, c.indexOf('=')))).append("</th>");
        }
        sb.append("</tr>");
        int n = 0;
        List<Map<String, String>> rows = ops.select(rep.table, r, rep.filters);
        if (kind.contains(".")) {
            // the page of a type lists its rows in the order of its first column
            String first = rep.columns[0].substring(rep.columns[0].indexOf('=') + 1);
            rows.sort(java.util.Comparator.comparing(row -> ops.eval(rep.table, row, first, r)));
        }
        for (Map<String, String> row : rows) {
            sb.append("<tr>");
            Map<String, Object> shown = ops.render(rep.table, row, r);
            for (String c : rep.columns) {
                String expr = c.substring(c.indexOf('=') + 1);
                Object cell = expr.matches("\\w+") && shown.get(expr) instanceof String ? shown.get(expr)
                        : ops.eval(rep.table, row, expr, r);
                sb.append("<td>").append(esc(String.valueOf(cell))).append("</td>");
            }
            sb.append("</tr>");
            n++;
        }
        if (n == 0) {
            sb.append("<tr><td colspan=\"").append(rep.columns.length).append("\">No record found</td></tr>");
        }
        return sb.append("</table></body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
