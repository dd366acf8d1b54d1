/*
 * Shows a paged list of book purchase records filtered by course code, with swipe actions to edit
 * or delete each row. onCreate loads the course codes into the spinner. The show button requests
 * page 1 for the selected course, and scrolling to the last row requests later pages until
 * totalpage is reached. pagecount, totalpage, clearstatus and loading are shared by the scroll
 * listener, the show button and the ComplaintList callbacks, and they decide whether a response
 * replaces or extends dataArrayList. The inner CustomList adapter draws the rows; its delete
 * action calls DeleteList and its edit action opens BookpurchaseActivity.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravonor.irtpms.irtpmsnair.model.BookpurchaseModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookpurchaselistActivity extends AppCompatActivity {
    ListView list;
    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    private AppPref appPref;
    LinearLayout nodatalayout,listlayout;
    public ArrayAdapter<String> arrayAdapter_coursecode;
    CustomList adapter;
    Button btn_show;
    private Dialog dialog_detail;
    private String course_name;
    private Spinner spn_coursecode;
    private String str_Coursecode;
    /**
     * course_list and course_id are parallel lists: index i of one belongs to index i of the
     * other, and index 0 is the placeholder that CourseList adds.
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    /**
     * Raw course entries from the last course response, cleared and refilled before course_list
     * and course_id are rebuilt from it.
     */
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();

    boolean spinnerclick = true;
    public String course_nameid = "";
    // Course id of the last first-page request. Later pages reuse it, so a course picked without
    // tapping show does not change the filter of appended pages.
    private String listcourseid = "";
    private int coursecode_position=0;
    /**
     * Rows behind the adapter. A first-page response replaces them, later pages append to them,
     * and DeleteList removes from them by index.
     */
    List<BookpurchaseModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Reassigned on every getView call, so it only refers to the views of the last row drawn.
     */
    private CustomList.MyViewHolder holder = null;
    /**
     * Page count from the last response whose status was true. It stays 0 until then, so the
     * scroll listener requests no extra page before a first page has loaded.
     */
    int totalpage = 0;
    /**
     * Page most recently requested. It starts at 1, the show button resets it, the scroll listener
     * increments it, and a failed request rolls it back.
     */
    int pagecount = 1;
    /**
     * When true, the next list response clears dataArrayList before adding rows. The show button
     * sets it true and a scroll-triggered page sets it false; it stays false until show is tapped
     * again.
     */
    boolean clearstatus = true;
    /**
     * Stops the scroll listener from starting a second page request while one is pending; it is
     * set before a scroll request and cleared in both ComplaintList callbacks.
     */
    boolean loading = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boopurchaselist);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // CourseList is only called here, so without a connection at start the spinner stays empty
        // on this screen.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            CourseList();
        } else {
            Internet.noInternet(getApplicationContext());
        }

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This callback runs when the scroll state changes, such as when a fling or touch
                // scroll starts or stops, not on every scrolled frame, so the last-row check runs
                // at those moments.
                int count = list.getCount();
                int lastItemsvisible = list.getLastVisiblePosition();
                // load the next page once the last row is visible
                if (lastItemsvisible == count - 1) {
                    // Example: with 20 rows, the last visible position 19, pagecount 1 and
                    // totalpage 3, pagecount becomes 2 and page 2 is requested with clearstatus
                    // false, so its rows are appended.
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    //fetch id
    private void fetchid() {
        spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        btn_show = (Button) findViewById(R.id.btn_show);
        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    // Resetting the page and clearstatus makes this request replace the list and
                    // take the currently selected course as its filter.
                    pagecount = 1;
                    clearstatus = true;
                    ComplaintList(pagecount);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        //adapter coursecode
        arrayAdapter_coursecode = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner, course_list);
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerclick = true;
                // The position indexes both parallel lists; CourseList fills them together before
                // notifying the adapter, so they have the same length.
                course_name = course_list.get(position);
                // course_nameid is the value a first-page ComplaintList sends. It is "" until
                // something is selected and "0" while the placeholder is selected.
                course_nameid = course_id.get(position);
                coursecode_position = position;
                // str_Coursecode marks whether the placeholder at position 0 is selected ("0") or
                // a real course is selected ("1").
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
    }

    //set toolbar
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        leavelist.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        txttitle.setText("Book Purchase");
        // The title is shown through txttitle, so the action bar's own title is turned off to
        // avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // course code list

    public void CourseList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                // Clearing first means a repeated call rebuilds the entries instead of duplicating
                // them.
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // When the status is false, the lists stay empty and the notify below leaves
                    // the spinner with no entries, not even the placeholder.
                    if (spinnerData.isStatus() == true) {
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
                    // Retrofit gives a null body for non-2xx responses, so that case ends here as
                    // well.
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

    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();
            // Deletes one record by its server id; position is the row index captured when the row
            // was drawn.
            Call<AppModel> responseCall = adminAPI.API_delete_Book_purchase_tm(itemId);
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
                            // Removes the row from the same list the adapter reads, so it
                            // disappears on notifyDataSetChanged; an emptied list switches to the
                            // no-data layout.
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
                            // If the server refuses, only its message is shown and the list is
                            // left unchanged.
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

    // book purchase list
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        // Only first pages show the progress dialog and take a new course id from the spinner;
        // scroll-triggered pages run without the dialog.
        if (page <= 1) {
            progressDialoge.show();
            listcourseid = course_nameid;
        }
        String strpage = String.valueOf(page);
        // The API takes the page number as a string, so page 2 is sent as "2".
        Call<BookpurchaseModel> responseCall = adminAPI.API_get_Book_purchase_tm(listcourseid, strpage);
        responseCall.enqueue(new Callback<BookpurchaseModel>() {
            @Override
            public void onResponse(Call<BookpurchaseModel> call, Response<BookpurchaseModel> response) {
                // Cleared first so that the scroll listener can request again even when this
                // response has no usable body.
                loading = false;
                if (clearstatus == true) {
                    // The clear happens before the body is checked, so a first-page response drops
                    // the old rows even when its body is null or its status is false.
                    dataArrayList.clear();
                }
                BookpurchaseModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus() == true) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        // totalpage is only refreshed here, so a response with status false keeps
                        // the earlier page count.
                        totalpage = detailListData.getTotal_page();
                    } else {
                        // A false status hides the list layout. On an appended page this also
                        // hides the rows that were already loaded.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built once over dataArrayList. It keeps that list by
                    // reference, so later pages and removals made in DeleteList show up after
                    // notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Rolls pagecount back so the next scroll asks for the same page again. For
                    // example, if page 3 gets a null body, pagecount returns to 2 and the next
                    // scroll increments it back to 3.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BookpurchaseModel> call, Throwable t) {
                loading = false;
                // Same rollback as for a null body, so a network failure on page 3 leaves
                // pagecount at 2.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    //Custom class
    public class CustomList extends BaseAdapter {
        /**
         * The constructor replaces this list with its argument, so the adapter reads dataArrayList
         * directly instead of a copy.
         */
        private List<BookpurchaseModel.DataArray> listData = new ArrayList<>();
        private Date date;
        private Context context;

        public CustomList(Context context, List<BookpurchaseModel.DataArray> listData) {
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
            // The position is used as the id, so ids shift when a row above is removed.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final BookpurchaseModel.DataArray rowItem = (BookpurchaseModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //get the view for the row
            View view = mInflater.inflate(R.layout.custom_bookpurchase, null);
            //get a holder
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) view.findViewById(R.id.txtid);
            // Numbering is one-based with a leading space for single digits: position 0 shows "
            // 1." and position 9 shows "10.", which lines up one-digit numbers with two-digit
            // ones.
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }
            holder.txtName = (MyTextView) view.findViewById(R.id.txtname);
            holder.txtName.setText(listData.get(position).getCourse_code());
            holder.txtbookname = (MyTextView) view.findViewById(R.id.txtbookname);
            holder.txtbookname.setText(listData.get(position).getBook_name());
            holder.txtbookno = (MyTextView) view.findViewById(R.id.txtbookno);
            holder.txtbookno.setText(listData.get(position).getBook_no());



            //----------------------edit layout---------------------------------
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.edit_swipe_rel = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit flag is stored in preferences before the form opens, and the record
                    // id goes along as the bookId extra. FLAG_ACTIVITY_CLEAR_TOP finishes any
                    // activities above an existing BookpurchaseActivity in the task before the
                    // intent reaches it.
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(BookpurchaselistActivity.this, BookpurchaseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("bookId", rowItem.getId());
                    startActivity(intent);
                }
            });
            //-------------------------------------------------------------------------
            holder.txtbookprice = (MyTextView) view.findViewById(R.id.txtbookprice);
            holder.txtbookprice.setText(listData.get(position).getAmount());
            holder.clickedlayout = (LinearLayout) view.findViewById(R.id.clickedlayout);
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            //--------------------------- for the delete layout-----------------------------
            holder.delete_swipe_rel = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion asks for confirmation first; setCancelable(false) means the dialog
                    // can only be closed with Yes or No.
                    AlertDialog.Builder builder = new AlertDialog.Builder(BookpurchaselistActivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // DeleteList is asynchronous, so the notify below runs before
                                    // the server answers; the row only leaves the list in
                                    // DeleteList's success callback.
                                    DeleteList(rowItem.getId(), position);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
            return view;
        }

        /**
         * Holds references to one row's views; getView fills the text and layout fields for each
         * row it inflates.
         */
        class MyViewHolder {
            Button yes, noyes;
            CheckBox chkitem;
            private MyTextView txtName, txtid, txtbookname, txtbookno, txtbookprice;
            LinearLayout clickedlayout, edit_swipe_rel, delete_swipe_rel;
            SwipeLayout swipeLayout;

            MyViewHolder() {
            }
        }
    }
}
