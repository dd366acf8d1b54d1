/*
 * Shows the logged-in user's members as a paged list, with edit and delete actions on each row and
 * a button to add a member. onCreate parses the stored login JSON, binds the adapter to the shared
 * dataArrayList and requests page 1. The scroll listener then requests further pages, using
 * pagecount, totalpage, loading and clearstatus to decide whether a reply replaces or extends the
 * list. CustomList draws rows from the same list object that the network callbacks change, so
 * every change is followed by notifyDataSetChanged. Delete asks for confirmation first and then
 * calls DeleteList, which removes the row only when the server reports success.
 */
package com.bravonor.irtpms.irtpmsnair.subordinate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModellist;
import com.bravonor.irtpms.irtpmsnair.profile.ProfileActivity1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NAIRMemberActivity extends AppCompatActivity {

    String[] one = {"1", "2", "3"};
    String[] two = {"Sample Member", "Sample Member", "Sample Member"};
    String[] three = {"KHALASI", "KHALASI", "KHALASI"};

    String[] four = {"member@mail.example", "member@mail.example", "member@mail.example"};
    String[] five = {"5550100100", "5550100100", "5550100100"};
    /**
     * Built over dataArrayList itself rather than a separate list, so rows added or removed in
     * callbacks appear once notifyDataSetChanged is called.
     */
    CustomList adapter;
    AdminAPI adminAPI;
    Button btn_addmember;
    ListView list;
    LinearLayout listlayout;
    LinearLayout nodatalayout;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    SignUpModel loginModel;
    /**
     * Page numbers start at 1. totalpage stays 0 until the first successful reply, so the scroll
     * listener cannot ask for page 2 before page 1 has arrived.
     */
    int pagecount = 1;
    int totalpage = 0;
    /**
     * True only for the first load, so that reply replaces the list contents; the scroll listener
     * sets it to false so later pages are appended.
     */
    boolean clearstatus = true;
    /**
     * Set while a page request is in flight so repeated scroll events do not send duplicate
     * requests; both callbacks clear it.
     */
    boolean loading = false;
    List<SignUpModellist.DataArray> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nairmember);
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        list = (ListView) findViewById(R.id.list);
        nodatalayout = (LinearLayout) findViewById(R.id.nodatalayout);
        listlayout = (LinearLayout) findViewById(R.id.listlayout);
        adapter = new CustomList(getApplicationContext(), dataArrayList);
        list.setAdapter(adapter);
        list.setDivider(null);

        try {
            // If the stored JSON is missing or fails to parse, the exception is swallowed here and
            // loginModel is not set.
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }

        btn_addmember = (Button) findViewById(R.id.btn_addmember);
        btn_addmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(NAIRMemberActivity.this, ProfileActivity1.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both flags are stored before launching ProfileActivity1; the row edit handler
                // writes "1" to the same keys where this one writes "2".
                appPref.setIsEdit("2");
                appPref.setIsaddmember("2");
                startActivity(it);
            }
        });

        // Load the next page when the list is scrolled to its last item
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Runs on scroll-state changes, not on every scroll frame, and only acts when the last
            // visible row is the final loaded row. Example: with page 1 loaded and totalpage 3,
            // reaching the last row sets loading, raises pagecount to 2 and requests page 2;
            // another state change before the reply arrives is ignored because loading is set.
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                int count = list.getCount();
                int lastitem = list.getLastVisiblePosition();
                if (lastitem == count - 1) {
                    // Also stops paging at the end: once pagecount equals totalpage (3 of 3), no
                    // further request is made.
                    if (pagecount < totalpage && !loading) {
                        loading = true;
                        // The counter is raised before the request, and the callbacks lower it
                        // again if that page fails.
                        pagecount++;
                        clearstatus = false;
                        Log.e("page in create", "-->" + (pagecount));
                        ComplaintList(pagecount);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The first page is fetched only when a connection is available; otherwise only the
        // no-internet notice is shown and the list stays empty.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplaintList(pagecount);
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * Requests one page of members for the faculty id in loginModel, which onCreate must have
     * parsed first because it is read directly here. The blocking progress dialog is shown only
     * for page 1, so loading later pages does not interrupt scrolling.
     */
    public void ComplaintList(final int page) {
        Log.e("1st page", "" + page);

        if (page <= 1) {
            progressDialoge.show();
        }
        String strpage  = String.valueOf(page);
        Call<SignUpModellist> responseCall = adminAPI.API_get_nair_member_sub(loginModel.getData().getFaculity_info_id(),strpage);
        Log.e("llkgkjsjks", "---->"+loginModel.getData().getFaculity_info_id());

        responseCall.enqueue(new Callback<SignUpModellist>() {
            @Override
            public void onResponse(Call<SignUpModellist> call, Response<SignUpModellist> response) {
                loading = false;
                // Runs before the body is checked, so on the first load the old rows are removed
                // even if the reply turns out to be empty.
                if (clearstatus) {
                    dataArrayList.clear();
                }
                SignUpModellist detailListData = response.body();
                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                if (detailListData != null) {
                    progressDialoge.dismiss();
                    // A false status shows the no-data layout and hides the list, even if rows
                    // from earlier pages are still held.
                    if (detailListData.isStatus()) {
                        nodatalayout.setVisibility(View.GONE);
                        listlayout.setVisibility(View.VISIBLE);

                        dataArrayList.addAll(detailListData.getData());
                        // Updated on every successful page, so a new page total from the server
                        // changes how far scrolling can go.
                        totalpage= detailListData.getTotal_page();
                    } else {
                        nodatalayout.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e("2nd page", "" + pagecount);
                } else {
                    // A null body lowers pagecount back to the previous page, so the next scroll
                    // to the bottom asks for the same page again. Example: if page 3 fails,
                    // pagecount drops back to 2 and the next request is again for page 3.
                    if (page > 1) pagecount = page - 1;
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<SignUpModellist> call, Throwable t) {
                loading = false;
                // Same rollback on a transport failure; a failed page 1 leaves pagecount at 1.
                if (page > 1) pagecount = page - 1;
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });
    }


    /**
     * Hides the built-in action-bar title and uses the layout's own title view. The back image
     * clears the IsEdit preference after the back action.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                appPref.setIsEdit("");
                finish();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("NAIR Members");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Keeps a reference to the list it is given rather than a copy; item ids are simply row
     * positions.
     */
    public class CustomList extends BaseAdapter {
        private Date date;
        private List<SignUpModellist.DataArray> listData = new ArrayList<>();
        private Context context;

        public CustomList(Context context, List<SignUpModellist.DataArray> listData) {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int location) {
            return listData.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SignUpModellist.DataArray rowItem = (SignUpModellist.DataArray) getItem(position);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.custom_nairmember, null);
            MyViewHolder holder = new MyViewHolder();
            Log.e("BEAN SIZE 2", "" + listData.size());
            holder.txtid = (TextView) view.findViewById(R.id.txtid);
            // Adds a leading space to numbers 1 to 9, e.g. " 7." against "12.", so single-digit
            // and two-digit numbers line up.
            if ((position + 1) <= 9) {
                holder.txtid.setText(" " + (position + 1) + ".");
            } else {
                holder.txtid.setText((position + 1) + ".");
            }
            holder.txtname = (TextView) view.findViewById(R.id.txtname);
            holder.txtname.setText(listData.get(position).getName());
            holder.txtdesignation = (TextView) view.findViewById(R.id.txtdesignation);
            holder.txtdesignation.setText(listData.get(position).getDesignation_code());
            holder.txtemail = (TextView) view.findViewById(R.id.txtemail);
            holder.txtemail.setText(listData.get(position).getEmail_id());
            holder.txtcontact = (TextView) view.findViewById(R.id.txtcontact);
            holder.txtcontact.setText(listData.get(position).getContact_no());
            holder.edit_swipe_rel = (LinearLayout) view.findViewById(R.id.edit_swipe_rel);

            // Passes the member's id, name and a profile image address built from the item's image
            // file name, and sets both AppPref flags to "1" before opening the profile screen.
            holder.edit_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(NAIRMemberActivity.this, ProfileActivity1.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.putExtra("iddss",rowItem.getId());
                    it.putExtra("firstname",rowItem.getName());
                    it.putExtra("images","https://app.example/home/masteradmin/img/profile_images/"+rowItem.getProfile_images());
                    Log.e("ooooo", "--->" + rowItem.getId());
                    appPref.setIsEdit("1");
                    appPref.setIsaddmember("1");
                    startActivity(it);
                }
            });
            holder.delete_swipe_rel = (LinearLayout) view.findViewById(R.id.delete_swipe_rel);

            holder.delete_swipe_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NAIRMemberActivity.this);
                    // The dialog cannot be dismissed by tapping outside it; the user must choose
                    // Yes or No.
                    builder
                            .setTitle(Html.fromHtml("<font color='#595386'>Delete!</font>"))
                            .setMessage(Html.fromHtml("<font color='#40C8C4'>Are you sure to delete?</font>"))
                            .setCancelable(false)
                            .setIcon(R.drawable.deleteiconn)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    DeleteList(rowItem.getId(), position);
                                    // This refresh runs as soon as the request is sent; the row
                                    // itself is removed later, in DeleteList's success callback.
                                    adapter.notifyDataSetChanged();
                                }
                            })

                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            return view;
        }

        /**
         * Holds the view references for one row; a new holder is created for each getView call and
         * is not attached to the view.
         */
        class MyViewHolder {

            private TextView txtid, txtcontact;
            LinearLayout clickedlayout;
            SwipeLayout swipeLayout;
            private TextView txtname, txtdesignation, txtemail;
            private TextView txtdays, txtstatus;
            LinearLayout edit_swipe_rel, delete_swipe_rel;

        }
    }

    /**
     * Sends a delete request for one member id, with the progress dialog shown until a reply or
     * failure. On a true status it shows the server message, removes the entry at position and
     * switches to the no-data layout when the list becomes empty; on a false status it shows only
     * the message. The try block covers building and sending the call, not the callbacks, which
     * run later.
     */
    public void DeleteList(String itemId, final int position) {
        try {
            progressDialoge.show();

            Call<AppModel> responseCall = adminAPI.API_deletenair_member(itemId);
            Log.e("params", "" + (itemId));

            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            // Removes by index, so position must still refer to the deleted member
                            // when the reply arrives.
                            dataArrayList.remove(position);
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

}
