/*
 * Lets a user add a new item or edit an existing one, with the item name typed into a text field
 * and the item group picked from a spinner. On creation it fetches the group list from the server
 * to fill the spinner. When the shared edit flag is "1", it also fetches the item named by the
 * launching intent and shows an update button instead of save. The two fetches run in parallel, so
 * whichever answer arrives second selects the item's group in the spinner. Save sends a create
 * request and update sends an edit request with the stored item id; success on either opens the
 * item list and finishes.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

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
import android.widget.EditText;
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
import com.bravonor.irtpms.irtpmsnair.model.Itemmodel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps the spinner's labels and ids in two parallel lists, so one selected position indexes both.
 * The chosen group and the item id loaded in edit mode are the state that the save and update
 * requests read.
 */
public class ItemmasterAcivity extends AppCompatActivity {

    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    Spinner spn_item;
    EditText itemname;
    AppPref appPref;
    Button btn_update, btn_save,btn_cancel;
    /**
     * Labels shown in the spinner; once the group list loads, index 0 is the "Select" placeholder
     * and the same index in item_id holds that entry's id.
     */
    public ArrayList<String> item_list = new ArrayList();
    /**
     * Group ids parallel to item_list, with "0" at index 0 for the placeholder.
     */
    public ArrayList<String> item_id = new ArrayList();
    /**
     * group holds the group id of the item being edited; Getbyiditem sets it and StaticSpinnerList
     * matches it against item_id.
     */
    private String leaveType, group;
    private ArrayAdapter<String> arrayAdapter_item_list;
    /**
     * Id of the item being edited, read from the intent extra in edit mode and sent by Edititem.
     */
    private String itemId;
    /**
     * Null until the spinner reports a selection, "0" while the placeholder is selected and "1"
     * for a real group; both buttons refuse to submit unless it is "1".
     */
    private  String str_spn_item;
    private String group_name = "";
    /**
     * Group id for the selected spinner position, sent as the item's group by both the add and
     * edit requests.
     */
    private String group_nameid = "";
    public int name_position = 0;
    /**
     * Holds the item group entries from the last group-list response, which are copied into
     * item_list and item_id.
     */
    List<StaticSpinnerModel.DataObject.item_group_result> floorArrays = new ArrayList<>();
    /**
     * Holds the item details from the last fetch by id.
     */
    List<Itemmodel.DataArray> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemmaster);

        // The API client, preferences and dialog must exist before fetchid wires listeners that
        // use them and before any request starts.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchid must run before the requests below, because their callbacks write to the
        // spinner, its adapter and the name field that it looks up.
        fetchid();
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // Edit mode comes from the shared preference flag, not from the intent. The cancel, back
        // and list-icon paths and a successful update reset it to an empty string, so the next
        // launch opens in add mode.
        if (appPref.getIsEdit().equalsIgnoreCase("1")){
            Intent intent = getIntent();
            // Edit mode expects the launching intent to carry extras with an "itemid" entry;
            // getExtras returns null when there are none, and that would throw here.
            itemId = intent.getExtras().getString("itemid");
            Log.e("rateid", "--->" + "1" + item_id);
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyiditem();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // Swapping the buttons makes Additem unreachable in edit mode and Edititem unreachable
            // in add mode.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }

    }

    private void fetchid() {
        itemname = (EditText) findViewById(R.id.itemname);
        spn_item = (Spinner) findViewById(R.id.spn_item);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The name is checked first, then the group; a name of only spaces counts as
                    // empty because of trim.
                    if (itemname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Name");
                    itemname.requestFocus();
                } else if (str_spn_item == null || str_spn_item.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(), "Please Select Item Group");
                    spn_item.requestFocus();
                    }else{
                        {
                            // Only the trimmed name is sent, so surrounding spaces never reach the
                            // server.
                            String item = itemname.getText().toString().trim();
                            if (Internet.isConnectingToInternet(getApplicationContext())) {
                                // The selected group's id is passed in explicitly here, while
                                // Edititem reads the same field itself.
                                Additem(item,group_nameid);
                            } else {
                                Internet.noInternet(getApplicationContext());
                            }
                        }
                    }
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Item Name");
                    itemname.requestFocus();
                } else if (str_spn_item == null || str_spn_item.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(), "Please Select Item Group");
                    spn_item.requestFocus();
                }else{
                        {
                            // Same checks as save; the update request also carries the item id
                            // loaded in edit mode.
                            String item = itemname.getText().toString().trim();
                            if (Internet.isConnectingToInternet(getApplicationContext())) {
                              Edititem(item);
                            } else {
                                Internet.noInternet(getApplicationContext());
                            }
                        }
                    }

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed already clears the edit flag itself, so the flag ends up empty
                // either way.
                onBackPressed();
                appPref.setIsEdit("");
            }
        });

        // The adapter wraps item_list itself, so later changes to that list show only after
        // notifyDataSetChanged.
        arrayAdapter_item_list = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, item_list);
        arrayAdapter_item_list.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_item.setAdapter(arrayAdapter_item_list);
        spn_item.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both parallel lists. With item_list ["Select","Veg","Dairy"]
                // and item_id ["0","7","9"], picking position 2 gives group_name "Dairy" and
                // group_nameid "9".
                group_name = item_list.get(position);
                group_nameid = item_id.get(position);
                Log.e("vehicle_nameid", "onItemSelected: " + group_nameid);
                name_position = position;
                Log.e("vehicle_nameid", "onItemSelected: " + name_position);
                // position 0 is the "Select" placeholder
                if(spn_item.getSelectedItemPosition() ==0){
                    str_spn_item = "0" ;
                }else{
                    str_spn_item = "1" ;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Builds the custom toolbar with a title, a back arrow and a list icon that jumps to the item
     * list; the action bar's own title is hidden so only the custom one shows.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ItemmasterlistAcivity.class);
                // CLEAR_TOP reuses a list screen already in the back stack and removes what sits
                // above it, instead of stacking another copy.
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
        txttitle.setText("Item Master");
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    /**
     * Fetches all static spinner data but keeps only the item groups, rebuilding the spinner as
     * the placeholder plus one entry per group in server order.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        retrofit2.Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The dialog is shown again on response only while the activity is not finishing,
                // and both branches below dismiss it.
                if (!isFinishing()) progressDialoge.show();
                // The lists are emptied before the body is checked, so a repeat response replaces
                // the entries rather than appending to them.
                floorArrays.clear();
                item_list.clear();
                item_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // With a false status the lists stay empty and no placeholder is added, so the
                    // group check on save cannot pass.
                    if (spinnerData.isStatus()) {
                        floorArrays.addAll(spinnerData.getData().getItem_group_result());
                        item_list.add("Select");
                        item_id.add("0");
                        for (int i = 0; i < floorArrays.size(); i++) {
                            item_list.add(floorArrays.get(i).getName());
                            item_id.add(floorArrays.get(i).getId());
                        }
                    }
                    // Example: item_id ["0","7","9"] and group "9" stop the loop at k = 2 and
                    // select "Dairy". With no match, position stays 0, the placeholder.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < item_id.size(); k++) {
                            Log.e("getArray", "-->" + item_id.toString());
                            String selectedId;
                            selectedId = group;
                            Log.e("getSelectedName", "-->" + selectedId);
                            // group is null when this answer comes before Getbyiditem's, which
                            // then selects the group itself.
                            if (selectedId != null && selectedId.equalsIgnoreCase(item_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_item.setSelection(position);
                    }
                    // Tells the spinner that its backing list changed; without this call the new
                    // entries would not show.
                    arrayAdapter_item_list.notifyDataSetChanged();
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
     * Sends a create request with the trimmed name and the group id. On success it shows the
     * server message, opens the item list and finishes; otherwise it shows the server message and
     * stays. Exceptions thrown while building or enqueuing the call are only logged.
     */
    private void Additem(String item,String group_nameid) {
        try {
            progressDialoge.show();
            // group_nameid here is the parameter, which is the group id taken from item_id at
            // the selected spinner position.
            retrofit2.Call<AppModel> responseCall = adminAPI.API_Add_Item(item,group_nameid);
            Log.e("responseesi", "-->" + item);
            Log.e("responseesi", "-->" + group_nameid);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    // Retrofit gives a null body for a non-success HTTP code, and that case shows
                    // the empty-data toast rather than a server message.
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        {
                            if (appModel.isStatus()) {

                                Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                                itemId = appModel.getItem_id();
                                Intent it = new Intent(getApplicationContext(), ItemmasterlistAcivity.class);
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(it);
                                // Finishing after starting the list keeps this form out of the
                                // back stack.
                                finish();
                            } else {
                                Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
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
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }


    /**
     * Sends the edited name with itemId and the currently selected group id. On success it clears
     * the edit flag before returning to the item list; otherwise it shows the server message and
     * leaves the form open for another try.
     */
    private void Edititem(String item) {
        try {
            progressDialoge.show();
            retrofit2.Call<AppModel> responseCall = adminAPI.API_Edit_Item(itemId,item,group_nameid);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        {
                            if (appModel.isStatus()) {
                                appPref.setIsEdit("");
                                Intent it = new Intent(getApplicationContext(), ItemmasterlistAcivity.class);
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(it);
                                finish();
                            } else {
                                Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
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
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Loads one item by itemId and fills the form from the first entry of the returned data list.
     */
    private void Getbyiditem() {
        progressDialoge.show();
        retrofit2.Call<Itemmodel> responseCall = adminAPI.API_Get_By_Id_Item(itemId);
        responseCall.enqueue(new retrofit2.Callback<Itemmodel>() {
            @Override
            public void onResponse(Call<Itemmodel> call, Response<Itemmodel> response) {
                if (!isFinishing()) progressDialoge.show();
                {
                    dataArrayList.clear();
                    Itemmodel detailListData = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (detailListData != null) {
                        progressDialoge.dismiss();
                        // A true status with an empty data list shows the server message too.
                        if (detailListData.isStatus() && !detailListData.getData().isEmpty()) {
                            dataArrayList.addAll(detailListData.getData());
                            // Only the first entry is used: it fills the name field and its group
                            // id is kept for StaticSpinnerList.
                            itemname.setText(detailListData.getData().get(0).getItem_name());
                           group = detailListData.getData().get(0).getGroups();
                           // Selects the group now only if the group list has already arrived;
                           // otherwise item_id is still empty and does not contain it.
                           if (item_id.contains(group)) spn_item.setSelection(item_id.indexOf(group));

                            } else {
                            Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }

                }
            }

            @Override
            public void onFailure(Call<Itemmodel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }



    /**
     * The toolbar arrow and the cancel button both pass through here, so the edit flag is cleared
     * after the activity starts closing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
