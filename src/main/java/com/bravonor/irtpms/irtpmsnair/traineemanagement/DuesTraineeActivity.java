/*
 * Shows the dues of trainees in a chosen course, and lets staff switch each trainee's library due
 * on or off. On create it loads the course codes into a spinner whose index 0 is a "Select Code"
 * placeholder. Show fetches page 1 of dues for the selected course, and scrolling to the last row
 * adds later pages until the server's page count is reached. Each row shows four due flags as
 * checkboxes, and tapping the library box sends the new value to the server, then updates that
 * row's library flag and overall status locally. Print asks the server for a report and opens it
 * with a view intent; every call shares one progress dialog and the paging fields.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.DuesModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DuesTraineeActivity extends AppCompatActivity {
    ListView list;
    AdminAPI adminAPI;
    CustomList adapter;
    private Spinner spn_coursecode;
    CustomProgressDialoge progressDialoge;
    private AppPref appPref;
    /**
     * Name and server id at the spinner's current index; course_nameid is "0" while the
     * placeholder is selected and "" until the spinner first reports a selection.
     */
    public String course_nameid = "", course_name = "";
    // Course id of the last first-page request. Later pages reuse it, so a course picked without
    // tapping Show does not change the filter of appended pages.
    private String listcourseid = "";
    /**
     * Parallel lists: index i of course_list is a spinner label and index i of course_id is its
     * server id, with the placeholder pair at index 0.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
    boolean spinnerclick = true;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    /**
     * Set to "0" for the placeholder and "1" for a real course, and null before any selection;
     * Show and Print do nothing but toast unless it is non-null and not "0".
     */
    private String str_Coursecode;
    private String messageID;
    LinearLayout listlayout, nodatalayout;
    private Button btn_show, btn_print;
    private Dialog dialog_detail;
    private CustomList.MyViewHolder holder = null;
    /**
     * Page count from the last successful dues response; scrolling asks for more only while
     * pagecount is below it.
     */
    int totalpage = 0;
    /**
     * True makes the next dues response replace the list (Show, Print); false makes it append
     * (scroll paging).
     */
    boolean clearstatus = true;
    /**
     * Highest page requested so far, counting from 1.
     */
    int pagecount = 1;
    /**
     * Blocks a second page request while one is still in flight; both callbacks of ComplaintList
     * clear it.
     */
    boolean loading = false;
    public int coursecode_position = 0;
    /**
     * The adapter holds this same list object, so changing it and calling notifyDataSetChanged
     * redraws the rows.
     */
    List<DuesModel.DataArray> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duestrainee);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchid binds list and creates arrayAdapter_coursecode, so it must run before
        // list.setAdapter below and before CourseList's response notifies that adapter.
        fetchid();
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            CourseList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // The adapter wraps dataArrayList itself, so ComplaintList and CheckList only have to
        // change that list and notify.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        // Load the next page once the last row becomes visible
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Runs on each change of scroll state while the last row is on screen. With 20
                // rows loaded, last visible position 19 equals 20 - 1, so page 2 is requested if
                // totalpage is at least 2.
                int threshold = 1;
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                if ((lastVisiblePosition == totalListItems - threshold)) {
                    // The loading check stops a second scroll event from requesting the next page
                    // before the first returns; clearstatus false makes its response append.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        ComplaintList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });

    }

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
        txttitle.setText("Dues Clear");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /*coursecode LIST*/
    public void CourseList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                // All three lists are cleared first, so calling this again refills them instead of
                // adding duplicates.
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        // The placeholder is added before the courses so that spinner position i
                        // lines up with course_id index i.
                        course_list.add("Select Code");
                        course_id.add("0");
                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                        }
                    }
                    // The adapter is notified even when status is false, and then the spinner has
                    // no items at all.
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

    private void fetchid() {
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        btn_show = (Button) findViewById(R.id.btn_show);
        btn_print = (Button) findViewById(R.id.btn_print);
        // The adapter holds course_list itself, so CourseList only has to refill it and notify.
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Print resets the paging state the same way Show does, though Duesprint requests
                // no page.
                pagecount = 1;
                clearstatus = true;
                // Null means the spinner never reported a selection, and "0" means the placeholder
                // is chosen.
                if (str_Coursecode == null || str_Coursecode.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Code ");
                    spn_coursecode.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {

                        Duesprint();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show always starts from page 1 and sets clearstatus, so its response replaces
                // whatever rows were loaded.
                pagecount = 1;
                clearstatus = true;
                if (str_Coursecode == null || str_Coursecode.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Code ");
                    spn_coursecode.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        ComplaintList(pagecount);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so str_Coursecode only records whether a real
                // course is chosen, while course_nameid carries that course's id to the requests.
                spinnerclick = true;
                course_name = course_list.get(i);
                course_nameid = course_id.get(i);
                coursecode_position = i;
                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                } else {
                    str_Coursecode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // list is bound here, which is why onCreate calls fetchid before it calls list.setAdapter.
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
    }


    private void Duesprint() {

        progressDialoge.show();
        // Sends the course currently selected in the spinner, with an empty page string, unlike
        // the later pages of ComplaintList, which reuse listcourseid.
        Call<DuesModel> responseCall = adminAPI.API_get_all_dues_tm(course_nameid, "");
        responseCall.enqueue(new Callback<DuesModel>() {
            @Override
            public void onResponse(Call<DuesModel> call, Response<DuesModel> response) {
                progressDialoge.show();
                DuesModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        // The print value in the response is a path joined to a fixed portal base
                        // address, and the resulting URI goes to whatever app handles ACTION_VIEW
                        // for it.
                        String path = "https://portal.example/home/masteradmin/" + detailListData.getPrint();
                        Log.e("responseesi", "-->" + path);
                        Uri uri = Uri.parse(path);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<DuesModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Fetches one page of dues for the course of the last first-page request (page 1 takes
     * course_nameid). It either replaces or extends dataArrayList depending on clearstatus.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        // Only a first-page request shows the blocking dialog and saves the course id; later pages
        // load without the dialog.
        if (page <= 1) {
            progressDialoge.show();
            listcourseid = course_nameid;
        }
        String strpage = String.valueOf(page);
        Call<DuesModel> responseCall = adminAPI.API_get_all_dues_tm(listcourseid, strpage);
        responseCall.enqueue(new Callback<DuesModel>() {
            @Override
            public void onResponse(Call<DuesModel> call, Response<DuesModel> response) {
                loading = false;
                // clearstatus is read when the response arrives, not when the request was sent.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                DuesModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is refreshed on every successful page, so the scroll check
                        // follows the server's latest count.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        // A false status swaps the list area for the empty-state panel.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);


                } else {
                    // Moves pagecount back so that the next scroll asks for the same page again: a
                    // failed page 3 leaves pagecount at 2.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<DuesModel> call, Throwable t) {
                // Clearing loading here lets paging resume after a network failure, and the line
                // below rolls pagecount back just as an empty body does.
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Draws one row per dues entry and turns the library checkbox into a server update through
     * CheckList.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<DuesModel.DataArray> listData = new ArrayList<>();
        private Date date;

        /**
         * Keeps the caller's list instead of copying it, so the initializer on listData is
         * replaced here.
         */
        public CustomList(Context context, List<DuesModel.DataArray> listData_) {
            this.context = context;
            this.listData = listData_;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position.
            return i;
        }

        @Override
        public View getView(final int i, View rowView, ViewGroup viewGroup) {
            final DuesModel.DataArray rowItem = (DuesModel.DataArray) getItem(i);
            // A fresh row is inflated on each call and rowView is not reused, so all views and
            // listeners below are rebuilt every time a row is bound.
            rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_duestrainee, null);
            // holder is the activity-level field and is overwritten on each bind; it is only used
            // during this call's setup.
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Numbers start at 1, and single digits get a leading space to line up with two-digit
            // ones: index 4 shows " 5." and index 11 shows "12.".
            int pos = i + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }
            holder.txtName = (MyTextView) rowView.findViewById(R.id.txtName);
            holder.txtName.setText(listData.get(i).getName());

            holder.txtall = (MyTextView) rowView.findViewById(R.id.txtall);
            holder.txtall1 = (MyTextView) rowView.findViewById(R.id.txtall1);
            Log.e("ppp","---->"+listData.get(i).getAll_due());
            // Cleared and other statuses use two separate views, and only the one that matches the
            // text is shown.
            if (listData.get(i).getAll_due().equalsIgnoreCase("Cleared")){
                holder.txtall1.setVisibility(View.VISIBLE);
                holder.txtall.setVisibility(View.GONE);
                holder.txtall1.setText(listData.get(i).getAll_due());
            }else{
                holder.txtall.setVisibility(View.VISIBLE);
                holder.txtall1.setVisibility(View.GONE);
                holder.txtall.setText(listData.get(i).getAll_due());
            }


            holder.checkboxsport = (CheckBox) rowView.findViewById(R.id.checkboxsport);
            holder.checkboxhostel = (CheckBox) rowView.findViewById(R.id.checkboxhostel);
            holder.checkboxmess = (CheckBox) rowView.findViewById(R.id.checkboxmess);
            holder.chkitem = (CheckBox) rowView.findViewById(R.id.checkboxlib);

            // Mess, hostel and sports are checked when their value is "0", but library is checked
            // when its value is "1"; setAll_Due_Check uses the same mapping, so all four boxes
            // checked means "Cleared".
            if ((listData.get(i).getMess().equalsIgnoreCase("0"))) {
                holder.checkboxmess.setChecked(true);
                Log.e("kkk", "kkk1->" + listData.get(i).getMess());
            } else {
                Log.e("kkk", "kkk2->" + listData.get(i).getMess());
                holder.checkboxmess.setChecked(false);
            }
            if ((listData.get(i).getHostel_dues().equalsIgnoreCase("0"))) {
                holder.checkboxhostel.setChecked(true);
                Log.e("kkk", "kkk1->" + listData.get(i).getMess());
            } else {
                Log.e("kkk", "kkk2->" + listData.get(i).getMess());
                holder.checkboxhostel.setChecked(false);
            }
            Log.e("kkk", "kkk1->" + listData.get(i).getMess());

            if ((listData.get(i).getSports_dues().equalsIgnoreCase("0"))) {
                holder.checkboxsport.setChecked(true);
            } else {
                holder.checkboxsport.setChecked(false);
            }
            Log.e("pppp", "--->" + listData.get(i).getLib_dues());
            if ((listData.get(i).getLib_dues().equalsIgnoreCase("1"))) {
                Log.e("true", "--->true");
                holder.chkitem.setChecked(true);
            } else {
                Log.e("false", "--->false");
                holder.chkitem.setChecked(false);
            }
            // checkeddues is set again from lib_dues on every bind, so the click handler toggles
            // from the value last stored in the row.
            listData.get(i).setCheckeddues(listData.get(i).getLib_dues().equalsIgnoreCase("1"));
            holder.chkitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the opposite of the current state, "0" for a checked box and "1" for
                    // an unchecked one. The flag flips at once, before the server replies;
                    // CheckList's response then writes the value into lib_dues and redraws.
                    if (listData.get(i).isCheckeddues() == true) {
                        CheckList(rowItem, i, "0");
                        listData.get(i).setCheckeddues(false);
                        Log.e("kkkk", "-->" + listData.get(i).isCheckeddues());
                    } else {
                        CheckList(rowItem, i, "1");
                        listData.get(i).setCheckeddues(true);
                        Log.e("kkkk", "-->" + listData.get(i).isCheckeddues());
                    }

                }
            });
            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            // Tapping the row body opens the detail dialog for this entry.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailDialoge(rowItem);

                }
            });

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            // Swiping is turned off, so the row cannot be swiped open.
            holder.swipeLayout.setSwipeEnabled(false);

            return rowView;
        }

        class MyViewHolder {
            private MyTextView txtName, txtid, txtemail, txtall, txtall1;
            LinearLayout clickedlayout;
            Button yes, noyes;
            LinearLayout delete_swipe_rel, edit_swipe_rel;
            SwipeLayout swipeLayout;
            CheckBox chkitem, checkboxsport, checkboxhostel, checkboxmess;
        }


    }

    /**
     * Shows the name, rail code and overall dues of one entry in a modal dialog. Back and outside
     * taps are disabled, so the close icon dismisses it.
     */
    public void DetailDialoge(final DuesModel.DataArray rowItem) {
        // dialog_detail is replaced on each call, and the close listener reads this field at the
        // time of the tap.
        dialog_detail = new Dialog(DuesTraineeActivity.this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogsdues);
        dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MyTextView txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
        MyTextView txtrailway = (MyTextView) dialog_detail.findViewById(R.id.txtrailway);
        MyTextView txtall = (MyTextView) dialog_detail.findViewById(R.id.txtall);
        txtname.setText(rowItem.getName());
        txtrailway.setText(rowItem.getRail_code());
        txtall.setText(rowItem.getAll_due());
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
     * Sends a library-dues value for one entry. Once a response body arrives, it copies that value
     * into the row at index i and recomputes the row's overall status.
     */
    public void CheckList(final DuesModel.DataArray rowItem, final int i, final String value) {
        try {
            progressDialoge.show();
            Log.e("value", "value->" + value);
            Call<AppModel> responseCall = adminAPI.API_add_lib_dues_tm(rowItem.getId(), value);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Log.e("CCCC", "CHECK NAME->" + rowItem.getId());

                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                        // i is the adapter position, and it indexes dataArrayList directly because
                        // the adapter shares that list.
                        dataArrayList.get(i).setLib_dues(value);
                        // The overall status is worked out locally from the four flags instead of
                        // fetching the page again.
                        dataArrayList.get(i).setAll_due(setAll_Due_Check(dataArrayList.get(i)));
                        adapter.notifyDataSetChanged();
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
     * Returns "Cleared" only when library is "1" and sports, hostel and mess are all "0", ignoring
     * case, which matches a row with all four boxes ticked. For example, library "1", sports "0",
     * hostel "0" and mess "1" gives "Not Clear".
     */
    public String setAll_Due_Check(DuesModel.DataArray model) {
        String all_due="Not Clear";
        if (model.getLib_dues().equalsIgnoreCase("1") && model.getSports_dues().equalsIgnoreCase("0") && model.getHostel_dues().equalsIgnoreCase("0") &&
                model.getMess().equalsIgnoreCase("0")) {
            all_due="Cleared";
        }
        return all_due;
    }
}
