/*
 * Shows a paged list of current hostel bookings fetched from the admin API. Tapping a row opens a
 * detail dialog, and swiping a row reveals edit and delete actions. onCreate binds the views and a
 * scroll listener, then requests page 1. ComplaintList adds each page's rows to dataArrayList,
 * which the CustomList adapter wraps directly, so any change to that list followed by
 * notifyDataSetChanged updates the screen. The scroll listener and the response callbacks share
 * pagecount, totalpage, clearstatus and loading to decide whether another page may be requested,
 * and DeleteList removes a row from the same list only after the server confirms the delete.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.CurrentbookModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CurrentBookinglistActivity extends AppCompatActivity {
	CustomList adapter;
	AdminAPI adminAPI;
	CustomProgressDialoge progressDialoge;
	SignUpModel loginModel;
	AppPref appPref;
	LinearLayout listlayout,nodatalayout;
	ListView list;
	private Dialog dialog_detail;
	/**
	 * Backing list shared with the adapter, which holds this same reference, so it must be changed
	 * in place and never reassigned.
	 */
	List<CurrentbookModel.DataArray > dataArrayList = new ArrayList<>();
	/**
	 * 1-based number of the page last requested; it is rolled back on a failed or empty response
	 * so that the next scroll to the bottom asks for that page again.
	 */
	int pagecount=1;
	/**
	 * Set from each successful response and 0 until then, so the scroll listener cannot request
	 * another page before page 1 has arrived.
	 */
	int totalpage =0;
	/**
	 * When true, the next response replaces the list instead of appending to it; the scroll
	 * listener sets it false before requesting page 2 onward.
	 */
	boolean clearstatus = true;
	/**
	 * True while a page request is in flight, which stops the scroll listener from starting a
	 * second request at the same time.
	 */
	boolean loading = false;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_currentbooklist);
		adminAPI = ServiceGenerator.getAPIClass();
		appPref = new AppPref(getApplicationContext());
		progressDialoge = new CustomProgressDialoge(this);
		progressDialoge.setCancelable(false);
		// Views must be bound before the scroll listener is attached and before the first request,
		// because both use list.
		fetchid();
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Example: with 20 rows loaded, count is 20, so a last visible position of 19
				// passes the check below.
				int count = list.getCount();
				int lastvis = list.getLastVisiblePosition();
				// load the next page once the last row is visible
				if (lastvis == count - 1 ) {
					// Example: with pagecount 1, totalpage 3 and no request pending, pagecount
					// becomes 2 and page 2 is fetched and appended.
					if (pagecount < totalpage && !loading) {
						pagecount++;
						clearstatus = false;
						Log.e("page in create", "-->"+pagecount);
						ComplaintList(pagecount);
					}
				}
			}
		});
		// Only the first page is requested here; the scroll listener requests every later page.
		if (Internet.isConnectingToInternet(getApplicationContext())) {
			ComplaintList(pagecount);
		} else {
			Internet.noInternet(getApplicationContext());
		}
		setToolbar();
	}

	private void fetchid() {
		list = (ListView) findViewById(R.id.list);
		nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
		listlayout = (LinearLayout) findViewById(R.id.listlayout);
	}

	private void setToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView txttitle = (TextView) findViewById(R.id.title_l);
		ImageView imgback = (ImageView) findViewById(R.id.back);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
				// Clears the edit flag that the row edit action sets to "2".
				appPref.setIsEdit("");
			}
		});
		setSupportActionBar(toolbar);
		txttitle.setText("Current Booking List");
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	//************FETCH CURRENT BOOKING LIST******************************//
	public void ComplaintList(int page) {
		// Fetches one page asynchronously. The blocking progress dialog is shown only for the
		// first page, so later pages load while the list stays usable.
		Log.e("1st page", "" + page);
		if (page <= 1) {
			progressDialoge.show();
		}
		loading = true;
		String strpage = String.valueOf(page);
		Call<CurrentbookModel> responseCall = adminAPI.API_get_current_booking_list(strpage);
		responseCall.enqueue(new retrofit2.Callback<CurrentbookModel>() {
			@Override
			public void onResponse(Call<CurrentbookModel> call, Response<CurrentbookModel> response) {
				loading = false;
				// On the first load the list is emptied before rows are added; for later pages
				// clearstatus is false and the rows are appended.
				if (clearstatus) {
					dataArrayList.clear();
				}
				// A null body takes the else branch below, which rolls the page back and shows the
				// empty-data message.
				CurrentbookModel detailListData = response.body();
				Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
				if (detailListData != null) {
					progressDialoge.dismiss();
					if (detailListData.isStatus()) {
						nodatalayout.setVisibility(View.GONE);
						listlayout.setVisibility(View.VISIBLE);
						dataArrayList.addAll(detailListData.getData());
						// The server's total page count decides whether the scroll listener may
						// fetch more.
						totalpage = detailListData.getTotal_page();
					} else {
						// A false status switches to the empty-state layout.
						nodatalayout.setVisibility(View.VISIBLE);
						listlayout.setVisibility(View.GONE);
					}
					// The adapter is built once over the same shared list and told of each
					// response, whether or not the status was true.
					if (adapter == null) {
						adapter = new CustomList(getApplicationContext(),dataArrayList);
						list.setAdapter(adapter);
					}
					list.setDivider(null);
					adapter.notifyDataSetChanged();
					Log.e("2nd page", "" + pagecount);
				} else {
					// Example: if page 3 comes back empty, pagecount returns to 2, so the next
					// scroll to the bottom requests page 3 again.
					if (page > 1) pagecount = page - 1;
					progressDialoge.dismiss();
					Internet.Dataisempty(getApplicationContext());
				}
			}
			@Override
			public void onFailure(Call<CurrentbookModel> call, Throwable t) {
				loading = false;
				// Same page rollback as for an empty body, here on a network or parse failure.
				if (page > 1) pagecount = page - 1;
				progressDialoge.dismiss();
				Internet.errortoast(getApplicationContext(), t);
			}
		});
	}

	//************delete list******************************//
	public void DeleteList(String itemId,int position) {
		// Asks the server to delete the booking by id. Only on a true status does it remove the
		// row at position from the shared list, where position is the index the row had when its
		// delete button was bound.
		try {
			progressDialoge.show();
			Call<AppModel> responseCall = adminAPI.API_delete_current_booking_list(itemId);
			Log.e("params", "" + itemId);
			responseCall.enqueue(new retrofit2.Callback<AppModel>() {
				@Override
				public void onResponse(Call<AppModel> call, Response<AppModel> response) {
					AppModel appModel = response.body();
					Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
					if (appModel != null) {
						progressDialoge.dismiss();
						if (appModel.isStatus()) {
							Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
							// Removing the row shifts the later rows up by one, and their display
							// numbers change with them because getView derives each number from
							// the position.
							dataArrayList.remove(position);
							// Example: deleting the only remaining row leaves size 0 and shows the
							// empty-state layout.
							if (dataArrayList.size() == 0) {
								nodatalayout.setVisibility(View.VISIBLE);
								listlayout.setVisibility(View.GONE);
							} else {
								nodatalayout.setVisibility(View.GONE);
								listlayout.setVisibility(View.VISIBLE);
							}
							adapter.notifyDataSetChanged();
						}else {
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
	 * Builds a new non-cancelable dialog on every call to show the row's fields, so back presses
	 * and outside taps are ignored and only the close icon dismisses it.
	 */
	public void DetailDialoge(final CurrentbookModel.DataArray rowItem) {
		dialog_detail = new Dialog(this);
		dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_detail.setCancelable(false);
		dialog_detail.setContentView(R.layout.dialogsbookingcuurent);
		// Full screen width, with the height fitted to the content.
		dialog_detail.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		MyTextView txtday = (MyTextView) dialog_detail.findViewById(R.id.txtday);
		MyTextView txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname);
		MyTextView txtBulidingRoom = (MyTextView) dialog_detail.findViewById(R.id.txtBulidingRoom);
		MyTextView txtCheck = (MyTextView) dialog_detail.findViewById(R.id.txtCheck);
		MyTextView txtCharge = (MyTextView) dialog_detail.findViewById(R.id.txtCharge);
		MyTextView txtPending = (MyTextView) dialog_detail.findViewById(R.id.txtPending);
		txtday.setText(rowItem.getDays());
		txtname.setText(rowItem.getName());
		txtBulidingRoom.setText(rowItem.getBuilding_room());
		txtCheck.setText(rowItem.getCheck_in_out());
		txtCharge.setText(rowItem.getTotal_charges());
		txtPending.setText(rowItem.getBalance());
		ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog_detail.dismiss();
			}
		});
		dialog_detail.show();
	}

	/**
	 * Adapter over the activity's shared list. A fresh row is inflated on every getView call, so
	 * all views and listeners are bound again each time.
	 */
	public class CustomList extends BaseAdapter {
		private Context context;
		private List<CurrentbookModel.DataArray > listData = new ArrayList<>();
		private Date date;
		public CustomList(Context context,List<CurrentbookModel.DataArray > listData) {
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
			// The position doubles as the item id, so ids shift when a row is deleted.
			return position;
		}
		@Override
		public View getView(final int position, View rowView, final ViewGroup parent) {
			final CurrentbookModel.DataArray  rowItem = (CurrentbookModel.DataArray) getItem(position);
			LayoutInflater mInflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = mInflater.inflate(R.layout.custom_currentbooking, null);
			MyViewHolder holder = new MyViewHolder();
			Log.e("BEAN SIZE 2", "" + listData.size());
			holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
			// Display numbers are 1-based, and single-digit numbers get a leading space to line up
			// with two-digit ones; for example, position 4 shows " 5." and position 10 shows
			// "11.".
			int pos=position+1;
			if(pos<=9){
				holder.txtid.setText(" "+pos + ".");
			}else{
				holder.txtid.setText(pos + ".");
			}
			holder.txtname = (MyTextView) rowView.findViewById(R.id.txtname);
			holder.txtname.setText(listData.get(position).getName());
			holder.txtBulidingRoom = (MyTextView) rowView.findViewById(R.id.txtBulidingRoom);
			holder.txtBulidingRoom.setText(listData.get(position).getBuilding_room());
			holder.txtCheck = (MyTextView) rowView.findViewById(R.id.txtCheck);
			holder.txtCheck.setText(listData.get(position).getCheck_in_out());
			holder.txtCharge = (MyTextView) rowView.findViewById(R.id.txtCharge);
			holder.txtCharge.setText(listData.get(position).getTotal_charges());
			holder.txtPending = (MyTextView) rowView.findViewById(R.id.txtPending);
			holder.txtPending.setText(listData.get(position).getBalance());
			holder.clickedlayout = (LinearLayout)rowView.findViewById(R.id.clickedlayout);
			holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DetailDialoge(rowItem);
				}
			});
			holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
			holder.swipeLayout.setSwipeEnabled(true);
			holder.edit_swipe_rel= (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
			holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sets the shared edit flag to "2" and opens the edit screen with this
					// booking's id under the "currentid1" extra.
					appPref.setIsEdit("2");
					Intent intent = new Intent(CurrentBookinglistActivity.this,EditPastBokingAcivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("currentid1",rowItem.getId());
					Log.e("idcurremt", "--->"+rowItem.getId());
					startActivity(intent);
				}
			});
			holder.delete_swipe_rel= (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
			holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirmation dialog; only "Yes" sends the delete request to the server.
					AlertDialog.Builder builder = new AlertDialog.Builder(CurrentBookinglistActivity.this);
					builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>")).setMessage(Html.fromHtml("<font color='#40C8C4'>" + "Are you sure to delete?" + "</font>"))
							.setCancelable(false).setIcon(R.drawable.deleteiconn)
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									DeleteList(rowItem.getId(),position);
									// The row itself disappears only later, when the delete
									// callback removes it from the list and notifies the adapter
									// again.
									adapter.notifyDataSetChanged();
								}
							})
							.setNegativeButton("No", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}
			});
		return rowView;
		}
		/**
		 * Holds the views of one row; a holder is used only within the single getView call that
		 * creates it.
		 */
		class MyViewHolder {
			private MyTextView txtid,txtname,txtCourse,txtBulidingRoom,txtCheck,txtCharge,txtPending ;
			private LinearLayout clickedlayout;
			private SwipeLayout swipeLayout;
			private LinearLayout edit_swipe_rel;
			private LinearLayout delete_swipe_rel;

		}
	}
}
