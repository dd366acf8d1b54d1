/*
 * Lets the user pick a from-date, a to-date and a hotel report type, then asks the server for a
 * report and opens the returned path in another app. onCreate wires the views, then loads the type
 * list from the server into two parallel lists behind the spinner. The two date pickers store
 * year-month-day strings in fields that the request method reads, and refuse a from-date later
 * than the to-date once both exist, showing dd-MM-yyyy in the text fields. The print button sends
 * the stored dates and the selected type id, and a blocking progress dialog stays up until the
 * network callback dismisses it.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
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

public class AlltypehostelActivity extends AppCompatActivity
{

	Button btn_print;

	private MyEditText   edtfromdate,edttodate;

	private String str_Relationn;

	DatePickerDialog datePickerDialog;

	/**
	 * Reset to today's date each time a picker opens, so both dialogs start on the current day
	 * rather than on an earlier choice.
	 */
	int mYear, mMonth, mDay;

	/**
	 * Dates kept in year-month-day form without zero padding, as the pickers build them; an empty
	 * string means no date has been chosen, and the range checks in both pickers test for that.
	 */
	String fromdate_to_be_send="";
	String todate_to_be_send="";

	CustomProgressDialoge progressDialoge;

	AdminAPI adminAPI;

	AppPref appPref;


	private Spinner spn_coursecode;

	public ArrayAdapter<String> arrayAdapter_relationn;
	/**
	 * Display names and server ids for the spinner, kept in step so one spinner position indexes
	 * both; index 0 is a placeholder added with id 00.
	 */
	public ArrayList<String> relationn_list = new ArrayList<>();
	public ArrayList<String> relationn_id = new ArrayList<>();
	/**
	 * Raw type entries from the spinner request, copied into the two lists above.
	 */
	List<StaticSpinnerModel.DataObject.hotel_Report_result> relationTypeArrays = new ArrayList<>();
	private String relationn_name;
	private String relationn_nameid;

	private  int relationn_position = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alltype);

		adminAPI = ServiceGenerator.getAPIClass();
		appPref=new AppPref(getApplicationContext());

		progressDialoge = new CustomProgressDialoge(AlltypehostelActivity.this);
		// Not cancelable, so the screen stays blocked until a network callback dismisses the
		// dialog.
		progressDialoge.setCancelable(false);

		setToolbar();

		// fetchid must run before StaticSpinnerList, since the spinner callback refreshes the
		// adapter that fetchid creates.
		fetchid();
		// Restores only the stored date strings across recreation; the spinner list is fetched
		// again below.
		if (savedInstanceState != null) {
			fromdate_to_be_send = savedInstanceState.getString("fromdate_to_be_send", "");
			todate_to_be_send = savedInstanceState.getString("todate_to_be_send", "");
		}



		// Without a connection the type list is never requested, so the spinner stays empty.
		if (Internet.isConnectingToInternet(getApplicationContext())) {

			StaticSpinnerList();

		} else {
			Internet.noInternet(getApplicationContext());
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("fromdate_to_be_send", fromdate_to_be_send);
		outState.putString("todate_to_be_send", todate_to_be_send);
	}



	private void fetchid() {

		btn_print = (Button) findViewById(R.id.btn_print);
		edtfromdate = (MyEditText) findViewById(R.id.edtfromdate);
		edttodate= (MyEditText) findViewById(R.id.edttodate);

		edtfromdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {


				fromdate();

			}
		});

		btn_print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Alltypereport();
			}
		});







		spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);

		edttodate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The to-date picker opens only after a from-date is shown in its field.
				if (edtfromdate.getText().toString().equalsIgnoreCase("")) {

					Toast.makeText(getApplicationContext(), "Please Select From Date First", Toast.LENGTH_LONG).show();

				} else {


					todate();


				}

			}
		});


		// The adapter wraps relationn_list itself, so later changes to that list appear after
		// notifyDataSetChanged.
		arrayAdapter_relationn = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, relationn_list);
		arrayAdapter_relationn.setDropDownViewResource(R.layout.spinner_dropdownsize);
		spn_coursecode.setAdapter(arrayAdapter_relationn);

		spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
			{
				// Position maps to the same index in both lists; position 0 yields the placeholder
				// id 00.
				relationn_name = relationn_list.get(position);
				relationn_nameid = relationn_id.get(position);

				relationn_position = position;


				// str_Relationn becomes 0 for the placeholder row and 1 for any real type.
				if (spn_coursecode.getSelectedItemPosition() == 0)
				{
					str_Relationn = "0";
					Log.e("backup",""+str_Relationn);
				}

				else
				{
					str_Relationn = "1";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

	}

	private void setToolbar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView txttitle = (TextView) findViewById(R.id.title_l);

		ImageView imgback=(ImageView) findViewById(R.id.back);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leaving the screen also clears the edit flag in the shared preferences.
				onBackPressed();
				appPref.setIsEdit("");
			}
		});

		setSupportActionBar(toolbar);

		txttitle.setText("All Type Of Hotel Report");

		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * Scratch date shared by both pickers, parsed from the stored string only to reformat it as
	 * dd-MM-yyyy for display.
	 */
	Date date1;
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
						final String previousFromdate = fromdate_to_be_send;
						// monthOfYear is zero-based, so picking the third month and day 7 stores
						// year-3-7; single digits are not padded.
						fromdate_to_be_send = year + "-"
								+ (monthOfYear + 1) + "-" + dayOfMonth;



						// Numeric fields in this pattern also parse the unpadded digits built
						// above, since the dashes separate them.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						Log.e("todate",""+todate_to_be_send);
						Log.e("fromdate",""+fromdate_to_be_send);
						// The range is checked only once a to-date exists. A rejected pick restores
						// the earlier value, so fromdate_to_be_send keeps matching the field text.
						if (!todate_to_be_send.equalsIgnoreCase("")) {

							try {



								Date fromDate1 = sdf.parse(fromdate_to_be_send);



								Date toDate1 = sdf.parse(todate_to_be_send);

								Log.e("todate",""+fromDate1);
								Log.e("todate",""+toDate1);

								Log.e("todate",""+todate_to_be_send);
								Log.e("todate",""+fromdate_to_be_send);

								// Equal dates pass, because after is false for the same day; only
								// a later from-date is refused.
								if (fromDate1.after(toDate1)) {
									Toast.makeText(getApplicationContext(), "Fromdate is After Todate", Toast.LENGTH_LONG).show();
									fromdate_to_be_send = previousFromdate;
									Log.e("todate11111","22222");
								} else {



									try {
										SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
										date1 = sdf1.parse(fromdate_to_be_send);
									} catch (ParseException e) {
										e.printStackTrace();
									}
									// The field shows day-month-year while the stored string stays
									// year-month-day for the request.
									edtfromdate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));




									Log.e("todate11111","33333");

								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {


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



	private void todate()
	{
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);



		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener()
				{
					@Override

					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth)
					{
						// Kept so a refused pick can be undone and the stored to-date still
						// matches its field.
						final String previousTodate = todate_to_be_send;
						todate_to_be_send = year + "-"
								+ (monthOfYear + 1) + "-" + dayOfMonth;

						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
						Log.e("todate",""+todate_to_be_send);
						Log.e("fromdate",""+fromdate_to_be_send);
						if(!fromdate_to_be_send.equalsIgnoreCase(""))
						{

							try {
								Date fromDate1 = sdf.parse(fromdate_to_be_send);
								Date toDate1 = sdf.parse(todate_to_be_send);

								Log.e("todate",""+fromDate1);
								Log.e("todate",""+toDate1);

								Log.e("todate",""+todate_to_be_send);
								Log.e("todate",""+fromdate_to_be_send);


								// A to-date on the same day as the from-date is accepted; only an
								// earlier one is refused.
								if (toDate1.before(fromDate1)) {
									Toast.makeText(getApplicationContext(), "Fromdate is Greater than Todate", Toast.LENGTH_LONG).show();
									todate_to_be_send = previousTodate;
									Log.e("todate11111","22222");
								} else {

									try {
										SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
										date1 = sdf1.parse(todate_to_be_send);
									} catch (ParseException e) {
										e.printStackTrace();
									}
									edttodate.setText("" + new SimpleDateFormat("dd-MM-yyyy").format(date1));
									Log.e("todate11111","33333");

								}
							} catch (ParseException e) {
								e.printStackTrace();
							}

						}
						else
						{
							// Reached when no from-date is stored, so the pick is shown without a
							// range check.
							Log.e("todate11111","4444");

							try {
								SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
								date1 = sdf1.parse(todate_to_be_send);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							edttodate.setText(""+ new SimpleDateFormat("dd-MM-yyyy").format(date1));
						}

					}
				}, mYear, mMonth, mDay);
		datePickerDialog.show();

	}


	// all report

	public void Alltypereport()
	{


		// Sends the stored year-month-day strings and the selected type id as they stand; every
		// callback branch dismisses the dialog.
		progressDialoge.show();


		final Call<AppModel> responseCall = adminAPI.API_hotel_report_hm(fromdate_to_be_send,todate_to_be_send,relationn_nameid);

		responseCall.enqueue(new Callback<AppModel>()
		{

			@Override
			public void onResponse(Call<AppModel> call, Response<AppModel> response)
			{

				progressDialoge.show();
				AppModel detailListData = response.body();

				Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

				// A null body, as Retrofit gives for an error status, shows the empty-data message
				// instead.
				if (detailListData != null)
				{
					progressDialoge.dismiss();
					if (detailListData.isStatus())
					{

						// The returned path is appended to a fixed report address and handed to
						// ACTION_VIEW, so whichever app handles that link opens the report.
						String path = "https://reports.example/home/masteradmin/"+detailListData.getPath();
						Log.e("responseesi", "-->" +path);
						Uri uri = Uri.parse(path);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);

						Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());


					}

					else
					{
						Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
					}



				}
				else
				{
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





	// All static spinner list
	public void StaticSpinnerList() {
		progressDialoge.show();
		final Call<StaticSpinnerModel> responseCall = adminAPI.GET_ALL_STATIC_SPINNER();
		responseCall.enqueue(new Callback<StaticSpinnerModel>() {

			@Override
			public void onResponse(Call<StaticSpinnerModel> call, Response<StaticSpinnerModel> response) {

				progressDialoge.show();
				// All three lists are cleared before refilling, so repeated responses do not pile
				// up entries; when the status is false they stay empty.
				relationTypeArrays.clear();
				relationn_list.clear();
				relationn_id.clear();

				StaticSpinnerModel spinnerData = response.body();

				Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

				if (spinnerData != null) {

					progressDialoge.dismiss();

					if (spinnerData.isStatus()) {
						Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());

						relationTypeArrays.addAll(spinnerData.getData().getHotel_Report_result());


						// The placeholder goes first so server entries start at position 1, which
						// the selection listener treats as a real type.
						relationn_list.add("Select Type ");
						relationn_id.add("00");
						for (int i = 0; i < relationTypeArrays.size(); i++) {
							relationn_list.add(relationTypeArrays.get(i).getName());
							relationn_id.add(relationTypeArrays.get(i).getId());
						}


					} else {

						Internet.CustomToast(getApplicationContext(), "" + spinnerData.getMessage());

					}
					// Runs for both statuses, so the spinner redraws even when the list was only
					// cleared.
					arrayAdapter_relationn.notifyDataSetChanged();


				} else {
					progressDialoge.dismiss();
					Internet.Dataisempty(getApplicationContext());
				}

			}

			@Override
			public void onFailure(Call<StaticSpinnerModel> call, Throwable t)
			{
				// On failure the lists keep whatever they held before.
				progressDialoge.dismiss();
				Internet.errortoast(getApplicationContext(), t);

				Log.e("kkkkkkkk", t.toString());

			}
		});
	}

}
