/*
 * Lets the user pick a course code and a report type from spinners filled by the server, then asks
 * the server to build that report and opens the returned file path in another app. onCreate builds
 * the spinner adapters over the activity's own lists. If the device is online, it then starts
 * three asynchronous requests, and each one clears and refills a pair of parallel name and id
 * lists before notifying its adapter. The spinner listeners copy the chosen name, id and position
 * into fields and set a "0"/"1" flag recording whether the prompt row is selected. The Show button
 * validates those flags and then sends the chosen ids.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bravonor.irtpms.irtpmsnair.model.DuesListModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.model.Vehiclemodell;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraineeReportActivity extends AppCompatActivity {
    private Spinner spn_coursecode;
    private Spinner spn_selectreport;
    private Spinner spn_office;
    LinearLayout spnlayout;
    public int coursecode_position=0;
    /**
     * "0" while the prompt row at position 0 is selected and "1" for a real course; the Show
     * button refuses to send a request while it is "0".
     */
    public String str_Coursecode="0";
    public String course_nameid="";
    public String course_name="";
    /**
     * Parallel lists: index i of course_list is the label for id course_id.get(i), and index 0
     * holds the prompt with id "0". CourseList keeps them aligned, and the selection listener
     * relies on that alignment to read the id of the chosen row.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();

    List<Vehiclemodell.DataArray> dataArrayListC = new ArrayList<>();
    /**
     * Label and id lists behind spn_office, kept index-aligned the same way, with the prompt row
     * at index 0.
     */
    public ArrayList<String> complainarea_list = new ArrayList<>();
    public ArrayList<String> complainarea_id = new ArrayList<>();
    public String str_name = "";
    public int name_position = 0;
    private String vehicleType = "";
    public String vehicle_nameid = "";
    public String Vehicle_name = "";
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
    /**
     * Report-type entries from the static-spinner response; relationn_list and relationn_id are
     * rebuilt from them for spn_selectreport.
     */
    List<StaticSpinnerModel.DataObject.trainee_report_result> relationTypeArrays = new ArrayList<>();
    List<DuesListModel.DataArray> dataArrayList = new ArrayList<>();

    boolean spinnerclick=true;

    AppPref appPref;
    AdminAPI adminAPI;
    public ArrayList<String> relationn_list = new ArrayList<>();
    public ArrayList<String> relationn_id = new ArrayList<>();
    private int relationn_position = 0;
    private String relationn_name;
    private String relationn_nameid;
    /**
     * Same prompt flag as str_Coursecode, for the report-type spinner; it is checked second by the
     * Show button.
     */
    private String str_Relationn = "0";

    private Button btn_show;
    public ArrayAdapter<String> arrayAdapter_meal;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    private ArrayAdapter<String> arrayAdapter_vehicle;
    /**
     * One dialog shared by every request in this screen; each request shows it and each callback
     * dismisses it.
     */
    CustomProgressDialoge progressDialoge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainee_report);
        setToolbar();
        // fetchid must run before any request starts, because the callbacks call
        // notifyDataSetChanged on the adapters it creates. adminAPI and the dialog are created
        // afterwards, which works because only callbacks and the button use them, and neither can
        // run before onCreate returns.
        fetchid();
        adminAPI=ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // The three lists load at the same time and share one progress dialog, so the dialog
        // closes as soon as the first response or failure arrives. When offline, nothing is
        // requested and no request is retried later, so the spinners stay empty.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            CourseList();
            StaticSpinnerList();
            Officelist();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    private void fetchid() {

        spn_coursecode=(Spinner)findViewById(R.id.spn_coursecode);
        spn_selectreport=(Spinner)findViewById(R.id.spn_selectreport);
        spn_office=(Spinner)findViewById(R.id.spn_office);
        spnlayout=(LinearLayout)findViewById(R.id.spnlayout);
        btn_show=(Button)findViewById(R.id.btn_show);
        // The adapter wraps course_list itself, so CourseList can clear and refill that same list
        // and then only needs to call notifyDataSetChanged.
        arrayAdapter_coursecode = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner,course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: picking position 3 stores course_list.get(3) and course_id.get(3) and
                // sets the flag to "1". Going back to position 0 stores the prompt and id "0" and
                // resets the flag to "0".
                spinnerclick=true;
                course_name = course_list.get(i);
                course_nameid = course_id.get(i);
                coursecode_position = i;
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
        arrayAdapter_vehicle = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, complainarea_list);
        arrayAdapter_vehicle.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_office.setAdapter(arrayAdapter_vehicle);
        spn_office.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Vehicle_name = complainarea_list.get(i);
                vehicle_nameid = complainarea_id.get(i);
                name_position = i;
                // Same prompt-row rule for the office spinner: position 0 gives str_name "0", and
                // any other row gives "1".
                if (spn_office.getSelectedItemPosition() == 0) {
                    str_name = "0";
                } else {
                    str_name = "1";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // No prompt row is added locally here, so position 0 is whatever entry the server sends
        // first, and choosing it counts as no selection.
        arrayAdapter_meal = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, relationn_list);
        arrayAdapter_meal.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_selectreport.setAdapter(arrayAdapter_meal);
        spn_selectreport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                relationn_name = relationn_list.get(i);
                relationn_nameid = relationn_id.get(i);
                relationn_position = i;
                if (spn_selectreport.getSelectedItemPosition() == 0) {
                    str_Relationn = "0";
                    Log.e("backup", "" + str_Relationn);
                } else {
                    str_Relationn = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The checks run in order and stop at the first failure: course code, then report type,
        // then connectivity. Each failure shows a single toast, and report() runs only when all of
        // them pass.
        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (str_Coursecode.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Code ");
                    spn_coursecode.requestFocus();
                }else if (str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Report ");
                    spn_selectreport.requestFocus();
                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    report();
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

    }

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
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText(" Trainee Reports");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Rebuilds the course lists from the server. It clears them first, then, if the body's status
     * is true, adds the prompt row followed by one row per entry. With status false the lists stay
     * empty and the adapter is still notified, so the spinner empties. A missing body, as Retrofit
     * gives for non-2xx responses, shows the empty-data message, and transport errors go to
     * onFailure.
     */
    public void CourseList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();

                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        course_list.add("Select Course Code");
                        course_id.add("0");
                        // Example: two returned courses give course_list [prompt, name1, name2]
                        // and course_id ["0", id1, id2], so spinner position 2 maps to id2.
                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                        }
                    }
                    arrayAdapter_coursecode.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<SpinnerModelOne> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Fills the report-type spinner from data.trainee_report_result. No prompt row is added: the
     * server's list starts with its own "Select Report" prompt, at position 0.
     */
    public void StaticSpinnerList() {
        // Only the trainee_report_result part of the static-spinner response is used here.
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                relationTypeArrays.clear();
                relationn_list.clear();
                relationn_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // The dialog is dismissed in both branches before the adapter is notified,
                // whatever the status turns out to be.
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        relationTypeArrays.addAll(spinnerData.getData().getTrainee_report_result());
                        for (int i = 0; i < relationTypeArrays.size(); i++) {
                            relationn_list.add(relationTypeArrays.get(i).getName());
                            relationn_id.add(relationTypeArrays.get(i).getId());
                        }
                    }
                    arrayAdapter_meal.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Requests the report for the selected course id and report-type id, passing an empty string
     * as the third argument. The ids are read from fields set by the spinner listeners, so the
     * values sent are those of the last selection.
     */
    public void report() {
      progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.API_Trainee_Report_tm(course_nameid,relationn_nameid,"");
        Log.e("llklklkk", "" + relationn_nameid);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    // The dialog is dismissed before the status check, so it closes whether the
                    // report succeeded or not.
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()){
                        String url = "https://portal.example/home/masteradmin/"+detailListData.getPath();
                        // Only spaces are percent-encoded: a path like "reports/a b.pdf" becomes
                        // "reports/a%20b.pdf", and every other character reaches Uri.parse
                        // unchanged.
                        String encodedUrl = url.replace(" ", "%20");
                        // ACTION_VIEW hands the URL to whichever installed app handles that kind
                        // of link, so the report opens outside this activity.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Log.e("URL-->", ""+url);
                        i.setData(Uri.parse(encodedUrl));
                        startActivity(i);
                        // The server's message is shown after the viewer is launched, and in the
                        // status-false branch it is shown on its own.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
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
     * Loads the office spinner through API_VehicleName. On status true, the returned entries are
     * kept in dataArrayListC, and the prompt "Select Office " with id "0" is placed at index 0 of
     * the spinner's label and id lists. A null body or a failure is reported the same way as in
     * CourseList.
     */
    private void Officelist() {
        progressDialoge.show();
        Call<Vehiclemodell> responseCall = adminAPI.API_VehicleName();
        responseCall.enqueue(new Callback<Vehiclemodell>() {
            @Override
            public void onResponse(Call<Vehiclemodell> call, Response<Vehiclemodell> response) {
                progressDialoge.show();
                dataArrayListC.clear();
                complainarea_list.clear();
                complainarea_id.clear();
                Vehiclemodell spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        dataArrayListC.addAll(spinnerData.getData());
                        complainarea_list.add("Select Office ");
                        complainarea_id.add("0");
                     }
                    // Notified even when the status is false, so the spinner reflects the
                    // just-cleared lists.
                    arrayAdapter_vehicle.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<Vehiclemodell> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }
}
