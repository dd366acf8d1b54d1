/*
 * Lets the user pick a from date and a to date, asks the server for a timetable file covering that
 * range, and opens the returned path in an external viewer. Each picker stores its date as an
 * unpadded year-month-day string in a field used for the request, and shows the date as dd-MM-yyyy
 * in its text box. Both pickers compare the new date with the other stored date and roll back a
 * choice that is out of order. The to-date picker opens only after the from-date box has text.
 * Both buttons check that both boxes are filled and the device is online before sending the stored
 * strings.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimetablegenerateActivity extends AppCompatActivity
{
    /**
     * Read-only display boxes. Their text changes only when a picker accepts a date, so the text
     * stays in step with the matching request string.
     */
    private MyEditText edtfromdate,edttodate;
    Button btn_generate,btn_faculty;
    AdminAPI adminAPI;
    /**
     * Today's year, zero-based month and day, filled just before each picker opens so the picker
     * starts on the current date.
     */
    int mYear,mMonth,mDay;
    DatePickerDialog datePickerDialog;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * Request-format from date such as "Y-3-5". Empty means no from date has been chosen yet, and
     * the to-date picker then skips its ordering check.
     */
    String fromdate_to_be_send="";
    /**
     * Request-format to date. Empty means no to date has been chosen yet, and the from-date picker
     * then skips its ordering check.
     */
    String todate_to_be_send="";
    /**
     * The date most recently parsed by either picker, kept only so it can be reformatted for
     * display in a text box.
     */
    Date date1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetablegenerate);
        adminAPI= ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());
        progressDialoge=new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Only the two request strings are restored here. On a fresh start they keep their empty
        // initial values.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or the restored strings fall back to
        // empty.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        TextView txttitle = (TextView) this.findViewById(R.id.title_l);
        ImageView imgback = (ImageView) this.findViewById(R.id.back);
        ImageView leavelist = (ImageView) this.findViewById(R.id.leavelist);
        // The list icon in the shared toolbar layout has no use on this screen, so it is hidden.
        leavelist.setVisibility(View.GONE);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Generate Time Table");
        // The title is shown in the custom TextView, so the action bar's own title is turned off
        // to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    private void fetchid(){
        edtfromdate=(MyEditText)findViewById(R.id.edtfromdate);
        edttodate=(MyEditText)findViewById(R.id.edttodate);
        btn_generate=(Button)findViewById(R.id.btn_generate);
        btn_faculty=(Button)findViewById(R.id.btn_faculty);
        btn_generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation reads the visible box text, but the request sends the stored strings.
                // This works because a picker changes the box only when it also keeps the new
                // string.
                if(edtfromdate.getText().toString().trim().equalsIgnoreCase(""))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }
                else if(edttodate.getText().toString().trim().equalsIgnoreCase(""))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                }
                else if(Internet.isConnectingToInternet(getApplicationContext()))
                {
                    // Sends the stored yyyy-M-d strings rather than the dd-MM-yyyy text shown in
                    // the boxes.
                    Timeble(fromdate_to_be_send,todate_to_be_send);
                }
                else
                {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        btn_faculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks as the generate button. Only the response field used to build the
                // opened path differs.
                if(edtfromdate.getText().toString().trim().equalsIgnoreCase(""))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }
                else if(edttodate.getText().toString().trim().equalsIgnoreCase(""))
                {
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                }
                else if(Internet.isConnectingToInternet(getApplicationContext()))
                {
                    Timetablefaculty(fromdate_to_be_send,todate_to_be_send);
                }
                else
                {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The from date can be picked at any time. Its picker checks it against any
                    // stored to date.
                    fromdate();
            }});
        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a from date first means the to-date picker normally has a date to
                // compare against.
                if(edtfromdate.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please Select From Date First",Toast.LENGTH_LONG).show();
                }
                else
                {
                    todate();
                }
            }
        });
    }
    private void fromdate()
    {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The listener runs when the user confirms a date, and at that point it replaces the
        // stored from date.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The old value is kept so that a rejected date can be rolled back.
                String previousFromdate = fromdate_to_be_send;
                // monthOfYear is zero-based, so picking the third month's fifth day in year Y
                // stores "Y-3-5". The lenient yyyy-MM-dd parse below still reads these unpadded
                // parts.
                fromdate_to_be_send=year + "-" + (monthOfYear + 1)+ "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date fromDate = null;
                Date toDate;
                Log.e("todate",""+todate_to_be_send);
                Log.e("fromdate",""+fromdate_to_be_send);
                // With no to date stored there is nothing to compare against, so the else branch
                // accepts the date directly.
                if(!todate_to_be_send.equalsIgnoreCase(""))
                {


                    try {

                        fromDate = sdf.parse(fromdate_to_be_send);

                    } catch (ParseException e) {
                        e.printStackTrace();

                    }
                    try {
                         toDate = sdf.parse(todate_to_be_send);
                        Log.e("todate",""+fromDate);
                        Log.e("todate",""+toDate);
                        Log.e("todate",""+todate_to_be_send);
                        Log.e("todate",""+fromdate_to_be_send);
                        // after() is false for equal dates, so the from date may be the same day
                        // as the to date.
                        if(fromDate.after(toDate))
                        {
                            // keep the value that matches the shown date
                            fromdate_to_be_send = previousFromdate;
                            Toast.makeText(getApplicationContext(),"Fromdate is After Todate",Toast.LENGTH_LONG).show();
                            Log.e("todate11111","22222");
                        }
                        else {
                            SimpleDateFormat sdff;

                            try {

                                sdff = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdff.parse(fromdate_to_be_send);


                            }catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Reformats for display, so "Y-3-5" is shown as "05-03-Y".
                            edtfromdate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                            Log.e("todate11111","33333");
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                else
                {


                    SimpleDateFormat sdff;

                    try {

                        sdff = new SimpleDateFormat("yyyy-MM-dd");
                         date1 = sdff.parse(fromdate_to_be_send);


                    }catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A from date picked before any to date is shown without a range check.
                    edtfromdate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));

                }
            }},mYear,mMonth,mDay);
        datePickerDialog.show();

    }
    private void todate()
    {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        // Unlike fromdate, this dialog is a local variable rather than the field.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The old value is kept so that a rejected to date can be rolled back.
                        String previousTodate = todate_to_be_send;
                        // Same unpadded format as the from date, with the month shifted from
                        // zero-based to one-based.
                        todate_to_be_send=year + "-" + (monthOfYear + 1)+ "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date fromDate = null;
                        Date toDate;
                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);
                        // The ordering check runs only when a from date is stored.
                        if(!fromdate_to_be_send.equalsIgnoreCase(""))
                        {


                            try {

                                fromDate = sdf.parse(fromdate_to_be_send);

                            } catch (ParseException e) {
                                e.printStackTrace();

                            }
                            try {
                                toDate = sdf.parse(todate_to_be_send);
                                Log.e("todate",""+fromDate);
                                Log.e("todate",""+toDate);
                                Log.e("todate",""+todate_to_be_send);
                                Log.e("todate",""+fromdate_to_be_send);
                                // before() is false for equal days, so a one-day range is
                                // accepted. An earlier to date restores the old string and leaves
                                // the box unchanged.
                                if(toDate.before(fromDate))
                                {
                                    // keep the value that matches the shown date
                                    todate_to_be_send = previousTodate;
                                    Toast.makeText(getApplicationContext(),"Fromdate is Greater than Todate",Toast.LENGTH_LONG).show();
                                    Log.e("todate11111","22222");
                                }
                                else {
                                    SimpleDateFormat sdff;

                                    try {

                                        sdff = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdff.parse(todate_to_be_send);


                                    }catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Only an accepted to date reaches the box, reformatted to
                                    // dd-MM-yyyy.
                                    edttodate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111","33333");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                        else
                        {
                            Log.e("todate11111","4444");

                            SimpleDateFormat sdff;

                            try {

                                sdff = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdff.parse(todate_to_be_send);


                            }catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Reached only when no from date is stored. The click guard usually
                            // prevents this, because the from-date box fills only when its picker
                            // stores a string.
                            edttodate.setText(""+new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }
    /**
     * Shows the non-cancelable progress dialog, sends the range asynchronously, and on a true
     * status opens the base path joined with getTime_table through ACTION_VIEW. Both callbacks
     * dismiss the dialog.
     */
    public  void Timeble(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = null;
        responseCall = adminAPI.API_timetable_view(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                // Dismissed at the top of the callback, so the later dismiss calls in each branch
                // only repeat it.
                progressDialoge.dismiss();
                   AppModel detailListData = response.body();
                   Log.e("responseesi","-->"+new Gson().toJson(response.body()));
                   // Retrofit gives a null body for unsuccessful HTTP responses, and that case
                   // reaches Dataisempty.
                   if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the server's message, and nothing is opened.
                    if (detailListData.isStatus()) {

                        String path = "https://timetable-portal.example/home/masteradmin/"+detailListData.getTime_table();
                        Log.e("responseesi","-->"+path);
                        Uri uri = Uri.parse(path);
                        // An implicit ACTION_VIEW intent hands the built link to whatever
                        // installed app handles that URI.
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);

                        // The server message is shown after the viewer is launched, in the success
                        // case as well.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                    else
                    {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    }
                }
                else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                // The dialog is closed and a message is shown on a network failure.
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Sends the same request as Timeble with the same range. The difference is the field used to
     * build the path, which here is getTime_table_faculty.
     */
    public  void Timetablefaculty(String fromdate_to_be_send, String todate_to_be_send) {
        progressDialoge.show();
        Call<AppModel> responseCall = null;
        responseCall = adminAPI.API_timetable_view(fromdate_to_be_send,todate_to_be_send);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.dismiss();
                AppModel detailListData = response.body();
                Log.e("responseesi","-->"+new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        // The path is the fixed base address joined with the faculty timetable
                        // field from the response.
                        String path = "https://timetable-portal.example/home/masteradmin/"+detailListData.getTime_table_faculty();
                        Log.e("responseesi","-->"+path);
                        Uri uri = Uri.parse(path);
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);

                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                    else
                    {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    }
                }
                else
                {
                    progressDialoge.dismiss();
                    // A null body shows the empty-data notice instead of opening anything.
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            // Called on network or conversion errors. The dialog is closed and the error is passed
            // to errortoast.
            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
