package com.bravonor.irtpms.irtpmsnair;

/**
 * Catches the verification SMS for the OTP screens. The screens only declare it; the code is
 * typed in by the user.
 */
public class SmsVerifyCatcher {
}
