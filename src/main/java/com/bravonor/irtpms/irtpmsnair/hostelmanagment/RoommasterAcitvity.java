/*
 * Drives a form for adding or editing one hostel room. Building, floor and AC are picked from
 * spinners, a room name and a bed count are typed in, and edit mode adds an active switch. The
 * AppPref edit flag picks the mode. Add mode loads the three spinner lists at once. Edit mode
 * first fetches the room by id and keeps its building, floor and AC ids, then loads the lists so
 * each callback can select the stored row. Each spinner keeps parallel name and id lists plus a
 * "0"/"1" flag that Save and Update require. Every exit path clears the edit flag.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.BuildingModel;
import com.bravonor.irtpms.irtpmsnair.model.RoommasterModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its fields are shared between the view listeners set in fetchid and the Retrofit callbacks,
 * which on Android both run on the main thread, so the spinner lists are only read and rewritten
 * there.
 */
public class RoommasterAcitvity extends AppCompatActivity {

    LinearLayout statuslayout;
    EditText edt_roomname, edt_roomno;
    Button btn_update, btn_cancel, btn_save;
    SwitchButton switchButton;
    /**
     * building_nameid, floorname_id and yes_nameid hold the ids of the currently selected rows.
     * They are written only by the spinner listeners and passed unchanged to the add and edit
     * requests.
     */
    private String roomname, roomno, building_nameid, floorname_id, yes_nameid;
    private String isActive;
    SignUpModel loginModel;
    AdminAPI adminAPI;
    private String roomId;
    AppPref appPref;
    /**
     * Raw floor rows from the static spinner response; floor_list and floor_id are rebuilt from it
     * on each response.
     */
    List<StaticSpinnerModel.DataObject.floor_result> floorArrays = new ArrayList<>();
    CustomProgressDialoge progressDialoge;
    String leaveType = "";
    public ArrayAdapter<String> arrayAdapter_floor;
    Spinner spn_building, spn_floor, spn_ac;
    /**
     * build_name and str_floor are flags, not names. They are "0" while the row at position 0 is
     * selected or nothing has been picked yet, and "1" once a later row is chosen. Save and Update
     * refuse to send while either is "0".
     */
    private String build_name = "0", str_floor = "0", floor_name, building_name;
    /**
     * floor_list and floor_id are indexed together: entry i of one names the row whose id is entry
     * i of the other, and the floor adapter displays floor_list directly.
     */
    public ArrayList<String> floor_list = new ArrayList<>();
    public ArrayList<String> floor_id = new ArrayList<>();
    public int floor_position = 0;
    public int build_position = 0;
    /**
     * Page number sent with the building request; nothing in this class changes it, so only page 1
     * of buildings is asked for.
     */
    int pagecount = 1;
    public ArrayAdapter<String> arrayAdapter_building;
    /**
     * Building rows from the last response; building_list and building_id are built from it with a
     * prompt entry at index 0.
     */
    List<BuildingModel.DataArray> dataArrayListC = new ArrayList<>();
    public ArrayList<String> building_list = new ArrayList<>();
    public ArrayList<String> building_id = new ArrayList<>();
    //Getrommaster edit
    String floor, ac, bulidingid;
    private String building_listType;
    private String ac_id;
    //Spinner yes And No
    List<StaticSpinnerModel.DataObject.Trainee_bill_due_resultArray> yesArrays = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_yes, arrayAdapter_spn_ac;
    public ArrayList<String> yes_list = new ArrayList<>();
    public ArrayList<String> yes_id = new ArrayList<>();
    /**
     * Same "0"/"1" selection flag as build_name, for the AC spinner.
     */
    private String str_yesname = "0", yes_name;
    /**
     * Fixed labels for the first adapter given to spn_ac in fetchid.
     */
    public String[] selectac = {"Select  ", "Yes", "No"};

    private int yes_position = 0;
    private String str_coursename;
    /**
     * Room rows from the fetch-by-id response; the form reads only the first of them.
     */
    List<RoommasterModel.DataArray> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roommaster);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // The user cannot dismiss the dialog, so it stays up until a callback dismisses it.
        progressDialoge.setCancelable(false);
        // fetchid runs first because the edit branch below and every callback touch the views and
        // listeners it sets up.
        fetchid();
        setToolbar();

        // The caller sets edit mode through AppPref before starting this screen; "1" is the only
        // value that selects it.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            // In edit mode the starting intent must carry a "roomid" extra. It also becomes the id
            // sent by Editroommaster.
            roomId = intent.getExtras().getString("roomid");
            // Stored in AppPref because Getbyidroommaster reads the id from there rather than from
            // the field.
            appPref.setroomid(roomId);
            Log.e("roomId", "" + roomId);
            // Offline in edit mode, the room is not fetched and, since loadLists is then never
            // reached, the spinners stay empty too.
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidroommaster();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // Edit mode swaps Save for Update and shows the status row.
            btn_save.setVisibility(View.GONE);
            statuslayout.setVisibility(View.VISIBLE);
            btn_update.setVisibility(View.VISIBLE);
        }
        try {
            // Roommaster reads the faculty id from loginModel, so this parse has to happen before
            // loadLists runs. In add mode loadLists runs just below, and in edit mode from the
            // room callback. A failed parse is swallowed and leaves loginModel null.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id11", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }

        // These three requests run concurrently and each fills its own spinner when its response
        // arrives.
        // In edit mode the lists are asked for once the room has arrived, so that they can select its values.
        if (!appPref.getIsEdit().equalsIgnoreCase("1") && Internet.isConnectingToInternet(getApplicationContext())) {
            loadLists();
        } else if (!Internet.isConnectingToInternet(getApplicationContext())) {
            Internet.noInternet(getApplicationContext());
        }

    }

    /**
     * Starts the floor, AC and building requests together. Each callback rebuilds only its own
     * spinner, and in edit mode it selects the row whose id matches the stored room value.
     */
    private void loadLists() {
        StaticSpinnerList();
        StaticSpinnerYESList();
        Roommaster(pagecount);
    }

    /**
     * Binds the form's views and attaches every listener. Each spinner adapter wraps one of the
     * live name lists, so the callbacks refill those lists in place and call notifyDataSetChanged
     * rather than replacing adapters.
     */
    private void fetchid() {

        statuslayout = findViewById(R.id.statuslayout);
        edt_roomname = findViewById(R.id.edt_roomname);
        edt_roomno = findViewById(R.id.edt_roomno);
        btn_update = findViewById(R.id.btn_update);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_save = findViewById(R.id.btn_save);
        switchButton = findViewById(R.id.statusToggle);
        // isActive is assigned only here, from the switch's starting state and then by this
        // listener, so Editroommaster sends whatever state was last recorded.
        isActive = switchButton.isChecked() ? "1" : "0";
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (switchButton.isChecked()) {
                    switchButton.setChecked(true);
                    isActive = "1";
                    Log.e("isActive", "" + isActive);
                } else {
                    switchButton.setChecked(false);
                    isActive = "0";
                    Log.e("isActive", "" + isActive);
                }
            }
        });
        // Save checks in a fixed order: building, floor, AC, room name, bed count. It stops at the
        // first failure with a toast and focus on that field. For example, with a building chosen
        // but the floor left on row 0, str_floor is "0", so only the floor message shows and no
        // request goes out.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (build_name.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Buildiing Name");
                    spn_building.requestFocus();
                } else if (str_floor.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Floor");
                    spn_floor.requestFocus();
                } else if (str_yesname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Ac");
                    spn_ac.requestFocus();
                } else if (edt_roomname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Room Name-No");
                    edt_roomname.requestFocus();
                } else if (edt_roomno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter No Of Bed In Room");
                    edt_roomno.requestFocus();
                } else {
                    // Text is trimmed before sending. The ids passed beside it are non-null here,
                    // because a flag only becomes "1" in the same listener call that stores its
                    // id.
                    roomname = edt_roomname.getText().toString().trim();
                    roomno = edt_roomno.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Addroommaster(roomname, roomno, building_nameid, floorname_id, yes_nameid);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        // Cancel leaves through onBackPressed, which already clears the edit flag.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
            }
        });


        // Update applies the same checks as Save, in the same order, then sends an edit instead of
        // an add.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (build_name.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Buildiing Name");
                    spn_building.requestFocus();
                } else if (str_floor.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Floor");
                    spn_floor.requestFocus();
                } else if (str_yesname.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Ac");
                    spn_ac.requestFocus();
                } else if (edt_roomname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Room Name-No");
                    edt_roomname.requestFocus();
                } else if (edt_roomno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter No Of Bed In Room");
                    edt_roomno.requestFocus();
                } else {
                    roomname = edt_roomname.getText().toString().trim();
                    roomno = edt_roomno.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Editroommaster takes the room id from the roomId field set in onCreate,
                        // not from these arguments.
                        Editroommaster(roomname, roomno, building_nameid, floorname_id, yes_nameid);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // spn_ac is first given the fixed selectac labels, then rebound to arrayAdapter_yes. The
        // adapter it ends with is backed by yes_list, so its positions index yes_list and yes_id.
        spn_ac = findViewById(R.id.spn_ac);
        arrayAdapter_spn_ac = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, selectac);
        arrayAdapter_spn_ac.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_ac.setAdapter(arrayAdapter_spn_ac);
        arrayAdapter_yes = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, yes_list);
        arrayAdapter_yes.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_ac.setAdapter(arrayAdapter_yes);
        spn_ac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Name and id are read before the position check. At position 0, yes_nameid takes
                // the prompt's "00" id while str_yesname goes to "0" and blocks sending.
                yes_name = yes_list.get(position);
                yes_nameid = yes_id.get(position);
                yes_position = position;
                if (spn_ac.getSelectedItemPosition() == 0) {
                    str_yesname = "0";
                    yes_name = "";
                    Log.e("backup", "" + str_coursename);
                } else {
                    str_yesname = "1";
                    yes_name = yes_list.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_building = findViewById(R.id.spn_building);
        arrayAdapter_building = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, building_list);
        arrayAdapter_building.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_building.setAdapter(arrayAdapter_building);
        spn_building.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every selection, the prompt included, is copied to AppPref. Picking the prompt
                // stores its "0" id and resets build_name to "0".
                building_name = building_list.get(position);
                building_nameid = building_id.get(position);
                appPref.setbulid(building_nameid);
                Log.e("floor", "--->" + appPref.getbulid());
                build_position = position;
                if (spn_building.getSelectedItemPosition() == 0) {
                    build_name = "0";
                } else
                    build_name = "1";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_floor = findViewById(R.id.spn_floor);
        arrayAdapter_floor = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, floor_list);
        arrayAdapter_floor.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_floor.setAdapter(arrayAdapter_floor);
        // floor_list and floor_id are parallel, filled straight from floor_result, whose first
        // row is the server's own "Select Floor" prompt.
        spn_floor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // As with buildings, every selection is mirrored to AppPref. Position 0 here is
                // the first row from the server, and it sets str_floor to "0", so that row can
                // never be submitted.
                floor_name = floor_list.get(position);
                floorname_id = floor_id.get(position);
                floor_position = position;
                appPref.setfloor(floorname_id);
                Log.e("floor", "--->" + appPref.getfloor());
                if (spn_floor.getSelectedItemPosition() == 0) {
                    str_floor = "0";
                    Log.e("backup", "" + str_floor);
                } else
                    str_floor = "1";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Sets the custom title and wires the two toolbar icons. Both icons clear the edit flag, so
     * the next opening of this screen starts in add mode unless the caller sets it again.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        ImageView leavelist = findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With CLEAR_TOP, if a list screen is already below this one in the task, the
                // activities above it, this one included, are closed and that list screen is
                // brought forward.
                Intent it = new Intent(RoommasterAcitvity.this, RoommasterlistAcitvity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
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
        txttitle.setText("Rooms Master");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fetches the shared static lists and rebuilds the floor spinner from floor_result. No prompt
     * row is added here, so the first row from the server sits at index 0.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // Clearing first means a repeated response replaces the floor list instead of
                // appending to it.
                floorArrays.clear();
                floor_list.clear();
                floor_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // If status is false the lists stay empty, yet the adapter is still notified
                    // below, leaving the spinner blank.
                    if (spinnerData.isStatus()) {
                        floorArrays.addAll(spinnerData.getData().getFloor_result());
                        for (int i = 0; i < floorArrays.size(); i++) {
                            floor_list.add(floorArrays.get(i).getName());
                            floor_id.add(floorArrays.get(i).getId());
                        }
                    }
                    // In edit mode, this picks the row whose id equals the room's stored floor id,
                    // compared ignoring case. With floor_id ["3","4","5"] and floor "4", k stops
                    // at 1 and row 1 is selected. With no match, position stays 0, which sets
                    // str_floor to "0" and makes the user pick again before updating.
                    int position = 0;
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        for (int k = 0; k < floor_id.size(); k++) {
                            Log.e("getArray", "-->" + floor_id.toString());
                            String roomFloor = floor;
                            Log.e("getSelectedName", "-->" + roomFloor);
                            if (roomFloor.equalsIgnoreCase(floor_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_floor.setSelection(position);
                    }
                    // Tells the spinner its backing list changed, so the rebuilt entries are
                    // shown.
                    arrayAdapter_floor.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                    return;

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
     * Fetches buildings for the logged-in faculty id and the given page. It rebuilds building_list
     * with a "Select Building Name" prompt, whose id is "0", at index 0.
     */
    public void Roommaster(final int page) {
        progressDialoge.show();
        if (page <= 1) {
            progressDialoge.show();
        }
        // The page goes to the API as text, so page 1 becomes "1".
        String strpage = String.valueOf(page);
        Call<BuildingModel> responseCall = adminAPI.API_Get_Building(loginModel.getData().getFaculity_info_id(), strpage);
        responseCall.enqueue(new Callback<BuildingModel>() {
            @Override
            public void onResponse(Call<BuildingModel> call, Response<BuildingModel> response) {
                dataArrayListC.clear();
                building_list.clear();
                building_id.clear();
                BuildingModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        dataArrayListC.addAll(spinnerData.getData());
                        building_list.add("Select Building Name");
                        building_id.add("0");
                        for (int i = 0; i < dataArrayListC.size(); i++) {
                            building_list.add(dataArrayListC.get(i).getBuilding_name_eng());
                            building_id.add(dataArrayListC.get(i).getId());
                        }
                    }
                    // Edit mode selects the row matching the room's building id. If the server
                    // returns buildings with ids "7" and "9", building_id is ["0","7","9"]. A room
                    // in building "9" stops k at 2 and selects that row. Through the listener,
                    // this sets building_nameid to "9" and build_name to "1".
                    int position = 0;
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        for (int k = 0; k < building_id.size(); k++) {
                            Log.e("getArray", "-->" + building_id.toString());
                            String roomBuildingId = bulidingid;
                            Log.e("getSelectedName", "-->" + roomBuildingId);
                            if (roomBuildingId.equalsIgnoreCase(building_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_building.setSelection(position);
                    }
                    arrayAdapter_building.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                    return;

                }
            }

            @Override
            public void onFailure(Call<BuildingModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Sends a new room with the chosen ids. On a true status it shows the server message, opens
     * the room list and closes this screen. On a false status it shows the message and keeps the
     * form so the user can correct it.
     */
    private void Addroommaster(String roomname, String roomno, String building_nameid, String floorname_id, String yes_nameid) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Add_Hotel_Room(roomname, roomno, building_nameid, floorname_id, yes_nameid);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            roomId = appModel.getVehicle_id();
                            Intent it = new Intent(RoommasterAcitvity.this, RoommasterlistAcitvity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            return;
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                        return;
                    }
                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or queuing the call land here; network and
            // parse failures arrive through onFailure.
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Updates the room identified by roomId, sending isActive as its status. On success the edit
     * flag is cleared and the activity closes.
     */
    private void Editroommaster(String roomname, String roomno, String building_nameid, String floorname_id, String yes_nameid) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Edit_Hotel_Room(roomId, roomname, roomno, building_nameid, floorname_id, yes_nameid, isActive);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // A false status keeps the form open with the server message, so the user
                        // can retry without losing input.
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            // Unlike Addroommaster, no list screen is started; finishing returns
                            // to whatever screen opened this one.
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            return;
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                        return;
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
     * Loads the room being edited and fills the text fields and the active switch. It keeps the
     * room's building, floor and AC ids in fields. Only then does it call loadLists, so each list
     * callback finds the id it must select.
     */
    private void Getbyidroommaster() {
        progressDialoge.show();
        // The id comes from AppPref, where onCreate stored the intent's roomid.
        Call<RoommasterModel> responseCall = adminAPI.API_Get_By_Id_Hotel_Room(appPref.getroomid());
        responseCall.enqueue(new Callback<RoommasterModel>() {
            @Override
            public void onResponse(Call<RoommasterModel> call, Response<RoommasterModel> response) {
                progressDialoge.show();
                dataArrayList.clear();
                Log.e("hhhh", "-res22-->" + appPref.getroomid());
                RoommasterModel detailListData = response.body();
                Log.e("hhhh", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayList.addAll(detailListData.getData());
                        // Only the first row of the returned data fills the form.
                        edt_roomname.setText(detailListData.getData().get(0).getRoom_name());
                        edt_roomno.setText(detailListData.getData().get(0).getNo_of_bed());
                        // The floor, building and AC ids are only stored here. The spinners are
                        // selected from them when their own lists load, asked for below.
                        floor = detailListData.getData().get(0).getFloor();
                        bulidingid = detailListData.getData().get(0).getBuilding_id();
                        ac = detailListData.getData().get(0).getAc();
                        Log.e("hhhh", "-ac-->" + ac);
                        Log.e("hhhh", "-building-->" + bulidingid);
                        Log.e("hhhh", "-floor-->" + floor);

                        // Setting the switch runs its listener, which is how isActive takes the
                        // room's status: publish "1" gives "1", any other value "0". If the switch
                        // already has that state, isActive already matches it.
                        if (detailListData.getData().get(0).getPublish().equalsIgnoreCase("1")) {
                            switchButton.setChecked(true);
                        } else {
                            switchButton.setChecked(false);
                        }
                        loadLists();
                    } else {
                        // On a false status no lists are loaded, so the spinners stay empty and
                        // Update cannot pass its checks.
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        return;
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                    return;
                }
            }

            @Override
            public void onFailure(Call<RoommasterModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Fetches the same static lists again but builds the AC spinner from trainee_bill_due_result,
     * with a "Select" prompt whose id is "00".
     */
    public void StaticSpinnerYESList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                yesArrays.clear();
                yes_list.clear();
                yes_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        // The server message is shown on success as well as on failure.
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                        yesArrays.addAll(spinnerData.getData().getTrainee_bill_due_result());
                        yes_list.add("Select");
                        yes_id.add("00");
                        for (int i = 0; i < yesArrays.size(); i++) {
                            yes_list.add(yesArrays.get(i).getName());
                            yes_id.add(yesArrays.get(i).getId());

                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                    }

                    // Edit mode selects the row whose id matches the room's ac value. With yes_id
                    // ["00","1","2"] and ac "2", k stops at 2. An unmatched value leaves position
                    // 0, the prompt, which sets str_yesname to "0".
                    int position = 0;
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        for (int k = 0; k < yes_id.size(); k++) {
                            Log.e("getArray", "-->" + yes_id.toString());
                            String roomAc = ac;
                            Log.e("getSelectedName", "-->" + roomAc);
                            if (roomAc.equalsIgnoreCase(yes_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_ac.setSelection(position);
                    }
                    arrayAdapter_yes.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                    return;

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
     * Every back navigation, including the toolbar back icon and Cancel, ends here and clears the
     * edit flag after the activity starts finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
