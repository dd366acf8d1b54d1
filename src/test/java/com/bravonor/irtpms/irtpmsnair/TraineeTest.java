/*
 * Robolectric tests of the trainee cell screens against the stub server, using HostelTest's static
 * helpers for spinner picks, row lookups, stored-row queries and confirmation. Each test seeds
 * trainees of course RC-12 through trainee(), drives one screen, and then checks the server's
 * tables, a toast, or the HTML of a report link fetched by page. Stored rows are polled with
 * waitFor because the screens write them asynchronously. Each test uses its own trainee ids and
 * name suffixes, so lookups by name or id find that test's rows.
 */
package com.bravonor.irtpms.irtpmsnair;

import static com.bravonor.irtpms.irtpmsnair.HostelTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.bravonor.irtpms.irtpmsnair.traineemanagement.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class TraineeTest extends StubTest {

    /**
     * Signs in as the trainee cell user, opens the dashboard and follows its trainee card.
     */
    private static TraineeActivity menu() {
        return open(clickOpens(open(signIn("traineecell", "traineecell@123")), R.id.tranieecard));
    }

    /** A trainee of course RC-12 (id 3), as the web portal would have stored it. */
    private static void trainee(String id, String name) {
        // Map.of takes at most ten pairs, so the eleventh, sports_dues, is put afterwards; the
        // LinkedHashMap copy keeps the row mutable. For id "1505", mobile_no becomes "984001505",
        // which the SMS test later looks up.
        Map<String, String> t = new LinkedHashMap<>(Map.of("id", id, "officer_id", "9" + id, "full_name", name,
                "mobile_no", "98400" + id, "email_address", id + "@rail.example", "course_id", "3", "roll_no", "",
                "designation", "Section Engineer", "rail_code", "1", "lib_dues", "0"));
        t.put("sports_dues", "0");
        server.table("trainees").add(t);
    }

    /**
     * Waits for the screen to start a view intent and consumes it. The link's path from "report/"
     * is then fetched from the server's base URL and decoded as UTF-8.
     */
    static String page(Activity screen) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        String link = shadowOf(screen).getNextStartedActivity().getData().toString();
        try (InputStream in = new URL(server.baseUrl() + link.substring(link.indexOf("report/"))).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void cardsOpenTheirScreens() {
        TraineeActivity menu = menu();
        // Each entry pairs a card id with the class its intent must start; the Integer cast
        // unboxes the id for clickOpens.
        Object[][] cards = {{R.id.traineelist_card, TraineeListActivity.class}, {R.id.traineereport_card, TraineeReportActivity.class},
                {R.id.leavemanagement_card, LeavemagementAcivity.class}, {R.id.dues_card, DuesTraineeActivity.class},
                {R.id.bookpurchase_card, BookpurchaseActivity.class}, {R.id.messagetrainee_card, MessagetraineeActivity.class},
                {R.id.esmarika_card, EsmarikaActivity.class}, {R.id.export_card, ExportActivity.class},
                {R.id.lapelcard_card, LapelCardActivity.class}};
        for (Object[] c : cards) {
            Intent next = clickOpens(menu, (Integer) c[0]);
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
        }
        // The lapel card screen is also launched, beyond checking its intent.
        open(clickOpens(menu, R.id.lapelcard_card));
        LeavemagementAcivity leave = open(clickOpens(menu, R.id.leavemanagement_card));
        // Leave management is a second menu, and its two cards are checked the same way.
        assertEquals(LeavelistAllActivity.class.getName(), clickOpens(leave, R.id.leavelist_card).getComponent().getClassName());
        assertEquals(ApprovelisttraineeActivity.class.getName(), clickOpens(leave, R.id.approve_card).getComponent().getClassName());
    }

    @Test
    public void traineesByCourseAreAddedToACourseGivenRollNumbersAndDeleted() {
        trainee("1501", "Kiran Fifteen");
        trainee("1502", "Meera Fifteen");
        TraineeListActivity list = open(clickOpens(menu(), R.id.traineelist_card));
        pick(list, R.id.spn_coursecode, "RC-12");
        list.findViewById(R.id.btn_search).performClick();
        // Both the list's visibility and the trainee row's course text are polled, because the
        // search answers asynchronously.
        waitFor(() -> list.findViewById(R.id.list).isShown() && texts(rowShowing(list, "Kiran Fifteen")).contains("RC-12|"));
        // Only the first trainee is ticked, so the course change must leave the second one on
        // course_id "3".
        rowShowing(list, "Kiran Fifteen").findViewById(R.id.checkboxtrainee).performClick();
        list.findViewById(R.id.btn_course).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick((Spinner) dialog.findViewById(R.id.spn_coursecode), "IC-07");
        dialog.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("2", stored("trainees", "id", "1501").get("course_id"));
        assertEquals("3", stored("trainees", "id", "1502").get("course_id"));

        // The screen started after saving is opened to edit a roll number in place. Typing into
        // the row's field saves it without a button, which the toast confirms.
        TraineeListActivity all = open(shadowOf(list).getNextStartedActivity());
        ((EditText) rowShowing(all, "Meera Fifteen").findViewById(R.id.edtrollno)).setText("15");
        waitFor(() -> ShadowToast.getLatestToast() != null && toast().contains("Roll number saved"));
        waitFor(() -> "15".equals(stored("trainees", "id", "1502").get("roll_no")));
        clickRow(all, rowShowing(all, "Meera Fifteen"), R.id.delete_swipe_rel);
        confirm();
        rowGone(all, "Meera Fifteen");
        waitFor(() -> stored("trainees", "id", "1502") == null);
    }

    @Test
    public void libraryDuesAreClearedAndThePrintLinkShowsTheCourseDues() throws Exception {
        trainee("1503", "Dues Fifteen");
        DuesTraineeActivity dues = open(clickOpens(menu(), R.id.dues_card));
        dues.findViewById(R.id.btn_show).performClick();
        // Showing dues without a course code is refused with a toast.
        assertTrue(toast().contains("Please Select Course Code"));
        pick(dues, R.id.spn_coursecode, "RC-12");
        dues.findViewById(R.id.btn_show).performClick();
        waitFor(() -> ((android.widget.ListView) dues.findViewById(R.id.list)).getCount() > 0);
        assertTrue(texts(rowShowing(dues, "Dues Fifteen")).contains("Not Clear|"));
        // Ticking the library box saves lib_dues "1" at once, and the row then shows "Cleared".
        rowShowing(dues, "Dues Fifteen").findViewById(R.id.checkboxlib).performClick();
        waitFor(() -> texts(rowShowing(dues, "Dues Fifteen")).contains("|Cleared|"));
        waitFor(() -> "1".equals(stored("trainees", "id", "1503").get("lib_dues")));

        dues.findViewById(R.id.btn_print).performClick();
        String page = page(dues);
        assertTrue(page, page.contains("<td>Dues Fifteen</td><td>0</td><td>1</td><td>0</td><td>0</td><td>Cleared</td>"));
    }

    @Test
    public void bookPurchaseIsAddedForAnOfficerEditedListedAndDeleted() {
        trainee("1504", "Book Fifteen");
        BookpurchaseActivity add = open(clickOpens(menu(), R.id.bookpurchase_card));
        pick(add, R.id.spn_coursecode, "RC-12");
        pick(add, R.id.spn_officename, "Book Fifteen");
        type(add, R.id.edtbookname, "Rail Safety 15");
        type(add, R.id.edtbookauthor, "A. Author");
        type(add, R.id.edtbookno, "B-15");
        type(add, R.id.edtbookprice, "150");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Map<String, String> book = stored("book_purchases", "book_name", "Rail Safety 15");
        // The purchase is stored against the trainee's id as guest_id, with the typed book number
        // and price.
        assertEquals("1504|B-15|150", book.get("guest_id") + "|" + book.get("book_no") + "|" + book.get("amount"));

        BookpurchaselistActivity list = open(shadowOf(add).getNextStartedActivity());
        pick(list, R.id.spn_coursecode, "RC-12");
        list.findViewById(R.id.btn_show).performClick();
        assertTrue(texts(rowShowing(list, "Rail Safety 15")).contains("|B-15|150|"));
        BookpurchaseActivity edit = open(clickRow(list, rowShowing(list, "Rail Safety 15"), R.id.edit_swipe_rel));
        // The edit screen fills asynchronously, so both the price and the preselected officer are
        // awaited before the price is changed.
        waitFor(() -> text(edit, R.id.edtbookprice).equals("150")
                && "Book Fifteen".equals(((Spinner) edit.findViewById(R.id.spn_officename)).getSelectedItem()));
        type(edit, R.id.edtbookprice, "175");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> "175".equals(stored("book_purchases", "book_name", "Rail Safety 15").get("amount")));

        // The delete uses the list screen opened before the edit, which must still show the
        // updated row.
        clickRow(list, rowShowing(list, "Rail Safety 15"), R.id.delete_swipe_rel);
        confirm();
        rowGone(list, "Rail Safety 15");
        waitFor(() -> stored("book_purchases", "book_name", "Rail Safety 15") == null);
    }

    @Test
    public void smsAndMailGoToTheChosenTraineesOfACourse() {
        trainee("1505", "Msg Fifteen");
        trainee("1508", "Nophone Fifteen");
        // stored returns the row itself, so blanking mobile_no here changes the server's copy.
        stored("trainees", "id", "1508").put("mobile_no", "");
        MessagetraineeActivity screen = open(clickOpens(menu(), R.id.messagetrainee_card));
        screen.findViewById(R.id.btn_message).performClick();
        // Sending with nothing ticked is refused.
        assertTrue(toast().contains("Please Select Check Box"));
        pick(screen, R.id.spn_coursecode, "RC-12");
        rowShowing(screen, "Nophone Fifteen").findViewById(R.id.chkitem).performClick();
        screen.findViewById(R.id.btn_message).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_message)).setText("No number");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        // A selection whose only trainee has no mobile number is refused with the recipient toast.
        waitFor(() -> toast().contains("at least one recipient"));
        rowShowing(screen, "Msg Fifteen").findViewById(R.id.chkitem).performClick();
        screen.findViewById(R.id.btn_message).performClick();
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.edit_message)).setText("Class at 9, 15");
        sms.findViewById(R.id.btn_send).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The outbox row is keyed by the recipient, here the mobile number that trainee() builds
        // from id 1505.
        waitFor(() -> stored("outbox", "to", "984001505") != null);
        assertEquals("sms|Class at 9, 15", stored("outbox", "to", "984001505").get("kind") + "|" + stored("outbox", "to", "984001505").get("message"));

        // Mail is sent from the restarted screen, and its outbox row is keyed by the trainee's
        // email address.
        MessagetraineeActivity again = open(shadowOf(screen).getNextStartedActivity());
        pick(again, R.id.spn_coursecode, "RC-12");
        rowShowing(again, "Msg Fifteen").findViewById(R.id.chkitem).performClick();
        again.findViewById(R.id.btn_mail).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.edit_subject)).setText("Timings 15");
        ((EditText) mail.findViewById(R.id.edit_message)).setText("Class at 10");
        mail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        waitFor(() -> stored("outbox", "to", "1505@rail.example") != null);
        assertEquals("Timings 15", stored("outbox", "to", "1505@rail.example").get("subject"));
    }

    @Test
    public void esmarikaTraineeReportAndExportLinksOpenPagesOfTheCourseTrainees() throws Exception {
        trainee("1506", "Report Fifteen");
        TraineeActivity menu = menu();
        EsmarikaActivity smarika = open(clickOpens(menu, R.id.esmarika_card));
        smarika.findViewById(R.id.btn_print).performClick();
        // Printing without a course is refused.
        assertTrue(toast().contains("Select Course Code"));
        pick(smarika, R.id.spn_coursecode, "RC-12");
        // The print and Word buttons each start a link, and both pages must list the trainee.
        for (int button : new int[]{R.id.btn_print, R.id.btn_exportword}) {
            smarika.findViewById(button).performClick();
            assertTrue(page(smarika).contains("<td>Report Fifteen</td>"));
        }
        TraineeReportActivity report = open(clickOpens(menu, R.id.traineereport_card));
        pick(report, R.id.spn_coursecode, "RC-12");
        pick(report, R.id.spn_selectreport, "Railway-wise");
        report.findViewById(R.id.btn_show).performClick();
        String page = page(report);
        // The railway-wise page lists only this course's trainees and starts its table with a
        // Railway column.
        assertTrue(page.contains("<td>Report Fifteen</td>") && !page.contains("Arun Mehta"));
        assertTrue(page.contains("<tr><th>Railway</th><th>Name</th>"));
        // Each other report type is expected to change the table's first column heading.
        for (String[] type : new String[][]{{"All trainees", "Roll no"}, {"Grade-wise", "Grade"}}) {
            pick(report, R.id.spn_selectreport, type[0]);
            report.findViewById(R.id.btn_show).performClick();
            assertTrue(page(report).contains("<tr><th>" + type[1] + "</th><th>Name</th>"));
        }

        ExportActivity export = open(clickOpens(menu, R.id.export_card));
        export.findViewById(R.id.btn_export).performClick();
        assertTrue(toast().contains("Please Select Course Code"));
        pick(export, R.id.spn_coursecode, "RC-12");
        for (String what : new String[]{"All trainees", "E-Smarika"}) {
            pick(export, R.id.spn_export, what);
            export.findViewById(R.id.btn_export).performClick();
            assertTrue(page(export).contains("<td>Report Fifteen</td>"));
        }
        // "All trainees" is expected at position 1 of the export spinner.
        assertEquals("All trainees", ((Spinner) export.findViewById(R.id.spn_export)).getAdapter().getItem(1));
    }

    @Test
    public void traineeLeaveIsListedShownPrintedAndDeleted() throws Exception {
        trainee("1507", "Leave Fifteen");
        // The leave row already uses nine Map.of pairs, so the two hql fields are added through
        // the stored row, giving eleven fields in all.
        server.table("trainee_leaves").add(new LinkedHashMap<>(Map.of("id", "1507", "register_id", "1507", "leave_type_id", "1",
                "from_date", "2026-03-02", "to_date", "2026-03-03", "days", "2", "reason", "Exam 15", "l_status", "1")));
        stored("trainee_leaves", "id", "1507").putAll(Map.of("hql_from_date", "2026-03-02 14:00:00", "hql_days", "1"));
        LeavelistAllActivity list = open(clickOpens(open(clickOpens(menu(), R.id.leavemanagement_card)), R.id.leavelist_card));
        View row = rowShowing(list, "Leave Fifteen");
        // The row shows the leave days and the hql days on two lines of one text.
        assertTrue(texts(row).contains("2\n1|"));
        row.findViewById(R.id.clickedlayout).performClick();
        String detail = texts(ShadowDialog.getLatestDialog().findViewById(R.id.txtreason).getRootView());
        // The detail shows each date with its hql value on the next line; the to-date has none, so
        // its second line is empty.
        assertTrue(detail, detail.contains("Exam 15|") && detail.contains("2026-03-02\n2026-03-02 14:00:00|")
                && detail.contains("2026-03-03\n|"));
        row.findViewById(R.id.edit_swipe_rel).performClick();
        // On this screen the edit swipe starts a printable page of the leave instead of an edit
        // screen.
        assertTrue(page(list).contains("<td>Exam 15</td>"));
        clickRow(list, rowShowing(list, "Leave Fifteen"), R.id.delete_swipe_rel);
        confirm();
        rowGone(list, "Leave Fifteen");
        waitFor(() -> stored("trainee_leaves", "id", "1507") == null);
    }
}
