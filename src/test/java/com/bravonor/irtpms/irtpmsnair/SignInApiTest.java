/*
 * Checks AdminAPI's sign-in calls by building a client with ServiceGenerator.getAPIClass() and
 * reading each reply with execute().body(). The password test sends a right and a wrong password
 * for the same seed user. The OTP test must request a code first, read back the code the stub
 * recorded for that number, and only then verify it.
 */
package com.bravonor.irtpms.irtpmsnair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import org.junit.Test;

/** The sign-in calls of AdminAPI against the in-process stub. */
public class SignInApiTest extends StubTest {

    @Test
    public void passwordLoginAcceptsTheRightPasswordOnly() throws Exception {
        AdminAPI api = ServiceGenerator.getAPIClass();
        SignUpModel ok = api.GET_LOGIN("", "", "staff", "staff@123", "2026").execute().body();
        assertTrue(ok.isStatus());
        assertEquals("Anita", ok.getData().getFirst_name());
        // "1" is the role index that ROLE_USER in SignInTest gives to the staff user.
        assertEquals("1", ok.getData().getPage_list_id());

        SignUpModel wrong = api.GET_LOGIN("", "", "staff", "nope", "2026").execute().body();
        assertFalse(wrong.isStatus());
        // A rejected login must still carry a non-empty message.
        assertNotEquals("", wrong.getMessage());
    }

    @Test
    public void otpLoginNeedsTheCodeThatWasSent() throws Exception {
        AdminAPI api = ServiceGenerator.getAPIClass();
        assertTrue(api.GET_OTP_LOGIN("9810000003").execute().body().isStatus());
        String code = server.lastOtp("9810000003");
        assertEquals(6, code.length());

        // This picks a code that is sure to differ from the real one: if the issued code happens
        // to be 000000, 111111 is sent instead.
        String wrongCode = code.equals("000000") ? "111111" : "000000";
        assertFalse(api.GET_VERIFY("9810000003", "2026", wrongCode).execute().body().isStatus());
        SignUpModel ok = api.GET_VERIFY("9810000003", "2026", code).execute().body();
        assertTrue(ok.isStatus());
        assertEquals("estate", ok.getData().getUsername());

        // A number with no seed user must not be sent a code.
        assertFalse(api.GET_OTP_LOGIN("9999999999").execute().body().isStatus());
    }
}
