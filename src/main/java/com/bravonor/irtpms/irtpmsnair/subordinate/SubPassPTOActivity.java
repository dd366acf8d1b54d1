/*
 * Creates, edits and sends a subordinate's pass record on one screen, built from five
 * server-filled spinners, outward and return route fields, a basic pay field and a paged checklist
 * of family members. Two AppPref flags, isEdit and addfamilymem, pick the start mode in onCreate:
 * load a stored pass by the intent's "passid" extra, restore a form parked in AppPref before a
 * trip to ProfileActivity, or start blank. The list loaders fill parallel label and id lists
 * behind each spinner and, in the edit or restore modes, reselect the saved id held in passTypeId,
 * passYearId, setPassId, classId or facultytype. Save creates the pass and keeps the returned id
 * in passID; Update and the code-confirmed Send then work on that id, and on success both clear
 * the flags and move to SubPassPTOListActivity. Row ticks in the family checklist are written into
 * datafamilyArrayList and workstr, which getCheckedMembers and the page loader read back.
 */
package com.bravonor.irtpms.irtpmsnair.subordinate;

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
import com.bravonor.irtpms.irtpmsnair.dashboard.PassPTOActivity;
import com.bravonor.irtpms.irtpmsnair.SmsVerifyCatcher;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewMedium;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.BalanceModel;
import com.bravonor.irtpms.irtpmsnair.model.ClassModel;
import com.bravonor.irtpms.irtpmsnair.model.FacultyReportModel;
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
import retrofit2.Response;

/**
 * Shared mutable fields tie the steps together: spinner listeners write the *_nameid fields that
 * the request methods read, paging state is shared by the scroll listener, onResume and
 * FamilyMemberList, and passID links save, update and send.
 */
public class SubPassPTOActivity extends AppCompatActivity {
    /**
     * Wraps datafamilyArrayList itself rather than a copy, so ticks made in rows change the same
     * objects getCheckedMembers walks; onResume swaps in a new instance over the same list.
     */
    CustomList adapter;
    Button btn_save, btn_cancel, btn_send, btn_upadte, btn_submit_otp, btn_cancel_otp, btn_addfamilymem;
    MyEditText editotp;
    String[] name = new String[]{"Jane Doe", "Jane Doe", "Jane Doe"};
    String[] relation = new String[]{"Wife", "Sister", "Sister"};
    String[] age = new String[]{"10", "20", "30"};
    String[] work_ids;
    AdminAPI adminAPI;
    AppPref appPref;
    SignUpModel loginModel;
    CustomProgressDialoge progressDialoge;
    AdjustableListView list;
    /**
     * Held in a field so GetSendBookPass can dismiss the code dialog once the server accepts the
     * code; OTPDialog creates a new one on each call.
     */
    Dialog dialog_otp;
    /**
     * Shows the data text of a GetBalance response whose status is true.
     */
    MyTextViewMedium balance;
    /**
     * ofrom, oto, ovia and obreak go to the requests as the outward values and rfrom, rto, rvia
     * and rbreak as the return values; the return ones are required, and sent, only while
     * returnlayout is visible.
     */
    MyEditText ofrom, oto, ovia, rfrom, rto, rvia, basicpay, obreak, rbreak;
    private SmsVerifyCatcher smsVerifyCatcher;
    private Spinner spn_facultyname;
    /**
     * faculty_list and faculty_id are parallel: index i of one labels the entry whose id sits at
     * index i of the other, with the placeholder "Select Faculty Name" and id "0" at index 0 once
     * FacultyList has filled them. The spinner adapter wraps faculty_list directly, so the loader
     * updates the spinner by changing this list and calling notifyDataSetChanged.
     */
    public ArrayList<String> faculty_list = new ArrayList<String>();
    public ArrayList<String> faculty_id = new ArrayList<String>();
    List<FacultyReportModel.DataArray> dataArrayListfaculty = new ArrayList<>();
    public ArrayAdapter<String> arrayAdapter_facultyname;
    /**
     * faculty_nameid is sent as the faculty argument of the add and edit requests; it is null
     * until the faculty spinner reports its first selection.
     */
    private String faculty_nameid, facultyname_name;
    private String str_Facultyname;
    private int facultyname_position = 0;

    public Spinner spn_passpto;
    public int passpto_position = 0;
    /**
     * These local labels only seed passpto_name and passtype_nameid below; the spinner itself
     * shows passtype_list, which StaticSpinnerList fills from the server.
     */
    public String[] str_passpto = {"Select", "Privilege Pass", "Duty Pass", "Complementary Pass",
            "School Pass", "PTO Pass", "Other Pass"};
    public String passpto_name = str_passpto[passpto_position];
    public String str_Passpto = "";
    /**
     * Until the pass type spinner reports a selection this holds the label "Select" rather than a
     * server id; afterwards it holds passtype_id at the chosen position, which the add and edit
     * requests and the AppPref snapshot send.
     */
    public String passtype_nameid = str_passpto[passpto_position];
    /**
     * Pass type and pass year get no placeholder row, so their index 0 is already the first server
     * entry, unlike class, sets pass and faculty.
     */
    public ArrayList<String> passtype_list = new ArrayList<String>();
    public ArrayList<String> passtype_id = new ArrayList<String>();
    public ArrayAdapter<String> arrayAdapter_passpto;

    public Spinner spn_passyear;
    public int passyear_position = 0;
    public String[] str_passyear = {"Select", "2018", "2017", "2016", "2015", "2014", "2013"};
    public String passyear_name = str_passyear[passyear_position];
    public String str_Passyear = "";
    public String passyear_nameid = str_passyear[passyear_position];
    public ArrayList<String> passyear_list = new ArrayList<String>();
    public ArrayList<String> passyear_id = new ArrayList<String>();
    public ArrayAdapter<String> arrayAdapter_passyear;

    public Spinner spn_class;
    public int class_position = 0;
    public String[] str_class = {"Select", "Second Class", "First Class", "Second Class A",
            "First Class A"};
    public String class_name = str_class[class_position];
    /**
     * Validation flag: "0" while the class spinner sits on its placeholder at position 0, "1" once
     * a real class is picked; Save, Update and Send stop with a toast while it is "0".
     */
    public String str_Class = "0";
    public String class_nameid = str_class[class_position];
    public ArrayList<String> class_list = new ArrayList<String>();
    public ArrayList<String> class_id = new ArrayList<String>();
    public ArrayAdapter<String> arrayAdapter_class;

    public Spinner spn_setspass;
    public int setspass_position = 0;
    public String[] str_setspass = {"Select", "Full", "Half"};
    public String setspass_name = str_setspass[setspass_position];
    /**
     * Starts at "0", so the sets-pass check blocks Save, Update and Send until the spinner
     * listener has run for a position other than 0.
     */
    public String str_Setspass = "0";
    public String setspass_nameid = str_setspass[setspass_position];
    public ArrayList<String> setspass_list = new ArrayList<String>();
    public ArrayList<String> setspass_id = new ArrayList<String>();
    public ArrayAdapter<String> arrayAdapter_setspass;

    LinearLayout returnlayout, forwardlayout;

    /**
     * Collects every loaded page of family members in server order; the adapter, the re-tick loop
     * in FamilyMemberList and getCheckedMembers all work on this one list.
     */
    List<FamilyListModel.DataArray> datafamilyArrayList = new ArrayList<>();

    /**
     * Raw server entries behind the pass type, pass year and sets pass spinners, cleared and
     * refilled on each StaticSpinnerList response.
     */
    List<StaticSpinnerModel.DataObject.PassTypeArray> passTypeArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.StaffYear> passYearArrays = new ArrayList<>();
    List<StaticSpinnerModel.DataObject.SetsPassArray> setsPassArrays = new ArrayList<>();

    List<ClassModel.DataArray> dataArrayList = new ArrayList<>();
    List<PassPtoListModel.DataArray> dataArrayPassList = new ArrayList<>();

    /**
     * When true, the next family-list response empties datafamilyArrayList before adding its page;
     * the scroll listener sets it false so later pages append, and onResume sets it true again for
     * a fresh page 1.
     */
    boolean clearstatus = true;

    /**
     * pagecount is the last page asked for, totalpage the page count from the latest successful
     * response, and loading blocks a second scroll request while one is in flight. Example: with
     * totalpage 3, reaching the last row asks for page 2, later page 3, and then pagecount <
     * totalpage is false so no further request goes out.
     */
    int pagecount = 1;
    int totalpage = 0;
    boolean loading = false;

    /**
     * passID names the pass for GetPassData, update and send; it comes from the intent's "passid"
     * extra in the edit modes or from the pto_id of a successful save.
     */
    String passID = "";
    String passYEAR = "";
    /**
     * Saved ids used to reselect spinner entries once the lists arrive; GetPassData or the AppPref
     * snapshot fills them, and each loader falls back to position 0 when its id is not in the
     * list. facultytype is set only by GetPassData.
     */
    String passTypeId = "";
    String facultytype = "";
    String passYearId = "";
    String setPassId = "";
    String classId = "";

    ArrayList<String> selectedArray = new ArrayList<String>();
    /**
     * Comma-separated family ids that should show ticked; set from the stored pass, the AppPref
     * snapshot or row clicks, and matched against the loaded members after each page.
     */
    String workstr = "";

    String str_otp = "";

    /**
     * Start branches: isEdit alone loads the stored pass, both flags restore the AppPref snapshot
     * while editing, addfamilymem alone restores it while creating, and neither leaves a blank
     * create form with only Save visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_pass_pto);

        // The API client, preferences and the shared non-cancelable progress dialog are set up
        // first because the toolbar handlers, fetchid's listeners and every loader below use them.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);

        setToolbar();

        try {
            // The stored login JSON supplies the faculty info id and contact number that the
            // balance, faculty, family and code requests send. Any exception from parsing or the
            // log is caught and ignored, so those later requests depend on this step having
            // produced a loginModel with data.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());

        } catch (Exception e) {

        }

        list = (AdjustableListView) findViewById(R.id.adjust_list);
        // Load the next page once the last row is reached
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The check runs when the scroll state changes, not on every scrolled frame. With
                // 20 rows loaded and row 19 the last one visible, lastIndex equals totalItems - 1
                // and the next page is requested if more pages exist and no load is running.
                int totalItems = list.getCount();
                int lastIndex = list.getLastVisiblePosition();
                if (lastIndex == totalItems - 1) {
                    if (pagecount < totalpage && !loading) {
                        // loading is set and pagecount raised before the request, so another stop
                        // at the bottom before the answer arrives does nothing; the response or
                        // failure clears loading, and a null body or failure rolls pagecount back.
                        loading = true;
                        pagecount = pagecount + 1;
                        clearstatus = false;
                        Log.e("page in scroll", "-->" + pagecount);
                        FamilyMemberList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        // fetchid binds every view and listener, so it has to run before the mode blocks below,
        // which write into the edit fields, returnlayout and buttons it looks up.
        fetchid();

        // Stored-pass mode: isEdit is "1" and no AppPref snapshot is pending, so GetPassData fills
        // the form from the server using the intent's "passid" extra. Because the pass already
        // exists, Save is hidden and Update and Send are shown.
        final boolean loadsPass = appPref.getIsEdit().equalsIgnoreCase("1") && !appPref.getAddfamilymem().equalsIgnoreCase("1");
        if (loadsPass) {
            Log.e("edit 1", "family");

            Intent intent = getIntent();
            passID = intent.getExtras().getString("passid");

            if (Internet.isConnectingToInternet(getApplicationContext())) {
                GetPassData();
            } else {
                Internet.noInternet(getApplicationContext());
            }

            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);
        }

        // Coming back from ProfileActivity while editing: passID still comes from the intent, but
        // the form text, spinner ids and ticked family ids come from the snapshot the add-family
        // button parked in AppPref, not from the server.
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

            // The return section is hidden only when both saved return ends are empty; with from
            // "" and to "A" it stays visible, and the return checks then require both fields.
            if (appPref.getRfrom().isEmpty() && appPref.getRto().isEmpty()) {
                returnlayout.setVisibility(View.GONE);
            } else {
                returnlayout.setVisibility(View.VISIBLE);
            }

            btn_save.setVisibility(View.GONE);
            btn_upadte.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);
        }

        // Coming back from ProfileActivity while creating: the same restore as above, but no
        // passid is read and the buttons keep their layout state, so the pass is still created
        // through Save.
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

        // All five requests share one progress dialog. Each shows it and dismisses it on its own
        // non-null response, so the first to finish closes it. On first entry in edit mode
        // GetPassData requests the lists once the pass has arrived, for the restore in their answers.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            if (!loadsPass) {
            StaticSpinnerList();
            FacultyList();
            ClassList();
            Log.e("page called in created", "-->" + pagecount);
            FamilyMemberList(pagecount);
            }
            // The balance is requested in every start mode, including stored-pass mode where the
            // lists wait for GetPassData.
            GetBalance();
        } else {
            Internet.noInternet(getApplicationContext());
        }

    }

    /**
     * Looks up the views and attaches the spinner, button and list listeners. Each spinner adapter
     * wraps one of the *_list fields directly, so the loaders refill a spinner by changing its
     * list and calling notifyDataSetChanged rather than building a new adapter.
     */
    private void fetchid() {
        balance = findViewById(R.id.balance);
        returnlayout = findViewById(R.id.returnlayout);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_upadte = (Button) findViewById(R.id.btn_update);
        btn_send = (Button) findViewById(R.id.btn_send);
        ofrom = findViewById(R.id.oeditfrom);
        oto = findViewById(R.id.oeditto);
        ovia = findViewById(R.id.ovia);
        obreak = findViewById(R.id.obreak);
        rfrom = findViewById(R.id.reditfrom);
        rto = findViewById(R.id.reditto);
        rvia = findViewById(R.id.rvia);
        rbreak = findViewById(R.id.rbreak);
        basicpay = findViewById(R.id.basicpay);
        spn_facultyname = findViewById(R.id.spn_facultyname);

        arrayAdapter_facultyname = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.custom_spinner, faculty_list);
        arrayAdapter_facultyname.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_facultyname.setAdapter(arrayAdapter_facultyname);
        spn_facultyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both parallel lists; FacultyList fills them together, so one
                // index yields a label and its matching id.
                facultyname_name = faculty_list.get(position);
                faculty_nameid = faculty_id.get(position);
                facultyname_position = position;

                if (spn_facultyname.getSelectedItemPosition() == 0) {
                    str_Facultyname = "0";
                } else {
                    str_Facultyname = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_addfamilymem = findViewById(R.id.btn_addfamilymem);
        // Parks the whole form in AppPref, sets addfamilymem to "1" and opens ProfileActivity with
        // CLEAR_TOP, so that coming back here takes one of the restore branches in onCreate. The
        // two branches differ only in that edit mode sets isEdit again and passes passid in the
        // intent.
        btn_addfamilymem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                    appPref = new AppPref(getApplicationContext());
                    appPref.setIsEdit("1");

                    Intent intent = new Intent(SubPassPTOActivity.this, ProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The ticked ids go through the same split, HashSet de-duplication and bracket
                    // stripping as in Save, so the snapshot holds a plain list like "4,7" with no
                    // trailing comma.
                    String familymemberid = getCheckedMembers();
                    Log.e("Checked family", "-->" + familymemberid);

                    List<String> familyList = new ArrayList<>();
                    familyList.addAll(Arrays.asList(familymemberid.split(",")));

                    Set<String> familySet = new HashSet<>();
                    familySet.addAll(familyList);

                    familyList.clear();
                    familyList.addAll(familySet);
                    Log.e("cancelsizes", "-->" + familyList.toString());

                    String familyID = familyList.toString().trim()
                            .replaceAll(" ", "")
                            .replace("[", "")
                            .replace("]", "");
                    Log.e("familyID", "-->" + familyID);

                    intent.putExtra("passid", passID);
                    appPref.setAddfamilymem("1");
                    // Spinner ids, not labels, are parked here, which is what the restore branches
                    // copy back into passTypeId, passYearId, setPassId and classId; the faculty
                    // choice is not part of the snapshot.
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
                    appPref.setFamilyid(familyID);
                    startActivity(intent);
                } else {
                    appPref = new AppPref(getApplicationContext());
                    Intent it = new Intent(SubPassPTOActivity.this,
                            ProfileActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    String familymemberid = getCheckedMembers();
                    Log.e("Checked family", "-->" + familymemberid);

                    List<String> familyList = new ArrayList<>();
                    familyList.addAll(Arrays.asList(familymemberid.split(",")));

                    Set<String> familySet = new HashSet<>();
                    familySet.addAll(familyList);

                    familyList.clear();
                    familyList.addAll(familySet);
                    Log.e("cancelsizes", "-->" + familyList.toString());

                    String familyID = familyList.toString().trim()
                            .replaceAll(" ", "")
                            .replace("[", "")
                            .replace("]", "");
                    Log.e("familyID", "-->" + familyID);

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
                    appPref.setFamilyid(familyID);
                    startActivity(it);
                }
            }
        });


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

        adapter = new CustomList(getApplicationContext(), datafamilyArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        spn_passpto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                passpto_name = passtype_list.get(position);
                // passtype_id has no placeholder row, so even position 0 yields a real server id
                // here; the chosen label also goes to AppPref through setpass.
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
                // passyear_id also lacks a placeholder row, so position 0 is a real pass year id.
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

                // "0" marks the placeholder at position 0; any set count chosen marks "1".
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


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure, showing its toast and
                // focusing that view: class, outward from, outward to, return from and to only
                // while returnlayout is visible, then sets pass. Only after all of them pass is
                // the request built.
                if (str_Class.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Class");
                    spn_class.requestFocus();
                } else if (ofrom.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword From");
                    ofrom.requestFocus();
                } else if (oto.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword To");
                    oto.requestFocus();
                } else if (rfrom.getText().toString().trim().equalsIgnoreCase("")
                        && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(),
                            "Please Enter Return From");
                    rfrom.requestFocus();
                } else if (rto.getText().toString().trim().equalsIgnoreCase("")
                        && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Return To");
                    rto.requestFocus();
                } else if (str_Setspass.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Sets Pass");
                    spn_setspass.requestFocus();
                } else {
                    // getCheckedMembers can end with a comma, e.g. "4,7,", and String.split drops
                    // the trailing empty part, giving [4, 7]. The HashSet removes repeats but not
                    // order, then List.toString gives "[4, 7]" and stripping spaces and brackets
                    // leaves "4,7". With nothing ticked, "" splits to [""] and familyID ends up
                    // "".
                    String familymemberid = getCheckedMembers();
                    Log.e("Checked family", "-->" + familymemberid);

                    List<String> familyList = new ArrayList<>();
                    familyList.addAll(Arrays.asList(familymemberid.split(",")));

                    Set<String> familySet = new HashSet<>();
                    familySet.addAll(familyList);

                    familyList.clear();
                    familyList.addAll(familySet);
                    Log.e("cancelsizes", "-->" + familyList.toString());

                    String familyID = familyList.toString().trim()
                            .replaceAll(" ", "")
                            .replace("[", "")
                            .replace("]", "");
                    Log.e("familyID", "-->" + familyID);

                    String outfrom = ofrom.getText().toString().trim();
                    String outto = oto.getText().toString().trim();
                    String outvia = ovia.getText().toString().trim();
                    String outbreak = obreak.getText().toString().trim();
                    String returnfrom = rfrom.getText().toString().trim();
                    String returnto = rto.getText().toString().trim();
                    String returnvia = rvia.getText().toString().trim();
                    String returnbreak = rbreak.getText().toString().trim();
                    String txtbasicpay = basicpay.getText().toString().trim();

                    // A hidden return section sends four empty return values whatever the fields
                    // hold, for example text filled in from a stored pass before the section was
                    // hidden.
                    if (returnlayout.getVisibility() == View.GONE) {
                        returnfrom = "";
                        returnto = "";
                        returnvia = "";
                        returnbreak = "";
                    }

                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        // Only the text values and familyID are passed in; GetBookPass reads the
                        // spinner ids and faculty_nameid from the fields at call time.
                        GetBookPass(outfrom, outto, outvia, outbreak,
                                returnfrom, returnto, returnvia, returnbreak, txtbasicpay, familyID);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }

            }
        });

        // Runs the same checks and field gathering as Save but sends GetEditBookPass, which
        // targets passID; this button is shown once a pass exists, from the intent in edit modes
        // or after a successful save.
        btn_upadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (str_Class.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Class");
                    spn_class.requestFocus();
                } else if (ofrom.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword From");
                    ofrom.requestFocus();
                } else if (oto.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Outword To");
                    oto.requestFocus();
                } else if (rfrom.getText().toString().trim().equalsIgnoreCase("")
                        && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(),
                            "Please Enter Return From");
                    rfrom.requestFocus();
                } else if (rto.getText().toString().trim().equalsIgnoreCase("")
                        && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Return To");
                    rto.requestFocus();
                } else if (str_Setspass.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Sets Pass");
                    spn_setspass.requestFocus();
                } else {
                    String familymemberid = getCheckedMembers();
                    Log.e("Checked family", "-->" + familymemberid);

                    List<String> familyList = new ArrayList<>();
                    familyList.addAll(Arrays.asList(familymemberid.split(",")));

                    Set<String> familySet = new HashSet<>();
                    familySet.addAll(familyList);

                    familyList.clear();
                    familyList.addAll(familySet);
                    Log.e("cancelsizes", "-->" + familyList.toString());

                    String familyID = familyList.toString().trim()
                            .replaceAll(" ", "")
                            .replace("[", "")
                            .replace("]", "");
                    Log.e("familyID", "-->" + familyID);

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
                        GetEditBookPass(outfrom, outto, outvia, outbreak,
                                returnfrom, returnto, returnvia, returnbreak, txtbasicpay, familyID);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }
                }

            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Send checks sets pass before the route fields, unlike Save and Update. Here it
                // only asks for a code; the pass is submitted later by GetSendBookPass with
                // passID, the contact number and the code, and the current form values are not
                // part of that request.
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
                } else if (rfrom.getText().toString().trim().equalsIgnoreCase("")
                        && returnlayout.getVisibility() == View.VISIBLE) {
                    Internet.CustomToast(getApplicationContext(),
                            "Please Enter Return From");
                    rfrom.requestFocus();
                } else if (rto.getText().toString().trim().equalsIgnoreCase("")
                        && returnlayout.getVisibility() == View.VISIBLE) {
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

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible Send button means a pass already exists, so both flags are cleared and
                // the screen moves to SubPassPTOListActivity with CLEAR_TOP and finishes;
                // otherwise it clears them and goes back. Clearing keeps the next opening from
                // taking an edit or restore branch.
                if (btn_send.getVisibility() == View.VISIBLE) {
                    appPref.setIsEdit("");
                    appPref.setAddfamilymem("");
                    Intent intent = new Intent(SubPassPTOActivity.this, SubPassPTOListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    appPref.setIsEdit("");
                    appPref.setAddfamilymem("");
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Requests the pass balance for the logged-in faculty info id and shows its data text in
     * balance when the status is true; a null body shows the empty-data toast.
     */
    public void GetBalance() {
        progressDialoge.show();
        Call<BalanceModel> responseCall = adminAPI.GET_PASS_BALANCE(loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new retrofit2.Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                // The body is checked after the dialog is shown again. Either outcome dismisses
                // it, and the balance is shown only on a true status.
                progressDialoge.show();
                BalanceModel balanceData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (balanceData != null) {
                    progressDialoge.dismiss();
                    if (balanceData.isStatus()) {
                        balance.setText(balanceData.getData());

                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Fills the pass type, pass year and sets pass spinners from one response. All six parallel
     * lists are cleared at the top of onResponse, before the body is checked, so a null body or
     * false status leaves them empty. Only sets pass gets a placeholder, "Select Sets Pass" with
     * id "0", at index 0.
     */
    public void StaticSpinnerList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new retrofit2.Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();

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
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        // Labels and ids are added pairwise from the same entry, so index i names
                        // the same choice in both lists; the three result arrays feed pass type,
                        // pass year and sets pass in that order.
                        passTypeArrays.addAll(spinnerData.getData().getPasses_result());
                        for (int i = 0; i < passTypeArrays.size(); i++) {
                            passtype_list.add(passTypeArrays.get(i).getName());
                            Log.e("passs pto", "" + passTypeArrays.get(i).getName());
                            passtype_id.add(passTypeArrays.get(i).getId());
                        }

                        passYearArrays.addAll(spinnerData.getData().getStaff_year_result());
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


                        // Restore the saved pass type selection
                        if (appPref.getIsEdit().equalsIgnoreCase("1") ||
                                appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                            // Linear search for the saved id, compared ignoring case; the first
                            // match wins and no match leaves position 0. Example: passtype_id
                            // ["3","5","8"] with passTypeId "5" selects position 1, and the
                            // spinner listener then sets passtype_nameid to "5".
                            int position = 0;

                            for (int i = 0; i < passtype_id.size(); i++) {
                                Log.e("getArray", "-->" + passtype_list.toString());

                                String savedPassTypeId = passTypeId;

                                Log.e("getSelectedName", "-->" + savedPassTypeId);
                                if (savedPassTypeId.equalsIgnoreCase(passtype_id.get(i))) {
                                    position = i;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_passpto.setSelection(position);
                        }

                        if (appPref.getIsEdit().equalsIgnoreCase("1") ||
                                appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                            int position = 0;

                            for (int i = 0; i < passyear_id.size(); i++) {
                                Log.e("getArray", "-->" + passtype_list.toString());

                                String savedPassYearId = passYearId;

                                Log.e("getSelectedName", "-->" + savedPassYearId);
                                if (savedPassYearId.equalsIgnoreCase(passyear_id.get(i))) {
                                    position = i;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_passyear.setSelection(position);
                        }

                        if (appPref.getIsEdit().equalsIgnoreCase("1") ||
                                appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                            // Index 0 here is the placeholder, so an unmatched setPassId leaves
                            // "Select Sets Pass" selected and the sets-pass check keeps blocking
                            // save until the user picks one.
                            int position = 0;

                            for (int i = 0; i < setspass_id.size(); i++) {
                                Log.e("getArray", "-->" + passtype_list.toString());

                                String savedSetsPassId = setPassId;

                                Log.e("getSelectedName", "-->" + savedSetsPassId);
                                if (savedSetsPassId.equalsIgnoreCase(setspass_id.get(i))) {
                                    position = i;
                                    Log.e("checkPosition", "--->" + position);
                                    break;
                                }
                            }
                            spn_setspass.setSelection(position);
                        }

                        // The adapters are notified only after the lists are filled and the
                        // selections set, so the spinners redraw once with both the new entries
                        // and the restored choices.
                        arrayAdapter_passpto.notifyDataSetChanged();
                        arrayAdapter_passyear.notifyDataSetChanged();
                        arrayAdapter_setspass.notifyDataSetChanged();
                    }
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
     * Fills the class spinner with a "Select" placeholder and id "0" followed by the server
     * classes, with labels and ids added pairwise so index i matches in both lists.
     */
    public void ClassList() {
        progressDialoge.show();
        Call<ClassModel> responseCall = adminAPI.GetAllClass();
        responseCall.enqueue(new retrofit2.Callback<ClassModel>() {
            @Override
            public void onResponse(Call<ClassModel> call, Response<ClassModel> response) {
                progressDialoge.show();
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

                    // This restore sits outside the status check, so it runs for any non-null
                    // body; an unmatched classId selects the placeholder at 0, which keeps
                    // str_Class at "0" and the class check blocking save.
                    if (appPref.getIsEdit().equalsIgnoreCase("1") ||
                            appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                        int position = 0;

                        for (int i = 0; i < class_id.size(); i++) {
                            Log.e("getArray", "-->" + passtype_list.toString());

                            String savedClassId = classId;

                            Log.e("getSelectedName", "-->" + savedClassId);
                            if (savedClassId.equalsIgnoreCase(class_id.get(i))) {
                                position = i;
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
     * Loads one page of family members for the logged-in faculty info id. The progress dialog is
     * shown only for page 1 or below, so scroll loads run without it. On success the page is
     * appended, totalpage updated and saved ticks re-applied; on a null body or failure, pagecount
     * steps back to page - 1 so the same page can be asked for again.
     */
    public void FamilyMemberList(final int page) {

        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);

        Call<FamilyListModel> responseCall = adminAPI.GET_ALL_FAMILY_LIST(loginModel.getData().getFaculity_info_id(), strpage);
        responseCall.enqueue(new retrofit2.Callback<FamilyListModel>() {
            @Override
            public void onResponse(Call<FamilyListModel> call, Response<FamilyListModel> response) {
                loading = false;
                // Clearing happens when the answer arrives and before its body is checked, so with
                // clearstatus true even a null body empties the list.
                if (clearstatus) {
                    datafamilyArrayList.clear();
                }
                FamilyListModel detailListData = response.body();
                Log.e("responseesFAMILY", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        datafamilyArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    }

                    Log.e("isedit", "-->" + appPref.getIsEdit() + "    -->>   " + workstr.toString());
                    // Re-check the family members stored for this pass
                    if ((appPref.getIsEdit().equalsIgnoreCase("1")
                            || appPref.getAddfamilymem().equalsIgnoreCase("1"))
                            && !workstr.toString().trim().equalsIgnoreCase("")) {
                        // Ticks are re-applied across the whole accumulated list, not just the new
                        // page, and are only ever set, never cleared. Example: workstr "4,7" with
                        // loaded ids 4, 5 and 7 ticks 4 and 7; ids are compared after trimming
                        // both sides.
                        String ids = workstr;
                        Log.e("Checked family", "-->" + ids);

                        List<String> checkedArray = new ArrayList<>();
                        checkedArray.addAll(Arrays.asList(ids.split(",")));

                        Set<String> familySet = new HashSet<>();
                        familySet.addAll(checkedArray);

                        checkedArray.clear();
                        checkedArray.addAll(familySet);

                        Log.e("checkedArray", "-->" + checkedArray.toString());
                        for (int j = 0; j < datafamilyArrayList.size(); j++) {
                            String memberId = datafamilyArrayList.get(j).getF_id().trim();
                            Log.e("checked area id out", "---->" + datafamilyArrayList.get(j).getF_id().trim());

                            if (checkedArray.contains(memberId.trim())) {
                                Log.e("checked area id-->", "" + datafamilyArrayList.get(j).getF_id().trim());
                                datafamilyArrayList.get(j).setCheckedFamily(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("FAMILYBEAN", "-->" + datafamilyArrayList.size());

                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Page 1 is left as it is; for a later page, pagecount returns to the previous
                    // page, so the next stop at the bottom requests the failed page again.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<FamilyListModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Creates a pass from the given texts plus the spinner ids held in fields; the first argument
     * is sent empty and the last as "0". The try covers only building and enqueuing the call, not
     * the callbacks, which run later.
     */
    public void GetBookPass(String ofrom, String oto, String ovia, String obreak, String rfrom, String rto,
                            String rvia, String rbreak, String basicpay, String familyid) {
        try {
            progressDialoge.show();
            Log.e("checked family", "-->" + familyid);
            Call<AppModel> responseCall = adminAPI.GET_ADD_PASS("", passtype_nameid, passyear_nameid,
                    class_nameid, ofrom, oto, ovia, obreak, rfrom, rto, rvia, rbreak, setspass_nameid,
                    basicpay, familyid, faculty_nameid, "0");
            Log.e("params", "");
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            // From here passID names the new pass and the buttons switch to Update
                            // and Send, so the user stays on this screen and later changes edit
                            // this pass instead of creating another. A false status only shows the
                            // server message.
                            passID = appModel.getPto_id();

                            btn_save.setVisibility(View.GONE);
                            btn_upadte.setVisibility(View.VISIBLE);
                            btn_send.setVisibility(View.VISIBLE);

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
     * Sends the same fields as GetBookPass plus passID. Success clears isEdit and addfamilymem,
     * shows the message and returns to SubPassPTOListActivity with CLEAR_TOP, finishing this
     * screen; a false status keeps the screen open with the message.
     */
    public void GetEditBookPass(String ofrom, String oto, String ovia, String obreak, String rfrom, String rto,
                                String rvia, String rbreak, String basicpay, String familyid) {
        try {
            progressDialoge.show();
            Log.e("checked family upadte", "-->" + familyid);
            Call<AppModel> responseCall = adminAPI.GET_EDIT_PASS("", passID, passtype_nameid,
                    passyear_nameid, class_nameid, ofrom, oto, ovia, obreak, rfrom, rto, rvia, rbreak,
                    setspass_nameid, basicpay, familyid, faculty_nameid, "0");
            Log.e("params", "");
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            appPref.setIsEdit("");
                            appPref.setAddfamilymem("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(SubPassPTOActivity.this, SubPassPTOListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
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

    /**
     * Submits passID with the login contact number and the entered code. The code dialog is
     * dismissed only on a true status, so a rejected code leaves it open for another try; success
     * then clears both flags and moves to SubPassPTOListActivity like an update.
     */
    public void GetSendBookPass(String otp) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_SEND_PASS(passID, loginModel.getData().getContact_no(), otp);
            Log.e("params", "");
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            dialog_otp.dismiss();
                            appPref.setIsEdit("");
                            appPref.setAddfamilymem("");
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(SubPassPTOActivity.this,
                                    SubPassPTOListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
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

    /**
     * Joins the F_id of each ticked member with commas. The comma follows a ticked member unless
     * it sits at the last index of the whole list, so the result can end with a comma: for ids 4,
     * 7 and 9 with the first two ticked it gives "4,7,", with the first and last ticked "4,9".
     * Callers split on commas, which drops that trailing empty part.
     */
    public String getCheckedMembers() {
        String text = "";

        for (int i = 0; i < datafamilyArrayList.size(); i++) {
            if (datafamilyArrayList.get(i).isCheckedFamily()) {
                text += datafamilyArrayList.get(i).getF_id();
                if (i != (datafamilyArrayList.size() - 1)) {
                    text += ",";
                }
            }
        }
        return text;
    }

    /**
     * Adapter for the family checklist. Each row is one CheckBox labelled "name (relation) - age
     * years", and the ticked state lives in the list item, not in the view.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private List<FamilyListModel.DataArray> listData = new ArrayList<>();
        private List<FamilyListModel.DataArray> checklist = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<FamilyListModel.DataArray> dataArrayList) {
            this.context = context;
            // Keeps the caller's list reference, so it shows datafamilyArrayList as the loaders
            // change it and writes ticks into the same objects getCheckedMembers reads.
            this.listData = dataArrayList;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A new row is inflated on each call and the passed-in view v is overwritten, so every
         * row's label, listener and ticked state are set up from scratch from the item at
         * position.
         */
        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            final FamilyListModel.DataArray item = (FamilyListModel.DataArray) getItem(position);
            final LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflaterAndroid.inflate(R.layout.custom_familylist, null);
            final MyViewHolder holder = new MyViewHolder();

            Log.e("BEAN SIZE 2", "" + listData.size());

            holder.chk_item = (CheckBox) v.findViewById(R.id.chk_item);
            holder.chk_item.setText(listData.get(position).getF_name() + " (" +
                    listData.get(position).getRelation() + ") - " + listData.get(position).getAge() + " years");
            appPref = new AppPref(getApplicationContext());

            final MyViewHolder finalHolder = holder;
            finalHolder.chk_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked here
                    // is the new state: unticking clears the item's flag and passes the id with
                    // false to PassPTOActivity.withWorkId, ticking sets it and passes true, and
                    // the returned string replaces workstr.
                    if (!finalHolder.chk_item.isChecked()) {
                        Log.e("FAMILYADAPTER1", "--F>" + datafamilyArrayList.size());
                        Log.e("FAMILYADAPTER2", "--F>" + listData.size());
                        listData.get(position).setCheckedFamily(false);
                        workstr = PassPTOActivity.withWorkId(workstr, listData.get(position).getF_id().trim(), false);
                        finalHolder.chk_item.setChecked(false);
                        Log.e("FAMILYADAPTER3", "--F>" + datafamilyArrayList.size());
                        Log.e("FAMILYADAPTER4", "--F>" + listData.size());

                    } else {
                        Log.e("FAMILYADAPTER1", "--T>" + datafamilyArrayList.size());
                        Log.e("FAMILYADAPTER2", "--T>" + listData.size());
                        listData.get(position).setCheckedFamily(true);
                        workstr = PassPTOActivity.withWorkId(workstr, listData.get(position).getF_id().trim(), true);
                        finalHolder.chk_item.setChecked(true);
                        Log.e("FAMILYADAPTER3", "--T>" + datafamilyArrayList.size());
                        Log.e("FAMILYADAPTER4", "--T>" + listData.size());
                    }
                }
            });

            // Setting the box from the item after the click listener is attached does not fire
            // that listener, since setChecked does not call OnClickListener; this is how ticks
            // re-applied by FamilyMemberList become visible.
            finalHolder.chk_item.setChecked(listData.get(position).isCheckedFamily());

            return v;
        }

        class MyViewHolder {

            CheckBox chk_item;
            private TextView txttodate, txtfromdate, txtstatus, txtextrarooms, txtcourse, txtadults, txtid, txtchild;
            private LinearLayout reject_layout, delete_layout, edit_layout, bottom_wrapper;
            LinearLayout clickedlayout;

        }
    }


    /**
     * Loads the stored pass by passID and copies its first record into the form, the saved spinner
     * ids, facultytype and workstr. Only then does it request the spinner and family lists, so
     * their restore steps find the ids already set. A false status fills neither the form nor the
     * lists.
     */
    public void GetPassData() {
        progressDialoge.show();
        Call<PassPtoListModel> responseCall = adminAPI.GET_PASS_BY_ID(passID);
        responseCall.enqueue(new retrofit2.Callback<PassPtoListModel>() {
            @Override
            public void onResponse(Call<PassPtoListModel> call, Response<PassPtoListModel> response) {
                progressDialoge.show();
                dataArrayPassList.clear();
                PassPtoListModel detailListData = response.body();
                Log.e("responseespass data", "-->" + new Gson().toJson(response.body()));

                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        dataArrayPassList.addAll(detailListData.getData());
                        passTypeId = dataArrayPassList.get(0).getPass_type();
                        facultytype = dataArrayPassList.get(0).getFaculty_id();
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
                        // The trimmed family ids become workstr, which FamilyMemberList compares
                        // with each member's trimmed F_id to tick them again.
                        workstr = dataArrayPassList.get(0).getFamily_ids().trim();

                        // The return section is hidden only when both stored return ends are
                        // empty; while hidden, Save and Update send blank return values and skip
                        // the return checks.
                        if (dataArrayPassList.get(0).getReturn_from().isEmpty() && dataArrayPassList.get(0).getReturn_to().isEmpty()) {
                            returnlayout.setVisibility(View.GONE);
                        } else {
                            returnlayout.setVisibility(View.VISIBLE);
                        }
                        // the lists are asked for now, so their answers restore the stored choices
                        StaticSpinnerList();
                        FacultyList();
                        ClassList();
                        FamilyMemberList(pagecount);
                    }

                    Log.e("2nd page", "" + pagecount);
                } else {
                    progressDialoge.dismiss();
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

    /**
     * Runs after onCreate and on each return to this screen: it binds a new adapter over the same
     * list and restarts paging at page 1 with clearstatus true, so the checklist is rebuilt from
     * the first page. In stored-pass mode this load can answer before GetPassData has set workstr;
     * the page-1 load GetPassData starts afterwards then applies the stored ticks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter = new CustomList(getApplicationContext(), datafamilyArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        if (Internet.isConnectingToInternet(getApplicationContext())) {
            pagecount = 1;
            clearstatus = true;
            Log.e("page in resume", "-->" + pagecount);
            FamilyMemberList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * Clears both flags after leaving, so the next opening of this screen starts as a blank create
     * form unless the caller sets them again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appPref.setIsEdit("");
        appPref.setAddfamilymem("");
    }

    /**
     * Builds the code dialog on a theme wrapper around this activity; it can't be dismissed by
     * back or an outside touch, and forwardlayout from its layout is hidden.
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
                // The code must be non-empty and at least 6 characters after trimming, so "12345"
                // is rejected while longer codes are passed on as typed.
                if (editotp.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter OTP");
                    editotp.requestFocus();
                } else if (editotp.getText().toString().trim().length() < 6) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Valid OTP");
                    editotp.requestFocus();
                } else {
                    String strotp = editotp.getText().toString().trim();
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
                dialog_otp.dismiss();
            }
        });

        dialog_otp.show();

    }

    /**
     * Asks the server to send a code to the login contact number; the server's message is shown
     * either way and the code dialog opens only on a true status.
     */
    public void GetOTP() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_OTP_GENERAL(loginModel.getData().getContact_no());
            Log.e("params", "" + loginModel.getData().getContact_no());
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            OTPDialog();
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
     * Wires the layout's own toolbar: back clears both flags and goes back, and the list icon
     * clears only isEdit and opens SubPassPTOListActivity with CLEAR_TOP without finishing this
     * screen. The title goes into the layout's TextView, so the action bar's own title is switched
     * off.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        ImageView leavelist = findViewById(R.id.leavelist);
        leavelist.setVisibility(View.VISIBLE);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                appPref.setAddfamilymem("");
                onBackPressed();
            }
        });

        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appPref.setIsEdit("");
                Intent it = new Intent(SubPassPTOActivity.this,
                        SubPassPTOListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Subordinate Add Pass / PTO Details");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    //report faculty name
    public void FacultyList() {
        // Fills the faculty spinner with a "Select Faculty Name" placeholder and id "0", then the
        // server list. Its restore runs only when isEdit is "1" and searches faculty_id for
        // facultytype, which only GetPassData sets; no match selects the placeholder.
        progressDialoge.show();
        Call<FacultyReportModel> responseCall = adminAPI.GET_FACULTYNAME_REPORT(loginModel.getData().getFaculity_info_id());
        responseCall.enqueue(new retrofit2.Callback<FacultyReportModel>() {
            @Override
            public void onResponse(Call<FacultyReportModel> call, Response<FacultyReportModel> response) {
                progressDialoge.show();
                dataArrayListfaculty.clear();
                faculty_list.clear();
                faculty_id.clear();
                FacultyReportModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        dataArrayListfaculty.addAll(spinnerData.getData());
                        faculty_list.add("Select Faculty Name");
                        faculty_id.add("0");

                        for (int i = 0; i < dataArrayListfaculty.size(); i++) {
                            faculty_list.add(dataArrayListfaculty.get(i).getName());
                            faculty_id.add(dataArrayListfaculty.get(i).getId());
                        }
                    }

                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        int position = 0;

                        for (int i = 0; i < faculty_id.size(); i++) {
                            Log.e("getArray", "-->" + faculty_id.toString());

                            String savedFacultyId = facultytype;

                            Log.e("getSelectedName", "-->" + savedFacultyId);
                            if (savedFacultyId.equalsIgnoreCase(faculty_id.get(i))) {
                                position = i;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }
                        }
                        spn_facultyname.setSelection(position);
                    }
                    arrayAdapter_facultyname.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<FacultyReportModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }
}
