/*
 * Drives the time table's faculty leave and tour form, the actual leave list and four monthly
 * reports through their screens, and checks both what they show and the rows the stub server ends
 * up holding. Each test seeds what it needs straight into the stub's tables, using ids in the 14xx
 * range and texts starting with T14 so they stand apart from the seed data. The waits lean on
 * waitFor from the base class, which treats a NullPointerException as not yet. A condition can
 * therefore touch an adapter or a map that the answer has not set yet.
 */
package com.bravonor.irtpms.irtpmsnair;

import static com.bravonor.irtpms.irtpmsnair.TimetableTest.*;
import static com.bravonor.irtpms.irtpmsnair.TimetableScheduleTest.rowWith;
import static com.bravonor.irtpms.irtpmsnair.TimetableScheduleTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.timetablemanagment.TimemanagmentActivity;

import org.junit.Test;

import java.util.Map;

/** Time table: faculty leave and tour, actual leave, log and engagement reports. */
public class TimetableReportTest extends StubTest {

    /**
     * True once the spinner holds more than one item, that is, at least one loaded entry after its
     * first item.
     */
    static boolean loaded(Activity a, int spinner) {
        return ((android.widget.Spinner) a.findViewById(spinner)).getAdapter().getCount() > 1;
    }

    static String shown(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Adds a faculty's tour, finds it listed by its dates, edits it after another faculty and type were picked, edits it again from its loaded dates, and deletes it. */
    @Test
    public void facultyLeaveAndTour() {
        // The add form saves and then opens the list screen, so the started intent below is the
        // list, not the form.
        Activity add = open(clickOpens(hub(), R.id.facultyleave_card));
        choose(add, R.id.spn_facultyname, "Dr. Meena Iyer");
        choose(add, R.id.spn_typeleave, "Tour");
        pickDate(add, R.id.edtfromdate, 2037, 6, 5);
        pickDate(add, R.id.edttodate, 2037, 6, 7);
        // Both ends count: the fifth to the seventh gives 7 - 5 + 1 = 3 days.
        assertEquals("3", text(add, R.id.edit_days));
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // The form shows dates as dd-MM-yyyy, but the stored row keeps them as year-month-day with
        // no zero padding, so it is looked up by that form.
        Map<String, String> tour = rowWith("faculty_leaves", "from_date", "2037-6-5");
        assertEquals("5", tour.get("f_id"));
        assertEquals("2", tour.get("tt_leave_type"));

        Activity list = open(shadowOf(add).getNextStartedActivity());
        // The search covers the whole month, so the one tour stored in the seed-free year is the
        // only row.
        pickDate(list, R.id.edtfromdate, 2037, 6, 1);
        pickDate(list, R.id.edttodate, 2037, 6, 30);
        list.findViewById(R.id.btn_serach).performClick();
        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("Dr. Meena Iyer", shown(row(list, 0), R.id.txtname));
        assertEquals("Tour", shown(row(list, 0), R.id.txttype));
        assertEquals("3", shown(row(list, 0), R.id.txtdays));

        // Picks another faculty and type on a fresh form and cancels it, so the edit below proves
        // those picks did not leak into the stored tour.
        Activity other = open(clickOpens(list, R.id.generalarrow));
        choose(other, R.id.spn_facultyname, "Dr. Suresh Kumar Menon");
        choose(other, R.id.spn_typeleave, "Leave");
        other.findViewById(R.id.btn_cancel).performClick();

        row(list, 0).findViewById(R.id.edit_swipe_rel).performClick();
        Activity edit = open(shadowOf(list).getNextStartedActivity());
        // The edit form fills its days and both spinners from the answers, so all three must be
        // shown before new dates are picked.
        waitFor(() -> text(edit, R.id.edit_days).equals("3") && shows(edit, R.id.spn_facultyname, "Dr. Meena Iyer")
                && shows(edit, R.id.spn_typeleave, "Tour"));
        pickDate(edit, R.id.edtfromdate, 2037, 6, 8);
        pickDate(edit, R.id.edttodate, 2037, 6, 9);
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        // tour is the map the stub's table list returned, and the wait polls it until the update
        // lands.
        waitFor(() -> "2037-6-8".equals(tour.get("from_date")));
        assertEquals("2", tour.get("days"));
        // Only the dates changed, so faculty 5 and type 2 must survive the update unchanged.
        assertEquals("5 2", tour.get("f_id") + " " + tour.get("tt_leave_type"));

        row(list, 0).findViewById(R.id.edit_swipe_rel).performClick();
        Activity retype = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> text(retype, R.id.edit_days).equals("2") && shows(retype, R.id.spn_facultyname, "Dr. Meena Iyer"));
        choose(retype, R.id.spn_typeleave, "Training");
        // The from date loaded from the stored row comes back padded as 08-06-2037. Picking only
        // the to date (the tenth) gives 10 - 8 + 1 = 3 days.
        assertEquals("08-06-2037", text(retype, R.id.edtfromdate));
        pickDate(retype, R.id.edttodate, 2037, 6, 10);
        assertEquals("3", text(retype, R.id.edit_days));
        retype.findViewById(R.id.btn_update).performClick();
        waitFor(retype::isFinishing);
        assertEquals("3", tour.get("tt_leave_type"));
        assertEquals("2037-6-8 2037-6-10 3", tour.get("from_date") + " " + tour.get("to_date") + " " + tour.get("days"));

        row(list, 0).findViewById(R.id.edit_swipe_rel).performClick();
        // Leaving an edit form with back must not leave the next add form, opened from the hub, in
        // edit mode: its save button stays visible.
        open(shadowOf(list).getNextStartedActivity()).onBackPressed();
        assertEquals(android.view.View.VISIBLE, open(clickOpens(open(new Intent(list, TimemanagmentActivity.class)), R.id.facultyleave_card)).findViewById(R.id.btn_save).getVisibility());

        row(list, 0).findViewById(R.id.delete_swipe_rel).performClick();
        confirm();
        waitFor(() -> rows.getAdapter().getCount() == 0);
        assertEquals(null, stored("faculty_leaves", tour.get("id")));
    }

    /**
     * Seeds one single-day leave for faculty 6, with leave type 2 and the given status code,
     * straight into the stub's leaves table.
     */
    static void leave(String id, String from, String status, String reason) {
        Map<String, String> r = new java.util.HashMap<>();
        r.put("id", id);
        r.put("faculty_id", "6");
        r.put("leave_type", "2");
        r.put("from_date", from);
        r.put("to_date", from);
        r.put("days", "1");
        r.put("reason", reason);
        r.put("l_status", status);
        server.table("leaves").add(r);
    }

    /** Only the approved leaves within the picked dates are listed; a row opens its detail. */
    @Test
    public void actualLeaveByDates() {
        // Three leaves: an approved one and a status-1 one inside the searched month, and an
        // approved one a month later. Only the first may be listed.
        leave("1401", "2038-03-10", "3", "T14 approved");
        leave("1402", "2038-03-11", "1", "T14 forwarded");
        leave("1403", "2038-04-10", "3", "T14 later");
        Activity actual = open(clickOpens(hub(), R.id.actualleave_card));
        pickDate(actual, R.id.edtfromdate, 2038, 3, 1);
        pickDate(actual, R.id.edttodate, 2038, 3, 31);
        actual.findViewById(R.id.btn_serach).performClick();
        ListView rows = actual.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // The row shows type 2 and status 3 by name, not by code.
        assertEquals("Earned Leave", shown(row(actual, 0), R.id.txttype));
        assertEquals("Approved", shown(row(actual, 0), R.id.txtstatus));
        row(actual, 0).findViewById(R.id.clickedlayout).performClick();
        // Clicking a row opens a dialog rather than an activity, so it is read from the latest
        // dialog.
        android.app.Dialog detail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("T14 approved", ((TextView) detail.findViewById(R.id.txtreason)).getText().toString());
        assertEquals("Dr. Arvind Rao", ((TextView) detail.findViewById(R.id.txtname)).getText().toString());
    }

    /**
     * Opens a report card from the given hub and picks the whole of one month, the range the
     * seeded sessions are checked against.
     */
    static Activity dated(Activity hub, int card) {
        Activity a = open(clickOpens(hub, card));
        pickDate(a, R.id.edtfromdate, 2039, 5, 1);
        pickDate(a, R.id.edttodate, 2039, 5, 31);
        return a;
    }

    /**
     * Waits until the report has been loaded into the WebView as data, then returns that HTML.
     */
    static String webPage(Activity a) {
        android.webkit.WebView web = a.findViewById(R.id.webView1);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Buttons that open their report in another activity: waits for that start and fetches the
     * page its intent names.
     */
    static String linkPage(Activity a, int button) throws Exception {
        a.findViewById(button).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return page(shadowOf(a).getNextStartedActivity());
    }

    /** The four reports count the sessions stored in the picked month, by faculty, course and programme. */
    @Test
    public void logAndEngagementReports() throws Exception {
        // The course runs within the picked month. Its programme name and dates must appear in the
        // course-wise and programme rows.
        Map<String, String> course = new java.util.HashMap<>();
        course.put("id", "1411");
        course.put("course_code", "T14-LOG");
        course.put("cancle_status", "0");
        course.put("program_name", "T14 Programme");
        course.put("ccd", "6");
        course.put("from_date", "2039-05-02");
        course.put("to_date", "2039-05-20");
        server.table("courses").add(course);
        // One May session and one June session for faculty 6, plus a May session for faculty 10 on
        // another course. The counts of 2 below can only come from the May session's two-entry
        // list.
        session("1412", "1411", "2039-5-3", "[1, 2]", "T14 logged topic").put("facuilty_id", "[6]");
        session("1413", "1411", "2039-6-3", "[3]", "T14 June topic").put("facuilty_id", "[6]");
        session("1414", "1", "2039-5-4", "[4]", "T14 Neha topic").put("facuilty_id", "[10]");

        Activity hub = hub();
        Activity log = dated(hub, R.id.facultylog_card);
        choose(log, R.id.spn_facultyname, "Dr. Arvind Rao");
        log.findViewById(R.id.btn_print).performClick();
        String html = webPage(log);
        assertTrue(html, html.contains("T14 logged topic") && !html.contains("T14 June topic"));
        Activity other = dated(hub, R.id.facultylog_card);
        choose(other, R.id.spn_facultyname, "Dr. Suresh Kumar Menon");
        other.findViewById(R.id.btn_print).performClick();
        html = webPage(other);
        // Faculty 6's session must not appear for the other faculty, whose log is empty.
        assertTrue(html, html.contains("No record found") && !html.contains("T14 Neha topic"));

        html = linkPage(dated(hub, R.id.coursewise_card), R.id.btn_view);
        assertTrue(html, html.contains("<td>T14-LOG</td><td>T14 Programme</td><td>2039-05-02</td><td>2039-05-20</td><td>2</td>"));

        Activity programme = dated(hub, R.id.programtitle_card);
        programme.findViewById(R.id.btn_print).performClick();
        html = webPage(programme);
        assertTrue(html, html.contains("<td>T14 Programme</td><td>T14-LOG</td><td>0</td><td>2</td>"));

        Activity engagement = dated(hub, R.id.facultyengagement_card);
        // The print and Word buttons must open pages carrying the same count.
        for (int button : new int[]{R.id.btn_print, R.id.btn_word}) {
            html = linkPage(engagement, button);
            // (?s) lets .* span line breaks. [^<]* skips the one cell between the name and the
            // count.
            assertTrue(html, html.matches("(?s).*Arvind Rao</td><td>[^<]*</td><td>2</td>.*"));
        }
    }

    /** The leave/tour form asks for its fields in order and sends nothing; a log needs a faculty. */
    @Test
    public void emptyFieldsAreRefused() {
        Activity hub = hub();
        Activity add = open(clickOpens(hub, R.id.facultyleave_card));
        int before = server.table("faculty_leaves").size();
        // Waits until both spinners hold entries, so the refusals below come from the form's
        // checks and not from empty lists.
        waitFor(() -> loaded(add, R.id.spn_typeleave) && loaded(add, R.id.spn_facultyname));
        add.findViewById(R.id.btn_save).performClick();
        // Checks run in order: each click is refused for the first empty field only, so each pick
        // moves the message on by one.
        assertEquals("Please Select Faculty Name ", toast());
        choose(add, R.id.spn_facultyname, "Dr. Meena Iyer");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Select Type of Leave ", toast());
        choose(add, R.id.spn_typeleave, "Leave");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter From Date", toast());
        // Runs any queued main-looper work before counting, so a request sent late would show up
        // in the table size.
        idle();
        assertEquals(before, server.table("faculty_leaves").size());

        // A log asked for with dates but no faculty is refused before anything is loaded.
        Activity log = dated(hub, R.id.facultylog_card);
        log.findViewById(R.id.btn_print).performClick();
        assertEquals("Please Select Faculty Name ", toast());
    }
}
