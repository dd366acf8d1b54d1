/*
 * Shows a paged list of trainee utilisation rows for a course code picked in a spinner, and saves
 * each row's utilisation value to the server as it is typed. onCreate binds the views, then loads
 * the course codes and the first page through AdminAPI; Submit reloads from page 1 with the
 * selected code, and scrolling to the bottom fetches the next page while pages remain. The list
 * model dataArrayList is shared by the fetch callbacks and the adapter, and the paging fields
 * decide whether a response replaces or extends it. Each keystroke in a row writes into that row's
 * model and sends an update, whose answer either redraws the list or resends the newest value.
 * Tapping a row opens a dialog with its full details.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.bravonor.irtpms.irtpmsnair.model.TraineeutilisationModel;
import com.bravonor.irtpms.irtpmsnair.model.UtilisationModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilisationActivity extends AppCompatActivity {

    AdminAPI adminAPI;
    AppPref appPref;
    CustomList adapter;
    Dialog dialog;
    Dialog edit_dialog;
    Dialog dialog_detail;
    CustomProgressDialoge progressDialoge;
    ListView list;
    Button btn_submit;
    private int coursecode_position = 0;
    LinearLayout nodatalayout;
    LinearLayout listlayout;
    private String coursecode_name;
    private Spinner spn_coursecode;
    /**
     * coursecode_list and coursecode_id below are filled in step: index 0 holds the placeholder
     * label and id "0", index i+1 the i-th entry of coursecodeArrays, so one spinner position
     * indexes both.
     */
    List<UtilisationModel.DataArray> coursecodeArrays = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_coursecode;
    public ArrayList<String> coursecode_list = new ArrayList<>();
    public ArrayList<String> coursecode_id = new ArrayList<>();
    private String coursecodename_id;
    /**
     * The same list object is handed to CustomList, so the fetch callbacks change it in place and
     * then call notifyDataSetChanged.
     */
    List<TraineeutilisationModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Holds "0" while the placeholder is selected and "1" once a real course code is chosen.
     */
    private String str_coursecode;
    private String getutli_id;
    /**
     * Page count from the last successful list response; while it is 0, scrolling never requests
     * another page.
     */
    int totalpage = 0;
    /**
     * True makes the next list response replace the rows, false makes it append them; paging sets
     * it false and only Submit sets it back to true.
     */
    boolean clearstatus = true;
    /**
     * Set while a next-page request is pending so repeated scroll events don't request the same
     * page again; both list callbacks clear it.
     */
    boolean loading = false;
    /**
     * Last page requested, starting at 1.
     */
    int pagecount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utilisation);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            Utilisationspiner();
            // coursecodename_id is still null here, because the spinner has no items and so
            // reports no selection until the course codes arrive.
            UtilisationList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // set adapter
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                // Runs when a scroll settles with the last row in view. Example: 20 rows, last
                // visible position 19, pagecount 1, totalpage 3 and nothing pending, so page 2 is
                // requested and appended.
                if (lastVisiblePosition == totalListItems - 1) {
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount = pagecount + 1;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        UtilisationList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /*
 * set tool bar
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
        txttitle.setText("Utilisation ");
        // The built-in title is hidden so only the title_l text view shows the screen title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /* Id for fetching */
    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        btn_submit = (Button)findViewById(R.id.btn_submit);

        // The adapter is bound to coursecode_list itself, so refilling that list and notifying the
        // adapter updates the spinner.
        arrayAdapter_coursecode = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, coursecode_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);

        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both parallel lists, so selecting the placeholder gives the
                // id "0".
                coursecode_name = coursecode_list.get(position);
                coursecodename_id = coursecode_id.get(position);
                coursecode_position = position;

                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_coursecode = "0";
                    Log.e("backup", "" + str_coursecode);
                } else {
                    str_coursecode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // Requests from page 1 with whichever course id is selected.
                    pagecount = 1;
                    // Setting clearstatus makes the answer replace every shown row, including
                    // pages appended by scrolling; totalpage keeps its old value until that answer
                    // arrives.
                    clearstatus = true;
                    UtilisationList(pagecount);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
    }


    /* get course codes for the spinner */
    public void Utilisationspiner() {
        progressDialoge.show();
        Call<UtilisationModel> responseCall = adminAPI.API_Course_Code();
        responseCall.enqueue(new Callback<UtilisationModel>() {
            @Override
            public void onResponse(Call<UtilisationModel> call, Response<UtilisationModel> response) {
                progressDialoge.show();
                // The three lists are cleared before refilling, so loading again does not
                // duplicate entries.
                coursecodeArrays.clear();
                coursecode_list.clear();
                coursecode_id.clear();

                UtilisationModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // Retrofit gives a null body for a non-success HTTP status, which lands in the
                // empty-data message below.
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        coursecodeArrays.addAll(spinnerData.getData());
                        // The placeholder goes first so position 0 always means no course chosen;
                        // when status is false the lists stay empty and the notify below empties
                        // the spinner.
                        coursecode_list.add("Select Course Code");
                        coursecode_id.add("0");

                        for (int i = 0; i < coursecodeArrays.size(); i++) {
                            coursecode_list.add(coursecodeArrays.get(i).getName());
                            coursecode_id.add(coursecodeArrays.get(i).getId());
                        }
                    }
                    arrayAdapter_coursecode.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<UtilisationModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /*    Get Trainee Utilisation list*/
    public void UtilisationList(final int page) {

        Log.e("1st page", "" + page);

        // Only the first page shows the blocking progress dialog; later pages load behind the
        // list, though every answer still dismisses it.
        if (page <= 1)
            progressDialoge.show();
        String strpage = String.valueOf(page);

        Call<TraineeutilisationModel> responseCall = adminAPI.API_get_trainee_utilisation(coursecodename_id, strpage);
        responseCall.enqueue(new Callback<TraineeutilisationModel>() {
            @Override
            public void onResponse(Call<TraineeutilisationModel> call, Response<TraineeutilisationModel> response) {
                loading = false;
                // editposition is reset with the rows because it is a position in the old list and
                // would otherwise give focus to an unrelated row.
                if (clearstatus) {
                    dataArrayList.clear();
                    adapter.editposition = -1;
                }

                TraineeutilisationModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the no-data view and leaves totalpage as it was.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());

                        // The server's page total bounds the scroll paging; pagecount itself is
                        // only advanced by the scroll listener.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);

                } else {
                    // Rolls the page back so the same page can be retried. Example: page 3 comes
                    // back empty, pagecount returns to 2, and the next scroll to the bottom asks
                    // for page 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TraineeutilisationModel> call, Throwable t) {
                loading = false;
                // The same rollback as for an empty body, so a failed page is requested again on
                // the next scroll.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /*Set List Adapter*/
    public class CustomList extends BaseAdapter {
        /**
         * Holds the activity's dataArrayList, so rows added or cleared there show up after
         * notifyDataSetChanged.
         */
        private List<TraineeutilisationModel.DataArray> listData = new ArrayList<>();
        private Context context;
        private Date date;
        // The row whose field was typed in last; only that row takes the focus when redrawn.
        int editposition = -1;

        public CustomList(Context context, List<TraineeutilisationModel.DataArray> listData) {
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
            // Row ids are just positions, so they change whenever the list is cleared and
            // refilled.
            return position;
        }


        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final TraineeutilisationModel.DataArray rowItem = (TraineeutilisationModel.DataArray) getItem(position);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // rowView is never reused: every call inflates a new row with new listeners, and the
            // holder is local and never stored on the view.
            View view = layoutInflater.inflate(R.layout.custom_utilisationlist, null);
            MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtid = (MyTextView) view.findViewById(R.id.txtid);
            // Numbers are 1-based and padded to two characters: position 0 shows " 1.", position 9
            // shows "10.".
            int pos = position + 1;

            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtcode = (MyTextView) view.findViewById(R.id.txtcode);
            holder.txtcode.setText(listData.get(position).getRail_code());

            holder.txtname = (MyTextView) view.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getRailzone_name_eng());

            holder.txtallotment = (MyTextView) view.findViewById(R.id.txtallotment);
            holder.txtallotment.setText(listData.get(position).getAllotment());

            holder.txtutilisation = (MyEditText) view.findViewById(R.id.txtutilisation);
            holder.txtutilisation.setText(listData.get(position).getUtilisations());

            holder.clickedlayout = (LinearLayout) view.findViewById(R.id.clickedlayout);
            // The click passes this row's model object, so the dialog shows the values currently
            // held in the list.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailDialoge(rowItem);
                }
            });

            // Each redraw replaces the edit field with a new one, so without this the row being
            // typed in would lose focus after every server answer.
            if (position == editposition) {
                holder.txtutilisation.requestFocus();
            }

            final MyViewHolder finalHolder = holder;
            holder.txtutilisation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the cursor show again once the field is tapped.
                    finalHolder.txtutilisation.setCursorVisible(true);
                }
            });

            holder.txtutilisation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, so typing "12" stores and sends "1" and then "12";
                    // the text is trimmed first, so " 5 " is stored as "5".
                    finalHolder.txtutilisation.requestFocus();
                    editposition = position;
                    String enteredStr = finalHolder.txtutilisation.getText().toString().trim();
                    // The model is updated before the request so Updateutilisation can compare
                    // each answer against the newest value.
                    listData.get(position).setUtilisations(enteredStr);

                    Log.e("urvi", "-111-->" + enteredStr);
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        Updateutilisation(rowItem, enteredStr, position);
                        Log.e("urvi", "--22->" + enteredStr);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                    finalHolder.txtutilisation.setCursorVisible(true);
                }
            });
            return view;
        }

        class MyViewHolder {
            private MyTextView txtid;
            private MyTextView txtcode;
            private MyTextView txtname;
            private MyTextView txtallotment;
            MyEditText txtutilisation;
            LinearLayout clickedlayout;
            LinearLayout edit_swipe_rel;
            SwipeLayout swipeLayout;
            Button noyes;
            Button yes;
        }
    }

    /* ADD UTILISATION UPDATE CALL */
    private void Updateutilisation(TraineeutilisationModel.DataArray rowItem, final String enteredStr, final int position) {

        // The catch covers only exceptions thrown while building or enqueuing the call; request
        // errors arrive in onFailure instead.
        try {
            // The non-cancelable progress dialog is shown for each request, which means once per
            // keystroke while typing.
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_edit_allotment_trainee_utilisation(enteredStr, rowItem.getId());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Keeps the id returned by a successful update.
                            getutli_id = appModel.getId();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                        // The row keeps the value typed last, which afterTextChanged has stored.
                        // An answer for an older value sends the last one again, so the server
                        // ends with it whatever order the requests were handled in. The redraw
                        // inflates new rows whose watchers attach after setText, so it does not
                        // trigger another update.
                        if (enteredStr.equals(rowItem.getUtilisations())) {
                            adapter.notifyDataSetChanged();
                        } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                            Updateutilisation(rowItem, rowItem.getUtilisations(), position);
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    // After a failure the typed value stays in the row's model but is not sent
                    // again until the field is edited once more.
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }

    /* DETAIL DIALOG*/
    public void DetailDialoge(final TraineeutilisationModel.DataArray rowItem) {
        // A new dialog is built on every tap and its reference replaces the previous one in
        // dialog_detail.
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(dialog_detail.getWindow().FEATURE_NO_TITLE);
        // Not cancelable, so back and touches outside do not close it; only the close icon does.
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(
                R.layout.dialogue_utilisation);
        dialog_detail.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        MyTextView txtcode = (MyTextView) dialog_detail.findViewById(R.id.txtcode);
        MyTextView txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
        MyTextView txtallotment = (MyTextView) dialog_detail.findViewById(R.id.txtallotment);
        MyTextView txtutilisation = (MyTextView) dialog_detail.findViewById(R.id.txtutilisation);
        MyTextView txtjs = (MyTextView) dialog_detail.findViewById(R.id.txtjs);
        MyTextView txtss = (MyTextView) dialog_detail.findViewById(R.id.txtss);
        MyTextView txtjag = (MyTextView) dialog_detail.findViewById(R.id.txtjag);
        MyTextView txtsg = (MyTextView) dialog_detail.findViewById(R.id.txtsg);
        MyTextView txtsag = (MyTextView) dialog_detail.findViewById(R.id.txtsag);
        MyTextView txtphod = (MyTextView) dialog_detail.findViewById(R.id.txtphod);
        MyTextView txtagm = (MyTextView) dialog_detail.findViewById(R.id.txtagm);
        MyTextView txtgrb = (MyTextView) dialog_detail.findViewById(R.id.txtgrb);
        MyTextView txtgm = (MyTextView) dialog_detail.findViewById(R.id.txtgm);

        txtcode.setText(rowItem.getRail_code());
        txtname.setText(rowItem.getRailzone_name_eng());
        txtallotment.setText(rowItem.getAllotment());
        // Shows the row's model value, which holds the last text typed even when its update
        // failed.
        txtutilisation.setText(rowItem.getUtilisations());
        txtjs.setText(rowItem.getJs());
        txtss.setText(rowItem.getSs());
        txtjag.setText(rowItem.getJag());
        txtsg.setText(rowItem.getSg());
        txtsag.setText(rowItem.getSag());
        txtphod.setText(rowItem.getPhod());
        txtagm.setText(rowItem.getAgm());
        txtgrb.setText(rowItem.getGr_b());
        txtgm.setText(rowItem.getGm());

        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }
}
