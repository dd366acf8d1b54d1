/*
 * Runs one form for adding a building or editing an existing one, each with an English and a Hindi
 * name. A shared preference flag picks the mode: when it equals "1", onCreate reads the building
 * id from the launching intent, loads that record into the fields and shows Update instead of
 * Save. Save and Update check that both names are filled and that the device is online, then send
 * the add or edit request asynchronously behind a non-cancelable progress dialog. Back, Cancel,
 * the list icon and a successful edit reset the flag to "", so the next launch opens in add mode
 * unless the caller sets it again.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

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
import com.bravonor.irtpms.irtpmsnair.model.BuildingModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  BuildingMasterActivity extends AppCompatActivity {

    EditText edt_buildingnameeng,edt_buildingnamehindi;
    Button btn_update,btn_save,btn_cancel;
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    String buildingnameeng,buildingnamehindi,buildhindino,buildengname;
    /**
     * Id of the building being edited; it is the key for both the load and the edit request, and a
     * successful add overwrites it with the id the server returns.
     */
    private String buildid;
    AppPref appPref;
    /**
     * Holds the records from the last load; it is cleared and refilled on each response, though
     * only the first record fills the form.
     */
    List<BuildingModel.DataArray> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbar and fetchid, because both look up views in it.
        setContentView(R.layout.activity_builingmaster);
        setToolbar();
        fetchid();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(BuildingMasterActivity.this);
        progressDialoge.setCancelable(false);
        // Only the exact value "1", ignoring case, selects edit mode; any other value leaves the
        // activity in add mode.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent it = getIntent();
            // Edit mode requires the launching intent to carry a "buildid" extra, since the load
            // and the update both use it as the key.
            buildid = it.getExtras().getString("buildid");
            Log.e("buildid", "" + buildid);
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                // The record loads asynchronously, so the fields stay empty until the response
                // arrives.
                Getbyidbuildingmaster();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // Hiding Save means edit mode can only reach Editbuilding, so an existing building is
            // never added again as a new one.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Binds the form views and attaches the three button handlers; onCreate calls it before it
     * toggles button visibility, since that step needs these references.
     */
    private void fetchid()
    {
        edt_buildingnameeng=(EditText)findViewById(R.id.edt_buildingnameeng);
        edt_buildingnamehindi=(EditText)findViewById(R.id.edt_buildingnamehindi);
        btn_update=(Button) findViewById(R.id.btn_update);
        btn_save=(Button) findViewById(R.id.btn_save);
        btn_cancel=(Button) findViewById(R.id.btn_cancel);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are trimmed before the empty check, so whitespace counts as blank; English
                // is checked first, so with both empty only the English prompt appears and that
                // field gets focus.
                if (edt_buildingnameeng.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Building Name English");
                    edt_buildingnameeng.requestFocus();
                } else if (edt_buildingnamehindi.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Building Name Hindi");
                    edt_buildingnamehindi.requestFocus();
                }
                else
                {
                    // The trimmed values are kept in fields and passed on, so surrounding spaces
                    // never reach the server.
                    buildingnameeng=edt_buildingnameeng.getText().toString().trim();
                    buildingnamehindi=edt_buildingnamehindi.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Addbuilding(buildingnameeng,buildingnamehindi);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // onBackPressed has already cleared the flag; setting it to "" a second time
                // changes nothing.
                appPref.setIsEdit("");
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as Save, so both paths reject blank names the same way before any
                // request is made.
                if (edt_buildingnameeng.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Building Name English");
                    edt_buildingnameeng.requestFocus();
                } else if (edt_buildingnamehindi.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Building Name Hindi");
                    edt_buildingnamehindi.requestFocus();
                }
                else
                {
                    buildingnameeng=edt_buildingnameeng.getText().toString().trim();
                    buildingnamehindi=edt_buildingnamehindi.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Sends the trimmed names together with buildid, which onCreate set from
                        // the intent.
                        Editbuilding(buildingnameeng,buildingnamehindi
                               );
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        // The list icon is made visible here rather than relying on the layout's own setting for
        // it.
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(BuildingMasterActivity.this, BuildingmasterlistActivity.class);
                // CLEAR_TOP returns to an existing list screen in the task and removes whatever
                // sits above it, this form included, instead of stacking a new copy on top.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                appPref.setIsEdit("");
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        // The title reads "Add Building Master" in both modes; the built-in action bar title is
        // hidden below so only this custom text shows.
        txttitle.setText(" Add Building Master");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void Editbuilding(final String building_name_eng, String building_name_hindi) {
        try {
            // The dialog is shown before the request is queued and closed in every callback
            // branch, so it blocks input while the call is in flight.
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Edit_Building(buildid,building_name_eng,building_name_hindi);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    // Retrofit returns a null body for a non-success HTTP status or an empty body,
                    // which the else branch reports as empty data.
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // On success the flag is cleared and the activity closes, returning to the
                        // previous screen; when status is false the server's message is shown and
                        // the form stays open for another try.
                        if (appModel.isStatus()) {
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
            // Only errors raised while creating or queuing the call reach this catch; the
            // callbacks run later, outside the try.
            Log.e("EXCEPTION", "" + e);
        }
    }

    private void Addbuilding(final String building_name_eng, String building_name_hindi) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Add_Building(building_name_eng,building_name_hindi);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // A successful add shows the server message, keeps the returned id and
                        // opens the list with CLEAR_TOP before finishing, so the user sees the
                        // updated list.
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            buildid=appModel.getBuilding_id();
                            Intent it = new Intent(BuildingMasterActivity.this, BuildingmasterlistActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        } else {
                            // When the server refuses, its message is shown and the entered names
                            // stay in place.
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

    private void Getbyidbuildingmaster() {
        // Called only in edit mode, after buildid has been read from the intent.
        progressDialoge.show();
        Call<BuildingModel> responseCall = adminAPI.API_Get_By_Id_Building(buildid);
        responseCall.enqueue(new Callback<BuildingModel>() {
            @Override
            public void onResponse(Call<BuildingModel> call, Response<BuildingModel> response) {
                progressDialoge.show();
                // Clearing first keeps a repeated load from adding duplicate entries to the list.
                dataArrayList.clear();
                BuildingModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayList.addAll(detailListData.getData());
                        // The form takes its values from the first record in the returned data,
                        // which this code expects to be the requested building.
                        edt_buildingnameeng.setText(detailListData.getData().get(0).getBuilding_name_eng());
                        edt_buildingnamehindi.setText(detailListData.getData().get(0).getBuilding_name_hindi());

                    } else {

                        // A false status leaves the fields empty and shows the server's message
                        // instead.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BuildingModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass handles back navigation, so system back as well as the custom
        // back icon and Cancel leave the flag reset.
        appPref.setIsEdit("");
    }
}
