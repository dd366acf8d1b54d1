/*
 * Drives the leave screens end to end against the stub server, signed in as the hod: own leave and
 * leave cancellation, and the same for a subordinate picked by name. Helpers fill the forms
 * through the real date, time and spinner widgets and save. They then send through the OTP dialog,
 * typing the OTP the stub server recorded for the mobile number. Tests check the next started
 * screen and the rows in the server's leaves and cancel_leaves tables, and compare the HPL figure
 * in the balance text before and after. Rows seeded through approved carry status 3, which the
 * lists show as approved.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.dashboard.CancelLeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.subordinate.SubCancelLeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.subordinate.subLeaveListActivity;
import com.bravonor.irtpms.irtpmsnair.model.LeaveListModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;

/** Leave and leave cancellation, own and for a subordinate, from the hod's dashboard. */
public class LeaveTest extends StubTest {

    /**
     * Signs in with the hod's credentials and opens the screen the sign-in leads to; each test in
     * this class starts here.
     */
    private static Activity dashboard() {
        return open(signIn("hod", "hod@123"));
    }

    /**
     * Opens the date dialog by clicking the field and confirms a date. m is a calendar month from
     * 1 to 12 and is lowered by one because DatePickerDialog counts months from 0, so pick(a, f,
     * 2027, 3, 1) sets 1 March 2027.
     */
    private static void pick(Activity a, int field, int y, int m, int d) {
        a.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m - 1, d);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Waits until the spinner holds more than one item, selects the entry whose text equals item,
     * then waits until getSelectedItem reports it. If several entries match, the last one is
     * selected; if none matches, the last wait cannot succeed.
     */
    private static void select(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        waitFor(() -> s.getCount() > 1);
        for (int i = 0; i < s.getCount(); i++) {
            if (String.valueOf(s.getItemAtPosition(i)).equals(item)) {
                s.setSelection(i);
            }
        }
        waitFor(() -> item.equals(String.valueOf(s.getSelectedItem())));
    }

    /** HQ leave ticked: from the 1st of the month at 17:30 to the 2nd at 08:15 (2027). */
    private static void hq(Activity a, int month) {
        a.findViewById(R.id.chk_item).performClick();
        pick(a, R.id.hedtfromdate, 2027, month, 1);
        pick(a, R.id.hedttodate, 2027, month, 2);
        // Each triple holds a field id, an hour and a minute, confirmed like the date dialog:
        // 17:30 on the from side and 08:15 on the to side, which the stored row later holds as
        // "08:15:00".
        for (int[] t : new int[][]{{R.id.hedtfromtime, 17, 30}, {R.id.hedttotime, 8, 15}}) {
            a.findViewById(t[0]).performClick();
            TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateTime(t[1], t[2]);
            dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /** Year 2027, half pay leave, the given days of a month, and a reason. */
    private static void fill(Activity a, int month, int from, int to, String reason) {
        select(a, R.id.spn_year, "2027");
        select(a, R.id.spn_typeofleave, "Half Pay Leave");
        // With month 3, from 1 and to 3, the screen counts 3 days, as the apply test checks.
        pick(a, R.id.edtfromdate, 2027, month, from);
        pick(a, R.id.edttodate, 2027, month, to);
        type(a, R.id.editreason, reason);
    }

    /** The row of a list whose item has the reason, bound by the list's own adapter. */
    private static View listRow(Activity a, int list, String reason) {
        ListView l = a.findViewById(list);
        waitFor(() -> listed(a, list, reason));
        // Items are matched on their Gson JSON, so the reason may sit in any field of the model;
        // the first matching index is taken once the wait has seen one.
        int i = IntStream.range(0, l.getCount()).filter(j -> json(l.getItemAtPosition(j)).contains(reason)).findFirst().getAsInt();
        // getView with a null convertView makes the adapter bind a fresh row for that item, so its
        // texts and click handlers can be checked and used directly.
        return l.getAdapter().getView(i, null, l);
    }

    /**
     * The same search as listRow but without waiting; it serves as a wait condition and to confirm
     * that a row is gone.
     */
    private static boolean listed(Activity a, int list, String reason) {
        ListView l = a.findViewById(list);
        return IntStream.range(0, l.getCount()).anyMatch(i -> json(l.getItemAtPosition(i)).contains(reason));
    }

    private static String json(Object item) {
        // A new Gson is built per call, and the item is turned into JSON text only for the
        // substring search.
        return new com.google.gson.Gson().toJson(item);
    }

    /** A leave (or cancellation) as the web portal leaves it once approved: status 3. */
    private static void approved(String table, String user, int month, int from, int to, String reason) {
        // A LinkedHashMap keeps the row mutable, so a test can later add HQ fields to it through
        // row(...).putAll.
        Map<String, String> l = new LinkedHashMap<>();
        // The HQ, address and forwarding fields exist with empty values, so screens reading them
        // get blank strings rather than null.
        for (String f : "hql_leave hql_from_date hql_to_date hql_days l_address binary_id forward_id".split(" ")) {
            l.put(f, "");
        }
        // The id is the reason with spaces turned into hyphens. For approved("leaves", "10", 5, 1,
        // 4, "LeaveTest approved") this gives id "LeaveTest-approved", from_date "2027-05-01",
        // to_date "2027-05-04", days "4", leave_type "3" and l_status "3".
        l.putAll(Map.of("id", reason.replace(' ', '-'), "faculty_id", user, "l_year", "2027", "leave_type", "3",
                "from_date", "2027-0" + month + "-0" + from, "to_date", "2027-0" + month + "-0" + to,
                "days", String.valueOf(to - from + 1), "reason", reason, "l_status", "3"));
        // The row goes straight into the server table without the app, so a screen sees it the
        // next time it asks the server.
        server.table(table).add(l);
    }

    /**
     * On a list screen with a saved row: status and detail, edit fills the form and updates, delete removes.
     * With hqMonth above 0 the row holds the HQ leave of hq(a, hqMonth), shown and kept by the edit.
     */
    private static void detailEditDelete(Activity list, String table, String reason, int hqMonth) {
        View item = listRow(list, R.id.list, reason);
        // A freshly saved row must show "Saved". Clicking its layout opens a detail dialog that
        // repeats the reason.
        assertEquals("Saved", ((TextView) item.findViewById(R.id.txtstatus)).getText().toString());
        item.findViewById(R.id.clickedlayout).performClick();
        assertEquals(reason, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.reason)).getText().toString());
        // For hqMonth 4 this is "02-04-2027", the HQ to date set by hq; with hqMonth 0 it is built
        // but never checked.
        String hqTo = String.format("02-%02d-2027", hqMonth);
        if (hqMonth > 0) {
            assertEquals(hqTo, ((TextView) item.findViewById(R.id.txttodatehq)).getText().toString());
            assertEquals("Yes", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hqleave)).getText().toString());
            assertEquals(hqTo + " 08:15", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.todatetime)).getText().toString());
        }

        item.findViewById(R.id.edit_swipe_rel).performClick();
        // The edit action starts the form screen. The wait holds until the form has loaded the
        // reason, a leave type and the year, plus Anita in the name spinner on subordinate
        // screens; on own-leave screens that spinner is null.
        Activity edit = open(shadowOf(list).getNextStartedActivity());
        Spinner subordinate = edit.findViewById(R.id.spn_facultyname);
        waitFor(() -> text(edit, R.id.editreason).equals(reason) && ((Spinner) edit.findViewById(R.id.spn_typeofleave))
                .getSelectedItemPosition() > 0 && "2027".equals(((Spinner) edit.findViewById(R.id.spn_year)).getSelectedItem())
                && (subordinate == null || String.valueOf(subordinate.getSelectedItem()).contains("Anita")));
        assertTrue(text(edit, R.id.edtfromdate).endsWith("-2027"));
        if (hqMonth > 0) {
            assertTrue(((CheckBox) edit.findViewById(R.id.chk_item)).isChecked());
            assertEquals(hqTo, text(edit, R.id.hedttodate));
        }
        // Appending " edited" gives the new reason under which the stored row is found; the HQ
        // flag "1" and the HQ to time must survive the update.
        type(edit, R.id.editreason, reason + " edited");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        assertTrue(row(table, reason + " edited") != null);
        if (hqMonth > 0) {
            assertEquals("1", row(table, reason + " edited").get("hql_leave"));
            assertEquals("08:15:00", row(table, reason + " edited").get("hql_to_time"));
        }

        // A new instance of the same list screen is opened so that it fetches the rows again and
        // shows the edited reason.
        Activity after = open(new Intent(list, list.getClass()));
        // Delete asks for confirmation in an AlertDialog, and its positive button removes the row
        // from the list and from the server table.
        listRow(after, R.id.list, reason + " edited").findViewById(R.id.delete_swipe_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !listed(after, R.id.list, reason + " edited"));
        assertEquals(null, row(table, reason + " edited"));
    }

    private static int hpl(String balance) {
        // Pulls the digits after "HPL: " from the balance text, so a text containing "HPL: 20"
        // gives 20. The greedy leading ".*" lets a later "HPL: " win, and a text with no match is
        // returned whole, which makes parseInt throw NumberFormatException.
        return Integer.parseInt(balance.replaceAll(".*HPL: (\\d+).*", "$1"));
    }

    private static Map<String, String> row(String table, String reason) {
        // Returns the first row of the named server table whose reason equals the text exactly, or
        // null. The map is the server's own row, so changes the app makes later show through it,
        // as the send tests rely on.
        return server.table(table).stream().filter(r -> reason.equals(r.get("reason"))).findFirst().orElse(null);
    }

    private static Dialog otpDialog() {
        // Looks among every dialog shown so far for one still showing that has an OTP field, so
        // earlier closed dialogs are skipped; returns null while none is up.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.editotp) != null)
                .findFirst().orElse(null);
    }

    /** Sends the form on the screen: OTP asked, forward-to chosen, the OTP sent to the user typed. */
    private static Intent sendWithOtp(Activity a, String mobile) {
        a.findViewById(R.id.btn_send).performClick();
        // Submitting waits until the forward-to spinner has entries, since the OTP dialog fills it
        // after it appears.
        waitFor(() -> otpDialog() != null && ((Spinner) otpDialog().findViewById(R.id.spn_forward)).getCount() > 0);
        Dialog otp = otpDialog();
        ((android.widget.EditText) otp.findViewById(R.id.editotp)).setText(server.lastOtp(mobile));
        otp.findViewById(R.id.btn_submit_otp).performClick();
        // Submitting leads to another screen; its intent is taken off the queue so the caller can
        // check which list opened.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void applyForLeaveSavesThenSendsWithOtpAndTheBalanceDrops() {
        Intent apply = clickOpens(dashboard(), R.id.applyleavecard);
        Activity a = open(apply);
        // The balance is read once it has loaded, so the HPL figure before the leave can be
        // compared with the one after sending.
        waitFor(() -> text(a, R.id.balance).contains("HPL: "));
        String before = text(a, R.id.balance);
        fill(a, 3, 1, 3, "LeaveTest apply");
        // 1 to 3 March counts as 3 days, both ends included.
        assertEquals("3", text(a, R.id.edtcalculatedays));
        // Free text on the clipboard stays there for a paste into the reason.
        ClipboardManager clips = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        clips.setPrimaryClip(ClipData.newPlainText("text", "Family function at home"));
        a.findViewById(R.id.editreason).performLongClick();
        assertEquals("Family function at home", clips.getPrimaryClip().getItemAt(0).getText().toString());
        // Saving stores the leave with l_status "0" and reveals the send button, so saving and
        // sending are separate steps.
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        Map<String, String> saved = row("leaves", "LeaveTest apply");
        assertEquals("0", saved.get("l_status"));
        // The regex pads a lone digit after a hyphen, so a stored "2027-3-3" reads "2027-03-03",
        // and an already padded date stays as it is.
        assertEquals("2027-03-03", saved.get("to_date").replaceAll("-(\\d)\\b", "-0$1"));

        Intent list = sendWithOtp(a, "9810000010");
        assertEquals(LeaveListActivity.class.getName(), list.getComponent().getClassName());
        // The same saved map now reads "1", because sending updated that server row.
        assertEquals("1", saved.get("l_status"));
        Activity again = open(apply);
        waitFor(() -> text(again, R.id.balance).contains("HPL: "));
        // Reopening the apply screen fetches the balance again, which must be 3 HPL lower: the 3
        // days just sent.
        assertEquals(hpl(before) - 3, hpl(text(again, R.id.balance)));
    }

    @Test
    public void leaveListFiltersByYearShowsDetailEditsAndDeletes() {
        Activity apply = open(clickOpens(dashboard(), R.id.applyleavecard));
        fill(apply, 4, 1, 2, "LeaveTest list");
        hq(apply, 4);
        apply.findViewById(R.id.btn_save).performClick();
        waitFor(() -> apply.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        // Seeds an approved own leave and adds HQ details to it, with the from time in 12-hour
        // form.
        approved("leaves", "10", 4, 20, 21, "LeaveTest approved hq");
        row("leaves", "LeaveTest approved hq").putAll(Map.of("hql_leave", "1", "hql_from_date", "2027-04-19",
                "hql_from_time", "06:45 PM", "hql_to_date", "2027-04-22", "hql_to_time", "07:00:00"));

        Activity list = open(clickOpens(apply, R.id.leavelist));
        select(list, R.id.spn_year, "2027");
        list.findViewById(R.id.btn_show).performClick();
        listRow(list, R.id.list, "LeaveTest list");
        ListView l = list.findViewById(R.id.list);
        for (int i = 0; i < l.getCount(); i++) {
            // After the 2027 filter, every row in the saved list belongs to 2027.
            assertEquals("2027", ((LeaveListModel.DataArray) l.getItemAtPosition(i)).getYear());
        }
        // The approved row sits in the second list, listtt. Its HQ from date shows as
        // "19-04-2027", and the 12-hour "06:45 PM" shows as "19-04-2027 18:45" in the detail
        // dialog.
        View approvedHq = listRow(list, R.id.listtt, "LeaveTest approved hq");
        assertEquals("19-04-2027", ((TextView) approvedHq.findViewById(R.id.txtfromdatehq)).getText().toString());
        approvedHq.findViewById(R.id.clickedlayout).performClick();
        assertEquals("19-04-2027 18:45", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fromdatetime)).getText().toString());
        detailEditDelete(list, "leaves", "LeaveTest list", 4);
    }

    @Test
    public void applyToCancelLeaveSendsWithOtpAndTheCancellableBalanceDrops() {
        // The leave is approved for 1 to 4 May, and the cancellation below covers 2 and 3 May of
        // it.
        approved("leaves", "10", 5, 1, 4, "LeaveTest approved");
        Intent cancel = clickOpens(dashboard(), R.id.cancelleavecard);
        Activity a = open(cancel);
        waitFor(() -> text(a, R.id.balance).contains("HPL: "));
        String before = text(a, R.id.balance);
        fill(a, 5, 2, 3, "LeaveTest cancel");
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);

        Intent list = sendWithOtp(a, "9810000010");
        assertEquals(CancelLeaveListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", row("cancel_leaves", "LeaveTest cancel").get("l_status"));
        Activity again = open(cancel);
        waitFor(() -> text(again, R.id.balance).contains("HPL: "));
        // The balance on the cancel screen drops by the 2 cancelled days.
        assertEquals(hpl(before) - 2, hpl(text(again, R.id.balance)));
    }

    @Test
    public void cancellationListShowsCancelledLeaveDetailEditsAndDeletes() {
        approved("leaves", "10", 6, 1, 5, "LeaveTest approved two");
        // Seeds an approved leave and an approved cancellation of its 5th day. The cancellation
        // shows "Approved" in listtt, while the newly saved one goes through detailEditDelete
        // without HQ.
        approved("cancel_leaves", "10", 6, 5, 5, "LeaveTest cancelled");
        Activity apply = open(clickOpens(dashboard(), R.id.cancelleavecard));
        fill(apply, 6, 1, 2, "LeaveTest cancel list");
        apply.findViewById(R.id.btn_save).performClick();
        waitFor(() -> apply.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);

        Activity list = open(clickOpens(apply, R.id.leavelist));
        assertEquals("Approved", ((TextView) listRow(list, R.id.listtt, "LeaveTest cancelled").findViewById(R.id.txtstatus))
                .getText().toString());
        detailEditDelete(list, "cancel_leaves", "LeaveTest cancel list", 0);
    }

    @Test
    public void subordinateLeaveIsAppliedForAndSent() {
        Activity sub = open(clickOpens(dashboard(), R.id.subordinatecard));
        Activity a = open(clickOpens(sub, R.id.applyleavecard));
        // Picking the subordinate by name stores their faculty id "2" on the row instead of the
        // hod's.
        select(a, R.id.spn_facultyname, "Mrs. Anita Sharma");
        fill(a, 7, 1, 3, "LeaveTest sub apply");
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        assertEquals("2", row("leaves", "LeaveTest sub apply").get("faculty_id"));

        Intent list = sendWithOtp(a, "9810000010");
        assertEquals(subLeaveListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", row("leaves", "LeaveTest sub apply").get("l_status"));
    }

    @Test
    public void subordinateLeaveListShowsOnlySubordinatesAndEditsAndDeletes() {
        Activity sub = open(clickOpens(dashboard(), R.id.subordinatecard));
        Activity a = open(clickOpens(sub, R.id.applyleavecard));
        select(a, R.id.spn_facultyname, "Mrs. Anita Sharma");
        fill(a, 8, 1, 2, "LeaveTest sub list");
        hq(a, 8);
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);

        // The subordinate leave list is reached through the subordinate hub's reports card, and
        // every row in it carries faculty id "2".
        Activity list = open(clickOpens(open(clickOpens(sub, R.id.reportscard)), R.id.leavelistcard));
        listRow(list, R.id.list, "LeaveTest sub list");
        ListView l = list.findViewById(R.id.list);
        for (int i = 0; i < l.getCount(); i++) {
            assertEquals("2", ((LeaveListModel.DataArray) l.getItemAtPosition(i)).getFaculty_id());
        }
        detailEditDelete(list, "leaves", "LeaveTest sub list", 8);
    }

    @Test
    public void subordinateCancellationIsSentThenListedEditedAndDeleted() {
        // Seeds a leave approved for the subordinate from 1 to 6 September. Days 1 and 2 are
        // cancelled and sent; days 4 and 5 are only saved, then edited and deleted in the
        // subordinate cancellation list.
        approved("leaves", "2", 9, 1, 6, "LeaveTest sub approved");
        Activity sub = open(clickOpens(dashboard(), R.id.subordinatecard));
        Activity a = open(clickOpens(sub, R.id.cancelleavecard));
        select(a, R.id.spn_facultyname, "Mrs. Anita Sharma");
        fill(a, 9, 1, 2, "LeaveTest sub cancel");
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        assertEquals(SubCancelLeaveListActivity.class.getName(), sendWithOtp(a, "9810000010").getComponent().getClassName());
        assertEquals("1", row("cancel_leaves", "LeaveTest sub cancel").get("l_status"));

        Activity again = open(clickOpens(sub, R.id.cancelleavecard));
        select(again, R.id.spn_facultyname, "Mrs. Anita Sharma");
        fill(again, 9, 4, 5, "LeaveTest sub cancel list");
        again.findViewById(R.id.btn_save).performClick();
        waitFor(() -> again.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        Activity list = open(clickOpens(open(clickOpens(sub, R.id.reportscard)), R.id.cancelleavecard));
        detailEditDelete(list, "cancel_leaves", "LeaveTest sub cancel list", 0);
    }

    @Test
    public void applyRefusesAnEmptyDateAndALeaveBeyondTheBalance() {
        Activity a = open(clickOpens(dashboard(), R.id.applyleavecard));
        select(a, R.id.spn_typeofleave, "Half Pay Leave");
        int rows = server.table("leaves").size();
        // Saving with no dates shows "Please Enter From Date" and leaves the row count of leaves
        // unchanged.
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter From Date", toast());
        assertEquals(rows, server.table("leaves").size());

        // 1 to 31 October is 31 days, which the screen refuses with an insufficient balance toast,
        // storing nothing.
        fill(a, 10, 1, 31, "LeaveTest too long");
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> toast().startsWith("Insufficient leave balance"));
        assertEquals(null, row("leaves", "LeaveTest too long"));
    }

    private static String toast() {
        // Reads the text of the latest toast from the text view with id R.id.text inside its
        // custom view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
