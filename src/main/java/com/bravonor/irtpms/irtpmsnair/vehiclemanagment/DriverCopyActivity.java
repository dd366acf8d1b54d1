/*
 * Lets the user pick a date and a vehicle, then opens a driver copy report for them in another
 * app. onCreate creates the API client, prefs and progress dialog, wires the toolbar and views,
 * and requests vehicle names only when online. The response fills two parallel lists, names and
 * ids, that back the spinner. The date field opens a picker that writes the chosen day back into
 * the field. The print button checks both inputs and then launches a view intent with the report
 * URL.
 */
package com.bravonor.irtpms.irtpmsnair.vehiclemanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.Vehiclemodell;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends AppCompatActivity so that setToolbar can install the support Toolbar as the action bar.
 */
public class DriverCopyActivity extends AppCompatActivity {

    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;

    EditText  edtdate;
    Button btn_print;

    /**
     * spinner
     */
    Spinner spn_vehicletype;
    private ArrayAdapter<String> arrayAdapter_vehicle;
    /**
     * Raw vehicle records from the latest response with a body; cleared and refilled on each such
     * response.
     */
    List<Vehiclemodell.DataArray> dataArrayListC = new ArrayList<>();

    /**
     * Spinner labels backing arrayAdapter_vehicle; after a load with true status, index 0 is the
     * placeholder "Select" and every later index matches the same index in complainarea_id.
     */
    public ArrayList<String> complainarea_list = new ArrayList<>();
    /**
     * Vehicle ids kept parallel to complainarea_list, with "0" paired to the placeholder.
     */
    public ArrayList<String> complainarea_id = new ArrayList<>();

    /**
     * "0" while the placeholder is selected, "1" for a real vehicle, and "" before any selection;
     * the print button rejects both "0" and "".
     */
    public String str_name = "";
    public int name_position = 0;
    private String vehicleType = "";
    public String vehicle_nameid = "";


    /**
     * Label of the selected spinner entry; goes URI-encoded into the report URL.
     */
    public String Vehicle_name = "";

    /**
     * Date the picker opens on; the month is 0-based as in Calendar.
     */
    int mYear, mMonth, mDay;

    private DatePickerDialog datePickerDialog;

    /**
     * Last date parsed from the field or the picker string; if a parse fails it keeps its earlier
     * value.
     */
    Date date1;
    int mYearrr, mMonthhh, mDayyy;

    /**
     * Picker result as year-month-day without zero padding, built in onDateSet.
     */
    String fromdate_to_be_send = "";
    /**
     * While empty, a picked date goes straight into the field; once set, the picked date is first
     * compared against it.
     */
    String todate_to_be_send = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivercopy);

        // The dialog and prefs must exist before Vehiclenamelist runs, because it shows the dialog
        // and its callback reads appPref.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);



        setToolbar();
        // Must run before Vehiclenamelist, whose callback uses the spinner and adapter created
        // here.
        fetchid();







        // When offline no request is made, so the spinner stays empty, str_name stays "" and print
        // is refused.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            Vehiclenamelist();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * fetch id
     */
    private void fetchid() {
        edtdate = (EditText) findViewById(R.id.edtdate);
        spn_vehicletype = findViewById(R.id.spn_vehicletype);
        btn_print = findViewById(R.id.btn_print);

        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date is checked before the vehicle; the first failing check shows a toast
                // and moves focus to that input.
                if (edtdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter From Date");
                    edtdate.requestFocus();
                } else if (str_name.equalsIgnoreCase("0") || str_name.equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Select Year");
                    spn_vehicletype.requestFocus();
                } else {
                    // The date is sent as typed (dd-MM-yyyy); only the vehicle name is encoded, so
                    // spaces or ampersands in it cannot break the query string.
                    String url = "https://reports.example/home/masteradmin/reports/driver_copy?start_date="+edtdate.getText().toString().trim()+ "&vehicle_name="+Uri.encode(Vehicle_name);
                   Uri uri = Uri.parse(url);
                    // ACTION_VIEW hands the URL to whichever installed app handles it, such as a
                    // browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });



        /**
         * spinner on change
         */
        arrayAdapter_vehicle = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, complainarea_list);
        arrayAdapter_vehicle.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_vehicletype.setAdapter(arrayAdapter_vehicle);
        spn_vehicletype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads both lists at the same index, which relies on them being filled in step.
                Vehicle_name = complainarea_list.get(i);
                vehicle_nameid = complainarea_id.get(i);
                name_position = i;
                // Position 0 is the placeholder, so it marks no real vehicle as chosen.
                if (spn_vehicletype.getSelectedItemPosition() == 0) {
                    str_name = "0";
                } else {
                    str_name = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        edtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

    }

    /**
     * Toolbar Design
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Driver Copy");
        // The title goes into the layout's own TextView, so the action bar's default title is
        // hidden to avoid showing a second title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }



    public void Vehiclenamelist() {

        // The dialog is dismissed on a null body, on a non-null body and on failure.
        progressDialoge.show();
        Call<Vehiclemodell> responseCall = adminAPI.API_VehicleName();
        responseCall.enqueue(new retrofit2.Callback<Vehiclemodell>() {
            @Override
            public void onResponse(Call<Vehiclemodell> call, Response<Vehiclemodell> response) {

                progressDialoge.show();
                // Clearing first keeps a repeated call from appending duplicate entries.
                dataArrayListC.clear();
                complainarea_list.clear();
                complainarea_id.clear();
                Vehiclemodell spinnerData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // On a false status the lists stay empty, with no placeholder, but the adapter
                    // is still notified.
                    if (spinnerData.isStatus()) {
                        dataArrayListC.addAll(spinnerData.getData());

                        complainarea_list.add("Select");
                        complainarea_id.add("0");
                        for (int i = 0; i < dataArrayListC.size(); i++) {
                            complainarea_list.add(dataArrayListC.get(i).getName());
                            complainarea_id.add(dataArrayListC.get(i).getId());
                        }
                    }

                    // In edit mode, selects the first label equal to vehicleType ignoring case;
                    // with no match, position stays 0, the placeholder.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < complainarea_list.size(); k++) {
                            Log.e("getArray", "-->" + complainarea_list.toString());
                            String selectedVehicle = vehicleType;
                            Log.e("getSelectedName", "-->" + selectedVehicle);
                            if (selectedVehicle.equalsIgnoreCase(complainarea_list.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_vehicletype.setSelection(position);
                    }

                    // Notifies after the lists change so the spinner redraws its entries.
                    arrayAdapter_vehicle.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<Vehiclemodell> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }


    private void fromdate() {
        // An empty field opens the picker on today; otherwise it opens on the date already in the
        // field.
        if (edtdate.getText().toString().trim().equalsIgnoreCase("")) {

            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


        } else {

            try {
                // Same dd-MM-yyyy pattern the picker callback writes into the field.
                SimpleDateFormat fieldFormat = new SimpleDateFormat("dd-MM-yyyy");
                date1 = fieldFormat.parse(edtdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy"); // the format of your date
            // Year, month and day are pulled out as numbers by formatting date1 with single-field
            // patterns; for example month text "03" gives 3.
            int yearint = Integer.parseInt(yearFormat.format(date1));
            Log.e("YEAR", "-->" + yearint);

            SimpleDateFormat monthFormat = new SimpleDateFormat("MM"); // the format of your date
            int monthint = Integer.parseInt(monthFormat.format(date1));
            Log.e("MONTH", "-->" + monthint);

            SimpleDateFormat dayFormat = new SimpleDateFormat("dd"); // the format of your date
            int dateint = Integer.parseInt(dayFormat.format(date1));
            Log.e("DATE", "-->" + dateint);


            Calendar c = Calendar.getInstance();
            // Calendar months are 0-based, so 1 is subtracted; a field month of 3 becomes Calendar
            // month 2.
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

        }

        Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);


        Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, hence +1. Nothing is zero-padded, so monthOfYear 2 and
                // day 5 give year + "-3-5", which the yyyy-MM-dd parser below still accepts.
                fromdate_to_be_send =
                        year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                Calendar c = Calendar.getInstance();
                Calendar c1 = Calendar.getInstance();

                Log.e("todate", "" + todate_to_be_send);
                Log.e("fromdate", "" + fromdate_to_be_send);

                // Dates are compared only when a to-date string is set; otherwise the picked date
                // is written into the field directly.
                if (!todate_to_be_send.equalsIgnoreCase("")) {

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date fromDate = null;
                    try {
                        fromDate = sdf.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Date toDate = null;
                    try {
                        toDate = sdf.parse(todate_to_be_send);
                        Log.e("todate", "" + fromDate);
                        Log.e("todate", "" + toDate);
                        Log.e("todate", "" + todate_to_be_send);
                        Log.e("todate", "" + fromdate_to_be_send);

                        // If the from-date is later, the field keeps its old text and
                        // fromdate_to_be_send is rebuilt from it, so the string and the field
                        // agree again.
                        if (fromDate.after(toDate)) {
                            Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                            Log.e("todate11111", "22222");

                            try {
                                SimpleDateFormat fieldFormat = new SimpleDateFormat("dd-MM-yyyy");
                                date1 = fieldFormat.parse(edtdate.getText().toString().trim());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            fromdate_to_be_send = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                        } else {

                            try {
                                SimpleDateFormat sendFormat = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sendFormat.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The field briefly shows the picked date, then calculateDays reads it
                            // and replaces it with the count.
                            edtdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                            calculateDays();

                            Log.e("todate11111", "33333");

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Converts the picked date to field form; month 3 and day 5 become "05-03-"
                    // followed by the year.
                    try {
                        SimpleDateFormat sendFormat = new SimpleDateFormat("yyyy-MM-dd");
                        date1 = sendFormat.parse(fromdate_to_be_send);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    edtdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                }
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Writes the inclusive day count into the date field
     */
    private void calculateDays() {
        String diffrenceIN_DAYS = "";

        Date dF = null, dT = null;
        Log.e("FROM date", "" + fromdate_to_be_send);
        Log.e("To date", "" + todate_to_be_send);

        // The start and end dates are both parsed from edtdate's current dd-MM-yyyy text.
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dF = dateFormatF.parse(edtdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatT = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dT = dateFormatT.parse(edtdate.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The difference is in milliseconds; 86,400,000 ms rounds to one day, which gives "2".
        long diff = dT.getTime() - dF.getTime();
        Log.e("diff","" + diff);
        // Rounded to whole days, so an hour gained or lost to a clock change does not alter the
        // count. The +1 makes the count inclusive, so equal dates give "1".
        long dayDiff = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        diffrenceIN_DAYS = String.valueOf(dayDiff + 1);
        Log.e("days","" + diffrenceIN_DAYS);

        // Replaces the date text with the count, so the field no longer holds a date.
        edtdate.setText(diffrenceIN_DAYS);
    }
}
