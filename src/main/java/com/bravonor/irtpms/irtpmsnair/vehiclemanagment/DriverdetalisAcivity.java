/*
 * Shows a form for adding a new driver or editing an existing one, and picks the mode from a
 * shared edit flag that must equal "1" for edit mode. In edit mode it reads the driver id from the
 * launching intent, fetches that driver, fills the name and mobile fields, and shows the update
 * button in place of save. Save and update run the same input checks and a connectivity check,
 * then send an asynchronous Retrofit request while a non-cancelable progress dialog is shown.
 * Every exit path, including cancel, back, the list icon and a successful update, clears the edit
 * flag so the next visit opens in add mode.
 */
package com.bravonor.irtpms.irtpmsnair.vehiclemanagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.DriverdetailsModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverdetalisAcivity extends AppCompatActivity {
    AdminAPI adminAPI;
    /**
     * Refilled with the records from the by-id lookup; the form itself takes its values only from
     * the first record.
     */
    List<DriverdetailsModel.DataArray> dataArrayList = new ArrayList<>();
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    EditText edt_drivername,edt_driverno;
    /**
     * Hold the trimmed name and mobile captured once validation passes; these are the values
     * passed to the add or edit request.
     */
    String drivername,driverno;
    Button btn_save,btn_cancel,btn_upadte;
    /**
     * In edit mode this comes from the "driveid" intent extra and keys both the fetch and the
     * update; after a successful add it is overwritten with the id the server returns.
     */
    private String driverId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverdetalis);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref=new AppPref(getApplicationContext());
        progressDialoge=new CustomProgressDialoge(this);
        // Back cannot dismiss the dialog while a request is in flight, so only the response and
        // failure callbacks close it.
        progressDialoge.setCancelable(false);
        setToolbar();
        // Must run before the edit block below, which toggles the save and update buttons and
        // later writes into the text fields; those views are null until bound here.
        fetchid();

        // Edit mode: load the existing driver and swap save for update
        if (appPref.getIsEdit().equalsIgnoreCase("1")){
            Intent intent=getIntent();
            // In edit mode the caller must supply extras carrying "driveid", because getExtras()
            // is used without a null check.
            driverId = intent.getExtras().getString("driveid");
            // With no connection, no fetch is made, yet the update button is still shown over
            // empty fields.
            if (Internet.isConnectingToInternet(getApplicationContext())){
                Getbyiddriverdetalis();
            }else {
                Internet.noInternet(getApplicationContext());
            }
            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Binds the form views and attaches listeners; save and update share identical validation and
     * differ only in which request they send.
     */
    private void fetchid() {
        edt_drivername=findViewById(R.id.edt_drivername);
        edt_driverno=findViewById(R.id.edt_driverno);
        btn_save=findViewById(R.id.btn_save);
        btn_cancel=findViewById(R.id.btn_cancel);
        btn_upadte=findViewById(R.id.btn_update);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and the first one that fails shows a toast and focuses
                // its field. For example, a mobile entry of "98765" trims to length 5 and fails
                // the third check, while " 9876543210 " trims to length 10 and passes. Only length
                // is tested, not digits or a maximum.
                if (edt_drivername.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter Driver Name");
                    edt_drivername.requestFocus();
                }
                else if (edt_driverno.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter Mobile No");
                    edt_driverno.requestFocus();
                }
                else if (edt_driverno.getText().toString().trim().length()<10){
                    Internet.CustomToast(getApplicationContext(),"Mobile no minimum 10 in length required");
                    edt_driverno.requestFocus();
                }
                else {
                    drivername=edt_drivername.getText().toString().trim();
                    driverno=edt_driverno.getText().toString().trim();
                    // The request is sent only when connected; otherwise a no-internet message is
                    // shown and the input stays as typed.
                    if (Internet.isConnectingToInternet(getApplicationContext())){
                        AddDriverdtalis(drivername,driverno);
                    }else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The onBackPressed override already clears the edit flag, so the call below
                // clears it a second time.
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        // Uses the same three checks as save, then sends an edit request keyed by driverId instead
        // of an add.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_drivername.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter Driver Name");
                    edt_drivername.requestFocus();
                }
                else if (edt_driverno.getText().toString().trim().equalsIgnoreCase("")){
                    Internet.CustomToast(getApplicationContext(),"Please Enter Mobile No");
                    edt_driverno.requestFocus();
                }
                else if (edt_driverno.getText().toString().trim().length()<10){
                    Internet.CustomToast(getApplicationContext(),"Mobile no minimum 10 in length required");
                    edt_driverno.requestFocus();
                }
                else {
                    drivername=edt_drivername.getText().toString().trim();
                    driverno=edt_driverno.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())){
                        EditDriverdtalis(drivername,driverno);
                    }else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
            }
        });
    }

    /**
     * Sends driverId with the new name and mobile. On success it clears the edit flag and
     * finishes, returning to whichever screen launched this one. When the status is false it shows
     * the server message, and a null body, which Retrofit returns for non-2xx responses, shows the
     * empty-data message.
     */
    private void EditDriverdtalis(String drivername, String driverno) {
        try {
            progressDialoge.show();
        Call<AppModel> responseCall = adminAPI.Edit_Driver_Detail(driverId,drivername,driverno);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // Each branch dismisses the dialog itself, so the dialog is never left showing
                    // after a response.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                        }
                    } else {
                        progressDialoge.dismiss();
                       Internet.Dataisempty(getApplicationContext());
                    }

                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                }
            });
        }catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Creates a driver from the name and mobile. On a true status it toasts the server message,
     * then opens the driver list and closes this form.
     */
    private void AddDriverdtalis(String drivername, String driverno) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.Add_Driver_Detail(drivername, driverno);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                            driverId=appModel.getDriver_details_id();
                            Intent it=new Intent(DriverdetalisAcivity.this,DriverdetalislistAcivity.class);
                            // CLEAR_TOP removes any activities above an existing list screen in
                            // the task, so the list is reused rather than stacked again; finish()
                            // then drops this form as well.
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(),""+appModel.getMessage());
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }

                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                }
            });

        }catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Wires the custom toolbar: the list icon opens the driver list and the back icon acts like
     * system back, and both clear the edit flag.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txttitle = (TextView)findViewById(R.id.title_l);
        ImageView imgback =(ImageView)findViewById(R.id.back);
        ImageView leavelist=(ImageView)findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);

        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(DriverdetalisAcivity.this,DriverdetalislistAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                // Cleared after the list opens so that, if this form is opened again, it starts in
                // add mode.
                appPref.setIsEdit("");
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText(" Add Driver Detalis");
        // Hides the action bar's own title so the custom title view is the only one shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * Loads one driver by driverId for edit mode and fills the form from the first returned
     * record.
     */
    private void Getbyiddriverdetalis() {
        progressDialoge.show();
        Call<DriverdetailsModel> responseCall = adminAPI.API_Get_By_Id_Driver_Detail(driverId);
        responseCall.enqueue(new Callback<DriverdetailsModel>() {
            @Override
            public void onResponse(Call<DriverdetailsModel> call, Response<DriverdetailsModel> response) {
                progressDialoge.show();
                // Cleared before refilling so repeated loads do not pile up records in the list.
                dataArrayList.clear();
                DriverdetailsModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {

                        dataArrayList.addAll(detailListData.getData());
                        // The first record's name and mobile prefill the fields, so the user edits
                        // the stored values rather than retyping them.
                        edt_drivername.setText(detailListData.getData().get(0).getDriver_name());
                        edt_driverno.setText(detailListData.getData().get(0).getDriver_mobile());

                    } else {
                        Internet.CustomToast(getApplicationContext(),""+detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }

            @Override
            public void onFailure(Call<DriverdetailsModel> call, Throwable t) {
                progressDialoge.dismiss();
                // On a network or parse failure the fields stay empty, and the update button is
                // still visible.
                Internet.errortoast(getApplicationContext(),t);
                Log.e("kkkkkkkktt", "-=-->" + t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs after the default back handling, so any exit through system back also resets the
        // edit flag.
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
