/*
 * Shows a paged address book fetched from the server and lets the user check contacts and send
 * them an SMS or email, add or edit a contact, view one in a dialog, or delete one by swiping.
 * onCreate wires the views, requests page 1 through ComplaintList, and asks for further pages when
 * the list is scrolled to its last row. The data lives in dataArrayList, which the CustomList
 * adapter wraps directly. Checkbox state is stored on the model rows, so getCheckedaddress can
 * read it back. The send handlers store the chosen ids in addressID before GetSendmessage or
 * GetSendemail reads it.
 */
package com.bravonor.irtpms.irtpmsnair.addressbook;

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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextView;
import com.bravonor.irtpms.irtpmsnair.model.AddressbookModel;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class AddressbooklistAcivity extends AppCompatActivity {
    CustomList adapter;
    ListView list;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    LinearLayout nodatalayout, listlayout;
    /**
     * Shared row store: ComplaintList fills it, DeleteList removes from it, getCheckedaddress
     * reads it, and the adapter renders it by reference.
     */
    List<AddressbookModel.DataArray> dataArrayList = new ArrayList<>();
    /**
     * Page count reported by the server. It stays 0 until the first successful response, so the
     * scroll listener cannot request page 2 before page 1 has arrived.
     */
    int totalpage = 0;
    /**
     * True only for the first load. The scroll listener sets it to false and nothing sets it back,
     * so every later page is appended instead of replacing the rows.
     */
    boolean clearstatus = true;
    int pagecount = 1;
    /**
     * Set before a next-page request and cleared in both callbacks, so repeated scroll-state
     * changes at the bottom queue at most one page at a time.
     */
    boolean isLoading = false;
    /**
     * Comma separated, deduplicated ids of the checked contacts. The send buttons set it before
     * opening their dialog, and the send methods read it.
     */
    String addressID;
    /**
     * Reassigned on every getView call, so it refers to the most recently built row, not to a
     * particular contact.
     */
    private CustomList.MyViewHolder holder = null;

    private Button btn_addnew, btn_sendmessage, btn_sendmail;
    private Dialog dialog_detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressbooking);
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        setToolbar();
        // fetchid must run before the load and the scroll listener below, because it is the step
        // that finds the ListView and layouts they use.
        fetchid();

        // With no connection, no request is made and the list stays empty until the activity is
        // opened again.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The scroll-state callback fires on touch, fling and idle transitions, not on
                // every pixel. The bottom check below therefore runs a few times per gesture, and
                // isLoading filters the repeats.
                int totalListItems = list.getCount();
                int lastVisiblePosition = list.getLastVisiblePosition();
                // load the next page once the last row becomes visible
                if (lastVisiblePosition == totalListItems - 1) {
                    // Example: with totalpage 3 and pagecount 1, reaching the last row bumps
                    // pagecount to 2 and fetches page 2. At pagecount 3 the condition fails and
                    // loading stops.
                    if (pagecount < totalpage && !isLoading) {
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in create", "-->" + pagecount);
                        isLoading = true;
                        ComplaintList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Binds the list, the two visibility layouts and the three action buttons, and installs their
     * click handlers. The two send handlers share the same dialog layout and validation and differ
     * only in the API they call.
     */
    private void fetchid() {
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        btn_sendmail = (Button) findViewById(R.id.btn_sendmail);
        btn_sendmessage = (Button) findViewById(R.id.btn_sendmessage);
        btn_addnew = (Button) findViewById(R.id.btn_addnew);

        btn_addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressbooklistAcivity.this, AddnewcontactAcivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Empty edit flag marks this launch as a new contact. The edit swipe action sets
                // "1" together with a bookId extra instead.
                appPref.setIsEdit("");
            }
        });

        btn_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns "" when no row is checked, which selects the toast branch below.
                String checkedIds = getCheckedaddress();
                if (!checkedIds.equals("") && !checkedIds.equals(null)) {

                    Log.e("Checked address", "-->" + checkedIds);
                    // remove duplicate ids and build a plain comma separated list
                    List<String> addressList = new ArrayList<String>();
                    // String.split drops trailing empty strings, so the trailing comma that
                    // getCheckedaddress can leave (for example "5,7,") still yields just
                    // ["5","7"].
                    addressList.addAll(Arrays.asList(checkedIds.split(",")));
                    Set<String> set = new HashSet<>();
                    set.addAll(addressList);
                    addressList.clear();
                    addressList.addAll(set);
                    Log.e("cancelsizes", "-->" + addressList.toString());
                    // List.toString gives "[5, 7]". Removing the spaces and brackets turns it into
                    // "5,7". Order follows HashSet iteration, not list order.
                    addressID = addressList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                    Log.e("addressID", "-->" + addressID);
                    // Not cancelable, so it closes only through the close button or after a valid
                    // send is queued.
                    dialog_detail = new Dialog(AddressbooklistAcivity.this);
                    dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_detail.setCancelable(false);
                    dialog_detail.setContentView(R.layout.dialogssendmessage);
                    dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    final MyEditText
                            edit_subject = (MyEditText) dialog_detail.findViewById(R.id.edit_subject),
                            edit_message = (MyEditText) dialog_detail.findViewById(R.id.edit_message);

                    final Button send = (Button) dialog_detail.findViewById(R.id.btn_send);
                    final Button close = (Button) dialog_detail.findViewById(R.id.btn_close);

                    send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Subject is checked before message. Each check trims first, so input
                            // of only spaces counts as empty and focus moves to the offending
                            // field.
                            if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                Internet.CustomToast(getApplicationContext(), "Please Enter Subject");
                                edit_subject.requestFocus();
                            } else if (edit_message.getText().toString().trim().equalsIgnoreCase("")) {
                                Internet.CustomToast(getApplicationContext(), "Please Enter Message");
                                edit_message.requestFocus();
                            } else {
                                // The dialog is dismissed only once the request is queued.
                                // Offline, it stays open with the typed text intact.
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

        btn_sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same selection, dedup and dialog flow as the message button. Only the call made
                // on send differs.
                String checkedIds = getCheckedaddress();
                if (!checkedIds.equals("") && !checkedIds.equals(null)) {

                    Log.e("Checked address", "-->" + checkedIds);
                    List<String> addressList = new ArrayList<String>();
                    addressList.addAll(Arrays.asList(checkedIds.split(",")));
                    Set<String> set = new HashSet<>();
                    set.addAll(addressList);
                    addressList.clear();
                    addressList.addAll(set);
                    Log.e("cancelsizes", "-->" + addressList.toString());
                    // For example, checked ids "3,3,8" become addressID "3,8" or "8,3", depending
                    // on set order.
                    addressID = addressList.toString().trim().replaceAll(" ", "").replace("[", "").replace("]", "");
                    Log.e("addressID", "-->" + addressID);
                    dialog_detail = new Dialog(AddressbooklistAcivity.this);
                    dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_detail.setCancelable(false);
                    dialog_detail.setContentView(R.layout.dialogssendmessage);
                    dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    final MyEditText
                            edit_subject = (MyEditText) dialog_detail.findViewById(R.id.edit_subject),
                            edit_message = (MyEditText) dialog_detail.findViewById(R.id.edit_message);

                    final Button send = (Button) dialog_detail.findViewById(R.id.btn_send);
                    final Button close = (Button) dialog_detail.findViewById(R.id.btn_close);

                    send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                Internet.CustomToast(getApplicationContext(), "Please Enter Subject");
                                edit_subject.requestFocus();
                            } else if (edit_message.getText().toString().trim().equalsIgnoreCase("")) {
                                Internet.CustomToast(getApplicationContext(), "Please Enter Message");
                                edit_message.requestFocus();
                            } else {
                                if (Internet.isConnectingToInternet(getApplicationContext())) {

                                    // Subject and message go out trimmed. The recipients come from
                                    // the addressID field set above, not from a parameter.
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
    }

    /**
     * The title is shown in a custom TextView, so the action bar's own title is turned off. The
     * back image delegates to the normal back handling.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Address Book");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fetches one page of contacts and merges it into dataArrayList. Whether it replaces or
     * appends depends on clearstatus at the moment the response arrives.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);
        // The blocking progress dialog is shown only for the first page. Later pages load silently
        // while the user keeps scrolling.
        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage = String.valueOf(page);
        Call<AddressbookModel> responseCall = adminAPI.API_get_address_book(strpage);
        responseCall.enqueue(new retrofit2.Callback<AddressbookModel>() {
            @Override
            public void onResponse(Call<AddressbookModel> call, Response<AddressbookModel> response) {
                // Clearing happens before the body is checked, so on the first load even a null or
                // failed-status response empties the list.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                AddressbookModel detailListData = response.body();
                progressDialoge.dismiss();
                isLoading = false;
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                // A null body (for example from a non-2xx HTTP response) falls to the else branch,
                // which rolls back the page counter.
                if (detailListData != null) {
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);
                        dataArrayList.addAll(detailListData.getData());
                        totalpage = detailListData.getTotal_page();
                    } else {
                        // A false status from any page hides the whole list and shows the
                        // empty-state layout.
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    // The adapter is built once and wraps the same dataArrayList.
                    // getCheckedaddress and DeleteList therefore work on exactly the rows the
                    // list shows.
                    if (adapter == null) {
                        adapter = new CustomList(getApplicationContext(), dataArrayList);
                        list.setAdapter(adapter);
                    }
                    list.setDivider(null);
                    // Needed even when the adapter already exists, because the rows were appended
                    // to the same list object it holds.
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // Rolls the counter back so the next bottom scroll asks for the same page
                    // again. Example: page 3 returns no body, pagecount becomes 2, and the next
                    // scroll requests 3.
                    if (page > 1) pagecount = page - 1;
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<AddressbookModel> call, Throwable t) {
                progressDialoge.dismiss();
                isLoading = false;
                // Same rollback as for a null body. A failed first page leaves pagecount at 1.
                if (page > 1) pagecount = page - 1;
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }

    /**
     * Asks the server to delete one contact and, only after a true status, removes the row at the
     * given adapter position from dataArrayList.
     */
    public void DeleteList(String bookingID, final int position) {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.API_delete_address_book(bookingID);
            Log.e("params", "" + bookingID);
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    progressDialoge.dismiss();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            dataArrayList.remove(position);
                            // When the last row is deleted, the empty-state layout replaces the
                            // list.
                            if (dataArrayList.size() == 0) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            } else {
                                nodatalayout.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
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
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);
        }
    }

    /**
     * Read-only popup that fills its text views from the tapped row's model. It closes only
     * through the close image because it is not cancelable.
     */
    public void DetailDialoge(AddressbookModel.DataArray rowItem) {
        dialog_detail = new Dialog(this);
        dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_detail.setCancelable(false);
        dialog_detail.setContentView(R.layout.dialogsaddressbook);
        dialog_detail.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final MyTextView
                txtname = (MyTextView) dialog_detail.findViewById(R.id.txtname),
                txtemail = (MyTextView) dialog_detail.findViewById(R.id.txtemail),
                txtmobile = (MyTextView) dialog_detail.findViewById(R.id.txtmobile),
                txtdesignation = (MyTextView) dialog_detail.findViewById(R.id.txtdesignation),
                textcity = (MyTextView) dialog_detail.findViewById(R.id.textcity),
                txtoffice = (MyTextView) dialog_detail.findViewById(R.id.txtoffice),
                txtpublish = (MyTextView) dialog_detail.findViewById(R.id.txtpublish);
        txtname.setText(rowItem.getName());
        txtemail.setText(rowItem.getEmail_address());
        txtmobile.setText(rowItem.getMobile_no());
        txtdesignation.setText(rowItem.getDesination());
        textcity.setText(rowItem.getCity());
        txtoffice.setText(rowItem.getAddress_office());
        txtpublish.setText(rowItem.getPublish());

        ImageView close = (ImageView) dialog_detail.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_detail.dismiss();
            }
        });
        dialog_detail.show();
    }

    /**
     * Adapter over the activity's own list. It inflates a new row on every getView call and hooks
     * each row's checkbox, edit, detail and delete actions to the activity's methods.
     */
    public class CustomList extends BaseAdapter {
        private Context context;
        /**
         * The constructor replaces this initial empty list with the caller's list, so it is the
         * same object as dataArrayList.
         */
        private List<AddressbookModel.DataArray> listData = new ArrayList<>();
        private Date date;

        public CustomList(Context context, List<AddressbookModel.DataArray> listData) {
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
            // Ids are just positions, so they shift when a row is deleted.
            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            final AddressbookModel.DataArray rowItem = (AddressbookModel.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh inflate on every call means rowView from the recycler is ignored. The
            // checkbox state therefore has to be restored from the model further down.
            rowView = mInflater.inflate(R.layout.custom_addressbook, null);
            holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (MyTextView) rowView.findViewById(R.id.txtid);
            int pos = position + 1;
            // A leading space on single-digit numbers keeps them aligned with two-digit ones: "
            // 3." versus "12.".
            if (pos <= 9) {
                holder.txtid.setText(" " + pos + ".");
            } else {
                holder.txtid.setText(pos + ".");
            }
            holder.chkitem = (CheckBox) rowView.findViewById(R.id.chkitem);
            // Flips the flag on the model rather than reading the view, so the choice survives
            // scrolling and row rebuilding.
            holder.chkitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listData.get(position).isCheckedaddress()) {
                        listData.get(position).setCheckedaddress(false);
                        Log.e("kkkk", "-->" + listData.get(position).isCheckedaddress());
                    } else {
                        listData.get(position).setCheckedaddress(true);
                        Log.e("kkkk", "-->" + listData.get(position).isCheckedaddress());
                    }
                }
            });
            // Restores the box from the model flag. Without this, a rebuilt row would always show
            // unchecked.
            holder.chkitem.setChecked(listData.get(position).isCheckedaddress());
            holder.txtName = (MyTextView) rowView.findViewById(R.id.txtName);
            holder.txtName.setText(listData.get(position).getName());
            holder.txtemail = (MyTextView) rowView.findViewById(R.id.txtemail);
            holder.txtemail.setText(listData.get(position).getEmail_address());
            holder.txtmobile = (MyTextView) rowView.findViewById(R.id.txtmobile);
            holder.txtmobile.setText(listData.get(position).getMobile_no());

            holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.edit_swipe_rel = (LinearLayout) rowView.findViewById(R.id.edit_swipe_rel);
            // Swipe edit action: sets the edit flag to "1" and passes the contact id as the bookId
            // extra to the same screen used for adding.
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    appPref.setIsEdit("1");
                    Intent intent = new Intent(AddressbooklistAcivity.this, AddnewcontactAcivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("bookId", rowItem.getId());
                    startActivity(intent);
                }
            });

            holder.txtcity = (MyTextView) rowView.findViewById(R.id.txtcity);
            holder.txtcity.setText(listData.get(position).getCity());
            holder.txtoffice = (MyTextView) rowView.findViewById(R.id.txtoffice);
            holder.txtoffice.setText(listData.get(position).getAddress_office());
            holder.txtpublish = (MyTextView) rowView.findViewById(R.id.txtpublish);
            holder.txtpublish.setText(listData.get(position).getPublish());


            holder.clickedlayout = (LinearLayout) rowView.findViewById(R.id.clickedlayout);
            // Tapping the row body opens the detail popup for this row's model.
            holder.clickedlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailDialoge(rowItem);
                }
            });

            holder.delete_swipe_rel = (LinearLayout) rowView.findViewById(R.id.delete_swipe_rel);
            // Swipe delete action asks for confirmation first. Only "Yes" sends the delete
            // request.
            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddressbooklistAcivity.this);
                    builder.setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>" + "Are you sure to delete?" + "</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    // The position captured when this row was built is passed on,
                                    // and DeleteList removes that index once the server agrees.
                                    DeleteList(rowItem.getId(), position);
                                    // Redraws straight away, before the server answers. The row
                                    // actually disappears in DeleteList's callback.
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            return rowView;
        }

        class MyViewHolder {
            Button yes, noyes;
            CheckBox chkitem;
            LinearLayout edit_swipe_rel, delete_swipe_rel, clickedlayout;
            private MyTextView txtid;
            private MyTextView txtpublish;
            private MyTextView txtName;
            private MyTextView txtemail, txtmobile, txtcity, txtoffice;
            SwipeLayout swipeLayout;
        }
    }

    /**
     * Builds a comma separated string of the ids of checked rows, in list order. A comma follows
     * each checked id unless it sits on the very last row.
     */
    public String getCheckedaddress() {

        String ids = "";
        for (int i = 0; i < dataArrayList.size(); i++) {
            if (dataArrayList.get(i).isCheckedaddress()) {
                ids = ids + dataArrayList.get(i).getId();
                // Example: rows with ids 5, 7 and 9, where 5 and 7 are checked, give "5,7,". With
                // 5 and 9 checked, the result is "5,9".
                if (i != dataArrayList.size() - 1) {
                    ids = ids + ",";
                }
            }
        }
        return ids;
    }

    /**
     * Sends an SMS with this subject and message to the ids in addressID. On success it reopens
     * the address book, so the list reloads from page 1 with nothing checked.
     */
    public void GetSendmessage(String subject, String message) {
        // addressID must already be set by the send-message button handler before this runs.
        Call<AppModel> responseCall = adminAPI.API_send_sms_address_book(addressID, subject, message);
        responseCall.enqueue(new retrofit2.Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                progressDialoge.dismiss();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    if (detailListData.isStatus()) {
                        // Unchecks only the checkbox of the row held in holder, the last one the
                        // adapter built.
                        holder.chkitem.setChecked(false);
                        // clearstatus is still true only if no further page was ever loaded.
                        if (clearstatus) {
                            dataArrayList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // CLEAR_TOP on this activity's own class brings up a fresh address book,
                        // so the checked flags and paging state start over.
                        Intent intent = new Intent(AddressbooklistAcivity.this, AddressbooklistAcivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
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
    }


    /**
     * Email counterpart of GetSendmessage: same recipients field, same success handling, different
     * endpoint.
     */
    private void GetSendemail(String subject, String message) {
        // addressID must already be set by the send-mail button handler before this runs.
        Call<AppModel> responseCall = adminAPI.API_send_email_address_book(addressID, subject, message);
        responseCall.enqueue(new retrofit2.Callback<AppModel>() {
            @Override
            public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                progressDialoge.show();
                AppModel detailListData = response.body();
                progressDialoge.dismiss();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    if (detailListData.isStatus()) {
                        // Unchecks the box of whichever row was built last, not every checked
                        // contact.
                        holder.chkitem.setChecked(false);
                        if (clearstatus) {
                            dataArrayList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        Intent intent = new Intent(AddressbooklistAcivity.this, AddressbooklistAcivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
                    } else {
                        Internet.CustomToast(getApplicationContext(), "" + detailListData.getMessage());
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
    }
}
