/*
 * Shows a paged list of the logged-in user's family members, fetched from a server, and lets the
 * user add, edit or delete entries through one shared dialog layout. onCreateView reads the stored
 * login data, attaches the adapter, fetches page 1, and asks for the next page when the list is
 * scrolled to its last row; pagecount, totalpage, loading and clearstatus coordinate that paging.
 * Both dialogs load relation choices through StaticSpinnerList, keep the chosen birth date and
 * relation id in fields, and submit them through GetAddFamilyMember or GetEditFamilyMember, which
 * reload from page 1 on success. An add-member preference flag opens the add dialog at once and
 * sends the user to PassPTOActivity after saving or cancelling.
 */
package com.bravonor.irtpms.irtpmsnair.profile;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.dashboard.PassPTOActivity;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.FamilyListModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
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

public class FamilyFragment extends Fragment {

    String[] number = {"1", "2", "3"};
    String[] customer_name = {"Arun Kumar Mehta", "Example Traders ", "Vikram Das Rao"};
    String[] relation_name = {"Husband", "Daughter", "Brother-in-law"};
    String[] date = {"12/18/2017", "12/8/2017", "1/9/2018"};
    String[] age = {"12", "40", "45"};

    ListView list;
    CustomList adapter;
    View view;
    Button btn_cancel, btn_save;
    LinearLayout nodatalayout, listlayout;
    CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    /**
     * Picker built fresh by fromdateOneBirth each time the birth date field is tapped.
     */
    DatePickerDialog datePickerDialog;
    /**
     * Scratch date shared by the dialogs, the picker callback and the adapter's rows; each parse
     * overwrites it before it is formatted.
     */
    Date date1;
    SignUpModel loginModel;
    /**
     * dialog is the add dialog and edit_dialog the edit dialog; each is rebuilt from the same
     * layout every time it is opened.
     */
    Dialog dialog;
    Dialog edit_dialog;

    /**
     * These view fields, like btn_cancel and btn_save, are reassigned whenever a dialog is built,
     * so they always point at the views of the most recently opened dialog.
     */
    MyEditText birthdate, joiningdate;
    MyEditText membername;
    public Spinner spn_relationn;
    public ArrayAdapter<String> arrayAdapter_relationn;
    ImageView img_addfamilymember;
    /**
     * relationn_list and relationn_id are parallel lists filled by StaticSpinnerList, with a
     * placeholder at index 0; relationn_nameid holds the id sent to the server, and str_Relationn
     * is "0" while the placeholder is selected. Until a selection is made, relationn_name and
     * relationn_nameid hold the first entry of str_relationn.
     */
    public int relationn_position = 0;
    public String[] str_relationn = {"Select", "Male", "Female"};
    public String relationn_name = str_relationn[0];
    public String str_Relationn = "0";
    public String relationn_nameid = str_relationn[0];
    public ArrayList<String> relationn_list = new ArrayList<>();
    public ArrayList<String> relationn_id = new ArrayList<>();
    AppPref appPref;
    /**
     * fromdate_to_be_send is the birth date sent to the server, in year-month-day order; the
     * picker writes it unpadded (e.g. "1990-1-5"), while the edit dialog copies the stored value
     * unchanged.
     */
    String fromdate_to_be_send = "", todate_to_be_send = "";
    // Initial date shown by the birth date picker
    int mYear, mMonth, mDay;
    /**
     * clearstatus true makes the next list response replace the rows and false makes it append; it
     * is set false by the scroll loader and true again only after a successful add or edit.
     */
    boolean clearstatus = true;
    /**
     * pagecount is the last page requested, totalpage is the page count reported by the server,
     * and loading blocks a second next-page request while one is in flight.
     */
    int pagecount = 1, totalpage = 0;
    boolean loading = false;
    /**
     * The same list instance is handed to CustomList, so every change here, followed by
     * notifyDataSetChanged, is what the ListView shows.
     */
    List<FamilyListModel.DataArray> datafamilyArrayList = new ArrayList<>();
    /**
     * Relation text of the member being edited, set before StaticSpinnerList so its response can
     * preselect that entry.
     */
    String relationname = "";
    List<StaticSpinnerModel.DataObject.RelationTypeArray> relationTypeArrays = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params come from the fragment container
        // when it is attached.
        view = inflater.inflate(R.layout.fragment_family, null);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getActivity());
        progressDialoge = new CustomProgressDialoge(getActivity());
        progressDialoge.setCancelable(false);
        // Any exception while parsing the stored login JSON or reading its id is caught and
        // ignored here.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {

        }
        nodatalayout = (LinearLayout) view.findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) view.findViewById(R.id.listlayout);
        list = (ListView) view.findViewById(R.id.list);
        // The adapter wraps datafamilyArrayList itself rather than a copy.
        adapter = new CustomList(getActivity(), datafamilyArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);


        // When the add-member flag is "1", the add dialog opens as soon as the view is created,
        // before the list has loaded.
        if (appPref.getAddfamilymem().equalsIgnoreCase("1")) {
            pagecount = 1;
            AddFamilyMember();
        }

        img_addfamilymember = (ImageView) view.findViewById(R.id.img_addfamily);
        img_addfamilymember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagecount = 1;
                AddFamilyMember();
            }
        });


        // First page request; clearstatus starts true, so this response replaces whatever the list
        // holds.
        if (Internet.isConnectingToInternet(getActivity())) {
            FamilyMemberList(pagecount);
        } else {
            Internet.noInternet(getActivity());
        }

        // Load the next page once the last row is visible
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked when the scroll state changes, not on every scroll frame. Example:
                // totalpage 3, pagecount 1, 10 rows with row 9 visible gives loading true,
                // pagecount 2, and page 2 is appended. With an empty list the count is 0 and the
                // last visible position is -1, so the first test passes, but totalpage 0 stops the
                // request.
                int total_list_items = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();

                if (lastVisiblePosition == total_list_items - 1) {

                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        pagecount = pagecount + 1;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        FamilyMemberList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        return view;

    }

    /**
     * Builds the add dialog; setCancelable(false) means only the Save and Cancel buttons close it.
     * Relations are requested before the spinner adapter is built, but the response arrives later
     * on the main thread and then refreshes arrayAdapter_relationn, which by that time is this
     * dialog's adapter.
     */
    @SuppressLint("RestrictedApi")
    public void AddFamilyMember() {
        dialog = new Dialog(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dilog_layout);

        btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_save = (Button) dialog.findViewById(R.id.btn_save);
        birthdate = (MyEditText) dialog.findViewById(R.id.birthdate);
        membername = (MyEditText) dialog.findViewById(R.id.membername);

        if (Internet.isConnectingToInternet(getActivity())) {
            StaticSpinnerList();
        } else {
            Internet.noInternet(getActivity());
        }


        birthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdateOneBirth();
            }
        });

        spn_relationn = (Spinner) dialog.findViewById(R.id.spn_relationn);
        // The adapter is backed by relationn_list, so entries added by StaticSpinnerList appear
        // once it calls notifyDataSetChanged.
        arrayAdapter_relationn = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, relationn_list);
        arrayAdapter_relationn.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_relationn.setAdapter(arrayAdapter_relationn);
        spn_relationn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Index 0 is the "Select Relation" placeholder with id "00"; choosing it keeps
                // str_Relationn at "0", which the save check rejects.
                relationn_name = relationn_list.get(position);
                relationn_nameid = relationn_id.get(position);
                relationn_position = position;
                if (spn_relationn.getSelectedItemPosition() == 0) {
                    str_Relationn = "0";
                    Log.e("backup", "" + str_Relationn);
                } else {
                    str_Relationn = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order (name, then relation, then birth date), and the first
                // failure shows a toast and focuses that field. Only the birth date text is
                // checked, while the value sent is fromdate_to_be_send.
                if (membername.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Member Name");
                    membername.requestFocus();
                } else if (str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getActivity(), "Please Select Relation");
                    spn_relationn.requestFocus();
                } else if (birthdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Birth Date");
                    birthdate.requestFocus();
                } else {
                    String name = membername.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getActivity())) {
                        GetAddFamilyMember(name);
                    } else {
                        Internet.noInternet(getActivity());
                    }
                }


            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Only in the flag-driven add mode does cancelling leave for PassPTOActivity:
                // CLEAR_TOP is used, the temporary pass id is attached only when the edit flag is
                // "1", and the host activity is finished.
                if (appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                    Intent it = new Intent(getActivity(), PassPTOActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                        it.putExtra("passid", appPref.getTemppassid());
                    }
                    startActivity(it);
                    getActivity().finish();
                }


            }
        });

        dialog.show();

    }

    /**
     * Opens the same dialog layout pre-filled from rowItem. onEditListener sets the edit flag to
     * "1" before calling this, and relationname is set before StaticSpinnerList so that its
     * response selects this member's relation.
     */
    @SuppressLint("RestrictedApi")
    public void EditFamilyMember(final FamilyListModel.DataArray rowItem, int position) {
        edit_dialog = new Dialog(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        edit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_dialog.setCancelable(false);
        edit_dialog.setContentView(R.layout.dilog_layout);

        btn_cancel = (Button) edit_dialog.findViewById(R.id.btn_cancel);
        btn_save = (Button) edit_dialog.findViewById(R.id.btn_save);
        birthdate = (MyEditText) edit_dialog.findViewById(R.id.birthdate);
        membername = (MyEditText) edit_dialog.findViewById(R.id.membername);

        relationname = rowItem.getRelation();
        if (Internet.isConnectingToInternet(getActivity())) {
            StaticSpinnerList();
        } else {
            Internet.noInternet(getActivity());
        }


        birthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdateOneBirth();
            }
        });


        spn_relationn = (Spinner) edit_dialog.findViewById(R.id.spn_relationn);
        arrayAdapter_relationn = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, relationn_list);
        arrayAdapter_relationn.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_relationn.setAdapter(arrayAdapter_relationn);


        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The stored date is yyyy-MM-dd and is shown as dd-MM-yyyy, e.g. "1985-03-07" becomes
            // "07-03-1985". fromdate_to_be_send keeps the stored string, so an unchanged date is
            // sent back exactly as received.
            date1 = sdf.parse(rowItem.getF_birth_date());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        birthdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));
        fromdate_to_be_send = rowItem.getF_birth_date();

        membername.setText(rowItem.getF_name());

        spn_relationn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                relationn_name = relationn_list.get(position);
                relationn_nameid = relationn_id.get(position);
                relationn_position = position;
                if (spn_relationn.getSelectedItemPosition() == 0) {
                    str_Relationn = "0";
                    Log.e("backup", "" + str_Relationn);
                } else {
                    str_Relationn = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (membername.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Member Name");
                    membername.requestFocus();
                } else if (str_Relationn.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getActivity(), "Please Select Relation");
                    spn_relationn.requestFocus();
                } else if (birthdate.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getActivity(), "Please Enter Birth Date");
                    birthdate.requestFocus();
                } else {

                    // Clears the edit flag before the request; it is also cleared on success and
                    // on Cancel.
                    appPref.setIsEdit("");

                    String name = membername.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getActivity())) {
                        GetEditFamilyMember(rowItem.getF_id(), name);
                    } else {
                        Internet.noInternet(getActivity());
                    }
                }


            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appPref.setIsEdit("");
                edit_dialog.dismiss();
            }
        });

        edit_dialog.show();

    }

    /**
     * The listener captures the row and its index from the getView call that bound it. The row is
     * removed from the backing list only in DeleteList's response handler, which notifies the
     * adapter again.
     */
    private View.OnClickListener onDeleteListener(final FamilyListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteList(rowItem.getF_id(), position);
                adapter.notifyDataSetChanged();
            }
        };
    }

    private View.OnClickListener onEditListener(final FamilyListModel.DataArray rowItem, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the edit flag first is what lets StaticSpinnerList preselect the
                // relation when its response comes back.
                appPref.setIsEdit("1");
                EditFamilyMember(rowItem, position);
            }
        };
    }

    /**
     * Asks the server to delete the member by id and, on a success status, removes the entry at
     * the captured index. Example: deleting the only row leaves size 0, so the no-data layout is
     * shown and the list hidden. A null body, such as from an error response that Retrofit could
     * not convert, gives the empty-data message instead.
     */
    public void DeleteList(String itemId, final int position) {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_DELETE_FAMILY_LIST(itemId);
            Log.e("params", "" + fromdate_to_be_send);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    final AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {

                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getActivity(), "" + appModel.getMessage());
                            datafamilyArrayList.remove(position);

                            if (datafamilyArrayList.size() == 0) {

                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            } else {

                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            Internet.CustomToast(getActivity(), "" + appModel.getMessage());
                        }

                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getActivity());
                    }


                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getActivity(), t);
                }

            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }

    }

    /**
     * Fetches the relation options and rebuilds the three relation lists. Index 0 is the
     * placeholder, so server entry i lands at index i + 1. Example: two relations with ids 3 and 5
     * give ids ["00", "3", "5"].
     */
    public void StaticSpinnerList() {

        progressDialoge.show();
        Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
        responseCall.enqueue(new Callback<StaticSpinnerModel>() {
            @Override
            public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {
                progressDialoge.show();
                // The lists are cleared before the body is checked, so a null body or a false
                // status leaves the spinner empty or holding only the placeholder.
                relationTypeArrays.clear();
                relationn_list.clear();
                relationn_id.clear();
                final StaticSpinnerModel spinnerData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (spinnerData != null) {
                    progressDialoge.dismiss();
                    if (spinnerData.isStatus()) {
                        relationTypeArrays.addAll(spinnerData.getData().getRelations_result());
                        relationn_list.add("Select Relation");
                        relationn_id.add("00");
                        for (int i = 0; i < relationTypeArrays.size(); i++) {
                            relationn_list.add(relationTypeArrays.get(i).getName());
                            relationn_id.add(relationTypeArrays.get(i).getId());
                        }
                    }

                    // While editing, preselect the member's current relation
                    if(appPref.getIsEdit().equalsIgnoreCase("1")){
                        Log.e("EDIT SPINNER","-->"+relationn_list.toString());
                        int position = 0;
                        // Matching ignores case and stops at the first hit; with no match the
                        // position stays 0, so the placeholder is shown and saving is blocked
                        // until a relation is picked. spn_relationn is the spinner of the most
                        // recently built dialog.
                        for(int k = 0;k<relationn_list.size();k++)
                        {
                            Log.e("getArray","-->"+relationn_list.toString());
                            String memberRelation = relationname;
                            Log.e("getSelectedName","-->"+memberRelation);
                            if(memberRelation.equalsIgnoreCase(relationn_list.get(k)))
                            {
                                position = k;
                                Log.e("checkPosition","--->"+position);
                                break;
                            }
                        }
                        spn_relationn.setSelection(position);
                    }


                    // Refreshes the spinner so it shows the entries added above.
                    arrayAdapter_relationn.notifyDataSetChanged();
                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getActivity());
                }
            }

            @Override
            public void onFailure(Call<StaticSpinnerModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getActivity(), t);
            }

        });
    }

    /**
     * Sets up and shows the birth date picker. An empty field starts it at 1 January 2000
     * (Calendar months count from 0, so 0 is January); otherwise it starts at the date parsed from
     * the dd-MM-yyyy text.
     */
    @SuppressLint("WrongConstant")
    private void fromdateOneBirth() {

        if (birthdate.getText().toString().trim().equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            c.set(2000, 0, 1);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {

            try {
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf12.parse(birthdate.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Each part is formatted out of the parsed date; MM is 1-based, hence monthint - 1
            // below. Example: "07-03-1985" gives c.set(1985, 2, 7), and mMonth 2 is the zero-based
            // March that DatePickerDialog expects.
            int yearint = Integer.parseInt(new SimpleDateFormat("yyyy").format(date1));
            int monthint = Integer.parseInt(new SimpleDateFormat("MM").format(date1));
            int dateint = Integer.parseInt(new SimpleDateFormat("dd").format(date1));

            Log.e("YEAR", "-->" + yearint);
            Log.e("MONTH", "-->" + monthint);
            Log.e("DATE", "-->" + dateint);
            Calendar c = Calendar.getInstance();
            c.set(yearint, monthint - 1, dateint);
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so 1 is added; the parts are not zero-padded.
                        // Example: 1990, month 0, day 5 gives "1990-1-5", which the yyyy-MM-dd
                        // parser still reads, so the field shows "05-01-1990".
                        fromdate_to_be_send = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        todate_to_be_send = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        Log.e("date to be send", "" + fromdate_to_be_send);
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            date1 = sdf.parse(fromdate_to_be_send);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                        //convert date to dd-mm-yyyy format
                        birthdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));

                    }
                }, mYear, mMonth, mDay);
        // Cancelling the picker leaves both the field text and fromdate_to_be_send as they were.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        datePickerDialog.show();

    }


    /**
     * Requests one page of the user's family list. The progress dialog is shown only for page 1,
     * so later pages load without blocking the screen. Whether rows are replaced or appended
     * depends on clearstatus, and totalpage is refreshed from every successful response.
     */
    public void FamilyMemberList(final int page) {
        Log.e("1st page", "" + page);
        if (page <= 1) {
            progressDialoge.show();
        }

        String strpage = String.valueOf(page);
        Call<FamilyListModel> responseCall = adminAPI.GET_ALL_FAMILY_LIST(loginModel.getData().getFaculity_info_id(), strpage);
        responseCall.enqueue(new Callback<FamilyListModel>() {
            @Override
            public void onResponse(Call<FamilyListModel> call, Response<FamilyListModel> response) {
                // The flag is cleared before any other handling, so a null body still lets the
                // next scroll request a page.
                loading = false;
                if (clearstatus) {
                    datafamilyArrayList.clear();
                }

                final FamilyListModel detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);

                        datafamilyArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();

                    } else {
                        // A false status hides the list even when a later page is being appended.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);

                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // A null body or a failure moves pagecount back to the previous page so the
                    // next scroll asks for the same page again. Example: a failed page 3 leaves
                    // pagecount at 2.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getActivity());
                }
            }

            @Override
            public void onFailure(Call<FamilyListModel> call, Throwable t) {
                loading = false;
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getActivity(), t);
            }

        });
    }

    /**
     * Sends the user id, name, picked birth date and selected relation id. On success the dialog
     * closes; in flag mode the user is sent to PassPTOActivity as on Cancel, and otherwise the
     * list reloads from page 1 with clearstatus true so it is replaced rather than appended.
     */
    public void GetAddFamilyMember(String name) {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_ADD_FAMILY_MEMBER(loginModel.getData().getFaculity_info_id(),
                    name, fromdate_to_be_send, relationn_nameid);
            Log.e("params", fromdate_to_be_send + "-" + relationn_nameid);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    final AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {

                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getActivity(), "" + appModel.getMessage());
                            dialog.dismiss();


                            if (appPref.getAddfamilymem().equalsIgnoreCase("1")) {
                                Intent it = new Intent(getActivity(), PassPTOActivity.class);
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                                    it.putExtra("passid", appPref.getTemppassid());
                                }
                                startActivity(it);
                                getActivity().finish();
                            } else {
                                pagecount = 1;
                                clearstatus = true;
                                if (Internet.isConnectingToInternet(getActivity())) {
                                    FamilyMemberList(pagecount);
                                } else {
                                    Internet.noInternet(getActivity());
                                }
                            }
                        } else {
                            Internet.CustomToast(getActivity(), "" + appModel.getMessage());
                        }


                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getActivity());
                    }


                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getActivity(), t);

                }

            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }

    }

    /**
     * Like GetAddFamilyMember, but it also passes the member id and a literal "1". On success it
     * clears the edit flag, closes the edit dialog and reloads page 1, replacing the list.
     */
    public void GetEditFamilyMember(String itemid, String name) {

        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_EDIT_FAMILY_MEMBER(itemid, "1", loginModel.getData().getFaculity_info_id(),
                    name, fromdate_to_be_send, relationn_nameid);
            Log.e("params", fromdate_to_be_send + "-" + relationn_nameid);
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    final AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {

                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {

                            Internet.CustomToast(getActivity(), "" + appModel.getMessage());

                            appPref.setIsEdit("");

                            edit_dialog.dismiss();

                            pagecount = 1;
                            clearstatus = true;
                            if (Internet.isConnectingToInternet(getActivity())) {
                                FamilyMemberList(pagecount);
                            } else {
                                Internet.noInternet(getActivity());
                            }


                        } else {
                            Internet.CustomToast(getActivity(), "" + appModel.getMessage());
                        }


                    } else {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getActivity());
                    }


                }

                @Override
                public void onFailure(Call<AppModel> call, Throwable t) {
                    progressDialoge.dismiss();
                    Internet.errortoast(getActivity(), t);

                }

            });
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Row adapter over the fragment's shared family list. getView ignores the recycled view passed
     * in and inflates a new row on each call.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        private Date date;
        private List<FamilyListModel.DataArray> listData = new ArrayList<>();
        private List<FamilyListModel.DataArray> checklist = new ArrayList<>();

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
            // The id is just the position, so it shifts when a row is deleted.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final FamilyListModel.DataArray rowItem = (FamilyListModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.custom_family, null);

            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            appPref = new AppPref(getActivity());

            holder.txtid = (MyTextView) view.findViewById(R.id.txtid);

            // One-digit row numbers get a leading space: index 8 shows " 9." and index 9 shows
            // "10.".
            int pos = position + 1;
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }

            holder.txtname = (MyTextView) view.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getF_name());

            holder.txtrelation = (MyTextView) view.findViewById(R.id.txtrelation);
            holder.txtrelation.setText(listData.get(position).getRelation());

            holder.txtdob = (MyTextView) view.findViewById(R.id.txtdob);
            // Converts the stored yyyy-MM-dd date to dd-MM-yyyy through the fragment's shared
            // date1 field.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date1 = sdf.parse(listData.get(position).getF_birth_date());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.txtdob.setText(new SimpleDateFormat("dd-MM-yyyy").format(date1));

            holder.txtage = (MyTextView) view.findViewById(R.id.txtage);
            holder.txtage.setText(listData.get(position).getAge());

            holder.delete_layout = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);
            holder.edit_layout = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);

            // Both listeners capture this position, and delete removes by that index from the
            // shared list.
            holder.delete_layout.setOnClickListener(onDeleteListener(rowItem, position));
            holder.edit_layout.setOnClickListener(onEditListener(rowItem, position));

            return view;
        }

        /**
         * A new holder is made for each row and is not attached to the view, so it only groups
         * this call's view lookups; several of its fields are never assigned.
         */
        class MyViewHolder {
            CheckBox chk_item;
            LinearLayout clickedlayout;
            private LinearLayout delete_layout, edit_layout, bottom_wrapper, reject_layout;
            private MyTextView txtname, txtadults, txtchild, txtextrarooms, txtid, txtdob, txtage, txtrelation;

        }
    }

}
