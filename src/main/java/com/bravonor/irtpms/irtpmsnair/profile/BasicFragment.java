/*
 * Shows and edits a user's basic profile inside a support-library Fragment. onCreateView reads the
 * saved login JSON from AppPref into loginModel and copies its names, contact details, dates,
 * login type, status, gender and group into the form. It then wires the date pickers, spinners,
 * radio group, switch and buttons, and starts five asynchronous Retrofit requests that fill the
 * prefix, designation, head, department and grade spinners and preselect the stored value in each.
 * Selection listeners keep per-spinner fields current, and the update button checks required
 * fields in a fixed order, converts dates to yyyy-MM-dd and hands everything to BasicUpdate, which
 * saves the returned profile as the new login data.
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
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelFour;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelThree;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelTwo;
import com.bravonor.irtpms.irtpmsnair.model.StaticSpinnerModel;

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
 * All form state lives in instance fields, not locals. The anonymous listeners, the date-picker
 * callbacks and the Retrofit callbacks all read and write the same fields, and BasicUpdate reads
 * several of them directly instead of taking them as arguments. Changing a field's meaning means
 * checking every listener that writes it and the GET_BASICUPDATE call that sends it.
 */
public class BasicFragment extends Fragment {

    /**
     * Root of the inflated fragment_basic layout. All findViewById lookups go through it, and
     * onCreateView returns it.
     */
    public View view;
    AppPref appPref;
    /**
     * Session profile parsed from the JSON that AppPref holds. The form's starting values and
     * several ids sent to the server come from it: faculity_info_id, designation_id, parent_id,
     * department_id and grade_id. After a successful update it is replaced with the server's
     * response, so later reads see the saved values.
     */
    SignUpModel loginModel;
    AdminAPI adminAPI;
    SwitchButton switchButton;
    RadioGroup radioGroup;
    Button btn_basicupdate, btn_cancel;
    EditText edt_fullnamehindi, edt_lastnamehindi, edt_middlenamehindi,
            edt_firstnamehindi, edt_firstname, edt_middlename, edt_lastname,
            edt_personalemail, edt_personalmobile, edt_permanantadd, edt_dateofbirth, edt_residenceadd,
            edt_aadharid, mac_address, edt_officialmobile, edt_officialemail, edt_dateofjoining, edt_additional_qua, edt_prefixhindi,
            edt_hindi_firstname, edt_hindi_middlename, edt_hindi_lastname, edt_servicejoiningdate,
            edt_retiredate, edt_rankno;
    public Spinner spn_head, spn_designation, spn_department, spn_grade, spn_prefix, spn_gender,spn_group;
    public ArrayAdapter<String> arrayAdapter_prefix, arrayAdapter_head, arrayAdapter_designation, arrayAdapter_department, arrayAdapter_grade, arrayAdapter_gender,arrayAdapter_group;
    /**
     * One progress dialog shared by the five list loaders and the update call. Any of their
     * callbacks can dismiss it, so it hides as soon as the first response that reaches a dismiss
     * arrives.
     */
    CustomProgressDialoge progressDialoge;
    public int prefix_position = 0;
    public String str_prefix[] = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave",
            "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    /**
     * After a user pick, prefix_name holds the display text at the chosen spinner position, and
     * that text is what BasicUpdate sends as the prefix.
     */
    public String prefix_name = str_prefix[0];
    /**
     * After the first selection callback this holds only the flag "0" (placeholder chosen) or "1"
     * (a real prefix chosen), and the update button blocks submission on "0". It does not keep the
     * prefix id.
     */
    public String prefix_nameid = str_prefix[0];
    /**
     * prefix_list and prefix_id are index-aligned. StaticPrefixList adds the placeholder to both
     * first and then each item's name and id together, so spinner position k maps to
     * prefix_id.get(k).
     */
    public ArrayList<String> prefix_list = new ArrayList<>();
    public ArrayList<String> prefix_id = new ArrayList<>();

    public int head_position = 0;
    public String str_head[] = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave",
            "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String head_name = "";
    /**
     * Holds the id of the selected head entry. It is sent to the server as the head argument of
     * GET_BASICUPDATE and stays empty until a head is selected.
     */
    public String head_nameid = "";
    /**
     * head_list feeds the head spinner's adapter, and head_id holds the matching ids at the same
     * indexes. Both are cleared and refilled together in HeadList.
     */
    public ArrayList<String> head_list = new ArrayList<>();
    public ArrayList<String> head_id = new ArrayList<>();

    public int designation_position = 0;
    public String str_designation[] = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave",
            "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String designation_name = "";
    /**
     * Id of the selected designation, sent with the update. designation_list and designation_id
     * stay index-aligned because DesignationList appends each response item's name and id in one
     * step.
     */
    public String designation_nameid = "";
    public ArrayList<String> designation_list = new ArrayList<>();
    public ArrayList<String> designation_id = new ArrayList<>();

    public int department_position = 0;
    public String str_department[] = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave",
            "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String department_name = "";
    /**
     * Id of the selected department, sent with the update. It comes from department_id at the
     * position chosen in spn_department.
     */
    public String department_nameid = "";
    public ArrayList<String> department_list = new ArrayList<>();
    public ArrayList<String> department_id = new ArrayList<>();

    public int grade_position = 0;
    public String str_grade[] = {"Select", "LAP", "LHAP", "CL ", "Special CL", "Paternity Leave", "Maternity Leave",
            "Ex-India Leave", "Study Leave", "CCL", "Tour", "HQ Leave", "RH", "Commuted LHAP"};
    public String grade_name = "";
    /**
     * Id of the selected grade, sent with the update. It comes from grade_id at the position
     * chosen in spn_grade.
     */
    public String grade_nameid = "";
    public ArrayList<String> grade_list = new ArrayList<>();
    public ArrayList<String> grade_id = new ArrayList<>();

    /**
     * Raw items from the four list responses. Each callback clears its list before adding the new
     * body's items, so repeated loads do not accumulate entries.
     */
    List<StaticSpinnerModel.DataObject.PrefixArray> prefixArrays = new ArrayList<>();
    List<SpinnerModelOne.DataArray> spinnerdataone = new ArrayList<>();
    List<SpinnerModelTwo.DataArray> spinnerdatatwo = new ArrayList<>();
    List<SpinnerModelThree.DataArray> spinnerdatathree = new ArrayList<>();
    List<SpinnerModelFour.DataArray> spinnerdatafour = new ArrayList<>();

    public int gender_position = 0;
    /**
     * Backs the gender adapter directly: index 0 is the placeholder, 1 is Male, 2 is Female. The
     * gender listener turns these positions into the codes "0", "M" and "F".
     */
    public String str_gender[] = {"Select", "Male", "Female"};
    public String gender_name = str_gender[0];
    public String gender_id = str_gender[0];
    /**
     * Gender code sent to the server. The gender listener sets it to "0" for the placeholder, "M"
     * for position 1 and "F" for position 2. The update button rejects "0".
     */
    public String str_Gender = "";

    //Group spinner
    public int group_position = 0;
    /**
     * Group letters in spinner order. Index 0..3 is A..D, and both the preselect logic and the
     * group listener rely on this order.
     */
    public String str_group[] = {"A", "B", "C", "D"};
    public String group_name = str_gender[0];
    public String group_id = str_gender[0];
    /**
     * Group letter sent to the server. The group listener sets it from the selected position, so
     * it always matches str_group at that index.
     */
    public String str_Group = "";

    /**
     * Only one picker dialog reference is kept. Each fromdateOne* method replaces it with a fresh
     * dialog before showing it.
     */
    DatePickerDialog datePickerDialog;
    /**
     * Seed for the next picker, shared by all four date methods. mMonth is zero-based, as Calendar
     * and DatePickerDialog expect, so July is 6.
     */
    int mYear, mMonth, mDay;
    /**
     * Server-format dates (yyyy-MM-dd). The update button rewrites the birth, joining, serving and
     * retire values from the field text right before the request is built.
     */
    String fromdate_to_be_sendbirth = "", todate_to_be_sendbirth = "",fromdate_to_be_sendjoining = "", todate_to_be_sendjoining = "",fromdate_to_be_sendserving ="",todate_to_be_sendserving="",
            fromdate_to_be_sendretire="",todate_to_be_sendretire="";
    /**
     * Scratch Date shared by every parse and format step in this class. Each conversion writes it
     * and reads it back straight away, so no value in it is meant to outlive one step.
     */
    Date date1;
    /**
     * Login-type code sent with the update. It starts from loginModel's login_type and is changed
     * only by the radio group listener.
     */
    String logintype="";
    /**
     * Account status sent with the update: "1" when the switch is on, "0" when off. It starts from
     * loginModel's status.
     */
    String isActive="0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent ViewGroup. LayoutInflater therefore ignores the root element's
        // layout_* attributes, and the view is not attached here; the Fragment attaches the
        // returned view.
        view = inflater.inflate(R.layout.fragment_basic, null);

        appPref = new AppPref(getContext());
        adminAPI = ServiceGenerator.getAPIClass();
        progressDialoge = new CustomProgressDialoge(getActivity());
        // Non-cancelable, so the user cannot dismiss it with back while a request is running.
        progressDialoge.setCancelable(false);


        try {
            // Precondition: AppPref must already hold login JSON that parses into SignUpModel. Any
            // exception is swallowed here and loginModel keeps its previous value, while the code
            // below uses loginModel without a null check.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }

        btn_basicupdate = (Button) view.findViewById(R.id.btn_update);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        edt_firstname = (EditText) view.findViewById(R.id.edt_firstname);
        edt_fullnamehindi = (EditText) view.findViewById(R.id.edt_fullnamehindi);
        edt_firstnamehindi = (EditText) view.findViewById(R.id.edt_firstnamehindi);
        edt_middlenamehindi = (EditText) view.findViewById(R.id.edt_middlenamehindi);
        edt_lastnamehindi = (EditText) view.findViewById(R.id.edt_lastnamehindi);
        edt_lastname = (EditText) view.findViewById(R.id.edt_lastname);
        edt_middlename = (EditText) view.findViewById(R.id.edt_middlename);
        edt_personalemail = (EditText) view.findViewById(R.id.edt_personal_email);
        edt_personalmobile = (EditText) view.findViewById(R.id.edt_personal_mobile);
        edt_permanantadd = (EditText) view.findViewById(R.id.edt_permenant_address);
        edt_dateofbirth = (EditText) view.findViewById(R.id.birthdate);
        edt_dateofjoining = (EditText) view.findViewById(R.id.joiningdate);
        edt_servicejoiningdate = (EditText) view.findViewById(R.id.servicejoiningdate);
        edt_retiredate = (EditText) view.findViewById(R.id.retiredate);

        // Text fields are filled straight from the session data. They are not read back until the
        // update button is pressed, so edits stay only in the views until then.
        edt_firstname.setText(loginModel.getData().getFirst_name());
        edt_lastname.setText(loginModel.getData().getLast_name());
        edt_middlename.setText(loginModel.getData().getMiddle_name());
        edt_personalemail.setText(loginModel.getData().getEmail_id());
        edt_personalmobile.setText(loginModel.getData().getContact_no());
        edt_permanantadd.setText(loginModel.getData().getAddress());
        // edt_fullnamehindi is filled from prefix_hindi, and its trimmed text is later sent as the
        // p_hindi argument, so this field carries the Hindi prefix.
        edt_fullnamehindi.setText(loginModel.getData().getPrefix_hindi());
        edt_firstnamehindi.setText(loginModel.getData().getFirst_name_hindi());
        edt_lastnamehindi.setText(loginModel.getData().getLast_name_hindi());
        edt_middlenamehindi.setText(loginModel.getData().getMiddle_name_hindi());

        // The server sends dates as yyyy-MM-dd, and "0000-00-00" or "" mean no date, which leaves
        // the field empty. Otherwise the date is shown as dd-MM-yyyy; for example "1990-07-15"
        // becomes "15-07-1990". The update button and the picker both parse the field back with
        // dd-MM-yyyy, so this display format must not change on its own.
        if (!loginModel.getFaculty_details().getBirth_date().equalsIgnoreCase("0000-00-00") && !loginModel.getFaculty_details().getBirth_date().equalsIgnoreCase("")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(loginModel.getFaculty_details().getBirth_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            edt_dateofbirth.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
        } else {
            edt_dateofbirth.setText("");
        }

        // Same conversion for the office joining date. This field is required on submit, while the
        // service joining and retire dates below may stay empty.
        if (!loginModel.getFaculty_details().getOffice_join_date().equalsIgnoreCase("0000-00-00") && !loginModel.getFaculty_details().getOffice_join_date().equalsIgnoreCase("")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(loginModel.getFaculty_details().getOffice_join_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            edt_dateofjoining.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
        } else {
            edt_dateofjoining.setText("");
        }

        if (!loginModel.getFaculty_details().getService_join_date().equalsIgnoreCase("0000-00-00") && !loginModel.getFaculty_details().getService_join_date().equalsIgnoreCase("")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(loginModel.getFaculty_details().getService_join_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            edt_servicejoiningdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
        } else {
            edt_servicejoiningdate.setText("");
        }


        if (!loginModel.getFaculty_details().getRetire_date().equalsIgnoreCase("0000-00-00") && !loginModel.getFaculty_details().getRetire_date().equalsIgnoreCase("")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(loginModel.getFaculty_details().getRetire_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            edt_retiredate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
        } else {
            edt_retiredate.setText("");
        }


        // Tapping a date field opens a picker seeded from that field's current text, or from today
        // when the field is empty.
        edt_dateofjoining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdateOneJoining();
            }
        });

        edt_dateofbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdateOneBirth();
            }
        });

        edt_servicejoiningdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdateOneServing();
            }
        });

        edt_retiredate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdateOneRetire();
            }
        });



        spn_prefix = (Spinner) view.findViewById(R.id.spn_prefix);
        //---------------------------spn prefix--------------------------------------------------
        arrayAdapter_prefix = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, prefix_list);
        arrayAdapter_prefix.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_prefix.setAdapter(arrayAdapter_prefix);
        spn_head = (Spinner) view.findViewById(R.id.spn_head);
        //---------------------------spn head--------------------------------------------------
        arrayAdapter_head = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, head_list);
        arrayAdapter_head.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_head.setAdapter(arrayAdapter_head);
        spn_designation = (Spinner) view.findViewById(R.id.spn_designation);
        //---------------------------spn designation--------------------------------------------------
        arrayAdapter_designation = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, designation_list);
        arrayAdapter_designation.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_designation.setAdapter(arrayAdapter_designation);
        spn_department = (Spinner) view.findViewById(R.id.spn_department);
        //---------------------------spn department--------------------------------------------------
        arrayAdapter_department = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, department_list);
        arrayAdapter_department.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_department.setAdapter(arrayAdapter_department);
        spn_grade = (Spinner) view.findViewById(R.id.spn_grade);
        //---------------------------spn grade--------------------------------------------------
        arrayAdapter_grade = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, grade_list);
        arrayAdapter_grade.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_grade.setAdapter(arrayAdapter_grade);
        spn_gender = (Spinner) view.findViewById(R.id.spn_gender);
        //---------------------------spn gender--------------------------------------------------
        arrayAdapter_gender = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, str_gender);
        arrayAdapter_gender.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_gender.setAdapter(arrayAdapter_gender);
        //---------------------------spn group--------------------------------------------------
        spn_group = (Spinner) view.findViewById(R.id.spn_group);
        // The group adapter uses the fixed letters A to D. The preselect block below and the
        // listener both map between these positions and letters.
        arrayAdapter_group = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, str_group);
        arrayAdapter_group.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_group.setAdapter(arrayAdapter_group);
        //----------------------------------RadioButton------------------------------------
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        // Maps the stored login_type to a radio button, compared ignoring case: "2" is radio_f,
        // "4" radio_s, "5" radio_p, "3" radio_others. logintype is set to the same code so the
        // update sends it back unchanged when the user does not touch the group.
        if (loginModel.getFaculty_details().getLogin_type().equalsIgnoreCase("2"))
        {
            radioGroup.check(R.id.radio_f);
            logintype = "2";
        }
        else if (loginModel.getFaculty_details().getLogin_type().equalsIgnoreCase("4"))
        {
            radioGroup.check(R.id.radio_s);
            logintype = "4";
        }
        else if (loginModel.getFaculty_details().getLogin_type().equalsIgnoreCase("5"))
        {
            radioGroup.check(R.id.radio_p);
            logintype = "5";
        }
        else if (loginModel.getFaculty_details().getLogin_type().equalsIgnoreCase("3"))
        {
            radioGroup.check(R.id.radio_others);
            logintype = "3";
        }
        else
        {
          // Any other stored value, including empty, keeps code "1" and checks no radio button.
          // The listener below has no case that produces "1", so once the user checks a button,
          // "1" cannot come back.
          logintype = "1";
        }

        // Reverse of the mapping above, applied on each user check. Setting the initial check
        // before registering this listener keeps that programmatic check from running it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_f:
                        logintype = "2";
                        break;
                    case R.id.radio_others:
                        logintype = "3";
                        break;

                    case R.id.radio_p:
                        logintype = "5";
                        break;

                    case R.id.radio_s:
                        logintype = "4";
                        break;
                }
            }
        });

        //----------------------------------SwitchButton------------------------------------
        switchButton = (SwitchButton) view.findViewById(R.id.statusToggle);
        // Status "1" turns the switch on and sets isActive to "1". Any other value turns it off
        // with "0".
        if (loginModel.getData().getStatus().equalsIgnoreCase("1"))
        {
            switchButton.setChecked(true);
            isActive ="1";
        }
        else
        {
            switchButton.setChecked(false);
            isActive ="0";
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Reads switchButton.isChecked() rather than the callback's boolean. Both report
                // the new state, so isActive becomes "1" when on and "0" when off.
                if(switchButton.isChecked())
                 {
                     isActive = "1";
                     Log.e("isActive",""+isActive);
                 }else
                {
                    isActive = "0";
                    Log.e("isActive",""+isActive);
                }
            }
        });

        // Gender and group preselection run only when a connection is reported. Offline, the group
        // spinner stays at index 0 (A) and noInternet is shown. The gender selection is set again
        // unconditionally further down.
        if (Internet.isConnectingToInternet(getActivity())) {
            //---------Gender--------------
            String userGender = loginModel.getData().getGender();
            Log.e("getprefixid", "-->" + userGender);
            int position=0;
             if (userGender.equalsIgnoreCase("M"))
            {
                position = 1;
            }
            else if (userGender.equalsIgnoreCase("F"))
            {
                position = 1;
            }
            spn_gender.setSelection(position);

            //---------Group--------------
            String userGroup = loginModel.getFaculty_details().getGroup_name();
            int groupIndex=0;
            if (userGroup.equalsIgnoreCase("A"))
            {
                groupIndex = 0;
            }
            else if (userGroup.equalsIgnoreCase("B"))
            {
                groupIndex = 1;
            }
            else if (userGroup.equalsIgnoreCase("C"))
            {
                groupIndex = 2;
            }
            else
             {
                groupIndex = 3;
            }

            spn_group.setSelection(groupIndex);
            //---------Group--------------

        } else {
            Internet.noInternet(getActivity());
        }


        //----------------------spinner listener-----------------
        spn_prefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefix_name = prefix_list.get(position);
                prefix_nameid = prefix_id.get(position);
                prefix_position = position;
                if (spn_prefix.getSelectedItemPosition() == 0) {
                    prefix_nameid = "0";
                    Log.e("backup", "" + prefix_nameid);
                } else {
                    prefix_nameid = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //----------------------spinner listener-----------------
        spn_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // designation_list has no placeholder, so position 0 is a real designation. Selecting
            // it records that entry's name and id like any other position. The head, department
            // and grade listeners below work the same way on their own lists.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                designation_name = designation_list.get(position);
                designation_nameid = designation_id.get(position);
                designation_position = position;
                if (spn_designation.getSelectedItemPosition() == 0) {
                    Log.e("backup", "" + str_prefix);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_head.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                head_name = head_list.get(position);
                head_nameid = head_id.get(position);
                head_position = position;
                if (spn_head.getSelectedItemPosition() == 0) {
                    Log.e("backup", "" + str_prefix);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                department_name = department_list.get(position);
                department_nameid = department_id.get(position);
                department_position = position;
                if (spn_department.getSelectedItemPosition() == 0) {
                    Log.e("backup", "" + str_prefix);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_grade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                grade_name = grade_list.get(position);
                grade_nameid = grade_id.get(position);
                grade_position = position;
                if (spn_grade.getSelectedItemPosition() == 0) {
                    Log.e("backup", "" + str_prefix);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //---------------------------spn gender spinner--------------------------------------------------
        if(loginModel.getData().getGender().equalsIgnoreCase("F")){
            spn_gender.setSelection(2);
        }else {
            spn_gender.setSelection(1);
        }
        // Stores the chosen text and turns the position into the server code: 0 gives "0", 2 gives
        // "F", 1 gives "M". The update button checks str_Gender against "0".
        spn_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gender_name = str_gender[position];
                gender_id = str_gender[position];
                gender_position = position;
                if (spn_gender.getSelectedItemPosition() == 0) {
                    str_Gender = "0";
                    Log.e("backup", "" + str_prefix);
                } else {
                    str_Gender = position == 2 ? "F" : "M";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //---------------------------spn group spinner--------------------------------------------------
        spn_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
        //----------------------spinner listener-----------------

        //----------------------button listener----------------------
        btn_basicupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Clicked", "clicked");

                // The prefix flag is "0" only after the user, or a load, selected the placeholder
                // at position 0. Any real prefix leaves "1".
                if (prefix_nameid.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getActivity(), "Please Select Prefix");
                    spn_prefix.requestFocus();
                }

               else if (edt_firstname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter First Name");
                    edt_firstname.requestFocus();
                }

               else if (edt_lastname.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Last Name");
                    edt_lastname.requestFocus();
                }

                else if (str_Gender.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getActivity(), "Please Select Gender");
                    spn_gender.requestFocus();
                }

                else if (edt_personalemail.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Personal Permanent Email ID");
                    edt_personalemail.requestFocus();
                }

                else if (!validateEmail(edt_personalemail.getText().toString().trim())) {
                    Internet.CustomToast(getActivity(), "Please Enter Valid Personal Permanent Email ID");
                    edt_personalemail.requestFocus();
                }

                else if (edt_personalmobile.getText().toString().trim().length() < 10) {
                    Internet.CustomToast(getActivity(), "Please Enter Valid Personal Permanent Mobile No.");
                    edt_personalmobile.requestFocus();
                }

                else if (edt_permanantadd.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Permanent Address");
                    edt_permanantadd.requestFocus();
                }

                else if (str_Gender.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getActivity(), "Please Select Gender");
                    spn_gender.requestFocus();
                }

                else if (edt_dateofbirth.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Select Date of Birth");
                    edt_dateofbirth.requestFocus();
                }

                else if (edt_dateofjoining.getText().toString().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Select Date of Joining in Railway");
                    edt_dateofjoining.requestFocus();
                }

                else {
                    Log.e("webservice", "webservice");


                    // All text values are trimmed before sending, so a name typed as " Ravi " is
                    // sent as "Ravi".
                    String f_name = edt_firstname.getText().toString().trim();
                    String l_name = edt_lastname.getText().toString().trim();
                    String m_name = edt_middlename.getText().toString().trim();
                    // The Hindi name values are taken from the Hindi inputs.
                    String p_hindi = edt_fullnamehindi.getText().toString().trim();
                    String f_hindi = edt_firstnamehindi.getText().toString().trim();
                    String m_hindi = edt_middlenamehindi.getText().toString().trim();
                    String l_hindi = edt_lastnamehindi.getText().toString().trim();


                    String p_email = edt_personalemail.getText().toString().trim();
                    String p_mobile = edt_personalmobile.getText().toString().trim();
                    String p_add = edt_permanantadd.getText().toString().trim();
                    String f_birth = edt_dateofbirth.getText().toString().trim();
                    String f_joining = edt_dateofjoining.getText().toString().trim();

                    // Converts the birth date from the field's dd-MM-yyyy text to yyyy-MM-dd, for
                    // example "05-03-1988" to "1988-03-05". This replaces whatever the picker
                    // stored in fromdate_to_be_sendbirth, so the request always matches what the
                    // field shows.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_dateofbirth.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendbirth = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                    // Same conversion for the joining date; the checks above ensure this field is
                    // not empty.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_dateofjoining.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendjoining = new SimpleDateFormat("yyyy-MM-dd").format(date1);

                    // The service joining date is optional. When the field is empty the parse
                    // throws and is only logged, and the ternary below then sends "" instead of a
                    // date.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_servicejoiningdate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // an empty field sends no date instead of the previously parsed one
                    fromdate_to_be_sendserving = edt_servicejoiningdate.getText().toString().trim().isEmpty()
                            ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date1);


                    // Retire date, optional and handled the same way as the service joining date:
                    // an empty field sends "".
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        date1 = sdf.parse(edt_retiredate.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    fromdate_to_be_sendretire = edt_retiredate.getText().toString().trim().isEmpty()
                            ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date1);


                    // Connectivity is checked again at submit time. Offline, noInternet is shown
                    // and the form stays as it is.
                    if (Internet.isConnectingToInternet(getActivity())) {
                        BasicUpdate(f_name, l_name, m_name, p_hindi, f_hindi, m_hindi, l_hindi,
                                p_email, p_mobile, p_add);
                    } else {
                        Internet.noInternet(getActivity());
                    }

                }
            }
        });
        //----------------------button listener----------------------

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Dashboard_Trainne_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // The five list requests are started together and complete in any order. Each callback
        // only touches its own lists, adapter and spinner, so the order does not matter, apart
        // from the shared progress dialog. All five run only when a connection is reported.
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

    /**
     * Returns false for null or empty text, and otherwise whether the whole string matches
     * Android's EMAIL_ADDRESS pattern.
     */
    private boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Loads the prefix names, puts a "Select" placeholder at index 0, and selects the entry that
     * matches the user's stored prefix by name. The request is asynchronous, so this returns at
     * once and the spinner fills later in onResponse.
     */
    public void StaticPrefixList() {
        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                // The dialog is shown again before the body is checked and then dismissed in both
                // the null and non-null branches. Clearing all three lists before reading the body
                // keeps a repeated load from duplicating entries.
                progressDialoge.show();
                prefixArrays.clear();
                prefix_list.clear();
                prefix_id.clear();
                StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        prefixArrays.addAll(spinnerData.getData().getPre_result());
                        // The placeholder goes in first, as "Select" with id "00", so every real
                        // prefix sits at index 1 or higher. The listener then treats position 0 as
                        // "nothing chosen".
                        prefix_list.add("Select");
                        prefix_id.add("00");
                        for (int i = 0; i < prefixArrays.size(); i++) {
                            prefix_list.add(prefixArrays.get(i).getName());
                            prefix_id.add(prefixArrays.get(i).getId());
                        }
                    }


                    // Searches by display name, not id, ignoring case. For example, if the stored
                    // prefix equals the name at index 3, the spinner selects 3. With no match, or
                    // when status was false and the lists stayed empty, it stays at 0.
                    int position = 0;
                    for (int k = 0; k < prefix_list.size(); k++) {
                        Log.e("getArray", "-->" + prefix_list.toString());
                        String userPrefix = loginModel.getData().getPrefix();
                        Log.e("getprefixid", "-->" + userPrefix);
                        if (userPrefix.equalsIgnoreCase(prefix_list.get(k))) {
                            position = k;
                            Log.e("checkPosition1", "--->" + position);
                            break;
                        }
                    }
                    spn_prefix.setSelection(position);
                    // Tells the adapter its backing list changed so the dropdown shows the
                    // refilled entries.
                    arrayAdapter_prefix.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getActivity());
                }
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                // Network or conversion failure. The dialog is dismissed and the Throwable goes to
                // errortoast; the lists keep whatever they held before this call.
                progressDialoge.dismiss();
                Internet.errortoast(getActivity(), t);
            }
        });
    }


    //----------------------Get From Date changed-----------------------------------
    private void fromdateOneJoining() {

        if (edt_dateofjoining.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {

            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(edt_dateofjoining.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Splits the parsed date into numbers. For the text "16-08-2010", yearint is 2010,
            // monthint 8 and dateint 16.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);

            final Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so month 8 is stored as 7. mMonth then holds 7,
            // which is what DatePickerDialog expects for August.
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
// Launch Date Picker Dialog

        datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker reports a zero-based month. For year 2010, monthOfYear 7 and
                        // dayOfMonth 6 this builds "2010-8-6" without padding, which
                        // SimpleDateFormat still parses with yyyy-MM-dd, and the field shows
                        // "06-08-2010". The unpadded string is later replaced at submit time.
                        fromdate_to_be_sendjoining = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(fromdate_to_be_sendjoining);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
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
     * Same flow as fromdateOneJoining, for the birth date field, with one difference: the picker
     * cannot go past today.
     */
    private void fromdateOneBirth() {

        if (edt_dateofbirth.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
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

            final Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
// Launch Date Picker Dialog
        datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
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

        //stop future date selection
        Calendar today = Calendar.getInstance();

        // The max date is the current moment, so any day after today is disabled in the picker.
        datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Picker for the service joining date. It follows the birth-date flow, including the cap at
     * today, and stores the picked date in fromdate_to_be_sendserving before updating the field.
     */
    private void fromdateOneServing() {

        if (edt_servicejoiningdate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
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

            final Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
// Launch Date Picker Dialog
        datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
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

        //stop future date selection
        Calendar today = Calendar.getInstance();

        datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Picker for the retire date. It is seeded the same way as the others but sets no max date, so
     * future days can be picked. The field text is what the update button converts and sends.
     */
    private void fromdateOneRetire() {

        if (edt_retiredate.getText().toString().trim().equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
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

            final Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        Calendar c1 = Calendar.getInstance();
        c1.set(mYear, mMonth, mDay);
        c1.add(Calendar.DATE, -5);

        datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        fromdate_to_be_sendbirth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(fromdate_to_be_sendbirth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        edt_retiredate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });


        datePickerDialog.show();
    }
    //----------------------Get From Date changed-----------------------------------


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


                    int position = 0;
                    // Matches on id rather than name, ignoring case. Because designation_id and
                    // designation_list share indexes, the matching k also selects the right
                    // display name.
                    for (int k = 0; k < designation_id.size(); k++) {
                        Log.e("getArray", "-->" + designation_id.toString());
                        String userDesignationId = loginModel.getData().getDesignation_id();
                        Log.e("getSelectedName", "-->" + userDesignationId);
                        if (userDesignationId.equalsIgnoreCase(designation_id.get(k))) {
                            position = k;
                            Log.e("checkPosition", "--->" + position);
                            break;
                        }
                    }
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
     * Loads the entries for the head spinner. The request passes the user's login type,
     * faculity_info_id and the fixed "tto" argument, so the list depends on who is logged in. The
     * entry whose id equals the stored parent_id is then selected.
     */
    public void HeadList() {
        progressDialoge.show();
        Call<SpinnerModelTwo> responseCall = adminAPI.GET_FORWARD_LIST
                (loginModel.getFaculty_details().getLogin_type(), loginModel.getData().getFaculity_info_id(), "tto");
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


                    int position = 0;
                    for (int k = 0; k < head_id.size(); k++) {
                        Log.e("getArray", "-->" + head_id.toString());
                        // The user's parent_id is the value compared against each head id. When
                        // none matches, the spinner rests on index 0, the first returned entry.
                        String userHeadId = loginModel.getFaculty_details().getParent_id();
                        Log.e("getSelectedName", "-->" + userHeadId);
                        if (userHeadId.equalsIgnoreCase(head_id.get(k))) {
                            position = k;
                            Log.e("checkPosition", "--->" + position);
                            break;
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
     * Loads departments and selects the one whose id equals the stored department_id, defaulting
     * to index 0. It follows the same clear, refill, select and notify sequence as the other
     * loaders.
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

                    int position = 0;
                    for (int k = 0; k < department_id.size(); k++) {
                        Log.e("getArray", "-->" + department_id.toString());
                        String userDepartmentId = loginModel.getFaculty_details().getDepartment_id();
                        Log.e("getSelectedName", "-->" + userDepartmentId);
                        if (userDepartmentId.equalsIgnoreCase(department_id.get(k))) {
                            position = k;
                            Log.e("checkPosition", "--->" + position);
                            break;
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
     * Loads grades and selects the one whose id equals the stored grade_id, defaulting to index 0.
     * The selected id reaches the server through grade_nameid.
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

                    //----Set spinner

                    int position = 0;
                    for (int k = 0; k < grade_id.size(); k++) {
                        Log.e("getArray", "-->" + grade_id.toString());
                        String userGradeId = loginModel.getFaculty_details().getGrade_id();
                        Log.e("getSelectedName", "-->" + userGradeId);
                        if (userGradeId.equalsIgnoreCase(grade_id.get(k))) {
                            position = k;
                            Log.e("checkPosition", "--->" + position);
                            break;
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
     * Sends the profile update. Only the text-field values arrive as arguments; prefix_name, the
     * selected ids, str_Gender, str_Group, the four converted dates, logintype and isActive are
     * read from fields. The callers must therefore have run the conversion steps in the update
     * button first.
     */
    public void BasicUpdate(String f_name, String l_name, String m_name,
                            String p_hindi, String f_hindi, String m_hindi, String l_hindi, String p_email,
                            String p_mobile, String p_add) {
        try {
            progressDialoge.show();
            // GET_BASICUPDATE takes its arguments in a fixed order, matched by position rather
            // than name. The dates go in birth, serving, joining, retire order, followed by
            // logintype, a fixed "1", isActive and the address, so reordering any argument changes
            // what the server receives.
            Call<SignUpModel> responseCall = adminAPI.GET_BASICUPDATE(loginModel.getData().getFaculity_info_id(),
                    prefix_name, f_name, m_name, l_name, p_hindi,
                    f_hindi, m_hindi, l_hindi, designation_nameid,
                    str_Gender, p_email, p_mobile, head_nameid,
                    department_nameid, str_Group, grade_nameid, fromdate_to_be_sendbirth,
                    fromdate_to_be_sendserving, fromdate_to_be_sendjoining,fromdate_to_be_sendretire,logintype,"1",isActive,p_add);
            Log.e("params",loginModel.getData().getFaculity_info_id() + "->"
                    + prefix_name +
                    "->"
                    + f_name +
                    "->" +
                    m_name +
                    "->" + l_name+
                    "->" + l_name + "->" + p_hindi +
                    "->" + f_hindi + "->" + m_hindi + "->" + l_hindi + "->" + designation_nameid +
                    "->" + str_Gender + "->" +
                    p_email + "->" + p_mobile + "->" + head_nameid + "->" + department_nameid + "->" +
                    str_Group + "->" + grade_nameid + "->" + fromdate_to_be_sendbirth + "->" +
                    fromdate_to_be_sendserving + "->" + fromdate_to_be_sendjoining+"->"+fromdate_to_be_sendretire+"->"+"1"+"->"+isActive+"->" + p_add);

            responseCall.enqueue(new Callback<SignUpModel>() {
                @Override
                public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                    // Only a non-null body with a true status counts as saved. A false status
                    // shows the server's message and leaves the stored login data unchanged.
                    SignUpModel signUpData = response.body();
                    Log.e("responseesi basic", "-->" + response.code());
                    if (signUpData != null) {
                        progressDialoge.dismiss();
                        if (signUpData.isStatus()) {

                            // The whole response is stored as the new login JSON and then parsed
                            // back into loginModel. The next reads of names, ids and dates
                            // therefore use the saved profile rather than the one loaded at start.
                            String userdata = new Gson().toJson(signUpData);
                            appPref.setLoginData(userdata);
                            //----Get User Data
                            try {
                                loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
                                Log.e("prefix", "->" + loginModel.getData().getPrefix());
                                Log.e("name", "->" + loginModel.getData().getFirst_name());
                            } catch (Exception e) {

                            }

                            Internet.CustomToast(getActivity(), "" + signUpData.getMessage());
                            // Calls the fragment's own onResume, which here only delegates to
                            // super and does not reload the form.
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
            Log.e("EXCEPTION", "" + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
