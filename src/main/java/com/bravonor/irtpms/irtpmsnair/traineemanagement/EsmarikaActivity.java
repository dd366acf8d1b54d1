/*
 * Lets a user pick a course from a server-supplied list and open its E-Smarika report, as the
 * print version or the Word export, in an external viewer. On creation it binds the views, wires
 * the toolbar, and, when online, calls CourseList, which fills the parallel course_list and
 * course_id lists behind the spinner. Selecting a row records the matching id and sets
 * str_Coursecode, which both report methods check first. Both buttons send the same request with
 * the selected id and differ only in which response field is appended to the base URL before an
 * ACTION_VIEW intent starts.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EsmarikaActivity extends AppCompatActivity {
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    private AppPref appPref;
    private Spinner spn_coursecode;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    private Button btn_print, btn_exportword;
    /**
     * Null until the spinner first reports a selection, then "0" for the placeholder row and "1"
     * for any real course; Esmarika and Esmarika1 proceed only on "1".
     */
    private String str_Coursecode;
    public int coursecode_position = 0;
    public String course_nameid = "";
    public String course_name = "";
    /**
     * course_list and course_id are parallel: index n of one matches index n of the other, with
     * index 0 holding the placeholder label and id "0". course_list is the adapter's backing list,
     * so CourseList changes it in place rather than replacing it.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
    boolean spinnerclick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esmarika);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Without a connection no course is loaded, the spinner stays empty, str_Coursecode stays
        // null, and both buttons only show the "Select Course Code" toast.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            CourseList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    private void fetchid() {
        spn_coursecode = findViewById(R.id.spn_coursecode);
        btn_print = findViewById(R.id.btn_print);
        btn_exportword = findViewById(R.id.btn_exportword);
        // The adapter holds course_list itself, so later changes to that list appear in the
        // spinner after notifyDataSetChanged.
        arrayAdapter_coursecode = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        // clickbutton
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Esmarika();
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        // clickbutton
        btn_exportword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Esmarika1();
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerclick = true;
                // Both lists are read at the same position, so they must stay the same length;
                // with courses A (id 5) and B (id 9), choosing position 2 gives course_name "B",
                // course_nameid "9" and str_Coursecode "1".
                course_name = course_list.get(position);
                course_nameid = course_id.get(position);
                coursecode_position = position;
                // Position 0 is the placeholder row that CourseList inserts ahead of the real
                // courses.
                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("E-Smarika");
        // The built-in title is hidden because the custom TextView set above shows the title
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Requests all course codes and rebuilds the spinner's two parallel lists from the reply; the
     * dialog shown here is dismissed on every outcome.
     */
    public void CourseList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(@NonNull Call<SpinnerModelOne> call, @NonNull Response<SpinnerModelOne> response) {
                progressDialoge.show();
                // The lists are cleared before the body is checked, so a repeated call never
                // appends duplicates, and a null body leaves them empty.
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi","-->"+new Gson().toJson(response.body()));
                if (spinnerData != null){
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        // The placeholder goes in before the courses, so server item i lands at
                        // index i + 1; two courses give course_list ["Select Course Code", A, B]
                        // and course_id ["0", "5", "9"].
                        course_list.add("Select Course Code");
                        course_id.add("0");
                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                         }
                    }
                    // This also runs when status is false, and the spinner then shows an empty
                    // list because nothing was added after clearing.
                    arrayAdapter_coursecode.notifyDataSetChanged();
                }else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(@NonNull Call<SpinnerModelOne> call, @NonNull Throwable t) {
                progressDialoge.dismiss();
                // A failed call leaves the lists unchanged, so any earlier entries remain
                // selectable.
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    //   Esmarika Print Api
    public void Esmarika() {
        // No request is sent before a selection or while the placeholder is chosen.
        if (!"1".equals(str_Coursecode)) {
            Internet.CustomToast(getApplicationContext(), "Select Course Code");
            return;
        }
        progressDialoge.show();
        // course_nameid is the id from the last spinner selection; the guard above ensures it is
        // not the placeholder's "0".
        Call<AppModel> responseCall = adminAPI.api_smarika_report_tm(course_nameid);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(@NonNull Call<AppModel> call, @NonNull Response<AppModel> response) {
                progressDialoge.show();
                AppModel appModel = response.body();
                Log.e("responseesi","-->"+new Gson().toJson(response.body()));
                if (appModel != null){
                    progressDialoge.dismiss();
                    if (appModel.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        // The returned path is appended to a fixed base address; only spaces are
                        // then encoded, so a path "a b.pdf" ends in "a%20b.pdf" and other
                        // characters pass through unchanged.
                        String url = "https://reports.example/home/masteradmin/"+ appModel.getPath();
                        String encodedUrl = url.replace(" ","%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->",""+url);
                        // encodedUrl is parsed, while the log above prints the unencoded
                        // url.
                        i.setData(Uri.parse(encodedUrl));
                        // The viewer is whatever app handles ACTION_VIEW for the parsed address,
                        // such as a browser.
                        startActivity(i);
                    } else {
                        // When status is false only the server's message is shown and no intent is
                        // started.
                        Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                    }
                }else {
                    progressDialoge.dismiss();
                    // A null body, as happens for unsuccessful HTTP replies, leads to the
                    // empty-data notice instead of a report.
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(@NonNull Call<AppModel> call, @NonNull Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    //   Esmarika Word export Api
    public void Esmarika1() {
        // Same guard as the print button: no request until a real course is selected.
        if (!"1".equals(str_Coursecode)) {
            Internet.CustomToast(getApplicationContext(), "Select Course Code");
            return;
        }
        progressDialoge.show();
        // Same request as the print path; the response decides the result, not the endpoint.
        Call<AppModel> responseCall = adminAPI.api_smarika_report_tm(course_nameid);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(@NonNull Call<AppModel> call, @NonNull Response<AppModel> response) {
                progressDialoge.show();
                AppModel appModel = response.body();
                Log.e("responseesi","-->"+new Gson().toJson(response.body()));
                if (appModel != null){
                    progressDialoge.dismiss();
                    if (appModel.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        // Uses the Word field of the reply instead of the path field used by the
                        // print button, with the same space encoding.
                        String url ="https://reports.example/home/masteradmin/"+appModel.getWord();
                        String encodedUrl = url.replace(" ","%20");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->",""+url);
                        i.setData(Uri.parse(encodedUrl));
                        startActivity(i);
                    } else {
                        Internet.CustomToast(getApplicationContext(), ""+ appModel.getMessage());
                    }
                }else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(@NonNull Call<AppModel> call, @NonNull Throwable t) {
                progressDialoge.dismiss();
                // On failure only the dialog is dismissed and the error is toasted; no viewer
                // opens.
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
