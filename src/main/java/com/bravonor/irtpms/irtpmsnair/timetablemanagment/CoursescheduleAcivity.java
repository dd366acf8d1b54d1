/*
 * Shows a form for adding or editing one course schedule entry: a course, a module name, a faculty
 * member or course director, a number of hours and a topic name. Three spinners are filled from
 * separate server lists, each with a placeholder at index 0. Their selection listeners keep the
 * chosen ids and a "0"/"1" flag in fields, and also write the ids to AppPref. In add mode the
 * lists load at once. In edit mode, chosen when AppPref's IsEdit value is "1", the stored schedule
 * is fetched first and its ids are put in AppPref. Only then are the lists requested, so each can
 * reselect its saved entry. Save and Update check the same fields in the same order, then post to
 * the add or edit endpoint.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.CoursescheduleModel;
import com.bravonor.irtpms.irtpmsnair.model.EditgetcoursescheduleModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultycoursescheduleModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One screen serves both adding and editing; which one is decided by AppPref.getIsEdit(), read in
 * onCreate and again inside every list callback.
 */
public class CoursescheduleAcivity extends AppCompatActivity {
    /**
     * Retrofit service taken from ServiceGenerator in onCreate; every request made by this screen
     * goes through it.
     */
    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * Each adapter wraps code_list, title_list or days_list directly, so the callbacks refill
     * those lists in place and call notifyDataSetChanged instead of building new adapters.
     */
    public ArrayAdapter<String> arrayAdapter_code;
    public ArrayAdapter<String> arrayAdapter_title;
    public ArrayAdapter<String> arrayAdapter_days;
    private Spinner spn_coursename,spn_hours,spn_addcoursedirector;
    /**
     * Display text of the current selection in each spinner; the listeners set these, but the add
     * and edit requests send only the ids.
     */
    private String code_name,title_name,days_name;

    // "0" until an entry other than the placeholder of the matching spinner is selected, "1" then
    private String str_title = "0",str_code = "0",str_days = "0",courseId,currentyear;

    /**
     * Ids of the selected entries, read from the parallel id lists; these are the values
     * Addcourseschedule and Editcourseschedule send, and they stay null until a listener first
     * fires.
     */
    private String codename_id,daysname_id,titlename_id;

    CustomProgressDialoge progressDialoge;
    /**
     * Raw hour rows from the static spinner response; code_list holds their names and code_id
     * their ids, both shifted one place by the placeholder, so index i of each list describes the
     * same entry.
     */
    List<StaticSpinnerModel.DataObject.hour_result> codeArrays = new ArrayList<>();
    public ArrayList<String> code_list = new ArrayList<>();
    public ArrayList<String> code_id = new ArrayList<>();

    /**
     * Course rows for the current year; title_list and title_id mirror them in the same parallel,
     * placeholder-first layout.
     */
    List<CoursescheduleModel.DataArray> titleArrays = new ArrayList<>();
    public ArrayList<String> title_list = new ArrayList<>();
    public ArrayList<String> title_id = new ArrayList<>();


    /**
     * Faculty or course director rows; days_list and days_id follow the same parallel,
     * placeholder-first layout as the other two pairs.
     */
    List<FacultycoursescheduleModel.DataArray> daysArrays = new ArrayList<>();
    public ArrayList<String> days_list = new ArrayList<>();
    public ArrayList<String> days_id = new ArrayList<>();

    private MyEditText edit_module,edit_topicname;

    private Button  btn_save, btn_update,btn_cancel;
    /**
     * Index of the current selection in each spinner, updated by its listener.
     */
    private int title_position = 0,code_position;
    public int days_position = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseschedule);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // setToolbar and fetchid must run before any request: fetchid finds the spinners, binds
        // the adapters the callbacks notify, and sets currentyear, which facultytitle sends.
        setToolbar();
        fetchid();
        // In edit mode Getbyidcourseschedule requests the lists once the schedule has arrived.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            // With IsEdit not "1", the callbacks skip the saved-id lookup, so each spinner starts
            // on its placeholder.
            StaticSpinnerList();
            facultytitle();
            StaticSpinnerList1();
            }

        } else {
            Internet.noInternet(getApplicationContext());

        }
        // The edit check is separate from the connectivity check above, so the buttons switch to
        // Update even when there is no connection.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            // Edit mode expects the caller to supply a "courseId" string extra; it is kept in the
            // field because Editcourseschedule sends it later.
            courseId = intent.getExtras().getString("courseId");
            Log.e("priceId", "--->" + courseId);
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidcourseschedule(courseId);
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // Only one of the two buttons is shown: Save calls the add endpoint, Update calls the
            // edit endpoint with courseId.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Looks up the form views, binds each spinner to its adapter, and attaches the listeners and
     * button handlers; it loads no data, so the spinners stay empty until a list callback fills
     * them.
     */
    private void fetchid() {
        spn_coursename = findViewById(R.id.spn_coursename);
        edit_module = findViewById(R.id.edit_module);
        spn_addcoursedirector = findViewById(R.id.spn_addcoursedirector);
        spn_hours = findViewById(R.id.spn_hours);
        edit_topicname = findViewById(R.id.edit_topicname);

        btn_save = findViewById(R.id.btn_save);
        btn_update = findViewById(R.id.btn_update);
        btn_cancel = findViewById(R.id.btn_cancel);

        arrayAdapter_code = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner,code_list);
        arrayAdapter_code.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_hours.setAdapter(arrayAdapter_code);
        spn_hours.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes code_list and code_id together, which works because both lists
                // are built in step with the placeholder at 0.
                code_name = code_list.get(position);
                codename_id = code_id.get(position);
                code_position = position;
                // The id is written to AppPref on every selection, so the stored hours value
                // follows the user's latest choice, not only the value loaded for editing.
                appPref.sethours(codename_id);
                // Example: with ["Select Hours", A, B], picking B gives position 2, B's id and
                // str_code "1"; returning to the placeholder gives id "0" and str_code "0", which
                // blocks Save and Update.
                if (spn_hours.getSelectedItemPosition() == 0) {
                    str_code = "0";
                    Log.e("backup", "" + str_code);
                } else {
                    str_code = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The year is read once from the device clock here and later passed as the only argument
        // of API_course_name_cs.
        Calendar calendar = Calendar.getInstance();
        currentyear =String.valueOf(calendar.get(Calendar.YEAR));
        Log.e("year",""+currentyear);
        arrayAdapter_title = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner,title_list);
        arrayAdapter_title.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursename.setAdapter(arrayAdapter_title);
        spn_coursename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                title_name = title_list.get(position);
                titlename_id = title_id.get(position);
                title_position = position;
                // Same pattern as the hours spinner: the chosen course id goes to AppPref, and
                // str_title records whether a real course is chosen.
                appPref.setcoursename(titlename_id);
                if (spn_coursename.getSelectedItemPosition() == 0) {
                    str_title = "0";
                    Log.e("backup", "" + str_title);
                } else {
                    str_title = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });








        arrayAdapter_days = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner,days_list);
        arrayAdapter_days.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_addcoursedirector.setAdapter(arrayAdapter_days);
        spn_addcoursedirector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                days_name = days_list.get(position);
                daysname_id = days_id.get(position);
                days_position = position;
                // The director spinner stores its id under the add-course-director key, which
                // StaticSpinnerList1 reads when restoring an edit.
                appPref.setaddcoursedirector(daysname_id);
                if (spn_addcoursedirector.getSelectedItemPosition() == 0) {
                    str_days = "0";
                    Log.e("backup", "" + str_days);
                } else {
                    str_days = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });





        // Cancel calls finish() directly, so it does not pass through onBackPressed and leaves the
        // IsEdit value in AppPref unchanged.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                                // Checks run in form order (course, module, director, hours,
                                // topic) and stop at the first failure with a toast and focus on
                                // that field; connectivity is checked last.
                                if (str_title.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Name ");
                    spn_coursename.requestFocus();
                } else if (edit_module.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Module Name");
                    edit_module.requestFocus();
                }else if (str_days.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Faculty Name /Add Course Director ");
                    spn_addcoursedirector.requestFocus();
                }
                else if (str_code.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Hours");
                    spn_hours.requestFocus();
                }
                else if (edit_topicname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Topic Name");
                    edit_topicname.requestFocus();
                }
                else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // Reaching this call means all three flags are "1", so titlename_id,
                    // daysname_id and codename_id hold real ids, not the placeholder "0".
                    Addcourseschedule();
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });


        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                             // Same checks as Save; in edit mode a flag becomes "1" only after its
                             // list has loaded and the restored selection has fired the listener,
                             // so Update is refused until then.
                             if (str_title.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Name ");
                    spn_coursename.requestFocus();
                } else if (edit_module.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Module Name");
                    edit_module.requestFocus();
                }else if (str_days.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Faculty Name /Add Course Director ");
                    spn_addcoursedirector.requestFocus();
                }
                else if (str_code.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Hours");
                    spn_hours.requestFocus();
                }
                else if (edit_topicname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Topic Name");
                    edit_topicname.requestFocus();
                }
                else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Editcourseschedule();
                }else{
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
    }


    /**
     * Sends the three selected ids and both trimmed texts to the add endpoint; the dialog shown
     * here is dismissed on each outcome: a body with any status, an empty body, or a network
     * failure.
     */
    private void Addcourseschedule() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_add_course_schedule_time_table(titlename_id, codename_id, edit_module.getText().toString().trim(),   edit_topicname.getText().toString().trim(), daysname_id);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // The new schedule's id is kept in courseId before the screen is
                            // replaced.
                            courseId = appModel.getCourse_schedule_id();

                            Intent it = new Intent(CoursescheduleAcivity.this, CourseschedulelistAcivity.class);
                            // CLEAR_TOP brings back an existing schedule list instance and closes
                            // the screens above it, instead of stacking a second one; finish()
                            // then removes this form.
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        } else {
                            // A body with status false keeps the form open and shows the server's
                            // message, so the user can correct the input.
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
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
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call land here; callback
            // errors arrive in onFailure instead.
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Same request shape as Addcourseschedule, with courseId first; edit mode took that id from
     * the intent extras.
     */
    private void Editcourseschedule() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_edit_course_schedule_time_table(courseId, titlename_id, codename_id, edit_module.getText().toString().trim(),   edit_topicname.getText().toString().trim(), daysname_id);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // Clearing IsEdit before finishing lets the next opening of this
                            // screen start in add mode, as onBackPressed also does.
                            appPref.setIsEdit("");
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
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
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }


    /**
     * Loads the hours list from the shared static spinner endpoint, rebuilds code_list and
     * code_id, and in edit mode reselects the saved hours.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The dialog is shown again here and dismissed just below, whether or not a body
                // has arrived.
                progressDialoge.show();
                // All three lists are cleared before the body is checked, so a null body or a
                // status false leaves the hours spinner empty rather than showing stale entries.
                codeArrays.clear();
                code_list.clear();
                code_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        // Of the three lists, only this one toasts the server message on success
                        // as well as on refusal.
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                        codeArrays.addAll(spinnerData.getData().getHour_result());
                        // The placeholder goes first with id "0"; that entry is what str_code
                        // treats as position 0, and what an unmatched saved id falls back to.
                        code_list.add("Select Hours");
                        code_id.add("0");


                        for (int i = 0; i < codeArrays.size(); i++) {

                            code_list.add(codeArrays.get(i).getName());
                            code_id.add(codeArrays.get(i).getId());
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                    }

                    // In edit mode, the loaded schedule's hours id in AppPref is matched against code_id to
                    // find the entry to reselect. If no id matches, position stays 0, the "Select
                    // Hours" placeholder. The search runs after the list is rebuilt, so it works
                    // whichever of the three spinner requests finishes first.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        // Example: code_id ["0", "3", "5"] with saved hours "5" gives position 2;
                        // a saved value of "7" matches nothing, so position stays 0.
                        int position = 0;
                        for (int k = 0; k < code_list.size(); k++) {

                            Log.e("getArray", "-->" + code_id.toString());
                            String savedId = appPref.gethours();
                            Log.e("getSelectedName", "-->" + savedId);
                            if (savedId.equalsIgnoreCase(code_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        // For a restored entry other than the placeholder, setSelection makes the
                        // spinner call its listener, which sets codename_id and str_code "1" just
                        // as a manual pick would.
                        spn_hours.setSelection(position);


                    }
                    // The adapter holds code_list itself, so notifying it is enough for the
                    // spinner to show the rebuilt entries.
                    arrayAdapter_code.notifyDataSetChanged();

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
     * Loads the course names for currentyear and rebuilds title_list and title_id in the same
     * layout; unlike the hours list, it shows no toast whether status is true or false.
     */
    public void facultytitle() {
        progressDialoge.show();
        Call<CoursescheduleModel> responseCall = adminAPI.API_course_name_cs(currentyear);
        responseCall.enqueue(new Callback<CoursescheduleModel>() {
            @Override
            public void onResponse(Call<CoursescheduleModel> call, Response<CoursescheduleModel> response) {
                progressDialoge.show();
                titleArrays.clear();
                title_list.clear();
                title_id.clear();
                CoursescheduleModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                      titleArrays.addAll(spinnerData.getData());
                        title_list.add("Select Course Name");
                        title_id.add("0");


                        for (int i = 0; i < titleArrays.size(); i++) {

                            title_list.add(titleArrays.get(i).getName());
                            title_id.add(titleArrays.get(i).getId());
                        }
                    }
                    // The saved course id restored here was written by setcoursename, either in
                    // Getbyidcourseschedule or by the last pick on the course spinner.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < title_list.size(); k++) {

                            Log.e("getArray", "-->" + title_id.toString());
                            String savedId = appPref.getcoursename();
                            Log.e("getSelectedName", "-->" + savedId);
                            if (savedId.equalsIgnoreCase(title_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_coursename.setSelection(position);


                    }
                    arrayAdapter_title.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<CoursescheduleModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads the faculty and course director names with no parameters and rebuilds days_list and
     * days_id, using the same placeholder-first layout and edit-mode restore as the other two
     * lists.
     */
    public void StaticSpinnerList1() {
        progressDialoge.show();
        Call<FacultycoursescheduleModel> responseCall = adminAPI.API_faculty_name_cd();
        responseCall.enqueue(new Callback<FacultycoursescheduleModel>() {
            @Override
            public void onResponse(Call<FacultycoursescheduleModel> call, Response<FacultycoursescheduleModel> response) {
                progressDialoge.show();
                daysArrays.clear();
                days_list.clear();
                days_id.clear();
                FacultycoursescheduleModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        daysArrays.addAll(spinnerData.getData());
                        days_list.add("Select FAculty Name / Add Course Director ");
                        // Index 0 is the placeholder; its id "0" keeps str_days at "0" while it is
                        // selected.
                        days_id.add("0");


                        for (int i = 0; i < daysArrays.size(); i++) {

                            days_list.add(daysArrays.get(i).getName());
                            days_id.add(daysArrays.get(i).getId());
                        }
                    }
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < days_list.size(); k++) {

                            Log.e("getArray", "-->" + days_id.toString());
                            String savedId = appPref.getaddcoursedirector();
                            Log.e("getSelectedName", "-->" + savedId);
                            if (savedId.equalsIgnoreCase(days_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        // In edit mode this lands on the saved director, and the listener then
                        // writes that same id back to AppPref.
                        spn_addcoursedirector.setSelection(position);


                    }
                    arrayAdapter_days.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<FacultycoursescheduleModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }




    /**
     * Uses the layout's own title TextView and hides the action bar's default title, so the
     * toolbar shows "Course Schedule" only once.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        ImageView leavelist = findViewById(R.id.leavelist);
        // The list icon opens the schedule list with CLEAR_TOP but does not finish this form; if
        // no list instance is already in the stack, this form stays underneath the new list.
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(CoursescheduleAcivity.this, CourseschedulelistAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so IsEdit is cleared just as it is
                // with the system back key.
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Course Schedule");
        // getSupportActionBar refers to the toolbar only after setSupportActionBar above, so these
        // lines must keep this order.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Holds the rows of the last get-by-id response; the form fields read the first row straight
     * from the response body.
     */
    List<EditgetcoursescheduleModel.DataArray> dataArrayslist = new ArrayList<>();

    /**
     * Runs only in edit mode. The list requests wait for this response because a list that
     * finished earlier would look up whatever ids AppPref held before.
     */
    private void Getbyidcourseschedule(final String courseId) {
        progressDialoge.show();
        Call<EditgetcoursescheduleModel> responseCall = adminAPI.API_get_by_id_course_schedule_time_table(courseId);
        Log.e("responseesi", "-->" + courseId);
        responseCall.enqueue(new Callback<EditgetcoursescheduleModel>() {
            @Override
            public void onResponse(Call<EditgetcoursescheduleModel> call, Response<EditgetcoursescheduleModel> response) {
                progressDialoge.show();
                dataArrayslist.clear();

                EditgetcoursescheduleModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayslist.addAll(detailListData.getData());
                      // Only the first record of the returned data is used. Its course, director
                      // and hours go to AppPref, from which the three lists requested here restore
                      // their spinners.
                      edit_module.setText(detailListData.getData().get(0).getModule_name());
                        edit_topicname.setText(detailListData.getData().get(0).getTopic_name());
                        appPref.setcoursename(detailListData.getData().get(0).getCourse_name_id());
                        appPref.setaddcoursedirector(detailListData.getData().get(0).getFaculty_name_id());
                        // getHours is compared against the code_id entries, so the hours spinner
                        // is restored only when this value equals one of those ids.
                        appPref.sethours(detailListData.getData().get(0).getHours());
                        StaticSpinnerList();
                        facultytitle();
                        StaticSpinnerList1();

                    } else {
                        // A refused lookup leaves the three lists unrequested, so the spinners
                        // stay empty and Update cannot pass validation.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<EditgetcoursescheduleModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
