/*
 * Screen for viewing and editing three prices: a room price, an extra-bed price and a
 * separate-room price. On creation it binds the three text fields and their update buttons, sets
 * up the toolbar and, if a connection is available, enqueues three asynchronous Retrofit GETs.
 * Each GET callback fills one field from the first entry of the returned data. Each update button
 * reads its own trimmed field and sends it through its own update endpoint, reporting a false
 * status, an empty body or a network failure by toast. All requests share one progress dialog, and
 * the GET callbacks share one list buffer.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.model.PriceModel;
import com.bravonor.irtpms.irtpmsnair.model.PriceModel11;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenupricemasterActivity extends AppCompatActivity {

    Button btn_update,btn_updateexta,btn_updateextaroom;
    EditText edt_price,edt_priceexta,edt_priceextaroom;
    /**
     * Scratch buffer reused by all three GET callbacks: each clears it, refills it with that
     * response's data and reads only index 0, so after a callback it holds whichever response was
     * handled last.
     */
    List<PriceModel11.DataArray> dataArrayslist = new ArrayList<>();
    /**
     * One non-cancelable dialog shared by every request; any callback's dismiss hides it even
     * while other requests are still pending.
     */
    com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge progressDialoge;
    AdminAPI adminAPI;
    AppPref appPref;
    /**
     * Last trimmed values read from the fields at click time; each is also passed straight to its
     * Add method, so these fields only record the latest click.
     */
    private String price,extraBedPrice,separateRoomPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menupricemaster);
        // The API client must exist before fetchid wires the click listeners and before the GETs
        // below enqueue, since both use adminAPI.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // Binds the views that the GET callbacks write into and the click handlers read from, so
        // it has to run before any request is started.
        fetchid();
        setToolbar();
        // Connectivity is checked once here; when it fails no GET is sent, the fields keep
        // whatever the layout gives them, and nothing retries later.
        if (Internet.isConnectingToInternet(getApplicationContext()))
        {
            // The three GETs are enqueued back to back without waiting, so their responses can
            // arrive in any order; each callback writes only its own field, so the order does not
            // change which value lands where.
            Getmenupricemaster();
            Getmenupriceextramaster();
            Getmenupriceextrspreatamaster();
        } else
        {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * Each handler re-checks connectivity at click time, so a connection lost after onCreate is
     * reported instead of a request being sent.
     */
    private void fetchid() {
        edt_price = (EditText) findViewById(R.id.edt_price);
        edt_priceexta = (EditText) findViewById(R.id.edt_priceexta);
        edt_priceextaroom = (EditText) findViewById(R.id.edt_priceextaroom);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent as-is; an empty field goes out as an empty string,
                // since nothing here checks the value or parses it as a number.
                price = edt_price.getText().toString().trim();
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Addmenupricemaster(price);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        btn_updateexta = (Button) findViewById(R.id.btn_updateexta);
        btn_updateexta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This field is read and saved through the extra-bed endpoints.
                extraBedPrice = edt_priceexta.getText().toString().trim();
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Addmenupriceextramaster(extraBedPrice);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });

        btn_updateextaroom = (Button) findViewById(R.id.btn_updateextaroom);
        btn_updateextaroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This field is read and saved through the separate-room endpoints.
                separateRoomPrice = edt_priceextaroom.getText().toString().trim();
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    Addmenupriceextrspreatamaster(separateRoomPrice);
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Resets the edit flag stored in AppPref after requesting back navigation; this
                // runs only for the toolbar arrow, not for the system back button.
                appPref.setIsEdit("");
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Menu Price Master");
        // Hides the action bar's own title so only the custom title_l text set above is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * Sends the room price to API_update_room_price: show the dialog, enqueue, then in the
     * callback dismiss it and toast the server message only when status is false. A true status
     * shows nothing and leaves the field as entered. The try block catches only exceptions thrown
     * while building or enqueueing the call, not those inside the callbacks, which run later.
     */
    private void Addmenupricemaster(final String price) {

        try
            {
                progressDialoge.show();
                Call<PriceModel> responseCall =adminAPI.API_update_room_price(price);
                Log.e("price","" + price);
                responseCall.enqueue(new Callback<PriceModel>()
                {
                    @Override
                    public void onResponse(Call<PriceModel> call, Response<PriceModel> response)
                    {
                        // Retrofit leaves body() null for a non-2xx response, so such a reply
                        // takes the Dataisempty branch below.
                        PriceModel appModel = response.body();
                        Log.e("responseesi","-->" + new Gson().toJson(response.body()));
                        Log.e("price","" + price);
                        if (appModel != null)
                        {
                            progressDialoge.dismiss();
                            if (appModel.isStatus())
                            {
                            }
                            else
                                {
                                Internet.CustomToast(getApplicationContext(),"" + appModel.getMessage());
                            }
                        } else
                            {
                            progressDialoge.dismiss();
                            Internet.Dataisempty(getApplicationContext());
                        }
                    }

                    // onFailure covers transport errors such as no connection, or a body that
                    // fails to convert; HTTP error codes arrive in onResponse instead.
                    @Override
                    public void onFailure(Call<PriceModel> call, Throwable t)
                    {
                        progressDialoge.dismiss();
                        Internet.errortoast(getApplicationContext(),t);
                    }
                });
            } catch (Exception e)
            {
                Log.e("EXCEPTION","" + e);
            }
    }

    /**
     * Same flow as Addmenupricemaster, but the value goes to API_update_extra_bed_price; the
     * parameter shadows the extraBedPrice field, so the callback logs the value captured when the
     * call was made.
     */
    private void Addmenupriceextramaster(final String extraBedPrice)
    {
        try
        {
            progressDialoge.show();
            Call<PriceModel> responseCall =adminAPI.API_update_extra_bed_price(extraBedPrice);
            Log.e("price","" + extraBedPrice);
            responseCall.enqueue(new Callback<PriceModel>()
            {
                @Override
                public void onResponse(Call<PriceModel> call, Response<PriceModel> response)
                {
                    PriceModel appModel = response.body();
                    Log.e("responseesi","-->" + new Gson().toJson(response.body()));
                    Log.e("price","" + extraBedPrice);
                    if (appModel != null)
                    {
                        progressDialoge.dismiss();
                        if (appModel.isStatus())
                        {
                        }
                        else
                        {
                            Internet.CustomToast(getApplicationContext(),"" + appModel.getMessage());
                        }
                    } else
                    {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<PriceModel> call, Throwable t)
                {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                }
            });
        } catch (Exception e)
        {
            Log.e("EXCEPTION","" + e);
        }
    }

    /**
     * Same flow again, this time for API_update_seprate_room_price; since all buttons share one
     * dialog, a second request started before the first returns loses its dialog as soon as either
     * callback dismisses.
     */
    private void Addmenupriceextrspreatamaster(final String separateRoomPrice)
    {
        try
        {
            progressDialoge.show();
            Call<PriceModel> responseCall =adminAPI.API_update_seprate_room_price(separateRoomPrice);
            Log.e("price","" + separateRoomPrice);
            responseCall.enqueue(new Callback<PriceModel>()
            {
                @Override
                public void onResponse(Call<PriceModel> call, Response<PriceModel> response)
                {
                    PriceModel appModel = response.body();
                    Log.e("responseesi","-->" + new Gson().toJson(response.body()));
                    Log.e("price","" + separateRoomPrice);
                    if (appModel != null)
                    {
                        progressDialoge.dismiss();
                        if (appModel.isStatus())
                        {
                        }
                        else
                        {
                            Internet.CustomToast(getApplicationContext(),"" + appModel.getMessage());
                        }
                    } else
                    {
                        progressDialoge.dismiss();
                        Internet.Dataisempty(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<PriceModel> call, Throwable t)
                {
                    progressDialoge.dismiss();
                    Internet.errortoast(getApplicationContext(),t);
                }
            });
        } catch (Exception e)
        {
            Log.e("EXCEPTION","" + e);
        }
    }

    /**
     * Fetches the room price and shows the first entry's value_s in edt_price. Example: a body
     * with status true and data holding entries with value_s "500" and "600" toasts the server
     * message and sets the field to "500", ignoring later entries. With status true but empty
     * data, the field keeps its current text.
     */
    private void Getmenupricemaster() {

        progressDialoge.show();
        Call<PriceModel11> responseCall = adminAPI.API_get_room_price();
        responseCall.enqueue(new Callback<PriceModel11>()
        {
            @Override
            public void onResponse(Call<PriceModel11> call, Response<PriceModel11> response)
            {
                // Every branch below dismisses again, so this show() only stays visible if
                // something throws before those calls. A screen already closed gets no dialog.
                if (!isFinishing()) progressDialoge.show();
                // Clearing before reading matters because the list is shared; without it, index 0
                // could still hold an entry left by another GET.
                dataArrayslist.clear();
                PriceModel11 detailListData = response.body();
                Log.e("123","-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus())
                    {
                        // The server message is toasted on success as well as on a false status,
                        // so a normal screen load can show a toast for each of the three GETs.
                        Internet.CustomToast(getApplicationContext(),"" + detailListData.getMessage());
                        dataArrayslist.addAll(detailListData.getData());
                        if (!dataArrayslist.isEmpty())
                        {
                            edt_price.setText(dataArrayslist.get(0).getValue_s());
                        }
                    } else
                    {
                        Internet.CustomToast(getApplicationContext(),"" + detailListData.getMessage());
                    }

                } else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            // A failed load leaves edt_price unchanged; the user can still type a value and save
            // it with the update button.
            @Override
            public void onFailure(Call<PriceModel11> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }

    /**
     * Loads the extra-bed price into edt_priceexta, the field saved through the extra-bed endpoint.
     */
    private void Getmenupriceextramaster() {

        progressDialoge.show();
        Call<PriceModel11> responseCall = adminAPI.API_get_extra_bed_price();
        responseCall.enqueue(new Callback<PriceModel11>()
        {
            @Override
            public void onResponse(Call<PriceModel11> call, Response<PriceModel11> response)
            {
                if (!isFinishing()) progressDialoge.show();
                // As in Getmenupricemaster, the shared list is emptied first so that index 0 below
                // comes from this response.
                dataArrayslist.clear();
                PriceModel11 detailListData = response.body();
                Log.e("123","-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus())
                    {
                        Internet.CustomToast(getApplicationContext(),"" + detailListData.getMessage());
                        dataArrayslist.addAll(detailListData.getData());
                        if (!dataArrayslist.isEmpty())
                        {
                            // Only index 0 is used, and value_s is shown exactly as returned, with
                            // no formatting or validation.
                            edt_priceexta.setText(dataArrayslist.get(0).getValue_s());
                        }
                    } else
                    {
                        Internet.CustomToast(getApplicationContext(),"" + detailListData.getMessage());
                    }

                } else
                {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }
            // On a transport failure edt_priceexta stays as it was, and its update button still
            // works on whatever the user enters.
            @Override
            public void onFailure(Call<PriceModel11> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }

    /**
     * Loads the separate-room price into edt_priceextaroom, the field saved through the
     * separate-room endpoint.
     */
    private void Getmenupriceextrspreatamaster()
    {
        progressDialoge.show();
        Call<PriceModel11> responseCall = adminAPI.API_get_seprate_room_price();
        responseCall.enqueue(new Callback<PriceModel11>()
        {
            @Override
            public void onResponse(Call<PriceModel11> call, Response<PriceModel11> response)
            {
                if (!isFinishing()) progressDialoge.show();
                // Cleared again here for the same reason as in the other two GET callbacks, since
                // all three fill the same list.
                dataArrayslist.clear();
                PriceModel11 detailListData = response.body();
                Log.e("123","-->" + new Gson().toJson(response.body()));
                if (detailListData != null)
                {
                    progressDialoge.dismiss();
                    if (detailListData.isStatus())
                    {
                        Internet.CustomToast(getApplicationContext(),"" + detailListData.getMessage());
                        dataArrayslist.addAll(detailListData.getData());
                        if (!dataArrayslist.isEmpty())
                        {
                            // This is the value the third button later reads back and sends
                            // through API_update_seprate_room_price, so a successful load followed
                            // by a tap resends the loaded value unchanged.
                            edt_priceextaroom.setText(dataArrayslist.get(0).getValue_s());
                        }
                    } else
                        {
                        Internet.CustomToast(getApplicationContext(),"" + detailListData.getMessage());
                    }

                } else
                    {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<PriceModel11> call, Throwable t)
            {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(),t);
            }
        });
    }
}
