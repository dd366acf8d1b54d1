/*
 * Shows a contact form for the address book that either creates a record or, when the stored edit
 * flag is "1", loads an existing record by the "bookId" extra and saves changes to it. onCreate
 * looks up the views and wires their listeners in fetchid, then in edit mode swaps the Save button
 * for Update and fetches the record. Save and Update validate the same fields and pass them to
 * Addcontactnew or Editcontactnew, which call the API asynchronously and return to the list screen
 * on success. Records loaded for editing also feed getCheckedaddress, whose ids the mail and
 * message dialogs send through GetSendemail and GetSendmessage. The edit flag lives in AppPref and
 * is cleared on back, on cancel and after a successful update.
 */
package com.bravonor.irtpms.irtpmsnair.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AddressbookModel;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Click listeners and Retrofit callbacks share this activity's fields. Retrofit runs the callbacks
 * later on the Android main thread, so fields such as bookId, addressID and publishChoice hold
 * whatever the last handler wrote when a reply arrives.
 */
public class AddnewcontactAcivity extends AppCompatActivity {
/**
 * Form inputs are always read trimmed. Name, email and mobile must be non-empty before Save or
 * Update sends anything, while the other fields may go out as empty strings.
 */
MyEditText edit_name,edit_designation,edit_city,edit_mobile,edit_phn,edit_address,edit_office,edit_email,edit_remark;
    AdminAPI adminAPI;
    AppPref appPref;
    Button btn_save,btn_cancel,btn_update;
    CustomProgressDialoge progressDialoge;
    /**
     * Id of the record being edited, taken from the "bookId" intent extra in edit mode and sent to
     * the get and edit calls. After a successful add it takes the id returned by the server, and
     * the send handlers pass it on when they restart this screen.
     */
    private String bookId;
    RadioGroup publish;
    /**
     * Holds "Yes" or "No" once a publish radio button is checked, and null before that. Both add
     * and edit send it as it is.
     */
    private String publishChoice;
    RadioButton yes, no;
    private Button btn_addnew,btn_sendmail,btn_sendmessage;
    private Dialog dialog_detail;
    /**
     * Comma-joined, de-duplicated ids that the mail and message dialogs build right before they
     * open. GetSendemail and GetSendmessage read it, so it must be set before either of them is
     * called.
     */
    String addressID;
    /**
     * Records from the last get-by-id reply and the only source that getCheckedaddress reads. Only
     * Getbyidnewcontact fills it, and that runs only in edit mode, so in add mode the send buttons
     * only show the select-a-box toast.
     */
    ArrayList<AddressbookModel.DataArray> dataArrayList = new ArrayList<>();
    int totalpage = 0;
        /**
         * When true, a successful send empties dataArrayList. It starts true, and no method here
         * changes it.
         */
        boolean clearstatus = true;
        int pagecount = 1;
    private AddressbooklistAcivity.CustomList.MyViewHolder holder = null;
    /**
     * Order matters here: fetchid must run before the edit check, because it assigns btn_save and
     * btn_update, which edit mode toggles. The progress dialog is made non-cancelable, so the back
     * key cannot hide it while a request is pending.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnewcontact);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        fetchid();
        // Edit mode depends only on the stored flag equalling "1", ignoring case. In that case the
        // launching intent must carry extras holding "bookId", because getExtras() is used
        // directly.
        if(appPref.getIsEdit().equalsIgnoreCase("1")){
            Intent intent = getIntent();
            bookId = intent.getExtras().getString("bookId");
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                // Without a connection the form stays empty but still shows Update, because the
                // button swap below runs either way.
                Getbyidnewcontact();
            } else {
                Internet.noInternet(getApplicationContext());
            }
            // With Save hidden, the form can submit only through Editcontactnew in this mode.
            btn_save.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up every view of the form and wires all of its listeners. The other methods use these
     * fields, so this runs once from onCreate before anything else touches the views.
     */
    private void fetchid() {
        btn_update = findViewById(R.id.btn_update);
        btn_save = findViewById(R.id.btn_save);
        btn_cancel = (Button)findViewById(R.id.btn_cancel);
        publish=(RadioGroup)findViewById(R.id.publish);
        edit_name=(MyEditText)findViewById(R.id.edit_name);
        yes=(RadioButton)findViewById(R.id.yes);
        no=(RadioButton)findViewById(R.id.no);
        edit_email=(MyEditText)findViewById(R.id.edit_email);
        edit_city=(MyEditText)findViewById(R.id.edit_city);
        edit_designation=(MyEditText)findViewById(R.id.edit_designation);
        edit_mobile=(MyEditText)findViewById(R.id.edit_mobile);
        edit_phn=(MyEditText)findViewById(R.id.edit_phn);
        edit_address=(MyEditText)findViewById(R.id.edit_address);
        edit_office=(MyEditText)findViewById(R.id.edit_office);
        edit_remark=(MyEditText)findViewById(R.id.edit_remark);
        btn_sendmail=(Button)findViewById(R.id.btn_sendmail);
        btn_sendmessage=(Button)findViewById(R.id.btn_sendmessage);
        btn_addnew=(Button)findViewById(R.id.btn_addnew);
        // Each change stores the choice both in publishChoice and in AppPref through setseleted.
        // An id other than yes or no leaves both unchanged.
        publish.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yes:
                        publishChoice = "Yes";
                        appPref.setseleted(publishChoice);
                        break;
                    case R.id.no:
                        publishChoice = "No";
                        appPref.setseleted(publishChoice);
                        break;
                }
            }
        });
        // Builds a message to the records checked in dataArrayList. The ids are gathered,
        // de-duplicated and stored in addressID, and then a dialog collects the subject and text.
        btn_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckedaddress returns an empty string when no loaded record is checked,
                // which is the case that reaches the toast below.
                final String addressIDid = getCheckedaddress();
                if (!addressIDid.equals("") && !addressIDid.equals(null)) {
                    Log.e("Checked address", "-->" + addressIDid);
                    List<String> addressList = new ArrayList<>();
                    // split drops trailing empty strings, so a trailing comma from
                    // getCheckedaddress is harmless. For example, "5," (only the first of three
                    // records checked) splits to just ["5"].
                    addressList.addAll(Arrays.asList(addressIDid.split(",")));
                    Set<String> addressSet = new HashSet<>();
                    addressSet.addAll(addressList);
                    addressList.clear();
                    addressList.addAll(addressSet);
                    Log.e("cancelsizes", "-->" + addressList.toString());
                    // The HashSet removes repeats but loses order, so the ids may go out in any
                    // order. For ids 5 and 9 the list prints as "[5, 9]" or "[9, 5]", and removing
                    // the spaces and brackets leaves "5,9" or "9,5".
                    addressID = addressList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                    Log.e("addressID", "-->" + addressID);
                    // A new dialog is created on each click and kept in dialog_detail so the inner
                    // send and close listeners can dismiss it. It is non-cancelable, so only those
                    // two buttons close it.
                    dialog_detail = new Dialog(AddnewcontactAcivity.this);
                    dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_detail.setCancelable(false);
                    dialog_detail.setContentView(R.layout.dialogssendmessage);
                    dialog_detail.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    final MyEditText edit_subject = dialog_detail.findViewById(R.id.edit_subject);
                    final MyEditText edit_message = dialog_detail.findViewById(R.id.edit_message);
                    Button send = dialog_detail.findViewById(R.id.btn_send);
                    Button close = dialog_detail.findViewById(R.id.btn_close);
                    send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The subject is checked before the message. With both blank, only the
                            // subject toast shows and the subject field gets focus.
                            if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                Internet.CustomToast(getApplicationContext(), "Please Enter Subject");
                                edit_subject.requestFocus();
                            } else if (edit_message.getText().toString().trim().equalsIgnoreCase("")) {
                                Internet.CustomToast(getApplicationContext(), "Please Enter Message");
                                edit_message.requestFocus();
                            } else {
                                // The dialog closes only after the request is queued. When offline
                                // it stays open with the typed text, so the user can try again.
                                if (Internet.isConnectingToInternet(getApplicationContext())) {
                                    GetSendmessage(edit_subject.getText().toString().trim(), edit_message.getText().toString().trim());
                                    dialog_detail.dismiss();
                                } else {
                                    Internet.noInternet(getApplicationContext());
                                }
                            }
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_detail.dismiss();
                        }
                    });
                    dialog_detail.show();
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Check Box To Send Message");
                }
            }
        });
        // Works like the message button, except that its send button calls GetSendemail and its
        // empty-selection toast mentions mail. Both buttons share addressID and dialog_detail.
        btn_sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String addressIDid = getCheckedaddress();
                if (!addressIDid.equals("") && !addressIDid.equals(null)) {
                    Log.e("Checked address", "-->" + addressIDid);
                    List<String> addressList = new ArrayList<>();
                    addressList.addAll(Arrays.asList(addressIDid.split(",")));
                    Set<String> addressSet = new HashSet<>();
                    addressSet.addAll(addressList);
                    addressList.clear();
                    addressList.addAll(addressSet);
                    Log.e("cancelsizes", "-->" + addressList.toString());
                    addressID = addressList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                    Log.e("addressID", "-->" + addressID);
                    dialog_detail = new Dialog(AddnewcontactAcivity.this);
                    dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_detail.setCancelable(false);
                    dialog_detail.setContentView(R.layout.dialogssendmessage);
                    dialog_detail.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    final MyEditText edit_subject = dialog_detail.findViewById(R.id.edit_subject);
                    final MyEditText edit_message = dialog_detail.findViewById(R.id.edit_message);
                    Button send = dialog_detail.findViewById(R.id.btn_send);
                    Button close = dialog_detail.findViewById(R.id.btn_close);
                    send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                Internet.CustomToast(getApplicationContext(), "Please Enter Subject");
                                edit_subject.requestFocus();
                            } else if (edit_message.getText().toString().trim().equalsIgnoreCase("")) {
                                Internet.CustomToast(getApplicationContext(), "Please Enter Message");
                                edit_message.requestFocus();
                            } else {
                                if (Internet.isConnectingToInternet(getApplicationContext())) {
                                    GetSendemail(edit_subject.getText().toString().trim(), edit_message.getText().toString().trim());
                                    dialog_detail.dismiss();
                                } else {
                                    Internet.noInternet(getApplicationContext());
                                }
                            }
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_detail.dismiss();
                        }
                    });
                    dialog_detail.show();
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Check Box To Send Mail");
                }
            }
        });
        // Opens the list screen. With CLEAR_TOP, if a list instance is already in the task, the
        // screens above it are closed, this one included.
        btn_addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(AddnewcontactAcivity.this, AddressbooklistAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        // Leaves the form: onBackPressed finishes this screen and clears the edit flag. The list
        // screen is then started with CLEAR_TOP, so the stack returns to it.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                appPref.setIsEdit("");
                Intent it = new Intent(AddnewcontactAcivity.this, AddressbooklistAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        // Checks run in this order: name present, email present, email format, mobile present.
        // They stop at the first failure with a toast and put focus on that field, and the
        // optional fields are not checked.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_name.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Name");
                    edit_name.requestFocus();
                }else if (edit_email.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Email");
                    edit_email.requestFocus();
                }else if (!validateEmail1(edit_email.getText().toString().trim())) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid Email ID");
                    edit_email.requestFocus();
                }else if (edit_mobile.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Mobile No");
                    edit_mobile.requestFocus();
                }else{
                    // Values are read only after all checks pass, so what is sent matches what was
                    // validated.
                    String name=edit_name.getText().toString().trim();
                    String email=edit_email.getText().toString().trim();
                    String designation=edit_designation.getText().toString().trim();
                    String city=edit_city.getText().toString().trim();
                    String mobile=edit_mobile.getText().toString().trim();
                    String phn=edit_phn.getText().toString().trim();
                    String address=edit_address.getText().toString().trim();
                    String office=edit_office.getText().toString().trim();
                    String remark=edit_remark.getText().toString().trim();
                    if(Internet.isConnectingToInternet(getApplicationContext())) {
                        // publishChoice stays null until a publish option is picked, and it is
                        // passed as it is.
                        Addcontactnew(name,email,designation,city,mobile,phn,address,office,remark,publishChoice);
                    }else{
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }

        });
        // Runs the same checks as Save. On success the values, together with bookId from the
        // intent, go to Editcontactnew instead of Addcontactnew.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_name.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Name");
                    edit_name.requestFocus();
                }else if (edit_email.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Email");
                    edit_email.requestFocus();
                }else if (!validateEmail1(edit_email.getText().toString().trim())) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid Email ID");
                    edit_email.requestFocus();
                }else if (edit_mobile.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Mobile No");
                    edit_mobile.requestFocus();
                }else{
                    String name=edit_name.getText().toString().trim();
                    String email=edit_email.getText().toString().trim();
                    String designation=edit_designation.getText().toString().trim();
                    String city=edit_city.getText().toString().trim();
                    String mobile=edit_mobile.getText().toString().trim();
                    String phn=edit_phn.getText().toString().trim();
                    String address=edit_address.getText().toString().trim();
                    String office=edit_office.getText().toString().trim();
                    String remark=edit_remark.getText().toString().trim();
                    if(Internet.isConnectingToInternet(getApplicationContext())) {
                        // publishChoice is whatever the radio listener last set, either from the
                        // user or from the loaded record checking a button.
                        Editcontactnew(name,email,designation,city,mobile,phn,address,office,remark,publishChoice);
                    }else{
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }

        });
    }

    /**
     * Sends the edited fields for bookId while the progress dialog is up. On a true status it
     * clears the edit flag, opens the list screen and finishes, so Back does not return to the
     * form. A false status keeps the form open and shows the server message.
     */
    private void Editcontactnew(String name, String email, String designation, String city, String mobile, String phn, String address, String office, String remark, String publishChoice) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_edit_address_book(bookId,name,email,designation,city,mobile,phn,address,office,remark,publishChoice);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    // Retrofit gives a null body when the reply is not a success code, and that
                    // case falls into the Dataisempty branch.
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()){
                            Internet.CustomToast(getApplicationContext(), ""+appModel.getMessage());
                            // Cleared before leaving so that the next launch of this screen opens
                            // in add mode.
                            appPref.setIsEdit("");
                            Intent it = new Intent(AddnewcontactAcivity.this, AddressbooklistAcivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();

                        }else{
                            Internet.CustomToast(getApplicationContext(), ""+appModel.getMessage());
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
        }catch (Exception e) {
            Log.e("EXCEPTION", ""+e);
        }
    }

    /**
     * Uses the layout's own toolbar as the action bar and hides its built-in title, so only the
     * title_l text shows. The back arrow leaves the form like Cancel does, through onBackPressed,
     * and then opens the list screen.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                Intent it = new Intent(AddnewcontactAcivity.this, AddressbooklistAcivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Add New Contact");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * Creates a new record from the form and handles the reply like Editcontactnew. The difference
     * is that a true status stores the returned id in bookId and leaves the edit flag alone; that
     * flag is not "1" here because Save is hidden in edit mode.
     */
    private void Addcontactnew(String name, String email, String designation, String city, String mobile, String phn, String address, String office, String remark, String publishChoice) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_add_address_book(name,email,designation,city,mobile,phn,address,office,remark,publishChoice);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()){
                            Internet.CustomToast(getApplicationContext(), ""+appModel.getMessage());
                            // bookId is kept only on this instance, which finishes right after, so
                            // the id is not passed to the list screen through this intent.
                            bookId=appModel.getAddress_book_id();
                            Intent it = new Intent(AddnewcontactAcivity.this, AddressbooklistAcivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();

                        }else{
                            Internet.CustomToast(getApplicationContext(), ""+appModel.getMessage());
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
        }catch (Exception e) {
            Log.e("EXCEPTION", ""+e);
        }
    }

    private boolean validateEmail1(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * Fetches one record by bookId and fills the form from the first element of its data list. It
     * also keeps every returned record in dataArrayList for the checkbox-based sends.
     */
    private void Getbyidnewcontact() {
        progressDialoge.show();
        Call<AddressbookModel> responseCall = adminAPI.API_get_by_id_address_book(bookId);
        responseCall.enqueue(new Callback<AddressbookModel>() {
            @Override
            public void onResponse(Call<AddressbookModel> call, Response<AddressbookModel> response) {
                progressDialoge.show();
                // The list is emptied before the body is read, so a null or refused reply leaves
                // it empty rather than holding an older load.
                dataArrayList.clear();
                AddressbookModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), ""+detailListData.getMessage());
                        // Every form field reads element 0, so a true status is expected to come
                        // with at least one record.
                        dataArrayList.addAll(detailListData.getData());
                        edit_name.setText(detailListData.getData().get(0).getName());
                        edit_email.setText(detailListData.getData().get(0).getEmail_address());
                        edit_designation.setText(detailListData.getData().get(0).getDesination());
                        edit_city.setText(detailListData.getData().get(0).getCity());
                        edit_mobile.setText(detailListData.getData().get(0).getMobile_no());
                        edit_phn.setText(detailListData.getData().get(0).getPhone_no());
                        edit_address.setText(detailListData.getData().get(0).getAddress());
                        edit_office.setText(detailListData.getData().get(0).getAddress_office());
                        // Checking a button fires the group listener set in fetchid, so
                        // publishChoice and the stored preference take the loaded value. An update
                        // then sends the loaded choice even if the user never touches the radios.
                        // Any value other than "Yes", in any case, checks "No".
                        if(detailListData.getData().get(0).getPublish().equalsIgnoreCase("Yes")){
                            yes.setChecked(true);
                        }else{
                            no.setChecked(true);
                        }
                    } else {
                        Internet.CustomToast(getApplicationContext(), ""+detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            @Override
            public void onFailure(Call<AddressbookModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
    /**
     * Joins the ids of checked records in list order, adding a comma after each checked id unless
     * it is the last element of the whole list. For ids 5, 7 and 9 with the first and last
     * checked, the result is "5,9". With only the first checked it is "5,", and with none checked
     * it is the empty string, which the send buttons treat as no selection.
     */
    public String getCheckedaddress() {
        String text = "";
        for (int i = 0; i < dataArrayList.size(); i++) {
            if (dataArrayList.get(i).isCheckedaddress()){
                text=text+dataArrayList.get(i).getId();
                if (i!= dataArrayList.size()-1) {
                    text = text + ",";
                }
            }
        }
        return text;
    }
    /**
     * Queues the message for the ids in addressID with the given subject and text. On a true
     * status it empties dataArrayList and clears the row checkbox if a holder is set. It then
     * relaunches this activity with CLEAR_TOP and the current bookId before showing the server
     * message.
     */
    public void GetSendmessage(final String subject, final String message) {
        Call<AppModel> responseCall = adminAPI.API_send_sms_address_book(addressID,subject,message);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                // The progress dialog appears only once the reply has arrived, not while the
                // request is pending.
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()){
                        // With clearstatus at its initial true, the loaded record list is emptied
                        // once a send succeeds; a refused send keeps the checked records.
                        if (clearstatus){
                            dataArrayList.clear();
                        }
                        // this activity never binds a list row, so the holder may be unset
                        if (holder != null) {
                            holder.chkitem.setChecked(false);
                        }
                        // With CLEAR_TOP and no single-top flag, the running instance of this
                        // screen is closed and a new one is created. The new one starts in edit
                        // mode only if the stored flag is still "1".
                        Intent intent = new Intent(AddnewcontactAcivity.this, AddnewcontactAcivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("bookId", bookId);
                        startActivity(intent);
                        Internet.CustomToast(getApplicationContext(), ""+detailListData.getMessage());
                    }else{
                        Internet.CustomToast(getApplicationContext(), ""+detailListData.getMessage());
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
    /**
     * Email counterpart of GetSendmessage, with the same reply handling and relaunch. It calls the
     * email endpoint with the same addressID, subject and message.
     */
    private void GetSendemail(final String subject, final String message) {
        Call<AppModel> responseCall = adminAPI.API_send_email_address_book(addressID,subject,message);
        responseCall.enqueue(new Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()){
                        if (clearstatus){
                            dataArrayList.clear();
                        }
                        // this activity never binds a list row, so the holder may be unset
                        if (holder != null) {
                            holder.chkitem.setChecked(false);
                        }
                        Intent intent = new Intent(AddnewcontactAcivity.this, AddnewcontactAcivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("bookId", bookId);
                        startActivity(intent);
                        Internet.CustomToast(getApplicationContext(), ""+detailListData.getMessage());
                    }else{
                        Internet.CustomToast(getApplicationContext(), ""+detailListData.getMessage());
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

    /**
     * Clears the edit flag after the default back handling. The Back key, the toolbar arrow and
     * Cancel all pass through here, so each of them resets the screen to add mode for its next
     * launch.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
    }
}
