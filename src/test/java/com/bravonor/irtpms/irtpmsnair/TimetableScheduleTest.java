/*
 * Drives the time table's course schedule, training calendar, VL member, short code, utilisation
 * and schedule status screens against the stub server. Each test adds rows from the screens or
 * seeds them into the stub's tables with 13xx ids and T13 texts, then checks the lists, dialogs,
 * WebView reports and stored rows. Forms load their spinners and fields from answers, so each step
 * waits until the values are shown before typing or clicking. Stored rows are read back as the
 * maps the stub's table lists hold, and are polled with waitFor until an update reaches them.
 */
package com.bravonor.irtpms.irtpmsnair;

import static com.bravonor.irtpms.irtpmsnair.TimetableTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Time table: course schedules, training calendar, VL members, short codes, utilisation, schedule status. */
public class TimetableScheduleTest extends StubTest {

    /**
     * Returns the first row whose field equals value, or null when none does. A row without that
     * field never matches, since value.equals(null) is false.
     */
    static Map<String, String> rowWith(String table, String field, String value) {
        for (Map<String, String> r : server.table(table)) {
            if (value.equals(r.get(field))) {
                return r;
            }
        }
        return null;
    }

    /**
     * Calls equals on the expected item, so a spinner with no selection yields false rather than
     * throwing.
     */
    static boolean shows(Activity a, int spinner, String item) {
        return item.equals(((android.widget.Spinner) a.findViewById(spinner)).getSelectedItem());
    }

    /** Adds a VL member, sees it listed with its details, edits and deletes it. */
    @Test
    public void vlMembers() {
        Activity add = open(clickOpens(hub(), R.id.vlmember_card));
        type(add, R.id.edit_fullname, "T13 Visiting Lecturer");
        choose(add, R.id.spn_gender, "Female");
        type(add, R.id.edit_designation, "Professor");
        type(add, R.id.edit_email, "t13vl@university.example");
        type(add, R.id.edit_contactno, "9830013013");
        type(add, R.id.edit_address, "T13 Campus");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // The row is found by its unique name. Its contact number and address show that every
        // typed field was sent.
        Map<String, String> vl = rowWith("vl_members", "full_name", "T13 Visiting Lecturer");
        assertEquals("9830013013", vl.get("contact_no"));
        assertEquals("T13 Campus", vl.get("address"));

        Activity list = open(shadowOf(add).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        // Tapping a card opens a detail dialog, not an activity.
        row(list, 0).findViewById(R.id.card_view1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("9830013013", ((android.widget.TextView) detail.findViewById(R.id.txtcontact)).getText().toString());

        row(list, 0).findViewById(R.id.edit_swipe_rel).performClick();
        Activity edit = open(shadowOf(list).getNextStartedActivity());
        // The address and the gender spinner fill in separately, so the wait needs both before the
        // designation is changed.
        waitFor(() -> text(edit, R.id.edit_address).equals("T13 Campus")
                && "Female".equals(((android.widget.Spinner) edit.findViewById(R.id.spn_gender)).getSelectedItem()));
        type(edit, R.id.edit_designation, "Dean");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> "Dean".equals(vl.get("designation")));
        // Changing only the designation must keep the other stored fields, such as the contact
        // number.
        assertEquals("9830013013", vl.get("contact_no"));

        // The list holds seed members too, so the delete is checked as one fewer than before, not
        // as zero.
        int members = rows.getAdapter().getCount();
        row(list, 0).findViewById(R.id.delete_swipe_rel).performClick();
        confirm();
        waitFor(() -> rows.getAdapter().getCount() == members - 1);
        waitFor(() -> rowWith("vl_members", "full_name", "T13 Visiting Lecturer") == null);
    }

    /** Lists the year's courses and saves a short code typed into a course's row. */
    @Test
    public void shortCodes() {
        // A course dated inside the year later picked on the screen, so it appears among that
        // year's courses.
        Map<String, String> course = new java.util.HashMap<>();
        course.put("id", "1301");
        course.put("course_code", "T13-SC");
        course.put("cancle_status", "0");
        course.put("from_date", "2027-05-01");
        course.put("to_date", "2027-05-09");
        server.table("courses").add(course);
        Activity codes = open(clickOpens(hub(), R.id.shortcode_card));
        choose(codes, R.id.spn_code, "2027");
        // The save button loads the picked year's courses into the list.
        codes.findViewById(R.id.btn_save).performClick();
        ListView rows = codes.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null);
        int i = 0;
        // Walks the rows until the seeded course code is found, since seed courses may come first.
        while (!"T13-SC".equals(((android.widget.TextView) row(codes, i).findViewById(R.id.txtcourcecode)).getText().toString())) {
            i++;
        }
        ((android.widget.EditText) row(codes, i).findViewById(R.id.shortCodeedt)).setText("T13X");
        waitFor(() -> toasted("Short code saved"));
        waitFor(() -> "T13X".equals(course.get("short_code_name")));
    }

    /** Adds a course schedule from the course and director lists, sees it listed, edits and deletes it. */
    @Test
    public void courseSchedules() {
        // A second course dated today, with a stored schedule for faculty 10 and 1 hour, checks
        // that editing only its topic keeps those values.
        Map<String, String> course = new java.util.HashMap<>();
        course.put("id", "1303");
        course.put("course_code", "T13-CS");
        course.put("cancle_status", "0");
        course.put("program_name", "T13 Kept course");
        course.put("from_date", java.time.LocalDate.now().toString());
        server.table("courses").add(course);
        Map<String, String> kept = new java.util.HashMap<>();
        kept.put("id", "1303");
        kept.put("course_no", "1303");
        kept.put("hours", "1");
        kept.put("module_name", "T13 Kept module");
        kept.put("topic_name", "T13 Kept topic");
        kept.put("faculty_name", "10");
        server.table("course_schedule").add(kept);
        Activity add = open(clickOpens(hub(), R.id.courseschedule_card));
        choose(add, R.id.spn_coursename, "FC-01 - Foundation Course for Probationers");
        type(add, R.id.edit_module, "T13 Module");
        choose(add, R.id.spn_addcoursedirector, "Dr. Meena Iyer");
        choose(add, R.id.spn_hours, "3");
        type(add, R.id.edit_topicname, "T13 Schedule topic");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Map<String, String> cs = rowWith("course_schedule", "topic_name", "T13 Schedule topic");
        // Picking the listed course and director stores their ids, course 1 and faculty 5, not
        // their names.
        assertEquals("1", cs.get("course_no"));
        assertEquals("5", cs.get("faculty_name"));

        Activity list = open(shadowOf(add).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null);
        int i = 0;
        // The list mixes seed and kept schedules, so the new one is found by its topic.
        while (!"T13 Schedule topic".equals(((android.widget.TextView) row(list, i).findViewById(R.id.txttopicname)).getText().toString())) {
            i++;
        }
        assertEquals("Dr. Meena Iyer", ((android.widget.TextView) row(list, i).findViewById(R.id.txtfaculty)).getText().toString());
        // The list shows only the code part of the spinner's code and name text.
        assertEquals("FC-01", ((android.widget.TextView) row(list, i).findViewById(R.id.txtcoursename)).getText().toString());

        row(list, i).findViewById(R.id.edit_swipe_rel).performClick();
        Activity edit = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> text(edit, R.id.edit_module).equals("T13 Module"));
        // The spinners are set from the loaded row one by one, so all three must match before
        // hours and topic are changed.
        waitFor(() -> shows(edit, R.id.spn_coursename, "FC-01 - Foundation Course for Probationers")
                && shows(edit, R.id.spn_addcoursedirector, "Dr. Meena Iyer") && shows(edit, R.id.spn_hours, "3"));
        choose(edit, R.id.spn_hours, "4");
        type(edit, R.id.edit_topicname, "T13 Edited topic");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> "T13 Edited topic".equals(cs.get("topic_name")));
        assertEquals("4", cs.get("hours"));
        // Faculty 5 was never touched on the edit form and must be stored unchanged.
        assertEquals("5", cs.get("faculty_name"));

        // The kept schedule is found by its topic text, not by its index.
        row(list, position(rows, R.id.txttopicname, "T13 Kept topic")).findViewById(R.id.edit_swipe_rel).performClick();
        Activity keep = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> shows(keep, R.id.spn_coursename, "T13-CS - T13 Kept course")
                && shows(keep, R.id.spn_addcoursedirector, "Dr. Neha Kulkarni") && shows(keep, R.id.spn_hours, "1"));
        // Drains queued main-looper work after the spinners show the kept values, before the topic
        // is typed.
        idle();
        type(keep, R.id.edit_topicname, "T13 Kept topic renamed");
        keep.findViewById(R.id.btn_update).performClick();
        waitFor(keep::isFinishing);
        assertEquals("T13 Kept topic renamed", kept.get("topic_name"));
        // The update must send back the kept row's course 1303, faculty 10 and 1 hour as loaded,
        // not other list entries.
        assertEquals("1303 10 1", kept.get("course_no") + " " + kept.get("faculty_name") + " " + kept.get("hours"));

        int schedules = rows.getAdapter().getCount();
        // Row i is still the edited schedule found earlier; deleting it must remove the row
        // holding its module.
        row(list, i).findViewById(R.id.delete_swipe_rel).performClick();
        confirm();
        waitFor(() -> rows.getAdapter().getCount() == schedules - 1);
        waitFor(() -> rowWith("course_schedule", "module_name", "T13 Module") == null);
    }

    /** Adds a course to the calendar, finds it by its dates, edits, cancels, reactivates and deletes it. */
    @Test
    public void trainingCalendar() {
        Activity add = open(clickOpens(hub(), R.id.trainingcalendar_card));
        type(add, R.id.edit_coursecode, "T13-TC");
        choose(add, R.id.spn_coursetitle, "Refresher course");
        type(add, R.id.edit_programnameenglish, "T13 Programme");
        choose(add, R.id.spn_coursedirector, "Dr. Arvind Rao");
        choose(add, R.id.spn_coursechiefdirector, "Dr. Neha Kulkarni");
        type(add, R.id.edit_eligibility, "T13 officers");
        type(add, R.id.edit_duration, "2");
        choose(add, R.id.spn_days, "Weeks");
        type(add, R.id.edit_available, "12");
        // The course runs two weeks. The list search below covers two days inside it, so an
        // overlapping range finds it.
        pickDate(add, R.id.edtfromdate, 2041, 7, 1);
        pickDate(add, R.id.edttodate, 2041, 7, 14);
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Map<String, String> c = rowWith("courses", "course_code", "T13-TC");
        // The picked director and chief director are stored as ids in Designation and ccd.
        assertEquals("6", c.get("Designation"));
        assertEquals("10", c.get("ccd"));

        Activity list = open(shadowOf(add).getNextStartedActivity());
        pickDate(list, R.id.edtfromdate, 2041, 7, 2);
        pickDate(list, R.id.edttodate, 2041, 7, 3);
        ListView rows = list.findViewById(R.id.list);
        // Registers a change observer before clicking search and waits for a change plus one row.
        // A list that already held one row from an earlier search cannot pass the wait before the
        // new answer arrives. The adapter must exist first, or the observer has nothing to attach
        // to.
        Runnable search = () -> {
            waitFor(() -> rows.getAdapter() != null);
            boolean[] refreshed = {false};
            android.database.DataSetObserver seen = new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    refreshed[0] = true;
                }
            };
            rows.getAdapter().registerDataSetObserver(seen);
            list.findViewById(R.id.btn_serach).performClick();
            waitFor(() -> refreshed[0] && rows.getAdapter().getCount() == 1);
            rows.getAdapter().unregisterDataSetObserver(seen);
        };
        search.run();
        assertEquals("2 Weeks", ((android.widget.TextView) row(list, 0).findViewById(R.id.txtduration)).getText().toString());

        row(list, 0).findViewById(R.id.edit_swipe_rel).performClick();
        Activity edit = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> text(edit, R.id.edit_eligibility).equals("T13 officers"));
        // The director must show by name. The other three spinners only need to have left position
        // 0, their first entry, before the update is sent.
        waitFor(() -> "Dr. Arvind Rao".equals(((android.widget.Spinner) edit.findViewById(R.id.spn_coursedirector)).getSelectedItem())
                && ((android.widget.Spinner) edit.findViewById(R.id.spn_coursechiefdirector)).getSelectedItemPosition() > 0
                && ((android.widget.Spinner) edit.findViewById(R.id.spn_days)).getSelectedItemPosition() > 0
                && ((android.widget.Spinner) edit.findViewById(R.id.spn_coursetitle)).getSelectedItemPosition() > 0);
        type(edit, R.id.edit_eligibility, "T13 senior officers");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> "T13 senior officers".equals(c.get("eligibility")));
        // Editing eligibility alone must keep the stored director id.
        assertEquals("6", c.get("Designation"));

        search.run();
        // An active course hides the reactivate button. The cancel button asks for a reason in a
        // dialog.
        assertEquals(android.view.View.GONE, row(list, 0).findViewById(R.id.yes).getVisibility());
        row(list, 0).findViewById(R.id.noyes).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) reason.findViewById(R.id.edit_textnoyes)).setText("T13 no trainees");
        reason.findViewById(R.id.btn_save).performClick();
        reloads(list);
        waitFor(() -> "1".equals(c.get("cancle_status")));
        // The reason typed in the dialog is stored with the cancellation.
        assertEquals("T13 no trainees", c.get("cancel_resion"));

        search.run();
        // Once cancelled, only reactivation is offered, and it sets the status back to 0.
        assertEquals(android.view.View.GONE, row(list, 0).findViewById(R.id.noyes).getVisibility());
        row(list, 0).findViewById(R.id.yes).performClick();
        reloads(list);
        waitFor(() -> "0".equals(c.get("cancle_status")));

        row(list, 0).findViewById(R.id.delete_swipe_rel).performClick();
        confirm();
        waitFor(() -> rows.getAdapter().getCount() == 0);
        waitFor(() -> rowWith("courses", "course_code", "T13-TC") == null);
    }

    /** The schedule status of a course shows its stored schedules with the sessions held on each topic. */
    @Test
    public void scheduleStatus() {
        // A course with one 3-hour schedule for faculty 5 and one session on that topic whose list
        // has two entries.
        Map<String, String> course = new java.util.HashMap<>();
        course.put("id", "1311");
        course.put("course_code", "T13-SS");
        course.put("cancle_status", "0");
        server.table("courses").add(course);
        Map<String, String> cs = new java.util.HashMap<>();
        cs.put("id", "1311");
        cs.put("course_no", "1311");
        cs.put("hours", "3");
        cs.put("module_name", "T13 status module");
        cs.put("topic_name", "T13 status topic");
        cs.put("faculty_name", "5");
        server.table("course_schedule").add(cs);
        session("1311", "1311", "2042-1-5", "[1,2]", "T13 status topic");

        Activity status = open(clickOpens(hub(), R.id.schedulestatus_card));
        choose(status, R.id.spn_coursename, "T13-SS");
        status.findViewById(R.id.btn_print).performClick();
        // This screen's WebView has its own id, webview, unlike the report screens.
        android.webkit.WebView web = status.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The expected row is topic, hours, faculty by name and 2, matching the session's
        // two-entry list.
        assertTrue(html, html.contains("<td>T13 status topic</td><td>3</td><td>Dr. Meena Iyer</td><td>2</td>"));
    }

    /** A course's railway allotments are listed and the utilisation typed into a row is stored and shown again. */
    @Test
    public void utilisation() {
        // One allotment of 5 seats for zone 2 on a course of its own.
        Map<String, String> course = new java.util.HashMap<>();
        course.put("id", "1321");
        course.put("course_code", "T13-UT");
        course.put("cancle_status", "0");
        server.table("courses").add(course);
        Map<String, String> allot = new java.util.HashMap<>();
        allot.put("id", "1321");
        allot.put("course_id", "1321");
        allot.put("zone_id", "2");
        allot.put("allotment", "5");
        server.table("allotments").add(allot);

        Activity util = open(clickOpens(hub(), R.id.utilisation_card));
        ListView rows = util.findViewById(R.id.list);
        // Waits until the first load has ended, either with rows or with the no-data view, before
        // a course is picked.
        waitFor(() -> util.findViewById(R.id.nodatalayout).getVisibility() == android.view.View.VISIBLE || rows.getCount() > 0);
        choose(util, R.id.spn_coursecode, "T13-UT");
        // Submitting loads the picked course's allotments, which must be exactly the seeded one.
        Runnable submit = () -> {
            util.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> rows.getAdapter().getCount() == 1);
        };
        submit.run();
        // Zone 2 shows by name and the allotment as stored.
        assertEquals("Western Railway", ((android.widget.TextView) row(util, 0).findViewById(R.id.txtname)).getText().toString());
        assertEquals("5", ((android.widget.TextView) row(util, 0).findViewById(R.id.txtallotment)).getText().toString());
        ((android.widget.EditText) row(util, 0).findViewById(R.id.txtutilisation)).setText("4");
        // As with short codes, typing into the row sends the value, confirmed by the toast.
        waitFor(() -> toasted("Utilisation updated"));
        waitFor(() -> "4".equals(allot.get("utilisations")));
        // A fresh submit reloads the rows, so the 4 shown comes from the stored allotment.
        submit.run();
        assertEquals("4", ((android.widget.TextView) row(util, 0).findViewById(R.id.txtutilisation)).getText().toString());
    }

    /** A schedule without a course and a calendar entry without a course code are refused, and nothing is stored. */
    @Test
    public void emptyFieldsAreRefused() {
        // Table sizes are taken before the forms open, so anything stored by either refused save
        // would show in the final compare.
        int schedules = server.table("course_schedule").size();
        Activity hub = hub();
        Activity schedule = open(clickOpens(hub, R.id.courseschedule_card));
        // Picks the prompt entry itself so no course is selected, while the typed module makes
        // sure the refusal is for the course.
        choose(schedule, R.id.spn_coursename, "Select Course Name");
        type(schedule, R.id.edit_module, "T13 Refused module");
        schedule.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Select Course Name ", toast());

        int courses = server.table("courses").size();
        Activity calendar = open(clickOpens(hub, R.id.trainingcalendar_card));
        calendar.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter Course Code", toast());
        // Runs queued main-looper work, so a request sent despite the refusal would have reached
        // the stub before the counts are compared.
        idle();
        assertEquals(schedules, server.table("course_schedule").size());
        assertEquals(courses, server.table("courses").size());
    }
}
