/*
 * Loads course names into a spinner when the activity opens. On the print button it fetches the
 * schedule status report for the chosen course and shows its HTML in a WebView. Names and IDs are
 * kept in two parallel lists behind the spinner, with a placeholder at index 0 whose ID is "0", so
 * a spinner position maps to the same index in both. The selection listener copies the ID at the
 * chosen position, and that ID is what the report request sends.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.CourseNameModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchedulestatusActivity extends AppCompatActivity {
    WebView webview;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    private Button btn_print;
    private Spinner spn_coursename;
    /**
     * The adapter is built over coursename_list itself, so filling that list and calling
     * notifyDataSetChanged refreshes the spinner.
     */
    public ArrayAdapter<String> arrayAdapter_coursename;
    public ArrayList<String> coursename_list = new ArrayList<>();
    /**
     * IDs matching coursename_list index for index; both lists are rebuilt together in
     * Statusspiner.
     */
    public ArrayList<String> coursename_id = new ArrayList<>();
    private String str_coursename,coursename_name,coursenamename_id;
    private int coursename_position = 0;
    /**
     * Raw course records from the last response, kept alongside the name and ID lists.
     */
    List<CourseNameModel.DataArray> coursenameArrays = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedulestatus);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchid must run before Statusspiner, because the course-list callback notifies the
        // adapter that fetchid creates.
        fetchid();
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            Statusspiner();
        } else {
            Internet.noInternet(getApplicationContext());
        }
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
        txttitle.setText("Schedule Status");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        webview = (WebView)findViewById(R.id.webview);
        spn_coursename = (Spinner)findViewById(R.id.spn_coursename);
        btn_print = (Button)findViewById(R.id.btn_print);

        arrayAdapter_coursename = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner,coursename_list);
        arrayAdapter_coursename.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursename.setAdapter(arrayAdapter_coursename);

        spn_coursename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The parallel lists make the position valid for both; position 0 is the
                // placeholder, which gives ID "0".
                coursename_name = coursename_list.get(position);
                coursenamename_id = coursename_id.get(position);
                coursename_position = position;
                // Records whether the placeholder (0) or a real course (1) is selected.
                if (spn_coursename.getSelectedItemPosition() == 0) {
                    str_coursename = "0";
                    Log.e("backup", "" + str_coursename);
                } else {
                    str_coursename = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // Sends whatever ID was last selected, which is "0" while the placeholder is
                    // chosen.
                    schedulereport();
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
    }

    /**
     * Requests the schedule status report for the selected course ID. When the body's status is
     * true, the returned HTML is loaded into the WebView and the server message is toasted. With
     * false status, only the message is toasted. A null body shows the empty-data message and a
     * failure toasts the error, each after the progress dialog is dismissed.
     */
    public void schedulereport() {
        progressDialoge.show();

        Call<AppModel> responseCall = adminAPI.API_schedule_status_report(coursenamename_id);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        // A null base URL and null encoding load the report string as the page
                        // content.
                        webview.loadDataWithBaseURL(null, detailListData.getSchedule_status_report(),"text/html",null, null);
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());

                    } else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());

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
     * Fetches the course list and rebuilds the spinner data. All three lists are cleared first, so
     * a repeated call does not duplicate entries. With true status, the placeholder goes in at
     * index 0 and each course follows with its ID at the same index; with false status the lists
     * stay empty. The adapter is notified whenever a body arrives, and a null body or a failure is
     * reported by toast.
     */
    public void Statusspiner() {
        progressDialoge.show();

        Call<CourseNameModel> responseCall = adminAPI.API_Course_Codename();
        responseCall.enqueue(new Callback<CourseNameModel>() {
            @Override
            public void onResponse(Call<CourseNameModel> call, Response<CourseNameModel> response) {
                progressDialoge.show();
                coursenameArrays.clear();
                coursename_list.clear();
                coursename_id.clear();
                CourseNameModel spinnerData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        coursenameArrays.addAll(spinnerData.getData());
                        coursename_list.add("Select Course Name");
                        coursename_id.add("0");
                        for (int i = 0; i < coursenameArrays.size(); i++) {
                            coursename_list.add(coursenameArrays.get(i).getName());
                            coursename_id.add(coursenameArrays.get(i).getId());
                        }

                    }
                    // Runs for both status values, so a false status leaves the spinner empty.
                    arrayAdapter_coursename.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<CourseNameModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
