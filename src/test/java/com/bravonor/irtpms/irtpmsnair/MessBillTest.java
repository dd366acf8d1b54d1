/*
 * Drives the mess screens from the admin's side against the stub server. It creates trainee, guest
 * and member bills, finds them in the bill lists, takes receipts against them, and checks the dues
 * and trainee approval lists. Most steps use helpers imported from MessTest to open cards, choose
 * spinner entries and dates, and find rows by text. The tests then check both the screen and the
 * stored rows in the server's bills, receipts and trainee_leaves tables. Bills are dated in the
 * current month through YEAR and MONTH, receipts in September 2031.
 */
package com.bravonor.irtpms.irtpmsnair;

import static com.bravonor.irtpms.irtpmsnair.MessTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Mess bills, receipts and dues, from the admin's mess hub. */
public class MessBillTest extends StubTest {

    /**
     * Both come from today's date, so created bills fall in the current month and list searches
     * from day 1 to 28 find them. The to date is day + 4, so callers keep day low.
     */
    static final int YEAR = java.time.LocalDate.now().getYear(), MONTH = java.time.LocalDate.now().getMonthValue();

    /** Creates a trainee bill for Rohit Bansal on the create-bill screen: 5 teas, GST 10 %, ECA 7; gives the list it opens. */
    static Activity createBill(Activity create, int day) {
        return createBill(create, day, "Trainee officer", "Rohit Bansal");
    }

    /** The same bill for a person of the user type; a guest's name is typed in. */
    static Activity createBill(Activity create, int day, String userType, String who) {
        // For a guest, the name field appears once the type is chosen and the name is typed in;
        // for other types the person is picked from the trainee spinner.
        pick(create, R.id.spn_type, userType);
        if (userType.equals("Guest")) {
            waitFor(() -> create.findViewById(R.id.edt_guestname).isShown());
            type(create, R.id.edt_guestname, who);
        } else {
            pick(create, R.id.spn_trainee, who);
        }
        pick(create, R.id.spn_payment, "Cash");
        date(create.findViewById(R.id.edtbilldate), YEAR, MONTH, day);
        date(create.findViewById(R.id.edtfromdate), YEAR, MONTH, day);
        date(create.findViewById(R.id.edttodate), YEAR, MONTH, day + 4);
        pick(create, R.id.spn_meal, "Tea");
        type(create, R.id.qty, "5");
        // The tea line is added to the bill's items before GST and ECA are typed, and the net
        // total must then read 62.0 before saving.
        create.findViewById(R.id.btn_savemeal).performClick();
        type(create, R.id.gst, "10");
        type(create, R.id.eca, "7");
        assertEquals("62.0", text(create, R.id.nettotal));
        // Saving opens the bill list, which is handed back to the caller.
        return waitNext(create, () -> create.findViewById(R.id.btn_save).performClick());
    }

    /** The trainee bill list's row whose bill number is no (numbers are bare serials, so matched whole), or null. */
    static View billRow(Activity a, String no) {
        android.widget.ListView list = a.findViewById(R.id.list_messtrainee);
        for (int i = 0; i < list.getCount(); i++) {
            // getView with a null convertView binds a fresh row for each position, so rows are
            // read from the adapter rather than from what the list has laid out.
            View row = list.getAdapter().getView(i, null, list);
            if (no.equals(((android.widget.TextView) row.findViewById(R.id.txt_billno)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Waits for a list's first answer: rows, or the no-data view. */
    static void answered(Activity a, int listId) {
        // Either condition ends the wait, so a search that found nothing is told apart from one
        // still loading before a missing row is asserted.
        waitFor(() -> a.findViewById(R.id.nodatalayout).getVisibility() == View.VISIBLE
                || ((android.widget.ListView) a.findViewById(listId)).getCount() > 0);
    }

    @Test
    public void billIsCreatedWithItsNetTotal() {
        Activity hub = hub();
        Activity create = open(clickOpens(hub, R.id.createbill_card));
        // The screen fills in the bill number before anything is typed, and that number is the key
        // for finding the stored bill.
        waitFor(() -> !text(create, R.id.editbillno).isEmpty());
        String no = text(create, R.id.editbillno);
        createBill(create, 1);
        Map<String, String> bill = stored("bills", "bill_no", no);
        // Rohit Bansal is stored as user id "103", alongside the computed net total and the typed
        // ECA.
        assertEquals("103", bill.get("bill_user_id"));
        assertEquals("62.0", bill.get("net_total"));
        assertEquals("7", bill.get("eca"));

        Activity guest = open(clickOpens(hub, R.id.createbill_card));
        waitFor(() -> !text(guest, R.id.editbillno).isEmpty());
        String gno = text(guest, R.id.editbillno);
        createBill(guest, 5, "Guest", "Meera Iyer");
        // A guest bill is stored with user type "3" and the typed name.
        assertEquals("3", stored("bills", "bill_no", gno).get("bill_user_type"));
        assertEquals("Meera Iyer", stored("bills", "bill_no", gno).get("bill_user_name"));
    }

    @Test
    public void aStoredBillOpensForEditWithItsPersonItemsAndTotals() {
        Activity create = card(R.id.createbill_card);
        waitFor(() -> !text(create, R.id.editbillno).isEmpty());
        String no = text(create, R.id.editbillno);
        Activity list = createBill(create, 3);
        // The list search needs a year, a course and a date range that covers the bill's day.
        pick(list, R.id.spn_passyear, String.valueOf(YEAR));
        pick(list, R.id.spn_course, "IC-07");
        date(list.findViewById(R.id.edtfromdate), YEAR, MONTH, 1);
        date(list.findViewById(R.id.edttodate), YEAR, MONTH, 28);
        list.findViewById(R.id.btn_search).performClick();
        waitFor(() -> billRow(list, no) != null);
        // The edit action opens the bill screen, which must load the bill number, trainee and
        // payment mode.
        Activity edit = next(list, billRow(list, no).findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.editbillno).equals(no) && "Rohit Bansal".equals(
                ((android.widget.Spinner) edit.findViewById(R.id.spn_trainee)).getSelectedItem())
                && "Cash".equals(((android.widget.Spinner) edit.findViewById(R.id.spn_payment)).getSelectedItem()));
        assertTrue(shown(edit.findViewById(R.id.view_meals)).contains("Tea"));
        assertEquals("62.0", text(edit, R.id.nettotal));
        // The locked bill date is sent with the bill; the server then answers on the bill itself.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertTrue(toast(), !toast().contains("bill date"));
        ((ViewGroup) edit.findViewById(R.id.view_meals)).getChildAt(0).findViewById(R.id.deleteimg).performClick();
        // Deleting the only meal row leaves the net total at 7.0, the ECA alone.
        assertEquals("7.0", text(edit, R.id.nettotal));
    }

    @Test
    public void traineeBillsAreListedByCourseAndDatesShownDeletedAndLeadToReceiptAndBill() {
        Activity hub = hub();
        Activity create = open(clickOpens(hub, R.id.createbill_card));
        waitFor(() -> !text(create, R.id.editbillno).isEmpty());
        String no = text(create, R.id.editbillno);
        Activity list = createBill(create, 2);
        pick(list, R.id.spn_passyear, String.valueOf(YEAR));
        pick(list, R.id.spn_course, "FC-01");
        date(list.findViewById(R.id.edtfromdate), YEAR, MONTH, 1);
        date(list.findViewById(R.id.edttodate), YEAR, MONTH, 28);
        list.findViewById(R.id.btn_search).performClick();
        // With course FC-01 the search answers first, so the bill's absence is not just a list
        // still loading.
        answered(list, R.id.list_messtrainee);
        waitFor(() -> billRow(list, no) == null);
        pick(list, R.id.spn_course, "IC-07");
        list.findViewById(R.id.btn_search).performClick();
        waitFor(() -> billRow(list, no) != null);
        View row = billRow(list, no);
        // Arun Mehta's bills are not among the IC-07 results.
        assertNull(row(list, R.id.list_messtrainee, "Arun Mehta"));

        row.findViewById(R.id.clickedlayout).performClick();
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Rohit Bansal"));
        assertEquals("Pending", MessTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.status));
        // The cancel_swipe_rel action starts the receipt screen for the bill's person, user id
        // "103".
        row.findViewById(R.id.cancel_swipe_rel).performClick();
        android.content.Intent toReceipt = shadowOf(list).getNextStartedActivity();
        assertEquals("103", toReceipt.getStringExtra("user_id"));
        assertEquals(com.bravonor.irtpms.irtpmsnair.messmanagment.CreatebillActivity.class.getName(),
                clickOpens(list, R.id.btn_bil).getComponent().getClassName());
        // a receipt taken from the row is for this bill, and the hub's receipt card opens after it
        Activity receipts = receipt(open(toReceipt), "Rohit Bansal", "RB-22", "20", 8);
        // The receipt taken from the row is linked to this bill through bill_id. Its date, 8
        // September 2031, shows as "08-09-2031" in the receipt list.
        assertEquals(stored("bills", "bill_no", no).get("id"), stored("receipts", "receipt_no", "RB-22").get("bill_id"));
        outstanding(hub, R.id.trainreceipt_card, "Rohit Bansal");
        waitRow(receipts, R.id.list, "08-09-2031").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> row(receipts, R.id.list, "08-09-2031") == null);
        // Deleting the bill and confirming removes it from both the list and the bills table.
        row.findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> billRow(list, no) == null);
        waitFor(() -> stored("bills", "bill_no", no) == null);
    }

    @Test
    public void otherBillsAreFilteredMarkedDueAndLeadToReceiptAndBill() {
        Activity hub = hub();
        Activity list = open(clickOpens(hub, R.id.otherbil_card));
        pick(list, R.id.spn_yesno, "No");
        list.findViewById(R.id.btn_serach).performClick();
        answered(list, R.id.list);
        // Under "No" MB/2 is absent; under "Yes" it is listed and MB/1 is not.
        assertNull(row(list, R.id.list, "MB/2"));
        pick(list, R.id.spn_yesno, "Yes");
        list.findViewById(R.id.btn_serach).performClick();
        View row = waitRow(list, R.id.list, "MB/2");
        assertNull(row(list, R.id.list, "MB/1"));

        // Unticking the due box stores due "0", after which MB/2 is listed under "No".
        row.findViewById(R.id.chkitem).performClick();
        waitFor(() -> !((android.widget.CheckBox) row(list, R.id.list, "MB/2").findViewById(R.id.chkitem)).isChecked());
        assertEquals("0", stored("bills", "bill_no", "MB/2").get("due"));
        pick(list, R.id.spn_yesno, "No");
        list.findViewById(R.id.btn_serach).performClick();
        waitRow(list, R.id.list, "MB/2");
        stored("bills", "bill_no", "MB/2").put("due", "1"); // the seed bill stays due for the other tests

        row.findViewById(R.id.reject_swipe_rel).performClick();
        // The reject_swipe_rel action starts the receipt screen with the bill's id.
        assertEquals(stored("bills", "bill_no", "MB/2").get("id"), shadowOf(list).getNextStartedActivity().getStringExtra("bill_id"));
        assertEquals(com.bravonor.irtpms.irtpmsnair.messmanagment.CreatebillActivity.class.getName(),
                clickOpens(list, R.id.btn_bil).getComponent().getClassName());

        // a member's own bill: its row opens it for edit, takes a receipt against it, and deletes it
        Activity create = open(clickOpens(hub, R.id.createbill_card));
        waitFor(() -> !text(create, R.id.editbillno).isEmpty());
        String no = text(create, R.id.editbillno);
        createBill(create, 6, "Faculty/Staff", "Vikram Singh");
        pick(list, R.id.spn_yesno, "Yes");
        list.findViewById(R.id.btn_serach).performClick();
        Activity edit = next(list, waitRow(list, R.id.list, "Vikram Singh").findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.editbillno).equals(no));
        // A receipt of 62 pays the bill in full: the outstanding amount becomes "0", and under
        // "No" the row shows 62 received and 0 pending.
        Activity receipts = receipt(next(list, row(list, R.id.list, "Vikram Singh").findViewById(R.id.reject_swipe_rel)),
                "Vikram Singh", "RB-21", "62", 7);
        assertEquals(stored("bills", "bill_no", no).get("id"), stored("receipts", "receipt_no", "RB-21").get("bill_id"));
        assertEquals("0", outstanding(hub, R.id.nairrecepit_card, "Vikram Singh"));
        pick(list, R.id.spn_yesno, "No");
        list.findViewById(R.id.btn_serach).performClick();
        waitFor(() -> "62".equals(MessTest.text(waitRow(list, R.id.list, "Vikram Singh"), R.id.txtrecevied)));
        assertEquals("0", MessTest.text(row(list, R.id.list, "Vikram Singh"), R.id.txtpending));

        // Deleting that receipt makes the bill due again, and the dues list under "Others" then
        // shows it.
        waitRow(receipts, R.id.list, "07-09-2031").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> row(receipts, R.id.list, "07-09-2031") == null);
        assertEquals("1", stored("bills", "bill_no", no).get("due"));
        Activity dues = open(clickOpens(hub, R.id.messdue_card));
        pick(dues, R.id.spn_billtype, "Others");
        waitRow(dues, R.id.list, "Vikram Singh");
        pick(list, R.id.spn_yesno, "Yes");
        list.findViewById(R.id.btn_serach).performClick();
        // The member's bill is deleted from the "Yes" list and disappears from the bills table.
        waitRow(list, R.id.list, "Vikram Singh").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> row(list, R.id.list, "Vikram Singh") == null);
        assertNull(stored("bills", "bill_no", no));
    }

    @Test
    public void messDuesListTheBillsStillDue() {
        Activity dues = card(R.id.messdue_card);
        // The dues list first shows MB/1; switching the bill type to "Others" shows MB/2 without
        // MB/1.
        waitRow(dues, R.id.list, "MB/1");
        pick(dues, R.id.spn_billtype, "Others");
        waitRow(dues, R.id.list, "MB/2");
        assertNull(row(dues, R.id.list, "MB/1"));
    }

    @Test
    public void traineeMessApprovalsAreListedByCourseShownAndDeleted() {
        // Seeds two trainee leaves: 9001 for user 103 with status "1" and 9002 for user 102 with
        // status "0"; only Rohit Bansal's row is expected under IC-07.
        server.table("trainee_leaves").add(new java.util.HashMap<>(Map.of("id", "9001", "register_id", "103",
                "leave_type_id", "1", "from_date", "2031-08-01", "to_date", "2031-08-02", "days", "2",
                "reason", "Approval of job 10", "l_status", "1")));
        server.table("trainee_leaves").add(new java.util.HashMap<>(Map.of("id", "9002", "register_id", "102",
                "leave_type_id", "1", "from_date", "2031-08-05", "to_date", "2031-08-05", "days", "1",
                "reason", "Still pending", "l_status", "0")));
        Activity dashboard = open(signIn("admin", "admin@123"));
        // The trainee hub's approve card must open ApprovelisttraineeActivity; the leave report
        // itself is reached from the mess hub.
        assertEquals(com.bravonor.irtpms.irtpmsnair.traineemanagement.ApprovelisttraineeActivity.class.getName(),
                clickOpens(open(clickOpens(open(clickOpens(dashboard, R.id.tranieecard)), R.id.leavemanagement_card)),
                        R.id.approve_card).getComponent().getClassName());
        Activity list = open(clickOpens(open(clickOpens(dashboard, R.id.messcard)), R.id.leavereport_card));
        pick(list, R.id.spn_coursecode, "FC-01");
        list.findViewById(R.id.btn_search).performClick();
        answered(list, R.id.list);
        assertNull(row(list, R.id.list, "Rohit Bansal"));
        assertNull(row(list, R.id.list, "Priya Nair"));
        pick(list, R.id.spn_coursecode, "IC-07");
        list.findViewById(R.id.btn_search).performClick();
        View row = waitRow(list, R.id.list, "Rohit Bansal");
        row.findViewById(R.id.clickedlayout).performClick();
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Approval of job 10"));
        // Deleting removes 9001 from the server; 9002 is taken out by hand at the end so other
        // tests do not see it.
        row.findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> row(list, R.id.list, "Rohit Bansal") == null);
        waitFor(() -> stored("trainee_leaves", "id", "9001") == null);
        server.table("trainee_leaves").removeIf(l -> "9002".equals(l.get("id")));
    }

    /** Fills a receipt form for the person (once their outstanding amount shows) and saves it; gives the receipt list. */
    static Activity receipt(Activity form, String who, String no, String amount, int day) {
        // The outstanding amount in txtreceipt loads after the person is picked. The receipt
        // number is typed into edtfromdate, and the September 2031 date goes on edttodate.
        pick(form, R.id.spn_officename, who);
        waitFor(() -> !text(form, R.id.txtreceipt).isEmpty());
        pick(form, R.id.spn_type, "Cash");
        type(form, R.id.edtfromdate, no);
        date(form.findViewById(R.id.edttodate), 2031, 9, day);
        type(form, R.id.edtamount, amount);
        return waitNext(form, () -> form.findViewById(R.id.btn_save).performClick());
    }

    static String outstanding(Activity hub, int card, String who) {
        // Opens a new receipt form on each call, so the outstanding amount is fetched again after
        // earlier receipts.
        Activity form = open(clickOpens(hub, card));
        pick(form, R.id.spn_officename, who);
        waitFor(() -> !text(form, R.id.txtreceipt).isEmpty());
        return text(form, R.id.txtreceipt);
    }

    @Test
    public void receiptsLowerTheOutstandingAmountAndAreEditedListedAndDeleted() {
        Activity hub = hub();
        double before = Double.parseDouble(outstanding(hub, R.id.trainreceipt_card, "Arun Mehta"));
        Activity list = receipt(open(clickOpens(hub, R.id.trainreceipt_card)), "Arun Mehta", "RT-10", "100", 1);
        // A receipt of 100 lowers Arun Mehta's outstanding amount by 100, compared within 0.001.
        assertEquals(before - 100, Double.parseDouble(outstanding(hub, R.id.trainreceipt_card, "Arun Mehta")), 0.001);

        Activity edit = next(list, waitRow(list, R.id.list, "01-09-2031").findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.edtamount).equals("100")
                && "Arun Mehta".equals(((android.widget.Spinner) edit.findViewById(R.id.spn_officename)).getSelectedItem())
                && "Cash".equals(((android.widget.Spinner) edit.findViewById(R.id.spn_type)).getSelectedItem()));
        // Raising the amount to 150 and updating closes the form; the stored receipt keeps Arun
        // Mehta's user id "101".
        type(edit, R.id.edtamount, "150");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> "150".equals(stored("receipts", "receipt_no", "RT-10").get("amount")));
        assertEquals("101", stored("receipts", "receipt_no", "RT-10").get("user_id"));
        waitRow(list, R.id.list, "01-09-2031").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> row(list, R.id.list, "01-09-2031") == null);
        waitFor(() -> stored("receipts", "receipt_no", "RT-10") == null);

        double nair = Double.parseDouble(outstanding(hub, R.id.nairrecepit_card, "Anita"));
        // The same drop is checked on the Nair receipt card, with a receipt of 25 for Anita.
        Activity nairList = receipt(open(clickOpens(hub, R.id.nairrecepit_card)), "Anita", "RN-10", "25", 2);
        waitRow(nairList, R.id.list, "02-09-2031");
        assertEquals(nair - 25, Double.parseDouble(outstanding(hub, R.id.nairrecepit_card, "Anita")), 0.001);
    }
}
