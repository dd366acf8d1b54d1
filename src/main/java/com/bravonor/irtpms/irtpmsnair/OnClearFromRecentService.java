/*
 * Started service that reacts to the app's task being removed from recents: onTaskRemoved resets
 * the stored isEdit preference to an empty string and then calls stopSelf, which leads to
 * onDestroy clearing it again. onStartCommand only logs and returns START_NOT_STICKY, so the
 * system does not recreate the service after killing it.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class OnClearFromRecentService extends Service {
    AppPref appPrefs;
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        appPrefs = new AppPref(getApplicationContext());
        // Returning null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    @SuppressLint("InlinedApi")
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");



        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appPrefs = new AppPref(getApplicationContext());
        appPrefs.setIsEdit("");
        Log.e("task", "task");
        Log.d("ClearFromRecentService", "Service Destroyed");

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("ClearFromRecentService", "END");
        appPrefs = new AppPref(getApplicationContext());
        appPrefs.setIsEdit("");
        Log.e("task", "task");
        stopSelf();
    }
}
