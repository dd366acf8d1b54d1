/*
 * Robolectric tests that sign in as the hostel user, open the hostel menu and drive each hostel
 * screen through its own views, then check what the screens show and what the stub server's tables
 * hold. Tests seed or read rows through server.table, type into fields, pick spinner items and
 * dates, and follow the intents the screens start. They poll with waitFor because lists, spinners
 * and saves finish after the click returns. Rows are found by the flattened text of views built
 * from each list's adapter, and deletes are answered in the confirm dialog before the test waits
 * for both the row and the stored record to disappear.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.hostelmanagment.*;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public class HostelTest extends StubTest {

    /**
     * Each call signs in afresh, opens the screen reached after sign-in and clicks its hostel
     * card; the room test keeps one menu so its second visit reuses it.
     */
    private static HostelmanagmentActivity menu() {
        return open(clickOpens(open(signIn("hostel", "hostel@123")), R.id.hostelcard));
    }

    /** The list's row (built by the screen's own adapter) whose text shows the value. */
    static View rowShowing(Activity screen, String shown) {
        ListView list = screen.findViewById(R.id.list);
        // A one-element array lets the polling lambda store the match, since a lambda cannot
        // assign a local; the loop stops at the first row whose flattened text contains the value,
        // and polling goes on while the adapter is still null or no row matches.
        View[] found = {null};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() && found[0] == null; i++) {
                // Each row is built fresh with no recycled view, so it reflects the adapter's data
                // at that moment, and clicks on it reach whatever listeners the adapter put on
                // that new view.
                View row = list.getAdapter().getView(i, null, list);
                found[0] = texts(row).contains(shown) ? row : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until no row of the list shows the value: the screen's own reaction to a delete. */
    static void rowGone(Activity screen, String shown) {
        ListView list = screen.findViewById(R.id.list);
        // Unlike rowShowing, this does not check for a null adapter, so the list must already have
        // one; an empty adapter counts as the value being gone.
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list)).contains(shown)) {
                    return false;
                }
            }
            return true;
        });
    }

    static String texts(View v) {
        // Flattens a view tree depth-first into the texts of its TextViews, buttons and edit
        // fields included since they are TextViews, each followed by a bar: a row showing Hostel
        // Block B and AC gives a string holding Hostel Block B| and |AC|, so tests can match a
        // whole value. A view that is neither kind adds nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static Intent clickRow(Activity screen, View row, int id) {
        // Draining the main looper lets the click's handlers run before the next started
        // activity's intent is taken; that intent is null when the click started nothing.
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Answers YES in the last confirm dialog shown (a progress dialog may have been shown after it). */
    static void confirm() {
        // Scans every dialog shown so far and keeps the last AlertDialog among them; with none
        // shown, the button lookup fails with a NullPointerException.
        android.support.v7.app.AlertDialog alert = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.support.v7.app.AlertDialog) {
                alert = (android.support.v7.app.AlertDialog) dialog;
            }
        }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static Map<String, String> stored(String table, String field, String value) {
        // First row of the named stub table whose field equals the value, or null; calling equals
        // on the value keeps rows that lack the field from throwing.
        return server.table(table).stream().filter(r -> value.equals(r.get(field))).findFirst().orElse(null);
    }

    static String toast() {
        // Goes through texts, so the result ends in a bar and callers match it with contains, not
        // equals.
        return texts(ShadowToast.getLatestToast().getView());
    }

    static void pick(Activity screen, int spinner, String label) {
        pick((Spinner) screen.findViewById(spinner), label);
    }

    static void pick(Spinner s, String label) {
        // More than one item is required, so a spinner holding a single entry counts as not loaded
        // yet. Then the item exactly equal to the label is selected and the looper drained, so
        // selection listeners run before the next step. A missing label fails with an
        // AssertionError naming it.
        waitFor(() -> s.getAdapter().getCount() > 1);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (label.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * One menu serves all six cards; each card's started intent must name the expected activity
     * class.
     */
    @Test
    public void menuCardsOpenTheirScreens() {
        HostelmanagmentActivity menu = menu();
        Object[][] cards = {{R.id.buildingmaster_card, BuildingMasterActivity.class}, {R.id.roomsmaster_card, RoommasterAcitvity.class},
                {R.id.menupricemaster_card, MenupricemasterActivity.class}, {R.id.currentbookinglist_card, CurrentBookinglistActivity.class},
                {R.id.pastbookinglist_card, PastBookingActivity.class}, {R.id.alltypehostel_card, AlltypehostelActivity.class}};
        for (Object[] c : cards) {
            assertEquals(((Class<?>) c[1]).getName(), clickOpens(menu, (Integer) c[0]).getComponent().getClassName());
        }
    }

    /**
     * Saving with only the English name must show the Hindi-name toast and store nothing, checked
     * right after the click; adding the Hindi name then saves and opens the building list.
     */
    @Test
    public void buildingIsAddedEditedListedAndDeleted() {
        BuildingMasterActivity add = open(clickOpens(menu(), R.id.buildingmaster_card));
        type(add, R.id.edt_buildingnameeng, "Block H11");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(toast().contains("Please Enter Building Name Hindi"));
        assertEquals(null, stored("buildings", "building_name_eng", "Block H11"));

        type(add, R.id.edt_buildingnamehindi, "Khand H11");
        add.findViewById(R.id.btn_save).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        BuildingmasterlistActivity list = open(shadowOf(add).getNextStartedActivity());
        BuildingMasterActivity edit = open(clickRow(list, rowShowing(list, "Block H11"), R.id.edit_swipe_rel));
        // Waits until the edit form shows the stored Hindi name, so the row has loaded before the
        // English name is replaced; the stored Hindi name must survive the update.
        waitFor(() -> text(edit, R.id.edt_buildingnamehindi).equals("Khand H11"));
        type(edit, R.id.edt_buildingnameeng, "Block H11 East");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Khand H11", stored("buildings", "building_name_eng", "Block H11 East").get("building_name_hindi"));

        // A fresh list is opened because the first one was built before the rename; any context
        // serves to build the intent.
        BuildingmasterlistActivity again = open(new Intent(add, BuildingmasterlistActivity.class));
        clickRow(again, rowShowing(again, "Block H11 East"), R.id.delete_swipe_rel);
        confirm();
        rowGone(again, "Block H11 East");
        waitFor(() -> stored("buildings", "building_name_eng", "Block H11 East") == null);
    }

    /**
     * The room gets its building, floor and AC values from spinners, a name, and 3 in the
     * room-number field, which is stored as no_of_bed; the row's detail dialog shows Published for
     * a new room.
     */
    @Test
    public void roomIsAddedListedWithBuildingEditedWithPublishAndDeleted() {
        HostelmanagmentActivity menu = menu();
        RoommasterAcitvity add = open(clickOpens(menu, R.id.roomsmaster_card));
        pick(add, R.id.spn_building, "Hostel Block B");
        pick(add, R.id.spn_floor, "Ground");
        pick(add, R.id.spn_ac, "Yes");
        type(add, R.id.edt_roomname, "B-111");
        type(add, R.id.edt_roomno, "3");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        RoommasterlistAcitvity list = open(shadowOf(add).getNextStartedActivity());
        View row = rowShowing(list, "B-111");
        // The row must show the building name and render the AC choice Yes as AC, each as a whole
        // flattened value.
        assertTrue(texts(row).contains("Hostel Block B|") && texts(row).contains("|AC|"));
        row.findViewById(R.id.card_view1).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(R.id.status).getRootView()).contains("Published"));

        RoommasterAcitvity edit = open(clickRow(list, row, R.id.edit_swipe_rel));
        // All three spinners need a selection past position 0 before the update, because the form
        // fills them apart from its name field. Switching the status off then stores publish as 0,
        // and the floor Ground is stored as 0.
        waitFor(() -> text(edit, R.id.edt_roomname).equals("B-111")
                && ((Spinner) edit.findViewById(R.id.spn_building)).getSelectedItemPosition() > 0
                && ((Spinner) edit.findViewById(R.id.spn_floor)).getSelectedItemPosition() > 0
                && ((Spinner) edit.findViewById(R.id.spn_ac)).getSelectedItemPosition() > 0);
        ((SwitchButton) edit.findViewById(R.id.statusToggle)).setChecked(false);
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        Map<String, String> room = stored("rooms", "room_name", "B-111");
        assertEquals("0", room.get("publish"));
        assertEquals("3", room.get("no_of_bed"));
        assertEquals("0", room.get("floor"));
        // A new visit to the room form from the menu must show the Save button again after an
        // edit.
        RoommasterAcitvity fresh = open(clickOpens(menu, R.id.roomsmaster_card));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.btn_save).getVisibility());

        RoommasterlistAcitvity again = open(new Intent(add, RoommasterlistAcitvity.class));
        clickRow(again, rowShowing(again, "B-111"), R.id.delete_swipe_rel);
        confirm();
        rowGone(again, "B-111");
        waitFor(() -> stored("rooms", "room_name", "B-111") == null);
    }

    /**
     * Each entry holds the stored key, the field id, that field's own update button id and a new
     * value; ids are kept as strings to fit the array and parsed back at use. For each price the
     * field must first show the stored value. The new value is then typed and saved with that
     * field's button, and the test waits for the latest dialog to close and for the stored value
     * to change, for example room_price to 811.
     */
    @Test
    public void pricesAreReadIntoTheirFieldsAndUpdated() {
        MenupricemasterActivity prices = open(clickOpens(menu(), R.id.menupricemaster_card));
        String[][] fields = {{"room_price", "" + R.id.edt_price, "" + R.id.btn_update, "811"},
                {"extra_room_price", "" + R.id.edt_priceexta, "" + R.id.btn_updateexta, "311"},
                {"seprate_room_price", "" + R.id.edt_priceextaroom, "" + R.id.btn_updateextaroom, "1211"}};
        for (String[] f : fields) {
            int field = Integer.parseInt(f[1]);
            String was = stored("prices", "key_s", f[0]).get("value_s");
            waitFor(() -> text(prices, field).equals(was));
            type(prices, field, f[3]);
            prices.findViewById(Integer.parseInt(f[2])).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            waitFor(() -> f[3].equals(stored("prices", "key_s", f[0]).get("value_s")));
        }
    }

    /**
     * Seeds a booking for user 103 in room 2, dated by in and out days from today, with a
     * distinctive total that tests search rows for; days stays 5 whatever the offsets. Map.of
     * gives an immutable map, so it is copied into a mutable LinkedHashMap before it joins the
     * table.
     */
    private static void booking(String id, int in, int out, String total) {
        Map<String, String> b = new java.util.LinkedHashMap<>(Map.of("id", id, "user_id", "103", "room_id", "2",
                "in_date", LocalDate.now().plusDays(in).toString(), "out_date", LocalDate.now().plusDays(out).toString(),
                "days", "5", "charge", "800", "total_charges", total, "paid", "0", "dues_clear", "0"));
        server.table("hostel_bookings").add(b);
    }

    /**
     * Dates from one day ago to three days ahead put the booking in the current list. The row
     * shows the user's name and building / room, and with paid seeded as 0 the detail dialog's
     * pending amount is the whole 4011.
     */
    @Test
    public void currentBookingIsListedShownEditedAndDeleted() {
        booking("1101", -1, 3, "4011");
        CurrentBookinglistActivity list = open(clickOpens(menu(), R.id.currentbookinglist_card));
        View row = rowShowing(list, "4011");
        assertTrue(texts(row).contains("Rohit Bansal|") && texts(row).contains("Hostel Block A / A-102|"));
        row.findViewById(R.id.clickedlayout).performClick();
        assertEquals("4011", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPending)).getText().toString());

        EditPastBokingAcivity edit = open(clickRow(list, row, R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.edttotalcharge).equals("4011"));
        // Entering a receipt and ticking chkitem before saving must store the receipt, set paid to
        // the full total of 4011 and leave out_date unchanged.
        type(edit, R.id.edtreceipt, "R-1101");
        edit.findViewById(R.id.chkitem).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        Map<String, String> b = stored("hostel_bookings", "id", "1101");
        assertEquals("R-1101", b.get("receipt_no"));
        assertEquals("4011", b.get("paid"));
        assertEquals(LocalDate.now().plusDays(3).toString(), b.get("out_date"));

        // The delete runs on a new list opened after the edit screen finished.
        CurrentBookinglistActivity again = open(new Intent(edit, CurrentBookinglistActivity.class));
        clickRow(again, rowShowing(again, "4011"), R.id.delete_swipe_rel);
        confirm();
        rowGone(again, "4011");
        waitFor(() -> stored("hostel_bookings", "id", "1101") == null);
    }

    /**
     * Dates from nine to four days ago put the booking in the past list. In the edit form the from
     * date shows as dd-MM-yyyy. Moving edtfromdate1 to three days ago makes the total days 7: nine
     * days ago to three days ago is six days apart, or seven counting both ends, and 7 replaces
     * the seeded 5 when saved.
     */
    @Test
    public void pastBookingIsListedShownAndDeleted() {
        booking("1102", -9, -4, "4811");
        PastBookingActivity list = open(clickOpens(menu(), R.id.pastbookinglist_card));
        View row = rowShowing(list, "4811");
        assertTrue(texts(row).contains("IC-07|") && texts(row).contains("Rohit Bansal|"));
        row.findViewById(R.id.clickedlayout).performClick();
        assertEquals("4811", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPending)).getText().toString());
        EditPastBokingAcivity edit = open(clickRow(list, row, R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.edttotalcharge).equals("4811"));
        assertEquals(LocalDate.now().minusDays(9).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(edit, R.id.edtfromdate));
        date(edit, R.id.edtfromdate1, LocalDate.now().minusDays(3));
        assertEquals("7", text(edit, R.id.edttotaldays));
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("7", stored("hostel_bookings", "id", "1102").get("days"));
        // The delete reuses the list and the row view from before the edit.
        clickRow(list, row, R.id.delete_swipe_rel);
        confirm();
        rowGone(list, "4811");
        waitFor(() -> stored("hostel_bookings", "id", "1102") == null);
    }

    private static void date(Activity screen, int field, LocalDate d) {
        // The picker's months are zero-based, so one is subtracted from the LocalDate month; the
        // positive button is clicked and the looper drained so the screen's date listener runs.
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Occupancy for the range 61 to 50 days ago must list one seeded booking's user and not the
     * other, with no Charges column; switching the type to Charges keeps the dates and adds that
     * column.
     */
    @Test
    public void hostelReportLinkOpensThePageOfTheBookingsInTheDates() throws Exception {
        AlltypehostelActivity report = open(clickOpens(menu(), R.id.alltypehostel_card));
        pick(report, R.id.spn_coursecode, "Occupancy");
        date(report, R.id.edtfromdate, LocalDate.now().minusDays(61));
        date(report, R.id.edttodate, LocalDate.now().minusDays(50));
        report.findViewById(R.id.btn_print).performClick();
        waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        String link = shadowOf(report).getNextStartedActivity().getData().toString();
        // Only the part from report/ onwards is kept and appended to the stub's base URL, so the
        // page comes from the stub whatever host the link names; the link and the page form the
        // failure message.
        try (InputStream in = new URL(server.baseUrl() + link.substring(link.indexOf("report/"))).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(link + page, page.contains("Rohit Bansal") && !page.contains("Arun Mehta"));
            assertFalse(page, page.contains("<th>Charges</th>"));
        }
        pick(report, R.id.spn_coursecode, "Charges");
        report.findViewById(R.id.btn_print).performClick();
        waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        String charges = shadowOf(report).getNextStartedActivity().getData().toString();
        String page = fetch(charges.substring(charges.indexOf("report/")));
        assertTrue(page, page.contains("<th>Charges</th>") && page.contains("<td>Rohit Bansal</td>"));
    }
}
