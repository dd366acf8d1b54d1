package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.bravonor.irtpms.irtpmsnair.dashboard.LeaveListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Leave and leave cancellation, own and for a subordinate, from the hod's dashboard. */
public class LeaveTest extends StubTest {

    private static Activity dashboard() {
        return open(signIn("hod", "hod@123"));
    }

    private static void pick(Activity a, int field, int y, int m, int d) {
        a.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m - 1, d);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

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

    private static int hpl(String balance) {
        return Integer.parseInt(balance.replaceAll(".*HPL: (\\d+).*", "$1"));
    }

    private static Map<String, String> row(String table, String reason) {
        return server.table(table).stream().filter(r -> reason.equals(r.get("reason"))).findFirst().orElse(null);
    }

    private static Dialog otpDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.editotp) != null)
                .findFirst().orElse(null);
    }

    /** Sends the form on the screen: OTP asked, forward-to chosen, the OTP sent to the user typed. */
    private static Intent sendWithOtp(Activity a, String mobile) {
        a.findViewById(R.id.btn_send).performClick();
        waitFor(() -> otpDialog() != null && ((Spinner) otpDialog().findViewById(R.id.spn_forward)).getCount() > 0);
        Dialog otp = otpDialog();
        ((android.widget.EditText) otp.findViewById(R.id.editotp)).setText(server.lastOtp(mobile));
        otp.findViewById(R.id.btn_submit_otp).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void applyForLeaveSavesThenSendsWithOtpAndTheBalanceDrops() {
        Intent apply = clickOpens(dashboard(), R.id.applyleavecard);
        Activity a = open(apply);
        waitFor(() -> text(a, R.id.balance).contains("HPL: "));
        String before = text(a, R.id.balance);
        select(a, R.id.spn_year, "2027");
        select(a, R.id.spn_typeofleave, "Half Pay Leave");
        pick(a, R.id.edtfromdate, 2027, 3, 1);
        pick(a, R.id.edttodate, 2027, 3, 3);
        assertEquals("3", text(a, R.id.edtcalculatedays));
        type(a, R.id.editreason, "LeaveTest apply");
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        Map<String, String> saved = row("leaves", "LeaveTest apply");
        assertEquals("0", saved.get("l_status"));
        assertEquals("2027-03-03", saved.get("to_date").replaceAll("-(\\d)\\b", "-0$1"));

        Intent list = sendWithOtp(a, "9810000010");
        assertEquals(LeaveListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", saved.get("l_status"));
        Activity again = open(apply);
        waitFor(() -> text(again, R.id.balance).contains("HPL: "));
        assertEquals(hpl(before) - 3, hpl(text(again, R.id.balance)));
    }
}
