/*
 * Shows a form for adding or editing a VL member, with text fields and a gender spinner whose
 * choices come from the server. A shared preference edit flag of "1" puts it in edit mode: the
 * member's record is fetched by id, the fields are filled, and then the gender list is loaded so
 * the saved gender can be preselected. Otherwise the gender list is loaded straight away. Save and
 * Update run the same validation chain before calling the add or edit API. Leaving the screen
 * through back, cancel or a successful update clears the edit flag.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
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
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.model.VLmemberModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all form state in fields that the Retrofit callbacks, which run after onCreate returns,
 * read and write.
 */
public class VLmemberActivity extends AppCompatActivity {

    /**
     * Form inputs bound in fetchid; their trimmed text is what both validation and the API calls
     * use.
     */
    private MyEditText edit_fullname,edit_designation;
    private MyEditText edit_email;
    private MyEditText edit_contactno;
    private MyEditText edit_address;
    private Spinner spn_gender;
    Button btn_save,btn_update,btn_cancel;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * Raw gender entries from the static spinner response, rebuilt on each spinner load.
     */
    List<StaticSpinnerModel.DataObject.vl_member_gender_result> relationTypeArrays = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_relationn;
    /**
     * Labels and server ids kept as parallel lists, so index i in one matches index i in the
     * other; index 0 is always the "Select Gender" placeholder once a successful load has run.
     */
    public ArrayList<String> relationn_list = new ArrayList<>();
    public ArrayList<String> relationn_id = new ArrayList<>();
    /**
     * Index of the last spinner selection; it mirrors the selection but nothing in this class
     * reads it back.
     */
    public int relationn_position = 0;

    /**
     * str_relationn is "0" while the placeholder is selected and "1" otherwise, and it gates save
     * and update. relationn_name is the chosen gender label sent to the API. relationname holds
     * the gender from a fetched record in edit mode and stays "" in add mode.
     */
    private String str_relationn = "0",relationn_name,relationnname_id,relationname = "";
    /**
     * Member id taken from the "vlId" intent extra in edit mode, or from the add response.
     */
    private String vlId;
    /**
     * Records from the get-by-id response; only the first entry is used to fill the form.
     */
    List<VLmemberModel.DataArray> dataArrayslist = new ArrayList<>();

    /**
     * Order matters: views and listeners must exist before any request can finish and touch them,
     * so setToolbar and fetchid run before any network call.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlmember);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // A non-cancelable dialog keeps the user from editing the form while a request is in
        // flight.
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // in edit mode Getbyidvlmember asks for the list once the member has arrived
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
            StaticSpinnerList();
            }
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // Edit mode reads the id from the launching intent's extras, so an edit launch must carry
        // a "vlId" extra.
        if(appPref.getIsEdit().equalsIgnoreCase("1" )){
            Intent intent = getIntent();
            vlId = intent.getExtras().getString("vlId");
            Log.e("priceId", "--->" + vlId);
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidvlmember(vlId);
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // In edit mode Update replaces Save, so only Editvlmember can be reached from the
            // form.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the views, connects the spinner to the shared label list and installs the listeners.
     * It must run before any spinner load, because the callbacks call notifyDataSetChanged on this
     * adapter.
     */
    private void fetchid() {
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_cancel = (Button)findViewById(R.id.btn_cancel);
        btn_save = (Button)findViewById(R.id.btn_save);
        edit_fullname = (MyEditText)findViewById(R.id.edit_fullname);
        edit_designation = (MyEditText)findViewById(R.id.edit_designation);
        edit_email = (MyEditText)findViewById(R.id.edit_email);
        edit_contactno = (MyEditText)findViewById(R.id.edit_contactno);
        edit_address = (MyEditText)findViewById(R.id.edit_address);
        spn_gender = (Spinner)findViewById(R.id.spn_gender);
        // The adapter wraps relationn_list itself, so clearing or filling that list and then
        // calling notifyDataSetChanged is how the spinner is refreshed.
        arrayAdapter_relationn = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, relationn_list);
        arrayAdapter_relationn.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_gender.setAdapter(arrayAdapter_relationn);
        spn_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, int position, long id) {
                relationn_name = relationn_list.get(position);
                // The id list is read at the same position, which relies on both lists being
                // filled together.
                relationnname_id = relationn_id.get(position);
                relationn_position = position;
                // Position 0 is the placeholder, so choosing it resets the gate to "0" and
                // validation then stops at the gender check.
                if (spn_gender.getSelectedItemPosition() == 0) {
                    str_relationn = "0";
                    Log.e("backup", "" + str_relationn);
                } else {
                    str_relationn = "1";
                }
            }
            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
        // onBackPressed already clears the edit flag; the flag is cleared again here before
        // finish.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                appPref.setIsEdit("");
                finish();
            }
        });
        // Checks run in a fixed order and stop at the first failure: name, gender, designation,
        // empty email, email format, contact number, address. The failing field gets focus and a
        // toast. Only when all pass and the device is online is the add request sent.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_fullname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Full Name");
                    edit_fullname.requestFocus();
                } else if (str_relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Gender");
                    spn_gender.requestFocus();
                }else if (edit_designation.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Desigantion");
                    edit_designation.requestFocus();
                }else if (edit_email.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Email");
                    edit_email.requestFocus();
                }else if (!validateEmail(edit_email.getText().toString().trim())) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid Email ID");
                    edit_email.requestFocus();
                }else if (edit_contactno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Contact No");
                    edit_contactno.requestFocus();
                }else if (edit_address.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Address");
                    edit_address.requestFocus();
                }  else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Addvlmember();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // Same validation chain as Save, but it ends in Editvlmember, which sends the stored vlId.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_fullname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Full Name");
                    edit_fullname.requestFocus();
                } else if (str_relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Gender");
                    spn_gender.requestFocus();
                }else if (edit_designation.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Desigantion");
                    edit_designation.requestFocus();
                }else if (edit_email.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Email");
                    edit_email.requestFocus();
                }else if (!validateEmail(edit_email.getText().toString().trim())) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid Email ID");
                    edit_email.requestFocus();
                }else if (edit_contactno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Contact No");
                    edit_contactno.requestFocus();
                }else if (edit_address.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Address");
                    edit_address.requestFocus();
                }else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Editvlmember();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

    }

    /**
     * Builds the custom toolbar: the list icon opens the member list, the back icon behaves like
     * cancel, and the title comes from a TextView instead of the action bar title.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        ImageView leavelist = findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(VLmemberActivity.this, VLmemberListActivity.class);
                // CLEAR_TOP reuses an existing list screen lower in the back stack and removes the
                // activities above it, instead of stacking a new copy.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                appPref.setIsEdit("");
                finish();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("VL Member");
        // The default action bar title is hidden so only the custom title view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    private boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sends the new member to the add API and returns to the list on success; the dialog is
     * dismissed on every reply and on failure.
     */
    private void Addvlmember() {
        try {
            progressDialoge.show();
            // Arguments go in the order the API method expects: name, gender label, designation,
            // email, address, contact number. Gender is sent as the label, not the id from
            // relationn_id.
            Call<AppModel> responseCall = adminAPI.API_add_vl_member_tt(edit_fullname.getText().toString().trim(),relationn_name,
                    edit_designation.getText().toString().trim(),edit_email.getText().toString().trim(),edit_address.getText().toString().trim(),
                   edit_contactno.getText().toString().trim());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // The progress dialog is dismissed once a response arrives. A null body also
                    // shows the empty-data message.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // A reply with status false keeps the form open and shows the server's
                        // message, so the user can correct the input and try again.
                        if(appModel.isStatus()){
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // The new id from the response is stored before the activity finishes.
                            vlId =appModel.getVl_member_id();
                            Intent it = new Intent(VLmemberActivity.this, VLmemberListActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        }else {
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
     * Like Addvlmember, but it sends vlId first and on success just clears the edit flag and
     * finishes, with no toast.
     */
    private void Editvlmember() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_edit_vl_member_tt(vlId,edit_fullname.getText().toString().trim(),
                    relationn_name,edit_designation.getText().toString().trim(),edit_email.getText().toString().trim(),edit_address.getText().toString().trim(),edit_contactno.getText().toString().trim());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // Clearing the flag before finish means the next launch of this form
                        // starts in add mode unless the caller sets it again.
                        if(appModel.isStatus()){
                            appPref.setIsEdit("");
                            finish();
                        }else {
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
     * Fetches the static spinner data and rebuilds the gender lists. In edit mode it then selects
     * the entry whose label matches relationname.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // The three lists are cleared before the body is checked, so a null or failed
                // reply leaves the spinner empty instead of showing stale entries.
                relationTypeArrays.clear();
                relationn_list.clear();
                relationn_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // With status false no placeholder is added, so the lists stay empty and the
                    // spinner has nothing to select.
                    if(spinnerData.isStatus()){
                        relationTypeArrays.addAll(spinnerData.getData().getVl_member_gender_result());
                        // The placeholder goes first so position 0 always means no gender chosen,
                        // which the selection listener relies on.
                        relationn_list.add("Select Gender");
                        relationn_id.add("00");
                        for (int i = 0; i < relationTypeArrays.size(); i++) {
                            relationn_list.add(relationTypeArrays.get(i).getName());
                            relationn_id.add(relationTypeArrays.get(i).getId());
                        }
                    }
                    // The match is a case-insensitive search by label. For example, with ["Select
                    // Gender","Male","Female"] and a saved "female", the loop stops at k=2. With
                    // no match checkPosition stays 0, the placeholder, so the user must pick a
                    // gender again before updating.
                    if(appPref.getIsEdit().equalsIgnoreCase("1" )){
                        Log.e("EDIT SPINNER", "-->" + relationn_list.toString());
                        int checkPosition = 0;
                        for (int k = 0; k < relationn_list.size(); k++) {
                            Log.e("getArray", "-->" + relationn_list.toString());
                            String savedName = relationname;
                            Log.e("getSelectedName", "-->" + savedName);
                            if(savedName.equalsIgnoreCase(relationn_list.get(k)))
                            {
                                checkPosition=k;
                                Log.e("checkPosition", "--->" + checkPosition);
                                break;
                            }
                        }
                        // Calling setSelection fires the listener, which copies the matched label
                        // and id into the fields that the update request sends.
                        spn_gender.setSelection(checkPosition);
                    }
                    // This tells the spinner that the shared list it wraps has changed.
                    arrayAdapter_relationn.notifyDataSetChanged();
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
     * Loads one member by id and fills the form from the first entry of the response. Only a reply
     * with status true goes on to load the gender list, so a status false reply in edit mode
     * leaves the spinner empty.
     */
    private void Getbyidvlmember(String memberId) {
        progressDialoge.show();
        Call<VLmemberModel> responseCall = adminAPI.API_get_by_id_vl_member_tt(memberId);
        Log.e("responseesi", "-->" + memberId);
        responseCall.enqueue(new Callback<VLmemberModel>() {
            @Override
            public void onResponse(Call<VLmemberModel> call, Response<VLmemberModel> response) {
                // The dialog is shown again here and dismissed just below when the body is not
                // null.
                progressDialoge.show();
                dataArrayslist.clear();
                VLmemberModel detailListData = response.body();
                Log.e("123", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if(detailListData.isStatus()){
                        dataArrayslist.addAll(detailListData.getData());
                        // Each field is read from index 0, so a reply with status true is expected
                        // to hold at least one record.
                        edit_fullname.setText(detailListData.getData().get(0).getFull_name());
                        edit_designation.setText(detailListData.getData().get(0).getDesignation());
                        edit_email.setText(detailListData.getData().get(0).getEmail());
                        edit_contactno.setText(detailListData.getData().get(0).getContact_no());
                        edit_address.setText(detailListData.getData().get(0).getAddress());
                        // Kept so that the spinner load in StaticSpinnerList, asked for now, can
                        // preselect this gender by name.
                        relationname = detailListData.getData().get(0).getGender();
                        StaticSpinnerList();
                    }else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<VLmemberModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Clears the edit flag on every back navigation, including the calls made by the cancel button
     * and the toolbar back icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
