/*
 * Lets the user pick a from-date and a to-date in two date dialogs, then fetches a program-wise
 * log report for that range and renders the returned HTML in a WebView. Each picker stores its
 * choice as an unpadded year-month-day string in a field that is later sent to the API, while the
 * matching text field shows the same day as dd-MM-yyyy. The two pickers read each other's stored
 * string to reject a range whose start falls after its end, and they restore the prior value when
 * they do. Both strings are saved across recreation, and links tapped in the report are handed to
 * an external viewer.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramtitleActivity extends AppCompatActivity {
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    EditText edtfromdate,edttodate;
    /**
     * Set to today's date each time a picker opens, so both dialogs start on the current day
     * rather than on the last chosen one.
     */
    int mYear, mMonth, mDay;
    DatePickerDialog datePickerDialog;
    /**
     * Range bounds in the form sent to the report API, built by the pickers without zero padding
     * (the fifth day of the third month becomes year-3-5). An empty string means that bound has
     * not been picked yet, and the other picker then skips its range check.
     */
    String fromdate_to_be_send = "";
    String todate_to_be_send = "";
    /**
     * Scratch value shared by both pickers: the chosen day parsed back from its API string, used
     * only to format the dd-MM-yyyy text shown in the field.
     */
    Date date1;
    private WebView webView;
    Button btn_print,btn_generate,btn_faculty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programtitle);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Not cancelable, so the dialog stays up until one of the callbacks below dismisses it.
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Restores the chosen bounds after recreation, so the print button sends the range picked
        // earlier instead of the empty defaults.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }

    }

    /**
     * Saves both API-format bounds under the same keys that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    private void fetchid() {
        edtfromdate = (EditText)findViewById(R.id.edtfromdate);
        edttodate = (EditText)findViewById(R.id.edttodate);
        webView = (WebView)findViewById(R.id.webView1);
        btn_print = (Button)findViewById(R.id.btn_print);

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to-date picker compares against the from-date, so it only opens once the
                // from-date field has text.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Select From Date First",Toast.LENGTH_LONG).show();
                }else {
                    todate();
                }

            }
        });

        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation reads the visible field text, while the request below sends the
                // stored API strings that the pickers set alongside it.
                if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                   edtfromdate.requestFocus();

                } else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();

                }else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Get_Faculty(fromdate_to_be_send,todate_to_be_send);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Course Log Reports");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Opens a date dialog on today's date and, on confirm, stores the choice as the new from-date
     * API string. When a to-date already exists, both strings are parsed with yyyy-MM-dd. A
     * from-date later than the to-date is then rejected: a toast is shown and the previous
     * from-date is put back, leaving the field unchanged. Equal days pass, because after() is
     * false for them.
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(ProgramtitleActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Kept so that a rejected pick can be undone.
                        String previousfromdate = fromdate_to_be_send;
                        // monthOfYear is zero-based, hence the +1. There is no padding, so the
                        // fifth of the third month gives year-3-5, which the yyyy-MM-dd parse
                        // below still reads.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar myDate = Calendar.getInstance();
                        Calendar myDate1 = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            Date fromDate = null;
                            Date toDate = null;
                            try {
                                fromDate = sdf.parse(
                                        fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                toDate = sdf.parse(
                                        todate_to_be_send);

                                Log.e("todate", "" + fromDate);
                                Log.e("todate", "" + toDate);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // Range check; on rejection the field keeps showing the last
                                // accepted from-date.
                                if (fromDate.after(toDate)) {
                                    Toast.makeText(getApplicationContext(),"Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                    fromdate_to_be_send = previousfromdate;
                                    Log.e("todate11111","22222");

                                } else {
                                    SimpleDateFormat lSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        date1 = lSimpleDateFormat1.parse(fromdate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Displays the accepted day as dd-MM-yyyy, so year-3-5 is
                                    // shown as 05-03-year.
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111","33333");



                                }
                            } catch (ParseException e) {
                                e.printStackTrace();


                            }

                        } else {

                            // With no to-date stored there is nothing to compare, so any from-date
                            // is accepted and shown directly.
                            SimpleDateFormat lSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                date1 = lSimpleDateFormat1.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));


                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Mirror of fromdate for the end of the range. On confirm it stores the new to-date string.
     * When a from-date exists, a to-date before it is rejected: a toast is shown and the previous
     * to-date is restored. A to-date equal to the from-date is accepted, since before() is false
     * for it.
     */
    private void todate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(ProgramtitleActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String previoustodate = todate_to_be_send;
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar myDate = Calendar.getInstance();
                        Calendar myDate1 = Calendar.getInstance();
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("fromdate", "" + fromdate_to_be_send);
                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                            Date fromDate = null;
                            Date toDate = null;
                            try {
                                fromDate = sdf.parse(
                                        fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                toDate = sdf.parse(
                                        todate_to_be_send);

                                Log.e("todate", "" + fromDate);
                                Log.e("todate", "" + toDate);
                                Log.e("todate", "" + todate_to_be_send);
                                Log.e("todate", "" + fromdate_to_be_send);
                                // Rejects a to-date strictly earlier than the from-date; the field
                                // keeps the last accepted to-date.
                                if (toDate.before(fromDate)) {
                                    Toast.makeText(getApplicationContext(),"Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                    todate_to_be_send = previoustodate;
                                    Log.e("todate11111","22222");

                                } else {
                                    SimpleDateFormat lSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        date1 = lSimpleDateFormat1.parse(todate_to_be_send);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111","33333");


                                }
                            } catch (ParseException e) {
                                e.printStackTrace();


                            }

                        } else {
                            Log.e("todate11111","4444");
                            // Without a stored from-date there is nothing to compare, so the
                            // to-date is shown as picked.
                            SimpleDateFormat lSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                date1 = lSimpleDateFormat1.parse(todate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));


                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Requests the program-wise log report for the given API-format bounds and, when the body's
     * status is true, shows its HTML in the WebView. A null body dismisses the dialog and shows
     * the empty-data message. A body with false status only dismisses the dialog, so the WebView
     * keeps whatever it showed before. A network failure dismisses the dialog and toasts the
     * error.
     */
    public void Get_Faculty(String fromdate,String todate) {
        progressDialoge.show();

        // Dates go out in the unpadded year-month-day form the pickers build, not the dd-MM-yyyy
        // text shown in the fields.
        Call<AppModel> responseCall = adminAPI.API_Get_program_wise_log_report(fromdate,todate);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel Data = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (Data != null) {
                    progressDialoge.dismiss();
                    if (Data.isStatus()){
                        // Line breaks are stripped from the returned markup before it is wrapped
                        // in a justified html/body shell.
                        String leave_content = Data.getProgram_wise_log().replaceAll("(\\r|\\n)", "");
                        String html = "<html><body  style=\"text-align:justify;\">";
                        html += leave_content;
                        html += "</body></html>";
                        Log.e("leave_content", leave_content);
                        Log.e("leave_content", Data.getLeave_balance_print_report());

                        // Link taps inside the report go through MyBrowser instead of loading in
                        // this view.
                        webView.setWebViewClient(new MyBrowser());
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setAllowContentAccess(false);
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setBuiltInZoomControls(true);
                        // A null base URL with UTF-8 loads the built string directly as the page.
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Sends each URL passed to shouldOverrideUrlLoading to an ACTION_VIEW intent and returns true,
     * so the WebView does not load that URL itself. Page start and finish are only logged.
     */
    public class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("MyURL", url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(" page url", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("page url", url);
        }
    }
}
