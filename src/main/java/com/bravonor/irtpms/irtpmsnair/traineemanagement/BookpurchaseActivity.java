/*
 * Lets the user enter a book purchase for a course and an office, either as a new record or as a
 * change to an existing one, chosen by the edit flag in AppPref. In add mode the course codes load
 * at start, picking a course fetches that course's offices, and the save button posts the form
 * once both spinners and the four text fields pass their checks. In edit mode the record is
 * fetched by its id first. Its course id and user id are kept in fields, then the course and
 * office lists load and preselect rows from them, and the update button replaces save. Every
 * server call is an asynchronous Retrofit request that shares one non-cancelable progress dialog,
 * and leaving the screen clears the edit flag.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.content.Intent;
import android.os.Bundle;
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
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.BookpurchaseModel;
import com.bravonor.irtpms.irtpmsnair.model.OfficenameModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookpurchaseActivity extends AppCompatActivity {
    private Spinner spn_coursecode, spn_officename;
    Button btn_update, btn_save,btn_cancel;
    AdminAPI adminAPI;
    MyEditText edtbookname, edtbookprice, edtbookno, edtbookauthor;
    /*Edit Purpose*/
    private String  purschaseId, bookId, class_name,classname_id;
    private AppPref appPref;
    CustomProgressDialoge progressDialoge;
    /**
     * coursecode and book hold the course id and the user id of the first record returned by
     * Getbyidbook. The course and office callbacks compare them against the loaded ids to choose a
     * row, so they only matter in edit mode.
     */
    String coursecode,book;
    //spinner
    public int coursecode_position = 0;
    /**
     * course_nameid is sent as the course id both when offices are fetched and when the record is
     * added or edited. It stays empty until the course spinner reports a selection.
     */
    public String course_nameid = "";
    public String course_name = "";
    /**
     * These are flags, not ids: "0" while the placeholder row of the matching spinner is selected
     * and "1" once a real row is. They are the only spinner state the save and update checks test.
     */
    private String str_Coursecode = "0",str_class = "0";
    /**
     * These are parallel lists backing the course spinner: index k of course_list is the label
     * shown and index k of course_id is the id sent to the server. The placeholder at index 0 maps
     * to id "0".
     */
    public ArrayList<String> course_list = new ArrayList<>();
    public ArrayList<String> course_id = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
    boolean spinnerclick = true;
    /*Class SPINNER*/
    private int class_position = 0;
    List<OfficenameModel.DataArray> classArray = new ArrayList<>();
    /**
     * These are parallel lists backing the office spinner, with the same layout as the course
     * lists: placeholder label at index 0 with id "0", then one entry per office returned.
     */
    public ArrayList<String> class_list = new ArrayList<>();
    public ArrayList<String> class_id = new ArrayList<>();
    /**
     * The adapter wraps course_list itself, so the callbacks refill that list and call
     * notifyDataSetChanged instead of building a new adapter.
     */
    public ArrayAdapter<String> arrayAdapter_coursecode;
    private ArrayAdapter<String> arrayAdapter_class;

    /**
     * Holds the records returned by Getbyidbook, of which only index 0 is read.
     */
    List<BookpurchaseModel.DataArray> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boopurchase);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // The dialog cannot be dismissed by the user, so it stays up until a request callback
        // dismisses it.
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchid has to run before any request is started, because the callbacks and the edit
        // branch below use the views and adapters it creates.
        fetchid();
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // In add mode the course list is requested here. In edit mode the request waits for
            // the record, as the comment below explains.
            if (!appPref.getIsEdit().equalsIgnoreCase("1")) {
                CourseList();
            }
        } else {
            Internet.noInternet(getApplicationContext());
        }
        // Edit mode expects a "bookId" extra in the intent. The course list is requested once
        // Getbyidbook has the record, because the course callback reads coursecode, which only
        // Getbyidbook sets.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            Intent intent = getIntent();
            bookId = intent.getExtras().getString("bookId");
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidbook();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // In edit mode only update is shown, so submitting goes through EditBookpurchase with
            // bookId instead of creating a new record.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds the form views, installs the cancel, update and save handlers, and attaches each
     * spinner to its adapter and selection listener. The listeners set the ids and flags that the
     * update and save handlers read later.
     */
    private void fetchid() {
        spn_coursecode = findViewById(R.id.spn_coursecode);
        spn_officename = findViewById(R.id.spn_officename);
        btn_update = findViewById(R.id.btn_update);
        btn_save = findViewById(R.id.btn_save);
        btn_cancel = findViewById(R.id.btn_cancel);
        edtbookname = findViewById(R.id.edtbookname);
        edtbookauthor = findViewById(R.id.edtbookauthor);
        edtbookno = findViewById(R.id.edtbookno);
        edtbookprice = findViewById(R.id.edtbookprice);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button leaves the screen and clears the edit flag, so the next
                // opening of this activity starts in add mode.
                onBackPressed();
                finish();
                appPref.setIsEdit("");
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Checks run in form order and stop at the first failure, which shows one toast
                 // and focuses that field. For example, with a course chosen but the office still
                 // on its placeholder, only the office message appears.
                 if (str_Coursecode.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course No ");
                    spn_coursecode.requestFocus();
                } else if (str_class.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Office Name ");
                    spn_officename.requestFocus();
                } else if (edtbookname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Book Name");
                    edtbookname.requestFocus();
                } else if (edtbookauthor.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Book Author");
                    edtbookauthor.requestFocus();
                } else if (edtbookno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Book No");
                    edtbookno.requestFocus();
                } else if (edtbookprice.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Book Price");
                    edtbookprice.requestFocus();
                } else {
                     // The update request is only sent when every check has passed and a
                     // connection is available.
                     if (Internet.isConnectingToInternet(getApplicationContext())) {
                         EditBookpurchase();
                     } else {
                         Internet.noInternet(getApplicationContext());
                     }
                }
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same checks as update, differing only in the course message text,
                // and they lead to AddBookpurchase.
                if (str_Coursecode.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Course Code ");
                    spn_coursecode.requestFocus();
                } else if (str_class.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Office Name ");
                    spn_officename.requestFocus();
                } else if (edtbookname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Book Name");
                    edtbookname.requestFocus();
                } else if (edtbookauthor.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Book Author");
                    edtbookauthor.requestFocus();
                } else if (edtbookno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Book No");
                    edtbookno.requestFocus();
                } else if (edtbookprice.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Book Price");
                    edtbookprice.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        AddBookpurchase();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }

            }
        });
        // Creating adapter for spinner
        arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, course_list);
        // Sets the layout used for each row of the open dropdown, while custom_spinner above
        // styles the closed spinner.
        arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);

        spn_coursecode.setAdapter(arrayAdapter_coursecode);
        spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label and id are read from the parallel lists at the selected index. For
                // example, with course_id ["0","12","15"], choosing row 2 sets course_nameid to
                // "15".
                spinnerclick = true;
                course_name = course_list.get(position);
                course_nameid = course_id.get(position);
                coursecode_position = position;
                // Choosing a real course requests that course's offices. Going back to the
                // placeholder only resets the flag and leaves the office list as it was.
                if (spn_coursecode.getSelectedItemPosition() == 0) {
                    str_Coursecode = "0";
                    Log.e("ooooo", "---->" + "zerozero");
                } else {
                    Log.e("ooooo", "---->" + "firstfirst");
                    Officespiner();
                    str_Coursecode = "1";
                }
             }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /*Class spinner*/
        arrayAdapter_class = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, class_list);
        arrayAdapter_class.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_officename.setAdapter(arrayAdapter_class);
        spn_officename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The office name and id are copied by index from class_list and class_id, and
                // classname_id is the office id sent when saving.
                class_name = class_list.get(position);
                classname_id = class_id.get(position);
                class_position = position;
                if (spn_officename.getSelectedItemPosition() == 0) {
                    str_class = "0";
                    Log.e("backup", "" + str_class);
                } else {
                    str_class = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sets up the custom toolbar: a title text, a back icon that leaves the screen, and a list
     * icon that opens the purchase list.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
                appPref.setIsEdit("");
            }
        });
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(BookpurchaseActivity.this, BookpurchaselistActivity.class);
                // With CLEAR_TOP, if the list activity is already in the back stack, the
                // activities above it are removed and it comes to the front instead of being
                // stacked again.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
             }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Book Purchase");
        // The action bar's own title is hidden, so only the custom title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Requests every course code and rebuilds the course lists with the placeholder first. In edit
     * mode it then selects the row whose id equals coursecode.
     */
    public void CourseList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                // The lists are emptied before refilling, so a repeated call replaces rows instead
                // of appending them.
                spinneronelist.clear();
                course_list.clear();
                course_id.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // When the status is false nothing is added, not even the placeholder row.
                    if (spinnerData.isStatus()) {
                        spinneronelist.addAll(spinnerData.getData());
                        course_list.add("Select Course Code");
                        course_id.add("0");
                        for (int i = 0; i < spinneronelist.size(); i++) {
                            course_list.add(spinneronelist.get(i).getName());
                            course_id.add(spinneronelist.get(i).getId());
                        }
                    }
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        Log.e("EDIT SPINNER", "-->" + course_id.toString());
                        int position = 0;
                        // Scans for the id loaded from the record. For example, with course_id
                        // ["0","12","15"] and coursecode "15" the loop stops at k=2. If no id
                        // matches, position stays 0 and the placeholder remains selected.
                        for (int k = 0; k < course_id.size(); k++) {
                            Log.e("getArray", "-->" + course_id.toString());
                            String selectedCourseId = coursecode;
                            Log.e("getSelectedName", "-->" + selectedCourseId);
                            if (selectedCourseId.equalsIgnoreCase(course_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        // Selecting a real row fires the course listener, which requests the
                        // offices for that course and so continues the edit-mode prefill.
                        spn_coursecode.setSelection(position);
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
     * Requests the offices for the selected course id and rebuilds the office lists with the
     * placeholder first. In edit mode it then selects the row whose id matches the loaded record.
     */
    public void Officespiner() {
        progressDialoge.show();
        Call<OfficenameModel> responseCall = adminAPI.API_officer_name_tm(course_nameid);
        responseCall.enqueue(new Callback<OfficenameModel>() {
            @Override
            public void onResponse(Call<OfficenameModel> call, Response<OfficenameModel> response) {
                progressDialoge.show();
                classArray.clear();
                class_list.clear();
                class_id.clear();
                OfficenameModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        classArray.addAll(spinnerData.getData());
                        class_list.add("Select Office Name");
                        class_id.add("0");
                        for (int i = 0; i < classArray.size(); i++) {
                            class_list.add(classArray.get(i).getName());
                            class_id.add(classArray.get(i).getId());
                        }
                    }
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        Log.e("EDIT SPINNER", "-->" + class_id.toString());
                        int position = 0;
                        for (int k = 0; k < class_id.size(); k++) {
                            Log.e("getArray", "-->" + class_id.toString());
                            String selectedOfficeId = book;
                            Log.e("getSelectedName", "-->" + selectedOfficeId);
                            // The comparison uses book, the user id taken from the record, against
                            // each office id. The first match wins, and with no match the
                            // placeholder stays selected.
                            if (selectedOfficeId.equalsIgnoreCase(class_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_officename.setSelection(position);
                    }
                    arrayAdapter_class.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<OfficenameModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
             }
        });

    }

    /**
     * Posts a new purchase with the course id, office id, name, author, price and number, in that
     * order, which differs from the form's order of number before price.
     */
    private void AddBookpurchase() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Add_Book_purchase_tm(course_nameid, classname_id, edtbookname.getText().toString().trim(), edtbookauthor.getText().toString().trim(), edtbookprice.getText().toString().trim(), edtbookno.getText().toString().trim());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // On success the server message is shown and the user is sent to the
                        // purchase list while this screen finishes. On a false status only the
                        // message is shown, so the form stays filled for another try.
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                            purschaseId = appModel.getBook_purschase_id();
                            Intent it = new Intent(BookpurchaseActivity.this, BookpurchaselistActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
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
            // Only exceptions thrown while building or enqueuing the request reach this handler,
            // because the callbacks run later outside the try block.
            Log.e("EXCEPTION", "" + e);
        }

    }
    /**
     * Fetches the purchase identified by bookId and fills the four text fields from its first
     * entry. It also stores that entry's course and user ids and then starts the course list load
     * that preselects the spinners.
     */
    private void Getbyidbook() {
        progressDialoge.show();
        Call<BookpurchaseModel> responseCall = adminAPI.API_get_by_id_Book_purchase_tm(bookId);
        responseCall.enqueue(new Callback<BookpurchaseModel>() {
            @Override
            public void onResponse(Call<BookpurchaseModel> call, Response<BookpurchaseModel> response) {
                progressDialoge.show();
                dataArrayList.clear();
                BookpurchaseModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayList.addAll(detailListData.getData());
                         // These two ids are assigned before CourseList is called, because its
                         // callback and the office callback it leads to compare against them.
                         coursecode = detailListData.getData().get(0).getCouse_id();
                        book = detailListData.getData().get(0).getUser_id();
                        // The request is asynchronous, so setting the text fields after starting
                        // it does not hold up the spinners.
                        CourseList();
                         Log.e("ooooo", "---->"+book);
                        edtbookauthor.setText(detailListData.getData().get(0).getBook_author());
                        edtbookname.setText(detailListData.getData().get(0).getBook_name());
                        edtbookprice.setText(detailListData.getData().get(0).getAmount());
                        edtbookno.setText(detailListData.getData().get(0).getBook_no());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BookpurchaseModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
             }
        });
    }

    /**
     * Sends the same fields as AddBookpurchase in the same order, with bookId appended to say
     * which record changes.
     */
    private void EditBookpurchase() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_edit_Book_purchase_tm(course_nameid, classname_id, edtbookname.getText().toString().trim(), edtbookauthor.getText().toString().trim(), edtbookprice.getText().toString().trim(), edtbookno.getText().toString().trim(),bookId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // On success the edit flag is cleared and the screen closes without a
                            // toast, returning to whatever activity opened it.
                            appPref.setIsEdit("");
                            finish();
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is cleared after the back action, so every exit by the back key returns this
        // screen to add mode for its next opening.
        appPref.setIsEdit("");
    }
}
