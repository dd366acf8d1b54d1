/*
 * Drives the mess management screens through Robolectric against the stub server from StubTest,
 * each flow signing in as admin and opening the mess hub card. Helpers find list rows by drawing
 * each adapter position and collecting its text, pick spinner entries once their asynchronous
 * loads fill them, set dates through the picker dialog, and answer confirmation dialogs. The tests
 * then check both what the screens show and the rows the stub server holds. Helpers that click
 * idle the main looper so posted UI work runs before the next step, and waitFor covers work that
 * arrives later.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.messmanagment.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Mess management: masters, mess on/off, arrival and report card, from the admin's dashboard. */
public class MessTest extends StubTest {

    /**
     * Signs in as admin, clicks the mess card on the dashboard and builds the screen it starts, so
     * every caller begins from a fresh sign-in.
     */
    static Activity hub() {
        return open(clickOpens(open(signIn("admin", "admin@123")), R.id.messcard));
    }

    /**
     * Opens the screen behind one card of a freshly signed-in mess hub.
     */
    static <T extends Activity> T card(int cardId) {
        return open(clickOpens(hub(), cardId));
    }

    /** All text shown in a view tree. */
    static String shown(View v) {
        // A TextView, and so also an EditText or Button, is treated as a leaf: its text gets a
        // trailing newline and nothing under it is visited. That newline is why a toast's text is
        // compared as "Please Enter Item Name\n".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        // A view that is neither a TextView nor a group adds nothing, so an image-only row yields
        // an empty string.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The row of the list that shows the text, drawn by the list's adapter; null when none. */
    static View row(Activity a, int listId, String text) {
        AdapterView<?> list = a.findViewById(listId);
        // A list with no adapter has not been filled yet, and this counts the same as the text
        // being absent.
        if (list.getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is drawn fresh with no recycled view, so the row returned is detached from
            // the list but still carries the click listeners the adapter set, which is how the
            // tests click edit and delete areas.
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            // A substring match, so the first row whose text contains the target wins; for example
            // "2031-5-1" would also match a row showing "2031-5-10".
            if (shown(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Waits for the list to show the text, then gives that row. */
    static View waitRow(Activity a, int listId, String text) {
        // The lambda cannot hand its row back, so the row is drawn once more after the wait.
        waitFor(() -> row(a, listId, text) != null);
        return row(a, listId, text);
    }

    /** Answers "Yes" on the dialog that is showing. */
    static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Screens use either the support-library AlertDialog or the framework one; the cast is
        // chosen by type and both use the same positive button constant.
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling lets the dialog's click handler and whatever it posts run before the caller
        // checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the spinner entry shown as the label, once the spinner has it. */
    static void pick(Activity a, int spinnerId, String label) {
        pick(a.getWindow().getDecorView(), spinnerId, label);
    }

    static void pick(View root, int spinnerId, String label) {
        AdapterView<?> s = root.findViewById(spinnerId);
        // Spinners are filled after a server call, so selecting before the label exists would
        // select nothing; the wait is tied to the exact label.
        waitFor(() -> position(s, label) >= 0);
        // Selection goes through setSelection, so the screen's listener is expected to fire when
        // the looper idles below.
        s.setSelection(position(s, label));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int position(AdapterView<?> s, String label) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            // Items are compared by their String.valueOf form with contains, so "Anita" finds an
            // entry shown as "Mrs. Anita Sharma", and the first containing entry is chosen.
            if (String.valueOf(s.getAdapter().getItem(i)).contains(label)) {
                return i;
            }
        }
        // Returning -1 keeps pick's waitFor looping until the label appears.
        return -1;
    }

    /** Clicks a date field and sets the date in the picker it opens. */
    static void date(View field, int y, int m, int d) {
        field.performClick();
        // The click must leave a DatePickerDialog as the latest dialog; any other dialog fails the
        // cast.
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so callers pass calendar months: date(field, 2031, 5,
        // 10) sets 10 May 2031.
        p.updateDate(y, m - 1, d);
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Goes through shown, so the result ends with a newline for each text view in the toast.
        return shown(ShadowToast.getLatestToast().getView());
    }

    static Map<String, String> stored(String table, String field, String value) {
        for (Map<String, String> row : server.table(table)) {
            // Calling equals on the expected value avoids a NullPointerException for rows that
            // lack the field; only the first match is returned, and null means none.
            if (value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    /** Clicks the view and returns the activity that the click started, built. */
    static <T extends Activity> T next(Activity a, View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // the start after this one.
        Intent it = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened", it);
        return open(it);
    }

    static <T extends Activity> T waitNext(Activity a, Runnable click) {
        click.run();
        // Peeking leaves the intent queued while waiting; it is taken off the queue only once it
        // has arrived.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return open(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void eachCardOpensItsScreen() {
        Activity hub = hub();
        // Each pair holds a card id and the activity class its click must start; only the intent's
        // component class name is compared, so no screen is built.
        Object[][] cards = {
                {R.id.createbill_card, CreatebillActivity.class}, {R.id.trainbil_card, BilllisttraineeActivity.class},
                {R.id.otherbil_card, BilllistotherActivity.class}, {R.id.trainreceipt_card, TraineeRecepitActivity.class},
                {R.id.nairrecepit_card, NairRecepitAcivity.class}, {R.id.reports_card, ReportcardActivity.class},
                {R.id.messoff_card, MessoffActivity.class}, {R.id.messtrainee_card, MessTraineeActivity.class},
                {R.id.messfaculty_card, MessfacultyActivity.class}, {R.id.arrivalreport_card, ArrivalreportAcivity.class},
                {R.id.leavereport_card, com.bravonor.irtpms.irtpmsnair.traineemanagement.ApprovelisttraineeActivity.class},
                {R.id.itemmaster_card, ItemmasterAcivity.class}, {R.id.itemprice_card, ItemPriceActivity.class},
                {R.id.gstrates_card, GstrateActivity.class}, {R.id.ecarates_card, EcarateAcivity.class},
                {R.id.billformat_card, BillingformateActivity.class}, {R.id.messdue_card, MessduesActivity.class}};
        for (Object[] c : cards) {
            assertEquals(((Class<?>) c[1]).getName(), clickOpens(hub, (Integer) c[0]).getComponent().getClassName());
        }
    }

    @Test
    public void itemIsAddedEditedListedAndDeleted() {
        Activity add = card(R.id.itemmaster_card);
        type(add, R.id.itemname, "Millet dosa");
        pick(add, R.id.spn_item, "Veg");
        Activity list = waitNext(add, () -> add.findViewById(R.id.btn_save).performClick());
        // Picking "Veg" is expected to be stored as groups "1" on the new item.
        assertEquals("1", stored("items", "item_name", "Millet dosa").get("groups"));

        Activity edit = next(list, waitRow(list, R.id.list, "Millet dosa").findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.itemname).equals("Millet dosa"));
        type(edit, R.id.itemname, "Ragi dosa");
        Activity list2 = waitNext(edit, () -> edit.findViewById(R.id.btn_update).performClick());
        // No row keeps the old name after the rename, so the update changed the row rather than
        // adding a second one.
        assertNull(stored("items", "item_name", "Millet dosa"));
        // Leaving an edit with the system back key opens the next item form to add.
        next(list2, waitRow(list2, R.id.list, "Ragi dosa").findViewById(R.id.edit_swipe_rel)).onBackPressed();
        // A new hub and item master card are opened to check that the add form still shows its
        // save button after that back press.
        assertEquals(View.VISIBLE, open(clickOpens(open(new Intent(list2, MessmanagmentActivity.class)), R.id.itemmaster_card)).findViewById(R.id.btn_save).getVisibility());

        waitRow(list2, R.id.list, "Ragi dosa").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        // The on-screen row and the stored row must both vanish; the list refresh and the delete
        // call finish at different times, hence two waits.
        waitFor(() -> row(list2, R.id.list, "Ragi dosa") == null);
        waitFor(() -> stored("items", "item_name", "Ragi dosa") == null);
    }

    @Test
    public void itemWithoutNameIsRefused() {
        Activity add = card(R.id.itemmaster_card);
        pick(add, R.id.spn_item, "Veg");
        int before = server.table("items").size();
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter Item Name\n", toast());
        assertEquals(before, server.table("items").size());
    }

    @Test
    public void itemPriceIsAddedEditedListedAndDeleted() {
        Activity add = card(R.id.itemprice_card);
        pick(add, R.id.spn_item, "Tea");
        type(add, R.id.edt_price, "17");
        type(add, R.id.edtdate, "01-02-2031");
        Activity list = waitNext(add, () -> add.findViewById(R.id.btn_save).performClick());
        // Tea is expected to be stored with p_id "4"; the new row is found by its price.
        assertEquals("4", stored("item_prices", "price", "17").get("p_id"));

        Activity edit = next(list, waitRow(list, R.id.list, "01-02-2031").findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.edt_price).equals("17"));
        type(edit, R.id.edt_price, "18");
        Activity list2 = waitNext(edit, () -> edit.findViewById(R.id.btn_update).performClick());
        // The p_id is unchanged after the edit, so the update changed only the price.
        assertEquals("4", stored("item_prices", "price", "18").get("p_id"));

        waitRow(list2, R.id.list, "01-02-2031").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> row(list2, R.id.list, "01-02-2031") == null);
        waitFor(() -> stored("item_prices", "effect_date", "01-02-2031") == null);
    }

    @Test
    public void gstRateIsAddedEditedListedAndDeleted() {
        Activity add = card(R.id.gstrates_card);
        type(add, R.id.gstrate, "12");
        type(add, R.id.edtdate, "01-03-2031");
        Activity list = waitNext(add, () -> add.findViewById(R.id.btn_save).performClick());

        Activity edit = next(list, waitRow(list, R.id.list, "01-03-2031").findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.gstrate).equals("12"));
        type(edit, R.id.gstrate, "18");
        // Unlike the item and price updates, the GST update finishes the edit screen instead of
        // opening a new list, so the test waits on isFinishing and keeps using the first list.
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        assertEquals("18", stored("mess_gst", "effect_date", "01-03-2031").get("gst_rate"));

        waitRow(list, R.id.list, "01-03-2031").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> row(list, R.id.list, "01-03-2031") == null);
        waitFor(() -> stored("mess_gst", "effect_date", "01-03-2031") == null);
    }

    @Test
    public void ecaRatesListTheEcaOnStoredBills() {
        Activity eca = card(R.id.ecarates_card);
        // The ECA cell shows "..." until its value loads, so the wait lasts until that text
        // changes before the value is compared with the stored bill's eca.
        waitFor(() -> !"...".equals(((TextView) waitRow(eca, R.id.list, "MB/1").findViewById(R.id.txteca)).getText()));
        assertEquals(stored("bills", "bill_no", "MB/1").get("eca"),
                ((TextView) row(eca, R.id.list, "MB/1").findViewById(R.id.txteca)).getText().toString());
        // Switching the bill type to Others must bring bill MB/2 into the list.
        pick(eca, R.id.spn_billtype, "Others");
        waitRow(eca, R.id.list, "MB/2");
    }

    @Test
    public void billFormatShowsTheNextBillNumberAndIsUpdated() {
        Activity f = card(R.id.billformat_card);
        // The next bill number arrives after loading, and the field stays empty until then.
        waitFor(() -> !text(f, R.id.edtnextbill).isEmpty());
        assertEquals(server.table("bill_format").get(0).get("next_mess_bill"), text(f, R.id.edtnextbill));
        type(f, R.id.edtheader, "Officers' Mess of job 9");
        f.findViewById(R.id.btn_save).performClick();
        // Saving finishes the screen, so the finish signals that the save call has returned.
        waitFor(f::isFinishing);
        assertEquals("Officers' Mess of job 9", server.table("bill_format").get(0).get("header"));
    }

    /** Fills the mess-on dialog for the person, 2031-05-day to day+2, one adult member and tea, and saves. */
    static void applyMessOn(Activity mess, String who, int day, String member) {
        mess.findViewById(R.id.btn_applymessfacility).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's spinners live in the dialog's own window, so picks are made from its decor
        // view and not the activity's.
        pick(d, R.id.spn_select, who);
        date(d.findViewById(R.id.edtfromdate), 2031, 5, day);
        // The range is day to day+2 inclusive, three days, which is why the stored row later has
        // days "3".
        date(d.findViewById(R.id.edttodate), 2031, 5, day + 2);
        type(d, R.id.membername, member);
        pick(d, R.id.spn_relationn, "Spouse");
        type(d, R.id.age, "30");
        // The member is saved to the dialog before the meal is added, and the total is checked
        // before the final save.
        d.findViewById(R.id.btn_savefamily).performClick();
        pick(d, R.id.spn_meal, "Tea");
        d.findViewById(R.id.btn_savemeal).performClick();
        // One adult member with tea is expected to total 30.0 in the dialog's total field.
        assertEquals("30.0", text(d, R.id.total));
        d.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void messOnIsSavedListedShownAndDeletedForTraineesAndFaculty() {
        Activity hub = hub();
        Activity trainee = open(clickOpens(hub, R.id.messtrainee_card));
        applyMessOn(trainee, "Arun Mehta", 10, "Kavya Mehta");
        // Rows show the date as year-month-day without zero padding, e.g. "2031-5-10".
        View row = waitRow(trainee, R.id.list, "2031-5-10");
        Map<String, String> on = stored("mess_on", "off_date", "2031-5-10");
        // Arun Mehta is expected to be stored with user id 101.
        assertEquals("101", on.get("user_id"));
        assertEquals("3", on.get("days"));
        row.findViewById(R.id.clickedlayout).performClick();
        String detail = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(detail, detail.contains("Arun Mehta") && detail.contains("Kavya Mehta"));
        row.findViewById(R.id.delete_swipe_rel).performClick();
        waitFor(() -> row(trainee, R.id.list, "2031-5-10") == null);
        waitFor(() -> stored("mess_on", "off_date", "2031-5-10") == null);
        // Deleting the booking must also drop the member rows that point to it through mess_id.
        assertNull(stored("mess_persons", "mess_id", on.get("id")));
        // a second booking on the same screen: its own member only (total 30.0), a new id, its own detail
        applyMessOn(trainee, "Arun Mehta", 14, "Ira Mehta");
        waitRow(trainee, R.id.list, "2031-5-14").findViewById(R.id.clickedlayout).performClick();
        // The second booking gets an id different from the deleted one.
        assertNotEquals(on.get("id"), stored("mess_on", "off_date", "2031-5-14").get("id"));
        detail = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The detail must not carry Kavya Mehta from the deleted booking, so the dialog's member
        // list starts empty for each booking.
        assertTrue(detail, detail.contains("Ira Mehta") && !detail.contains("Kavya Mehta"));

        Activity faculty = open(clickOpens(hub, R.id.messfaculty_card));
        applyMessOn(faculty, "Anita", 20, "Kavya Mehta");
        View frow = waitRow(faculty, R.id.list, "2031-5-20");
        // The faculty booking stores user id "2", and the row shows the full titled name, although
        // the pick matched only "Anita".
        assertEquals("2", stored("mess_on", "off_date", "2031-5-20").get("user_id"));
        assertEquals("Mrs. Anita Sharma", text(frow, R.id.txtname));
        frow.findViewById(R.id.clickedlayout).performClick();
        assertEquals("Mrs. Anita Sharma", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.name));
        frow.findViewById(R.id.delete_swipe_rel).performClick();
        waitFor(() -> row(faculty, R.id.list, "2031-5-20") == null);
        waitFor(() -> stored("mess_on", "off_date", "2031-5-20") == null);
    }

    @Test
    public void messOffIsSavedListedByCourseAndDeleted() {
        Activity hub = hub();
        Activity add = open(clickOpens(hub, R.id.messoff_card));
        // The mess off entry is made in a dialog opened from this button.
        add.findViewById(R.id.btn_mess).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pick(d, R.id.spn_selectname, "Priya Nair");
        date(d.findViewById(R.id.edtfromdate), 2031, 6, 1);
        date(d.findViewById(R.id.edttodate), 2031, 6, 2);
        pick(d, R.id.spn_meal, "Breakfast");
        d.findViewById(R.id.btn_savemeal).performClick();
        d.findViewById(R.id.btn_save).performClick();
        // Mess off rows show dates as zero-padded day-month-year, e.g. "01-06-2031".
        waitRow(add, R.id.list, "01-06-2031");
        waitFor(() -> stored("mess_off", "off_date1", "01-06-2031") != null);
        assertEquals("102", stored("mess_off", "off_date1", "01-06-2031").get("user_id"));
        // After the save the screen's own from-date filter field is still enabled.
        assertTrue(add.findViewById(R.id.edtfromdate).isEnabled());

        // A second screen instance is opened to check the course filter on a freshly loaded list.
        Activity off = open(clickOpens(hub, R.id.messoff_card));
        waitRow(off, R.id.list, "01-06-2031");
        pick(off, R.id.spn_select, "IC-07");
        date(off.findViewById(R.id.edtfromdate), 2031, 6, 1);
        date(off.findViewById(R.id.edttodate), 2031, 6, 30);
        off.findViewById(R.id.btn_serach).performClick();
        // Filtering by course IC-07 over June must hide Priya Nair's entry and FC-01 must show it
        // again, so the filter goes by her course.
        waitFor(() -> row(off, R.id.list, "01-06-2031") == null);
        pick(off, R.id.spn_select, "FC-01");
        off.findViewById(R.id.btn_serach).performClick();
        waitRow(off, R.id.list, "01-06-2031").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> row(off, R.id.list, "01-06-2031") == null);
        waitFor(() -> stored("mess_off", "off_date1", "01-06-2031") == null);
    }

    /** The report page a link names, as the stub serves it. */
    static String page(String link) throws Exception {
        // Everything from "report/" on is requested from the stub's base address, whatever host
        // the link names; a link without "report/" makes indexOf return -1 and substring throw.
        String path = link.substring(link.indexOf("report/"));
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void arrivalReportShowsTheArrivalsOfTheChosenCourseAndFood() {
        Activity a = card(R.id.arrivalreport_card);
        pick(a, R.id.spn_coursecode, "FC-01");
        pick(a, R.id.spn_food, "Non-veg");
        a.findViewById(R.id.btn_serach).performClick();
        android.webkit.WebView web = a.findViewById(R.id.webView1);
        // The report is put into the WebView as data with a base URL, so the test reads the
        // shadow's last loaded data rather than a page address.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Course FC-01 with Non-veg must list Priya Nair and not Arun Mehta.
        assertTrue(html, html.contains("Priya Nair") && !html.contains("Arun Mehta"));
    }

    @Test
    public void reportCardOpensTheBillReportOfTheChosenUserType() throws Exception {
        Activity a = card(R.id.reports_card);
        pick(a, R.id.spn_report, "Bills");
        pick(a, R.id.spn_usertype, "Faculty");
        a.findViewById(R.id.btn_print).performClick();
        // Printing starts an activity whose data is the report link, and that page is then fetched
        // from the stub.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        String html = page(shadowOf(a).getNextStartedActivity().getData().toString());
        // "MB/1<" matches the bill number only where it ends a cell, so MB/1 itself must be absent
        // while a longer number such as MB/10 would not trip the check.
        assertTrue(html, html.contains("MB/2") && !html.contains("MB/1<"));
        pick(a, R.id.spn_report, "Receipts");
        pick(a, R.id.spn_coursecode, "FC-01");
        a.findViewById(R.id.btn_print).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        html = page(shadowOf(a).getNextStartedActivity().getData().toString());
        // The receipts report must show its receipt heading and the course's trainee, and no bill
        // number at all.
        assertTrue(html, html.contains("<th>Receipt no</th>") && html.contains("Arun Mehta") && !html.contains("MB/"));
    }
}
