package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Base of the tests: one in-process stub server, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
    protected static StubServer server;

    private static boolean reseed;

    /** After a failed test the next one (Surefire's rerun of it, say) starts from the seed again. */
    @Rule
    public TestWatcher reseedAfterFailure = new TestWatcher() {
        @Override
        protected void failed(Throwable e, Description description) {
            reseed = true;
        }
    };

    @Before
    public void startStub() {
        if (server == null || reseed) {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(0);
            reseed = false;
        }
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, server.baseUrl());
    }

    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void letAnswersArrive() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper until the condition holds (a Retrofit answer has arrived), for 30 s at most.
     * A condition that meets null (a list whose adapter the answer sets) does not hold yet.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!holds(condition)) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /** Signs in through the login screen; returns the intent of the dashboard it opens. */
    protected static Intent signIn(String username, String password) {
        Trainne_Officer_Login_Activity login = Robolectric.buildActivity(Trainne_Officer_Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.editusername)).setText(username);
        ((EditText) login.findViewById(R.id.editpassword)).setText(password);
        ShadowActivity shadow = shadowOf(login);
        while (shadow.getNextStartedActivity() != null) {
            // screens opened earlier in the test are not the dashboard
        }
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Builds, creates, starts and resumes the activity an intent names, as the system would. */
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and returns the intent of the activity that the click started. */
    protected static Intent clickOpens(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing opened", next != null);
        return next;
    }

    protected static void type(Activity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    protected static String fetch(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static Map<String, String> storedRow(String table, String field, String value) {
        for (Map<String, String> row : server.table(table)) {
            if (value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    protected static int position(ListView rows, int textId, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(textId)).getText().toString().contains(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
