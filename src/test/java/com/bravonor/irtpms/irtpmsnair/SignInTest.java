/*
 * Drives the sign-in screens as a user would, with Robolectric activities and the stub server.
 * Each test types into fields, clicks, and then uses waitFor to wait for a toast, a started
 * activity or a finishing screen. Checks that fail before any request is sent are asserted at
 * once. Login state lives in AppPref across activities. A login screen built while the user is
 * logged in forwards to the dashboard, so tests call setLoggedIn(false) before they sign in again.
 * ROLE_USER gives one seed user per role index, and each of them signs in with the username
 * followed by @123.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sign-in, sign-out, passwords and the role dashboards, from the app's start. */
public class SignInTest extends StubTest {

    /** Seed user of each role (page_list_id): index = role. */
    private static final String[] ROLE_USER = {null, "staff", "admin", "estate", "transport", "timetable", "academic",
            "establishment", "leaveclerk", "leaveofficer", "hod", "traineecell", "eqcell", "complaints", "hostel"};

    /**
     * Builds a new AppPref over the application context on each call, to read or reset what the
     * screens stored.
     */
    private static AppPref pref() {
        return new AppPref(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns "" while no toast has been shown, so waitFor predicates such as toast().equals(...)
     * can run before the first toast. The text is read from the R.id.text view inside the toast.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume. When a user is already logged
     * in, the screen can forward at once, as the restart check below shows.
     */
    private static Trainne_Officer_Login_Activity loginScreen() {
        return Robolectric.buildActivity(Trainne_Officer_Login_Activity.class).setup().get();
    }

    /**
     * Both fields are always set before the click, so an empty user name reaches the screen's own
     * validation.
     */
    private static void clickLogin(Activity login, String user, String password) {
        type(login, R.id.editusername, user);
        type(login, R.id.editpassword, password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void passwordLoginStoresTheRoleAndOpensItsDashboardAlsoOnTheNextStart() {
        Trainne_Officer_Login_Activity login = loginScreen();
        clickLogin(login, "", "estate@123");
        // Validation runs without a request, so the toast is checked with no waiting. No dialog is
        // shown because nothing was sent.
        assertEquals("Please Enter User Name", toast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        clickLogin(login, "estate", "wrong-pass");
        // The stub rejects the wrong password, and nothing may be stored as logged in.
        waitFor(() -> toast().equals("Invalid username or password"));
        assertFalse(pref().isLoggedIn());

        Intent dashboard = signIn("estate", "estate@123");
        // Role 3 opens the dashboard class whose name ends in that same number.
        assertEquals("com.bravonor.irtpms.irtpmsnair.DiffrentActivity.Dashboard_Trainne_Activity3", dashboard.getComponent().getClassName());
        AppPref pref = pref();
        assertTrue(pref.isLoggedIn());
        assertEquals("3", pref.getuserroleid());
        assertEquals("estate", pref.getLinkemail());
        assertEquals("estate@123", pref.getLinkpassword());
        assertTrue(pref.getLoginData().contains("\"first_name\":\"Vikram\""));

        // A second start while logged in must forward to the stored role's dashboard and finish
        // the login screen.
        Trainne_Officer_Login_Activity restart = loginScreen();
        assertEquals(dashboard.getComponent(), shadowOf(restart).getNextStartedActivity().getComponent());
        assertTrue(restart.isFinishing());
    }

    @Test
    public void otpLoginSendsResendsAndVerifiesTheLastCode() {
        Intent otpIntent = clickOpens(loginScreen(), R.id.loginby_otp);
        Activity otp = open(otpIntent);
        String mobile = "9810000012";
        type(otp, R.id.editmobileno, mobile);
        otp.findViewById(R.id.sendotplayout).performClick();
        // The OTP field only becomes visible after a successful send.
        waitFor(() -> toast().startsWith("OTP has been sent"));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.editotp).getVisibility());
        String first = server.lastOtp(mobile);
        // Clearing toasts lets the wait below detect the resend's toast instead of the earlier
        // send's.
        ShadowToast.reset();
        otp.findViewById(R.id.resendotplayout).performClick();
        waitFor(() -> !toast().isEmpty());
        String code = server.lastOtp(mobile);

        // "123" is shorter than a full code and is rejected on the screen without a request.
        type(otp, R.id.editotp, "123");
        otp.findViewById(R.id.login).performClick();
        assertEquals("Please Enter Valid OTP", toast());
        // The first code must no longer work after a resend. If the resend happened to issue the
        // same code, 000000 is sent as a wrong code instead.
        type(otp, R.id.editotp, first.equals(code) ? "000000" : first);
        otp.findViewById(R.id.login).performClick();
        waitFor(() -> toast().equals("Invalid OTP"));

        type(otp, R.id.editotp, code);
        otp.findViewById(R.id.login).performClick();
        // peek leaves the intent in place, and getNextStartedActivity then takes it for the class
        // check.
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        // OTP login opens the same dashboard class that role 2 gets from password login.
        assertEquals(Dashboard_Trainne_Activity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pref().isLoggedIn());
        // This mobile number belongs to the eqcell seed user.
        assertTrue(pref().getLoginData().contains("\"username\":\"eqcell\""));
    }

    @Test
    public void signUpOffersItsFiveListsAndLinksToBothLogins() {
        Activity signUp = open(clickOpens(loginScreen(), R.id.signup));
        int[] spinners = {R.id.spinner, R.id.spinner1, R.id.spinner2, R.id.spinner3, R.id.spinner4};
        // Expected item counts, in the same order as the spinners array.
        int[] sizes = {5, 5, 2, 5, 3};
        for (int i = 0; i < spinners.length; i++) {
            BetterSpinner spinner = signUp.findViewById(spinners[i]);
            spinner.performClick();
            assertTrue(spinner.isPopupShowing());
            assertEquals(sizes[i], spinner.getAdapter().getCount());
            // Each popup is closed before the next spinner is clicked, so only one is open at a
            // time.
            spinner.dismissDropDown();
        }
        assertEquals("Probationer", ((BetterSpinner) signUp.findViewById(R.id.spinner)).getAdapter().getItem(0));
        assertEquals(Trainne_Officer_Login_Activity.class.getName(), clickOpens(signUp, R.id.login_l).getComponent().getClassName());
        assertEquals(Trainne_Officer_Loginby_OTP_Activity.class.getName(), clickOpens(signUp, R.id.loginby_otp).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordRecordsAResetForAKnownEmailOnly() {
        Activity forgot = open(clickOpens(loginScreen(), R.id.forgotpassword));
        type(forgot, R.id.editemailid, "nobody-signin@academy.example");
        forgot.findViewById(R.id.login).performClick();
        waitFor(() -> toast().equals("E-mail address is not registered"));
        // An unknown address must leave the user on the forgot-password screen.
        assertNull(shadowOf(forgot).getNextStartedActivity());

        type(forgot, R.id.editemailid, "pooja@academy.example");
        forgot.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        assertEquals(Trainne_Officer_Login_Activity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
        // The registered address belongs to the complaints seed user. Its row in the stub's users
        // table must now hold a non-empty reset key.
        Map<String, String> user = server.table("users").stream().filter(u -> "complaints".equals(u.get("username"))).findFirst().get();
        assertNotEquals("", user.getOrDefault("reset_pass_key", ""));
    }

    @Test
    public void changedPasswordIsNeededOnTheNextLogin() throws Exception {
        Activity dashboard = open(signIn("leaveclerk", "leaveclerk@123"));
        Activity change = open(clickOpens(dashboard, R.id.changepasswordcard));
        type(change, R.id.password, "Clerk-new-9");
        // The two entries differ only in letter case, which is enough to fail the equality check.
        type(change, R.id.confirmpassword, "clerk-new-9");
        change.findViewById(R.id.btn_update).performClick();
        assertEquals("Password and Confirm Password Must Be Same", toast());
        assertFalse(change.isFinishing());
        type(change, R.id.password, "clerk-new-9");
        type(change, R.id.confirmpassword, "clerk-new-9");
        change.findViewById(R.id.btn_update).performClick();
        // The finally block puts the seed password back even when an assertion fails, because
        // other tests, such as the every-role test, still sign in as leaveclerk with
        // leaveclerk@123.
        try {
            waitFor(change::isFinishing);
            // Without this, the new login screen would forward straight to the dashboard instead
            // of accepting input.
            pref().setLoggedIn(false);
            Trainne_Officer_Login_Activity login = loginScreen();
            clickLogin(login, "leaveclerk", "leaveclerk@123");
            // The old password must now be rejected before the new one is tried.
            waitFor(() -> toast().equals("Invalid username or password"));
            assertNotNull(signIn("leaveclerk", "clerk-new-9"));
        } finally {
            ServiceGenerator.getAPIClass().GET_CHANGE_PASSWORD("leaveclerk@123", "8").execute();
        }
    }

    @Test
    public void logoutYesClearsTheLoginAndOpensLogin() {
        Activity dashboard = open(signIn("hod", "hod@123"));
        dashboard.findViewById(R.id.logoutcard).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper carries out the work queued by the dialog's positive button
        // before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pref().isLoggedIn());
        assertEquals(Trainne_Officer_Login_Activity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Once logged out, the login screen stays open and shows its button instead of forwarding.
        assertNotNull(loginScreen().findViewById(R.id.login));
    }

    @Test
    public void everyRoleDashboardShowsTheNameAndItsCardsOpenTheirScreens() {
        // The loop starts at 1 because index 0 of ROLE_USER holds no user.
        for (int role = 1; role < ROLE_USER.length; role++) {
            String user = ROLE_USER[role];
            Intent intent = signIn(user, user + "@123");
            // Only role 2 opens the class with no suffix. Every other role opens the
            // DiffrentActivity class ending in its index; timetable, for example, is role 5 and
            // opens Dashboard_Trainne_Activity5.
            assertEquals(role == 2 ? Dashboard_Trainne_Activity.class.getName()
                    : "com.bravonor.irtpms.irtpmsnair.DiffrentActivity.Dashboard_Trainne_Activity" + role, intent.getComponent().getClassName());
            Activity dashboard = open(intent);
            // The expected first name comes from the stub's users table, not from a constant.
            String first = server.table("users").stream().filter(u -> user.equals(u.get("username"))).findFirst().get().get("first_name");
            assertTrue(user, text(dashboard, R.id.username).contains(first));
            List<View> cards = new ArrayList<>();
            visibleCards(dashboard.getWindow().getDecorView(), cards);
            assertTrue(user, cards.size() > 3);
            for (View card : cards) {
                // The logout card opens a dialog, not an activity, so it is skipped here.
                if (card.getId() == R.id.logoutcard) {
                    continue;
                }
                Intent next = clickOpens(dashboard, card.getId());
                String name = user + " " + dashboard.getResources().getResourceEntryName(card.getId());
                // The more card opens a link that carries the signed-in user's credentials as
                // query parameters. Every other card must resolve to an activity declared for the
                // app.
                if (card.getId() == R.id.morecard) {
                    Uri link = next.getData();
                    assertEquals(name, user, link.getQueryParameter("username"));
                    assertEquals(name, user + "@123", link.getQueryParameter("password"));
                } else {
                    assertNotNull(name, dashboard.getPackageManager().resolveActivity(next, 0));
                }
            }
            // Back must ask for confirmation with a dialog instead of leaving the dashboard.
            dashboard.onBackPressed();
            assertTrue(user, ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
            // Logging out lets the next role's signIn start from the login screen.
            pref().setLoggedIn(false);
        }
    }

    /**
     * Walks the view tree depth first and collects visible CardViews. A hidden view stops the walk
     * for its whole subtree, and a card's children are not searched, so nested cards are never
     * collected.
     */
    private static void visibleCards(View view, List<View> cards) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof CardView) {
            cards.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleCards(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }

    @Test
    public void dashboardStartsTheServiceThatClearsTheEditFlagWhenTheTaskIsRemoved() {
        open(signIn("academic", "academic@123"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), started.getComponent().getClassName());
        // startCommand is called with flags 0 and start id 1, using the same intent the dashboard
        // started.
        OnClearFromRecentService service = Robolectric.buildService(OnClearFromRecentService.class, started).create().startCommand(0, 1).get();
        pref().setIsEdit("1");
        service.onTaskRemoved(started);
        // Removing the task must reset the edit flag to the empty string.
        assertEquals("", pref().getIsEdit());
    }
}
