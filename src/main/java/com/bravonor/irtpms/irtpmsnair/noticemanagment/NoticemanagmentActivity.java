/*
 * Lets a user create a notice or edit one: title, description, from and to dates, a notice type
 * from a server list and image attachments, all sent through Retrofit calls on AdminAPI. The
 * AppPref edit flag picks the mode; with "1" the notice id comes from the "noticeid" extra, and
 * Getbyidnotice fills the form before calling StaticSpinnerList so the stored type can be
 * selected. Each attachment is a child view of layout_direct_cemara holding its path in a TextView
 * tag, which Addnotice and Editnotice read to build upload parts. Attachfile needs the url,
 * noticeFileId and bm fields set just before it runs, and onBackPressed clears the edit flag.
 */
package com.bravonor.irtpms.irtpmsnair.noticemanagment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.ImageFileFilter;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.NoticeModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.profile.ImagePath;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticemanagmentActivity extends AppCompatActivity{
    /**
     * Retrofit interface from ServiceGenerator, assigned in onCreate before StaticSpinnerList or
     * Getbyidnotice can run, and used by every request method here.
     */
    AdminAPI adminAPI;
    EditText edtfromdate,edttodate;
    EditText edit_title,edit_description;
    AppPref appPref;
    DatePickerDialog datePickerDialog;
    /**
     * Today's date, recomputed each time fromdate or todate opens a picker and used as the
     * dialog's starting day, so a picker never opens on the date chosen before.
     */
    int mYear,mMonth,mDay;
    /**
     * Length of the click lock in preventMultiClick, in milliseconds.
     */
    private static final long DELAY_IN_MS = 500L;
    CustomProgressDialoge progressDialoge;
    Button btn_save,btn_cancel,btn_upadte;
    /**
     * date1 is a scratch Date shared by both pickers: each accepted pick parses its year-month-day
     * string into it and formats it as dd-MM-yyyy for display.
     */
    SignUpModel loginModel; Date date1;
    /**
     * str_notice is "0" while the placeholder at spinner position 0 is selected and "1" for any
     * real type; the Save and Update checks refuse "0".
     */
    Spinner spn_notice; private String str_notice = "0";
    /**
     * Picked from date as year-month-day with month and day not zero-padded, so month 3, day 5
     * ends in "-3-5"; SimpleDateFormat with yyyy-MM-dd still parses these, because its parser
     * ignores the count of pattern letters when fields are separated. It stays "" until the from
     * picker accepts a date, even in edit mode where the field text comes from the server.
     */
    String fromdate_to_be_send ="";
    /**
     * Same form for the to date; fromdate compares against it only when it is not "".
     */
    String todate_to_be_send ="";
    /**
     * Raw notice-type entries of the last successful StaticSpinnerList reply, cleared on each
     * reply.
     */
    List<StaticSpinnerModel.DataObject.notice_show_on_result> floorArrays = new ArrayList<>();
    /**
     * noticeFileId is the server id of a stored attachment: Getbyidnotice sets it before each
     * Attachfile call, the remove handler resets it, and DeleteList sends it.
     */
    private String notice_name,noticeFileId;
    /**
     * Type id of the notice being edited, set by Getbyidnotice and matched against notice_id in
     * StaticSpinnerList.
     */
    private String displayId = "";
    int notice_position  = 0;
    /**
     * Parallel lists behind the spinner: the name at index i belongs to the id at index i, and
     * after a successful load index 0 holds the placeholder "Select Notice " with id "0".
     * notice_list is the adapter's own backing list, so it is filled in place.
     */
    public ArrayList<String> notice_list = new ArrayList<>();
    public ArrayList<String> notice_id = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_notice;
    /**
     * Id of the selected type, set by the spinner listener (the placeholder gives "0") and passed
     * as the type to Addnotice and Editnotice.
     */
    private String noticename_id;
    LinearLayout statuslayout;
    /**
     * Last scaled picture from resizeImage; Attachfile shows it for any path without "notice", so
     * it must be set right before a local copy is attached.
     */
    private Bitmap bm;
    /**
     * Holds one inflated item per attachment; its child count is what the at-least-one check, the
     * five-item limit and the upload counts use.
     */
    LinearLayout layout_direct_cemara;
    ImageView attachicon ,remove;
    /**
     * url is the server image address that the Picasso branch of Attachfile loads; noticeId names
     * the notice for the get, edit and delete requests and comes from the "noticeid" extra in edit
     * mode.
     */
    private String url,noticeId;
    /**
     * Status sent by Editnotice, "1" or "0"; it is null until the switch changes or Getbyidnotice
     * sets it.
     */
    String isActive;
    /**
     * Requested by the attach icon when storage access is missing; CAMERA is asked for along with
     * the two storage permissions.
     */
    String[] perms = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request codes telling onActivityResult which picker answered: SELECT_PICTURE for
     * ACTION_GET_CONTENT below KitKat, SELECT_PICTURE_KITKAT for ACTION_OPEN_DOCUMENT.
     */
    int SELECT_PICTURE = 1;   int SELECT_PICTURE_KITKAT = 2;
    /**
     * Entries of the last Getbyidnotice reply; the form is filled from the first one.
     */
    List<NoticeModel.DataArray> dataArrayList = new ArrayList<>();
    private int select = 0;
    /**
     * Builds the form and starts the notice-type download; in edit mode it starts the notice
     * download instead, and the notice types are asked for once the notice has arrived.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbar and fetchid look up their views.
        setContentView(R.layout.activity_notice);

        setToolbar();
         // fetchid wires listeners that read appPref, which is assigned two lines later; this
         // works because those listeners fire only after onCreate has returned.
         fetchid();
         adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
         progressDialoge = new CustomProgressDialoge(this);
         // Not cancelable, so back or an outside touch cannot hide it; the request callbacks
         // dismiss it.
         progressDialoge.setCancelable(false);

        // In add mode the notice types load at once; in edit mode nothing loads here, as
        // Getbyidnotice requests them after the notice arrives. Offline, a message is shown
        // instead.
        if (!appPref.getIsEdit().equalsIgnoreCase("1") && Internet.isConnectingToInternet(getApplicationContext())) {
            StaticSpinnerList();
        } else if (!Internet.isConnectingToInternet(getApplicationContext())) {
            Internet.noInternet(getApplicationContext());
        }

        try {
            // The parsed login supplies the faculty id sent with the add and edit requests.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        }catch (Exception e){

        }

        if (appPref.getIsEdit().equalsIgnoreCase("1"))
        {
            Intent intent = getIntent();
            // getExtras() is dereferenced directly, so edit mode needs the starting intent to
            // carry the "noticeid" extra.
            noticeId=intent.getExtras().getString("noticeid");
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                Getbyidnotice();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // Edit mode swaps Save for Update and shows the status switch row.
            btn_save.setVisibility(View.GONE);
            statuslayout.setVisibility(View.VISIBLE);
            btn_upadte.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds the form's views and sets all listeners; it must run after setContentView.
     */
    private void fetchid() {
        statuslayout=(LinearLayout) findViewById(R.id.statuslayout);
        btn_save=(Button) findViewById(R.id.btn_save);
        btn_upadte=(Button) findViewById(R.id.btn_update);
        btn_cancel=(Button) findViewById(R.id.btn_cancel);
        edit_title=(EditText) findViewById(R.id.edit_title);
        edit_description=(EditText) findViewById(R.id.edit_description);
        edtfromdate=(EditText) findViewById(R.id.edtfromdate);
        edttodate=(EditText) findViewById(R.id.edttodate);
        spn_notice = (Spinner) findViewById(R.id.spn_notice);
        attachicon=(ImageView) findViewById(R.id.attachicon);
        layout_direct_cemara=(LinearLayout) findViewById(R.id.layout_direct_cemara);
        switchButton=(SwitchButton) findViewById(R.id.statusToggle);
        // isActive is set here, and by Getbyidnotice from the loaded status, to "1" or "0", and
        // Editnotice sends it as the notice status. Getbyidnotice moves the switch to the loaded
        // status, and that reaches this listener when the switch state changes.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(switchButton.isChecked()){
                    switchButton.setChecked(true);
                    isActive ="1";
                    Log.e("isActive",""+isActive);

                }
                else{
                    switchButton.setChecked(false);
                    isActive ="0";
                    Log.e("isActive",""+isActive);
                }

            }
        });
        // The adapter reads notice_list itself, so StaticSpinnerList fills that list and then
        // calls notifyDataSetChanged rather than building a new adapter.
        arrayAdapter_notice = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner , notice_list);
        arrayAdapter_notice.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_notice.setAdapter(arrayAdapter_notice);
        spn_notice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first position after layout, so with loaded data
                // the placeholder sets noticename_id and str_notice to "0" until the user or
                // StaticSpinnerList selects a real type.
                notice_name = notice_list.get(position);
                noticename_id = notice_id.get(position);

                // The selected id is also kept in AppPref, and its position in notice_position.
                appPref.setnoticeid(noticename_id);
                notice_position = position;
                Log.e("notice", "" + appPref.getnoticeid());

                if (spn_notice.getSelectedItemPosition() == 0) {
                    str_notice = "0";
                    Log.e("backup", "" + str_notice);
                }else{
                    str_notice = "1";

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checks run in order and stop at the first failure, which shows a toast and focuses that
        // field: title, description, from date, to date, a real notice type, then at least one
        // attachment.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int imageCount = layout_direct_cemara.getChildCount();

                if (edit_title.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Title");
                    edit_title.requestFocus();
                } else if (edit_description.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Description");
                    edit_description.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                } else if (str_notice.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Notice ");
                    spn_notice.requestFocus();
                }  else if (imageCount < 1) {
                    Internet.CustomToast(getApplicationContext(),"Please Upload Atleast 1 File");
                    layout_direct_cemara.requestFocus();
                } else   {
                        String title=edit_title.getText().toString().trim();
                        String description=edit_description.getText().toString().trim();
                        // The dates sent are the field texts in dd-MM-yyyy form, not the
                        // year-month-day strings kept for comparison; day 5 of month 3 goes out as
                        // "05-03-" followed by the four-digit year.
                        String start_date=edtfromdate.getText().toString().trim();
                        String end_date=edttodate.getText().toString().trim();
                        Addnotice(title,description,start_date,end_date,noticename_id);
                }
            }

        });

        // Same checks as Save; in edit mode the date fields may still hold the server's text
        // unchanged, and that text is sent back as it is.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int imageCount = layout_direct_cemara.getChildCount();

                if (edit_title.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Title");
                    edit_title.requestFocus();
                } else if (edit_description.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter Description");
                    edit_description.requestFocus();
                } else if (edtfromdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter From Date");
                    edtfromdate.requestFocus();
                }else if (edttodate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(),"Please Enter To Date");
                    edttodate.requestFocus();
                } else if (str_notice.equalsIgnoreCase("0")){
                    Internet.CustomToast(getApplicationContext(),"Please Select Notice ");
                    spn_notice.requestFocus();
                } else if (imageCount < 1) {
                    Internet.CustomToast(getApplicationContext(),"Please Upload Atleast 1 File");
                    layout_direct_cemara.requestFocus();
                } else   {
                        String title=edit_title.getText().toString().trim();
                        String description=edit_description.getText().toString().trim();
                        String start_date=edtfromdate.getText().toString().trim();
                        String end_date=edttodate.getText().toString().trim();

                        // Editnotice also sends isActive and noticeId, which the switch listener,
                        // onCreate and Getbyidnotice set.
                        Editnotice(title,description,start_date,end_date,noticename_id);
                }
            }
        });
        // onBackPressed already finishes and clears the edit flag; the finish and clear after it
        // repeat that.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
                appPref.setIsEdit("");
            }
        });
        edtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

        edttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to picker needs only some text in the from field; in edit mode the server's
                // start date counts, while fromdate_to_be_send is still "", so the to date is then
                // accepted without a comparison.
                if (edtfromdate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();
                } else {
                    todate();
                }
            }
        });
        attachicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("hope", "-->");
                int count = layout_direct_cemara.getChildCount();
                // Both storage permissions must be granted before a picker opens, and a picker
                // opens only while fewer than five items exist, so the fifth pick is the last one.
                if (ActivityCompat.checkSelfPermission(NoticemanagmentActivity.this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(NoticemanagmentActivity.this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("hope2", "-->");
                    if (count < 5) {
                        Log.e("check", "--->" + count);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            Intent intent = new Intent();
                            intent.setType("*/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_PICTURE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("*/*");
                            startActivityForResult(intent, SELECT_PICTURE_KITKAT);
                        }
                    } else {
                        Log.e("hope3", "-->");

                        Internet.CustomToast(getApplicationContext(),"You can upload maximum 5 images");
                    }
                } else {
                    // Requests only the permissions not granted yet, with request code 1; this tap
                    // opens no picker, so the icon must be tapped again once access is given.
                    isPermissionRequestRequired(NoticemanagmentActivity.this, perms, 1);
                }
            }
        });
    }


    /**
     * Sets up the custom toolbar: a list icon that opens AddnoticeListAcivity, a back icon that
     * leaves the same way Cancel does, and the title in its own TextView with the action bar's
     * title hidden.
     */
    private void setToolbar() {

        Toolbar toolbar ;
        TextView txttitle;
        ImageView imgback;
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        txttitle = (TextView) findViewById(R.id.title_l);
        imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(NoticemanagmentActivity.this, AddnoticeListAcivity.class);
                // With CLEAR_TOP, if the list screen is already in the task, the activities above
                // it, this one included, are closed.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Notice Managment");

        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        ab.setDisplayShowTitleEnabled(false);

    }
    /**
     * Opens a date dialog for the from date, starting on today. An accepted pick updates
     * fromdate_to_be_send and the field text; a pick later than the stored to date is refused with
     * a toast and changes neither.
     */
    private void fromdate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Kept so that a refused pick can restore the earlier value.
                        final String previousfromdate = fromdate_to_be_send;
                        // monthOfYear is zero-based, hence the + 1.
                        fromdate_to_be_send =  year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        Calendar calendarTo = Calendar.getInstance();
                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+ fromdate_to_be_send);
                            // The comparison runs only when a to date has been picked; with none,
                            // any from date is accepted.
                            if(!todate_to_be_send.equalsIgnoreCase("")) {
                                // With the to date stored as day 10 of a month, picking day 12 of
                                // that month makes fromDate1 after toDate1 and is refused, while
                                // picking day 10 itself is accepted.
                                Date fromDate1 = null, toDate1;

                                try {
                                    fromDate1 = sdf.parse(fromdate_to_be_send);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    toDate1 = sdf.parse(todate_to_be_send);
                                    Log.e("todate",""+fromDate1);
                                    Log.e("todate",""+ toDate1);
                                    Log.e("todate",""+todate_to_be_send);
                                    Log.e("todate",""+fromdate_to_be_send);

                                    // after() is strict, so a from date equal to the to date is
                                    // accepted. A rejected pick leaves the field text and the
                                    // stored date unchanged.
                                    if (fromDate1.after(toDate1)) {
                                        Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
                                        fromdate_to_be_send = previousfromdate;
                                        Log.e("todate11111", "22222");
                                        return;
                                    }
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(fromdate_to_be_send);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Shown as dd-MM-yyyy, so day 5 of month 3 appears as "05-03-"
                                    // followed by the year.
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                    Log.e("todate11111", "33333");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        date1 = sdf1.parse(fromdate_to_be_send);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                              }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Mirror of fromdate for the to date: it refuses a to date earlier than the stored from date
     * and otherwise updates todate_to_be_send and the field text.
     */
    private void todate() {

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(this,
                new android.app.DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        final String previoustodate = todate_to_be_send;
                        // monthOfYear is zero-based, hence the + 1.
                        todate_to_be_send =  year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        Calendar calendarTo = Calendar.getInstance();
                        Log.e("todate",""+todate_to_be_send);
                        Log.e("fromdate",""+ fromdate_to_be_send);
                        // Compared only when fromdate_to_be_send is set, which only the from
                        // picker does; server text in edit mode does not set it.
                        if(!fromdate_to_be_send.equalsIgnoreCase("")) {
                            Date fromDate1 = null, toDate1;

                            try {
                                fromDate1 = sdf.parse(fromdate_to_be_send);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                toDate1 = sdf.parse(todate_to_be_send);
                                Log.e("todate",""+fromDate1);
                                Log.e("todate",""+ toDate1);
                                Log.e("todate",""+todate_to_be_send);
                                Log.e("todate",""+fromdate_to_be_send);

                                // before() is strict, so a to date on the same day as the from
                                // date is accepted; a refused pick restores the previous to date
                                // and leaves the field text as it was.
                                if (toDate1.before(fromDate1)) {
                                    Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
                                    todate_to_be_send = previoustodate;
                                    Log.e("todate11111", "22222");
                                    return;
                                }
                                try {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    date1 = sdf1.parse(todate_to_be_send);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                                Log.e("todate11111", "33333");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else {
                            Log.e("todate11111", "4444");
                            try {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                date1 = sdf1.parse(todate_to_be_send);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // No from date has been picked, so there is nothing to compare and the
                            // pick is shown as it is.
                            edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Fills the notice-type spinner. When the reply's status is true, the lists get the
     * placeholder followed by the server entries in order. In edit mode, the option whose id
     * equals displayId is then selected.
     */
    public void StaticSpinnerList() {
        // The dialog is dismissed in both callbacks.
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // Clearing first makes a repeat call replace the options instead of appending to
                // them.
                floorArrays.clear();
                notice_list.clear();
                notice_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    // When status is false the lists stay empty and the spinner shows no options.
                    if (spinnerData.isStatus()) {
                        floorArrays.addAll(spinnerData.getData().getNotice_show_on_result());
                        // The placeholder goes first so that position 0 means no type chosen.
                        notice_list.add("Select Notice ");
                        notice_id.add("0");
                            // Names and ids are added together, keeping index i of both lists on
                            // the same entry.
                            for(int i =0 ;i < floorArrays.size();i++) {
                               notice_list.add(floorArrays.get(i).getName());
                               notice_id.add(floorArrays.get(i).getId());
                            }
                    }

                    // displayId is filled by the Getbyidnotice reply, which asks for this list. If
                    // no id matches, position 0 stays selected.
                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < notice_id.size(); k++) {
                            Log.e("getArray", "-->" + notice_id.toString());
                            String selectedValue = displayId;
                            Log.e("getSelectedName", "-->" + selectedValue);
                            if (selectedValue.equalsIgnoreCase(notice_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        // setSelection passes the chosen position to the spinner's listener, which
                        // then sets noticename_id and str_notice from it.
                        spn_notice.setSelection(position);

                    }
                    // The lists were changed directly rather than through the adapter, so the
                    // spinner shows the new options only after this call.
                    arrayAdapter_notice.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    // A null body, which Retrofit gives for an unsuccessful HTTP status, ends
                    // here.
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                // Network or response-conversion failures end here.
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Only image files are accepted. An accepted file is scaled down into a copy by resizeImage,
     * which also adds its preview item. An empty path is ignored without a message.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes end the same way: the URI becomes a file path through
        // ImagePath.getPath and an image file goes to resizeImage. Any result other than
        // RESULT_OK, such as a cancelled picker, is ignored.
        if (requestCode == SELECT_PICTURE && resultCode ==RESULT_OK ) {
            Log.e("URI", "-->" + requestCode);
            if (null != data) {
                Uri originalUri = data.getData();
                String originalPath = ImagePath.getPath(this, originalUri);
                Log.e("URI1", "-->" + originalUri);
                Log.e("URI2", "-->" + originalPath);
                if (!originalPath.isEmpty()) {
                    if (ImageFileFilter.accept(new File(originalPath))) {
                        resizeImage(originalPath);
                    } else {
                        Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                    }
                }
            }
        } else if (requestCode == SELECT_PICTURE_KITKAT && resultCode == RESULT_OK) {
            if (data != null) {
                Uri originalUri = data.getData();
                // A URI from ACTION_OPEN_DOCUMENT keeps read access after this call; only the read
                // grant is asked for.
                getContentResolver().takePersistableUriPermission(originalUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String originalPath= ImagePath.getPath(this, originalUri);
                if(!originalPath.isEmpty()){
                    if( ImageFileFilter.accept(new File(originalPath))){
                        resizeImage(originalPath);

                    }else{
                        Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                    }
                }
            }
        }
    }


    /**
     * Scales the image to a fixed width and keeps its aspect ratio. It then writes a JPEG at
     * quality 40 to a file of the same name in the cache directory, leaving the file at path as it
     * is, and adds that copy as an attachment. If decoding, scaling or writing throws, it returns
     * null and nothing is attached.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public Bitmap resizeImage(String path) {
        Bitmap original = BitmapFactory.decodeFile(path);
        // The copy keeps the source file's name; Editnotice recognises it as a new upload by its
        // cache directory prefix.
        File cacheFile = new File(getCacheDir(), new File(path).getName());
        Bitmap bitmap = null;
        try {
            double w =  original.getWidth();
            Log.v("WIDTH", String.valueOf(w));
            double h = original.getHeight();
            Log.v("height", String.valueOf(h));
            double dwidth = 0.0, factor = 0.0;
            // scale to a width of 841 for landscape and 595 for portrait images
            if (w > h) {
                dwidth = 841;
                factor = dwidth / w;
            } else {
                dwidth = 595;
                factor = dwidth / w;
            }
            Log.e("Nheight", String.valueOf(w * factor));
            Log.e("Nweight", String.valueOf(h * factor));

            // The casts truncate. A 4000 by 3000 landscape image gets factor 841/4000 = 0.21025
            // and becomes 841 by 630 (630.75 cut down); a 3000 by 4000 portrait one gets 595/3000
            // and becomes 595 by 793. A square image takes the portrait branch, and narrower
            // images are scaled up, so 400 by 300 becomes 841 by 630.
            int newHeight = (int)( h * factor );
            int newWidth = (int)( w * factor );

            // bm is set before Attachfile, which shows bm for this local path.
            bm = Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
            // createNewFile returns false when the file already exists; FileOutputStream then
            // overwrites its contents.
            cacheFile.createNewFile();
            FileOutputStream ostream = new FileOutputStream(cacheFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 40, ostream);
            // The item records only the path; the file itself is read at upload time, after the
            // stream below has been closed.
            Attachfile(cacheFile.getAbsolutePath());
            Log.e("path",cacheFile.getAbsolutePath());
            ostream.close();
            bitmap = bm;

        }catch(Exception e)
        {}
        return bitmap;
    }


    /**
     * Runtime permissions exist from API 23 on; SDK_INT above LOLLIPOP_MR1 (22) means 23 or later.
     */
    public static boolean isMarshmallowPlusDevice() {
        return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1;
    }


    /**
     * Requests, with the given request code, the permissions from the array that are not yet
     * granted, and returns true only when such a request was made. Below API 23, or with an empty
     * array, it returns false without asking.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isPermissionRequestRequired(Activity activity, @NonNull String[] permissions, int requestCode) {
        boolean isRequired = false;
        if (isMarshmallowPlusDevice()) {

            if (permissions.length > 0) {
                List<String> newPermissionList = new ArrayList<>();
                for (String permissionItem : permissions) {
                    // Activity.checkSelfPermission exists only from API 23, which the
                    // isMarshmallowPlusDevice check guarantees here.
                    if (activity.checkSelfPermission(permissionItem) != PackageManager.PERMISSION_GRANTED) {
                        //add the item in permission list which user has not granted yet
                        newPermissionList.add(permissionItem);
                    }
                }
                if (newPermissionList.size() > 0) {
                    activity.requestPermissions(newPermissionList.toArray(new String[newPermissionList.size()]), requestCode);
                    isRequired = true;
                }
            }
        }
        return isRequired;
    }
    /**
     * Makes the view unclickable and posts a Runnable that restores it after DELAY_IN_MS (500 ms);
     * a view that is already unclickable is left alone, so overlapping calls schedule a single
     * restore.
     */
    public void preventMultiClick(final View v) {
        if (v.isClickable()) {
            v.setClickable(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                }
            }, DELAY_IN_MS);
        }
    }

    /**
     * Uploads a new notice with each attachment item as a file part. On success it shows the
     * server message, opens the list screen with CLEAR_TOP and finishes; a false status shows the
     * message and keeps the form. An exception while building the request is logged and nothing is
     * sent.
     */
    public void Addnotice(String title,String description,String start_date ,String end_date,String noticename_id) {
        try {
            int imageCountsss = layout_direct_cemara.getChildCount();
            String imagestr = String.valueOf(imageCountsss);

            ArrayList<MultipartBody.Part> selectedImages = new ArrayList<>();
            JSONArray arrayItems = new JSONArray();

            for (int i = 0; i < imageCountsss; i++)
            {

                View itemView = layout_direct_cemara.getChildAt(i);
                TextView textView = (TextView) itemView.findViewById(R.id.txt_imagePath);
                // The tag holds the path Attachfile stored; in add mode these are resized copies
                // in the cache directory.
                String imagePaths = textView.getTag().toString().trim();
                Log.e("pathsadd","for--->"+imagePaths);

                // Part names are 1-based by position: three items give notice_file_1,
                // notice_file_2 and notice_file_3, with imagestr "3".
                MultipartBody.Part files = ServiceGenerator.prepareFilePart("notice_file_"+(i+1),imagePaths);
                selectedImages.add(files);
            }

            Log.e("finalParameters","--<"+title+"--<"+description+"--<"+start_date+"--<"+end_date+"--<"+noticename_id+"--<"+loginModel.getData().getFaculity_info_id()+"--<"+imagestr+"--<"+selectedImages);

            progressDialoge.show();
            // Arguments in order: title, description, the two dates as displayed, type id, faculty
            // id, item count as text and the file parts.
            Call<AppModel> responseCall = adminAPI.API_add_notice(title,description,start_date,end_date,noticename_id,loginModel.getData().getFaculity_info_id(),imagestr,selectedImages);
            Log.e("finalParameters123","--<"+title+"--<"+description+"--<"+start_date+"--<"+end_date+"--<"+noticename_id+"--<"+loginModel.getData().getFaculity_info_id()+"--<"+imagestr+"--<"+selectedImages);

            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() +"");

                        noticeId=appModel.getNotice_id();
                            Intent intent = new Intent(NoticemanagmentActivity.this,AddnoticeListAcivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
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
        }
        catch (Exception e1){
            Log.e("EXCEPTION",""+e1);
        }
    }


    /**
     * Loads the notice given by noticeId and fills the form from the first element of its data.
     * displayId keeps the display id for the spinner match in StaticSpinnerList.
     */
    private void Getbyidnotice() {

        progressDialoge.show();
        Call<NoticeModel>responseCall=adminAPI.API_get_by_id_notice(noticeId);
        Log.e("kkfdb","--->"+noticeId);
        responseCall.enqueue(new Callback<NoticeModel>() {
            @Override
            public void onResponse(Call<NoticeModel> call, Response<NoticeModel> response) {
                // The dialog is dismissed below once the reply has been checked for a body.
                progressDialoge.show();
                dataArrayList.clear();
                NoticeModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData!= null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayList.addAll(detailListData.getData());
                        // Fields take the server's values as they are, so the date fields show the
                        // server's date text, and fromdate_to_be_send and todate_to_be_send stay
                        // "" until a picker is used.
                        edit_title.setText(detailListData.getData().get(0).getTitle());
                        edit_description.setText(detailListData.getData().get(0).getDescription());
                        edtfromdate.setText(detailListData.getData().get(0).getStart_date());
                        edttodate.setText(detailListData.getData().get(0).getEnd_date());
                        displayId =detailListData.getData().get(0).getDisplay();
                        Log.e("kkfdb","--->"+displayId);
                        // displayId is assigned on the line before, so it is already set when the
                        // types reply is matched against it.
                        StaticSpinnerList();

                        // Status "1" turns the switch on; any other value turns it off.
                        if (detailListData.getData().get(0).getStatus().equalsIgnoreCase("1")) {
                            switchButton.setChecked(true);
                        } else {
                            switchButton.setChecked(false);
                        }
                        // Read back from the switch, so isActive holds the loaded status whether
                        // or not the switch listener ran.
                        isActive = switchButton.isChecked() ? "1" : "0";
                        Log.e("jjds","--->"+detailListData.getData().get(0).getNotice_file());
                        if (!detailListData.getData().get(0).getNotice_file().equals("[]")) {
                            // One item is added per stored file, in the order the server lists
                            // them.
                            for (int j = 0; j < detailListData.getData().get(0).getNotice_file().size(); j++) {
                                // The url and noticeFileId fields must be set before each
                                // Attachfile call. The item shows the image from the url field, not
                                // from its argument, and it captures noticeFileId as its file id.
                                // Server URLs contain "notice", which selects the Picasso branch.
                                // They are not in the cache directory, so Editnotice treats them as
                                // files already on the server.
                                url = "https://files.example/home/masteradmin/img/notice/" + detailListData.getData().get(0).getNotice_file().get(j).getName();
                                noticeFileId = detailListData.getData().get(0).getNotice_file().get(j).getF_id();
                                Attachfile(url);
                                Log.e("webserviceimag", "->https://files.example/home/masteradmin/img/notice/" + detailListData.getData().get(0).getNotice_file().get(j).getName());
                            }
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), detailListData.getMessage() + "");
                    }
                }
                else
                    {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<NoticeModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);

            }
        });
    }


    /**
     * Inflates one attachment item and appends it to layout_direct_cemara. The path goes into the
     * item's TextView as text and tag, and the tag is what Addnotice and Editnotice read back. A
     * path containing "notice" shows the image loaded from the url field with Picasso; any other
     * path shows the bm field. The item's remove button drops it and, in edit mode for a stored
     * file, deletes that file on the server.
     */
    public void Attachfile(String path) {

        // Inflated without a parent; addView below attaches it to the container.
        final View view = getLayoutInflater().inflate(R.layout.layout_post_add_photo_item, null);
        ImageView img_attachment = (ImageView) view.findViewById(R.id.img_photo);
        ImageView img_remove = (ImageView) view.findViewById(R.id.img_remove);
        final TextView txt_imagePath = (TextView) view.findViewById(R.id.txt_imagePath);
        // id of the server file shown in this item; none for a picture picked from the device
        // (its resized copy is in the cache directory, as Editnotice tells them apart)
        final String fileId = path.startsWith(getCacheDir().getAbsolutePath()) ? null : noticeFileId;

        img_remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Outside edit mode, or for a picture not yet uploaded, removing an item only drops
                // the view. In edit mode the server is also asked to delete a stored file.
                layout_direct_cemara.removeView(view);
                int count= layout_direct_cemara.getChildCount();
                if (appPref.getIsEdit().equalsIgnoreCase("1") && fileId != null) {
                    // noticeId is read again from the "noticeid" extra before DeleteList uses it.
                    Intent intent = getIntent();
                    noticeId=intent.getExtras().getString("noticeid");
                    // DeleteList reads the noticeFileId field, which by now holds the id from the
                    // last pass of the Getbyidnotice loop. Restoring this item's captured id makes
                    // the delete target this item's own file.
                    noticeFileId = fileId;
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        DeleteList();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        if( path.contains("notice") ){
            Picasso.with(this).load(url).into(img_attachment);
            Log.e("urlif", "->" + url);
        } else {
            img_attachment.setImageBitmap(bm);
            Log.e("urlelse", "->" + path);
        }
        // Text and tag both get the path; the upload methods read the tag.
        txt_imagePath.setText(path);
        txt_imagePath.setTag(path);
        Log.e("ggggg", "->" + layout_direct_cemara.getChildCount());
        layout_direct_cemara.addView(view);
        // The container's background is cleared once it holds an item; removing items later leaves
        // it cleared.
        if(layout_direct_cemara.getChildCount()>0)
        {
            layout_direct_cemara.setBackground(null);

        }
    }

    /**
     * Updates the notice. Items in the cache directory are uploaded as new parts, numbered
     * only among themselves. The rest are sent as a JSON array of objects holding "file", together
     * with their count. For example, items in the order kept A, new x, kept B, new y give parts
     * notice_file_1 (x) and notice_file_2 (y) with count "2", plus a kept list of A then B with
     * count "2".
     */
    private void Editnotice(String title,String description,String start_date,String end_date,String noticename_id){
        try {
            // Each item is sorted into one of two groups by its path.
            int imageCountsss = layout_direct_cemara.getChildCount();
            String imagestr = String.valueOf(imageCountsss);
            ArrayList<MultipartBody.Part> selectedImages = new ArrayList<>();
            ArrayList<String> previousImages = new ArrayList<String>();

            JSONArray arrayItems = new JSONArray();
            int tempcount=0,selectcount=0;

            for (int i = 0; i < imageCountsss; i++)
            {

                View itemView = layout_direct_cemara.getChildAt(i);
                TextView textView = (TextView) itemView.findViewById(R.id.txt_imagePath);
                String imagePaths = textView.getTag().toString().trim();
                Log.e("pathsedit","for--->"+imagePaths);

                // paths outside the cache directory are files already on the server
                if(!imagePaths.startsWith(getCacheDir().getAbsolutePath())){
                    // tempcount and previousImages count and collect the kept server files, while
                    // selectcount numbers the new parts from 1.
                    tempcount++;
                    previousImages.add(imagePaths);

                }
                else {
                    selectcount++;
                  MultipartBody.Part files = ServiceGenerator.prepareFilePart("notice_file_"+selectcount,imagePaths);
                    selectedImages.add(files);
                }

            }
            Log.e("pathseditstring","--->"+selectedImages.toString()+"-->"+selectcount);
            Log.e("pathseditstringtemp","--->"+previousImages.toString()+"-->"+tempcount);
            // The dialog is shown only after the item loop, so an exception during the loop is
            // logged without showing it.
            progressDialoge.show();
            JSONArray parent = new JSONArray();

            for(int i=0; i < previousImages.size();i++)
            {
                JSONObject object = new JSONObject();
                try {
                    // Each kept entry is the full server address stored in its item, giving an
                    // array of objects with a single "file" key.
                    object.put("file", previousImages.get(i));
                    Log.e("wwww","->6");
                    parent.put(object);

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                Log.e("wwww","->6");

            }
            // toString gives the compact JSON array, "[]" when no stored file is kept.
            String tempimagesend = parent.toString();

            Log.e("pathseditstringtempsend","--->"+tempimagesend);
            // Arguments in order: title, description, the two dates, type id, noticeId, isActive,
            // faculty id, new-file count, new parts, kept-files JSON and kept count.
            Call<AppModel> responseCall = adminAPI.API_edit_notice(title,description,start_date,end_date, noticename_id,noticeId,isActive,loginModel.getData().getFaculity_info_id(),String.valueOf(selectcount),selectedImages,tempimagesend,String.valueOf(tempcount));
            Log.e("pathseditcash","selectedImages-->"+selectedImages);
            Log.e("uuuuu","---->"+isActive);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // Success clears the edit flag and finishes; the toast uses the
                            // application context, so it still shows after finish.
                            appPref.setIsEdit("");
                            noticeId=appModel.getNotice_id();
                            String path="https://files.example/home/masteradmin/"+appModel.getPath();
                            Attachfile(path);
                            finish();

                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");

                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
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
                    Log.e("EXCEPTION","t->"+t);

                }
            });
        } catch (Exception e1) {
            Log.e("EXCEPTION","e->"+e1);

        }
    }
    /**
     * Status switch, bound in fetchid; Getbyidnotice sets it from the loaded notice, and its
     * listener keeps isActive in step with it.
     */
    private SwitchButton switchButton;

    /**
     * Deletes one file of the notice on the server, using the noticeId and noticeFileId fields as
     * they are at call time. The remove handler sets both just before calling.
     */
    public void DeleteList() {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_Delete_notice_file(noticeId,noticeFileId);
            Log.e("params", "" + noticeId);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // Either status only shows the server message; the item was already
                        // removed from the form by the remove handler before this request was
                        // sent.
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
                        } else {
                            Internet.CustomToast(getApplicationContext(), appModel.getMessage() + "");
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
                    Log.e("EXCEPTION", "" + t.toString());
                }
            });
        } catch (Exception e1) {
            Log.e("EXCEPTION", "" + e1);

        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity; the flag is cleared after it, so this screen
        // next opens in add mode unless a caller sets "1" again.
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
