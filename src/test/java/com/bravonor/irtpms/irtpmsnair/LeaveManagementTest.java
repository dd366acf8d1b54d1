/*
 * Robolectric tests of the leave screens reached after signing in as admin, driven through their
 * own views against a stub server whose tables are read before and after each action. The flows
 * cover a leave request saved, edited and forwarded with an OTP, and a leave credit added, edited
 * and deleted while the Restricted Holiday balance is watched. They also check the HTML of the
 * balance, statement and print reports, forms refused at an empty field with nothing stored, the
 * menu cards, and an approved trainee leave's detail and report link. Helpers build rows from the
 * list adapter, find dialogs by a view they contain, select spinner items by substring and answer
 * pickers directly.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.dashboard.AddleavecreditListAcivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.CancelLeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.ComplainListActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveBalanceReportActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.PassPTOListActivity;
import com.bravonor.irtpms.irtpmsnair.leavemanagment.ApproveTraineeListAcivity;
import com.bravonor.irtpms.irtpmsnair.leavemanagment.ApprovelistActivity;
import com.bravonor.irtpms.irtpmsnair.leavemanagment.LeavecreditleavemagementAcivity;
import com.bravonor.irtpms.irtpmsnair.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

/** Leave management: the hub, leave requests, trainee approvals, credits and balance reports. */
public class LeaveManagementTest extends StubTest {

    /**
     * Each call signs in afresh, opens the screen reached after sign-in and clicks the given card
     * on it.
     */
    private static Activity adminScreen(int card) {
        return open(clickOpens(open(signIn("admin", "admin@123")), card));
    }

    private static void assertOpens(Activity from, int card, Class<?> screen) {
        Intent next = clickOpens(from, card);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The row view the list's own adapter makes for a position. */
    private static View row(Activity activity, int position) {
        // Built with no recycled view, so the position must be below the adapter's count and the
        // row reflects the adapter's data at the call.
        ListView list = activity.findViewById(R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    /** The latest shown dialog that holds the view (progress dialogs may show over it). */
    private static Dialog shownWith(int id) {
        // Keeps the last dialog, in show order, that is still showing and contains the id; null
        // when none does, which callers poll on with waitFor.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    private static String dialogText(int id) {
        // Reads from the latest dialog only, so the detail dialog must be the last one shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** A report page as the stub renders it, from the path after the app's report base. */
    private static String page(String link) throws Exception {
        // Keeps the link from report/ onwards and appends it to the stub's base URL; a link
        // without report/ makes substring fail on index -1.
        try (InputStream in = new URL(server.baseUrl() + link.substring(link.indexOf("report/"))).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int indexOf(Spinner spinner, String text) {
        // Matches by substring of each item's text and returns the first match, so the text only
        // has to be part of an item; -1 when nothing matches.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the spinner's list to hold an item with the text, then selects the first such. */
    private static void select(Spinner spinner, String text) {
        // The index is looked up twice, once to wait and once to select; idling the main looper
        // lets the selection listener run before the caller goes on.
        waitFor(() -> indexOf(spinner, text) >= 0);
        spinner.setSelection(indexOf(spinner, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity activity, int id, String text) {
        select((Spinner) activity.findViewById(id), text);
    }

    /** Clicks a date field and sets the date in the picker it opens. */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        // Months are given 1-based and the picker wants 0-based, so 11 is set as 10. Calling
        // onClick with BUTTON_POSITIVE hands the date to the picker's listener without clicking a
        // button view, and the looper is not drained here.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private static void pickTime(Activity activity, int field, int hour, int minute) {
        // Hours run 0 to 23, so 18 is six in the evening; the answer goes through onClick, as in
        // pickDate.
        activity.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private static Map<String, String> leaveFrom(String fromDate) {
        // First leave row of faculty 1 starting on the date, given as yyyy-MM-dd; the leaves the
        // admin saves are found under faculty 1 here. Null when none matches.
        for (Map<String, String> l : server.table("leaves")) {
            if ("1".equals(l.get("faculty_id")) && fromDate.equals(l.get("from_date"))) {
                return l;
            }
        }
        return null;
    }

    /** Opens the leave / tour form from the hub, fills it with an HQ leave around the day and saves it. */
    private static ApprovelistActivity saveLeave(Activity hub, int day) {
        // With day 21 the leave covers days 21 and 22 of month 11, leaving headquarters on day 20
        // at 18:00 and returning on day 23 at 09:30; day must keep day - 1 and day + 2 inside that
        // month. The headquarters fields are filled after chk_item is clicked, and the reason
        // carries the day so each saved leave can be told apart. Send turning visible marks the
        // save as finished, and the form stays open for editing or sending.
        ApprovelistActivity form = open(clickOpens(hub, R.id.approveleave_card));
        select(form, R.id.spn_year, "2028");
        select(form, R.id.spn_typeofleave, "Half Pay Leave");
        select(form, R.id.spn_binary, "Prefix");
        pickDate(form, R.id.edtfromdate, 2028, 11, day);
        pickDate(form, R.id.edttodate, 2028, 11, day + 1);
        form.findViewById(R.id.chk_item).performClick();
        pickDate(form, R.id.hedtfromdate, 2028, 11, day - 1);
        pickTime(form, R.id.hedtfromtime, 18, 0);
        pickDate(form, R.id.hedttodate, 2028, 11, day + 2);
        pickTime(form, R.id.hedttotime, 9, 30);
        type(form, R.id.editreason, "Leave test " + day);
        type(form, R.id.editaddress, "Kochi");
        form.findViewById(R.id.btn_save).performClick();
        View send = form.findViewById(R.id.btn_send);
        waitFor(() -> send.getVisibility() == View.VISIBLE);
        return form;
    }

    @Test
    public void leaveRequestIsSavedEditedAndSentWithTheOtp() {
        Activity hub = adminScreen(R.id.leavecard);
        ApprovelistActivity edited = saveLeave(hub, 21);
        assertEquals("2", text(edited, R.id.edtcalculatedays));
        assertEquals("0", leaveFrom("2028-11-21").get("l_status"));
        type(edited, R.id.editreason, "Edited by the leave test");
        edited.findViewById(R.id.btn_update).performClick();
        waitFor(() -> edited.isFinishing());
        assertEquals(LeaveListActivity.class.getName(), shadowOf(edited).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Edited by the leave test", leaveFrom("2028-11-21").get("reason"));

        // The second leave is forwarded: the OTP dialog is found by its OTP field, the forward
        // list is set, and the code the stub last sent to that number is typed in. Afterwards
        // l_status is 1 and forward_id is 9.
        ApprovelistActivity sent = saveLeave(hub, 25);
        sent.findViewById(R.id.btn_send).performClick();
        waitFor(() -> shownWith(R.id.editotp) != null);
        Dialog otp = shownWith(R.id.editotp);
        select((Spinner) otp.findViewById(R.id.spn_forward), "Deepak");
        ((EditText) otp.findViewById(R.id.editotp)).setText(server.lastOtp("9810000001"));
        otp.findViewById(R.id.btn_submit_otp).performClick();
        waitFor(() -> shadowOf(sent).peekNextStartedActivity() != null);
        assertEquals("1", leaveFrom("2028-11-25").get("l_status"));
        assertEquals("9", leaveFrom("2028-11-25").get("forward_id"));

        // Row 0 is the forwarded leave of day 25, showing its headquarters start of day 24 as
        // dd-MM-yyyy, and row 1 is the saved leave of day 21, so here the leave saved second is
        // listed first.
        Activity list = open(shadowOf(sent).getNextStartedActivity());
        waitFor(() -> ((ListView) list.findViewById(R.id.list)).getAdapter().getCount() > 1);
        View latest = row(list, 0);
        assertEquals("Forwarded", ((TextView) latest.findViewById(R.id.txtstatus)).getText().toString());
        assertEquals("24-11-2028", ((TextView) latest.findViewById(R.id.txtfromdatehq)).getText().toString());
        assertEquals("Saved", ((TextView) row(list, 1).findViewById(R.id.txtstatus)).getText().toString());
    }

    /** The logged-in member's Restricted Holiday balance as the leave / tour form shows it. */
    private static double rhBalance(Activity hub) {
        // A new form is opened on each call, so the balance is read again from the server. The
        // number after RH: up to the next comma is parsed: RH: 2.5 followed by other balances
        // gives 2.5, and a balance at the end with no comma is read whole.
        Activity form = open(clickOpens(hub, R.id.approveleave_card));
        waitFor(() -> text(form, R.id.balance).contains("RH: "));
        String shown = text(form, R.id.balance);
        return Double.parseDouble(shown.substring(shown.indexOf("RH: ") + 4).split(",")[0]);
    }

    private static String rowText(Activity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Picks the credit form's five lists for a Restricted Holiday credit to the admin in 2028. */
    private static void fillCredit(Activity form, String days) {
        // The days are typed last; an empty string leaves the credit field blank, as the
        // validation test needs.
        select(form, R.id.spn_facultyname, "Suresh");
        select(form, R.id.spn_typeofleave, "Restricted Holiday");
        select(form, R.id.spn_year, "2028");
        select(form, R.id.spn_entrytype, "Adjustment");
        select(form, R.id.spn_credit, "Credit");
        type(form, R.id.edit_credit, days);
    }

    @Test
    public void leaveCreditIsAddedEditedAndDeletedAndRaisesTheBalance() {
        Activity hub = adminScreen(R.id.leavecard);
        double before = rhBalance(hub);
        Activity credits = open(clickOpens(hub, R.id.leavercredit_card));
        Activity form = open(clickOpens(credits, R.id.generalarrow));
        fillCredit(form, "3");
        pickDate(form, R.id.edt_date, 2028, 1, 2);
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity added = open(shadowOf(form).getNextStartedActivity());
        waitFor(() -> ((ListView) added.findViewById(R.id.list)).getAdapter().getCount() > 0);
        assertEquals("Restricted Holiday", rowText(added, 0, R.id.txtleavetype));
        assertEquals("3", rowText(added, 0, R.id.txtdays));

        row(added, 0).findViewById(R.id.edit_swipe_rel).performClick();
        Activity edit = open(shadowOf(added).getNextStartedActivity());
        int[] lists = {R.id.spn_facultyname, R.id.spn_typeofleave, R.id.spn_year, R.id.spn_entrytype, R.id.spn_credit};
        String[] stored = {"Suresh", "Restricted Holiday", "2028", "Adjustment", "Credit"};
        // The edit form shows the date unpadded, with single-digit month and day, and each of the
        // five spinners must show its stored value before the days are changed.
        waitFor(() -> text(edit, R.id.edt_date).equals("2028-1-2") && java.util.stream.IntStream.range(0, 5).allMatch(i ->
                String.valueOf(((Spinner) edit.findViewById(lists[i])).getSelectedItem()).contains(stored[i])));
        type(edit, R.id.edit_credit, "4");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Activity edited = open(shadowOf(edit).getNextStartedActivity());
        waitFor(() -> ((ListView) edited.findViewById(R.id.list)).getAdapter().getCount() > 0);
        assertEquals("4", rowText(edited, 0, R.id.txtdays));
        assertEquals(before + 4, rhBalance(hub), 0.001);

        int count = server.table("leave_credits").size();
        int shown = ((ListView) edited.findViewById(R.id.list)).getAdapter().getCount();
        row(edited, 0).findViewById(R.id.delete_swipe_rel).performClick();
        // android.R.id.button1 is the positive button of the delete confirm dialog; finding the
        // dialog by it skips any progress dialog shown after it.
        shownWith(android.R.id.button1).findViewById(android.R.id.button1).performClick();
        waitFor(() -> ((ListView) edited.findViewById(R.id.list)).getAdapter().getCount() == shown - 1);
        assertEquals(count - 1, server.table("leave_credits").size());
        assertEquals(before, rhBalance(hub), 0.001);
    }

    /** Clicks a report button and returns the page the screen's web view then shows. */
    private static String shownReport(Activity screen, int button) {
        // The record is compared by reference with the one from before the click, so any new load
        // counts, even with the same HTML; before the first load the old record is null.
        WebView web = screen.findViewById(R.id.webView1);
        ShadowWebView.LoadDataWithBaseURL old = shadowOf(web).getLastLoadDataWithBaseURL();
        screen.findViewById(button).performClick();
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != old);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void balanceStatementAndPrintAreComputedFromTheStoredRows() {
        Activity report = open(clickOpens(adminScreen(R.id.leavecard), R.id.leavereport_card));
        select(report, R.id.spn_facultyname, "Pooja");
        select(report, R.id.spn_year, "2026");
        assertTrue(shownReport(report, R.id.btn_balance).contains(
                "<tr><td>Earned Leave</td><td>30</td><td>0</td><td>30</td></tr>"));
        assertTrue(shownReport(report, R.id.btn_statement).contains(
                "<tr><td>2026-01-01</td><td>Half Pay Leave</td><td>Opening balance</td><td>Credit</td><td>20</td></tr>"));

        LocalDate taken = LocalDate.now().minusDays(40);
        select(report, R.id.spn_facultyname, "Anita");
        pickDate(report, R.id.edtfromdate, taken.getYear(), taken.getMonthValue(), taken.getDayOfMonth());
        pickDate(report, R.id.edttodate, taken.getYear(), taken.getMonthValue(), taken.getDayOfMonth());
        assertTrue(shownReport(report, R.id.btn_print).contains("<td>Personal work</td>"));
    }

    private static String toast() {
        // Reads only the toast's R.id.text view and compares exactly, unlike the flattened toast
        // text in HostelTest.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void leaveAndCreditFormsRefuseAnEmptyFieldWithNothingSent() {
        Activity hub = adminScreen(R.id.leavecard);
        Activity leave = open(clickOpens(hub, R.id.approveleave_card));
        select(leave, R.id.spn_year, "2028");
        int leaves = server.table("leaves").size();
        leave.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter From Date", toast());

        Activity credit = open(clickOpens(open(clickOpens(hub, R.id.leavercredit_card)), R.id.generalarrow));
        fillCredit(credit, "");
        int credits = server.table("leave_credits").size();
        credit.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter Credit", toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(leaves, server.table("leaves").size());
        assertEquals(credits, server.table("leave_credits").size());
    }

    @Test
    public void leaveHubCardsOpenTheirScreens() {
        Activity hub = adminScreen(R.id.leavecard);
        assertOpens(hub, R.id.approveleave_card, ApprovelistActivity.class);
        assertOpens(hub, R.id.leavereport_card, LeaveBalanceReportActivity.class);
        assertOpens(hub, R.id.leavercredit_card, LeavecreditleavemagementAcivity.class);
        assertOpens(hub, R.id.approveleavelisttrainee_card, ApproveTraineeListAcivity.class);
    }

    /**
     * The balance card here and the leave report card on the hub both open
     * LeaveBalanceReportActivity.
     */
    @Test
    public void reportCardsOpenTheirScreens() {
        Activity reports = adminScreen(R.id.reportscard);
        assertOpens(reports, R.id.profile_card, ProfileActivity.class);
        assertOpens(reports, R.id.balance_card, LeaveBalanceReportActivity.class);
        assertOpens(reports, R.id.leavelist_card, LeaveListActivity.class);
        assertOpens(reports, R.id.cancelleavelist_card, CancelLeaveListActivity.class);
        assertOpens(reports, R.id.passptolist_card, PassPTOListActivity.class);
        assertOpens(reports, R.id.complaint_card, ComplainListActivity.class);
        assertOpens(reports, R.id.leave_credit, AddleavecreditListAcivity.class);
    }

    @Test
    public void approvedTraineeLeaveShowsItsDetailAndOpensItsReport() throws Exception {
        Map<String, String> latest = null;
        for (Map<String, String> l : server.table("trainee_leaves")) {
            if ("1".equals(l.get("l_status"))) {
                latest = l;
            }
        }
        Activity approved = open(clickOpens(adminScreen(R.id.leavecard), R.id.approveleavelisttrainee_card));
        ListView list = approved.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        View first = row(approved, 0);
        first.findViewById(R.id.clickedlayout).performClick();
        assertEquals(latest.get("reason"), dialogText(R.id.txtreason));
        assertEquals(latest.get("days"), dialogText(R.id.txtdays));
        assertEquals("Approved", dialogText(R.id.txtstatus));
        assertEquals("Approved", rowText(approved, 0, R.id.txtstatus));

        first.findViewById(R.id.edit_swipe_rel).performClick();
        waitFor(() -> shadowOf(approved).peekNextStartedActivity() != null);
        String link = shadowOf(approved).getNextStartedActivity().getDataString();
        assertTrue(link, link.endsWith("report/trainee_leave?id=" + latest.get("id")));
        assertTrue(page(link).contains("<td>" + latest.get("reason") + "</td>"));
    }
}
