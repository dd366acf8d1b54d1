/*
 * Shows a paged list of pass PTO records for the logged-in faculty member, fetched from the admin
 * API, with a year spinner that filters the list when the search button is pressed. onCreate
 * builds the views, loads the spinner's year options and the unfiltered first page, and a scroll
 * listener asks for later pages, which are appended because clearstatus is false. Rows offer swipe
 * actions (edit, delete, cancel) chosen by their numeric status, and tapping a row opens a detail
 * dialog. The delete and cancel actions ask for confirmation, call the API, and change
 * dataArrayList in place. The adapter reads that same list, so each change is followed by
 * notifyDataSetChanged.
 */
package com.bravonor.irtpms.irtpmsnair.subordinate;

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

public class SubPassPTOListActivity extends AppCompatActivity {
    LinearLayout listlayout, nodatalayout;
    ListView list;
    CustomList adapter;
    /**
     * Shared by reference with the adapter. Network callbacks clear it, append to it or remove
     * from it, and then notify the adapter.
     */
    List<PassPtoListModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * The 1-based page last requested. The scroll listener increments it before the request, and a
     * failed request rolls it back to page minus one, so the next scroll asks for the same page
     * again.
     */
    int pagecount = 1;
    /**
     * The page total from the last successful response. It stays 0 until then, so the paging check
     * pagecount < totalpage is false and no scroll paging happens before the first page arrives.
     */
    int totalpage = 0;
    /**
     * When true, the next response replaces the list (first page or new search). When false, the
     * response is appended after the rows already shown.
     */
    boolean clearstatus = true;
    /**
     * Blocks a second page request while one is still in flight. The scroll listener sets it, and
     * both callbacks of BookPassList clear it.
     */
    boolean loading = false;
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    Dialog dialog, dialog_detail, edit_dialog;
    SignUpModel loginModel;
    Button add_leave;
    Date date1;
    Button btn_search;
    public Spinner spn_passyear;

    public int passyear_position = 0;

    /**
     * Only supplies the initial "Select" value for passyear_name and passyear_nameid. The spinner
     * itself shows passyear_list, which is filled from the server.
     */
    public String[] str_passyear = {"Select", "2018", "2017", "2016", "2015", "2014", "2013"};
    public String passyear_name = str_passyear[0], str_Passyear = "";

    public String passyear_nameid = str_passyear[0];
    /**
     * passyear_list and passyear_id are parallel lists: index i holds the name and the id of the
     * same year entry, so a spinner position reads both.
     */
    public ArrayList<String> passyear_list = new ArrayList<>();
    public ArrayList<String> passyear_id = new ArrayList<>();

    public ArrayAdapter<String> arrayAdapter_passyear;

    List<SpinnerModelOne.DataArray> passYearArrays = new ArrayList<>();
    /**
     * Empty until the search button first runs a search, then "1". Once it is set, paging passes
     * the selected year name instead of an empty year.
     */
    String search = "";
    /**
     * Lets the search button run once per spinner selection. Pressing search again without
     * choosing another item does nothing.
     */
    boolean spinnerclick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_ptolist);
        setToolbar();
        // The API client and the login data below must be set before any request is made, because
        // BookPassList reads both.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        try {
            // Supplies the faculty id sent with every list request. A parse failure is swallowed
            // and leaves loginModel unset.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }

        add_leave = (Button) findViewById(R.id.btn_addleave);
        add_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the pass form with no extras. The edit listener instead sets the edit flag
                // and passes the pass id.
                Intent it = new Intent(SubPassPTOListActivity.this, SubPassPTOActivity.class);
                startActivity(it);
            }
        });

        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        list = (ListView) findViewById(R.id.list);
        // The adapter gets the same list instance, so the callbacks must change this list rather
        // than replace it.
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        spn_passyear = (Spinner) findViewById(R.id.spn_passyear);

        // Wraps passyear_list, which stays empty until the StaticSpinnerList response fills it and
        // notifies this adapter.
        arrayAdapter_passyear = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, passyear_list);
        arrayAdapter_passyear.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_passyear.setAdapter(arrayAdapter_passyear);

        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the user picks "2017", so spinnerclick is true. Pressing search sends
                // page 1 for "2017" with clearstatus true, which replaces the list, and then locks
                // the button until another selection.
                if (spinnerclick) {
                    search = "1";
                    spinnerclick = false;
                    pagecount = 1;
                    clearstatus = true;
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // The year parameter is the selected name, not the id at the same index.
                        BookPassList(pagecount, passyear_name);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }


            }
        });

        spn_passyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every selection unlocks the search button and stores the name and id found at
                // index i of the parallel lists.
                spinnerclick = true;
                passyear_name = passyear_list.get(i);
                passyear_nameid = passyear_id.get(i);

                passyear_position = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both requests are started together. The list request passes an empty year, so the first
        // page is unfiltered.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
            BookPassList(pagecount, "");
        } else {
            Internet.noInternet(getApplicationContext());
        }

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int totalListItems = list
                        .getCount();
                int lastVisiblePosition = list
                        .getLastVisiblePosition();

                // load the next page once the last row is visible
                if (lastVisiblePosition == totalListItems - 1 && pagecount < totalpage && !loading) {
                    // Example: with totalpage 3 and pagecount 1, reaching the last row sets
                    // loading, makes pagecount 2 and appends page 2. At pagecount 3 the check
                    // fails and no further request is made.
                    loading = true;
                    pagecount++;
                    clearstatus = false;
                    Log.e("page in create", "-->" + pagecount);
                    // Once a search has run, paging uses whatever year name is selected now, even
                    // if the spinner changed after the last search.
                    if (search.equalsIgnoreCase("")) {
                        BookPassList(pagecount, "");
                    } else {
                        BookPassList(pagecount, passyear_name);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void setToolbar() {
        // The title is shown in a separate TextView, so the action bar's own title is hidden
        // below. The back image calls onBackPressed.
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
     * Requests one page for the faculty id and the given year, where an empty year means
     * unfiltered. The caller sets clearstatus beforehand to choose between replacing the list and
     * appending to it.
     */
    public void BookPassList(final int page, String year) {
        Log.e("1st page", "" + page);
        // The blocking progress dialog appears only for the first page, so scroll loads do not
        // cover the list.
        if (page <= 1) {
            progressDialoge.show();
        }

        String strpage = String.valueOf(page);
        Call<PassPtoListModel> responseCall = adminAPI.GET_ALL_PASS_LIST(year, loginModel.getData().getFaculity_info_id(), strpage, "1");
        Log.e("year->", year + "user->" + loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new Callback<PassPtoListModel>() {
            @Override
            public void onResponse(Call<PassPtoListModel> call, Response<PassPtoListModel> response) {
                loading = false;
                // A replacing request empties the list before the response body is inspected.
                if (clearstatus) {
                    dataArrayList.clear();
                }

                PassPtoListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the no-data layout for any page number and appends
                    // nothing. totalpage keeps its previous value.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is refreshed from each successful page, so the scroll check
                        // uses the latest count from the server.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // With no body, pagecount goes back to the page before this one. Example: a
                    // failed page 3 leaves pagecount at 2, so the next scroll to the bottom
                    // requests page 3 again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<PassPtoListModel> call, Throwable t) {
                loading = false;
                // Same rollback as a missing body, so a failed network call can be retried by
                // scrolling again.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Loads the year options for the spinner. The three lists are cleared and refilled together so
     * passYearArrays, passyear_list and passyear_id stay index-aligned.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_YEAR_FOR_LEAVE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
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

                        // Copies each entry's name and id to the same index of the two parallel
                        // lists that the spinner listener reads.
                        for (int i = 0; i < passYearArrays.size(); i++) {
                            passyear_list.add(passYearArrays.get(i).getName());
                            passyear_id.add(passYearArrays.get(i).getId());
                        }
                        // The spinner adapter holds passyear_list by reference, so notifying it is
                        // enough to show the new years.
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
     * Builds a modal dialog with the row's fields. It is not cancelable, so only the close icon
     * dismisses it, and its width is set to fill the screen.
     */
    public void DetailDialoge(PassPtoListModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);

        dialog_detail.setContentView(R.layout.dialogue_passdetail);
        dialog_detail.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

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

        // An issue date containing the all-zero date string counts as not set and is shown blank.
        // Surrounding spaces are trimmed before the check.
        if (rowItem.getIssue_date().trim().contains("0000-00-00")) {
            issuedate.setText("");
        } else {
            issuedate.setText(rowItem.getIssue_date());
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
     * Returns a listener that keeps the row and its bind-time position. After the user confirms,
     * DeleteList removes the row at that position, but only once the server reports success.
     */
    private View.OnClickListener onDeleteListener(final PassPtoListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SubPassPTOListActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>" + "Are you sure to delete?" + "</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.deleteiconn)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                DeleteList(rowItem.getPass_id(), position);
                                // This notify runs before the asynchronous response arrives. The
                                // list changes only in DeleteList's callback, which notifies
                                // again.
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

            }
        };
    }


    private View.OnClickListener onEditListener(final PassPtoListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit flag is stored in preferences before the form opens, and the pass id
                // goes in the intent extra under "passid".
                appPref.setIsEdit("1");
                Intent intent = new Intent(SubPassPTOListActivity.this, SubPassPTOActivity.class);
                // With CLEAR_TOP, an instance of the form already in the back stack is brought
                // forward instead of a new one being stacked on top of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("passid", rowItem.getPass_id());
                startActivity(intent);
            }
        };
    }

    /**
     * Returns a listener that keeps the row and asks for confirmation. After the user confirms,
     * CancelList changes that row object in place.
     */
    private View.OnClickListener onCancelListener(final PassPtoListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SubPassPTOListActivity.this);
                builder.setTitle(Html.fromHtml("<font color='#595386'>Cancel!</font>"))
                        .setMessage(Html.fromHtml("<font color='#40C8C4'>" + "Are you sure to cancel?" + "</font>"))
                        .setCancelable(false)
                        .setIcon(R.drawable.canceliconn)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                                // The row object is passed rather than only its id, because a
                                // successful cancel updates its label and status directly.
                                CancelList(rowItem, position);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

            }
        };
    }

    /**
     * Deletes the pass on the server by id. On success it removes the row at the given adapter
     * position and switches to the no-data layout if the list becomes empty. Messages in both the
     * success and failure toasts come from the server. Exceptions thrown while building or
     * enqueueing the call are only logged.
     */
    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_DELETE_PASS(itemId);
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
                            // Removing the row at this index moves every later row down one
                            // position.
                            dataArrayList.remove(position);
                            // Example: deleting the only row leaves size 0, so the no-data layout
                            // replaces the list.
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
     * Cancels the pass on the server. On success it marks the row as cancelled in place instead of
     * fetching the list again.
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
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // The label is set locally to match the cancel, because the list is
                            // not reloaded.
                            rowItem.setStatus_lbl("Canceled");
                            // Status "5" makes getView turn off swiping for this row the next time
                            // it is drawn, so cancel cannot be offered again.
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
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }


    }

    /**
     * Converts a dp size to pixels. getView uses it to set the width of the swipe action panel.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the density bucket's factor. For example, density 2 makes 144 dp 288 px and
        // 48 dp 96 px. The float product is rounded to the nearest pixel.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    /*....................CUSTOM LIST.........................*/
    public class CustomList extends BaseAdapter {
        private Context context;
        /**
         * The constructor replaces this empty list with the activity's list, so both see the same
         * rows.
         */
        private List<PassPtoListModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<PassPtoListModel.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            // The count follows the shared list directly, so it changes as soon as the activity
            // adds or removes rows.
            return listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is its position. Rows have no stable id, and ids shift after a delete.
            return i;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup viewGroup) {
            final PassPtoListModel.DataArray rowItem = (PassPtoListModel.DataArray) getItem(position);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout's own root parameters are not applied
            // against the list.
            View inflatedRow = inflater.inflate(R.layout.custom_passptolist, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.txtname = (MyTextView) inflatedRow.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());

            holder.txtdesignation = (MyTextView) inflatedRow.findViewById(R.id.txtdesignation);
            holder.txtdesignation.setText(listData.get(position).getDesignation());

            holder.txttypepass = (MyTextView) inflatedRow.findViewById(R.id.txttypepass);
            holder.txttypepass.setText(listData.get(position).getPass_type());

            holder.txtout = (MyTextView) inflatedRow.findViewById(R.id.txtout);
            holder.txtout.setText(listData.get(position).getOut());

            holder.txtstatus = (MyTextView) inflatedRow.findViewById(R.id.txtstatus);
            holder.txtstatus.setText(listData.get(position).getStatus_lbl());

            holder.clickedlayout = (LinearLayout) inflatedRow.findViewById(R.id.clickedlayout);

            holder.delete_layout = (LinearLayout) inflatedRow.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) inflatedRow.findViewById(R.id.edit_swipe_rel);
            holder.cancel_layout = (LinearLayout) inflatedRow.findViewById(R.id.cancel_swipe_rel);
            holder.bottom_wrapper = (LinearLayout) inflatedRow.findViewById(R.id.bottom_wrapper);

            // Each listener keeps this row's object and position, which the delete listener later
            // uses to remove the row.
            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem, position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem, position));
            holder.cancel_layout.setOnClickListener(onCancelListener(rowItem, position));

            holder.swipeLayout = (SwipeLayout) inflatedRow.findViewById(R.id.swipe_layout);

            // Tapping the row body opens the detail dialog for the row bound here.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Size", "--->>" + listData.size());
                    DetailDialoge(rowItem);
                }
            });

            // swipe actions depend on the pass status
            int vstatus = Integer.parseInt(rowItem.getP_status());
            // Status 0 shows edit, delete and cancel. The panel is widened to 144 dp, three times
            // the 48 dp used when only cancel is shown.
            if (vstatus == 0) {
                holder.edit_layout.setVisibility(View.VISIBLE);
                holder.delete_layout.setVisibility(View.VISIBLE);
                holder.cancel_layout.setVisibility(View.VISIBLE);
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(144);
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            } else if (vstatus == 2 || vstatus == 6 || vstatus == 3) {
                // Status 2, 3 or 6 hides edit and delete and keeps only cancel, in a 48 dp panel.
                // Integer.parseInt throws if the status text is not numeric.
                holder.edit_layout.setVisibility(View.GONE);
                holder.delete_layout.setVisibility(View.GONE);
                holder.cancel_layout.setVisibility(View.VISIBLE);
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                holder.bottom_wrapper.getLayoutParams().width = dpToPx(48);

            } else if (vstatus == 5) {
                // Status 5, which CancelList sets locally, turns off swiping for the row. Other
                // values, such as 1, match no branch and keep the layout's defaults.
                holder.swipeLayout.setSwipeEnabled(false);
            }

            return inflatedRow;
        }

        /**
         * Holds the view references of a single row. A new holder is made on every getView call
         * and is not attached to the row as a tag.
         */
        class MyViewHolder {
            LinearLayout clickedlayout;
            private LinearLayout bottom_wrapper, delete_layout, edit_layout, cancel_layout, reject_layout;

            private MyTextView txtid, txtname, txtdesignation,txttypepass, txtout, txtstatus , txtfromdate, txttodate, txtfromdatehq, txttodatehq;
            SwipeLayout swipeLayout;

        }
    }
}
