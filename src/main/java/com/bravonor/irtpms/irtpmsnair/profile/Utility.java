package com.bravonor.irtpms.irtpmsnair.profile;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/** Asks for the camera and storage permissions that taking or picking a photo needs. */
public class Utility {

    private static final int REQUEST_CODE = 123;

    /** True when both are granted; otherwise asks for them and returns false. */
    public static boolean checkPermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return false;
            }
        }
        return true;
    }
}
