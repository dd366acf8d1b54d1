/*
 * Shows a paged list of the signed-in user's pass records from a remote service and lets the user
 * filter it by year, open a record's details, and edit, delete or cancel a record. onCreate wires
 * the views, loads the year choices and the first unfiltered page, and installs a scroll listener
 * that fetches further pages when the last row is visible. BookPassList feeds the shared
 * dataArrayList, which the CustomList adapter reads directly, so every server result reaches the
 * screen through that list and notifyDataSetChanged. The paging fields pagecount, totalpage,
 * loading and clearstatus, and the search marker, decide whether a response replaces or extends
 * the list and which year later pages ask for.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.bravonor.irtpms.irtpmsnair.model.PassPtoListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassPTOListActivity extends AppCompatActivity {
    Dialog dialog, dialog_detail, edit_dialog;

    LinearLayout listlayout, nodatalayout;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    CustomList adapter;
    SignUpModel loginModel;
    /**
     * Backing list shared by reference with the CustomList adapter; BookPassList, DeleteList and
     * CancelList change it in place, and the adapter only redraws after notifyDataSetChanged.
     */
    List<PassPtoListModel.DataArray> dataArrayList = new ArrayList<PassPtoListModel.DataArray>();
    AdminAPI adminAPI;
    Button add_leave, btn_search;
    ListView list;
    /**
     * pagecount is the last page requested, starting at 1; totalpage comes from the last
     * successful response and caps paging.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * When true the next BookPassList response replaces the list, when false it is appended; set
     * true for the first page and for a search, false for scroll paging.
     */
    boolean clearstatus = true;
    /**
     * Set while a page request is in flight so the scroll listener does not start a second request
     * for the same bottom position.
     */
    boolean loading = false;
    Date date1;
    public Spinner spn_passyear;
    public ArrayAdapter<String> arrayAdapter_passyear;
    public int passyear_position = 0;
    public String[] str_passyear = {"Select", "2018", "2017", "2016", "2015", "2014", "2013"};
    /**
     * Until the spinner reports a selection, passyear_name holds the first entry of str_passyear;
     * after that it tracks the spinner's current text.
     */
    public String passyear_name = str_passyear[0], str_Passyear = "", passyear_nameid = str_passyear[0];
    public ArrayList<String> passyear_list = new ArrayList<>();
    public ArrayList<String> passyear_id = new ArrayList<String>();
    List<SpinnerModelOne.DataArray> passYearArrays = new ArrayList<SpinnerModelOne.DataArray>();

    /**
     * Empty until the search button is first used; once set to "1" it is never cleared, so every
     * later scroll page is filtered by passyear_name.
     */
    String search = "";
    /**
     * Gate for the search button: a click is acted on only when true, and only a new spinner
     * selection sets it back to true, so repeated clicks on the same year send one request.
     */
    boolean spinnerclick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_ptolist);
        setToolbar();

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        try {
            // The login data is stored as JSON in preferences; the faculty id read from it is sent
            // with every page request in BookPassList.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id","->"+loginModel.getData().getFaculity_info_id());
        } catch (Exception ex) {}

        add_leave = (Button) findViewById(R.id.btn_addleave);
        add_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(PassPTOListActivity.this, PassPTOActivity.class);
                startActivity(it);
            }
        });

        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);

        list = (ListView) findViewById(R.id.list);

        // The adapter receives the same list object that BookPassList fills, not a copy.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);



        spn_passyear = (Spinner) findViewById(R.id.spn_passyear);
        // Starts empty; StaticSpinnerList fills passyear_list later and notifies this adapter.
        arrayAdapter_passyear = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, passyear_list);
        arrayAdapter_passyear.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_passyear.setAdapter(arrayAdapter_passyear);

        btn_search=(Button)findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once acted on, the flag stays false until onItemSelected runs, which Android
                // does only when the selected position changes.
                if(spinnerclick) {
                    search="1";
                    spinnerclick=false;
                    // A search always restarts at page 1 and replaces the current rows instead of
                    // appending to them.
                    pagecount=1;
                    clearstatus=true;
                    if (Internet.isConnectingToInternet(getApplicationContext())){
                        BookPassList(pagecount,passyear_name);
                    }else{
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        spn_passyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerclick=true;
                // passyear_list and passyear_id are filled together in StaticSpinnerList, so the
                // same position indexes both; position 0 is the placeholder entry.
                passyear_name = passyear_list.get(position);
                passyear_nameid = passyear_id.get(position);
                passyear_position = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });


        // The year list and the first page are requested together and share one progress dialog;
        // whichever response arrives first dismisses it.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            BookPassList(pagecount,"");
        } else {
            Internet.noInternet(getApplicationContext());
        }


        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // check to see if the user is scrolling and if
                // the last visible item is the last row
                if (lastVisiblePosition == totalListItems - 1) {

                    // A further page is requested only while pages remain and no page request is
                    // pending. totalpage stays 0 until a successful response sets it, so no paging
                    // happens before the first load succeeds.
                    if (pagecount < totalpage && !loading) {
                        // Example: with pagecount 2 and totalpage 4, this requests page 3 and
                        // appends its rows; on failure BookPassList sets pagecount back to 2 so
                        // the next scroll retries page 3.
                        pagecount=pagecount+1;
                        clearstatus = false;
                        Log.e("page in create","-->"+pagecount);
                        // Before any search the paging request stays unfiltered, matching the
                        // first load; after a search it uses the year chosen at that time.
                        if(search.equalsIgnoreCase("")){
                            BookPassList(pagecount,"");
                        }else {
                            BookPassList(pagecount,passyear_name);
                        }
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
        txttitle.setText("Pass PTO Management");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Requests one page of pass records for the user, optionally limited to a year (an empty year
     * means no filter), and merges the result into dataArrayList according to clearstatus. The
     * progress dialog is shown only for the first page so scroll paging does not block the screen.
     * On a null body or a failure, a page above 1 rolls pagecount back to the page before it so
     * the same page can be requested again.
     */
    public void BookPassList(final int page_element,String year) {
        Log.e("1st page",""+page_element);
        if(page_element<=1) {
            progressDialoge.show();
        }
        // Cleared in both callbacks, so a finished or failed request always allows further paging.
        loading = true;
        String strpage = String.valueOf(page_element);

        Call<PassPtoListModel> responseCall = adminAPI.GET_ALL_PASS_LIST(year,loginModel.getData().getFaculity_info_id(),strpage,"0");

        Log.e("year->", year+"user->"+loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new Callback<PassPtoListModel>() {
            @Override
            public void onResponse(Call<PassPtoListModel> call, final Response<PassPtoListModel> response) {
                loading = false;
                // The list is cleared before the body is checked, so a first-page or search
                // response with no usable data still empties the current rows.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                PassPtoListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is updated only on a successful status, so a failed response
                        // leaves the previous page limit in place.
                        totalpage =detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page",""+pagecount);
                } else {
                    // Example: a request for page 4 that returns no body sets pagecount to 3; page
                    // 1 leaves pagecount unchanged.
                    if (page_element > 1) pagecount = page_element - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<PassPtoListModel> call, Throwable t) {
                loading = false;
                // Same rollback as for an empty body, so a network error on a scroll page does not
                // skip that page.
                if (page_element > 1) pagecount = page_element - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Fetches the year choices for the filter spinner and rebuilds passyear_list and passyear_id
     * from them. Both lists are cleared on every response, before the body is checked, so a null
     * body also leaves them empty.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_YEAR_FOR_LEAVE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, final Response<SpinnerModelOne> response) {
                progressDialoge.show();
                passYearArrays.clear();
                passyear_id.clear();
                passyear_list.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        passYearArrays.addAll(spinnerData.getData());

                        // The placeholder goes at position 0 of both lists, keeping names and ids
                        // aligned so onItemSelected can read both by the same position.
                        passyear_list.add("Select Pass Year");
                        passyear_id.add("00");
                        for (int i = 0; i < passYearArrays.size(); i++) {
                            passyear_list.add(passYearArrays.get(i).getName());
                            passyear_id.add(passYearArrays.get(i).getId());
                        }
                        arrayAdapter_passyear.notifyDataSetChanged();
                    }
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
     * Builds and shows a non-cancelable dialog with the fields of one row; only the close icon
     * dismisses it. A new Dialog is created on each call and replaces the reference held in
     * dialog_detail.
     */
    public void DetailDialoge(PassPtoListModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogue_passdetail);
        dialog_detail.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        MyTextView name = (MyTextView) dialog_detail.findViewById(R.id.name);
        MyTextView designation = (MyTextView) dialog_detail.findViewById(R.id.designation);
        MyTextView passtype = (MyTextView) dialog_detail.findViewById(R.id.passtype);
        MyTextView out = (MyTextView) dialog_detail.findViewById(R.id.out);
        MyTextView returnn = (MyTextView) dialog_detail.findViewById(R.id.returnn);
        MyTextView sets = (MyTextView) dialog_detail.findViewById(R.id.sets);
        MyTextView passno = (MyTextView) dialog_detail.findViewById(R.id.passno);
        MyTextView issuedate = (MyTextView) dialog_detail.findViewById(R.id.issuedate);
        MyTextView status = (MyTextView) dialog_detail.findViewById(R.id.status);

        name.setText(rowItem.getName());
        designation.setText(rowItem.getDesignation());
        passtype.setText(rowItem.getPass_type());
        out.setText(rowItem.getOut());
        returnn.setText(rowItem.getReturntxt());
        sets.setText(rowItem.getSets());
        passno.setText(rowItem.getPass_no());
        status.setText(rowItem.getStatus_lbl());
        Log.e("kjhh","--->"+rowItem.getIssue_date());
        // An issue date containing the all-zero date pattern is shown as blank instead of the raw
        // value; getIssue_date must not be null here because trim() is called on it.
        if(rowItem.getIssue_date().trim().contains("0000-00-00")){
            issuedate.setText("");
        }else{
            issuedate.setText(rowItem.getIssue_date());
        }

        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }

    /**
     * Returns a click handler for a row's delete action that asks for confirmation first; the
     * row's pass id and list position are captured when the row view is built.
     */
    private View.OnClickListener onDeleteListener(final PassPtoListModel.DataArray rowItem,final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PassPTOListActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                        .setCancelable(false).setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The row is actually removed only later, in DeleteList's response
                                // callback, so this notify redraws the list unchanged.
                                DeleteList(rowItem.getPass_id(),position);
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
     * Returns a click handler that opens the pass form for an existing record, passing its id as
     * the "passid" extra.
     */
    private View.OnClickListener onEditListener(final PassPtoListModel.DataArray rowItem,final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit marker is stored in preferences, not in the intent, before the form is
                // opened.
                appPref.setIsEdit("1");
                Intent intent = new Intent(PassPTOListActivity.this, PassPTOActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("passid",rowItem.getPass_id());
                startActivity(intent);
            }
        };
    }

    /**
     * Returns a click handler for a row's cancel action that asks for confirmation, then calls
     * CancelList with the row object itself so the row can be updated in place.
     */
    private View.OnClickListener onCancelListener(final PassPtoListModel.DataArray rowItem,final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PassPTOListActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Cancel!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to cancel?</font>"))
                        .setCancelable(false).setIcon(R.drawable.canceliconn)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // As with delete, the visible change happens only when
                                // CancelList's response arrives.
                                CancelList(rowItem,position);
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
     * List adapter that builds each row from the shared list, sets up the swipe actions, and shows
     * or hides them by the row's numeric status.
     */
    public class CustomList extends BaseAdapter {

        private Context context;
        private List<PassPtoListModel.DataArray> listData = new ArrayList<PassPtoListModel.DataArray>();
        private Date date;

        public CustomList(Context context, List<PassPtoListModel.DataArray> listData) {
            this.context = context;
            // Replaces the initial empty list, so the adapter reads the activity's own list from
            // here on.
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int pos) {
            return listData.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final PassPtoListModel.DataArray rowItem = (PassPtoListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // A fresh row view is inflated on every call and rowView is ignored, so visibility,
            // widths and swipe settings from one row never carry over to another.
            View vi = mInflater.inflate(R.layout.custom_passptolist, null);

            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtname = (MyTextView) vi.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());

            holder.txtdesignation = (MyTextView) vi.findViewById(R.id.txtdesignation);
            holder.txtdesignation.setText(listData.get(position).getDesignation());

            holder.txttypepass = (MyTextView) vi.findViewById(R.id.txttypepass);
            holder.txttypepass.setText(listData.get(position).getPass_type());

            holder.txtout = (MyTextView) vi.findViewById(R.id.txtout);
            holder.txtout.setText(listData.get(position).getOut());

            holder.txtstatus = (MyTextView) vi.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getStatus_lbl());

            holder.clickedlayout = (LinearLayout) vi.findViewById(R.id.clickedlayout);
            holder.delete_layout = (LinearLayout) vi.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) vi.findViewById(R.id.edit_swipe_rel);
            holder.cancel_layout = (LinearLayout) vi.findViewById(R.id.cancel_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) vi.findViewById(R.id.bottom_wrapper);

            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem,position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem,position));
            holder.cancel_layout.setOnClickListener(onCancelListener(rowItem,position));

            holder.swipeLayout = (SwipeLayout) vi.findViewById(R.id.swipe_layout);

            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Size","--->>"+listData.size());
                    DetailDialoge(rowItem);
                }
            });

            // p_status must be a numeric string, since parseInt throws on anything else. Status 0
            // shows edit, delete and cancel; 2, 3 and 6 show only cancel; 5, which CancelList sets
            // after a successful cancel, turns swiping off; other values keep the layout's
            // defaults.
            int vstatus=Integer.parseInt(listData.get(position).getP_status());
             if(vstatus==0){
                 holder.edit_layout.setVisibility(View.VISIBLE);
                 holder.delete_layout.setVisibility(View.VISIBLE);
                 holder.cancel_layout.setVisibility(View.VISIBLE);
                 // The hidden swipe area is sized to the actions left visible: 144dp when all
                 // three are shown, 48dp when only cancel is.
                 holder.bottom_wrapper.getLayoutParams().width = dpToPx(144);
                 holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            }else if(vstatus==2 || vstatus==6 || vstatus==3){
                 holder.edit_layout.setVisibility(View.GONE);
                 holder.delete_layout.setVisibility(View.GONE);
                 holder.cancel_layout.setVisibility(View.VISIBLE);
                 holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                 holder.bottom_wrapper.getLayoutParams().width = dpToPx(48);
             }else if(vstatus==5){
                 // With swiping off no action area can be revealed, so a canceled row offers only
                 // the detail dialog.
                 holder.swipeLayout.setSwipeEnabled(false);
             }

            return vi;
        }

        class MyViewHolder {
            MyTextView txtname, txtdesignation, txtout, txtstatus,txttypepass,txtid,txtfromdate
                    ,txtfromdatehq,txttodate,txttodatehq;
            SwipeLayout swipeLayout;
            LinearLayout clickedlayout, delete_layout, edit_layout,reject_layout,bottom_wrapper,cancel_layout;
        }
    }

    /**
     * Asks the server to delete one pass and, on success, removes the row at the given position
     * from dataArrayList. The position is the one captured when the row view was built, so it
     * relies on the list not having shifted between the click and the response.
     */
    public void DeleteList(String itemId,final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_DELETE_PASS(itemId);
            Log.e("params","" + itemId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi","-->"+ new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // After removal the row count decides the screen: an empty list
                            // switches to the no-data layout, otherwise the list stays visible.
                            dataArrayList.remove(position);

                            if (dataArrayList.size()==0){
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }else {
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
        } catch (Exception ex) {
            Log.e("EXCEPTION", "" + ex);
        }
    }
    /**
     * Asks the server to cancel one pass and, on success, updates the same row object in the
     * shared list instead of reloading the page.
     */
    public void CancelList(final PassPtoListModel.DataArray rowItem, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_CANCEL_PASS(rowItem.getPass_id());
            Log.e("params", "-->" + rowItem.getPass_id());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi","-->"+ new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Setting p_status to 5 makes the next getView for this row turn off
                            // swiping, so the canceled row loses its actions at once.
                            rowItem.setStatus_lbl("Canceled");
                            rowItem.setP_status("5");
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
        } catch (Exception ex) {
            Log.e("EXCEPTION", "" + ex);
        }
    }

    /**
     * Converts density-independent pixels to whole screen pixels for the swipe-area widths set in
     * getView.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // density is the scale factor of the density bucket, so px = dp * density. For example,
        // 48dp with a density of 2 gives 96px, and 144dp gives 288px. This matches how layouts
        // convert dp to pixels.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }
}
