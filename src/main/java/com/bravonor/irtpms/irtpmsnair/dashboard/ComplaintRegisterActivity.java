/*
 * Shows the logged-in user's complaints as a paged list fetched through Retrofit, and lets the
 * user change a complaint's status from a detail dialog. onCreate restores the login record from
 * preferences, binds an adapter to the shared dataArrayList and requests the first page. A scroll
 * listener asks for later pages, and the fields pagecount, totalpage, loading and clearstatus
 * decide whether a response replaces the list or is appended to it. Tapping a row or its swipe
 * edit area opens DetailDialoge, whose spinner stores a status code in str_Gender. Saving calls
 * GetChangeStatus, which on success updates that row in dataArrayList in place and refreshes the
 * adapter.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.bravonor.irtpms.irtpmsnair.model.ComplaintListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintRegisterActivity extends AppCompatActivity {
    /**
     * Status spinner of the currently open detail dialog; DetailDialoge reassigns it each time a
     * dialog is built.
     */
    public Spinner spn_gender;
    public ArrayAdapter<String> arrayAdapter_gender;
    public int gender_position = 0;
    /**
     * The index of each label is the status code the spinner listener writes to str_Gender: 0 is
     * the placeholder, 1 is in process and 2 is completed.
     */
    public String[] str_gender = {"Select Status", "In Process", "Completed"};
    public String gender_name = str_gender[0];
    public String gender_id = str_gender[0];
    /**
     * Last status code chosen in the spinner ("0", "1" or "2"), written by the selection listener
     * and read by the save button; it is empty until the first selection callback runs.
     */
    public String str_Gender = "";
    Date date1;
    CustomProgressDialoge progressDialoge;
    List<ComplaintListModel.DataArray> dataArrayList = new ArrayList<>();
    AppPref appPref;
    AdminAPI adminAPI;
    ListView list;
    Dialog edit_dialog;
    Dialog dialog_detail;
    /**
     * Number of the last page requested; it starts at 1 and is raised before each scroll-triggered
     * request.
     */
    int pagecount = 1;
    /**
     * Page count from the last successful response; while it is 0 before that response, the scroll
     * check pagecount < totalpage cannot start a load.
     */
    int totalpage = 0;
    /**
     * When true, the next response replaces the list instead of appending to it; only the scroll
     * listener assigns it, setting it false, so only the first load clears.
     */
    boolean clearstatus = true;
    /**
     * True while a page request is in flight, so scroll events do not start another one.
     */
    boolean loading = false;
    Dialog dialog;
    LinearLayout nodatalayout;
    LinearLayout listlayout;
    /**
     * Login record parsed from preferences in onCreate; its faculty info id is sent with every
     * request made here.
     */
    SignUpModel loginModel;
    CustomList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_register);
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());

        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // Any exception while parsing or logging the stored login JSON is swallowed, which leaves
        // loginModel null if parsing itself failed.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }

        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        list = (ListView) findViewById(R.id.list);
        // The adapter keeps a reference to the same dataArrayList instance, so clearing or adding
        // to the field and then calling notifyDataSetChanged redraws the list.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        // Load the next page once the last row is visible
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs on each scroll state change (touch scroll, fling, idle), not on every
                // scrolled frame.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // Example: with 20 rows, the last visible position 19 equals 20 - 1, and if
                // pagecount 1 < totalpage 3 then page 2 is requested; the loading flag blocks a
                // second request while page 2 is pending.
                if (!loading && lastVisiblePosition == totalListItems - 1 && pagecount < totalpage) {
                    pagecount++;
                    // Later pages must be appended to the rows already loaded, not replace them.
                    clearstatus = false;
                    Log.e("pageincreate", "-->" + pagecount);
                    ComplaintList(pagecount);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The first page is requested only when a connection is reported; otherwise a notice is
        // shown and the list stays empty.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * Builds a click listener that captures the row item and its position, so the swipe edit area
     * opens the same detail dialog as tapping the row.
     */
    private View.OnClickListener onEditListener(final ComplaintListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailDialoge(rowItem, position);
            }
        };
    }

    /**
     * Fetches one page of complaints for the logged-in user and merges it into dataArrayList
     * according to clearstatus. The blocking progress dialog appears only for page 1 or lower, so
     * later pages load without interrupting scrolling.
     */
    public void ComplaintList(int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        Log.e("123", "->" + loginModel.getData().getFaculity_info_id());
        String strpage = String.valueOf(page);
        Call<ComplaintListModel> responseCall = adminAPI.GET_ALL_COMPLAINT_REGISTER_LIST(loginModel.getData().getFaculity_info_id(), strpage);
        // loading is set before enqueueing and cleared in both callbacks; Retrofit on Android
        // delivers these callbacks on the main thread, so the scroll listener sees a consistent
        // flag.
        loading = true;
        responseCall.enqueue(new retrofit2.Callback<ComplaintListModel>() {
            @Override
            public void onResponse(Call<ComplaintListModel> call, Response<ComplaintListModel> response) {
                loading = false;
                // On the initial load the list is emptied before new rows are added; this happens
                // before the body is checked, so an empty body also clears it.
                if (clearstatus) {
                    Log.e("pageincreate", "-->pageincreate");
                    dataArrayList.clear();
                }
                ComplaintListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status switches to the no-data layout and leaves totalpage
                    // unchanged, so no further pages are requested on its account.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is refreshed from every successful page and bounds the next
                        // scroll-triggered request.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ComplaintListModel> call, Throwable t) {
                // Clearing loading lets a later scroll event start another request.
                loading = false;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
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
        txttitle.setText("Complain Booking List");
        // The title appears in the custom TextView, so the action bar's own title is turned off to
        // avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adapter over the activity's dataArrayList that builds complaint rows and wires their clicks
     * to DetailDialoge.
     */
    public class CustomList extends BaseAdapter {

        private List<ComplaintListModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;

        public CustomList(Context context, List<ComplaintListModel.DataArray> listData) {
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final ComplaintListModel.DataArray rowItem = (ComplaintListModel.DataArray) getItem(position);


            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a new row and fills it from listData at this position, without
            // reusing the rowView passed in.
            rowView = mInflater.inflate(R.layout.custom_complainlist, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            // Single-digit numbers get a leading space so they line up with two-digit ones:
            // position 0 shows " 1." and position 9 shows "10.".
            if ((position + 1) <= 9) {
                holder.txtid.setText(" " + (position + 1) + ".");
            } else {
                holder.txtid.setText((position + 1) + ".");
            }

            holder.department = (MyTextView) rowView.findViewById(R.id.department);
            holder.department.setText(listData.get(position).getComp());

            holder.problem = (MyTextView) rowView.findViewById(R.id.problem);
            holder.problem.setText(listData.get(position).getPt_comp());

            holder.complain = (MyTextView) rowView.findViewById(R.id.complain);
            holder.complain.setText(listData.get(position).getDepartment());

            holder.status = (MyTextView) rowView.findViewById(R.id.status);
            holder.status.setText(listData.get(position).getC_status_label());

            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.edit_layout = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);

            // The swipe edit area and the row body open the same dialog for the same item and
            // position.
            holder.edit_layout.setOnClickListener(onEditListener(rowItem, position));

            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Size", "--->>" + listData.size());
                    DetailDialoge(rowItem, position);
                }
            });


            return rowView;
        }

        class MyViewHolder {
            private MyTextView txtfromdatehq;
            private MyTextView txttodatehq;
            private MyTextView txttype;
            private MyTextView txthq;
            private MyTextView department;
            private MyTextView problem;
            private MyTextView complain;
            private MyTextView status;
            private MyTextView txtid;
            private LinearLayout delete_layout;
            private LinearLayout cancel_layout;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout;
            private LinearLayout reject_layout;
            private LinearLayout bottom_wrapper;
            private LinearLayout edit_layout;
        }
    }


    /**
     * Builds and shows a new detail dialog for one complaint, with a status spinner, remarks and a
     * save button. The dialog is stored in dialog_detail so GetChangeStatus can dismiss it after a
     * successful save.
     */
    public void DetailDialoge(final ComplaintListModel.DataArray rowItem, final int position) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so back presses and outside touches do not close it;
        // only the close icon or a successful save does.
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_complaindetail);
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        MyTextView complaintno = (MyTextView) dialog_detail.findViewById(R.id.complaintno);
        MyTextView department = (MyTextView) dialog_detail.findViewById(R.id.department);
        MyTextView problem = (MyTextView) dialog_detail.findViewById(R.id.problem);
        MyTextView roomno = (MyTextView) dialog_detail.findViewById(R.id.roomno);
        MyTextView description = (MyTextView) dialog_detail.findViewById(R.id.description);
        MyTextView complain = (MyTextView) dialog_detail.findViewById(R.id.complain);
        MyTextView mobile = (MyTextView) dialog_detail.findViewById(R.id.mobile);
        MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);
        // The raw status text is hidden and the editable spinner, buttons, remarks, name and
        // respondent sections are shown instead.
        status.setVisibility(View.GONE);
        LinearLayout complainstatuslayout = (LinearLayout) dialog_detail.findViewById(R.id.spinnerlayout);
        complainstatuslayout.setVisibility(View.VISIBLE);
        LinearLayout buttonlayout = (LinearLayout) dialog_detail.findViewById(R.id.buttonlayout);
        buttonlayout.setVisibility(View.VISIBLE);
        MyEditText editremarks = (MyEditText) dialog_detail.findViewById(R.id.editremarks);
        LinearLayout remarklayout = (LinearLayout) dialog_detail.findViewById(R.id.remarklayout);
        remarklayout.setVisibility(View.VISIBLE);
        Button btn_save = (Button) dialog_detail.findViewById(R.id.btn_save);
        LinearLayout namelayout = (LinearLayout) dialog_detail.findViewById(R.id.namelayout);
        namelayout.setVisibility(View.VISIBLE);
        LinearLayout respondantlayout = (LinearLayout) dialog_detail.findViewById(R.id.respondantlayout);
        respondantlayout.setVisibility(View.VISIBLE);
        MyTextView name = (MyTextView) dialog_detail.findViewById(R.id.name);
        MyTextView respondentname = (MyTextView) dialog_detail.findViewById(R.id.respondentname);

        spn_gender = (Spinner) dialog_detail.findViewById(R.id.spn_complainstatus);
        arrayAdapter_gender = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, str_gender);
        arrayAdapter_gender.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_gender.setAdapter(arrayAdapter_gender);

        // Maps the stored status code to a spinner index: "0" gives 0, "1" gives 1, and any other
        // value gives 2 (completed).
        if (rowItem.getC_status().equalsIgnoreCase("0")) {
            spn_gender.setSelection(0);
        } else if (rowItem.getC_status().equalsIgnoreCase("1")) {
            spn_gender.setSelection(1);
        } else {
            spn_gender.setSelection(2);
        }

        // A completed complaint is read-only: the spinner is disabled and the save button and
        // remarks are hidden.
        if (rowItem.getC_status().equalsIgnoreCase("2")) {
            spn_gender.setClickable(false);
            spn_gender.setEnabled(false);
            btn_save.setVisibility(View.GONE);
            remarklayout.setVisibility(View.GONE);
        }

        // Each selection records the label in gender_name and gender_id and turns the index into
        // the code string in str_Gender; for example, choosing "Completed" at position 2 sets
        // str_Gender to "2".
        spn_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gender_name = str_gender[position];
                gender_id = str_gender[position];
                gender_position = position;
                if (spn_gender.getSelectedItemPosition() == 0) {
                    str_Gender = "0";
                    Log.e("backup", "" + str_Gender);
                }
                if (spn_gender.getSelectedItemPosition() == 1) {
                    str_Gender = "1";
                }
                if (spn_gender.getSelectedItemPosition() == 2) {
                    str_Gender = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        {
            // Fills the detail fields from the row item; the status text is set even though it
            // stays hidden.
            mobile.setText(rowItem.getMobile());
            complaintno.setText(rowItem.getCm_no());
            department.setText(rowItem.getComp());
            problem.setText(rowItem.getPt_comp());
            roomno.setText(rowItem.getRoom_no());
            description.setText(rowItem.getDescription());
            complain.setText(rowItem.getDepartment());
            status.setText(rowItem.getC_status());
            name.setText(rowItem.getName());
            respondentname.setText(rowItem.getFull_name());
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder code "0" is rejected with a prompt, and no request is sent.
                if (str_Gender.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Status");
                    spn_gender.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // The row position is passed on so the matching entry in dataArrayList can
                        // be updated once the server confirms the change.
                        GetChangeStatus(rowItem.getCm_no(), rowItem.getCm_id(), str_Gender, editremarks.getText().toString().trim(), position);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // Because the dialog is not cancelable, this icon is the way to close it without saving.
        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }

    /**
     * Sends the new status and remarks for one complaint along with the user's faculty info id. On
     * success it updates the local row instead of fetching the list again.
     */
    public void GetChangeStatus(final String cmno, final String cmid, final String statusstr, final String remarks, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_CHANGE_STATUS(cmno, cmid, statusstr, remarks, loginModel.getData().getFaculity_info_id());
            Log.e("params", "");
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // The dialog closes only when the server reports success; on a false
                            // status it stays open and the server's message is shown.
                            dialog_detail.dismiss();
                                // Any code other than "1" is recorded locally as "2" with the
                                // label "Completed".
                                if (statusstr.equalsIgnoreCase("1")) {
                                    dataArrayList.get(position).setC_status("1");
                                    dataArrayList.get(position).setC_status_label("In Process");
                                } else {
                                    dataArrayList.get(position).setC_status("2");
                                    dataArrayList.get(position).setC_status_label("Completed");
                                }
                            // The changed row shows its new status label at once without a reload.
                            adapter.notifyDataSetChanged();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                    } else {
                        // A null body, as with an unconvertible or non-success response, leaves
                        // the row unchanged and shows an empty-data notice.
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
            // Exceptions raised while building or enqueueing the request are logged and not
            // rethrown.
            Log.e("EXCEPTION", "" + e);
        }
    }
}
