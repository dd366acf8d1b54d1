/*
 * Shows and submits a member's basic profile form. onCreateView inflates the layout, parses the
 * stored login JSON into loginModel, and wires date pickers, seven spinners, a radio group and a
 * status switch. It then starts Retrofit calls that fill the prefix, designation, head, department
 * and grade spinners and preselect the logged-in user's values. When the stored edit flag is "1",
 * it also loads the record keyed by appPref.getprice() into the text fields and shows the update
 * button instead of save. Save and update validate the same fields in the same order, convert the
 * dates from dd-MM-yyyy to yyyy-MM-dd, and send them with the spinner ids that the selection
 * listeners last wrote into shared fields.
 */
package com.bravonor.irtpms.irtpmsnair.profile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.Dashboard_Trainne_Activity;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModellist;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelFour;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelThree;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelTwo;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;
import com.bravonor.irtpms.irtpmsnair.subordinate.NAIRMemberActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Almost all state lives in instance fields shared by onCreateView, the anonymous listeners and
 * the Retrofit callbacks. onCreateView must run before any other method, because the others read
 * the views, adapters, loginModel and adminAPI that it assigns.
 */
public class BasicFragment1 extends Fragment {
    public View view;
    /**
     * Text inputs for names, contacts, address and four dates. The date inputs hold dd-MM-yyyy
     * text written by the pickers or by Getbyidprofile, and the submit handlers parse that text
     * back into the request format.
     */
    EditText edt_firstname, edt_middlename, edt_lastname, edt_personalemail, edt_personalmobile, edt_dateofjoining,edt_dateofbirth, edt_servicejoiningdate,edt_retiredate, edt_permanantadd, edt_officialemail, edt_officialmobile, edt_fullnamehindi, edt_firstnamehindi, edt_middlenamehindi, edt_lastnamehindi;
    public int head_position = 0;
    public String[] str_head = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave", "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String head_name ="";
    public String head_nameid = "";
    /**
     * Display names for the head spinner. head_id holds the id at the same index, and HeadList
     * clears and refills both lists together, so position k in the spinner maps to head_id.get(k).
     */
    public ArrayList<String> head_list = new ArrayList<>();
    public ArrayList<String> head_id = new ArrayList<>();

    public int designation_position = 0;
    public String[] str_designation = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave", "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String designation_name ="";
    public String designation_nameid = "";
    /**
     * Designation names and their ids, kept at matching indexes. Both are cleared and refilled by
     * DesignationList and read by position in the designation spinner listener.
     */
    public ArrayList<String> designation_list = new ArrayList<>();
    public ArrayList<String> designation_id = new ArrayList<>();
    public int department_position = 0;
    public String[] str_department = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave", "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String department_name ="";
    public String department_nameid = "";
    /**
     * Department names and ids at matching indexes, rebuilt together by DepartmentList and read by
     * position in the department spinner listener.
     */
    public ArrayList<String> department_list = new ArrayList<>();
    public ArrayList<String> department_id = new ArrayList<>();
    /**
     * Receives every row of the Getbyidprofile response. The form fields themselves are filled
     * directly from element 0 of that response.
     */
    List<SignUpModellist.DataArray> dataArrayList = new ArrayList<>();

    public int grade_position = 0;
    public String[] str_grade = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave", "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String grade_name ="";
    public String grade_nameid = "";
    /**
     * Grade names and ids at matching indexes, rebuilt by GradeList and read by position in the
     * grade spinner listener.
     */
    public ArrayList<String> grade_list = new ArrayList<>();
    public ArrayList<String> grade_id = new ArrayList<>();
    public Spinner spn_prefix, spn_head, spn_designation, spn_department, spn_grade, spn_gender, spn_group;

    /**
     * Raw prefix rows from the static spinner response. StaticPrefixList copies them into
     * prefix_list and prefix_id after inserting a leading placeholder.
     */
    List<StaticSpinnerModel.DataObject.PrefixArray> prefixArrays = new ArrayList<>();

    /**
     * Raw rows for designation, head, department and grade, in that order. Each list is cleared at
     * the start of its callback and copied into the matching name and id lists.
     */
    List<SpinnerModelOne.DataArray> spinnerdataone = new ArrayList<>();
    List<SpinnerModelTwo.DataArray> spinnerdatatwo = new ArrayList<>();
    List<SpinnerModelThree.DataArray> spinnerdatathree = new ArrayList<>();
    List<SpinnerModelFour.DataArray> spinnerdatafour = new ArrayList<>();
    public int gender_position = 0;
    /**
     * Gender choices. Index 0 is a placeholder that both submit handlers reject. The gender
     * listener turns index 1 into "M" and index 2 into "F" in str_Gender, which is the value the
     * requests send.
     */
    public String[] str_gender = {"Select", "Male", "Female"};
    public String gender_name = str_gender[0];
    public String gender_id = str_gender[0];
    /**
     * Gender code sent to the server. It stays empty until the gender listener sees position 1 or
     * 2.
     */
    public String str_Gender="";
    public int group_position = 0;
    /**
     * Group letters with no placeholder, so index 0 is a real choice (A). str_Group mirrors the
     * selected letter and is what BasicAdd and BasicUpdate send.
     */
    public String[] str_group = {"A", "B", "C","D"};
    public String group_name = str_gender[0];
    public String group_id = str_gender[0];
    public String str_Group="";
    /**
     * Each adapter wraps its backing list or array directly. The network callbacks therefore
     * change the list in place and then call notifyDataSetChanged so the spinner redraws.
     */
    public ArrayAdapter<String> arrayAdapter_prefix, arrayAdapter_head, arrayAdapter_designation, arrayAdapter_department,arrayAdapter_group, arrayAdapter_grade,arrayAdapter_gender;
    CustomProgressDialoge progressDialoge;
    /**
     * Parsed from the login JSON in AppPref. It supplies the current user's prefix, ids, gender,
     * group, status and login type for preselection. A successful BasicUpdate replaces both the
     * stored JSON and this object.
     */
    SignUpModel loginModel;
    AppPref appPref;
    AdminAPI adminAPI;
    Button btn_save, btn_cancel, btn_basicupdate;
    EditText  edt_aadharid, edt_additional_qua, edt_rankno, mac_address;
    EditText edt_hindi_firstname, edt_hindi_middlename, edt_hindi_lastname, edt_prefixhindi, edt_residenceadd;
    DatePickerDialog datePickerDialog;
    /**
     * Date strings for the requests. BasicAdd and BasicUpdate send only the four fromdate_ values,
     * and both submit handlers recompute those values from the field text just before calling
     * them.
     */
    String fromdate_to_be_sendbirth="", todate_to_be_sendbirth="", fromdate_to_be_sendjoining="", todate_to_be_sendjoining="", fromdate_to_be_sendserving="", todate_to_be_sendserving="", fromdate_to_be_sendretire="", todate_to_be_sendretire="" ;
    /**
     * Initial year, month and day for the next picker dialog, reset each time a picker opens.
     * mMonth is zero-based, as Calendar and DatePickerDialog expect.
     */
    int mYear, mMonth, mDay;
    /**
     * Scratch Date shared by every parse in the class. When a parse throws ParseException, the
     * exception is only logged, and date1 keeps whatever value it held before (null if nothing has
     * parsed yet).
     */
    Date date1;
    public int prefix_position = 0;
    public String[] str_prefix = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave", "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String prefix_name = str_prefix[0];
    public String prefix_nameid = str_prefix[0];
    /**
     * StaticPrefixList puts "Select" and "00" at index 0 of these lists and the server rows after
     * them, so prefix_list.get(k) and prefix_id.get(k) describe the same prefix.
     */
    public ArrayList<String> prefix_list = new ArrayList<>();
    public ArrayList<String> prefix_id = new ArrayList<>();
    SwitchButton switchButton;
    /**
     * logintype starts from the stored login type and follows the radio group; both requests send
     * it. isActive is "1" or "0" and follows the status switch.
     */
    String logintype="", isActive = "0";
    RadioGroup radioGroup;
    private String memberInsertId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_basic1, null);
        appPref = new AppPref(getContext());
        adminAPI = ServiceGenerator.getAPIClass();
        progressDialoge = new CustomProgressDialoge(getActivity());
        progressDialoge.setCancelable(false);
        try {
            // A parse failure is swallowed here. loginModel then keeps its previous value, which
            // is null on a fresh fragment.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }
        btn_basicupdate = view.findViewById(R.id.btn_update);
        btn_save = view.findViewById(R.id.btn_save);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        edt_firstname = view.findViewById(R.id.edt_firstname);
        edt_fullnamehindi = view.findViewById(R.id.edt_fullnamehindi);
        edt_firstnamehindi = view.findViewById(R.id.edt_firstnamehindi);
        edt_middlenamehindi = view.findViewById(R.id.edt_middlenamehindi);
        edt_lastnamehindi = view.findViewById(R.id.edt_lastnamehindi);
        edt_lastname = view.findViewById(R.id.edt_lastname);
        edt_middlename = view.findViewById(R.id.edt_middlename);
        edt_personalemail = view.findViewById(R.id.edt_personal_email);
        edt_personalmobile = view.findViewById(R.id.edt_personal_mobile);
        edt_permanantadd = view.findViewById(R.id.edt_permenant_address);
        edt_dateofbirth = view.findViewById(R.id.birthdate);
        edt_dateofjoining = view.findViewById(R.id.joiningdate);
        edt_servicejoiningdate = view.findViewById(R.id.servicejoiningdate);
        edt_retiredate = view.findViewById(R.id.retiredate);
        // Edit mode: the flag "1" loads the record identified by appPref.getprice() and swaps the
        // save button for the update button. With any other flag value, both buttons keep their
        // layout visibility and the text fields start empty.
        if (appPref.getIsEdit().equalsIgnoreCase("1")) {
            appPref.getprice();
            Log.e("ooooo", "--->" + appPref.getprice());
            // The profile is only fetched when a connection is reported; otherwise a no-internet
            // message is shown and the fields stay blank.
            if (Internet.isConnectingToInternet(getContext())) {
                Getbyidprofile();
            } else {
                Internet.noInternet(getContext());
            }

            btn_save.setVisibility(View.GONE);
            btn_basicupdate.setVisibility(View.VISIBLE);
        }
        // Tapping a date field opens its picker instead of the keyboard. Each picker starts on the
        // date already shown in the field, or on today when the field is empty.
        edt_dateofjoining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdateOneJoining();
            }
        });
        edt_dateofbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdateOneBirth();
            }
        });        edt_servicejoiningdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdateOneServing();
            }
        });

        edt_retiredate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdateOneRetire();
            }
        });


        // The adapters are bound to lists that are still empty at this point. The list requests
        // started at the end of onCreateView fill them and notify the adapters when responses
        // arrive.
        spn_prefix = view.findViewById(R.id.spn_prefix);
        arrayAdapter_prefix = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, prefix_list);
        arrayAdapter_prefix.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_prefix.setAdapter(arrayAdapter_prefix);

        spn_head = view.findViewById(R.id.spn_head);
        arrayAdapter_head = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, head_list);
        arrayAdapter_head.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_head.setAdapter(arrayAdapter_head);

        spn_designation = view.findViewById(R.id.spn_designation);
        arrayAdapter_designation = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, designation_list);
        arrayAdapter_designation.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_designation.setAdapter(arrayAdapter_designation);

        spn_department = view.findViewById(R.id.spn_department);
        arrayAdapter_department = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, department_list);
        arrayAdapter_department.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_department.setAdapter(arrayAdapter_department);

        spn_grade = view.findViewById(R.id.spn_grade);
        arrayAdapter_grade = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, grade_list);
        arrayAdapter_grade.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_grade.setAdapter(arrayAdapter_grade);

        spn_gender = view.findViewById(R.id.spn_gender);
        // The gender and group adapters wrap fixed arrays, so their positions are known
        // immediately and can be preselected before any network response.
        arrayAdapter_gender = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner,str_gender);
        arrayAdapter_gender.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_gender.setAdapter(arrayAdapter_gender);

        spn_group = view.findViewById(R.id.spn_group);
        arrayAdapter_group = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner,str_group);
        arrayAdapter_group.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_group.setAdapter(arrayAdapter_group);

        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        // Preselects a radio button from the stored login type. Values "2", "4", "5" and "3" each
        // check one button and copy that value into logintype. Any other value checks nothing and
        // sets logintype to "1".
        if(loginModel.getFaculty_details().getLogin_type().equalsIgnoreCase("2")){
            radioGroup.check(R.id.radio_f);
            logintype = "2";
        }
        else if(loginModel.getFaculty_details().getLogin_type().equalsIgnoreCase("4")){
            radioGroup.check(R.id.radio_s);
            logintype = "4";
        }
        else if(loginModel.getFaculty_details().getLogin_type().equalsIgnoreCase("5")){
            radioGroup.check(R.id.radio_p);
            logintype = "5";
        }
        else if(loginModel.getFaculty_details().getLogin_type().equalsIgnoreCase("3")){
            radioGroup.check(R.id.radio_others);
            logintype = "3";
        }
        else{
            logintype = "1";
        }
        // Only the four known radio ids change logintype. Any other checked id leaves the last
        // value in place.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_p: {
                        logintype = "5";
                        break;
                    }
                    case R.id.radio_s: {
                        logintype = "4";
                        break;
                    }
                    case R.id.radio_f: {
                        logintype = "2";
                        break;
                    }
                    case R.id.radio_others: {
                        logintype = "3";
                        break;
                    }
                }
            }
        });


        switchButton = view.findViewById(R.id.statusToggle);
        // The switch starts from the stored status, and isActive is "1" only when that status is
        // "1". The listener keeps isActive in step with the switch. fromdateOneRetire reads
        // isActive when it decides whether to cap the retirement date.
        if (loginModel.getData().getStatus().equalsIgnoreCase("1")) {
            switchButton.setChecked(true);
            isActive = "1";
        } else {
            switchButton.setChecked(false);
            isActive = "0";
        }

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (switchButton.isChecked()) {
                    isActive = "1";
                    Log.e("isActive", "" + isActive);
                } else {
                    isActive = "0";
                    Log.e("isActive", "" + isActive);
                }
            }
        });

        // Preselection of gender and group runs only when a connection is reported, even though
        // both spinners use local arrays.
        if (Internet.isConnectingToInternet(getActivity())) {
             String userGroup, userGender;
             int position=0;

            userGender = loginModel.getData().getGender();
            Log.e("getprefixid", "-->" + userGender);
            if(userGender.equalsIgnoreCase("M")){
                position=1;
            }else if(userGender.equalsIgnoreCase("F")){
                position=1;
            }
            spn_gender.setSelection(position);
            // Maps the stored group letter, ignoring case, to its index in str_group. For example,
            // "b" gives 1. Any letter other than A, B or C, including an empty string, falls to
            // index 3 (D).
            userGroup = loginModel.getFaculty_details().getGroup_name();
            int groupIndex = 0;
            if(userGroup.equalsIgnoreCase("A")){
                groupIndex=0;
            }else if(userGroup.equalsIgnoreCase("B")){
                groupIndex=1;
            }else if(userGroup.equalsIgnoreCase("C")){
                groupIndex=2;
            }
            else{
                groupIndex=3;
            }
            spn_group.setSelection(groupIndex);
        } else {
            Internet.noInternet(getActivity());
        }

        // Copies the name and id at the chosen position into the shared prefix fields that both
        // requests send. This is correct only while prefix_list and prefix_id stay index-aligned,
        // which StaticPrefixList keeps by adding to them in pairs.
        spn_prefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefix_name = prefix_list.get(position);
                prefix_nameid = prefix_id.get(position);
                prefix_position = position;
                if (spn_prefix.getSelectedItemPosition() == 0){
                    Log.e("backup", ""+str_prefix);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Writes the chosen designation's name and id into shared fields. BasicAdd and BasicUpdate
        // send designation_nameid, so the id list must match the name list position for position.
        spn_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                designation_name = designation_list.get(position);
                designation_nameid = designation_id.get(position);
                designation_position = position;
                if (spn_designation.getSelectedItemPosition() == 0){
                    Log.e("backup", ""+str_prefix);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the chosen head's name and id. head_nameid is what both requests send for this
        // choice, looked up in head_id by the same position as the displayed name.
        spn_head.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                head_name = head_list.get(position);
                head_nameid = head_id.get(position);
                head_position = position;
                if (spn_head.getSelectedItemPosition() == 0){
                    Log.e("backup", ""+str_prefix);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the chosen department's name and id. department_nameid is sent by both requests
        // and comes from department_id at the selected position.
        spn_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                department_name = department_list.get(position);
                department_nameid = department_id.get(position);
                department_position = position;
                if (spn_department.getSelectedItemPosition() == 0){
                    Log.e("backup", ""+str_prefix);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the chosen grade's name and id. grade_nameid is sent by both requests and comes
        // from grade_id at the selected position.
        spn_grade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                grade_name = grade_list.get(position);
                grade_nameid = grade_id.get(position);
                grade_position = position;
                if (spn_grade.getSelectedItemPosition() == 0){
                    Log.e("backup", ""+str_prefix);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //gender

        if(loginModel.getData().getGender().equalsIgnoreCase("F")){
            // Stored gender "F", ignoring case, selects index 2 ("Female"). Every other value,
            // including "M", selects index 1. This call comes after the earlier setSelection, so
            // it decides the initial gender shown.
            spn_gender.setSelection(2);
        }
        else{
            spn_gender.setSelection(1);
        }
        // Only positions 1 and 2 set str_Gender. Position 0 (the placeholder) leaves it unchanged,
        // but the submit handlers reject position 0 before anything is sent.
        spn_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gender_name =str_gender[position];
                gender_id = str_gender[position];
                gender_position = position;
                if (spn_gender.getSelectedItemPosition() == 1){
                    str_Gender="M";
                    Log.e("backup", ""+str_Gender);
                }
                if (spn_gender.getSelectedItemPosition() == 2) {
                    str_Gender = "F";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //group
        spn_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 map to letters A to D, the same letters held in str_group, so
                // str_Group always equals group_name after a selection.
                group_name = str_group[position];
                group_id = str_group[position];
                group_position = position;
                if (spn_group.getSelectedItemPosition() == 0) {
                    str_Group = "A";
                    Log.e("backup", "" + str_Gender);
                }
                if (spn_group.getSelectedItemPosition() == 1) {
                    str_Group = "B";
                }
                if (spn_group.getSelectedItemPosition() == 2) {
                    str_Group = "C";
                }
                if (spn_group.getSelectedItemPosition() == 3) {
                    str_Group = "D";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //insert
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Clicked", "clicked");
                // Checks run in a fixed order and stop at the first failure, which shows a toast
                // and focuses that field. The order is: first name, last name, email present,
                // email format, mobile, address, gender, birth date, joining date. Middle name,
                // the Hindi names, and the service and retirement dates are optional.
                if (edt_firstname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter First Name");
                    edt_firstname.requestFocus();
                } else if (edt_lastname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Last Name");
                    edt_lastname.requestFocus();
                }
                 else if (edt_personalemail.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Personal Permanent Email ID");
                    edt_personalemail.requestFocus();
                } else if (!validateEmail(edt_personalemail.getText().toString().trim())) {
                    Internet.CustomToast(getActivity(), "Please Enter Valid Personal Permanent Email ID");
                    edt_personalemail.requestFocus();
                } else if (edt_personalmobile.getText().toString().trim().length() < 10) {
                    Internet.CustomToast(getActivity(), "Please Enter Valid Personal Permanent Mobile No.");
                    edt_personalmobile.requestFocus();
                }else if (edt_permanantadd.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Permanent Address");
                    edt_permanantadd.requestFocus();
                } else if (spn_gender.getSelectedItemPosition() == 0) {
                    Internet.CustomToast(getActivity(), "Please Select Gender");
                    spn_gender.requestFocus();
                } else if (edt_dateofbirth.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Select Date of Birth");
                    edt_dateofbirth.requestFocus();
                } else if (edt_dateofjoining.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Select Date of Joining in Railway");
                    edt_dateofjoining.requestFocus();
                } else {
                    Log.e("webservice", "webservice");
                    // Text values are trimmed before sending. The spinner choices and dates travel
                    // through fields rather than through these locals.
                    String f_name = edt_firstname.getText().toString().trim();
                    String l_name = edt_lastname.getText().toString().trim();
                    String m_name = edt_middlename.getText().toString().trim();
                    String fullnamehindi = edt_fullnamehindi.getText().toString().trim();
                    String firstnamehindi = edt_firstnamehindi.getText().toString().trim();
                    String middlenamehindi = edt_middlenamehindi.getText().toString().trim();
                    String lastnamehindi = edt_lastnamehindi.getText().toString().trim();
                    String p_email = edt_personalemail.getText().toString().trim();
                    String p_mobile = edt_personalmobile.getText().toString().trim();
                    String p_add = edt_permanantadd.getText().toString().trim();
                    edt_dateofbirth.getText().toString().trim();
                    edt_dateofjoining.getText().toString().trim();

                    // Reformats the field text for the server. For example, "05-03-1990" is parsed
                    // as dd-MM-yyyy and formatted as yyyy-MM-dd, giving "1990-03-05". Birth and
                    // joining dates were checked as non-empty above.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_dateofbirth.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendbirth = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_dateofjoining.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendjoining = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                    // The service-joining date is optional, so an empty field throws
                    // ParseException here, which is only logged. The conditional below then turns
                    // that empty text into an empty string.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_servicejoiningdate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // an empty field sends no date instead of the previously parsed one
                    fromdate_to_be_sendserving = edt_servicejoiningdate.getText().toString().trim().isEmpty()
                            ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date1);
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_retiredate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendretire = edt_retiredate.getText().toString().trim().isEmpty()
                            ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date1);


                    // The request is only made when a connection is reported. Otherwise the form
                    // stays filled so the user can retry.
                    if (Internet.isConnectingToInternet(getActivity())) {
                        BasicAdd(f_name, l_name, m_name, fullnamehindi, firstnamehindi, middlenamehindi, lastnamehindi, p_email, p_mobile, p_add);

                    } else {
                        Internet.noInternet(getActivity());
                    }


                }
            }


        });
        btn_basicupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Clicked", "clicked");
                // Same validation order and messages as the save handler, so a form that passes
                // one passes the other.
                if (edt_firstname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter First Name");
                    edt_firstname.requestFocus();
                } else if (edt_lastname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Last Name");
                    edt_lastname.requestFocus();
                }
                 else if (edt_personalemail.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Personal Permanent Email ID");
                    edt_personalemail.requestFocus();
                } else if (!validateEmail(edt_personalemail.getText().toString().trim())) {
                    Internet.CustomToast(getActivity(), "Please Enter Valid Personal Permanent Email ID");
                    edt_personalemail.requestFocus();
                } else if (edt_personalmobile.getText().toString().trim().length() < 10) {
                    Internet.CustomToast(getActivity(), "Please Enter Valid Personal Permanent Mobile No.");
                    edt_personalmobile.requestFocus();
                }else if (edt_permanantadd.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Permanent Address");
                    edt_permanantadd.requestFocus();
                } else if (spn_gender.getSelectedItemPosition() == 0) {
                    Internet.CustomToast(getActivity(), "Please Select Gender");
                    spn_gender.requestFocus();
                } else if (edt_dateofbirth.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Select Date of Birth");
                    edt_dateofbirth.requestFocus();
                } else if (edt_dateofjoining.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Select Date of Joining in Railway");
                    edt_dateofjoining.requestFocus();
                } else {
                    Log.e("webservice", "webservice");
                    // Unlike the save path, the Hindi name values are read inline at the call
                    // below instead of into locals.
                    String f_name = edt_firstname.getText().toString().trim();
                    String l_name = edt_lastname.getText().toString().trim();
                    String m_name = edt_middlename.getText().toString().trim();
                    String p_email = edt_personalemail.getText().toString().trim();
                    String p_mobile = edt_personalmobile.getText().toString().trim();
                    String p_add = edt_permanantadd.getText().toString().trim();
                    edt_dateofbirth.getText().toString().trim();
                    edt_dateofjoining.getText().toString().trim();

                    // Same dd-MM-yyyy to yyyy-MM-dd conversion as on save. The result goes into
                    // the shared fromdate_ fields that BasicUpdate reads.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_dateofbirth.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendbirth = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_dateofjoining.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendjoining = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_servicejoiningdate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // an empty field sends no date instead of the previously parsed one
                    fromdate_to_be_sendserving = edt_servicejoiningdate.getText().toString().trim().isEmpty()
                            ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date1);
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_retiredate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendretire = edt_retiredate.getText().toString().trim().isEmpty()
                            ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date1);


                    if (Internet.isConnectingToInternet(getActivity())) {
                        // The four Hindi name fields are taken from the form, the same as on
                        // insert.
                        BasicUpdate(f_name, l_name, m_name, edt_fullnamehindi.getText().toString().trim(), edt_firstnamehindi.getText().toString().trim(), edt_middlenamehindi.getText().toString().trim(), edt_lastnamehindi.getText().toString().trim(), p_email, p_mobile, p_add);
                    } else {
                        Internet.noInternet(getActivity());
                    }


                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the dashboard activity. FLAG_ACTIVITY_CLEAR_TOP removes activities
                // above an existing dashboard instance in the task.
                Intent intent = new Intent(getActivity(), Dashboard_Trainne_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Clearing the edit flag means the next creation of this fragment sees a value
                // other than "1" and skips the profile load. The add-member flag is cleared at the
                // same time.
                appPref.setIsEdit("");
                appPref.setIsaddmember("");
                // Finishes the host activity so the back button does not return to this form.
                getActivity().finish();
            }
        });
        // All five list requests start together and share one progress dialog. Each callback
        // dismisses it, so the dialog closes when the first of them finishes while others may
        // still be pending.
        if (Internet.isConnectingToInternet(getActivity())) {
            StaticPrefixList();
            DesignationList();
            HeadList();
            DepartmentList();
            GradeList();
        } else {
            Internet.noInternet(getActivity());
        }
        return view;
    }

    private boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * Fetches the prefix list. It rebuilds prefix_list and prefix_id with "Select"/"00" at index
     * 0, then selects the entry whose name equals the user's stored prefix, ignoring case, or
     * index 0 when nothing matches.
     */
    public void StaticPrefixList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // The lists are cleared before the body is checked. A null body or a false status
                // therefore leaves them without server rows.
                prefixArrays.clear();
                prefix_list.clear();
                prefix_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {

                        prefixArrays.addAll(spinnerData.getData().getPre_result());
                        prefix_list.add("Select");
                        prefix_id.add("00");
                        for (int i = 0; i < prefixArrays.size(); i++) {
                            prefix_list.add(prefixArrays.get(i).getName());
                            prefix_id.add(prefixArrays.get(i).getId());
                        }
                    }
                    String userPrefix;
                    int position = 0;
                    // Matching is by display name, not by id. For example, with list [Select, Dr,
                    // Mr] and stored prefix "mr", the loop stops at k = 2. The stored prefix is
                    // read again on each pass but does not change.
                    for (int k = 0; k < prefix_list.size(); k++) {
                        Log.e("getArray", "-->" + prefix_list.toString());
                        userPrefix = loginModel.getData().getPrefix();
                        Log.e("getprefixid", "-->" + userPrefix);
                        if (userPrefix.equalsIgnoreCase(prefix_list.get(k))) {
                            {
                                position = k;
                                Log.e("checkPosition1", "--->" + position);
                                break;
                            }

                        }
                    }
                    // The selection is applied to the refilled list, and the adapter is then told
                    // that its data changed so the spinner shows the new entries.
                    spn_prefix.setSelection(position);
                    arrayAdapter_prefix.notifyDataSetChanged();
                } else {
                    // A response with no body dismisses the dialog and shows the empty-data
                    // message; the prefix lists stay cleared.
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getActivity());
                }
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                // A network or conversion failure dismisses the dialog and reports the throwable
                // through Internet.errortoast.
                progressDialoge.dismiss();
                Internet.errortoast(getActivity(), t);
            }
        });
    }
    /**
     * Opens a joining-date picker seeded from the field, or from today when the field is empty.
     * This picker has no maximum date. The chosen date is written back to the field as dd-MM-yyyy.
     */
    private void fromdateOneJoining(){
        if ((edt_dateofjoining.getText().toString().trim().equalsIgnoreCase(""))) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                // A ParseException on hand-edited or malformed text is only logged, and the
                // formatting below then uses whatever date1 already held.
                date1 = sdf12.parse(edt_dateofjoining.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Pulls year, month and day out of the parsed date as numbers. MM is 1-based, so
            // monthint - 1 gives Calendar's 0-based month. For example, "07-03-2015" yields 2015,
            // 2 and 7.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            Calendar c = Calendar.getInstance();
            c.set(yearint, monthint-1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Builds an unpadded year-month-day string, for example "2015-3-7" for 7 March
                // 2015. Parsing it with yyyy-MM-dd accepts the single digits, and reformatting
                // gives "07-03-2015" for the field.
                fromdate_to_be_sendjoining = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    date1 = sdf.parse(fromdate_to_be_sendjoining);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only the field text carries into submission. The submit handlers recompute
                // fromdate_to_be_sendjoining from this text in zero-padded form.
                edt_dateofjoining.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        datePickerDialog.show();
    }

    /**
     * Birth-date picker, seeded from the field or from today the same way as the joining picker,
     * and limited to dates up to the current moment.
     */
    private void fromdateOneBirth(){
        if ((edt_dateofbirth.getText().toString().trim().equalsIgnoreCase(""))) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edt_dateofbirth.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            Calendar c = Calendar.getInstance();
            c.set(yearint, monthint-1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The unpadded string is normalised through date1, and the displayed dd-MM-yyyy
                // text is what submission later converts.
                fromdate_to_be_sendbirth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    date1 = sdf.parse(fromdate_to_be_sendbirth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                edt_dateofbirth.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        Calendar today = Calendar.getInstance();
        // Prevents picking a birth date later than now; the limit is set before show so the first
        // displayed month respects it.
        datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Service-joining picker, seeded from the field or from today, and limited to dates up to now
     * like the birth picker.
     */
    private void fromdateOneServing(){
        if ((edt_servicejoiningdate.getText().toString().trim().equalsIgnoreCase(""))) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edt_servicejoiningdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            Calendar c = Calendar.getInstance();
            c.set(yearint, monthint-1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same unpadded-string round trip as the other pickers. The field text, not this
                // string, is what the submit handlers convert.
                fromdate_to_be_sendserving = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    date1 = sdf.parse(fromdate_to_be_sendserving);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                edt_servicejoiningdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        Calendar today = Calendar.getInstance();
        // The service-joining date cannot be set after today in this picker.
        datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        datePickerDialog.show();
    }
    /**
     * Retirement-date picker, seeded from the field or from today. Its maximum date depends on the
     * current isActive value.
     */
    private void fromdateOneRetire(){
        if ((edt_retiredate.getText().toString().trim().equalsIgnoreCase(""))) {
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edt_retiredate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));
            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            Calendar c = Calendar.getInstance();
            c.set(yearint, monthint-1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                fromdate_to_be_sendbirth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    date1 = sdf.parse(fromdate_to_be_sendbirth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The picked retirement date is shown as dd-MM-yyyy. The submit handlers later
                // convert this text into fromdate_to_be_sendretire.
                edt_retiredate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // The retirement date picker is capped at today only for an inactive employee; an active
        // one retires later.
        Calendar today = Calendar.getInstance();
        if (!isActive.equals("1")) datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        datePickerDialog.show();
    }
    /**
     * Fetches designations and refills designation_list and designation_id with no placeholder
     * row. Index 0 is therefore a real designation, and it is the default when the user's
     * designation id matches none.
     */
    public void DesignationList() {
        progressDialoge.show();
        Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_DESIGNATION();
        responseCall.enqueue(new Callback<SpinnerModelOne>() {
            @Override
            public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
                progressDialoge.show();
                spinnerdataone.clear();
                designation_id.clear();
                designation_list.clear();
                SpinnerModelOne spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdataone.addAll(spinnerData.getData());
                        for (int i = 0; i < spinnerdataone.size(); i++) {
                            designation_list.add(spinnerdataone.get(i).getName());
                            designation_id.add(spinnerdataone.get(i).getId());
                        }
                    }
                    String userDesignationId;
                    int position = 0;
                    // Matches by id, ignoring case. For example, ids [3, 7, 9] with stored
                    // designation id "7" select position 1.
                    for (int k = 0; k < designation_id.size(); k++) {
                        Log.e("getArray", "-->" + designation_id.toString());
                         userDesignationId = loginModel.getData().getDesignation_id();
                        Log.e("getSelectedName", "-->" + userDesignationId);


                        if (userDesignationId.equalsIgnoreCase(designation_id.get(k))) {
                            {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }

                        }
                    }
                    // Selecting after the lists are filled triggers the designation listener,
                    // which copies the matching name and id into the shared request fields.
                    spn_designation.setSelection(position);
                    arrayAdapter_designation.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getActivity());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModelOne> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getActivity(), t);
            }
        });
    }

    /**
     * Requests the head list, passing the current user's login type, the faculty info id and the
     * literal "tto". The rows become head_list and head_id with no placeholder entry.
     */
    public void HeadList() {
        progressDialoge.show();
        Call<SpinnerModelTwo> responseCall = adminAPI.GET_FORWARD_LIST(loginModel.getFaculty_details().getLogin_type(), loginModel.getData().getFaculity_info_id(),"tto");
        responseCall.enqueue(new Callback<SpinnerModelTwo>() {
            @Override
            public void onResponse(Call<SpinnerModelTwo> call, Response<SpinnerModelTwo> response) {
                progressDialoge.show();
                spinnerdatatwo.clear();
                head_id.clear();
                head_list.clear();
                SpinnerModelTwo spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdatatwo.addAll(spinnerData.getData());
                        for (int i = 0; i < spinnerdatatwo.size(); i++) {
                            head_list.add(spinnerdatatwo.get(i).getName());
                            head_id.add(spinnerdatatwo.get(i).getId());
                        }
                    }
                    String userHeadId;
                    int position = 0;
                    // Preselects the head whose id equals the user's stored parent id, ignoring
                    // case; position stays 0 when none match.
                    for (int k = 0; k < head_id.size(); k++) {
                        Log.e("getArray", "-->" + head_id.toString());
                        userHeadId = loginModel.getFaculty_details().getParent_id();
                        Log.e("getSelectedName", "-->" + userHeadId);


                        if (userHeadId.equalsIgnoreCase(head_id.get(k))) {
                            {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }

                        }
                    }
                    spn_head.setSelection(position);
                    arrayAdapter_head.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getActivity());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModelTwo> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getActivity(), t);
            }
        });
    }

    /**
     * Fetches departments into department_list and department_id with no placeholder. It
     * preselects the one whose id equals the stored department id, or index 0 when none does.
     */
    public void DepartmentList() {
        progressDialoge.show();
        Call<SpinnerModelThree> responseCall = adminAPI.GET_ALL_DEPARTMENT();
        responseCall.enqueue(new Callback<SpinnerModelThree>() {
            @Override
            public void onResponse(Call<SpinnerModelThree> call, Response<SpinnerModelThree> response) {
                progressDialoge.show();
                spinnerdatathree.clear();
                department_id.clear();
                department_list.clear();
                SpinnerModelThree spinnerData = response.body();
                Log.e("responseesidep", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdatathree.addAll(spinnerData.getData());
                        for (int i = 0; i < spinnerdatathree.size(); i++) {
                            department_list.add(spinnerdatathree.get(i).getName());
                            department_id.add(spinnerdatathree.get(i).getId());
                        }
                    }
                    String userDepartmentId;
                    int position = 0;
                    // The stored department id is compared against each id in turn, and the first
                    // match wins. For example, ids [12, 4] with stored "4" select position 1.
                    for (int k = 0; k < department_id.size(); k++) {
                        Log.e("getArray", "-->" + department_id.toString());
                        userDepartmentId = loginModel.getFaculty_details().getDepartment_id();
                        Log.e("getSelectedName", "-->" + userDepartmentId);


                        if (userDepartmentId.equalsIgnoreCase(department_id.get(k))) {
                            {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }

                        }
                    }
                    spn_department.setSelection(position);
                    arrayAdapter_department.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getActivity());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModelThree> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getActivity(), t);
            }
        });
    }
    /**
     * Fetches grades into grade_list and grade_id with no placeholder. It preselects the one whose
     * id equals the stored grade id, or index 0 when none does.
     */
    public void GradeList() {
        progressDialoge.show();
        Call<SpinnerModelFour> responseCall = adminAPI.GET_ALL_GRADE();
        responseCall.enqueue(new Callback<SpinnerModelFour>() {
            @Override
            public void onResponse(Call<SpinnerModelFour> call, Response<SpinnerModelFour> response) {
                progressDialoge.show();
                spinnerdatafour.clear();
                grade_id.clear();
                grade_list.clear();
                SpinnerModelFour spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        spinnerdatafour.addAll(spinnerData.getData());
                        for (int i = 0; i < spinnerdatafour.size(); i++) {
                            grade_list.add(spinnerdatafour.get(i).getName());
                            grade_id.add(spinnerdatafour.get(i).getId());
                        }
                    }
                    String userGradeId;
                    int position = 0;
                    // The stored grade id is compared against each id in turn, and the loop stops
                    // at the first case-insensitive match.
                    for (int k = 0; k < grade_id.size(); k++) {
                        Log.e("getArray", "-->" + grade_id.toString());
                        userGradeId = loginModel.getFaculty_details().getGrade_id();
                        Log.e("getSelectedName", "-->" + userGradeId);


                        if (userGradeId.equalsIgnoreCase(grade_id.get(k))) {
                            {
                                position = k;
                                Log.e("checkPosition", "--->" + position);
                                break;
                            }

                        }
                    }
                    spn_grade.setSelection(position);
                    arrayAdapter_grade.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getActivity());
                }
            }

            @Override
            public void onFailure(Call<SpinnerModelFour> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getActivity(), t);
            }
        });
    }



    /**
     * Sends the form plus the shared spinner, gender, group, login-type, status and date fields as
     * an update. On a true status, it saves the returned JSON as the login data and re-parses it
     * into loginModel, so later preselection uses the updated values.
     */
    public void BasicUpdate(String f_name , String l_name, String m_name, String p_hindi, String f_hindi, String m_hindi, String l_hindi, String p_email, String p_mobile, String p_add) {
        try {
            progressDialoge.show();
            Call<SignUpModel> responseCall;
            // The record being updated is identified by appPref.getprice(), the same key used to
            // load it in Getbyidprofile. The constant "1" sits in the same argument slot as in
            // GET_ALL_BASICAdd.
            responseCall = adminAPI.GET_BASICUPDATE(appPref.getprice(), prefix_name, f_name, m_name, l_name, p_hindi, f_hindi, m_hindi, l_hindi, designation_nameid, str_Gender, p_email, p_mobile, head_nameid, department_nameid, str_Group, grade_nameid, fromdate_to_be_sendbirth, fromdate_to_be_sendserving, fromdate_to_be_sendjoining, fromdate_to_be_sendretire, logintype, "1", isActive,p_add);
            // Logs the outgoing values in call order, apart from the faculty info id printed
            // first; the log has no effect on the request.
            Log.e("params", loginModel.getData().getFaculity_info_id()+ "->" + prefix_name+ "->" + f_name+ "->" + m_name+ "->" + l_name+ "->" + l_name+ "->" + p_hindi+ "->" + f_hindi+ "->" + m_hindi+ "->" + l_hindi
                    + "->" + designation_nameid+ "->" + str_Gender+ "->" + p_email+ "->" + p_mobile+ "->" + head_nameid+ "->" + department_nameid+ "->" + str_Group+ "->" + grade_nameid+ "->" + fromdate_to_be_sendbirth+ "->" + fromdate_to_be_sendserving
                    + "->" + fromdate_to_be_sendjoining+ "->" + fromdate_to_be_sendretire+ "->" + "1"+ "->" + isActive + "->" + p_add);
            responseCall.enqueue(new Callback<SignUpModel>() {
                @Override
                public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                    SignUpModel signUpData = response.body();
                    Log.e("responseesi basic", "-->" + response.code());
                    // The dialog is dismissed on any body. A false status shows the server's
                    // message and leaves the stored login data unchanged.
                    if (signUpData != null) {
                        progressDialoge.dismiss();
                        if (signUpData.isStatus()) {
                            // The whole response is stored as the new login data, so the next
                            // onCreateView reads prefix, ids, gender and status from it.
                            String userdata = new Gson().toJson(signUpData);
                            appPref.setLoginData(userdata);
                            try {
                                loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
                                Log.e("prefix", "->" + loginModel.getData().getPrefix());
                                Log.e("name", "->" + loginModel.getData().getFirst_name());
                            } catch (Exception e) {
                            }
                            Internet.CustomToast(getActivity(), "" + signUpData.getMessage());
                            onResume();

                        } else {
                            Internet.CustomToast(getActivity(), "" + signUpData.getMessage());
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getActivity());
                    }
                }

                @Override
                public void onFailure(Call<SignUpModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getActivity(), t);
                }
            });

        } catch (Exception e) {
            // Any exception thrown while building or enqueuing the call is only logged, and the
            // progress dialog shown above stays open.
            Log.e("EXCEPTION", "" + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the same values as BasicUpdate without a record key. On a true status, it shows the
     * message, keeps the returned member insert id and opens NAIRMemberActivity with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void BasicAdd(String f_name , String l_name, String m_name, String p_hindi, String f_hindi, String m_hindi, String l_hindi, String p_email, String p_mobile, String p_add) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall;
            // Argument order must match the API method's parameters exactly. Prefix, designation,
            // head, department and grade come from the spinner fields, and the dates from the
            // fromdate_ strings set just before this call.
            responseCall = adminAPI.GET_ALL_BASICAdd(prefix_name, f_name, m_name, l_name, p_hindi, f_hindi, m_hindi, l_hindi, designation_nameid, str_Gender, p_email, p_mobile, head_nameid, department_nameid, str_Group, grade_nameid, fromdate_to_be_sendbirth, fromdate_to_be_sendserving, fromdate_to_be_sendjoining, fromdate_to_be_sendretire, logintype, "1", isActive,p_add);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    // A null body dismisses the dialog and shows the empty-data message. A body
                    // with a false status shows the server's message and keeps the user on the
                    // form.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getContext(),""+appModel.getMessage());
                            // Stored in a field after a successful insert; the next screen is
                            // started without it in the intent.
                            memberInsertId=appModel.getMember_insert_id();
                            Intent it=new Intent(getContext(), NAIRMemberActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                        }else{
                            Internet.CustomToast(getContext(),""+appModel.getMessage());
                        }
                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getContext());
                    }
                }
                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    // On failure the dialog is dismissed and the throwable is reported; the form
                    // keeps its input for another attempt.
                    progressDialoge.dismiss();
                    Internet.errortoast(getContext(), t);
                }
            });
        }catch (Exception e)
        {
            // Exceptions raised before the callback exists are only logged, leaving the progress
            // dialog showing.
            Log.e("EXCEPTION",""+e);
        }

    }

    /**
     * Loads the record identified by appPref.getprice() and fills the text fields from its first
     * data row. The spinners are not changed here; they keep the preselection made from
     * loginModel.
     */
    private void Getbyidprofile() {
        progressDialoge.show();
        Call<SignUpModellist> responseCall = adminAPI.API_get_by_id_profile(appPref.getprice());
        Log.e("ooooo", "--->" + appPref.getprice());
        responseCall.enqueue(new Callback<SignUpModellist>() {
            @Override
            public void onResponse(Call<SignUpModellist> call, Response<SignUpModellist> response) {
                progressDialoge.show();
                dataArrayList.clear();
                SignUpModellist detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        // Copies every returned row into dataArrayList, while the fields below
                        // read only element 0 of the response.
                        dataArrayList.addAll(detailListData.getData());
                       edt_firstname.setText(detailListData.getData().get(0).getFirst_name());
                        edt_lastname.setText(detailListData.getData().get(0).getLast_name());
                        edt_middlename.setText(detailListData.getData().get(0).getMiddle_name());
                        edt_personalemail.setText(detailListData.getData().get(0).getEmail_id());
                        edt_personalmobile.setText(detailListData.getData().get(0).getContact_no());
                        edt_permanantadd.setText(detailListData.getData().get(0).getAddress());
                        edt_fullnamehindi.setText(detailListData.getData().get(0).getPrefix_hindi());
                        edt_firstnamehindi.setText(detailListData.getData().get(0).getFirst_name_hindi());
                        edt_lastnamehindi.setText(detailListData.getData().get(0).getLast_name_hindi());
                        edt_middlenamehindi.setText(detailListData.getData().get(0).getMiddle_name_hindi());
                        // Server dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy. For
                        // example, "2020-11-02" becomes "02-11-2020".
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getBirth_date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edt_dateofbirth.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getJoining_date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edt_dateofjoining.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getService_join_date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // An empty service-joining date leaves the field empty instead of
                        // formatting date1, which would still hold the joining date parsed just
                        // before.
                        edt_servicejoiningdate.setText(detailListData.getData().get(0).getService_join_date().isEmpty()
                                ? "" : new SimpleDateFormat("dd-MM-yyyy").format(date1));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(detailListData.getData().get(0).getRetire_date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // An empty retirement date leaves the field empty instead of formatting a
                        // date left over from the previous parse.
                        edt_retiredate.setText(detailListData.getData().get(0).getRetire_date().isEmpty()
                                ? "" : new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    } else {
                        // A false status shows the server's message and leaves the fields as they
                        // were.
                        Internet.CustomToast(getContext(), "" + detailListData.getMessage());
                    }
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getContext());
                }
            }

            @Override
            public void onFailure(Call<SignUpModellist> call, Throwable t) {
                // On failure the dialog is dismissed and the error is reported, and the form stays
                // blank in edit mode.
                progressDialoge.dismiss();
                Internet.errortoast(getContext(), t);
            }
        });
    }
}
