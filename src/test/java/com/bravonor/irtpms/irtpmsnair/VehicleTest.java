package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.DriverdetalisAcivity;
import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.DriverdetalislistAcivity;
import com.bravonor.irtpms.irtpmsnair.vehiclemanagment.VehiclemanagmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Vehicle management, from the transport user's dashboard. */
public class VehicleTest extends StubTest {

    private static VehiclemanagmentActivity hub() {
        Activity dashboard = open(signIn("transport", "transport@123"));
        return open(clickOpens(dashboard, R.id.vehiclecard));
    }

    @Test
    public void eachHubCardOpensItsScreen() {
        VehiclemanagmentActivity hub = hub();
        int[] cards = {R.id.bookingposition_card, R.id.vehiclebookinglist_card, R.id.drivercopy_card, R.id.driverdetails_card};
        String[] screens = {"BookingPositionActivity", "VehiclebookinglistAcivity", "DriverCopyActivity", "DriverdetalisAcivity"};
        for (int i = 0; i < cards.length; i++) {
            assertTrue(clickOpens(hub, cards[i]).getComponent().getClassName().endsWith(screens[i]));
        }
    }

    @Test
    public void driverIsAddedListedEditedAndDeleted() {
        DriverdetalisAcivity form = open(clickOpens(hub(), R.id.driverdetails_card));
        type(form, R.id.edt_drivername, "Test Driver Kishan");
        type(form, R.id.edt_driverno, "9876500011");
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        DriverdetalislistAcivity list = open(shadowOf(form).getNextStartedActivity());
        Map<String, String> stored = row("drivers", "driver_name", "Test Driver Kishan");
        assertEquals("9876500011", stored.get("driver_mobile"));

        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        int position = position(rows, "Test Driver Kishan");
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.edit_swipe_rel).performClick();
        DriverdetalisAcivity edit = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> text(edit, R.id.edt_drivername).equals("Test Driver Kishan"));
        type(edit, R.id.edt_driverno, "9876500022");
        edit.findViewById(R.id.btn_update).performClick();
        waitFor(edit::isFinishing);
        assertEquals("9876500022", row("drivers", "driver_name", "Test Driver Kishan").get("driver_mobile"));

        rows.getAdapter().getView(position, null, rows).findViewById(R.id.delete_swipe_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> row("drivers", "driver_name", "Test Driver Kishan") == null);
    }

    @Test
    public void driverFormRefusesAShortNumberAndSendsNothing() {
        DriverdetalisAcivity form = open(clickOpens(hub(), R.id.driverdetails_card));
        int before = server.table("drivers").size();
        type(form, R.id.edt_drivername, "Short Number");
        type(form, R.id.edt_driverno, "98765");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(before, server.table("drivers").size());
        assertFalse(form.isFinishing());
    }

    private static Map<String, String> row(String table, String field, String value) {
        for (Map<String, String> row : server.table(table)) {
            if (value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    private static int position(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (name.equals(((TextView) row.findViewById(R.id.txtvehiclename)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
