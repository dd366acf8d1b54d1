/*
 * Shows one emergency-quota request read from AppPref, fills two read-only spinners (class and
 * berth) from a static-list endpoint, and lets the user approve, reject or return the request with
 * a remark. onCreate must bind views through fetchid before writing the stored values into them;
 * then, only when online, it starts two separate calls to the same endpoint. Each callback
 * rebuilds its own pair of parallel lists and preselects the id saved in preferences. The three
 * action methods send appPref.getId() with the trimmed remark and, on a true status, go back to
 * EqrequestActivity and finish this screen. One progress dialog is shared by all five network
 * calls.
 */
package com.bravonor.irtpms.irtpmsnair.eqmanagment;

import android.app.DatePickerDialog;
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
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewMedium;
import com.bravonor.irtpms.irtpmsnair.model.ApproveModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditeqrequestActivity extends AppCompatActivity {


    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    ApproveModel approveModel;
    DatePickerDialog datePickerDialog;
    String leaveType = "";
    private MyTextViewMedium eqname, passtype;
    private MyEditText edtfromdate, edt_panno, edttrainno, edt_from, edt_to, edt_trainstatus, edit_remarks;
    /**
     * Set by either spinner listener: "0" when the placeholder at index 0 is selected, "1"
     * otherwise.
     */
    private String str_floor;
    /**
     * Overwritten by whichever spinner fired last, so they do not tell which spinner the values
     * came from.
     */
    private String floor_name, floorname_id;
    /**
     * Raw class entries from the last spinner response; they feed floor_list and floor_id.
     */
    List<StaticSpinnerModel.DataObject.ClassArray> floorArrays = new ArrayList<>();
    Spinner spn_class, spn_briths;
    /**
     * Shared by both spinner listeners, so it holds the index of the most recent selection in
     * either spinner.
     */
    public int floor_position = 0;
    public ArrayAdapter<String> arrayAdapter_floor, arrayAdapter_book;
    /**
     * floor_list (labels) and floor_id (ids) are filled in lockstep, so one index refers to the
     * same class in both; index 0 is the "Select Class"/"0" placeholder once loaded.
     */
    public ArrayList<String> floor_list = new ArrayList<>();
    public ArrayList<String> floor_id = new ArrayList<>();
    String name, train, pnrno, date, course, classtype, mobile, brith;
    int mMonth, mDay, mYear;
    String fromdate_to_be_send = "", todate_to_be_send = "";
    /**
     * Raw berth entries; they feed book_list and book_id the same way floor_arrays feeds the class
     * lists.
     */
    List<StaticSpinnerModel.DataObject.BirthArray> floorArrays1 = new ArrayList<>();
    /**
     * book_list and book_id are parallel like floor_list/floor_id, with "Select brith"/"0" at
     * index 0.
     */
    public ArrayList<String> book_list = new ArrayList<>();
    public ArrayList<String> book_id = new ArrayList<>();
    Button btn_approve, btn_reject, btn_return;
    Date date1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editeqdetalis);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // Must run before the setText calls below, since it assigns every view field; until then
        // they are null.
        fetchid();
        // Every displayed value comes from AppPref, so the screen shows whatever request was last
        // stored there.
        passtype.setText(appPref.getpass());
        eqname.setText("EQ Details of " + appPref.getname() + "-" + appPref.getmobile() + "-" + appPref.getcourse());
        edtfromdate.setText(appPref.getdate());
        edttrainno.setText(appPref.gettrain());
        edt_from.setText(appPref.getfrom());
        edt_to.setText(appPref.getto());
        edt_panno.setText(appPref.getpnrno());
        edt_trainstatus.setText(appPref.getticket());


        // Offline, the spinners keep their empty lists and show nothing, but the buttons stay
        // usable.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            StaticSpinnerList1();
        } else {
            Internet.noInternet(getApplicationContext());
        }

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditeqrequestActivity.this.onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("EQ - Emergency Quota");
        // Hides the built-in title so only the custom title_l text appears in the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void fetchid() {
        eqname = (MyTextViewMedium) findViewById(R.id.eqname);
        passtype = (MyTextViewMedium) findViewById(R.id.passtype);


        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);

        edttrainno = (MyEditText) findViewById(R.id.edttrainno);
        edt_from = (MyEditText) findViewById(R.id.edt_from);
        edt_to = (MyEditText) findViewById(R.id.edt_to);
        edt_panno = (MyEditText) findViewById(R.id.edt_panno);
        edt_trainstatus = (MyEditText) findViewById(R.id.edt_trainstatus);
        edit_remarks = (MyEditText) findViewById(R.id.edit_remarks);

        spn_class = findViewById(R.id.spn_class);
        spn_briths = findViewById(R.id.spn_briths);
        btn_approve = (Button) findViewById(R.id.btn_approve);
        btn_reject = (Button) findViewById(R.id.btn_reject);
        btn_return = (Button) findViewById(R.id.btn_return);


        // Both spinners are display-only; the user cannot change them, and they only reflect the
        // ids preselected from preferences.
        spn_class.setEnabled(false);
        spn_briths.setEnabled(false);

        // The adapter wraps book_list itself, so clearing and refilling that list in
        // StaticSpinnerList1 and calling notifyDataSetChanged is enough to refresh the spinner.
        arrayAdapter_book = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, book_list);
        arrayAdapter_book.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_briths.setAdapter(arrayAdapter_book);
        spn_briths.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Safe to index both lists with position because they are always filled together
                // and have equal size.
                floor_name = book_list.get(position);
                floorname_id = book_id.get(position);
                floor_position = position;
                // Index 0 is the placeholder entry, so "0" here means no real berth is selected.
                if (spn_briths.getSelectedItemPosition() == 0) {
                    str_floor = "0";
                    Log.e("backup", "" + str_floor);
                } else {
                    str_floor = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        arrayAdapter_floor = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, floor_list);
        arrayAdapter_floor.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_class.setAdapter(arrayAdapter_floor);
        spn_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as the berth listener, but it reads the class lists; both write
                // into the same shared fields.
                floor_name = floor_list.get(position);
                floorname_id = floor_id.get(position);
                floor_position = position;
                if (spn_class.getSelectedItemPosition() == 0) {
                    str_floor = "0";
                    Log.e("backup", "" + str_floor);
                } else {
                    str_floor = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each button reads the remark at click time. An empty remark is sent as an empty string,
        // with no check here.
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String approve = edit_remarks.getText().toString().trim();
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Approve(approve);
                } else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });

        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reject = edit_remarks.getText().toString().trim();
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Reject(reject);
                } else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String return1 = edit_remarks.getText().toString().trim();
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Return(return1);
                } else {
                    Internet.noInternet(getApplicationContext());
                }

            }
        });


    }

    /**
     * Sends the approve call for the stored request id and handles the reply asynchronously;
     * Reject and Return follow the same pattern with a different endpoint.
     */
    private void Approve(String approve) {

        try {
            // Shown before enqueue and dismissed on every callback path below: success, null body
            // or failure.
            progressDialoge.show();
            Log.e("responseesi", "-->" + appPref.getId());
            Log.e("approve", "-->" + approve);
            // The request is identified only by appPref.getId(), so this acts on whichever request
            // was last saved in preferences.
            Call<ApproveModel> responseCall = adminAPI.API_approve_eq(appPref.getId(), approve);
            responseCall.enqueue(new Callback<ApproveModel>() {
                @Override
                public void onResponse(Call<ApproveModel> call, Response<ApproveModel> response) {
                    ApproveModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // Retrofit gives a null body when the HTTP response is not successful or
                    // cannot be converted, which lands in the Dataisempty branch.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // A false status keeps the user on this screen and only shows the server's
                        // message.
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                            Intent intent = new Intent(EditeqrequestActivity.this, EqrequestActivity.class);
                            // With CLEAR_TOP, an EqrequestActivity already in the back stack is
                            // brought forward and the screens above it are removed; finish() also
                            // closes this one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<ApproveModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }

    }

    /**
     * Same flow as Approve, but it calls the reject endpoint with the remark.
     */
    private void Reject(String reject) {
        try {
            progressDialoge.show();
            Log.e("responseesi", "-->" + appPref.getId());
            Log.e("approve", "-->" + reject);
            Call<ApproveModel> responseCall = adminAPI.API_reject_eq(appPref.getId(), reject);
            responseCall.enqueue(new Callback<ApproveModel>() {
                @Override
                public void onResponse(Call<ApproveModel> call, Response<ApproveModel> response) {
                    ApproveModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                            Intent intent = new Intent(EditeqrequestActivity.this, EqrequestActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<ApproveModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }

    }

    /**
     * Same flow as Approve, but it calls the return endpoint with the remark.
     */
    private void Return(String return1) {
        try {
            progressDialoge.show();
            Log.e("responseesi", "-->" + appPref.getId());
            Log.e("approve", "-->" + return1);
            Call<ApproveModel> responseCall = adminAPI.API_return_eq(appPref.getId(), return1);
            responseCall.enqueue(new Callback<ApproveModel>() {
                @Override
                public void onResponse(Call<ApproveModel> call, Response<ApproveModel> response) {
                    ApproveModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                            Intent intent = new Intent(EditeqrequestActivity.this, EqrequestActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<ApproveModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }

    }



    /**
     * Loads the class list. It shares the progress dialog with StaticSpinnerList1, so whichever
     * callback finishes first dismisses it while the other may still be pending.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // Clears all three collections before refilling so a repeated load does not
                // duplicate entries; the adapter sees the change only after notifyDataSetChanged.
                floorArrays.clear();
                floor_list.clear();
                floor_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // When status is false the lists stay empty, the search below finds nothing,
                    // and selection 0 is applied to an empty spinner.
                    if (spinnerData.isStatus()) {
                        // Only the class part of the shared static-list response is used here; the
                        // berth part is read by StaticSpinnerList1.
                        floorArrays.addAll(spinnerData.getData().getEQ_Class_result());
                        floor_list.add("Select Class");
                        floor_id.add("0");
                        for (int i = 0; i < floorArrays.size(); i++) {
                            floor_list.add(floorArrays.get(i).getName());
                            floor_id.add(floorArrays.get(i).getId());
                        }
                    }

                    // Stays 0 (the placeholder) when the saved id is not in the list.
                    int position = 0;

                    // preselect the class id stored in preferences
                    for (int k = 0; k < floor_id.size(); k++) {
                        Log.e("getArray", "-->" + floor_id.toString());
                        String savedClassId = appPref.getclass();
                        Log.e("getSelectedName", "-->" + savedClassId);
                        if (savedClassId.equalsIgnoreCase(floor_id.get(k))) {
                            position = k;
                            Log.e("checkPosition", "--->" + k);
                            break;
                        }
                    }

                    spn_class.setSelection(position);
                    arrayAdapter_floor.notifyDataSetChanged();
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
     * Loads the berth list from the same endpoint as StaticSpinnerList, using its own separate
     * call and its own lists.
     */
    public void StaticSpinnerList1() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // Clears the berth collections before refilling, as in the class loader.
                floorArrays1.clear();
                book_list.clear();
                book_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        // Only the berth part of the response is used; the class part is ignored
                        // here.
                        floorArrays1.addAll(spinnerData.getData().getBirth_result());
                        book_list.add("Select brith");
                        book_id.add("0");
                        for (int i = 0; i < floorArrays1.size(); i++) {
                            book_list.add(floorArrays1.get(i).getName());
                            book_id.add(floorArrays1.get(i).getId());
                        }
                    }

                    // Defaults to the "Select brith" placeholder when the saved berth id is not
                    // found.
                    int position = 0;

                    // preselect the berth id stored in preferences
                    for (int k = 0; k < book_id.size(); k++) {
                        Log.e("getArray", "-->" + book_id.toString());
                        String savedBerthId = appPref.getbrith();
                        Log.e("getSelectedName", "-->" + savedBerthId);
                        if (savedBerthId.equalsIgnoreCase(book_id.get(k))) {
                            position = k;
                            Log.e("checkPosition", "--->" + position);
                            break;
                        }
                    }

                    // Selection is applied to the disabled spinner, so this preselected value is
                    // the only one it will ever show.
                    spn_briths.setSelection(position);
                    arrayAdapter_book.notifyDataSetChanged();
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

}
