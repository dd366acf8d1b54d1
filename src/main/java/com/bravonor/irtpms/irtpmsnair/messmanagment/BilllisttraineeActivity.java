/*
 * Shows trainee mess bills as a paged, filterable list with swipe actions to edit, delete or
 * record a receipt for each bill. Three spinners (year, course, due status), a date range and a
 * checkbox hold the filters. The year and due spinners are filled from one static-spinner
 * endpoint, and each year choice refills the course spinner through CourseList. The search button
 * calls GetTraineeList for page 1; that call stores the filters it used, so scrolling to the last
 * row fetches later pages with the same filters and appends them. dataArrayList is shared by the
 * activity and the CustomList adapter, so any change to it shows once notifyDataSetChanged runs.
 */
package com.bravonor.irtpms.irtpmsnair.messmanagment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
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
import android.widget.DatePicker;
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
import com.bravonor.irtpms.irtpmsnair.model.CourseTraineeModel;
import com.bravonor.irtpms.irtpmsnair.model.MessTraineeLIstModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields here are shared between the UI listeners and the Retrofit callbacks. On Android those
 * callbacks run on the main thread, so they read and write these fields without locking.
 */
public class BilllisttraineeActivity extends AppCompatActivity {

    private Button btn_bil;
    AdminAPI adminAPI;
    AppPref appPref;
    SignUpModel loginModel;
    CustomProgressDialoge progressDialoge;
    ListView list;
    LinearLayout nodatalayout, listlayout, header_list;
    CustomList adapter;
    /**
     * Backing list for the adapter. GetTraineeList clears it or appends to it, and DeleteList
     * removes from it by row position.
     */
    List<MessTraineeLIstModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * pagecount is the last page requested, starting at 1. totalpage comes from each reply that
     * has a true status and caps scroll paging; while it is 0, before any such reply, scrolling
     * requests nothing.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * When true, the next list reply replaces the rows. The scroll listener sets it to false so
     * that a later page is appended instead.
     */
    boolean clearstatus = true;
    /**
     * True while a list request is in flight. The scroll listener skips paging while it is set, so
     * one scroll cannot queue the same page twice.
     */
    boolean loading = false;
    LinearLayout createbill;
    CheckBox cti;
    Spinner spn_yes;
    MyEditText edtfromdate, edttodate;
    int mDay, mMonth, mYear;
    DatePickerDialog datePickerDialog;
    Date date1;
    /**
     * Range filters in the unpadded year-month-day form the picker builds. For example, month 3
     * and day 5 are written as single digits. They stay empty until a date is picked and are kept
     * across recreation.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";

    /**
     * dialog_detail is replaced on every detail view, and the close handler dismisses whichever
     * one is current.
     */
    Dialog dialog,dialog_detail,edit_dialog;
    Button btn_search,add_leave;
    int mDayyy, mMonthhh, mYearrr;

    public ArrayAdapter<String> arrayAdapter_yes;

    public ArrayAdapter<String> arrayAdapter_course;
    public ArrayAdapter<String> arrayAdapter_passyear;

    public Spinner spn_passyear;
    public int passyear_position = 0;
    /**
     * Starting values only. StaticSpinnerList replaces the list contents and passyear_name with
     * the server's years, and the year listener sets passyear_nameid.
     */
    public String[] str_passyear = {"2018","2017","2016","2015","2014","2013"};
    public String passyear_name = str_passyear[0] ;
    public String str_Passyear ="", passyear_nameid =str_passyear[0] ;

    /**
     * Parallel lists: passyear_list holds the names the spinner shows, and passyear_id holds the
     * id at the same index. Both are cleared and refilled together.
     */
    public ArrayList<String> passyear_list = new ArrayList<>();
    public ArrayList<String> passyear_id = new ArrayList<>();


    Spinner spn_course;

    public int course_position = 0;
    /**
     * Starting values only. course_nameid stays "" until a course other than the first entry is
     * chosen, and "" is what the search then sends.
     */
    public String[] str_course = {"Select","AFP 01/17","AFP 02/17"};
    public String course_name = str_course[0] ;
    public String str_coursename ="", course_nameid="" ;

    /**
     * Once CourseList fills them, index 0 of these parallel lists is the "Select" placeholder with
     * id "0", followed by the courses in reply order.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();

    public int yes_position = 0;
    /**
     * Once StaticSpinnerYESList fills the lists, index 0 is "Select" with id "00", followed by the
     * due statuses from the reply.
     */
    public String[] str_yes = {"Select","yes","no"};
    public String yes_name = str_yes[0] ;
    public String str_yesname ="", yes_nameid = str_yes[0] ;

    public ArrayList<String> yes_list = new ArrayList<>();
    public ArrayList<String> yes_id = new ArrayList<>();

    /**
     * Checkbox filter passed as the last search argument: "1" when the box is checked, "" when it
     * is not.
     */
    String check="";
    /**
     * Filters of the last list request. Paging reuses them, so a year, course, date, due status
     * or checkbox changed without tapping search does not change the filter of appended pages.
     */
    String listyear="", listcourseid="", listfromdate="", listtodate="", listdue="", listcheck="";
    /**
     * Set to true by a year choice and to false by a search.
     */
    boolean spinnerclick = true;

    /**
     * Raw reply items behind the spinner lists. Each fill method keeps them in step with its name
     * and id lists.
     */
    List<StaticSpinnerModel.DataObject.Trainee_bill_YearArray> yearArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.Trainee_bill_due_resultArray> yesArrays = new ArrayList<>();
    List<CourseTraineeModel.DataArray> courseArrays = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of set-up matters. Adapters are attached to the empty spinner lists and the
        // listeners are set before the spinner loads start, so the refills in those callbacks
        // reach spinners that already react to a selection.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billtrainee);

        setToolbar();

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // Not cancelable, so the user waits until each blocking request answers or fails.
        progressDialoge.setCancelable(false);

        // Reads the stored login JSON only to log the faculty id. Any exception is swallowed, so
        // the screen still opens without stored login data.
        try {
            Gson gson = new Gson();
            loginModel = gson.fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }

        btn_bil = (Button) findViewById(R.id.btn_bil);
        // Opens bill creation in new-bill mode ("edit" false). CLEAR_TOP reuses an instance
        // already in the task and closes any screens above it.
        btn_bil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(BilllisttraineeActivity.this,CreatebillActivity.class);
                it.putExtra("edit",false);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        list = (ListView) findViewById(R.id.list_messtrainee);
        edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
        edttodate = (MyEditText) findViewById(R.id.edttodate);
        header_list = (LinearLayout) findViewById(R.id.header_list);
        createbill = (LinearLayout) findViewById(R.id.createbill);

        cti = (CheckBox) findViewById(R.id.chk_item);
        cti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cti.isChecked()){
                    check = "";
                }
                else
                    check = "1";
            }
        });

        // Same target as the bill button, but without CLEAR_TOP, so a new instance starts on top.
        createbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(BilllisttraineeActivity.this, CreatebillActivity.class);
                i.putExtra("edit",false);
                startActivity(i);
            }
        });

        // The adapter holds the same list object as dataArrayList, so changes made to the field
        // reach the list view.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);


        spn_passyear = (Spinner)findViewById(R.id.spn_passyear);


        // Each spinner adapter wraps its name list directly. The fill methods change that list and
        // call notifyDataSetChanged rather than building a new adapter.
        arrayAdapter_passyear = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, passyear_list);
        arrayAdapter_passyear.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_passyear.setAdapter(arrayAdapter_passyear);

        spn_course = (Spinner)findViewById(R.id.spn_course);


        arrayAdapter_course = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_course.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_course.setAdapter(arrayAdapter_course);

        spn_yes = (Spinner)findViewById(R.id.spn_yesno);


        arrayAdapter_yes = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, yes_list);
        arrayAdapter_yes.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_yes.setAdapter(arrayAdapter_yes);


        btn_search = (Button) findViewById(R.id.btn_search);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Search starts again from page 1 with whatever filters the spinners, date
                // fields and checkbox last set.
                spinnerclick = false;
                pagecount = 1;
                clearstatus = true;

                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // Sends the displayed year name, while CourseList is given passyear_nameid.
                    // The due filter is yes_name: "" for the placeholder, otherwise the shown
                    // name. GetTraineeList records these values in the list* fields for paging.
                    GetTraineeList(pagecount, passyear_name,course_nameid,
                            fromdate_to_be_send, todate_to_be_send,yes_name,check);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fromdate();
            }
        });

        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The to-date range check reads fromdate_to_be_send, so a from date is needed
                // first. Picking a from date also fills the to field.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select From Date First");
                } else {
                    todate();
                }
            }
        });



        spn_passyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                spinnerclick = true;

                // The parallel lists share indexes, so the same i picks both name and id. The year
                // list has no placeholder, so position 0 is a real year and still loads courses.
                passyear_name=passyear_list.get(i);
                passyear_nameid=passyear_id.get(i);
                passyear_position=i;

                if (spn_passyear.getSelectedItemPosition() == 0) {
                    str_Passyear="0";

                    Log.e("backup",""+str_course);

                } else {

                    str_Passyear="1";
                }

                // Every year choice starts a course request for that id. CourseList drops any
                // reply whose year is no longer the chosen one.
                CourseList(passyear_nameid);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select" placeholder. Its id "0" is replaced by "" below, so
                // no course id is sent for it.
                course_name=course_list.get(i);
                course_nameid=course_id.get(i);
                course_position=i;

                if (spn_course.getSelectedItemPosition() == 0) {
                    str_coursename="0";
                    course_nameid="";
                    Log.e("backup",""+str_coursename);

                } else {

                    str_coursename="1";

                    course_nameid=course_id.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_yes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For the due status, the displayed name becomes the filter, and the placeholder
                // maps to "". yes_nameid is recorded, but the search sends yes_name.
                yes_name=yes_list.get(i);
                yes_nameid=yes_id.get(i);
                yes_position=i;

                if (spn_yes.getSelectedItemPosition() == 0) {
                    str_yesname="0";
                    yes_name="";
                    Log.e("backup",""+str_coursename);

                } else {

                    str_yesname="1";

                    yes_name=yes_list.get(i);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both spinner loads run only when a connection exists. Without one, the year spinner
        // stays empty and no course load starts, because CourseList is reached only from the year
        // listener.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            StaticSpinnerYESList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // Restores only the two date strings. The filter spinners are loaded from the server
        // again.
        if (savedInstanceState != null) {
            fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
            todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
        }

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

                //Code for pagination
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // The next page loads only once the last row is visible. Results are appended
                // because clearstatus is set to false first. The filters of the last list request
                // are reused, so appended pages belong to the same result set as page 1.
                if (lastVisiblePosition == totalListItems - 1) {
                    // Example: with totalpage 3 and pagecount 1, two scrolls to the end request
                    // pages 2 and 3. At 3 the test fails and paging stops.
                    if (pagecount < totalpage && !loading) {
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in create","-->"+pagecount);
                        GetTraineeList(pagecount, listyear,listcourseid,
                                listfromdate, listtodate,listdue,listcheck);

                    }

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity keeps sending the range that was picked.
        outState.putString("fromdate_to_be_send", fromdate_to_be_send);
        outState.putString("todate_to_be_send", todate_to_be_send);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback=(ImageView)findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the shared edit flag after leaving. The receipt row action sets it to
                // "2".
                onBackPressed();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Mess Bill Management (Trainee)");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Builds a delete handler for one row that keeps the row item and its position from when
     * getView ran. Yes in the dialog sends the delete; No only closes it.
     */
    private View.OnClickListener onDeleteListener(final MessTraineeLIstModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BilllisttraineeActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The row leaves the list only when the DeleteList reply reports
                                // success.
                                DeleteList(rowItem.getId(), position);
                                adapter.notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();

            }

        };
    }

    /**
     * Opens the bill screen to edit this bill, passing its id as "b_id" with "isedit" true.
     * CLEAR_TOP closes any screens above an existing instance.
     */
    private View.OnClickListener onEditListener(final MessTraineeLIstModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BilllisttraineeActivity.this, CreatebillActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("b_id",rowItem.getId());
                intent.putExtra("isedit",true);
                startActivity(intent);

            }
        };

    }

    /**
     * Deletes one bill by id and, on success, removes the row at position. That position was fixed
     * when the row was bound, so it must still point at the same bill when the reply arrives.
     */
    public void DeleteList(String id,final int position) {

        try {


            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.GET_DELETE_MESSBILLTRAINEE( id);
            Log.e("params", "" + id);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {


                    // A null body, as Retrofit gives for an error status, shows the empty-data
                    // toast. A false status shows the server message and keeps the row.
                    AppModel appModel = response.body();
                    progressDialoge.dismiss();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        if (appModel.isStatus()) {



                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                            dataArrayList.remove(position);

                            // If the list is empty after the removal, the no-data layout replaces
                            // the list layout.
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

                    } else
                        Internet.Dataisempty(getApplicationContext());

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
     * Requests one page of bills for the given filters. It stores the filters in the list* fields
     * first so that later pages reuse them. loading blocks scroll paging until the reply or
     * failure arrives. Whether rows are replaced or appended depends on clearstatus at reply time,
     * not on page.
     */
    public void GetTraineeList(final int page, String year, String course_id, String from_date, String end_date,String due,String cti) {

        Log.e("1st page", "" + page);
        listyear = year;
        listcourseid = course_id;
        listfromdate = from_date;
        listtodate = end_date;
        listdue = due;
        listcheck = cti;

        // Only the first page shows the blocking progress dialog, so the list stays usable while
        // later pages load.
        if (page <= 1) {
            progressDialoge.show();
        }
        loading = true;

        String strpage = String.valueOf(page);

        Call<MessTraineeLIstModel> responseCall = adminAPI.GET_MESSTRAINEE_LIST(year,course_id,from_date,end_date,due,cti,strpage);

        Log.e("year->", "" + year);



        responseCall.enqueue(new Callback<MessTraineeLIstModel>() {
            @Override
            public void onResponse(Call<MessTraineeLIstModel> call, Response<MessTraineeLIstModel> response) {
                loading = false;


                // Clearing happens before the body is checked. With clearstatus true, even a reply
                // that carries no rows empties the backing list.
                if (clearstatus) {
                    dataArrayList.clear();
                }

                MessTraineeLIstModel detailListData = response.body();
                progressDialoge.dismiss();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {

                    if (detailListData.isStatus()) {

                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);

                        // The column header shows only when this page has rows. An empty page with
                        // a true status leaves the list layout visible but blank.
                        if (detailListData.getData().size() == 0)
                            header_list.setVisibility(View.GONE);
                        else
                            header_list.setVisibility(View.VISIBLE);

                        dataArrayList.addAll(detailListData.getData());
                        // Taken from the latest reply, so it limits how far scroll paging can go.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                        header_list.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);


                } else {
                    // Rolls pagecount back so the next scroll asks for the same page again. For
                    // example, a failed page 3 leaves pagecount at 2, and reaching the end again
                    // requests page 3.
                    if (page > 1) pagecount = page - 1;
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MessTraineeLIstModel> call, Throwable t) {
                loading = false;
                // Same rollback on a network failure. Page 1 needs none because pagecount is
                // already 1.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads the year choices from the static spinner endpoint. This list gets no placeholder, and
     * passyear_name is set to the first year so a search made before any choice still sends a
     * year.
     */
    public void StaticSpinnerList() {

        //Progress bar show
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();

        responseCall.enqueue(new Callback<StaticSpinnerModel>() {

            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {

                progressDialoge.show();

                // The lists are cleared before the body is checked, so a null reply or a false
                // status leaves the year spinner empty.
                yearArrays.clear();

                passyear_list.clear();
                passyear_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {

                        yearArrays.addAll(spinnerData.getData().getTrainee_bill_year());

                        passyear_name=yearArrays.get(0).getName();

                        for (int i = 0; i < yearArrays.size(); i++) {
                            passyear_list.add(yearArrays.get(i).getName());
                            passyear_id.add(yearArrays.get(i).getId());

                        }
                    }

                    // Notifies even when the status is false, so the spinner shows the cleared
                    // list.
                    arrayAdapter_passyear.notifyDataSetChanged();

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
     * Fills the course spinner for one year id. year is final so the callback can compare it with
     * the current choice.
     */
    public void CourseList(final String year) {

        //Progress bar show
        progressDialoge.show();
        Call<CourseTraineeModel> responseCall = adminAPI.GET_COURSE_TRAINEE(year);

        responseCall.enqueue(new Callback<CourseTraineeModel>() {

            @Override
            public void onResponse(Call<CourseTraineeModel> call, Response<CourseTraineeModel> response) {

                // A late answer for a year no longer chosen is dropped, so it cannot empty the
                // list of the chosen year.
                if (!year.equals(passyear_nameid)) {
                    return;
                }
                progressDialoge.show();

                // Cleared only after the stale check. A null body therefore empties the spinner
                // for the chosen year and shows the empty-data toast.
                courseArrays.clear();

                course_list.clear();
                course_id.clear();

                CourseTraineeModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {

                        courseArrays.addAll(spinnerData.getData());

                        course_list.add("Select");
                        course_id.add("0");

                        for (int i = 0; i < courseArrays.size(); i++) {
                            course_list.add(courseArrays.get(i).getName());
                            course_id.add(courseArrays.get(i).getId());

                        }
                    }

                    arrayAdapter_course.notifyDataSetChanged();
                    // The spinner keeps its position over the refill and reports no selection,
                    // so the id sent is read again for that position ("" for the placeholder).
                    int position = spn_course.getSelectedItemPosition();
                    // Worked case: after a refill with "Select" plus one course (size 2), position
                    // 2 gives "", and position 1 gives that course's id.
                    course_nameid = position > 0 && position < course_id.size() ? course_id.get(position) : "";

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<CourseTraineeModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });


    }

    /**
     * Loads the due-status choices as a separate request to the same endpoint as
     * StaticSpinnerList. Each call fills only its own lists, so the two replies can arrive in
     * either order.
     */
    public void StaticSpinnerYESList() {

        //Progress bar show
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();

        responseCall.enqueue(new Callback<StaticSpinnerModel>() {

            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {

                progressDialoge.show();

                // The lists are cleared before the body check, so a null reply or a false status
                // leaves the due spinner without even its placeholder.
                yesArrays.clear();

                yes_list.clear();
                yes_id.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {

                        yesArrays.addAll(spinnerData.getData().getTrainee_bill_due_result());

                        yes_list.add("Select");
                        yes_id.add("00");

                        for (int i = 0; i < yesArrays.size(); i++) {
                            yes_list.add(yesArrays.get(i).getName());
                            yes_id.add(yesArrays.get(i).getId());

                        }
                    }

                    arrayAdapter_yes.notifyDataSetChanged();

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
     * Converts dp to pixels using the screen's logical density. For example, 10 dp at a density
     * of 2 gives 20 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }


    /**
     * Opens a picker for the from date. It starts on the date in the from field (dd-MM-yyyy), or
     * on today if the field is empty. The picked date becomes both the from and the to date, and
     * both fields show it, so a range starts as a single day.
     */
    private void fromdate() {

        if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {

            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");

                date1 = sdf12.parse(edtfromdate.getText().toString().trim());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The parsed date is split with three formatters and rebuilt in a Calendar to give the
            // picker its zero-based month. For text with month 03, MM gives 3 and the Calendar
            // gets 2.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));

            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));

            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            final Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);


            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

        }

        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        final Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);

        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear,
                                          int dayOfMonth) {



                        // monthOfYear is zero-based, hence the +1. Nothing is zero-padded, so
                        // monthOfYear 2 and day 5 become month 3 and day 5 written as single
                        // digits.
                        fromdate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                        // SimpleDateFormat accepts single-digit month and day values, so
                        // "yyyy-MM-dd" parses the unpadded string built above.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cc = Calendar.getInstance();
                        Date fromDate1;
                        Calendar cc1 = Calendar.getInstance();
                        Date toDate1;

                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);

                        // Both strings hold the same day at this point. date1 is parsed back from
                        // them and shown in dd-MM-yyyy, and the to field is set from the same
                        // date1.
                        if (!todate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                toDate1 = sdf.parse(todate_to_be_send);

                                Log.e("todate",""+fromDate1);
                                Log.e("todate",""+toDate1);
                                Log.e("todate",""+todate_to_be_send);
                                Log.e("todate",""+fromdate_to_be_send);
                                if (fromDate1.after(toDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Fromdate must be before Todate");
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");

                                        date1 = sdf1.parse(edtfromdate.getText().toString().trim());

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");
                                    fromdate_to_be_send = sdff.format(date1);
                                    Log.e("todate11111","22222");


                                } else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

                                        date1 = sdf1.parse(fromdate_to_be_send);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat sdff = new SimpleDateFormat("dd-MM-yyyy");
                                    // The field shows dd-MM-yyyy, while the string that is sent
                                    // keeps the unpadded year-month-day form.
                                    edtfromdate.setText("" + sdff.format(date1));
                                    Log.e("todate11111","33333");
                                }

                                SimpleDateFormat sdff1 = new SimpleDateFormat("dd-MM-yyyy");
                                edttodate.setText("" + sdff1.format(date1));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

                                date1 = sdf1.parse(fromdate_to_be_send);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            SimpleDateFormat sdff = new SimpleDateFormat("dd-MM-yyyy");
                            edtfromdate.setText("" + sdff.format(date1));
                            edttodate.setText("" + sdff.format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }


    /**
     * Opens a picker for the to date, starting on the date in the to field or on today. A to date
     * before the from date is refused: a toast shows and todate_to_be_send is rebuilt,
     * zero-padded, from the unchanged to field. For example, a from date on day 10 and a picked
     * day 8 of the same month keep the earlier to date.
     */
    private void todate() {

        if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {

            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");

                date1 = sdf12.parse(edttodate.getText().toString().trim());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));

            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));

            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            final Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);


            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

        }

        final Calendar cc = Calendar.getInstance();
        mYearrr = cc.get(Calendar.YEAR);
        mMonthhh = cc.get(Calendar.MONTH);
        mDayyy = cc.get(Calendar.DAY_OF_MONTH);

        final Calendar c1 = Calendar.getInstance();
        c1.set(mYearrr, mMonthhh, mDayyy);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear,
                                          int dayOfMonth) {

                        todate_to_be_send = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cc = Calendar.getInstance();
                        Date fromDate1;
                        Calendar cc1 = Calendar.getInstance();
                        Date toDate1;

                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+fromdate_to_be_send);

                        if (!fromdate_to_be_send.equalsIgnoreCase("")) {
                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                                toDate1 = sdf.parse(todate_to_be_send);

                                Log.e("todate",""+fromDate1);
                                Log.e("todate",""+toDate1);
                                Log.e("todate",""+todate_to_be_send);
                                Log.e("todate",""+fromdate_to_be_send);
                                // before() is strict, so a to date equal to the from date is
                                // accepted.
                                if (toDate1.before(fromDate1)) {
                                    Internet.CustomToast(getApplicationContext(), "Todate must be after Fromdate");
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");

                                        date1 = sdf1.parse(edttodate.getText().toString().trim());

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");
                                    todate_to_be_send = sdff.format(date1);
                                    Log.e("todate11111","22222");


                                } else {

                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

                                        date1 = sdf1.parse(todate_to_be_send);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat sdff = new SimpleDateFormat("dd-MM-yyyy");
                                    // Only an accepted date changes the to field. A refused one
                                    // leaves the field showing the previous date.
                                    edttodate.setText("" + sdff.format(date1));
                                    Log.e("todate11111","33333");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no from date to compare, the picked date is accepted and shown
                            // as it is.
                            Log.e("todate11111","4444");
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

                                date1 = sdf1.parse(todate_to_be_send);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            SimpleDateFormat sdff = new SimpleDateFormat("dd-MM-yyyy");
                            edttodate.setText("" + sdff.format(date1));
                        }
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Shows one bill in a dialog without a title that back and outside taps cannot close; only its
     * close icon dismisses it. Blank values keep the layout's default text. Status reads Pending
     * when the pending value has text other than "null" in any case, and Received under the same
     * test on the received value. Received is checked second, so it wins when both have text.
     */
    public void DetailDialoge(MessTraineeLIstModel.DataArray rowItem) {

        dialog_detail= new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_traineelistbilldetail);
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyTextView billno = (MyTextView) dialog_detail.findViewById(R.id.bill_no);
        MyTextView date = (MyTextView) dialog_detail.findViewById(R.id.bill_date);
        MyTextView name = (MyTextView) dialog_detail.findViewById(R.id.name);
        MyTextView bill = (MyTextView) dialog_detail.findViewById(R.id.bill);
        MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

        if (!rowItem.getBill_no().equalsIgnoreCase(""))
            billno.setText(rowItem.getBill_no());

        if (!rowItem.getBill_date().trim().equalsIgnoreCase(""))
            date.setText(rowItem.getBill_date());

        if (!rowItem.getName().trim().equalsIgnoreCase(""))
            name.setText(rowItem.getName());



        if (!rowItem.getBill().trim().equalsIgnoreCase(""))
            bill.setText(rowItem.getBill());

        if (!rowItem.getBill().trim().equalsIgnoreCase(""))
            bill.setText(rowItem.getBill());

        if (rowItem.getPending()!=null &&
                !rowItem.getPending().equals(null)&&
                !rowItem.getPending().trim().equalsIgnoreCase("")&&
                !rowItem.getPending().equalsIgnoreCase("null")&&
                !rowItem.getPending().equalsIgnoreCase(test)) {

            status.setText("Pending");
            status.setTextColor(getResources().getColor(R.color.rade));
        }

        if (rowItem.getReceived()!=null &&
                !rowItem.getReceived().equals(null) &&
                !rowItem.getReceived().trim().equalsIgnoreCase("")&&
                !rowItem.getReceived().equalsIgnoreCase("null")&&
                !rowItem.getReceived().equalsIgnoreCase(test)) {

            status.setText("Received");
            status.setTextColor(getResources().getColor(R.color.black));

        }

        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }

    /**
     * Adapter over the activity's bill list. getView inflates a new row on every call and does not
     * reuse rowView. Each row binds the name, bill number, bill and date, and wires its swipe
     * actions.
     */
    public class CustomList extends BaseAdapter {

        private Context context;
        private List<MessTraineeLIstModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<MessTraineeLIstModel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            // rowItem is final so the click handlers keep the item they were built for.
            final MessTraineeLIstModel.DataArray rowItem = (MessTraineeLIstModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.custom_billlist, null);

            final MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txt_name = (MyTextView) view.findViewById(R.id.txt_name);
            holder.txt_name.setText(listData.get(position).getName());

            holder.txt_billno = (MyTextView) view.findViewById(R.id.txt_billno);
            holder.txt_billno.setText(listData.get(position).getBill_no());

            holder.txt_bill = (MyTextView) view.findViewById(R.id.txt_bill);
            holder.txt_bill.setText(listData.get(position).getBill());

            holder.txt_billdate = (MyTextView) view.findViewById(R.id.txt_billdate);
            holder.txt_billdate.setText(listData.get(position).getBill_date());

            holder.clickedlayout = (LinearLayout) view.findViewById(R.id.clickedlayout);

            holder.delete_layout = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);
            holder.cancel_layout = (LinearLayout) view.findViewById(R.id.cancel_swipe_rel);

            holder.bottom_wrapper = (LinearLayout) view.findViewById(R.id.bottom_wrapper);

            holder.cancel_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sets the shared edit flag to "2" before the receipt screen opens. The
                    // toolbar back button and a saved receipt reset it to "".
                    appPref.setIsEdit("2");
                    Intent intent = new Intent(BilllisttraineeActivity.this, TraineeRecepitActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Passes getB_id as the bill id, while edit and delete use getId.
                    intent.putExtra("bill_id", rowItem.getB_id());
                    intent.putExtra("user_id", rowItem.getUser_id());
                    startActivity(intent);
                }
            });

            // The delete handler also keeps position, which DeleteList uses to remove the row.
            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem, position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem, position));

            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);

            // A tap on the row body opens the detail dialog for this item.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Size", "--->>" + listData.size());

                    DetailDialoge(rowItem);

                }
            });

            return view;
        }

        /**
         * Plain container for the row's views. A new one is made in each getView call and is not
         * attached to the row.
         */
        class MyViewHolder {

            private MyTextView txt_name, txt_billno, txt_bill, txt_status, txt_billdate;
            LinearLayout clickedlayout;
            SwipeLayout swipeLayout;
            private LinearLayout delete_layout, edit_layout, reject_layout, cancel_layout, bottom_wrapper;
        }
    }

    /**
     * Compared, ignoring case, with the pending and received values in DetailDialoge, so the text
     * "null" counts as having no status.
     */
    String test = "null";


}
