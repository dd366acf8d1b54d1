/*
 * Builds a form that pairs a faculty member with a pass or PTO type and a pass value, then posts
 * it to the server through AdminAPI. onCreate looks up the views in fetchid and then starts two
 * asynchronous loads that fill the faculty and type spinners. Each of those lists begins with a
 * placeholder whose id is "0". When the stored edit flag is "1", it also loads the existing credit
 * by user id, key and value, puts the value in the text box, and each spinner load preselects the
 * matching id. Save and update run the same checks on both spinners and the text box before
 * sending, and a successful reply returns to PasscreditActivity.
 */
package com.bravonor.irtpms.irtpmsnair.passptomagment;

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
import com.bravonor.irtpms.irtpmsnair.model.CreditpassModel;
import com.bravonor.irtpms.irtpmsnair.model.PasscreditModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for adding or editing one pass credit. Edit mode is on only when the stored edit flag
 * equals "1"; the flag is cleared whenever the user leaves through cancel, back or an update.
 */
public class AddpasscreditActivity extends AppCompatActivity {
    /**
     * Faculty and type spinners. Their adapters are created in fetchid, so onCreate calls fetchid
     * before starting the loads whose callbacks fill those adapters.
     */
    Spinner spn_facultyname, spn_pass;
    MyEditText edit_setpass;
    private Button btn_save, btn_cancel, btn_update;
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    private String ptoId;
    //pass / PTO type
    List<StaticSpinnerModel.DataObject.pass_pto_result> codeArrays = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_code;
    public ArrayList<String> code_list = new ArrayList<String>();
    public ArrayList<String> code_id = new ArrayList<String>();
    /**
     * Name and id of the selected type. codename_id is what Addpasscredit and Editpasscredit send,
     * and it is "0" while the placeholder is selected.
     */
    private String code_name, codename_id;
    /**
     * str_code and str_days become "1" once a real type or faculty is picked and "0" on the
     * placeholder. They stay null until the matching spinner first reports a selection, and the
     * save and update checks treat null as unselected too.
     */
    private String str_code,str_days;
    private int code_position = 0;
    /**
     * Faculty rows from API_Pass_pto_faculty_name. days_list holds their names and days_id their
     * ids, parallel like the type lists and with the placeholder at index 0.
     */
    List<PasscreditModel.DataArray> daysArrays = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_days;
    public ArrayList<String> days_list = new ArrayList<String>();
    public ArrayList<String> days_id = new ArrayList<String>();
    private String days_name, daysname_id;
    public int days_position = 0;
    /**
     * Rows of the credit loaded in edit mode. Only the first row is copied into the form.
     */
    List<CreditpassModel.DataArray> dataArrayslist = new ArrayList<>();
    /**
     * userid and kid come from the intent in edit mode and again from the Getbyidpasscredit
     * response. They are the ids the
     * spinners try to preselect in edit mode.
     */
    private String creditUserId,creditKeyId,creditValue,userid,kid;
    /**
     * Wires the screen, starts both spinner loads when online, and in edit mode also reads the
     * intent extras and requests the stored credit.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpasscredit);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // The two spinner loads run in both modes. They are separate calls that may finish in
        // either order, and each shows and dismisses the shared progress dialog.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            StaticSpinnerList1();
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // Any stored flag other than "1", such as the empty string written when leaving, opens the
        // screen in add mode.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            creditUserId = intent.getStringExtra("User_id");
            creditKeyId = intent.getStringExtra("Key_s");
            // The spinners may load before the credit does; they preselect by these ids.
            userid = creditUserId;
            kid = creditKeyId;
            // creditValue is only passed on to the lookup call. The text box is filled from the
            // server reply, not from this extra.
            creditValue = intent.getStringExtra("Value_s");

            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidpasscredit();

            } else {
                Internet.noInternet(getApplicationContext());
            }


        }
    }

    /**
     * Looks up the views and binds each spinner to an adapter backed by its mutable list, so later
     * clears and additions appear after notifyDataSetChanged. It also attaches the cancel, save
     * and update handlers.
     */
    private void fetchid() {
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        spn_facultyname = (Spinner) findViewById(R.id.spn_facultyname);
        spn_pass = (Spinner) findViewById(R.id.spn_pass);
        edit_setpass = (MyEditText) findViewById(R.id.edit_setpass);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed finishes this screen and clears the edit flag. PasscreditActivity
                // is then started with FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task,
                // the activities above it are removed.
                onBackPressed();
                Intent i=new Intent(AddpasscreditActivity.this,PasscreditActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                appPref.setIsEdit("");
            }
        });
        arrayAdapter_code = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, code_list);
        arrayAdapter_code.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_pass.setAdapter(arrayAdapter_code);
        spn_pass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes both parallel lists. For example, with code_id ["0","3","5"],
                // picking position 2 sets codename_id to "5". That id is also stored in AppPref.
                code_name = code_list.get(i);
                codename_id = code_id.get(i);
                code_position = i;
                appPref.setpass(codename_id);
                // Position 0 is the placeholder, so str_code "0" means no real type has been
                // chosen.
                if (spn_pass.getSelectedItemPosition() == 0) {
                    str_code = "0";
                    Log.e("backup", "" + str_code);
                } else {
                    str_code = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //faculty names
        arrayAdapter_days = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, days_list);
        arrayAdapter_days.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_days);
        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same scheme as the type spinner. The selected faculty id goes to daysname_id and
                // to AppPref.
                days_name = days_list.get(i);
                daysname_id = days_id.get(i);
                days_position = i;
                appPref.setfacultyname(daysname_id);
                // Position 0 is the faculty placeholder, so str_days "0" blocks save and update.
                if (spn_facultyname.getSelectedItemPosition() == 0) {
                    str_days = "0";
                    Log.e("backup", "" + str_days);
                } else {
                    str_days = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in this order: faculty, type, then value. Only the first missing
                // field is reported and focused, and a value of only spaces counts as empty
                // because it is trimmed.
                if (str_days == null || str_days.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Faculty Name");
                    spn_facultyname.requestFocus();
                } else if (str_code == null || str_code.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Pass / PTO Type");
                    spn_pass.requestFocus();

                } else if (edit_setpass.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Set Pass");
                    edit_setpass.requestFocus();

                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Addpasscredit();
                } else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same checks as save, but a form that passes goes to
                // Editpasscredit.
                if (str_days == null || str_days.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Faculty Name");
                    spn_facultyname.requestFocus();
                } else if (str_code == null || str_code.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Pass / PTO Type");
                    spn_pass.requestFocus();

                } else if (edit_setpass.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Set Pass");
                    edit_setpass.requestFocus();

                } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Editpasscredit();
                } else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });
    }

    /**
     * Sets up the custom toolbar. Its back icon does the same as the cancel button.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                Intent i=new Intent(AddpasscreditActivity.this,PasscreditActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        // The title text is the same in add and edit mode.
        txttitle.setText("Add Pass Credit");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Sends the faculty id, the type id and the trimmed value. Both ids come from the spinner
     * selections, which the save checks have already required to be past the placeholder.
     */
    private void Addpasscredit() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Add_staff_pto_credit(daysname_id, codename_id, edit_setpass.getText().toString().trim());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // Retrofit gives a null body for a non-2xx reply, and then Dataisempty is
                    // shown instead of a server message.
                    if (appModel != null) {
                        progressDialoge.dismiss();

                        // Only a true status leaves the screen. A false status shows the server
                        // message and keeps the form filled for another try.
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            ptoId = appModel.getStaff_pto_id();
                            Intent it = new Intent(AddpasscreditActivity.this, PasscreditActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            // finish removes this screen, so going back from the list does not
                            // return to the filled form. The edit flag is not touched on this
                            // path.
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
            // Only exceptions thrown while building or queuing the call are caught here. Network
            // and parse errors arrive in onFailure instead.
            Log.e("EXCEPTION", "" + e);
        }

    }


    /**
     * Posts the same three fields through API_Add_staff_pto_credit, as the add path does. On
     * success it also clears the edit flag before returning to the list.
     */
    private void Editpasscredit() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Add_staff_pto_credit(daysname_id, codename_id, edit_setpass.getText().toString().trim());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            ptoId = appModel.getStaff_pto_id();
                            // The flag is cleared before finishing, so the next entry to this
                            // screen opens in add mode unless the flag is set to "1" again.
                            appPref.setIsEdit("");
                            Intent it = new Intent(AddpasscreditActivity.this, PasscreditActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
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
     * Loads the pass / PTO types and rebuilds code_list and code_id from each reply. In edit mode
     * it then selects the entry whose id equals kid.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The dialog is shown again while the reply is handled. It is dismissed below when
                // the body is not null, and in the else branch when it is.
                if (!isFinishing()) progressDialoge.show();
                // The lists are cleared first, so a repeated reply replaces the entries instead of
                // appending to them.
                codeArrays.clear();
                code_list.clear();
                code_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                        codeArrays.addAll(spinnerData.getData().getPass_pto_result());

                        // The placeholder goes in before the server rows, so server row n ends up
                        // at spinner position n+1.
                        code_list.add("Select Pass /PTO Type");
                        code_id.add("0");

                        for (int i = 0; i < codeArrays.size(); i++) {
                            code_list.add(codeArrays.get(i).getName());
                            code_id.add(codeArrays.get(i).getId());


                        }

                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());

                    }

                    // Searches code_id for kid. For example, kid "5" with code_id ["0","3","5"]
                    // stops at k 2. If nothing matches, position stays 0 and the placeholder is
                    // selected, so the update checks will ask for a type.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")){
                        int position = 0;
                        for(int k=0;k<code_list.size();k++){
                            Log.e("getArray","-->"+code_id.toString());

                            // kid holds the intent key, or the key from the lookup reply if
                            // Getbyidpasscredit answered first.
                            String savedTypeId = kid;
                            Log.e("getSelectedName","-->"+savedTypeId);
                            if(savedTypeId.equalsIgnoreCase(code_id.get(k))){
                                position = k;
                                Log.e("checkPosition","--->"+position);
                                break;
                            }
                        }
                        spn_pass.setSelection(position);
                    }
                    // This runs after setSelection, so the adapter is told about the rebuilt list
                    // once the selection has been set.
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
     * Loads the faculty names the same way as the type load, but shows no toast on success. A
     * false status leaves both faculty lists empty, with no placeholder.
     */
    public void StaticSpinnerList1() {
        progressDialoge.show();
        Call<PasscreditModel> responseCall = adminAPI.API_Pass_pto_faculty_name();
        responseCall.enqueue(new Callback<PasscreditModel>() {
            @Override
            public void onResponse(Call<PasscreditModel> call, Response<PasscreditModel> response) {
                if (!isFinishing()) progressDialoge.show();
                daysArrays.clear();
                days_list.clear();
                days_id.clear();

                PasscreditModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {

                        daysArrays.addAll(spinnerData.getData());
                        // The placeholder takes position 0 with id "0", so server faculty n sits
                        // at position n+1.
                        days_list.add("Select Faculty Name  ");
                        days_id.add("0");

                        for (int i = 0; i < daysArrays.size(); i++) {
                            days_list.add(daysArrays.get(i).getName());
                            days_id.add(daysArrays.get(i).getId());


                        }

                    }

                    // Searches days_id for userid, as the type load does with kid. If nothing
                    // matches, the faculty placeholder stays selected.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")){
                        int position = 0;
                        for(int k=0;k<days_list.size();k++){
                            Log.e("getArray","-->"+days_id.toString());

                            // userid is the intent extra, or the user id from the lookup reply if
                            // that reply came first.
                            String savedFacultyId = userid;
                            Log.e("getSelectedName","-->"+savedFacultyId);
                            if(savedFacultyId.equalsIgnoreCase(days_id.get(k))){
                                position = k;
                                Log.e("checkPosition","--->"+position);
                                break;
                            }
                        }
                        spn_facultyname.setSelection(position);
                    }
                    arrayAdapter_days.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());

                }
            }

            @Override
            public void onFailure(Call<PasscreditModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Fetches the stored credit using the three intent extras. A true status fills the text box
     * and replaces userid and kid with the reply's values, but the spinners are not reselected
     * here. A spinner list that has already loaded keeps the selection it made from the intent
     * ids.
     */
    private void Getbyidpasscredit() {

        progressDialoge.show();

        Log.e("responseesi","-->"+creditUserId);
        Log.e("responseesi","-->"+creditKeyId);
        Log.e("responseesi","-->"+creditValue);

        Call<CreditpassModel> responseCall = adminAPI.API_Get_by_id_pass_credit(creditUserId,creditKeyId,creditValue);
        responseCall.enqueue(new Callback<CreditpassModel>() {
            @Override
            public void onResponse(Call<CreditpassModel> call, Response<CreditpassModel> response) {
                if (!isFinishing()) progressDialoge.show();
                // Cleared before each reply, so dataArrayslist holds only the rows of the latest
                // answer.
                dataArrayslist.clear();

                CreditpassModel detailListData = response.body();
                Log.e("kkkkkkk123","-->"+creditValue);
                Log.e("kkkkkkk123","-->"+new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        dataArrayslist.addAll(detailListData.getData());

                        // A true status is read as holding at least one row. The first row gives
                        // the value shown plus the user id and key used for preselection.
                        edit_setpass.setText(detailListData.getData().get(0).getValue_s());
                        userid=detailListData.getData().get(0).getUser_id();
                        kid=detailListData.getData().get(0).getKey_s();
                    }

                        else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());

                }

            }

            @Override
            public void onFailure(Call<CreditpassModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });


    }

    /**
     * System back, cancel and the toolbar back icon all end here. super finishes the activity
     * first, then the edit flag is cleared, so a later visit starts in add mode unless the flag is
     * set to "1" again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
