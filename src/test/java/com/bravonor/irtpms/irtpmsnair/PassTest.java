/*
 * Drives the pass and PTO screens in Robolectric, starting each test at sign-in and reaching
 * screens by clicking dashboard cards, then checks both what the screens show and the rows stored
 * in the test server's tables. The helpers do the waiting: pick sets a spinner once its items
 * load, listRow and gone poll the rows the list's adapter builds, next waits for a started
 * activity's intent, and yes confirms the latest dialog. The home field keeps the current
 * dashboard, so calling home or applyScreen again signs the previous user out through the logout
 * card first. decide drives one approval on a view screen, and the caller reaches the refreshed
 * list through next.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.dashboard.PassPTOActivity;
import com.bravonor.irtpms.irtpmsnair.dashboard.PassPTOListActivity;
import com.bravonor.irtpms.irtpmsnair.passptomagment.PasscreditActivity;
import com.bravonor.irtpms.irtpmsnair.passptomagment.StaffPassActivity;
import com.bravonor.irtpms.irtpmsnair.passptomagment.TraineePassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pass/PTO: apply, lists, credits and approvals, from the app's start. */
public class PassTest extends StubTest {

    /**
     * Rows are told apart by out_from, so each applying test uses its own outward place and reads
     * back exactly its pass.
     */
    private static Map<String, String> pass(String outFrom) {
        return storedRow("passes", "out_from", outFrom);
    }

    /**
     * The scan repeats on every poll because the spinner's items can arrive after the screen
     * opens; the wait ends only once the selected item equals the label, so a label that never
     * appears keeps it waiting.
     */
    private static void pick(Activity a, int spinner, String label) {
        Spinner s = a.findViewById(spinner);
        waitFor(() -> {
            for (int i = 0; i < s.getCount(); i++) {
                if (label.equals(s.getItemAtPosition(i))) {
                    s.setSelection(i);
                }
            }
            return label.equals(s.getSelectedItem());
        });
    }

    private static int count(Activity a, int spinner) {
        return ((Spinner) a.findViewById(spinner)).getCount();
    }

    /**
     * Joins the text of every TextView in the tree, depth first, each followed by "|"; a row
     * showing "Pune" and "Canceled" gives "Pune|Canceled|". Buttons and EditTexts count too, since
     * they extend TextView.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof test in the condition makes a view that is neither text nor group add "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The list row (as the adapter builds it) that shows all the given texts; waits for it. */
    private static View listRow(Activity a, String... shown) {
        // Each row is built fresh through getView with no view to reuse, so the check sees what
        // the adapter produces even if the list is never laid out.
        ListView list = a.findViewById(R.id.list);
        // A one-slot array, because the lambda cannot assign a local variable; it holds the first
        // matching row.
        View[] found = new View[1];
        waitFor(() -> {
            // The adapter can still be null before the screen's data arrives, and the loop then
            // finds nothing and keeps polling.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View v = list.getAdapter().getView(i, null, list);
                boolean all = true;
                for (String s : shown) {
                    all &= texts(v).contains(s);
                }
                if (all) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until no row of the list (as the adapter builds it) shows all the given texts. */
    private static void gone(Activity a, String... shown) {
        ListView list = a.findViewById(R.id.list);
        // Unlike listRow, this reads the adapter without a null check, so the list must already
        // have one; each row must lack at least one of the texts.
        waitFor(() -> java.util.stream.IntStream.range(0, list.getAdapter().getCount()).noneMatch(i ->
                java.util.Arrays.stream(shown).allMatch(texts(list.getAdapter().getView(i, null, list))::contains)));
    }

    /** The intent of the next activity the screen starts, once an answer has made it start one. */
    private static Intent next(Activity a) {
        // Peeking leaves the intent queued, and getNextStartedActivity then takes it off, so the
        // following call to next sees the activity started after it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent clickRow(Activity a, View row, int id) {
        row.findViewById(id).performClick();
        return next(a);
    }

    private static void yes() {
        // Screens use either the support or the framework AlertDialog, so the positive button is
        // looked up on whichever type was shown.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Runs the main-looper work the click posted, such as the request the confirmation starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The dashboard last signed into, or null before the first sign-in in a test.
     */
    private Activity home;

    /** The dashboard of the user, signed in through the login screen (signing out the last user first). */
    private Activity home(String user) {
        if (home != null) {
            // Logging out asks for confirmation; the assertion also takes the login screen's
            // intent off the queue.
            home.findViewById(R.id.logoutcard).performClick();
            yes();
            assertEquals(Trainne_Officer_Login_Activity.class.getName(), next(home).getComponent().getClassName());
        }
        // Every account here uses the password pattern user plus "@123", for example "staff@123".
        return home = open(signIn(user, user + "@123"));
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private PassPTOActivity applyScreen(String user) {
        PassPTOActivity a = open(clickOpens(home(user), R.id.applyforpasscard));
        // Only the staff user has family members listed to pick from; for any other user the
        // condition is true at once.
        waitFor(() -> ((ListView) a.findViewById(R.id.adjust_list)).getAdapter().getCount() > 0 || !"staff".equals(user));
        // Class and sets spinners hold a placeholder until their items load, so a count above 1
        // and a non-empty balance mean the form is ready.
        waitFor(() -> count(a, R.id.spn_class) > 1 && count(a, R.id.spn_setspass) > 1 && !text(a, R.id.balance).isEmpty());
        return a;
    }

    /** Fills the apply form: a PTO of the year, from the given place. */
    private PassPTOActivity fillForm(String user, String year, String from) {
        PassPTOActivity a = applyScreen(user);
        pick(a, R.id.spn_passpto, "PTO");
        pick(a, R.id.spn_passyear, year);
        pick(a, R.id.spn_class, "Sleeper");
        pick(a, R.id.spn_setspass, "2");
        type(a, R.id.oeditfrom, from);
        type(a, R.id.oeditto, "Agra");
        type(a, R.id.reditfrom, "Agra");
        type(a, R.id.reditto, "Home");
        return a;
    }

    /**
     * Reads the remaining count for one type: with "Pass: 7 of 7 left, PTO: 0 of 0 left", "Pass"
     * gives 7 and "PTO" gives 0. If the text does not match, the balance itself is the failure
     * message.
     */
    private static int left(String balance, String type) {
        Matcher m = Pattern.compile(type + ": (\\d+) of").matcher(balance);
        assertTrue(balance, m.find());
        return Integer.parseInt(m.group(1));
    }

    private Activity adminOpens(int card) {
        // Admin reaches the pass management screens through the pass/PTO card, then the given
        // card.
        Activity pto = open(clickOpens(home("admin"), R.id.passptocard));
        return open(clickOpens(pto, card));
    }

    @Test
    public void applySavesSendsWithOtpAndTheBalanceDrops() {
        PassPTOActivity a = fillForm("staff", "2026", "Nagpur");
        int before = left(text(a, R.id.balance), "PTO");
        ListView family = a.findViewById(R.id.adjust_list);
        // Ticks the first family member, whose id must then appear as the pass's family_ids.
        family.getAdapter().getView(0, null, family).findViewById(R.id.chk_item).performClick();
        a.findViewById(R.id.btn_save).performClick();
        // The send button appears only after the save succeeds; a saved pass is stored with
        // p_status "0".
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        assertEquals("0", pass("Nagpur").get("p_status"));
        assertTrue(server.table("family").stream().anyMatch(f -> f.get("id").equals(pass("Nagpur").get("family_ids"))));

        a.findViewById(R.id.btn_send).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.editotp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.editotp)).setText(server.lastOtp("9810000002"));
        otp.findViewById(R.id.btn_submit_otp).performClick();
        assertEquals(PassPTOListActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("1", pass("Nagpur").get("p_status"));
        // applyScreen signs staff out and in again; sending the PTO must have cut its remaining
        // count by one.
        assertEquals(before - 1, left(text(applyScreen("staff"), R.id.balance), "PTO"));
    }

    @Test
    public void applyRefusesAnEmptyJourneyAndSendsNothing() {
        PassPTOActivity a = fillForm("staff", "2026", "");
        int rows = server.table("passes").size();
        a.findViewById(R.id.btn_save).performClick();
        // The empty outward place is caught before any request, so the row count stays the same.
        assertEquals("Please Enter Outword From", toast());
        assertEquals(rows, server.table("passes").size());
    }

    @Test
    public void passListFiltersByYearShowsDetailEditsCancelsAndDeletes() {
        PassPTOActivity a = fillForm("staff", "2027", "Bhopal");
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        assertTrue(pass("Bhopal") != null);
        PassPTOListActivity list = open(clickOpens(a, R.id.leavelist));
        View pune = listRow(list, "Pune");
        // Cancels a pass already stored for Pune; it is stored with p_status "5" and the row then
        // shows "Canceled".
        pune.findViewById(R.id.cancel_swipe_rel).performClick();
        yes();
        // Waits until the rebuilt row carries the new status before asserting on it.
        listRow(list, "Pune", "Canceled");
        assertTrue(texts(listRow(list, "Pune")).contains("Canceled"));
        assertEquals("5", pass("Pune").get("p_status"));

        pick(list, R.id.spn_passyear, "2027");
        list.findViewById(R.id.btn_search).performClick();
        // Only the pass just applied is for 2027, so after the search the list holds one row.
        waitFor(() -> ((ListView) list.findViewById(R.id.list)).getAdapter().getCount() == 1);
        assertEquals("PTO", ((TextView) listRow(list, "Bhopal").findViewById(R.id.txttypepass)).getText().toString());
        listRow(list, "Bhopal").findViewById(R.id.clickedlayout).performClick();
        // The detail dialog shows the status of a pass that has been saved but not sent.
        assertEquals("Saved", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.status)).getText().toString());

        PassPTOActivity edit = open(clickRow(list, listRow(list, "Bhopal"), R.id.edit_swipe_rel));
        // The edit screen fills its fields and spinners after loading, so the wait covers the
        // text, the loaded class items and a chosen sets position.
        waitFor(() -> text(edit, R.id.oeditfrom).equals("Bhopal") && count(edit, R.id.spn_class) > 1
                && "Sleeper".equals(((Spinner) edit.findViewById(R.id.spn_class)).getSelectedItem())
                && ((Spinner) edit.findViewById(R.id.spn_setspass)).getSelectedItemPosition() > 0);
        type(edit, R.id.oeditto, "Mathura");
        edit.findViewById(R.id.btn_update).performClick();
        // Updating closes the edit screen and starts the list again, which next then opens.
        waitFor(edit::isFinishing);
        assertEquals("Mathura", pass("Bhopal").get("out_to"));

        PassPTOListActivity again = open(next(edit));
        listRow(again, "Bhopal").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        gone(again, "Bhopal");
        assertEquals(null, pass("Bhopal"));
    }

    /** The HOD's subordinate pass screen with a pass of the year for Mrs. Anita Sharma, from the place, saved. */
    private Activity subordinatePassSaved(String year, String from) {
        Activity subs = open(clickOpens(home("hod"), R.id.subordinatecard));
        Activity a = open(clickOpens(subs, R.id.applyforpasscard));
        waitFor(() -> count(a, R.id.spn_facultyname) > 1 && count(a, R.id.spn_class) > 1 && count(a, R.id.spn_setspass) > 1);
        pick(a, R.id.spn_facultyname, "Mrs. Anita Sharma");
        pick(a, R.id.spn_passpto, "Pass");
        pick(a, R.id.spn_passyear, year);
        pick(a, R.id.spn_class, "Sleeper");
        pick(a, R.id.spn_setspass, "3");
        type(a, R.id.oeditfrom, from);
        type(a, R.id.oeditto, "Agra");
        type(a, R.id.reditfrom, "Agra");
        type(a, R.id.reditto, from);
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        // The faculty picked on the form is stored as faculty_id "2" on the pass, and the sets as
        // "3".
        assertEquals("2", pass(from).get("faculty_id"));
        assertEquals("3", pass(from).get("sets"));
        return a;
    }

    @Test
    public void subordinatePassIsSentWithTheOtp() {
        Activity a = subordinatePassSaved("2027", "Gwalior");
        // Sending needs the OTP sent to that number; after submitting, the pass moves to p_status
        // "1" and the list shows it as "Forwarded".
        waitFor(() -> a.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btn_send).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.editotp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.editotp)).setText(server.lastOtp("9810000010"));
        otp.findViewById(R.id.btn_submit_otp).performClick();
        Activity list = open(next(a));
        assertEquals("1", pass("Gwalior").get("p_status"));
        pick(list, R.id.spn_passyear, "2027");
        list.findViewById(R.id.btn_search).performClick();
        assertEquals("Pass", ((TextView) listRow(list, "Gwalior", "Anita Sharma", "Forwarded").findViewById(R.id.txttypepass))
                .getText().toString());
    }

    @Test
    public void subordinatePassIsAppliedListedByYearEditedAndCancelled() {
        Activity a = subordinatePassSaved("2028", "Jabalpur");

        Activity list = open(clickOpens(a, R.id.leavelist));
        listRow(list, "Jabalpur");
        pick(list, R.id.spn_passyear, "2028");
        list.findViewById(R.id.btn_search).performClick();
        // Only this test applies a pass for 2028, so the year filter leaves a single row.
        waitFor(() -> ((ListView) list.findViewById(R.id.list)).getAdapter().getCount() == 1);
        Activity edit = open(clickRow(list, listRow(list, "Jabalpur"), R.id.edit_swipe_rel));
        // The edit screen must first show the stored faculty, class and sets before the update is
        // made.
        waitFor(() -> text(edit, R.id.oeditfrom).equals("Jabalpur")
                && "Mrs. Anita Sharma".equals(((Spinner) edit.findViewById(R.id.spn_facultyname)).getSelectedItem())
                && "Sleeper".equals(((Spinner) edit.findViewById(R.id.spn_class)).getSelectedItem())
                && ((Spinner) edit.findViewById(R.id.spn_setspass)).getSelectedItemPosition() > 0);
        type(edit, R.id.oeditto, "Mathura");
        edit.findViewById(R.id.btn_update).performClick();
        Activity after = open(next(edit));
        assertEquals("Mathura", pass("Jabalpur").get("out_to"));
        listRow(after, "Jabalpur").findViewById(R.id.cancel_swipe_rel).performClick();
        yes();
        listRow(after, "Jabalpur", "Canceled");
        assertEquals("5", pass("Jabalpur").get("p_status"));
    }

    @Test
    public void managementCardsOpenTheirScreens() {
        Activity pto = open(clickOpens(home("admin"), R.id.passptocard));
        // clickOpens gives the intent each card starts, so only the target class is checked and no
        // screen is opened.
        assertEquals(StaffPassActivity.class.getName(), clickOpens(pto, R.id.staff_card).getComponent().getClassName());
        assertEquals(TraineePassActivity.class.getName(), clickOpens(pto, R.id.trainee_card).getComponent().getClassName());
        assertEquals(PasscreditActivity.class.getName(), clickOpens(pto, R.id.passcredit_card).getComponent().getClassName());
    }

    @Test
    public void passCreditsAddEditListDeleteAndSetTheBalance() {
        Activity credits = adminOpens(R.id.passcredit_card);
        Activity add = open(clickOpens(credits, R.id.generalarrow));
        waitFor(() -> count(add, R.id.spn_facultyname) > 1 && count(add, R.id.spn_pass) > 1);
        // Adds a Pass credit of 6 sets, then edits it to 7.
        pick(add, R.id.spn_facultyname, "Mr. Manoj Pillai");
        pick(add, R.id.spn_pass, "Pass");
        type(add, R.id.edit_setpass, "6");
        add.findViewById(R.id.btn_save).performClick();
        Activity list = open(next(add));
        Activity edit = open(clickRow(list, listRow(list, "Manoj Pillai", "Pass", "6"), R.id.edit_swipe_rel));
        waitFor(() -> text(edit, R.id.edit_setpass).equals("6")
                && "Pass".equals(((Spinner) edit.findViewById(R.id.spn_pass)).getSelectedItem())
                && "Mr. Manoj Pillai".equals(((Spinner) edit.findViewById(R.id.spn_facultyname)).getSelectedItem()));
        type(edit, R.id.edit_setpass, "7");
        edit.findViewById(R.id.btn_update).performClick();
        Activity after = open(next(edit));
        // A PTO credit row for the same person is already in the list; deleting it is checked
        // against pass_credits by its user_id and key_s values.
        listRow(after, "Manoj Pillai", "PTO").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        gone(after, "Manoj Pillai", "PTO");
        assertTrue(server.table("pass_credits").stream().noneMatch(c -> c.get("user_id").equals("14") && c.get("key_s").equals("2")));
        // After those changes, the hostel user's balance reads exactly this text.
        assertEquals("Pass: 7 of 7 left, PTO: 0 of 0 left", text(applyScreen("hostel"), R.id.balance));
    }

    /** Opens the pass from the list on its view screen and clicks a decision; returns the view screen. */
    private static Activity decide(Activity list, String from, int button, String passNo) {
        // The edit control of a row opens the view screen with the decision buttons.
        Activity view = open(clickRow(list, listRow(list, from), R.id.edit_swipe_rel));
        // Buttons are shown only once the pass has loaded, so the From text and the chosen button
        // must both appear.
        waitFor(() -> text(view, R.id.From).equals(from) && view.findViewById(button).getVisibility() == View.VISIBLE);
        if (passNo != null) {
            // When a pass number is expected, its field must be visible before typing.
            assertEquals(View.VISIBLE, view.findViewById(R.id.edit_passnumber).getVisibility());
            type(view, R.id.edit_passnumber, passNo);
        }
        view.findViewById(button).performClick();
        // Only peeks, so the caller's next(view) still gets the screen the decision started.
        waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
        return view;
    }

    @Test
    public void staffPassesApproveOnDutyRejectReturnAndTheApplicantSeesIt() {
        Activity staff = adminOpens(R.id.staff_card);
        // The Kota pass in the staff list is a PTO.
        assertEquals("PTO", ((TextView) listRow(staff, "Kota").findViewById(R.id.txtType)).getText().toString());
        Activity view = decide(staff, "Surat", R.id.btn_approve1, "P/2025/77");
        assertTrue(texts(view.findViewById(R.id.fmailylist)).contains("Rakesh Sharma"));
        // Each decision starts the list again; opening it feeds the next decide.
        view = decide(open(next(view)), "Indore", R.id.btn_reject, null);
        view = decide(open(next(view)), "Ujjain", R.id.btn_return, null);
        view = decide(open(next(view)), "Kota", R.id.btn_approve0, null);
        // After the last decision, the screen returns to the staff pass list.
        assertEquals(StaffPassActivity.class.getName(), next(view).getComponent().getClassName());
        assertEquals("P/2025/77", pass("Surat").get("pass_no"));
        // The Kota approval stores today's ISO date as issue_date.
        assertEquals(LocalDate.now().toString(), pass("Kota").get("issue_date"));

        // Signs back in as staff, whose own list must show each decision's status.
        Activity mine = open(clickOpens(applyScreen("staff"), R.id.leavelist));
        listRow(mine, "Surat", "Approved");
        listRow(mine, "Indore", "Rejected");
        listRow(mine, "Ujjain", "Returned");
        listRow(mine, "Kota", "Approved");
    }

    @Test
    public void traineePassesViewApproveOnDutyRejectReturnAndDelete() {
        Activity view = decide(adminOpens(R.id.trainee_card), "Pune", R.id.btn_approve1, "9");
        // Blanks Kota's stored pass number, after which its view screen is expected to show the
        // pass number field for the approval.
        storedRow("trainee_passes", "out_from", "Kota").put("pass_no", "");
        view = decide(open(next(view)), "Kota", R.id.btn_approve0, "TD/2026/9");
        view = decide(open(next(view)), "Surat", R.id.btn_reject, null);
        Activity list = open(next(view));
        listRow(list, "Pune", "Approved");
        listRow(list, "Kota", "Approved");
        listRow(list, "Surat", "Rejected");
        // A pass that was approved earlier is returned next, and its stored pass number "9" stays
        // as it was.
        view = decide(list, "Pune", R.id.btn_return, null);
        list = open(next(view));
        listRow(list, "Pune", "Returned");
        assertEquals("9", storedRow("trainee_passes", "out_from", "Pune").get("pass_no"));
        assertEquals("TD/2026/9", storedRow("trainee_passes", "out_from", "Kota").get("pass_no"));

        // Deletes the rejected Surat pass; the rows of trainee_passes must then no longer hold it.
        listRow(list, "Surat").findViewById(R.id.delete_swipe_rel).performClick();
        yes();
        gone(list, "Surat");
        assertEquals(null, storedRow("trainee_passes", "out_from", "Surat"));
    }
}
