/*
 * Shows trainee officers for a chosen course and lets the user send an email or SMS to the ones
 * that are checked. Startup loads course codes into a spinner. Picking a real course fetches page
 * one of officers into a list that the adapter shares, and scrolling to the bottom appends further
 * pages until the server's total page count is reached. Checkboxes set a flag on each row's model,
 * and the mail and message buttons collect the flagged ids into messageID before opening a dialog
 * whose send button posts those ids with the typed text. A successful send relaunches this screen.
 */
package com.bravonor.irtpms.irtpmsnair.traineemanagement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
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
import com.bravonor.irtpms.irtpmsnair.model.MessagetraineeModel;
import com.bravonor.irtpms.irtpmsnair.model.SpinnerModelOne;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps paging, selection and course state in fields that the spinner, the scroll listener, the
 * dialogs and the Retrofit callbacks all read and write.
 */
public class MessagetraineeActivity extends AppCompatActivity {

	ListView list;
	LinearLayout listlayout, nodatalayout;
	CustomList adapter;
	AdminAPI adminAPI;
	CustomProgressDialoge progressDialoge;
	private AppPref appPref;
	private Spinner spn_coursecode;
	public ArrayAdapter<String> arrayAdapter_coursecode;
	private String str_Coursecode;
	public int coursecode_position = 0;
	public String course_nameid = "";
	public String course_name = "";
	private Dialog dialog_detail;
	private String messageID;
	private Button btn_mail, btn_message;
	/**
	 * course_list and course_id are parallel lists: the name at index i belongs to the id at index
	 * i. Index 0 is the "Select Code" placeholder, whose id is "0".
	 */
	public ArrayList<String> course_list = new ArrayList<String>();
	public ArrayList<String> course_id = new ArrayList<String>();
	List<SpinnerModelOne.DataArray> spinneronelist = new ArrayList<>();
	boolean spinnerclick = true;
	/**
	 * getView sets this to the holder of the row it built most recently, and the send callbacks
	 * read it.
	 */
	private CustomList.MyViewHolder holder=null;
	/**
	 * Page count from the last successful list response; it stays 0 until then, which stops scroll
	 * paging.
	 */
	int totalpage = 0;
	/**
	 * When true, the next list response replaces dataArrayList; when false, it appends. The scroll
	 * listener sets false for later pages.
	 */
	boolean clearstatus=true;
	/**
	 * Last page number requested, starting at 1.
	 */
	int pagecount = 1;
	/**
	 * Stops another page from being requested while one is in flight; both list callbacks clear
	 * it.
	 */
	boolean loading = false;
	/**
	 * The adapter is given this same list instance, so changing it and then calling
	 * notifyDataSetChanged updates the rows.
	 */
	List<MessagetraineeModel.DataArray> dataArrayList = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagetrainee);

		adminAPI = ServiceGenerator.getAPIClass();
		appPref = new AppPref(getApplicationContext());
		progressDialoge = new CustomProgressDialoge(MessagetraineeActivity.this);
		progressDialoge.setCancelable(false);



		//-----------SetupToolbar------------------
		setToolbar();

		//------------Bind views and listeners---------------
		fetchid();

		// The course list is requested only when a connection is present. Otherwise the spinner
		// stays empty and no officers load, because loading is triggered by choosing a course.
		if (Internet.isConnectingToInternet(getApplicationContext())) {
			CourseList();
		} else {
			Internet.noInternet(getApplicationContext());
		}

		//=========LoadNextData=========
		adapter = new CustomList(getApplicationContext(), dataArrayList);
		// This has to come after fetchid, because fetchid is where list is looked up.
		list.setAdapter(adapter);
		list.setDivider(null);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				int totalListItems = list.getCount();
				int lastVisiblePosition = list.getLastVisiblePosition();

				// Example: with 20 rows, paging triggers when row 19 is the last visible one and
				// the scroll state changes. With pagecount 1 and totalpage 3, it requests page 2
				// and appends the result.
				if (lastVisiblePosition == totalListItems - 1) {
					if (pagecount < totalpage && !loading) {
						loading = true;
						pagecount++;
						// Set before the call so that the response appends to the rows rather than
						// clearing them.
						clearstatus = false;
						Log.e("page in create", "-->" + pagecount);
						ComplaintList(pagecount);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
		});
		//======end========


	}

	private void fetchid() {
		spn_coursecode = (Spinner) findViewById(R.id.spn_coursecode);
		btn_mail = (Button) findViewById(R.id.btn_mail);
		btn_message = (Button) findViewById(R.id.btn_message);

		//---------------spinner bind data------------------------------
		arrayAdapter_coursecode = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, course_list);
		arrayAdapter_coursecode.setDropDownViewResource(R.layout.spinner_dropdownsize);
		spn_coursecode.setAdapter(arrayAdapter_coursecode);

		btn_mail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String addressIDid = getCheckedaddressmessage();
				if (!addressIDid.equals("") && !addressIDid.equals(null)) {

					Log.e("Checked address", "-->" + addressIDid);
					List<String> selectedIds = new ArrayList<>();
					// getCheckedaddressmessage can end with a comma, and split drops the trailing
					// empty piece. The HashSet then removes repeated ids, but it loses their
					// order.
					selectedIds.addAll(Arrays.asList(addressIDid.split(",")));
					Set<String> uniqueIds = new HashSet<>();
					uniqueIds.addAll(selectedIds);
					selectedIds.clear();
					selectedIds.addAll(uniqueIds);
					Log.e("cancelsizes", "-->" + selectedIds.toString());

					// Example: ids 7 and 12 give list text "[7, 12]" in set order, which becomes
					// "7,12" once spaces and brackets are removed. GetSendemail sends this value.
					messageID = selectedIds.toString().trim().replaceAll(" ", "")
							.replace("[", "").replace("]", "");
					Log.e("messageID", "-->" + messageID);


					dialog_detail = new Dialog(MessagetraineeActivity.this);
					dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// Not cancelable, so the dialog closes only through its send or close button.
					dialog_detail.setCancelable(false);
					dialog_detail.setContentView(R.layout.dialogssendmessage);
					dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

					MyEditText edit_subject = (MyEditText) dialog_detail.findViewById(R.id.edit_subject);
					MyEditText edit_message = (MyEditText) dialog_detail.findViewById(R.id.edit_message);
					Button send = (Button) dialog_detail.findViewById(R.id.btn_send);
					Button close = (Button) dialog_detail.findViewById(R.id.btn_close);

					send.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The subject is checked first, then the message. An empty field shows
							// a toast and takes focus, and nothing is sent.
							if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
								Internet.CustomToast(getApplicationContext(), "Please Enter Subject");
								edit_subject.requestFocus();
							} else if (edit_message.getText().toString().trim().equalsIgnoreCase("")) {
								Internet.CustomToast(getApplicationContext(), "Please Enter Message");
								edit_message.requestFocus();
							} else {
								if (Internet.isConnectingToInternet(getApplicationContext())) {

									GetSendemail(edit_subject.getText().toString().trim(), edit_message.getText().toString().trim());
									// The dialog is dismissed as soon as the request is queued,
									// not when the reply arrives. With no connection it stays
									// open.
									dialog_detail.dismiss();
								} else {
									Internet.noInternet(getApplicationContext());
								}
							}
						}
					});

					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog_detail.dismiss();
						}
					});

					dialog_detail.show();

				} else {
					Internet.CustomToast(getApplicationContext(), "Please Select Check Box To Send Mail");
				}
			}
		});

		// Collects ids the same way as the mail button, but the dialog has only a message field
		// and the ids go to GetSendmessage.
		btn_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String addressIDid = getCheckedaddressmessage();
				if (!addressIDid.equals("") && !addressIDid.equals(null)) {

					Log.e("Checked address", "-->" + addressIDid);
					List<String> selectedIds = new ArrayList<>();
					selectedIds.addAll(Arrays.asList(addressIDid.split(",")));
					Set<String> uniqueIds = new HashSet<>();
					uniqueIds.addAll(selectedIds);
					selectedIds.clear();
					selectedIds.addAll(uniqueIds);
					Log.e("cancelsizes", "-->" + selectedIds.toString());

					messageID = selectedIds.toString().trim().replaceAll(" ", "")
							.replace("[", "").replace("]", "");
					Log.e("messageID", "-->" + messageID);


					dialog_detail = new Dialog(MessagetraineeActivity.this);
					dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog_detail.setCancelable(false);
					dialog_detail.setContentView(R.layout.dialogssendmessagetrainee);
					dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

					MyEditText edit_message = (MyEditText) dialog_detail.findViewById(R.id.edit_message);
					Button send = (Button) dialog_detail.findViewById(R.id.btn_send);
					Button close = (Button) dialog_detail.findViewById(R.id.btn_close);

					send.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (edit_message.getText().toString().trim().equalsIgnoreCase("")) {
								Internet.CustomToast(getApplicationContext(), "Please Enter Message");
								edit_message.requestFocus();
							} else {
								if (Internet.isConnectingToInternet(getApplicationContext())) {

									GetSendmessage(edit_message.getText().toString().trim());
									dialog_detail.dismiss();
								} else {
									Internet.noInternet(getApplicationContext());
								}
							}
						}
					});

					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog_detail.dismiss();
						}
					});

					dialog_detail.show();

				} else {
					Internet.CustomToast(getApplicationContext(), "Please Select Check Box To Send Message");
				}
			}
		});


		spn_coursecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				spinnerclick = true;
				course_name = course_list.get(position);
				// ComplaintList sends the id chosen here to the server.
				course_nameid = course_id.get(position);
				coursecode_position = position;

				// Position 0 is the placeholder: it records "0" and loads nothing, so the current
				// rows stay. Any other course resets to page 1 with clearing on, so its rows
				// replace the previous course's rows.
				if (spn_coursecode.getSelectedItemPosition() == 0) {
					str_Coursecode = "0";
				} else {
					pagecount=1;
					clearstatus = true;
					ComplaintList(pagecount);
					str_Coursecode = "1";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// These views are looked up at the end of fetchid. onCreate uses list only after fetchid
		// returns.
		list = (ListView) findViewById(R.id.list);
		nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
		listlayout = (LinearLayout) findViewById(R.id.listlayout);

	}


	//------------Setup Toolbar----------
	private void setToolbar() {

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView txttitle = (TextView) findViewById(R.id.title_l);
		ImageView imgback = (ImageView) findViewById(R.id.back);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		setSupportActionBar(toolbar);
		txttitle.setText("Message To Trainee Officer");

		//----------hide default title--------------
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	//----------Course List spinner-------------
	public void CourseList() {
		progressDialoge.show();

		Call<SpinnerModelOne> responseCall = adminAPI.GET_ALL_COURSE_CODE();
		responseCall.enqueue(new retrofit2.Callback<SpinnerModelOne>() {
			@Override
			public void onResponse(Call<SpinnerModelOne> call, Response<SpinnerModelOne> response) {
				progressDialoge.show();
				// The lists are emptied before refilling so that repeated calls don't duplicate
				// entries. The placeholder is added first so that spinner positions line up with
				// course_id.
				spinneronelist.clear();
				course_list.clear();
				course_id.clear();
				SpinnerModelOne spinnerData = response.body();
				Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
				if (spinnerData != null) {
					progressDialoge.dismiss();
					if (spinnerData.isStatus()) {
						spinneronelist.addAll(spinnerData.getData());

						course_list.add("Select Code");
						course_id.add("0");

						for (int i = 0; i < spinneronelist.size(); i++) {
							course_list.add(spinneronelist.get(i).getName());
							course_id.add(spinneronelist.get(i).getId());
						}
					}
					// Runs whenever a body arrived, even with a false status. In that case the
					// spinner shows the lists that were just emptied.
					arrayAdapter_coursecode.notifyDataSetChanged();
				}
				else {

					progressDialoge.dismiss();
					// A null body, as with an unsuccessful HTTP response, dismisses the progress
					// dialog and shows the empty-data toast.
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

	public void ComplaintList(final int page) {
		Log.e("1st page", "" + page);
		// Only the first page shows the blocking progress dialog. Later pages load behind the
		// visible list.
		if (page <= 1) {
			progressDialoge.show();
		}

		String strpage = String.valueOf(page);
		Call<MessagetraineeModel> responseCall = adminAPI.API_get_Message_To_Trainee_Officer_tm(course_nameid,strpage);
		responseCall.enqueue(new retrofit2.Callback<MessagetraineeModel>() {
			@Override
			public void onResponse(Call<MessagetraineeModel> call, Response<MessagetraineeModel> response) {
				loading = false;

				// Clearing happens for any response, including one with a null body.
				if(clearstatus){
					dataArrayList.clear();
				}

				MessagetraineeModel detailListData = response.body();
				Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

				if (detailListData != null) {
					progressDialoge.dismiss();
					if (detailListData.isStatus()) {
						nodatalayout.setVisibility(View.GONE);
						listlayout.setVisibility(View.VISIBLE);
						dataArrayList.addAll(detailListData.getData());
						// Each successful page refreshes totalpage, which the scroll listener
						// compares against pagecount.
						totalpage = detailListData.getTotal_page();

					} else {
						// A false status shows the no-data layout in place of the list.
						nodatalayout.setVisibility(View.VISIBLE);
						listlayout.setVisibility(View.GONE);

					}
					adapter.notifyDataSetChanged();

					Log.e("2nd page", ""+ pagecount);
				} else {
					// Rolls pagecount back so that the next scroll asks for the same page again.
					// For example, a failed page 3 sets pagecount back to 2.
					if (page > 1) pagecount = page - 1;
					progressDialoge.dismiss();
					Internet.Dataisempty(getApplicationContext());
				}
			}

			@Override
			public void onFailure(Call<MessagetraineeModel> call, Throwable t) {
				loading = false;
				if (page > 1) pagecount = page - 1;
				progressDialoge.dismiss();
				Internet.errortoast(getApplicationContext(), t);
			}
		});
	}



	//==================List adapter for trainee officer rows================
	public class CustomList extends BaseAdapter {
		private Context context;
		private List<MessagetraineeModel.DataArray> listData = new ArrayList<>();
		private Date date;

		public CustomList(Context context, List<MessagetraineeModel.DataArray> listData) {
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

			// The row position doubles as its id.
			return position;
		}

		@Override
		public View getView(final int position, View rowView, ViewGroup parent) {

			final MessagetraineeModel.DataArray item = (MessagetraineeModel.DataArray) getItem(position);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call inflates a new row and does not reuse rowView, so views carry no state
			// between positions.
			rowView = inflater.inflate(R.layout.custom_messagetrainee, null);

			holder = new MyViewHolder();
			Log.e("BEAN SIZE 2", "" + listData.size());
			holder.txtName = (MyTextView) rowView.findViewById(R.id.txtName);
			holder.txtName.setText(listData.get(position).getName());

			holder.txtemail = (MyTextView) rowView.findViewById(R.id.txtemail);
			holder.txtemail.setText(listData.get(position).getEmail_address());

			holder.txtmobile = (MyTextView) rowView.findViewById(R.id.txtmobile);
			holder.txtmobile.setText(listData.get(position).getMobile_no());


			holder.chkitem = (CheckBox) rowView.findViewById(R.id.chkitem);
			// Toggles the model flag that getCheckedaddressmessage reads later. Because the flag
			// lives in the model, it survives rows being rebuilt during scrolling.
			holder.chkitem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if(listData.get(position).isCheckedmessage()){
						listData.get(position).setCheckedmessage(false);
						Log.e("kkkk", "-->" + listData.get(position).isCheckedmessage());
					}else {
						listData.get(position).setCheckedmessage(true);
						Log.e("kkkk", "-->" + listData.get(position).isCheckedmessage());

					}
				}
			});
			// Setting the check state here does not fire the click listener above, so restoring
			// the box does not toggle the flag.
			holder.chkitem.setChecked(listData.get(position).isCheckedmessage());

			holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
			// Swipe is turned off, so rows only show their details and checkbox.
			holder.swipeLayout.setSwipeEnabled(false);



			return rowView;
		}

		class MyViewHolder {
			private MyTextView txtid, txtstatus, txtName,  txtemail , txtmobile ;
			CheckBox chkitem;
			SwipeLayout swipeLayout;
			LinearLayout delete_swipe_rel, edit_swipe_rel, clickedlayout;
			Button yes, noyes;
		}


	}

	/**
	 * Joins the ids of checked rows with commas, in list order, and returns "" when none are
	 * checked. A comma follows every checked id except the one at the last list index. For
	 * example, rows a, b, c with only a and b checked give "a,b,", which the button handlers split
	 * and tidy.
	 */
	public  String getCheckedaddressmessage() {

		String text  = "";
		for ( int i = 0; i < dataArrayList .size(); i++) {


			if (dataArrayList.get(i).isCheckedmessage()) {
				text = text + dataArrayList.get(i).getId();
				if(i != dataArrayList.size()-1) {
					text = text + ",";
				}
			}

		}
		return text;
	}


	public void GetSendmessage(String mess) {

		// Sends messageID, which the message button set just before opening the dialog, so this
		// must run after that handler.
		Call<AppModel> responseCall = adminAPI.API_send_sms_Trainee_Officer_tm(messageID, mess);
		responseCall.enqueue(new retrofit2.Callback<AppModel>() {
			@Override
			public void onResponse(Call<AppModel> call, Response<AppModel> response) {
				progressDialoge.show();

				AppModel detailListData = response.body();
				Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

				if (detailListData != null) {
					progressDialoge.dismiss();
					if (detailListData.isStatus()) {

						holder.chkitem.setChecked(false);
						// When clearstatus is true, the shown rows are emptied once the send has
						// succeeded; a refused send keeps them and their checks.
						if(clearstatus){
							dataArrayList.clear();
							adapter.notifyDataSetChanged();
						}

						// On success, the screen is started again with FLAG_ACTIVITY_CLEAR_TOP,
						// and the server's message is shown as a toast.
						Intent intent = new Intent(MessagetraineeActivity.this, MessagetraineeActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());

					} else {

						// A false status only shows the server's message text.
						Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());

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
	 * Email version of GetSendmessage: posts messageID with the subject and body and handles the
	 * reply the same way.
	 */
	private void GetSendemail(String sub, String mess) {

		Call<AppModel> responseCall = adminAPI.API_send_email_Trainee_Officer_tm(messageID, sub , mess);
		responseCall.enqueue(new retrofit2.Callback<AppModel>() {
			@Override
			public void onResponse(Call<AppModel> call, Response<AppModel> response) {
				progressDialoge.show();

				AppModel detailListData = response.body();
				Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

				if (detailListData != null) {
					progressDialoge.dismiss();
					if (detailListData.isStatus()) {

						holder.chkitem.setChecked(false);
						if(clearstatus){
							dataArrayList.clear();
							adapter.notifyDataSetChanged();
						}

						Intent intent = new Intent(MessagetraineeActivity.this, MessagetraineeActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());

					} else {

						Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());

					}
				} else {
					progressDialoge.dismiss();
					Internet.Dataisempty(getApplicationContext());
				}
			}

			@Override
			public void onFailure(Call<AppModel> call, Throwable t) {
				progressDialoge.dismiss();
				// A network or parsing failure only dismisses the progress dialog and shows the
				// error toast. The checks and rows stay as they were, so the user can send again.
				Internet.errortoast(getApplicationContext(), t);
			}
		});


	}



}
