/*
 * Lets a user pick a year, load that year's short codes page by page into a list, and edit each
 * row's short code in place. On start the year list is fetched into the spinner. The button resets
 * to page 1 and asks for the first page, and scrolling to the last row asks for later pages until
 * totalpage is reached. Pages land in one list, codeArrays1, which the adapter reads directly, and
 * clearstatus decides whether a response replaces or extends it. Each edit in a row writes the
 * trimmed text into that row's model and, when online, sends it to the server.
 */
package com.bravonor.irtpms.irtpmsnair.timetablemanagment;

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
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.ShortCodeModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortcodeentryAcivity extends AppCompatActivity {

    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    CustomList adapter;
    AppPref appPref;
    public ArrayAdapter<String> arrayAdapter_code;

    LinearLayout nodatalayout;
    LinearLayout listlayout;

    /**
     * fetchid must run before StaticSpinnerList, because the spinner callback notifies
     * arrayAdapter_code, which fetchid creates. The year list is requested only when a connection
     * is reported.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcodeentry);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }
    /**
     * Binds the views and wires the spinner, button and scroll listeners. The spinner adapter is
     * built over code_list, so later clear and add calls on that list, followed by
     * notifyDataSetChanged, refresh the spinner without a new adapter.
     */
    private void fetchid() {
        list=(ListView)findViewById(R.id.list);
        nodatalayout=(LinearLayout) findViewById(R.id.nodatalayout);
        listlayout=(LinearLayout) findViewById(R.id.listlayout);
        spn_code=(Spinner)findViewById(R.id.spn_code);
        btn_save=(Button)findViewById(R.id.btn_save);

        arrayAdapter_code=new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner, code_list);
        arrayAdapter_code.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_code.setAdapter(arrayAdapter_code);
        spn_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // code_list and code_id are filled in step, so the same position gives a year's
                // name and its id. Position 0 is the "Select Year" placeholder, whose id is "0".
                code_name =code_list.get(position);
                codename_id= code_id.get(position);
                code_position=position;
                // str_code is "0" for the placeholder and "1" for any real year. For example,
                // picking the third entry (position 2) gives "1".
                if (spn_code.getSelectedItemPosition()==0)
                {
                    str_code ="0";
                    Log.e("backup",""+str_code);
                }
                else
                {
                    str_code ="1";
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                 // A tap always restarts at page 1 and sets clearstatus, so the response replaces
                 // the list rather than appending to it. Page 1 is also where Getshortcode
                 // captures the currently selected year id.
                 pagecount=1;
                 clearstatus=true;
                 Getshortcode(pagecount);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int totalListItems=list.getCount();
                int lastVisiblePosition=list.getLastVisiblePosition();

                // load the next page once the last row is visible
                if (lastVisiblePosition == totalListItems - 1 && pagecount<totalpage && !loading) {
                    // loading is set before the request and cleared in both callbacks, so further
                    // scroll events do not send a second request for the same page. clearstatus
                    // false makes the response append. With totalpage 3, reaching the bottom asks
                    // for page 2, then page 3, and then stops because pagecount<totalpage fails.
                    loading=true;
                    pagecount=pagecount+1;
                    clearstatus=false;
                    Log.e("page in create","-->"+pagecount);
                    Getshortcode(pagecount);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
            }
        });
    }
    /**
     * Hides the leavelist icon and routes the back arrow to onBackPressed. The title is shown
     * through its own TextView, with the action bar's built-in title turned off.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView imageleaveaaply=(ImageView) findViewById(R.id.leavelist);
        imageleaveaaply.setVisibility(View.GONE);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Short Code Entry");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Rows of the current short-code list. CustomList holds this same list object, so clearing or
     * adding here changes what the list shows once the adapter is notified.
     */
    List<ShortCodeModel.DataArray> codeArrays1 = new ArrayList<>();
    /**
     * Year entries from the last spinner response, copied into code_list and code_id by name and
     * id.
     */
    List<StaticSpinnerModel.DataObject.UpscBatchArray> codeArrays = new ArrayList<>();
    public ArrayList<String> code_list = new ArrayList<String>();
    public ArrayList<String> code_id = new ArrayList<String>();

    private Spinner spn_code;
    private String codeenter;
    private String code_name;
    private String codename_id;
    // Year id of the last first-page request. Later pages reuse it, so a year picked without
    // tapping the button does not change the filter of appended pages.
    private String listcodeid;
    private String str_code;
    Button btn_save;
    ListView list;
    /**
     * Page count from the last successful short-code response. It is 0 until a first page arrives,
     * so scrolling cannot trigger paging before then.
     */
    int totalpage=0;
    /**
     * true makes the next short-code response replace codeArrays1, and false makes it append.
     */
    boolean clearstatus=true;
    boolean loading=false;
    public int code_position = 0;
    int pagecount=1;


    /**
     * Requests the static spinner data and rebuilds code_list and code_id from the year results,
     * placeholder first. On a false status both lists stay empty after the clear, and the spinner
     * is refreshed with no entries.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                codeArrays.clear();
                code_list.clear();
                code_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                        codeArrays.addAll(spinnerData.getData().getYear_result());
                        // The placeholder at index 0 keeps the two lists aligned, so year i of the
                        // response sits at position i+1 in both.
                        code_list.add("Select Year");
                        code_id.add("0");

                        for (int i = 0; i < codeArrays.size(); i++) {
                            code_list.add(codeArrays.get(i).getName());
                            code_id.add(codeArrays.get(i).getId());
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());
                    }
                    arrayAdapter_code.notifyDataSetChanged();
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
     * Fetches one page of short codes for the year of the last first-page request (page 1 takes
     * the selected codename_id). The page number is sent as a string.
     */
    public void Getshortcode(final int page) {
        Log.e("1st page","" +page);
        // Only page 1 shows the progress dialog and takes the year id. Later pages run without a
        // dialog and reuse listcodeid.
        if (page<=1){
            progressDialoge.show();
            listcodeid=codename_id;
        }
        String strpage=String.valueOf(page);
        Call<ShortCodeModel> responseCall = adminAPI.API_Get_short_code(listcodeid, strpage);
        responseCall.enqueue(new Callback<ShortCodeModel>() {
            @Override
            public void onResponse(Call<ShortCodeModel> call, Response<ShortCodeModel> response) {
                // Reset first, so another page can be requested after any response, whether empty
                // or not.
                loading=false;

                // The clear happens before the body is checked. Resetting editposition stops any
                // row of the old list from taking focus when the new rows are drawn.
                if(clearstatus) {
                    codeArrays1.clear();
                    if (adapter != null) adapter.editposition = -1;
                }
                ShortCodeModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        codeArrays1.addAll(spinnerData.getData());
                        // Updated on each successful page, so the scroll check always uses the
                        // server's latest count.
                        totalpage=spinnerData.getTotal_page();
                    } else {
                        // A false status, on any page, swaps the list layout for the no-data
                        // layout.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // One adapter is built over the codeArrays1 list and reused for later
                    // responses. The rows are shared with it, not copied.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), codeArrays1);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    adapter.notifyDataSetChanged();
                } else {
                    // A later page that returns no body, or fails in onFailure, rolls pagecount
                    // back so the next scroll to the bottom asks for the same page again. For
                    // example, a failed page 3 leaves pagecount at 2.
                    if (page>1) pagecount=page-1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }

            }
            @Override
            public void onFailure(Call<ShortCodeModel> call, Throwable t) {
                loading=false;
                if (page>1) pagecount=page-1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    private String getCode_id;
    /**
     * Sends the row's id and the entered text, then shows the server's message either way. A
     * failure only shows an error toast and is not retried. Exceptions raised while building or
     * enqueuing the call are caught and logged.
     */
    private void UpdateShortcode(final ShortCodeModel.DataArray rowItem, final String enteredStr, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_update_short_code(rowItem.getId(), enteredStr);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            getCode_id = appModel.getCode_id();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                        }
                        // The row keeps the value typed last. An answer for an older value sends
                        // the last one again, so the server ends with it whatever order it handled
                        // them in.
                        if (enteredStr.equals(rowItem.getShort_code_name())) {
                            // The list is redrawn only when the answered value is still the row's
                            // current text, so it refreshes once the edits settle. The redraw
                            // rebuilds every row, and editposition puts the focus back on the
                            // edited field.
                            adapter.notifyDataSetChanged();
                        } else if (Internet.isConnectingToInternet(getApplicationContext())) {
                            UpdateShortcode(rowItem, rowItem.getShort_code_name(), position);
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


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Adapter over the list passed in, which is codeArrays1. Item ids are simply positions.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        // The row whose short code was typed in last; only that row takes the focus when redrawn.
        int editposition = -1;
        private Date date;
        private List<ShortCodeModel.DataArray> listData = new ArrayList<>();
        public CustomList(Context context, List<ShortCodeModel.DataArray> hashMaps) {
            this.context = context;
            this.listData = hashMaps;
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

        /**
         * Inflates a fresh row on every call instead of reusing rowView. Each row therefore gets
         * only its own click and text listeners, with none left over from an earlier position.
         */
        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final ShortCodeModel.DataArray rowItem = (ShortCodeModel.DataArray) getItem(position);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater.inflate(R.layout.custom_shortentrycode, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2",""+listData.size());
            MyTextView txtId = (MyTextView) rowView.findViewById(R.id.txtid);
            // One-digit numbers get a leading space so they line up. Position 0 shows " 1." and
            // position 9 shows "10.".
            int value = position + 1;
            if (value <= 9) {
                txtId.setText(" " + value + ".");
            } else {
                txtId.setText(value + ".");
            }

            MyTextView txtcourcecode = (MyTextView) rowView.findViewById(R.id.txtcourcecode);
            txtcourcecode.setText(listData.get(position).getCourse_code());

           // Each row's listeners work on that row's own field.
           final MyEditText ShortCode = (MyEditText) rowView.findViewById(R.id.shortCodeedt);
            if (position == editposition) {
                ShortCode.requestFocus();
            }
            // The text is set before the watcher is added below, so filling the field while
            // drawing does not fire afterTextChanged or send an update.
            ShortCode.setText(listData.get(position).getShort_code_name());
            Log.e("rowid", "" + rowItem.getId());
            ShortCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShortCode.setCursorVisible(true);
                }
            });
            ShortCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke marks this row as editposition, stores the trimmed text in
                    // the row model, and sends it. Typing "AB" therefore sends "A" and then "AB".
                    // UpdateShortcode compares against the stored value to find the latest one.
                    ShortCode.requestFocus();
                    editposition = position;
                    // read the text of this row's field, not the last inflated one
                    String enteredStr = s.toString().trim();
                    listData.get(position).setShort_code_name(enteredStr);
                    Log.e("editor", "-111-->" + enteredStr);
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        UpdateShortcode(rowItem, enteredStr, position);
                        Log.e("editor", "--22->" + enteredStr);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                    ShortCode.setCursorVisible(true);
                }
            });
            return rowView;
        }

        class MyViewHolder {
        }
    }
}
