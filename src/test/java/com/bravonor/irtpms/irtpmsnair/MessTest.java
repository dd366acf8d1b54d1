package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.messmanagment.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Mess management (issue 9): masters, mess on/off, arrival and report card, from the admin's dashboard. */
public class MessTest extends StubTest {

    static Activity hub() {
        return open(clickOpens(open(signIn("admin", "admin@123")), R.id.messcard));
    }

    static <T extends Activity> T card(int cardId) {
        return open(clickOpens(hub(), cardId));
    }

    /** All text shown in a view tree. */
    static String shown(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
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
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            if (shown(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Waits for the list to show the text, then gives that row. */
    static View waitRow(Activity a, int listId, String text) {
        waitFor(() -> row(a, listId, text) != null);
        return row(a, listId, text);
    }

    /** Answers "Yes" on the dialog that is showing. */
    static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the spinner entry shown as the label, once the spinner has it. */
    static void pick(Activity a, int spinnerId, String label) {
        AdapterView<?> s = a.findViewById(spinnerId);
        waitFor(() -> position(s, label) >= 0);
        s.setSelection(position(s, label));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int position(AdapterView<?> s, String label) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (String.valueOf(s.getAdapter().getItem(i)).contains(label)) {
                return i;
            }
        }
        return -1;
    }

    static String toast() {
        return shown(ShadowToast.getLatestToast().getView());
    }

    static Map<String, String> stored(String table, String field, String value) {
        for (Map<String, String> row : server.table(table)) {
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
        Intent it = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened", it);
        return open(it);
    }

    static <T extends Activity> T waitNext(Activity a, Runnable click) {
        click.run();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return open(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void eachCardOpensItsScreen() {
        Activity hub = hub();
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
        assertEquals("1", stored("items", "item_name", "Millet dosa").get("groups"));

        Activity edit = next(list, waitRow(list, R.id.list, "Millet dosa").findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.itemname).equals("Millet dosa"));
        type(edit, R.id.itemname, "Ragi dosa");
        Activity list2 = waitNext(edit, () -> edit.findViewById(R.id.btn_update).performClick());
        assertNull(stored("items", "item_name", "Millet dosa"));

        waitRow(list2, R.id.list, "Ragi dosa").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> stored("items", "item_name", "Ragi dosa") == null);
        waitFor(() -> row(list2, R.id.list, "Ragi dosa") == null);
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
        assertEquals("4", stored("item_prices", "price", "17").get("p_id"));

        Activity edit = next(list, waitRow(list, R.id.list, "01-02-2031").findViewById(R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.edt_price).equals("17"));
        type(edit, R.id.edt_price, "18");
        Activity list2 = waitNext(edit, () -> edit.findViewById(R.id.btn_update).performClick());
        assertEquals("4", stored("item_prices", "price", "18").get("p_id"));

        waitRow(list2, R.id.list, "01-02-2031").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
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
        Activity list2 = waitNext(edit, () -> edit.findViewById(R.id.btn_update).performClick());
        assertEquals("18", stored("mess_gst", "effect_date", "01-03-2031").get("gst_rate"));

        waitRow(list2, R.id.list, "01-03-2031").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        waitFor(() -> stored("mess_gst", "effect_date", "01-03-2031") == null);
    }
}
