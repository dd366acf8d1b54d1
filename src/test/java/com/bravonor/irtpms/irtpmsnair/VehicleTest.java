/*
 * Robolectric tests that sign in as the transport user, open the vehicle management hub from the
 * dashboard, and drive each of its screens by clicking views and picking dialog buttons. Each test
 * then checks either the rows in the server's tables or the report page that the screen's print
 * intent points to. hub() is the shared starting point for every test. booking() writes rows
 * straight into the vehicle_bookings table so that later report fetches see them. position(screen,
 * day) picks a date, prints, and fetches the linked page. waitFor is used wherever a screen's
 * result arrives after the click.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.BookingPositionActivity;
import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.DriverCopyActivity;
import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.DriverdetalisAcivity;
import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.DriverdetalislistAcivity;
import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.VehiclebookinglistAcivity;
import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.VehiclemanagmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Vehicle management, from the transport user's dashboard. */
public class VehicleTest extends StubTest {

    /**
     * Signs in with the transport credentials, clicks the vehicle card on the dashboard and opens
     * the activity it started, so every test gets its own fresh dashboard and hub.
     */
    private static VehiclemanagmentActivity hub() {
        Activity dashboard = open(signIn("transport", "transport@123"));
        return open(clickOpens(dashboard, R.id.vehiclecard));
    }

    @Test
    public void eachHubCardOpensItsScreen() {
        VehiclemanagmentActivity hub = hub();
        // The two arrays are parallel: card i must start the screen whose class name ends with
        // screens[i]. A new card needs an entry in both arrays at the same index.
        int[] cards = {R.id.bookingposition_card, R.id.vehiclebookinglist_card, R.id.drivercopy_card, R.id.driverdetails_card};
        String[] screens = {"BookingPositionActivity", "VehiclebookinglistAcivity", "DriverCopyActivity", "DriverdetalisAcivity"};
        for (int i = 0; i < cards.length; i++) {
            // Only the suffix of the started component's class name is compared, so the package is
            // not checked.
            assertTrue(clickOpens(hub, cards[i]).getComponent().getClassName().endsWith(screens[i]));
        }
    }

    @Test
    public void driverIsAddedListedEditedAndDeleted() {
        DriverdetalisAcivity form = open(clickOpens(hub(), R.id.driverdetails_card));
        type(form, R.id.edt_drivername, "Test Driver Kishan");
        type(form, R.id.edt_driverno, "9876500011");
        form.findViewById(R.id.btn_save).performClick();
        // Saving starts the list screen only after the save completes, so the test waits until an
        // intent is queued before taking it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        DriverdetalislistAcivity list = open(shadowOf(form).getNextStartedActivity());
        // Reads the row from the server's drivers table by name, which checks what the form sent
        // rather than what the list shows.
        Map<String, String> stored = storedRow("drivers", "driver_name", "Test Driver Kishan");
        assertEquals("9876500011", stored.get("driver_mobile"));

        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Gives the index of the row whose name view shows the driver. That same index is reused
        // below for both edit and delete, so the list must not reorder between them.
        int position = position(rows, R.id.txtvehiclename, "Test Driver Kishan");
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.edit_swipe_rel).performClick();
        DriverdetalisAcivity edit = open(shadowOf(list).getNextStartedActivity());
        // Waits until the edit form shows the stored name, so the new number is typed over loaded
        // values rather than into an empty form.
        waitFor(() -> text(edit, R.id.edt_drivername).equals("Test Driver Kishan"));
        type(edit, R.id.edt_driverno, "9876500022");
        edit.findViewById(R.id.btn_update).performClick();
        // Update closes the edit screen, and its finishing is the signal to read the stored
        // number.
        waitFor(edit::isFinishing);
        assertEquals("9876500022", storedRow("drivers", "driver_name", "Test Driver Kishan").get("driver_mobile"));

        // A fresh row view is built from the adapter at the same position. Deleting needs the
        // confirmation dialog's positive button.
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.delete_swipe_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostelTest.rowGone(list, "Test Driver Kishan");
        // The list can drop the row before the server does, so this waits on the stored row itself
        // becoming absent.
        waitFor(() -> storedRow("drivers", "driver_name", "Test Driver Kishan") == null);
    }

    @Test
    public void driverFormRefusesAShortNumberAndSendsNothing() {
        DriverdetalisAcivity form = open(clickOpens(hub(), R.id.driverdetails_card));
        // The row count taken before the tap proves that a five-digit number sends nothing.
        int before = server.table("drivers").size();
        type(form, R.id.edt_drivername, "Short Number");
        type(form, R.id.edt_driverno, "98765");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(before, server.table("drivers").size());
        // Nine digits plus a trailing space is still refused. The check is exactly one more toast
        // and a form that stays open.
        type(form, R.id.edt_driverno, "987654321 ");
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(form.isFinishing());
    }

    @Test
    public void bookingPositionCancelsABookingAndDeletesAnEnquiry() {
        BookingPositionActivity screen = open(clickOpens(hub(), R.id.bookingposition_card));
        ListView list = screen.findViewById(R.id.list);
        // More than one row is required, because two different bookings are acted on below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ((CheckBox) list.getAdapter().getView(position(list, R.id.txtName, "Arun Mehta"), null, list)
                .findViewById(R.id.chkitem)).setChecked(true);
        // The row view is rebuilt from the adapter, so the assertion shows the tick is kept in the
        // adapter's state and not only in a discarded view.
        assertTrue(((CheckBox) list.getAdapter().getView(position(list, R.id.txtName, "Arun Mehta"), null, list)
                .findViewById(R.id.chkitem)).isChecked());
        screen.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Cancelling the checked booking stores vstatus "3", and the screen then starts a new copy
        // of itself, which the wait above catches.
        assertEquals("3", storedRow("vehicle_bookings", "name", "Arun Mehta").get("vstatus"));

        BookingPositionActivity reloaded = open(shadowOf(screen).getNextStartedActivity());
        ListView rows = reloaded.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        rows.getAdapter().getView(position(rows, R.id.txtName, "Priya Nair"), null, rows)
                .findViewById(R.id.delete_swipe_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostelTest.rowGone(reloaded, "Priya Nair");
        waitFor(() -> storedRow("vehicle_bookings", "name", "Priya Nair") == null);
    }

    /** A booking of the vehicle, as the booking desk would have stored it. */
    private static void booking(String name, String dateTime, String vehicleId) {
        // The id is "9" followed by the table's current size, e.g. a size of 4 gives "94". Map.of
        // is immutable, so it is copied into a LinkedHashMap so the row can be changed later.
        server.table("vehicle_bookings").add(new java.util.LinkedHashMap<>(Map.of("id", "9" + server.table("vehicle_bookings").size(),
                "name", name, "form_to", "Academy to Station", "date_time", dateTime, "vstatus", "1", "vehicle_id", vehicleId)));
    }

    /** The position report of the day picked on the booking list screen. */
    private static String position(VehiclebookinglistAcivity screen, String day) throws Exception {
        // day must be yyyy-MM-dd. DatePickerDialog months are zero-based, so "2027-01-05" becomes
        // updateDate(2027, 0, 5).
        screen.findViewById(R.id.edtdate).performClick();
        DatePickerDialog picker = ((DatePickerDialog) ShadowDialog.getLatestDialog());
        picker.updateDate(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1,
                Integer.parseInt(day.substring(8, 10)));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date listener fill the field before print is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_print).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        String link = shadowOf(screen).getNextStartedActivity().getData().toString();
        // The started intent's link is cut from "report/" onward, and that path is fetched from
        // the server.
        return fetch(link.substring(link.indexOf("report/")));
    }

    @Test
    public void vehicleBookingListOpensThePositionReportOfTheDay() throws Exception {
        VehiclebookinglistAcivity screen = open(clickOpens(hub(), R.id.vehiclebookinglist_card));
        // The first 10 characters of a seeded booking's date_time give its day.
        String page = position(screen, storedRow("vehicle_bookings", "name", "Harish Rao").get("date_time").substring(0, 10));
        assertTrue(page, page.contains("Harish Rao"));
        // A booking on a day with no other bookings must appear alone in that day's report, which
        // shows the report is filtered by day.
        booking("Kavya Early", "2027-01-05 07:15", "1");
        page = position(screen, "2027-01-05");
        assertTrue(page, page.contains("<td>Kavya Early</td>") && !page.contains("Harish Rao"));
    }

    @Test
    public void driverCopyOpensTheReportForThePickedDayAndVehicle() throws Exception {
        DriverCopyActivity screen = open(clickOpens(hub(), R.id.drivercopy_card));
        Spinner vehicles = screen.findViewById(R.id.spn_vehicletype);
        // At least two entries are needed so that index 1 exists. The listener is called directly
        // so the screen records the pick straight away.
        waitFor(() -> vehicles.getAdapter().getCount() > 1);
        vehicles.setSelection(1);
        vehicles.getOnItemSelectedListener().onItemSelected(vehicles, null, 1, 1);
        screen.findViewById(R.id.edtdate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_print).performClick();
        Uri report = shadowOf(screen).getNextStartedActivity().getData();
        // The report link must carry the date field's text and the selected vehicle's name as
        // query parameters.
        assertEquals(text(screen, R.id.edtdate), report.getQueryParameter("start_date"));
        assertEquals(vehicles.getSelectedItem(), report.getQueryParameter("vehicle_name"));
        String today = java.time.LocalDate.now().toString();
        // Two bookings on today's date on vehicles 1 and 2. The report must list vehicle 1's guest
        // with that vehicle's driver and leave out the other vehicle's booking.
        booking("Copy Guest", today + " 09:05", "1");
        booking("Bus Guest", today + " 09:10", "2");
        // The same encoded query is sent to the driver_copy report path, so the page reflects the
        // picked day and vehicle.
        String page = fetch("reports/driver_copy?" + report.getEncodedQuery());
        assertTrue(page, page.contains("<td>Copy Guest</td>") && page.contains("<td>Sanjay Kumar</td>") && !page.contains("Bus Guest"));
    }
}
