package com.bravonor.irtpms.irtpmsnair;

import static com.bravonor.irtpms.irtpmsnair.MessTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Mess bills, receipts and dues (issue 10), from the admin's mess hub. */
public class MessBillTest extends StubTest {

    static final int YEAR = java.time.LocalDate.now().getYear(), MONTH = java.time.LocalDate.now().getMonthValue();

    /** Creates a trainee bill for Rohit Bansal on the create-bill screen: 5 teas, GST 10 %, ECA 7; gives the list it opens. */
    static Activity createBill(Activity create, int day) {
        pick(create, R.id.spn_type, "Trainee officer");
        pick(create, R.id.spn_trainee, "Rohit Bansal");
        pick(create, R.id.spn_payment, "Cash");
        date(create.findViewById(R.id.edtbilldate), YEAR, MONTH, day);
        date(create.findViewById(R.id.edtfromdate), YEAR, MONTH, day);
        date(create.findViewById(R.id.edttodate), YEAR, MONTH, day + 4);
        pick(create, R.id.spn_meal, "Tea");
        type(create, R.id.qty, "5");
        create.findViewById(R.id.btn_savemeal).performClick();
        type(create, R.id.gst, "10");
        type(create, R.id.eca, "7");
        assertEquals("62.0", text(create, R.id.nettotal));
        return waitNext(create, () -> create.findViewById(R.id.btn_save).performClick());
    }

    /** Waits for a list's first answer: rows, or the no-data view. */
    static void answered(Activity a, int listId) {
        waitFor(() -> a.findViewById(R.id.nodatalayout).getVisibility() == View.VISIBLE
                || ((android.widget.ListView) a.findViewById(listId)).getCount() > 0);
    }

    @Test
    public void billIsCreatedWithItsNetTotal() {
        Activity create = card(R.id.createbill_card);
        waitFor(() -> !text(create, R.id.editbillno).isEmpty());
        String no = text(create, R.id.editbillno);
        createBill(create, 1);
        Map<String, String> bill = stored("bills", "bill_no", no);
        assertEquals("103", bill.get("bill_user_id"));
        assertEquals("62.0", bill.get("net_total"));
        assertEquals("7", bill.get("eca"));
    }

    @Test
    public void traineeBillsAreListedByCourseAndDatesEditedShownDeletedAndLeadToReceiptAndBill() {
        Activity create = card(R.id.createbill_card);
        waitFor(() -> !text(create, R.id.editbillno).isEmpty());
        String no = text(create, R.id.editbillno);
        Activity list = createBill(create, 2);
        pick(list, R.id.spn_passyear, String.valueOf(YEAR));
        pick(list, R.id.spn_course, "FC-01");
        date(list.findViewById(R.id.edtfromdate), YEAR, MONTH, 1);
        date(list.findViewById(R.id.edttodate), YEAR, MONTH, 28);
        list.findViewById(R.id.btn_search).performClick();
        answered(list, R.id.list_messtrainee);
        assertNull(row(list, R.id.list_messtrainee, no));
        pick(list, R.id.spn_course, "IC-07");
        list.findViewById(R.id.btn_search).performClick();
        View row = waitRow(list, R.id.list_messtrainee, no);
        assertNull(row(list, R.id.list_messtrainee, "Arun Mehta"));

        Activity edit = next(list, row.findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.editbillno).equals(no));
        assertEquals("62.0", text(edit, R.id.nettotal));
        assertTrue(shown(edit.findViewById(R.id.view_meals)).contains("Tea"));

        row.findViewById(R.id.clickedlayout).performClick();
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Rohit Bansal"));
        row.findViewById(R.id.cancel_swipe_rel).performClick();
        assertEquals("103", shadowOf(list).getNextStartedActivity().getStringExtra("user_id"));
        assertEquals(com.bravonor.irtpms.irtpmsnair.messmanagment.CreatebillActivity.class.getName(),
                clickOpens(list, R.id.btn_bil).getComponent().getClassName());
        row.findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> stored("bills", "bill_no", no) == null);
    }

    @Test
    public void otherBillsAreFilteredMarkedDueAndLeadToReceiptAndBill() {
        Activity list = card(R.id.otherbil_card);
        pick(list, R.id.spn_yesno, "No");
        list.findViewById(R.id.btn_serach).performClick();
        answered(list, R.id.list);
        assertNull(row(list, R.id.list, "MB/2"));
        pick(list, R.id.spn_yesno, "Yes");
        list.findViewById(R.id.btn_serach).performClick();
        View row = waitRow(list, R.id.list, "MB/2");
        assertNull(row(list, R.id.list, "MB/1"));

        row.findViewById(R.id.chkitem).performClick();
        waitFor(() -> "0".equals(stored("bills", "bill_no", "MB/2").get("due")));
        row(list, R.id.list, "MB/2").findViewById(R.id.chkitem).performClick();
        waitFor(() -> "1".equals(stored("bills", "bill_no", "MB/2").get("due")));

        row.findViewById(R.id.reject_swipe_rel).performClick();
        assertEquals(stored("bills", "bill_no", "MB/2").get("id"), shadowOf(list).getNextStartedActivity().getStringExtra("bill_id"));
        assertEquals(com.bravonor.irtpms.irtpmsnair.messmanagment.CreatebillActivity.class.getName(),
                clickOpens(list, R.id.btn_bil).getComponent().getClassName());
    }
}
