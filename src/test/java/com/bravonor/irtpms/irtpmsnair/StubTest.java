package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Base of the tests: one in-process stub server for the JVM, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
    protected static StubServer server;

    @BeforeClass
    public static void startStub() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, server.baseUrl());
    }

    /** Runs the main looper until the condition holds (a Retrofit answer has arrived), for 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through the login screen; returns the intent of the dashboard it opens. */
    protected static Intent signIn(String username, String password) {
        Trainne_Officer_Login_Activity login = Robolectric.buildActivity(Trainne_Officer_Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.editusername)).setText(username);
        ((EditText) login.findViewById(R.id.editpassword)).setText(password);
        login.findViewById(R.id.login).performClick();
        ShadowActivity shadow = shadowOf(login);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }
}
