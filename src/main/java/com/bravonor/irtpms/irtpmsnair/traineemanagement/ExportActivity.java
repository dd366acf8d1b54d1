/*
 * Runs the export screen in three steps. onCreate wires the views and, when online, starts the
 * course call and the export-type call together. Each successful reply refills one pair of
 * parallel lists behind its spinner, starting with a placeholder at index 0. The button then
 * checks both selections and passes one of two API calls to Export. Selected positions index
 * straight into course_id and export_id, so each name list and its id list must grow in step;
 * progressDialoge is one dialog shared by all three calls.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.ApiURLs;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Exports a course's trainee data: pick the course and what to export (one of the trainee
 * reports, or the E-Smarika), the server answers with the file's path, and the link is opened with
 * ACTION_VIEW as the trainee report and E-Smarika screens do. The Word file is opened when the
 * answer carries one, otherwise the file at path.
 */
public class ExportActivity extends AppCompatActivity {
    /**
     * Id of the E-Smarika entry of the export spinner; the other entries carry report ids.
     */
    private static final String ESMARIKA = "esmarika";

    /**
     * Set in onCreate before any call is made.
     */
    AdminAPI adminAPI;
    /**
     * Made non-cancelable in onCreate, so the user waits for each reply.
     */
    CustomProgressDialoge progressDialoge;
    private Spinner spn_coursecode, spn_export;
    private Button btn_export;

    /**
     * Parallel lists behind the course spinner; index 0 is the placeholder with id "0".
     */
    public ArrayAdapter<String> arrayAdapter_coursecode;
    /**
     * course_list holds the names shown and course_id holds the ids at the same positions.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();

    /**
     * Parallel lists behind the export spinner; index 0 is the placeholder with id "0".
     */
    public ArrayAdapter<String> arrayAdapter_export;
    /**
     * After a reply the list ends with the E-Smarika entry, whose id is ESMARIKA.
     */
    public ArrayList<String> export_list = new ArrayList<>();
    public ArrayList<String> export_id = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);
        adminAPI = ServiceGenerator.getAPIClass();
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchid binds the adapters to the lists that the replies fill later.
        fetchid();
        // Offline, both spinners stay empty, so a click stops at the course check.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            CourseList();
            ExportList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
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
        txttitle.setText("Export");
        // Hides the action bar's own title so only title_l shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        spn_coursecode = findViewById(R.id.spn_coursecode);
        spn_export = findViewById(R.id.spn_export);
        btn_export = findViewById(R.id.btn_export);

        // The adapter wraps course_list itself, so later changes to the list show once
        // notifyDataSetChanged runs.
        arrayAdapter_coursecode = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);

        arrayAdapter_export = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, export_list);
        arrayAdapter_export.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_export.setAdapter(arrayAdapter_export);

        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions come from the spinners and index the parallel id lists below.
                int course = spn_coursecode.getSelectedItemPosition();
                int export = spn_export.getSelectedItemPosition();
                // getSelectedItemPosition is -1 on an empty spinner, as after a failed load, and 0
                // on the placeholder, so <= 0 covers both.
                if (course <= 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Code");
                } else if (export <= 0) {
                    Internet.CustomToast(getApplicationContext(), "Please Select What to Export");
                } else if (!Internet.isConnectingToInternet(getApplicationContext())) {
                    Internet.noInternet(getApplicationContext());
                } else if (export_id.get(export).equals(ESMARIKA)) {
                    Export(adminAPI.api_smarika_report_tm(course_id.get(course)));
                } else {
                    Export(adminAPI.API_Trainee_Report_tm(course_id.get(course), export_id.get(export), ""));
                }
            }
        });
    }

    public void CourseList() {
        progressDialoge.show();
        // Takes no arguments; the reply's rows give course names and ids.
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.dismiss();
                // Clearing first means a later reply replaces the entries instead of appending to
                // them.
                course_list.clear();
                course_id.clear();
                course_list.add("Select Course Code");
                // Id "0" marks the placeholder; the click handler checks the position, not this
                // id.
                course_id.add("0");
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // A null body, as Retrofit gives for an HTTP error status, leaves only the
                // placeholder and shows the empty-data message.
                if (spinnerData != null) {
                    // A false status adds no rows and shows no message, so the spinner holds the
                    // placeholder alone.
                    if (spinnerData.isStatus()) {
                        for (SpinnerModelOne.DataArray course : spinnerData.getData()) {
                            course_list.add(course.getName());
                            course_id.add(course.getId());
                        }
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
                // Runs after any reply, so the spinner shows at least the placeholder.
                arrayAdapter_coursecode.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SpinnerModelOne> call, Throwable t) {
                progressDialoge.dismiss();
                // On failure the lists are left as they were, which is empty on the first load.
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Fills the export spinner: the trainee report types, then the E-Smarika.
     */
    public void ExportList() {
        progressDialoge.show();
        // Only trainee_report_result is read from this reply.
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                export_list.clear();
                export_id.clear();
                export_list.add("Select What to Export");
                export_id.add("0");
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    // getData is checked for null here, unlike the course reply.
                    if (spinnerData.isStatus() && spinnerData.getData() != null) {
                        List<StaticSpinnerModel.DataObject.trainee_report_result> reports = spinnerData.getData().getTrainee_report_result();
                        // the server's list starts with its own prompt, which this list has already
                        for (int i = 1; i < reports.size(); i++) {
                            // Example: with three server rows, export_list holds the placeholder,
                            // server rows 1 and 2, then E-Smarika, four entries in all.
                            export_list.add(reports.get(i).getName());
                            export_id.add(reports.get(i).getId());
                        }
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
                // Appended after any reply, even a null or false one, so E-Smarika can be chosen
                // with no report types loaded.
                export_list.add("E-Smarika");
                export_id.add(ESMARIKA);
                arrayAdapter_export.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Sends the export call and opens the file it names.
     */
    public void Export(Call<AppModel> responseCall) {
        // Both export calls return AppModel, so one method handles them; the caller builds the
        // Call and this method only enqueues it.
        progressDialoge.show();
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.dismiss();
                AppModel appModel = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (appModel != null) {
                    // The message is shown whether or not the export succeeded.
                    Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                    // word wins when it has non-space text; otherwise path is used, which may
                    // itself be null or blank.
                    String file = appModel.getWord() != null && !appModel.getWord().trim().isEmpty()
                            ? appModel.getWord() : appModel.getPath();
                    // When status is false or neither field has text, only the toast appears and
                    // nothing opens.
                    if (appModel.isStatus() && file != null && !file.trim().isEmpty()) {
                        // The server gives a path below the admin site (a full link is used as
                        // it is); only spaces are encoded.
                        String link = file.trim().startsWith("http") ? file.trim() : ApiURLs.IMAGE_URL1 + file.trim();
                        // Example: a path of reports/Batch 1.docx becomes IMAGE_URL1 followed by
                        // reports/Batch%201.docx; other characters are left as they are.
                        String url = link.replace(" ", "%20");
                        Log.e("URL-->", "" + url);
                        // ACTION_VIEW hands the link to whatever app handles it, such as a
                        // browser.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Internet.CustomToast(getApplicationContext(), "No app found to open the file");
                        }
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<AppModel> call, Throwable t) {
                progressDialoge.dismiss();
                // A network or parsing failure shows the error toast and opens nothing.
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
