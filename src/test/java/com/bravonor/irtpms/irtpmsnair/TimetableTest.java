/*
 * Robolectric tests that drive the time table screens against the stub server. Each test seeds
 * rows into the server's tables, signs in, opens the hub, clicks through widgets, and then polls
 * with waitFor until the stored rows or the on-screen list change. The helpers wrap the common
 * gestures: pickDate fills a DatePickerDialog, choose and tick wait for spinner or dialog lists
 * that load asynchronously, reloads checks that a screen restarted itself, and page fetches the
 * HTML a report link points at. Rows made by session are the same map objects added to the server
 * table, and the tests poll them to see the server's updates.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.bravonor.irtpms.irtpmsnair.timetablemanagment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Time table: the hub's cards, changes, add and edit, yearly status, print and view. */
public class TimetableTest extends StubTest {

    /** Signs in as the time table user and opens the hub. */
    static Activity hub() {
        // The dashboard is opened first, and the time table card's intent is then launched from
        // it.
        Activity dash = open(signIn("timetable", "timetable@123"));
        return open(clickOpens(dash, R.id.timetablecard));
    }

    /**
     * Opens the date dialog from the view's click, sets the date and presses OK. The month is
     * one-based here.
     */
    static void pickDate(Activity a, int viewId, int y, int m, int d) {
        a.findViewById(viewId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so pickDate(a, id, 2031, 1, 14) calls updateDate(2031,
        // 0, 14).
        dialog.updateDate(y, m - 1, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener run on the main looper before the caller reads or submits the
        // field.
        idle();
    }

    static void idle() {
        // Robolectric's paused main looper only runs queued tasks when asked; idle() runs every
        // task due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the spinner item with the given text once the list has arrived. */
    static void choose(Activity a, int viewId, String item) {
        Spinner s = a.findViewById(viewId);
        // The spinner's adapter fills only after the server answers, so the lookup is polled
        // rather than done once.
        waitFor(() -> position(s, item) >= 0);
        s.setSelection(position(s, item));
        // Idling lets the spinner's selection listener run, which can start dependent loads such
        // as a second spinner's list.
        idle();
    }

    /**
     * Linear search that compares each adapter item with equals on the text. It returns -1 when
     * the item is absent or the adapter is empty, and items that are not equal Strings never
     * match.
     */
    static int position(Spinner s, String item) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (item.equals(s.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Ticks the items at the positions in a multi-select spinner's dialog, once its list has arrived. */
    static void tick(Activity a, int viewId, int... positions) {
        // A one-element array lets the lambda keep the dialog from its last successful poll,
        // because a captured local cannot be reassigned.
        AlertDialog[] d = new AlertDialog[1];
        waitFor(() -> {
            // Every poll opens the dialog again. A dialog whose list is still empty is dismissed,
            // so the next poll opens a fresh one, and only the loaded dialog is left open.
            a.findViewById(viewId).performClick();
            d[0] = (AlertDialog) ShadowDialog.getLatestDialog();
            boolean loaded = d[0].getListView().getAdapter().getCount() > 0;
            if (!loaded) {
                d[0].dismiss();
            }
            return loaded;
        });
        for (int p : positions) {
            // Each position is clicked as if on its row, with a null view and the position as id.
            // tick(add, R.id.spn_faculty, 2, 3) clicks the third and fourth rows.
            d[0].getListView().performItemClick(null, p, p);
        }
        // The dialog is closed only after all clicks; idling then runs anything posted by the
        // dismissal.
        d[0].dismiss();
        idle();
    }

    /**
     * Returns the first timetable row whose topic_name matches, or null if there is none. The
     * tests give each topic a distinct "T12 ..." text so the first match is the intended row.
     */
    static Map<String, String> withTopic(String topic) {
        for (Map<String, String> r : server.table("timetable")) {
            if (topic.equals(r.get("topic_name"))) {
                return r;
            }
        }
        return null;
    }

    static String toast() {
        // getLatestToast is null when no toast was shown, so this throws in that case; toasted
        // checks for that first.
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * Builds a fresh row view from the adapter instead of taking the on-screen child, so a row can
     * be read or clicked without a layout pass.
     */
    static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.list);
        return list.getAdapter().getView(i, null, list);
    }

    /** Waits for the screen to start itself again, as it does to reload its list once a change is stored, and returns that start. */
    static Intent reloads(Activity a) {
        // peek leaves the intent queued and getNext then consumes it, so a later reloads call
        // waits for a new start.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(a.getClass().getName(), again.getComponent().getClassName());
        return again;
    }

    static boolean toasted(String text) {
        // The null check comes first because toast() would throw when no toast exists.
        return ShadowToast.getLatestToast() != null && text.equals(toast());
    }

    /**
     * The latest dialog must be a support AlertDialog, or the cast fails.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Finds a row of the named table by its "id" column. It returns null once the row is deleted,
     * which the delete tests wait for.
     */
    static Map<String, String> stored(String table, String id) {
        for (Map<String, String> r : server.table(table)) {
            if (id.equals(r.get("id"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * Adds a timetable row with faculty "[5]", class 1 and both status flags at "0", and returns
     * the same map so tests can watch its fields change. Dates use the unpadded form, as in
     * "2031-1-15".
     */
    static Map<String, String> session(String id, String course, String date, String session, String topic) {
        Map<String, String> r = new HashMap<>();
        r.put("id", id);
        r.put("course_code", course);
        r.put("date", date);
        r.put("session", session);
        r.put("facuilty_id", "[5]");
        r.put("class_id", "1");
        r.put("topic_name", topic);
        r.put("holiday_status", "0");
        r.put("note_status", "0");
        server.table("timetable").add(r);
        return r;
    }

    /** The page a report link points at, fetched from the stub. */
    static String page(Intent view) throws Exception {
        String link = view.getData().toString();
        // The part of the link from "report/" on is appended to the server's base URL, so the page
        // is fetched from the stub whatever host the link names. A link without "report/" makes
        // indexOf return -1, and substring then throws.
        try (InputStream in = new URL(server.baseUrl() + link.substring(link.indexOf("report/"))).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void hubCardsOpenTheirScreens() {
        Activity hub = hub();
        // cards and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] cards = {R.id.timetablechange_card, R.id.yearlystatus_card, R.id.timetableadd_card, R.id.timetableview_card, R.id.timetablenext_card,
                R.id.courseschedule_card, R.id.trainingcalendar_card, R.id.vlmember_card, R.id.shortcode_card,
                R.id.utilisation_card, R.id.schedulestatus_card, R.id.facultyleave_card, R.id.actualleave_card,
                R.id.facultylog_card, R.id.coursewise_card, R.id.programtitle_card, R.id.facultyengagement_card,
                R.id.reports_card};
        Class<?>[] screens = {TimetablechangeActivity.class, YearlytimetablestatusActivity.class, Timetabledataaddactivty.class, TimetablegenerateActivity.class,
                TimetablenextActivity.class, CoursescheduleAcivity.class, TrainingcalendarActivity.class,
                VLmemberActivity.class, ShortcodeentryAcivity.class, UtilisationActivity.class,
                SchedulestatusActivity.class, LeaveTourManagement.class, ActualleavelistActivity.class,
                FacultylogreportsActivity.class, CoursewiseAcivity.class, ProgramtitleActivity.class,
                FacultyengagementActivity.class, ReportsaAcivity.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), clickOpens(hub, cards[i]).getComponent().getClassName());
        }
        // These two screens are also launched through open, beyond checking the intents that start
        // them.
        open(new Intent(hub, TimetablenextActivity.class));
        open(new Intent(hub, ReportsaAcivity.class));
    }

    /** Lists by dates and course, flips holiday and note, moves the course's sessions to another class. */
    @Test
    public void changesListAndStatus() {
        // The course's id 1201 equals the first session's course_code, while the second session
        // has course_code "1". Filtering 14–16 January by TT-1201 therefore keeps one of the two
        // sessions on 2031-1-15.
        Map<String, String> course = new HashMap<>();
        course.put("id", "1201");
        course.put("course_code", "TT-1201");
        course.put("from_date", "2031-01-01");
        course.put("to_date", "2031-01-31");
        course.put("cancle_status", "0");
        server.table("courses").add(course);
        Map<String, String> a = session("1201", "1201", "2031-1-15", "[1]", "T12 first");
        session("1202", "1", "2031-1-15", "[2]", "T12 other course");

        Activity change = open(clickOpens(hub(), R.id.timetablechange_card));
        pickDate(change, R.id.edtfromdate, 2031, 1, 14);
        pickDate(change, R.id.edttodate, 2031, 1, 16);
        choose(change, R.id.spn_coursecode, "TT-1201");
        change.findViewById(R.id.btn_serach).performClick();
        ListView list = change.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // An exact count of 1 proves the course filter dropped the other session in the same date
        // range.
        assertEquals(1, list.getAdapter().getCount());

        View r = row(change, 0);
        assertEquals("TT-1201", ((android.widget.TextView) r.findViewById(R.id.txtcourse)).getText().toString());
        // The hidden yesholiday marker is the starting state for a row with holiday_status "0".
        assertEquals(View.GONE, r.findViewById(R.id.yesholiday).getVisibility());
        r.findViewById(R.id.noyesholiday).performClick();
        Intent again = reloads(change);
        // Android hands a SINGLE_TOP start of the screen on top to that screen, and builds a new one otherwise.
        Activity shown = (again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0 ? open(again) : change;
        // Robolectric only records started intents, so a single-top start is delivered to the
        // existing screen by hand.
        if (shown == change) new android.app.Instrumentation().callActivityOnNewIntent(change, again);
        // The poll reads the map returned by session, so it depends on the server updating that
        // row in place.
        waitFor(() -> "1".equals(a.get("holiday_status")));
        waitFor(() -> ((ListView) shown.findViewById(R.id.list)).getAdapter().getCount() == 1 && row(shown, 0).findViewById(R.id.yesholiday).getVisibility() == View.VISIBLE);
        row(change, 0).findViewById(R.id.noyesnote).performClick();
        // Flipping the note restarts the screen too; the restart is consumed so later reloads
        // calls see only newer starts.
        reloads(change);
        waitFor(() -> "1".equals(a.get("note_status")));

        // Moving the course's sessions needs both a class and a course code before update.
        choose(change, R.id.spn_courseclass, "Seminar Room");
        choose(change, R.id.spn_coursecode1, "TT-1201");
        change.findViewById(R.id.btn_update).performClick();
        // The dialog shown right after update is treated as the progress dialog; waiting for it to
        // close ends the request.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        waitFor(() -> "3".equals(a.get("class_id")));
    }

    /** Swaps two checked sessions, deletes one by its swipe and the checked ones at once. */
    @Test
    public void changesTransferAndDelete() {
        // Three sessions of course 1 over 10–11 February, so a search with no course over those
        // days lists all three.
        Map<String, String> a = session("1211", "1", "2032-2-10", "[1]", "T12 swap a");
        Map<String, String> b = session("1212", "1", "2032-2-11", "[2]", "T12 swap b");
        session("1213", "1", "2032-2-11", "[3]", "T12 swap c");

        Activity change = open(clickOpens(hub(), R.id.timetablechange_card));
        pickDate(change, R.id.edtfromdate, 2032, 2, 10);
        pickDate(change, R.id.edttodate, 2032, 2, 11);
        change.findViewById(R.id.btn_serach).performClick();
        ListView list = change.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());

        // Rows 1 and 2 are ticked, and btn_Double swaps them.
        row(change, 1).findViewById(R.id.chkitem).performClick();
        row(change, 2).findViewById(R.id.chkitem).performClick();
        change.findViewById(R.id.btn_Double).performClick();
        reloads(change);
        // After the swap, a takes session "[2]" and b takes a's date, 2032-2-10.
        waitFor(() -> "[2]".equals(a.get("session")));
        assertEquals("2032-2-10", b.get("date"));

        // The swipe delete asks for confirmation and then shrinks the same list from three rows to
        // two, without a restart.
        row(change, 0).findViewById(R.id.delete_swipe_rel).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(null, stored("timetable", "1213"));

        // btn_delete removes every ticked row at once. The rows ticked before the swap are
        // expected to be 1211 and 1212.
        change.findViewById(R.id.btn_delete).performClick();
        confirm();
        reloads(change);
        waitFor(() -> stored("timetable", "1211") == null && stored("timetable", "1212") == null);
    }

    @Test
    public void addAndEditAChange() {
        Activity change = open(clickOpens(hub(), R.id.timetablechange_card));
        Activity add = open(clickOpens(change, R.id.btn_add));
        pickDate(add, R.id.edit_date, 2033, 3, 5);
        choose(add, R.id.spn_coursecode, "FC-01");
        choose(add, R.id.spn_room, "Lecture Hall 2");
        // Session is ticked at position 0, and faculty at positions 2 and 3; the stored row is
        // checked for session "[1]".
        tick(add, R.id.spn_session, 0);
        tick(add, R.id.spn_faculty, 2, 3);
        tick(add, R.id.spn_vl, 0);
        type(add, R.id.edit_topicname, "T12 added topic");
        add.findViewById(R.id.btn_addtimetable).performClick();
        // Adding from the change screen finishes the add screen instead of starting another,
        // unlike the hub's add.
        waitFor(add::isFinishing);
        waitFor(() -> withTopic("T12 added topic") != null);
        Map<String, String> r = withTopic("T12 added topic");
        // The picked 2033, 3, 5 is stored unpadded as "2033-3-5".
        assertEquals("2033-3-5", r.get("date"));
        assertEquals("[1]", r.get("session"));
        assertEquals("2", r.get("class_id"));

        pickDate(change, R.id.edtfromdate, 2033, 3, 5);
        pickDate(change, R.id.edttodate, 2033, 3, 5);
        change.findViewById(R.id.btn_serach).performClick();
        ListView list = change.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        row(change, 0).findViewById(R.id.edit_swipe_rel).performClick();
        Activity edit = open(shadowOf(change).getNextStartedActivity());
        // The edit screen loads the row asynchronously, so the topic field is polled before any
        // ticks are changed.
        waitFor(() -> text(edit, R.id.edit_topicname).equals("T12 added topic"));
        tick(edit, R.id.spn_session, 1);
        tick(edit, R.id.spn_vl, 0);
        type(edit, R.id.edit_topicname, "T12 edited topic");
        // idleFor also runs tasks delayed up to five seconds, which the faculty spinner's text may
        // rely on before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // The faculty spinner is expected to show the names of the faculty ticked at add time,
        // joined by ", ".
        assertEquals("Dr. Arvind Rao, Dr. Neha Kulkarni", ((Spinner) edit.findViewById(R.id.spn_faculty)).getSelectedItem());
        edit.findViewById(R.id.btn_updatetimetable).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> "T12 edited topic".equals(r.get("topic_name")));
        assertEquals("[2]", r.get("session"));
        assertEquals("[6, 10]", r.get("facuilty_id"));
    }

    /** The hub's "Add Time Table" adds a change with the faculty ticked in its dialog; it is stored and the change screen opens. */
    @Test
    public void addFromTheHub() {
        Activity hub = hub();
        Activity add = open(clickOpens(hub, R.id.timetableadd_card));
        pickDate(add, R.id.edit_date, 2033, 4, 7);
        choose(add, R.id.spn_coursecode, "FC-01");
        choose(add, R.id.spn_room, "Lecture Hall 2");
        tick(add, R.id.spn_session, 0);
        tick(add, R.id.spn_vl, 0);
        // Here the faculty picker is a dialog holding list_skill with row checkboxes, not the
        // multi-choice list tick drives, so the first row's box is checked directly.
        add.findViewById(R.id.spn_faculty).performClick();
        ListView faculty = ShadowDialog.getLatestDialog().findViewById(R.id.list_skill);
        waitFor(() -> faculty.getAdapter().getCount() > 0);
        ((android.widget.CheckBox) faculty.getAdapter().getView(0, null, faculty).findViewById(R.id.checkbox)).setChecked(true);
        ShadowDialog.getLatestDialog().dismiss();
        type(add, R.id.edit_topicname, "T12 hub topic");
        add.findViewById(R.id.btn_addtimetable).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // After storing, this add screen starts the change screen instead of finishing.
        assertEquals(TimetablechangeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> r = withTopic("T12 hub topic");
        assertEquals("2033-4-7", r.get("date"));
        assertEquals("[1]", r.get("session"));
        assertEquals("2", r.get("class_id"));
        // The expected value is the first faculty item's id in brackets; an id of 5 would give
        // "[5]".
        assertEquals("[" + ((com.bravonor.irtpms.irtpmsnair.model.FacultytimetableModel.DataArray) faculty.getAdapter().getItem(0)).getId() + "]",
                r.get("facuilty_id"));

        // An entry without a VL member is stored with an empty vl_id.
        Activity noVl = open(clickOpens(hub, R.id.timetableadd_card));
        pickDate(noVl, R.id.edit_date, 2033, 4, 8);
        choose(noVl, R.id.spn_coursecode, "FC-01");
        choose(noVl, R.id.spn_room, "Lecture Hall 2");
        tick(noVl, R.id.spn_session, 0);
        type(noVl, R.id.edit_topicname, "T12 hub topic without VL");
        noVl.findViewById(R.id.btn_addtimetable).performClick();
        waitFor(() -> shadowOf(noVl).peekNextStartedActivity() != null);
        assertEquals("", withTopic("T12 hub topic without VL").get("vl_id"));
    }

    /** The week's detail approves it and hands it on to the change and print screens; a week is deleted. */
    @Test
    public void yearlyStatus() {
        // An unapproved week (apprive_timetable "0") gives the detail's approve control something
        // to change.
        Map<String, String> week = new HashMap<>();
        week.put("id", "1221");
        week.put("weekno", "91");
        week.put("start_date", "2034-01-02");
        week.put("end_date", "2034-01-08");
        week.put("apprive_timetable", "0");
        server.table("timetable_weeks").add(week);

        Activity yearly = open(clickOpens(hub(), R.id.yearlystatus_card));
        ListView list = yearly.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Clicking a row's clickedlayout opens the week's detail dialog.
        row(yearly, 0).findViewById(R.id.clickedlayout).performClick();
        android.app.Dialog detail = ShadowDialog.getLatestDialog();
        // Approving restarts the yearly screen and closes the dialog.
        detail.findViewById(R.id.noyes).performClick();
        reloads(yearly);
        assertTrue(!detail.isShowing());
        waitFor(() -> "1".equals(week.get("apprive_timetable")));
        // The print button is clicked on the detail dialog's views after it has closed. The print
        // intent carries the week's start_date as fromdate.
        detail.findViewById(R.id.btn_print).performClick();
        Intent print = shadowOf(yearly).getNextStartedActivity();
        assertEquals("2034-01-02", print.getStringExtra("fromdate"));

        row(yearly, 0).findViewById(R.id.edit_swipe_rel).performClick();
        // The edit swipe opens the change screen with its dates taken from the week, so the
        // to-date shows end_date.
        Activity change = open(shadowOf(yearly).getNextStartedActivity());
        assertEquals("2034-01-08", text(change, R.id.edttodate));
        Activity add = open(clickOpens(change, R.id.btn_add));
        assertEquals(View.VISIBLE, add.findViewById(R.id.btn_addtimetable).getVisibility());

        // Other weeks may already be listed, so the count is taken before the delete and one fewer
        // is expected after it.
        int weeks = list.getAdapter().getCount();
        row(yearly, 0).findViewById(R.id.delete_swipe_rel).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getCount() == weeks - 1);
        waitFor(() -> stored("timetable_weeks", "1221") == null);
    }

    /** Each print and Word link of a week opens a page the stub renders from that week's sessions. */
    @Test
    public void printLinks() throws Exception {
        session("1231", "1", "2035-4-3", "[1]", "T12 printed topic");
        // The print screen is started directly with padded dates. The session's unpadded date
        // 2035-4-3 lies inside 1–7 April.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TimetableprintAcivity.class)
                .putExtra("fromdate", "2035-04-01").putExtra("todate", "2035-04-07");
        Activity print = open(in);
        // buttons and shows are paired by index. The first three pages are expected to list the
        // session's topic, and the rest the engagement headings.
        int[] buttons = {R.id.btn_printtimetable, R.id.btn_printfaculty, R.id.btn_printexport, R.id.btn_facultyEngagement,
                R.id.btn_printfacultyexport, R.id.btn_printvl, R.id.btn_printvlexport};
        String[] shows = {"T12 printed topic", "T12 printed topic", "T12 printed topic", "Faculty engagement",
                "Faculty engagement", "Visiting lecturer engagement", "Visiting lecturer engagement"};
        for (int i = 0; i < buttons.length; i++) {
            print.findViewById(buttons[i]).performClick();
            // Each click starts one view intent. page consumes it, so the next iteration waits for
            // a fresh one.
            waitFor(() -> shadowOf(print).peekNextStartedActivity() != null);
            String html = page(shadowOf(print).getNextStartedActivity());
            assertTrue(html, html.contains(shows[i]));
        }
    }

    /** The view's time table and faculty links open the stub's pages of the picked dates. */
    @Test
    public void viewLinks() throws Exception {
        session("1241", "1", "2036-5-6", "[1]", "T12 viewed topic");
        session("1242", "1", "2036-6-9", "[1]", "T12 later topic");
        // Building through an ActivityController lets the test recreate the screen later.
        ActivityController<TimetablegenerateActivity> screen = Robolectric.buildActivity(TimetablegenerateActivity.class,
                clickOpens(hub(), R.id.timetableview_card)).setup();
        pickDate(screen.get(), R.id.edtfromdate, 2036, 5, 6);
        pickDate(screen.get(), R.id.edttodate, 2036, 5, 6);
        // a rotation recreates the screen; the dates it shows are still the ones sent
        Activity view = screen.recreate().get();
        view.findViewById(R.id.btn_generate).performClick();
        waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
        String html = page(shadowOf(view).getNextStartedActivity());
        // With both dates on 6 May, only session 1241 falls in range; 1242, on 9 June, must be
        // absent.
        assertTrue(html.contains("T12 viewed topic") && !html.contains("T12 later topic"));
        view.findViewById(R.id.btn_faculty).performClick();
        waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
        // The faculty page is expected to name the faculty of the seeded sessions.
        assertTrue(page(shadowOf(view).getNextStartedActivity()).contains("Meena Iyer"));
    }

    /** A search without dates and an entry without a topic are refused, and nothing is stored. */
    @Test
    public void emptyFieldsAreRefused() {
        Activity change = open(clickOpens(hub(), R.id.timetablechange_card));
        // With no dates picked, the search is refused with the from-date message first.
        change.findViewById(R.id.btn_serach).performClick();
        assertEquals("Please Enter From Date", toast());
        choose(change, R.id.spn_courseclass, "Seminar Room");
        // A class without a course code is refused before any request.
        change.findViewById(R.id.btn_update).performClick();
        assertEquals("Please Select Course Code", toast());
        // The timetable row count taken here is compared after the refused add.
        int before = server.table("timetable").size();
        Activity add = open(clickOpens(change, R.id.btn_add));
        pickDate(add, R.id.edit_date, 2033, 3, 6);
        add.findViewById(R.id.btn_addtimetable).performClick();
        assertEquals("Please Enter Topic Name", toast());
        // Idling lets any posted work run before checking that nothing was stored.
        idle();
        assertEquals(before, server.table("timetable").size());
    }
}
