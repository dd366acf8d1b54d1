/*
 * Screen for creating or editing a pass application. It fills four spinners and a paged
 * family-member checklist from the server, checks the outward and return journey fields, and then
 * saves, updates or OTP-sends the pass. Two preference flags, isEdit and addfamilymem, pick the
 * mode in onCreate: load a stored pass by the "passid" extra, or rebuild the form from the
 * snapshot that the add-family-member button wrote before opening the profile screen. The spinner
 * and checklist responses restore their selections from passTypeId, passYearId, setPassId, classId
 * and workstr, so those must be set before the responses arrive. A first save returns a pass id
 * that switches the screen to update and send; a successful update or send clears both flags and
 * returns to the pass list.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AdjustableListView;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.SmsVerifyCatcher;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewMedium;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.BalanceModel;
import com.bravonor.irtpms.irtpmsnair.model.ClassModel;
import com.bravonor.irtpms.irtpmsnair.model.FamilyListModel;
import com.bravonor.irtpms.irtpmsnair.model.PassPtoListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassPTOActivity extends AppCompatActivity {

    LinearLayout spinGeneral, editpass, returnlayout;
    Button btn_save, btn_cancel, btn_upadte, btn_send, btn_addfamilymem;
    MyTextView title_l1;
    /**
     * Outward (o) and return (r) journey fields, as the validation toasts name them. The return
     * ones are checked and sent only while returnlayout is visible.
     */
    MyEditText ofrom, oto, ovia, obreak, rfrom, rto, rvia, rbreak, basicpay;
    AdjustableListView list;
    String[] name = {"Jane Doe", "Jane Doe", "Jane Doe"};
    String[] relation = {"Wife", "Sister", "Sister"};
    String[] age = {"10", "20", "30"};
    CustomList adapter;
    public Spinner spn_class, spn_passpto, spn_setspass, spn_passyear;
    public ArrayAdapter<String> arrayAdapter_passpto, arrayAdapter_setspass, arrayAdapter_passyear, arrayAdapter_class;
    MyTextView txttitle;

    public int passpto_position = 0;
    /**
     * Of these labels only element 0 is read, as the starting value of passpto_name and
     * passtype_nameid until a spinner selection replaces them; the same holds for the year, class
     * and sets-pass label arrays below.
     */
    public String[] str_passpto = {"Select", "Privilege Pass", "Duty Pass", "Complementary Pass", "School Pass", "PTO Pass", "Other Pass"};
    public String passpto_name = str_passpto[0];
    public String str_Passpto = "";
    /**
     * Starts as the label "Select" but holds the server id of the chosen pass type once the
     * spinner reports a selection. The add, edit and snapshot calls send this value.
     */
    public String passtype_nameid = str_passpto[0];
    /**
     * Parallel lists: entry i of passtype_list is the spinner label and entry i of passtype_id is
     * its server id. The selection handler indexes both with the same position, so they must stay
     * the same length.
     */
    public ArrayList<String> passtype_list = new ArrayList<>();
    public ArrayList<String> passtype_id = new ArrayList<>();

    public int passyear_position = 0;
    public String[] str_passyear = {"Select", "2018", "2017", "2016", "2015", "2014", "2013"};
    public String passyear_name = str_passyear[0];
    public String str_Passyear = "";
    public String passyear_nameid = str_passyear[0];
    public ArrayList<String> passyear_list = new ArrayList<>();
    public ArrayList<String> passyear_id = new ArrayList<>();

    public int class_position = 0;
    public String[] str_class = {"Select", "Second Class", "First Class", "Second Class A", "First Class A"};
    public String class_name = str_class[0];
    /**
     * "0" while the class spinner is on its placeholder and "1" otherwise. The save, update and
     * send checks read only this flag, not the class id.
     */
    public String str_Class = "0";
    public String class_nameid = str_class[0];
    public ArrayList<String> class_list = new ArrayList<>();
    public ArrayList<String> class_id = new ArrayList<>();

    public int setspass_position = 0;
    public String[] str_setspass = {"Select", "Full", "Half"};
    public String setspass_name = str_setspass[0];
    /**
     * Same "0"/"1" flag for the sets-pass spinner, read by the same checks.
     */
    public String str_Setspass = "0";
    public String setspass_nameid = str_setspass[0];
    public ArrayList<String> setspass_list = new ArrayList<>();
    public ArrayList<String> setspass_id = new ArrayList<>();


    /**
     * One progress dialog is shared by every request, and each response dismisses it. When several
     * requests overlap, the first answer hides it while the others are still pending.
     */
    CustomProgressDialoge progressDialoge;
    /**
     * Rows of the family checklist, each carrying its own checked flag. The adapter holds this
     * same list object, so clearing or appending here shows on screen after notifyDataSetChanged.
     */
    List<FamilyListModel.DataArray> datafamilyArrayList = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.PassTypeArray> passTypeArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.StaffYear> passYearArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.SetsPassArray> setsPassArrays = new ArrayList<>();
    List<ClassModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Filled from the GetPassData response; only its first element is read.
     */
    List<PassPtoListModel.DataArray> dataArrayPassList = new ArrayList<>();
    AdminAPI adminAPI;
    /**
     * Parsed from the stored login JSON in onCreate. Its getFaculity_info_id value and contact
     * number are sent with the balance, family, booking and OTP requests.
     */
    SignUpModel loginModel;
    AppPref appPref;
    LinearLayout forwardlayout;
    Button btn_submit_otp, btn_cancel_otp;
    /**
     * Built anew by OTPDialog each time an OTP request succeeds; GetSendBookPass dismisses it on
     * success.
     */
    Dialog dialog_otp;
    MyEditText editotp;
    private SmsVerifyCatcher smsVerifyCatcher;
    /**
     * When true, the next family-list response replaces the rows; when false, it appends them.
     * onResume sets it to true and a scroll-triggered load sets it to false.
     */
    boolean clearstatus = true;
    /**
     * pagecount is the last page asked for and starts at 1. totalpage comes from each successful
     * response and bounds scrolling.
     */
    int pagecount = 1, totalpage = 0;
    /**
     * True from the moment a family-list request is queued until its response or failure arrives,
     * so scrolling cannot start a second request meanwhile.
     */
    boolean loading = false;
    /**
     * passID is the server id of the pass. It comes from the intent extra in edit mode or from the
     * add response after a first save, and stays empty for a new, unsaved form. The four ids are
     * the stored choices that the spinner responses look up to restore selections.
     */
    String passID = "", passYEAR = "", passTypeId = "", passYearId = "", setPassId = "", classId = "";

    ArrayList<String> selectedArray = new ArrayList<>();
    /**
     * workstr holds the comma-separated family ids that should appear checked when the list loads,
     * taken from the loaded pass or from preferences and kept in step with the user's checks.
     */
    String workstr = "", str_otp = "";
    MyTextViewMedium balance;
    String[] work_ids;

    /**
     * Binds the views, picks the screen mode from the isEdit and addfamilymem preferences and the
     * "passid" extra, and then starts the requests that fill the spinners, the checklist and the
     * balance. onResume runs next and loads family page 1 again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_pto);

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(PassPTOActivity.this);
        progressDialoge.setCancelable(false);
        // If the stored login JSON cannot be parsed, the exception is dropped and loginModel stays
        // null.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }
        list = (AdjustableListView) findViewById(R.id.adjust_list);

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the last item is visible
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // The check runs only when the scroll state changes, so a list that is never
                // scrolled never loads a second page. No page is asked for while one is pending.
                if (lastVisiblePosition == totalListItems - 1) {
                    // Example: with totalpage 3, reaching the end while pagecount is 1 asks for
                    // page 2 with clearstatus false. Once pagecount reaches 3, nothing more is
                    // requested.
                    if (pagecount < totalpage && !loading) {
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in scroll", "-->" + pagecount);
                        FamilyMemberList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        // fetchid must run before the mode branches below, because it binds every view and
        // listener those branches write to.
        fetchid();

        txttitle = (MyTextView) findViewById(R.id.titlekkk);


        // Edit mode loaded from the server: isEdit is "1" and no form snapshot is pending. The
        // launching intent must carry the "passid" extra, since its extras are read directly.
        final boolean loadsPass = appPref.getIsEdit().equalsIgnoreCase("1") && !appPref.getAddfamilymem().equalsIgnoreCase("1");
        if (loadsPass) {
            Log.e("edit 1", "family");
            Intent intent = getIntent();
            passID = intent.getExtras().getString("passid");
            if (Internet.isConnectingToInternet(getApplicationContext())) {
                // GetPassData fills the form and then requests the spinner, class and family lists
                // itself. That is why the request block at the end of onCreate skips them in this
                // mode.
                GetPassData();
            } else {
                Internet.noInternet(getApplicationContext());
            }

            // The pass already exists on the server, so update and send replace save, and the edit
            // title replaces the default one.
            editpass.setVisibility(View.VISIBLE);
            spinGeneral.setVisibility(View.GONE);

            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);

            title_l1.setVisibility(View.VISIBLE);
            title_l1.setText("Edit Pass-PTO Application");
            txttitle.setVisibility(View.GONE);

        }

        // Returning from the profile screen while editing: the form is rebuilt from the preference
        // snapshot the add-family-member button stored, not fetched again. passid is again read
        // from the launching intent's extras.
        if (appPref.getAddfamilymem().trim().equalsIgnoreCase("1") && appPref.getIsEdit().equalsIgnoreCase("1")) {
            Log.e("edit 1", "family 1");
            Intent intent = getIntent();
            passID = intent.getExtras().getString("passid");

            Log.e("get pass list id", "-->" + appPref.getPasslistid());
            passTypeId = appPref.getPasslistid();
            passYearId = appPref.getPassyearid();
            setPassId = appPref.getSetlistid();
            classId = appPref.getClasslistid();

            ofrom.setText(appPref.getOfrom());
            oto.setText(appPref.getOto());
            ovia.setText(appPref.getOvia());
            obreak.setText(appPref.getObreak());
            rfrom.setText(appPref.getRfrom());
            rto.setText(appPref.getRto());
            rvia.setText(appPref.getRvia());
            rbreak.setText(appPref.getRbreak());
            basicpay.setText(appPref.getBasicpay());
            workstr = appPref.getFamilyid();

            // The return block stays hidden only when both saved return endpoints are empty; one
            // filled value is enough to show it. Hidden return fields are neither validated nor
            // sent.
            if (appPref.getRfrom().isEmpty() && appPref.getRto().isEmpty()) {
                returnlayout.setVisibility(View.GONE);
            } else {
                returnlayout.setVisibility(View.VISIBLE);
            }
            editpass.setVisibility(View.VISIBLE);
            spinGeneral.setVisibility(View.GONE);

            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);

            title_l1.setVisibility(View.VISIBLE);
            title_l1.setText("Edit Pass-PTO Application");
            txttitle.setVisibility(View.GONE);

        }

        // Returning from the profile screen while creating: the same snapshot restore runs. The
        // button and title changes of the edit branches are not applied, so save stays the action.
        if (appPref.getAddfamilymem().equalsIgnoreCase("1") && !appPref.getIsEdit().equalsIgnoreCase("1")) {
            Log.e("edit", "family 1");
            Log.e("get pass list id", "-->" + appPref.getPasslistid());
            passTypeId = appPref.getPasslistid();
            passYearId = appPref.getPassyearid();
            setPassId = appPref.getSetlistid();
            classId = appPref.getClasslistid();

            ofrom.setText(appPref.getOfrom());
            oto.setText(appPref.getOto());
            ovia.setText(appPref.getOvia());
            obreak.setText(appPref.getObreak());
            rfrom.setText(appPref.getRfrom());
            rto.setText(appPref.getRto());
            rvia.setText(appPref.getRvia());
            rbreak.setText(appPref.getRbreak());
            basicpay.setText(appPref.getBasicpay());
            workstr = appPref.getFamilyid();

            if (appPref.getRfrom().isEmpty() && appPref.getRto().isEmpty()) {
                returnlayout.setVisibility(View.GONE);
            } else {
                returnlayout.setVisibility(View.VISIBLE);
            }
        }
        // All four requests run at the same time. Spinner restore in StaticSpinnerList and
        // ClassList reads passTypeId, passYearId, setPassId and classId when their responses
        // arrive, so the ids set above must already be in place by then; on first entry in edit
        // mode GetPassData sets them and requests the three lists once the pass has arrived.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            if (!loadsPass) {
            StaticSpinnerList();
            ClassList();
            Log.e("page called in created", "-->" + pagecount);
            FamilyMemberList(pagecount);
            }
            // The balance is fetched in every mode whenever a connection is present.
            GetBalance();
        } else {
            Internet.noInternet(getApplicationContext());

        }
    }

    /**
     * Binds the toolbar, form fields, buttons and spinners, and installs every click and selection
     * listener. The spinner adapters wrap the initially empty name lists, which StaticSpinnerList
     * and ClassList later fill in place.
     */
    private void fetchid() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        title_l1 = (MyTextView) findViewById(R.id.title_template);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);

        leavelist.setVisibility(View.VISIBLE);

        // Clears both mode flags before leaving, so the next visit to this screen restores neither
        // a stored pass nor a snapshot.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                appPref.setAddfamilymem("");
                PassPTOActivity.this.onBackPressed();
            }
        });

        // Opens the pass list with FLAG_ACTIVITY_CLEAR_TOP. Only isEdit is cleared here, so a
        // pending addfamilymem snapshot still applies on the next visit.
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                Intent it = new Intent(PassPTOActivity.this, PassPTOListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        balance = (MyTextViewMedium) findViewById(R.id.balance);

        returnlayout = (LinearLayout) findViewById(R.id.returnlayout);
        editpass = (LinearLayout) findViewById(R.id.editpass);
        spinGeneral = (LinearLayout) findViewById(R.id.spinGeneral);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_upadte = (Button) findViewById(R.id.btn_update);
        btn_send = (Button) findViewById(R.id.btn_send);
        ofrom = (MyEditText) findViewById(R.id.oeditfrom);
        oto = (MyEditText) findViewById(R.id.oeditto);
        ovia = (MyEditText) findViewById(R.id.ovia);
        obreak = (MyEditText) findViewById(R.id.obreak);
        rfrom = (MyEditText) findViewById(R.id.reditfrom);
        rto = (MyEditText) findViewById(R.id.reditto);
        rvia = (MyEditText) findViewById(R.id.rvia);
        rbreak = (MyEditText) findViewById(R.id.rbreak);
        basicpay = (MyEditText) findViewById(R.id.basicpay);


        btn_addfamilymem = (Button) findViewById(R.id.btn_addfamilymem);

        // Stores a snapshot of the whole form in preferences and sets addfamilymem to "1" before
        // opening the profile screen, so onCreate can rebuild the form on return. In edit mode
        // isEdit is kept at "1" and passid is forwarded; the other branch stores the same snapshot
        // without a pass id.
        btn_addfamilymem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                    appPref = new AppPref(getApplicationContext());
                    appPref.setIsEdit("1");
                    Intent intent = new Intent(PassPTOActivity.this, ProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    String familymemberid = getCheckedMembers();
                    Log.e("Checked family", "-->" + familymemberid);

                    List<String> idList = new ArrayList<String>();
                    // Splitting on commas drops the trailing empty piece that getCheckedMembers
                    // can leave, and the HashSet removes duplicate ids. Example: "4,9," splits to
                    // [4, 9], and the set keeps those two. The set does not keep the original
                    // order.
                    idList.addAll(Arrays.asList(familymemberid.split(",")));

                    Set<String> idSet = new HashSet<String>();
                    idSet.addAll(idList);
                    idList.clear();
                    idList.addAll(idSet);
                    Log.e("cancelsizes", "-->" + idList.toString());

                    // The list's toString is "[a, b]", so removing spaces and brackets gives
                    // "a,b". With nothing checked, the set holds one empty string, which yields
                    // "".
                    familymemberid = idList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");

                    Log.e("familyID", "-->" + familymemberid);


                    intent.putExtra("passid", passID);
                    appPref.setAddfamilymem("1");
                    // Stores the selected ids, not the labels; onCreate reads them back into
                    // passTypeId, passYearId, classId and setPassId for the spinner lookups.
                    appPref.setPasslistid(passtype_nameid);
                    Log.e("set pass list id", "-->" + appPref.getPasslistid());
                    appPref.setPassyearid(passyear_nameid);
                    appPref.setClasslistid(class_nameid);
                    appPref.setOfrom(ofrom.getText().toString().trim());
                    appPref.setOto(oto.getText().toString().trim());
                    appPref.setOvia(ovia.getText().toString().trim());
                    appPref.setObreak(obreak.getText().toString().trim());
                    appPref.setRfrom(rfrom.getText().toString().trim());
                    appPref.setRto(rto.getText().toString().trim());
                    appPref.setRvia(rvia.getText().toString().trim());
                    appPref.setRbreak(rbreak.getText().toString().trim());
                    appPref.setSetlistid(setspass_nameid);
                    appPref.setBasicpay(basicpay.getText().toString().trim());
                    appPref.setFamilyid(familymemberid);
                    startActivity(intent);

                } else {
                    // Same snapshot as the edit branch, but without a pass id, and isEdit is left
                    // as it is.
                    appPref = new AppPref(getApplicationContext());
                    Intent it = new Intent(PassPTOActivity.this, ProfileActivity.class);

                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    String familymemberid = getCheckedMembers();
                    Log.e("Checked family", "-->" + familymemberid);

                    List<String> idList = new ArrayList<String>();
                    idList.addAll(Arrays.asList(familymemberid.split(",")));

                    Set<String> idSet = new HashSet<String>();
                    idSet.addAll(idList);
                    idList.clear();
                    idList.addAll(idSet);
                    Log.e("cancelsizes", "-->" + idList.toString());

                    familymemberid = idList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");

                    Log.e("familyID", "-->" + familymemberid);
                    appPref.setAddfamilymem("1");
                    appPref.setPasslistid(passtype_nameid);
                    Log.e("set pass list id", "-->" + appPref.getPasslistid());
                    appPref.setPassyearid(passyear_nameid);
                    appPref.setClasslistid(class_nameid);
                    appPref.setOfrom(ofrom.getText().toString().trim());
                    appPref.setOto(oto.getText().toString().trim());
                    appPref.setOvia(ovia.getText().toString().trim());
                    appPref.setObreak(obreak.getText().toString().trim());
                    appPref.setRfrom(rfrom.getText().toString().trim());
                    appPref.setRto(rto.getText().toString().trim());
                    appPref.setRvia(rvia.getText().toString().trim());
                    appPref.setRbreak(rbreak.getText().toString().trim());
                    appPref.setSetlistid(setspass_nameid);
                    appPref.setBasicpay(basicpay.getText().toString().trim());
                    appPref.setFamilyid(familymemberid);
                    startActivity(it);
                }
            }
        });


        // Each spinner shows its name list; the selection handlers below map the chosen position
        // to the id list filled alongside it.
        spn_passpto = (Spinner) findViewById(R.id.spn_passpto);
        arrayAdapter_passpto = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, passtype_list);
        arrayAdapter_passpto.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_passpto.setAdapter(arrayAdapter_passpto);


        spn_passyear = (Spinner) findViewById(R.id.spn_passyear);
        arrayAdapter_passyear = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, passyear_list);
        arrayAdapter_passyear.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_passyear.setAdapter(arrayAdapter_passyear);


        spn_class = (Spinner) findViewById(R.id.spn_class);
        arrayAdapter_class = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, class_list);
        arrayAdapter_class.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_class.setAdapter(arrayAdapter_class);


        spn_setspass = (Spinner) findViewById(R.id.spn_setspass);
        arrayAdapter_setspass = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, setspass_list);
        arrayAdapter_setspass.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_setspass.setAdapter(arrayAdapter_setspass);

        // Intilizing custom adapter class
        adapter = new CustomList(getApplicationContext(), datafamilyArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        // A selection copies the label, the id at the same index and the position. The pass-type
        // label is also stored through appPref.setpass.
        spn_passpto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                passpto_name = passtype_list.get(position);
                passtype_nameid = passtype_id.get(position);
                passpto_position = position;
                appPref.setpass(passpto_name);
                Log.e("passpto_name", "" + appPref.getpass());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spn_passyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                passyear_name = passyear_list.get(position);
                passyear_nameid = passyear_id.get(position);
                passyear_position = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spn_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_name = class_list.get(position);
                class_nameid = class_id.get(position);
                class_position = position;
                // Position 0 is the "Select" placeholder, so only a real class sets str_Class to
                // "1".
                if (spn_class.getSelectedItemPosition() == 0) {
                    str_Class = "0";
                } else {
                    str_Class = "1";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spn_setspass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setspass_name = setspass_list.get(position);
                setspass_nameid = setspass_id.get(position);
                setspass_position = position;
                // Position 0 is the "Select Sets Pass" placeholder, so only a real choice sets
                // str_Setspass to "1".
                if (spn_setspass.getSelectedItemPosition() == 0) {
                    str_Setspass = "0";
                } else {
                    str_Setspass = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The checks run top to bottom and stop at the first failure, which shows a toast and
        // focuses that field. The order is class, sets pass, outward from, outward to, then return
        // from and return to only while the return block shows.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (str_Class.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Class");
                    spn_class.requestFocus();
                } else if (str_Setspass.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Sets Pass");
                    spn_setspass.requestFocus();
                } else if (ofrom.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword From");
                    ofrom.requestFocus();
                } else if (oto.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword To");
                    oto.requestFocus();
                } else if (rfrom.getText().toString().trim().equalsIgnoreCase("") && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Return From");
                    rfrom.requestFocus();
                } else if (rto.getText().toString().trim().equalsIgnoreCase("") && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Return To");
                    rto.requestFocus();
                } else {
                    // Checked ids are split, deduplicated and joined exactly as in the
                    // add-family-member handler.
                    String familymemberid = getCheckedMembers();
                    Log.e("Checked family", "-->" + familymemberid);

                    List<String> idList = new ArrayList<String>();
                    idList.addAll(Arrays.asList(familymemberid.split(",")));

                    Set<String> idSet = new HashSet<String>();
                    idSet.addAll(idList);
                    idList.clear();
                    idList.addAll(idSet);
                    Log.e("cancelsizes", "-->" + idList.toString());

                    familymemberid = idList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                    Log.e("familyID", "-->" + familymemberid);
                    String outfrom = ofrom.getText().toString().trim();
                    String outto = oto.getText().toString().trim();
                    String outvia = ovia.getText().toString().trim();
                    String outbreak = obreak.getText().toString().trim();
                    String returnfrom = rfrom.getText().toString().trim();
                    String returnto = rto.getText().toString().trim();
                    String returnvia = rvia.getText().toString().trim();
                    String returnbreak = rbreak.getText().toString().trim();
                    String txtbasicpay = basicpay.getText().toString().trim();

                    // A hidden return block sends four empty strings, whatever text those fields
                    // still hold.
                    if (returnlayout.getVisibility() == View.GONE) {
                        returnfrom = "";
                        returnto = "";
                        returnvia = "";
                        returnbreak = "";
                    }
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Creates the pass. A successful answer keeps this screen open and
                        // switches it to update and send.
                        GetBookPass(outfrom, outto, outvia, outbreak, returnfrom, returnto, returnvia, returnbreak, txtbasicpay, familymemberid);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // Same checks and field gathering as save, but the request edits the pass named by passID.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (str_Class.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Class");
                    spn_class.requestFocus();
                } else if (str_Setspass.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Sets Pass");
                    spn_setspass.requestFocus();
                } else if (ofrom.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword From");
                    ofrom.requestFocus();
                } else if (oto.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword To");
                    oto.requestFocus();
                } else if (rfrom.getText().toString().trim().equalsIgnoreCase("") && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Return From");
                    rfrom.requestFocus();
                } else if (rto.getText().toString().trim().equalsIgnoreCase("") && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Return To");
                    rto.requestFocus();
                } else {
                    String familymemberid = getCheckedMembers();
                    Log.e("Checked family", "-->" + familymemberid);

                    List<String> idList = new ArrayList<String>();
                    idList.addAll(Arrays.asList(familymemberid.split(",")));

                    Set<String> idSet = new HashSet<String>();
                    idSet.addAll(idList);
                    idList.clear();
                    idList.addAll(idSet);
                    Log.e("cancelsizes", "-->" + idList.toString());

                    familymemberid = idList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");

                    Log.e("familyID", "-->" + familymemberid);
                    String outfrom = ofrom.getText().toString().trim();
                    String outto = oto.getText().toString().trim();
                    String outvia = ovia.getText().toString().trim();
                    String outbreak = obreak.getText().toString().trim();
                    String returnfrom = rfrom.getText().toString().trim();
                    String returnto = rto.getText().toString().trim();
                    String returnvia = rvia.getText().toString().trim();
                    String returnbreak = rbreak.getText().toString().trim();
                    String txtbasicpay = basicpay.getText().toString().trim();
                    if (returnlayout.getVisibility() == View.GONE) {
                        returnfrom = "";
                        returnto = "";
                        returnvia = "";
                        returnbreak = "";
                    }
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetEditBookPass(outfrom, outto, outvia, outbreak, returnfrom, returnto, returnvia, returnbreak, txtbasicpay, familymemberid);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // Same checks, then it only asks for an OTP. The pass is later sent from the OTP dialog
        // with passID, the contact number and the OTP alone, so field changes not yet saved or
        // updated are not part of that send.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (str_Class.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Class");
                    spn_class.requestFocus();
                } else if (str_Setspass.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Sets Pass");
                    spn_setspass.requestFocus();
                } else if (ofrom.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword From");
                    ofrom.requestFocus();
                } else if (oto.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword To");
                    oto.requestFocus();
                } else if (rfrom.getText().toString().trim().equalsIgnoreCase("") && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Return From");
                    rfrom.requestFocus();
                } else if (rto.getText().toString().trim().equalsIgnoreCase("") && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Return To");
                    rto.requestFocus();
                } else {
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetOTP();
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        // The send button is shown in the edit branches and after a successful first save; in that
        // case the pass list is opened and this screen finished, otherwise it goes back. Both
        // paths clear the mode flags.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_send.getVisibility() == View.VISIBLE) {
                    appPref.setIsEdit("");
                    appPref.setAddfamilymem("");
                    Intent intent = new Intent(PassPTOActivity.this, PassPTOListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    appPref.setIsEdit("");
                    appPref.setAddfamilymem("");
                    PassPTOActivity.this.onBackPressed();
                }
            }
        });
    }

    /**
     * Asks for the pass balance of the logged-in user and writes the returned data into the
     * balance view when status is true. The server message is shown either way, and a null body
     * changes nothing.
     */
    public void GetBalance() {
        progressDialoge.show();
        Call<BalanceModel> responseCall = adminAPI.GET_PASS_BALANCE(loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                progressDialoge.dismiss();
                BalanceModel balanceData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (balanceData != null) {
                    if (balanceData.isStatus()) {
                        Internet.CustomToast(getApplicationContext(), "" + balanceData.getMessage());
                        balance.setText(balanceData.getData());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + balanceData.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    private void setToolbar() {

    }

    /**
     * Fills the pass-type, pass-year and sets-pass lists from one response, each with its own
     * placeholder at index 0, then restores the stored choices in edit or snapshot mode. Every
     * list is cleared first, even when the body turns out null, so a repeated call does not
     * duplicate entries.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.dismiss();
                passTypeArrays.clear();
                passYearArrays.clear();
                setsPassArrays.clear();
                passtype_id.clear();
                passtype_list.clear();
                passyear_id.clear();
                passyear_list.clear();
                setspass_id.clear();
                setspass_list.clear();

                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    if (spinnerData.isStatus()) {

                        passTypeArrays.addAll(spinnerData.getData().getPasses_result());
                        // The placeholder ids are "00" for pass type and pass year and "0" for
                        // sets pass.
                        passtype_list.add("Select Pass/PTO Type");
                        passtype_id.add("00");
                        for (int i = 0; i < passTypeArrays.size(); i++) {
                            passtype_list.add(passTypeArrays.get(i).getName());
                            Log.e("passs pto", "" + passTypeArrays.get(i).getName());
                            passtype_id.add(passTypeArrays.get(i).getId());
                        }

                        passYearArrays.addAll(spinnerData.getData().getStaff_year_result());
                        passyear_list.add("Select Pass Year");
                        passyear_id.add("00");
                        for (int i = 0; i < passYearArrays.size(); i++) {
                            passyear_list.add(passYearArrays.get(i).getName());
                            passyear_id.add(passYearArrays.get(i).getId());
                        }

                        setsPassArrays.addAll(spinnerData.getData().getSetPass_result());
                        setspass_list.add("Select Sets Pass");
                        setspass_id.add("0");
                        for (int i = 0; i < setsPassArrays.size(); i++) {
                            setspass_list.add(setsPassArrays.get(i).getName());
                            setspass_id.add(setsPassArrays.get(i).getId());
                        }

                        // Each lookup takes the first index whose id equals the stored one,
                        // ignoring case, and falls back to 0. Example: passtype_id ["00","4","7"]
                        // with passTypeId "7" selects position 2, while an empty or unknown id
                        // selects the placeholder.
                        if (appPref.getIsEdit().equalsIgnoreCase("1") || appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                            int position = 0;
                            for (int k = 0; k < passtype_id.size(); k++) {
                                Log.e("getArray", "-->" + passtype_list.toString());
                                String selectedValue = passTypeId;
                                Log.e("getSelectedName", "-->" + selectedValue);
                                if (selectedValue.equalsIgnoreCase(passtype_id.get(k))) {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_passpto.setSelection(position);
                        }

                        // Same lookup against passYearId in passyear_id.
                        if (appPref.getIsEdit().equalsIgnoreCase("1") || appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                            int position = 0;
                            for (int k = 0; k < passyear_id.size(); k++) {
                                Log.e("getArray", "-->" + passtype_list.toString());
                                String selectedValue = passYearId;
                                Log.e("getSelectedName", "-->" + selectedValue);
                                if (selectedValue.equalsIgnoreCase(passyear_id.get(k))) {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_passyear.setSelection(position);
                        }


                        // Same lookup against setPassId; here a miss lands on the "0" placeholder.
                        if (appPref.getIsEdit().equalsIgnoreCase("1") || appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                            int position = 0;
                            for (int k = 0; k < setspass_id.size(); k++) {
                                Log.e("getArray", "-->" + passtype_list.toString());
                                String selectedValue = setPassId;
                                Log.e("getSelectedName", "-->" + selectedValue);
                                if (selectedValue.equalsIgnoreCase(setspass_id.get(k))) {
                                    position = k;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_setspass.setSelection(position);
                        }


                        // The adapters wrap these same list objects, so notifying them shows the
                        // new entries.
                        arrayAdapter_passpto.notifyDataSetChanged();
                        arrayAdapter_passyear.notifyDataSetChanged();
                        arrayAdapter_setspass.notifyDataSetChanged();
                    }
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
     * Fills the class spinner from the server, appending the "Select"/"0" placeholder and then
     * each class to class_list and class_id, and restores classId in edit or snapshot mode.
     */
    public void ClassList() {
        progressDialoge.show();
        Call<ClassModel> responseCall = adminAPI.GetAllClass();
        responseCall.enqueue(new Callback<ClassModel>() {
            @Override
            public void onResponse(Call<ClassModel> call, Response<ClassModel> response) {
                dataArrayList.clear();
                ClassModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        dataArrayList.addAll(spinnerData.getData());
                        class_list.add("Select");
                        class_id.add("0");
                        for (int i = 0; i < dataArrayList.size(); i++) {
                            class_list.add(dataArrayList.get(i).getPass_class());
                            class_id.add(dataArrayList.get(i).getPclass_id());
                        }
                    }

                    // The restore runs even when status is false. Example: class_id ["0","2","5"]
                    // with classId "2" selects position 1, and no match selects 0.
                    if (appPref.getIsEdit().equalsIgnoreCase("1") || appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                        int position = 0;
                        for (int k = 0; k < class_id.size(); k++) {
                            Log.e("getArray", "-->" + passtype_list.toString());
                            String selectedValue = classId;
                            Log.e("getSelectedName", "-->" + selectedValue);
                            if (selectedValue.equalsIgnoreCase(class_id.get(k))) {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_class.setSelection(position);
                    }
                    arrayAdapter_class.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ClassModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Requests one page of the user's family members. The progress dialog is shown only for page
     * 1, so scroll loads run without it. Whether rows are replaced or appended depends on
     * clearstatus when the response arrives, not when the request is made.
     */
    public void FamilyMemberList(final int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        loading = true;
        String strpage = String.valueOf(page);
        Call<FamilyListModel> responseCall = adminAPI.GET_ALL_FAMILY_LIST(loginModel.getData().getFaculity_info_id(), strpage);
        responseCall.enqueue(new Callback<FamilyListModel>() {
            @Override
            public void onResponse(Call<FamilyListModel> call, Response<FamilyListModel> response) {
                loading = false;
                // clearstatus is set to false on scroll and is not reset here, so after the first
                // scroll later page responses append until onResume sets it back to true.
                if (clearstatus) {
                    datafamilyArrayList.clear();
                }
                FamilyListModel detailListData = response.body();
                Log.e("responseesFAMILY", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        datafamilyArrayList.addAll(detailListData.getData());
                        // totalpage is updated on every successful page, so the scroll limit
                        // follows the server's latest count.
                        totalpage = detailListData.getTotal_page();
                    }
                    Log.e("isedit", "-->" + appPref.getIsEdit() + "    -->>   " + workstr.toString());
                    if (appPref.getIsEdit().equalsIgnoreCase("1") || appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                        // Re-checks every row, earlier pages included, whose trimmed id appears in
                        // workstr; flags are only ever set to true here. Example: workstr "3,8"
                        // with rows whose ids are 3, 5 and 8 checks the first and third.
                        if (!workstr.toString().trim().equalsIgnoreCase("")) {
                            String ids = workstr;
                            Log.e("Checked family", "-->" + ids);

                            List<String> checkedArray = new ArrayList<String>();
                            checkedArray.addAll(Arrays.asList(ids.split(",")));

                            Set<String> checkedSet = new HashSet<String>();
                            checkedSet.addAll(checkedArray);
                            checkedArray.clear();
                            checkedArray.addAll(checkedSet);
                            Log.e("checkedArray", "-->" + checkedArray.toString());
                            for (int j = 0; j < datafamilyArrayList.size(); j++) {
                                String familyId = datafamilyArrayList.get(j).getF_id().trim();
                                Log.e("checked area id out", "---->" + datafamilyArrayList.get(j).getF_id().trim());
                                if (checkedArray.contains(familyId.trim())) {
                                    Log.e("checked area id-->", "" + datafamilyArrayList.get(j).getF_id().trim());
                                    datafamilyArrayList.get(j).setCheckedFamily(true);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("FAMILYBEAN", "-->" + datafamilyArrayList.size());
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // A null body rolls pagecount back, so the next scroll asks for the same page
                    // again. Example: a failed page 3 leaves pagecount at 2.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                }
            }

            @Override
            public void onFailure(Call<FamilyListModel> call, Throwable t) {
                loading = false;
                // A failure rolls back in the same way, and loading was already cleared above, so
                // scrolling can retry.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Adds a new pass with the current spinner ids, the given fields and the user's id. On success
     * passID takes the returned pto_id and the buttons switch to update and send, so later taps
     * edit or send that pass. A status-false answer shows the server message.
     */
    public void GetBookPass(String ofrom, String oto, String ovia, String obreak, String rfrom, String rto, String rvia, String rbreak, String basicpay, String familyid) {
        try {
            progressDialoge.show();
            Log.e("checked family", "-->" + familyid);

            Call<AppModel> responseCall = adminAPI.GET_ADD_PASS("", passtype_nameid, passyear_nameid, class_nameid, ofrom, oto, ovia, obreak, rfrom, rto, rvia, rbreak, setspass_nameid, basicpay, familyid, loginModel.getData().getFaculity_info_id(), "0");
            Log.e("params", "");
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    progressDialoge.dismiss();
                    if (appModel != null) {
                        if (appModel.isStatus()) {

                            passID = appModel.getPto_id();

                            btn_save.setVisibility(View.GONE);
                            btn_upadte.setVisibility(View.VISIBLE);
                            btn_send.setVisibility(View.VISIBLE);
                        } else {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                        }
                    } else {
                        Internet.Dataisempty(getApplicationContext());
                    }

                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception exc) {
            // Exceptions thrown while building or queuing the request are only logged.
            Log.e("EXCEPTION", "" + exc);
        }
    }

    /**
     * Same fields as GetBookPass plus passID. On success both mode flags are cleared, the pass
     * list is opened and this screen is finished. A status-false answer leaves the form open with
     * the server message.
     */
    public void GetEditBookPass(String ofrom, String oto, String ovia, String obreak, String rfrom, String rto, String rvia, String rbreak, String basicpay, String familyid) {
        try {
            progressDialoge.show();
            Log.e("checked family upadte", "-->" + familyid);
            Call<AppModel> responseCall = adminAPI.GET_EDIT_PASS("", passID, passtype_nameid, passyear_nameid, class_nameid, ofrom, oto, ovia, obreak, rfrom, rto, rvia, rbreak, setspass_nameid, basicpay, familyid, loginModel.getData().getFaculity_info_id(), "0");
            Log.e("params", "");
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    progressDialoge.dismiss();
                    if (appModel != null) {
                        if (appModel.isStatus()) {
                            appPref.setIsEdit("");
                            appPref.setAddfamilymem("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(PassPTOActivity.this, PassPTOListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                        }
                    } else {
                        Internet.Dataisempty(getApplicationContext());
                    }

                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception exc) {
            Log.e("EXCEPTION", "" + exc);
        }
    }

    /**
     * Submits the pass named by passID with the user's contact number and the entered OTP. It is
     * reached only from the OTP dialog, so dialog_otp is set when success dismisses it. On success
     * the flags are cleared and the list opened; a rejected answer leaves the dialog open for
     * another try.
     */
    public void GetSendBookPass(final String otp) {
        try {
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.GET_SEND_PASS(passID, loginModel.getData().getContact_no(), otp);
            Log.e("params", "");
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    progressDialoge.dismiss();
                    if (appModel != null) {
                        if (appModel.isStatus()) {
                            dialog_otp.dismiss();
                            appPref.setIsEdit("");
                            appPref.setAddfamilymem("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(PassPTOActivity.this, PassPTOListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                        }
                    } else {
                        Internet.Dataisempty(getApplicationContext());
                    }

                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception exc) {
            Log.e("EXCEPTION", "" + exc);
        }
    }

    /**
     * Joins the ids of the checked rows in list order, reading only the rows loaded so far. A
     * comma follows each checked id except on the last row, so rows a, b, c with a and b checked
     * give "a,b,". The callers split on commas, which drops that trailing piece; nothing checked
     * gives "".
     */
    public String getCheckedMembers() {
        String text = "";

        // comma-separated ids of the checked family members
        for (int i = 0; i < datafamilyArrayList.size(); i++) {
            if (datafamilyArrayList.get(i).isCheckedFamily()) {
                text += datafamilyArrayList.get(i).getF_id();

                if (i != datafamilyArrayList.size() - 1) {
                    text += ",";
                }
            }
        }

        return text;
    }

    /**
     * The comma-separated ids with id left out, then added again at the end when checked. Both
     * pass screens keep their workstr in step with the user's checks through it.
     */
    public static String withWorkId(String ids, String id, boolean checked) {
        String text = "";
        // Example: ids "3,5,,8" with id "5" keeps 3 and 8 and drops the empty piece and 5, giving
        // "3,8"; with checked true the result is "3,8,5". Pieces are trimmed, so " 3" becomes "3".
        for (String s : ids.split(",")) {
            if (!s.trim().isEmpty() && !s.trim().equals(id)) {
                text += (text.isEmpty() ? "" : ",") + s.trim();
            }
        }
        // Removing the id first and appending it at the end means a repeated check never
        // duplicates it.
        if (checked) {
            text += (text.isEmpty() ? "" : ",") + id;
        }
        return text;
    }

    /**
     * Adapter over the activity's family list. Each row is a checkbox labelled with name, relation
     * and age, and a tap updates both the row's checked flag and workstr.
     */
    public class CustomList extends BaseAdapter {

        private Context context;
        private List<FamilyListModel.DataArray> listData = new ArrayList<>();
        private Date date;
        private List<FamilyListModel.DataArray> checklist = new ArrayList<>();

        /**
         * Keeps the given list reference rather than copying it; both places that build this
         * adapter pass datafamilyArrayList, so it reads the activity's rows as they change.
         */
        public CustomList(Context context, List<FamilyListModel.DataArray> listData) {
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
            return position;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            final FamilyListModel.DataArray item = (FamilyListModel.DataArray) getItem(position);

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and rowView is not reused, so each row's
            // checkbox state comes only from the model flag applied at the end.
            View view = layoutInflater.inflate(R.layout.custom_familylist, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.chk_item = (CheckBox) view.findViewById(R.id.chk_item);
            // The label reads as name, the relation in brackets, then the age followed by "years".
            holder.chk_item.setText(listData.get(position).getF_name() + " (" + listData.get(position).getRelation() + ")" + " - " + listData.get(position).getAge() + " years");
            appPref = new AppPref(getApplicationContext());

            final MyViewHolder finalHolder = holder;
            finalHolder.chk_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The checkbox has already toggled when onClick runs, so isChecked is the new
                    // state. Unchecking clears the row's flag and removes its id from workstr;
                    // checking sets both.
                    if (!finalHolder.chk_item.isChecked()) {
                        Log.e("FAMILYADAPTER1", "--F>" + datafamilyArrayList.size());
                        Log.e("FAMILYADAPTER2", "--F>" + listData.size());
                        listData.get(position).setCheckedFamily(false);
                        workstr = withWorkId(workstr, listData.get(position).getF_id().trim(), false);
                        finalHolder.chk_item.setChecked(false);
                        Log.e("FAMILYADAPTER3", "--F>" + datafamilyArrayList.size());
                        Log.e("FAMILYADAPTER4", "--F>" + listData.size());
                    } else {
                        Log.e("FAMILYADAPTER1", "--T>" + datafamilyArrayList.size());
                        Log.e("FAMILYADAPTER2", "--T>" + listData.size());
                        listData.get(position).setCheckedFamily(true);
                        workstr = withWorkId(workstr, listData.get(position).getF_id().trim(), true);
                        finalHolder.chk_item.setChecked(true);
                        Log.e("FAMILYADAPTER3", "--T>" + datafamilyArrayList.size());
                        Log.e("FAMILYADAPTER4", "--T>" + listData.size());
                    }
                }
            });
            // Applied after the listener is attached; setChecked does not fire an OnClickListener,
            // so this only shows the model state.
            finalHolder.chk_item.setChecked(listData.get(position).isCheckedFamily());
            return view;
        }

        class MyViewHolder {
            CheckBox chk_item;
            private LinearLayout delete_layout, edit_layout, reject_layout, bottom_wrapper;
            private TextView txtid, txtstatus, txtfromdate, txttodate, txtadults, txtchild, txtcourse, txtextrarooms;
            LinearLayout clickedlayout;
        }
    }

    /**
     * Rebuilds the adapter and reloads page 1 with clearstatus true, so any return to this screen
     * shows a fresh first page with workstr re-applied. On first entry a page-1 request from
     * onCreate or GetPassData also runs; each response clears the rows before adding, so they are
     * not doubled.
     */
    @Override
    protected void onResume() {
        super.onResume();

        adapter = new CustomList(getApplicationContext(), datafamilyArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            // pagecount returns to 1, so scrolling asks for page 2 onward again.
            pagecount = 1;
            clearstatus = true;
            Log.e("page in resume", "-->" + pagecount);
            FamilyMemberList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * Clears both mode flags after the default back handling, so the back arrow and cancel paths
     * that call it leave no pending edit or snapshot behind.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
        appPref.setAddfamilymem("");

    }

    /**
     * Builds a new OTP dialog each time, and back or outside taps do not close it. Its forward
     * section is hidden.
     */
    @SuppressLint("RestrictedApi")
    public void OTPDialog() {

        dialog_otp = new Dialog(new ContextThemeWrapper(this, R.style.AppTheme));
        dialog_otp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_otp.setCancelable(false);
        dialog_otp.setContentView(R.layout.dialoge_otp);

        btn_cancel_otp = (Button) dialog_otp.findViewById(R.id.btn_cancel_otp);
        btn_submit_otp = (Button) dialog_otp.findViewById(R.id.btn_submit_otp);

        forwardlayout = (LinearLayout) dialog_otp.findViewById(R.id.forwardlayout);
        forwardlayout.setVisibility(View.GONE);

        editotp = (MyEditText) dialog_otp.findViewById(R.id.editotp);

        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editotp.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter OTP");
                    editotp.requestFocus();
                } else if (editotp.getText().toString().trim().length() < 6) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid OTP");
                    editotp.requestFocus();
                } else {
                    final String strotp = editotp.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetSendBookPass(strotp);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }
            }
        });

        btn_cancel_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; Send must be tapped again to get a new OTP.
                dialog_otp.dismiss();
            }
        });

        dialog_otp.show();
    }

    /**
     * Requests an OTP for the logged-in user's contact number. Only a status-true answer opens the
     * OTP dialog; otherwise the server message is shown.
     */
    public void GetOTP() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_OTP_GENERAL(loginModel.getData().getContact_no());
            Log.e("params", "" + loginModel.getData().getContact_no());
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    progressDialoge.dismiss();
                    if (appModel != null) {
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            OTPDialog();
                        } else {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                        }
                    } else {
                        Internet.Dataisempty(getApplicationContext());
                    }

                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(), t);
                }
            });
        } catch (Exception exc) {
            Log.e("EXCEPTION", "" + exc);
        }
    }

    /**
     * Loads the pass named by passID and copies its first record into the stored ids, the form
     * fields and workstr. Only then does it request the spinner, class and family lists, so their
     * restore lookups see the loaded ids. A status-false answer requests nothing further.
     */
    public void GetPassData() {
        progressDialoge.show();
        Call<PassPtoListModel> responseCall = adminAPI.GET_PASS_BY_ID(passID);
        responseCall.enqueue(new Callback<PassPtoListModel>() {
            @Override
            public void onResponse(Call<PassPtoListModel> call, Response<PassPtoListModel> response) {
                progressDialoge.dismiss();
                dataArrayPassList.clear();
                PassPtoListModel detailListData = response.body();
                Log.e("responseespass data", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    if (detailListData.isStatus()) {
                        dataArrayPassList.addAll(detailListData.getData());

                        // The ids are stored rather than selected at once, because in this mode
                        // the spinner lists are still empty here.
                        passTypeId = dataArrayPassList.get(0).getPass_type();
                        passYearId = dataArrayPassList.get(0).getPass_year();
                        setPassId = dataArrayPassList.get(0).getSets();
                        classId = dataArrayPassList.get(0).getClasstxt();
                        ofrom.setText(dataArrayPassList.get(0).getOut_from());
                        oto.setText(dataArrayPassList.get(0).getOut_to());
                        ovia.setText(dataArrayPassList.get(0).getOut_via());
                        obreak.setText(dataArrayPassList.get(0).getOut_break());
                        rfrom.setText(dataArrayPassList.get(0).getReturn_from());
                        rto.setText(dataArrayPassList.get(0).getReturn_to());
                        rvia.setText(dataArrayPassList.get(0).getReturn_via());
                        rbreak.setText(dataArrayPassList.get(0).getReturn_break());
                        basicpay.setText(dataArrayPassList.get(0).getBasic_pay());
                        workstr = dataArrayPassList.get(0).getFamily_ids().trim();

                        // The return block uses the same rule as the snapshot restore: it is
                        // hidden only when both return endpoints are empty.
                        if (dataArrayPassList.get(0).getReturn_from().isEmpty() && dataArrayPassList.get(0).getReturn_to().isEmpty()) {
                            returnlayout.setVisibility(View.GONE);
                        } else {
                            returnlayout.setVisibility(View.VISIBLE);
                        }
                        // the lists are asked for now, so their answers restore the stored choices
                        StaticSpinnerList();
                        ClassList();
                        FamilyMemberList(pagecount);
                    }

                    Log.e("2nd page", "" + pagecount);
                } else {
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<PassPtoListModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
