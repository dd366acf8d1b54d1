/*
 * Static helpers that screens use to check connectivity and to report results through a toast with
 * a custom layout. isConnectingToInternet scans every network the ConnectivityManager reports.
 * Each message helper passes a fixed text to CustomToast, which inflates toast_custom, puts the
 * text into its MyTextView and shows it briefly. CustomToastFont does the same and also applies
 * the typeface that RobotoFont loads from assets.
 */
package com.bravonor.irtpms.irtpmsnair.constant;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;

public class Internet {

    /**
     * Returns true at the first network whose state is CONNECTED. A missing service, a null array
     * or no connected network all give false.
     */
    public static boolean isConnectingToInternet(Context con) {
        ConnectivityManager connectivity = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void noInternet(Context context) {
        Internet.CustomToast(context, "Please check Your Internet");

    }

    public static void serverError(Context context){
        Internet.CustomToast(context, "Server Error");
    }
    public static void Dataisempty(Context context){
        Internet.CustomToast(context, "Data is Empty");
    }
    public static void Failedtogetdata(Context context){
        Internet.CustomToast(context, "Failed to get data");
    }

    /**
     * The throwable is accepted, but the shown text is always the same fixed message.
     */
    public static void errortoast(Context context, Throwable t) {
        Internet.CustomToast(context, "Something went wrong, Please try again later!");
    }

    /**
     * Builds a new toast view on every call and sets it up whatever the text is. show runs only
     * when st is non-null and has a non-whitespace character, so null, "" or "   " display
     * nothing.
     */
    public static void CustomToast(Context context, String st) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_custom,null);

        MyTextView text = (MyTextView) layout.findViewById(R.id.text);
        text.setText(st);
        text.setTextSize(14);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        if(st != null && !st.trim().isEmpty()){
            toast.show();
        }

    }

    public static void CustomToastFont(Context context, String st) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_custom,null);

        MyTextView text = (MyTextView) layout.findViewById(R.id.text);
        text.setText(st);
        text.setTypeface(RobotoFont(context));
        text.setTextSize(14);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        if(st != null && !st.trim().isEmpty()){
            toast.show();
        }
    }

    /**
     * Reads the MavenPro-Medium font from the app's assets. A new Typeface is created on each
     * call, so every CustomToastFont call loads the file again.
     */
    public static Typeface RobotoFont(Context context) {

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/MavenPro-Medium.ttf");
        return font;

    }

}
