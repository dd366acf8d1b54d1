/*
 * Shows a paged, searchable list of trainees fetched through AdminAPI. Each row's roll number is
 * saved as it is typed, rows can be deleted by swiping, and checked rows can be assigned to a
 * course. ComplaintList loads pages and either replaces or appends the rows according to
 * clearstatus, while pagecount, totalpage and loading control when the scroll listener asks for
 * more. The on-screen filter spinner and the spinner in the assign dialog both read course_list
 * and course_id, which CourseList and CourseList1 fill, and both write the same course_nameid,
 * course_name and str_Coursecode fields. The inner CustomList adapter reads dataArrayList
 * directly, so the activity changes that list and then calls notifyDataSetChanged.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.TraineelistModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraineeListActivity extends AppCompatActivity {
    AdminAPI adminAPI;
    private AppPref appPref;
    CustomProgressDialoge progressDialoge;
    LinearLayout listlayout, nodatalayout;
    /**
     * Page count from the last successful list response. It stays 0 until one arrives, so before
     * then the scroll listener asks for no further page.
     */
    int totalpage = 0;
    CustomList adapter;
    ListView list;
    public boolean isClickedFirstTime = true;
    /**
     * True when the next list response should replace the rows, false when it should be appended.
     * The search button sets it true and the scroll listener sets it false.
     */
    boolean clearstatus = true;
    /**
     * Page number of the newest list request. When a later page fails or returns no body it is put
     * back to the previous page, so the next scroll to the bottom asks for the same page again.
     */
    int pagecount = 1;
    /**
     * Set while a later page is on its way, so repeated scroll-state changes at the bottom send
     * only one request. Both list callbacks clear it.
     */
    boolean loading = false;
    /**
     * listID holds the comma-joined register ids of the checked rows. It is built when the course
     * button is tapped and sent by Getlisttrainee.
     */
    private String listID, regid;
    MyEditText edtsearchtext;
    Button btn_search, btn_course;
    private Dialog dialog_detail;
    /**
     * Search text from the last search-button tap, or empty when the box was empty at that tap.
     */
    private String strtobesend;
    Spinner spn_coursecode;
    /**
     * "0" while the placeholder at position 0 of a course spinner is selected, "1" once a real
     * course is. The dialog's save button checks it.
     */
    private String str_Coursecode = "0";
    public int coursecode_position = 0;
    public String course_nameid = "";
    public String course_name = "";
    public ArrayAdapter<String> arrayAdapter_coursecode;
    /**
     * Spinner labels and ids, kept in step. Index 0 is the placeholder with id "0", and index i+1
     * holds the name and id of the i-th course from the server, so one spinner position indexes
     * both lists.
     */
    public ArrayList<String> course_list = new ArrayList<String>();
    public ArrayList<String> course_id = new ArrayList<String>();
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
    List<TraineelistModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Set true by any course spinner selection. An empty-text search runs only while it is true
     * and then clears it, so tapping search again with no new selection sends nothing.
     */
    boolean spinnerclick = true;
    /**
     * Course id and search text of the last list request. Paging reuses them, so a course picked
     * without tapping search does not change the filter of appended pages.
     */
    private String listcourseid = "";
    private String search = "";

    /**
     * Looks up the views, binds the adapter and registers paging before the first page and the
     * course list are requested. The adapter must exist before ComplaintList's callback calls
     * notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainee_list);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // The adapter keeps a reference to dataArrayList itself, so clearing or adding to that
        // list changes what the adapter shows once it is notified.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        /*Loads the next page once the last row is reached*/
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Runs on scroll state changes, not on every scrolled pixel. It asks for page
            // pagecount+1 only when the last row is visible, more pages remain and no page is in
            // flight. Example: with totalpage 3 and pagecount 1, reaching the bottom sets
            // pagecount to 2 and appends page 2; at pagecount 3 nothing more is requested.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if (lastVisiblePosition == totalListItems - 1) {
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount++;
                        // Appending, so the response must not clear the rows already shown.
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        // Reuses the course filter and search text of the last list request, so
                        // appended pages belong to the same result set as page 1.
                        ComplaintList(pagecount, listcourseid, search);

                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        // The first page is requested with an empty course id, and CourseList1 fills the filter
        // spinner at the same time.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount, course_nameid, strtobesend);
            CourseList1();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * The layout supplies its own title view and back icon, so the action bar's built-in title is
     * hidden.
     */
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
        setSupportActionBar(toolbar);
        txttitle.setText("Trainee List");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Looks up the views and attaches the search, filter-spinner and course-assign listeners. The
     * spinner starts with the empty course_list, which CourseList1 fills later.
     */
    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        edtsearchtext = (MyEditText) findViewById(R.id.edtsearchtext);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_course = (Button) findViewById(R.id.btn_course);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box reloads page 1 filtered by the selected course. Entered text
                // searches by that text alone, with no course.
                String enteredStr = edtsearchtext.getText().toString().trim();
                // With no text, the request is sent only if a course was picked since the last
                // such tap, and it replaces the rows.
                if (enteredStr.isEmpty() || enteredStr.equalsIgnoreCase("")) {
                    strtobesend = "";
                    if (spinnerclick) {
                        pagecount = 1;
                        clearstatus = true;
                        spinnerclick = false;
                        if (Internet.isConnectingToInternet(getApplicationContext())) {
                            ComplaintList(pagecount, course_nameid, "");
                        } else {
                            Internet.noInternet(getApplicationContext());
                        }
                    }
                } else {
                    strtobesend = enteredStr;
                    pagecount = 1;
                    clearstatus = true;
                    // The text search is sent with an empty course id, and the filter spinner is
                    // moved back to its placeholder to match.
                    spn_coursecode.setSelection(0);
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        ComplaintList(pagecount, "", strtobesend);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerclick = true;
                // The position indexes course_list and course_id together, which depends on the
                // two being filled in step.
                course_name = course_list.get(position);
                course_nameid = course_id.get(position);
                coursecode_position = position;

                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                    edtsearchtext.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the register ids of checked rows. With none checked, a toast is shown
                // and no dialog opens.
                String addressIDid = getCheckeList();
                if (!addressIDid.equals("") && !addressIDid.equals(null)) {
                    Log.e("Checked address", "-->" + addressIDid);
                    // Duplicate ids are dropped through a HashSet, which may change their order,
                    // and the brackets and spaces from the list's toString are stripped. Example:
                    // 12,7,12 becomes [12, 7] or [7, 12], then 12,7 or 7,12.
                    List<String> selectedIds = new ArrayList<>();
                    selectedIds.addAll(Arrays.asList(addressIDid.split(",")));
                    Set<String> uniqueIds = new HashSet<>();
                    uniqueIds.addAll(selectedIds);
                    selectedIds.clear();
                    selectedIds.addAll(uniqueIds);
                    Log.e("cancelsizes", "-->" + selectedIds.toString());
                    listID = selectedIds.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                    Log.e("listID", "-->" + listID);
                    // The dialog cannot be dismissed by the back key or an outside tap; only its
                    // save and close buttons end it.
                    dialog_detail = new Dialog(TraineeListActivity.this);
                    dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_detail.setCancelable(false);
                    dialog_detail.setContentView(R.layout.dialogstraineelist);
                    dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Reloads the course names into course_list, which the dialog spinner's
                        // adapter below also reads.
                        CourseList();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                    final Button save = (Button) dialog_detail.findViewById(R.id.btn_save);
                    final Button close = (Button) dialog_detail.findViewById(R.id.btn_close);
                    final Spinner spn_coursecode = (Spinner) dialog_detail.findViewById(R.id.spn_coursecode);
                    // From here arrayAdapter_coursecode points at the dialog's adapter, so later
                    // notifyDataSetChanged calls from CourseList and Getlisttrainee refresh the
                    // dialog spinner. Both adapters still read the same course_list.
                    arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
                    arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
                    spn_coursecode.setAdapter(arrayAdapter_coursecode);
                    spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            spinnerclick = true;
                            course_name = course_list.get(position);
                            course_nameid = course_id.get(position);
                            coursecode_position = position;

                            if (spn_coursecode.getSelectedItemPosition() == 0) {
                                str_Coursecode = "0";
                            } else {
                                str_Coursecode = "1";
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // str_Coursecode is "0" while the placeholder is selected, so saving
                            // needs a real course first.
                            if (str_Coursecode.equalsIgnoreCase("0")) {
                                Internet.CustomToast(getApplicationContext(), "Please Select Course Code ");
                                spn_coursecode.requestFocus();
                            } else {
                                if (Internet.isConnectingToInternet(getApplicationContext())) {
                                    // The dialog closes as soon as the request is queued, before
                                    // the server answers; the result appears as a toast.
                                    Getlisttrainee();
                                    dialog_detail.dismiss();
                                } else {
                                    Internet.noInternet(getApplicationContext());
                                }
                            }
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_detail.dismiss();
                        }
                    });
                    dialog_detail.show();
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Record To Issue Vehicle");

                }
            }
        });


    }

    /**
     * Requests one page of trainees for a course id and search text, either of which may be empty.
     * Page 1 shows the blocking progress dialog, while later pages load without it. The response
     * replaces or extends dataArrayList according to clearstatus, and a missing body or a failure
     * steps pagecount back so that page can be asked for again.
     */
    public void ComplaintList(final int page, String course_nameid, String strtobesend) {
        Log.e("1st page", "" + page);
        listcourseid = course_nameid;
        search = strtobesend;
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<TraineelistModel> responseCall;
        responseCall = adminAPI.API_Get_trainee_list(course_nameid, strtobesend, strpage);
        Log.e("devlog", "---->" + course_nameid + "----" + strtobesend + "-----" + strpage);
        responseCall.enqueue(new Callback<TraineelistModel>() {
            @Override
            public void onResponse(Call<TraineelistModel> call, Response<TraineelistModel> response) {
                loading = false;
                // Rows are cleared only when a body came. A replacing request with a null body
                // leaves the list as it was.
                if (clearstatus && response.body() != null) {
                    dataArrayList.clear();
                    // Any stored row index no longer matches the new rows, so no row's focus is
                    // restored after the redraw.
                    adapter.editposition = -1;
                }
                TraineelistModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // On success the rows are added and totalpage comes from this response. With
                    // status false the empty-state layout is shown and totalpage keeps its old
                    // value, so on an appended page the rows already loaded stay in the adapter
                    // behind that layout.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Example: page 3 returns no body, pagecount goes back to 2, and the next
                    // scroll to the bottom requests page 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TraineelistModel> call, Throwable t) {
                loading = false;
                // Same rollback as a missing body. loading was cleared just above, so paging can
                // continue.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Fetches all course codes and rebuilds course_list and course_id with the placeholder first,
     * then notifies whichever adapter arrayAdapter_coursecode points at. When status is false both
     * lists stay empty, and the spinner then has no entries.
     */
    public void CourseList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                // All three lists are cleared before the body is checked, so a null body also
                // leaves the spinners empty.
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        // The placeholder takes position 0 with id "0", which is why position 0
                        // means no course in the spinner listeners.
                        course_list.add("Select Course Code");
                        course_id.add("0");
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
     * Same request and list rebuilding as CourseList. onCreate calls this one, while the assign
     * dialog calls CourseList.
     */
    private void CourseList1() {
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
     * Joins the register ids of checked rows with commas, in row order, and returns an empty
     * string when nothing is checked. A comma is omitted only after the list's last row. Example:
     * rows a, b, c with a and b checked give "a,b,". The caller's String.split drops that trailing
     * empty piece.
     */
    public String getCheckeList() {
        String text = "";
        for (int i = 0; i < dataArrayList.size(); i++) {
            if (dataArrayList.get(i).isChecketrainee()) {
                String value = dataArrayList.get(i).getRegister_id();
                if (i == dataArrayList.size() - 1) {
                    text += value;
                } else {
                    text += value;
                    text += ",";

                }
            }
        }
        return text;
    }

    /**
     * Asks the server to delete one trainee by register id. Only on status true does it remove the
     * row at position from dataArrayList, switching to the empty-state layout if no rows remain.
     * The position is the one the row had when its view was drawn.
     */
    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;
            responseCall = adminAPI.API_delete_trainee_list(itemId);
            Log.e("params", "" + itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            dataArrayList.remove(position);
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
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
     * Sends the chosen course id and the comma-joined register ids in listID to assign those
     * trainees to the course. On success this activity is started again with
     * FLAG_ACTIVITY_CLEAR_TOP, and a newly created instance reloads page 1 and the courses in
     * onCreate.
     */
    private void Getlisttrainee() {
        Call<AppModel> responseCall = adminAPI.API_add_trainee_course(course_nameid, listID);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                        Intent intent = new Intent(TraineeListActivity.this, TraineeListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        TraineeListActivity.this.startActivity(intent);
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                    arrayAdapter_coursecode.notifyDataSetChanged();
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
     * Saves a roll number for one trainee. The row model keeps the value typed last, whether or
     * not the server reports success.
     */
    private void UpdateRollno(TraineelistModel.DataArray rowItem, String values, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;
            // values is compared below with the row's current roll number, which afterTextChanged
            // updates on every edit. Example: typing 4 then 42 sends two requests. If the answer
            // for 4 arrives while the row holds 42, 42 is sent again, and each answer for 42
            // matches and only redraws the list.
            responseCall = adminAPI.API_add_roll_no_tm(rowItem.getRegister_id(), values);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            regid = appModel.getRegister_id();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                        // Runs in both status branches, so the row shows what was typed even when
                        // the server rejects it. An answer for an older value sends the value typed
                        // last again, so the server ends with it whatever order it handled them in.
                        if (values.equals(rowItem.getRoll_no())) {
                            // Redrawing rebuilds every row, and editposition then returns focus to
                            // the row being typed in.
                            adapter.notifyDataSetChanged();
                        } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                            UpdateRollno(rowItem, rowItem.getRoll_no(), position);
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
     * Adapter over the activity's dataArrayList, the same list object passed in by onCreate. Each
     * row shows the officer id, name, course code, a roll-number box and a check box, and its
     * swipe layout exposes a delete action.
     */
    public class CustomList extends BaseAdapter {
        private List<TraineelistModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;
        // The row whose roll number was typed in last; only that row takes the focus when redrawn.
        int editposition = -1;

        public CustomList(Context context, List<TraineelistModel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return this.listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row on every call and ignores rowView, so each redraw attaches new
         * listeners to new views. Row state that must survive a redraw, the checked flag and the
         * roll number, is kept in the row's model object.
         */
        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            final TraineelistModel.DataArray rowItem = (TraineelistModel.DataArray) getItem(position);

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewList = mInflater.inflate(R.layout.custom_traineelist, null);
            final MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) viewList.findViewById(R.id.txtid);
            holder.txtid.setText(listData.get(position).getOfficer_id());
            holder.checkboxtrainee = (CheckBox) viewList.findViewById(R.id.checkboxtrainee);
            // Toggling writes the flag into the model, which getCheckeList reads. setChecked below
            // draws the stored flag because the view is new.
            holder.checkboxtrainee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listData.get(position).isChecketrainee()) {
                        listData.get(position).setChecketrainee(false);
                        Log.e("kkkk", "-->" + listData.get(position).isChecketrainee());
                    } else {
                        listData.get(position).setChecketrainee(true);
                        Log.e("kkkk", "-->" + listData.get(position).isChecketrainee());
                    }
                }
            });
            holder.checkboxtrainee.setChecked(listData.get(position).isChecketrainee());
            holder.txtName = (MyTextView) viewList.findViewById(R.id.txtname);
            holder.txtName.setText(listData.get(position).getFull_name());
            holder.txtcoursecode = (MyTextView) viewList.findViewById(R.id.txtcoursecode);
            holder.txtcoursecode.setText(listData.get(position).getCourse_code());
            holder.edtrollno = (MyEditText) viewList.findViewById(R.id.edtrollno);
            // Returns focus to the row typed in last, since notifyDataSetChanged replaced its
            // view.
            if (position == editposition) {
                holder.edtrollno.requestFocus();
            }
            // The text is set before the watcher is added below, so filling the box from the model
            // sends no update.
            holder.edtrollno.setText(listData.get(position).getRoll_no());
            holder.swipeLayout = (SwipeLayout) viewList.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) viewList.findViewById(R.id.edit_swipe_rel);

            holder.edtrollno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.edtrollno.setCursorVisible(true);
                }
            });

            // Every edit of the roll number is stored locally and sent to the server
            holder.edtrollno.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Each change marks this row for refocus, stores the trimmed text in the model
                    // and sends it at once, so every keystroke becomes one request. Because of the
                    // trim, trailing spaces typed into the box are not kept in the model.
                    holder.edtrollno.requestFocus();
                    editposition = position;
                    final String enteredStr = holder.edtrollno.getText().toString().trim();
                    listData.get(position).setRoll_no(enteredStr);
                    Log.e("devlog", "-111-->" + enteredStr);
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        UpdateRollno(rowItem, enteredStr, position);
                        Log.e("devlog", "--22->" + enteredStr);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                    holder.edtrollno.setCursorVisible(true);
                }
            });

            holder.delete_swipe_rel = (LinearLayout) viewList.findViewById(R.id.delete_swipe_rel);
            // Shows a confirmation dialog. Yes calls DeleteList with this row's register id and
            // position, and the row is removed only after the server confirms.
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(TraineeListActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            final int id) {
                                            DeleteList(rowItem.getRegister_id(), position);
                                            adapter.notifyDataSetChanged();
                                        }
                                    })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    android.support.v7.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            });
            return viewList;
        }

        /**
         * Groups one row's views while getView wires them up. It is not attached to the view, so
         * it is not reused between calls.
         */
        class MyViewHolder {
            private MyTextView txtName;
            private MyTextView txtcoursecode;
            private MyTextView txtid;
            Button yes, noyes;
            SwipeLayout swipeLayout;
            public LinearLayout edit_swipe_rel;
            public LinearLayout delete_swipe_rel;
            LinearLayout clickedlayout;
            private MyEditText edtrollno;
            CheckBox checkboxtrainee;


        }
    }

}
