/*
 * Shows the signed-in user's profile: a two-tab pager, the user's name, and a profile picture that
 * can be replaced from the camera or gallery and uploaded. onCreate parses the stored login JSON
 * into loginModel and wires the views. The edit icon opens selectImage, which launches the camera
 * or a picker. onActivityResult turns the result into a file path and passes it to resizeImage,
 * which writes a scaled JPEG copy, records it in imagePath and shows the upload button. That
 * button calls AddProfilePic, which posts imagePath with the user's id, so an upload only sends a
 * picture after a successful resize.
 */
package com.bravonor.irtpms.irtpmsnair.profile;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.ImageFileFilter;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyTextViewMedium;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * These views are public and static, so other classes reach the pager and tabs of the most
     * recently created instance; int_items is the page count that MyAdapter.getCount returns.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    public static int int_items = 2;
    SignUpModel loginModel;
    AdminAPI adminAPI;
    AppPref appPref;
    CustomProgressDialoge progressDialoge;
    CircularImageView profilepic;
    ImageView img_upload;
    Button btn_upload;
    MyTextViewMedium engname, hindiname;
    Bitmap bitmap;
    /**
     * Request code for the camera; onActivityResult tells the three launch paths apart by
     * REQUEST_CAMERA, SELECT_PICTURE and SELECT_PICTURE_KITKAT.
     */
    private static final int REQUEST_CAMERA = 0;
    String userChoosenTask = "";
    Bitmap thePic = null;
    String selectedImagePath;
    private static final int IMAGE_REQUEST = 155;
    private static final int RESULT_IMAGE_LOAD = 1;
    public static final int SELECT_PICTURE = 1;
    public static final int SELECT_PICTURE_KITKAT = 2;
    private String iddss;
    /**
     * Holds the cache copy written by resizeImage and stays empty until a resize succeeds;
     * AddProfilePic uploads whatever path it holds.
     */
    String imagePath = "";
    String cameraPath = "";
    boolean selectedprofile = false;
    private static final int REQUEST_CROP_ICON = 2;
    String passID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setToolbar();
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // Parse failures are swallowed here, so loginModel keeps whatever value it had before; the
        // names and user id read later all come from its data.
        try {
            Gson gson = new Gson();
            String json = appPref.getLoginData();
            loginModel = gson.fromJson(json, SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // Posting queues the tab setup on the view's message queue, so it runs after onCreate has
        // finished rather than inline.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        // In add-family-member mode ("1"), an edit ("1") also copies the "passid" extra from the
        // launching intent into AppPref's temp pass id; in both cases the tabs and pager are then
        // moved to index 4.
        if (appPref.getAddfamilymem().equalsIgnoreCase("1")) {
            if (appPref.getIsEdit().equalsIgnoreCase("1")) {
                Intent intent = getIntent();
                passID = intent.getExtras().getString("passid");
                appPref.setTemppassid(passID);
            }
            int tabIndex = 4;
            tabLayout.setScrollPosition(tabIndex, 0f, true);
            viewPager.setCurrentItem(tabIndex);
        }

        engname = (MyTextViewMedium) findViewById(R.id.txt_profname);
        hindiname = (MyTextViewMedium) findViewById(R.id.hindiprofname);
        // Both name views get the same first, middle and last name joined by single spaces.
        engname.setText(loginModel.getData().getFirst_name() + " " + loginModel.getData().getMiddle_name() + " " + loginModel.getData().getLast_name());
        hindiname.setText(loginModel.getData().getFirst_name() + " " + loginModel.getData().getMiddle_name() + " " + loginModel.getData().getLast_name());
        img_upload = (ImageView) findViewById(R.id.edit_image);
        profilepic = (CircularImageView) findViewById(R.id.profile_pic);
        img_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        btn_upload = (Button) findViewById(R.id.uploadphoto);
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("THE IMAGEPATH", "-->" + imagePath);

                // The upload only starts when a connection is reported; otherwise the no-internet
                // message is shown and nothing is sent.
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    AddProfilePic();
                } else {
                    Internet.noInternet(getApplicationContext());
                }
            }
        });
        Log.e("IMAGE 1", "-->https://portal.example/home/masteradmin/img/notice/");
        Log.e("IMAGE 2", "-->" + appPref.getProfile_image());
        // The stored profile image name is appended to the profile-image base address; Picasso
        // shows the loading drawable while fetching and the no-profile drawable if the load fails.
        Picasso.with(getApplicationContext()).load("https://portal.example/home/masteradmin/img/profile_images/" + appPref.getProfile_image()).placeholder(R.drawable.clock_loding).error(R.drawable.noprofileimg).into(profilepic);
        Log.e("testing", "---===>https://portal.example/home/masteradmin/img/profile_images/" + appPref.getProfile_image());
    }

    /**
     * Sends the user's faculty info id together with a multipart part named "profile_images" built
     * from imagePath. The progress dialog is shown before the call is queued and is dismissed in
     * each callback branch. Exceptions raised while building the call are only logged.
     */
    public void AddProfilePic() {
        try {
            progressDialoge.show();
            Call<AppModel> responseCall = adminAPI.GET_ADD_PROFILE_PIC(loginModel.getData().getFaculity_info_id(), ServiceGenerator.prepareFilePart("profile_images", imagePath));
            Log.e("params", "");
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {

                    AppModel appModel = response.body();
                    Log.e("responseesipiccc", "-->" + new Gson().toJson(response.body()));
                    // Retrofit gives a null body for non-2xx responses, which lands in the
                    // Dataisempty branch.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        if (appModel.isStatus()) {
                            appPref = new AppPref(getApplicationContext());
                            // The returned path replaces the stored image name, so the next
                            // onCreate loads the new picture; hiding the button stops a second
                            // upload of the same file.
                            appPref.setProfile_image(appModel.getPath());
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Log.e("PATHHHHH", "-->" + appModel.getPath());
                            btn_upload.setVisibility(View.GONE);
                            Log.e("SET FROM WEBSERVICE", "-->" + appPref.getProfile_image());
                        } else {
                            // On a false status the button stays visible so the user can retry
                            // with the same imagePath.
                            btn_upload.setVisibility(View.VISIBLE);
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

        } catch (Exception ex) {
            Log.e("EXCEPTION", "" + ex);
        }
    }

    /**
     * Creates a BasicFragment for position 0 and a FamilyFragment for position 1, titled BASIC and
     * FAMILY; any other position yields a null fragment and a null title.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new BasicFragment();
                    break;
                case 1:
                    fragment = new FamilyFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return int_items;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    title = "BASIC";
                    break;
                case 1:
                    title = "FAMILY";
                    break;
            }
            return title;
        }
    }

    /**
     * Every tap, Cancel included, first runs Utility.checkPermission; the choice is stored in
     * userChoosenTask even when the check returns false, in which case no camera or picker is
     * launched.
     */
    public void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(ProfileActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Gallery";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }

    private void setToolbar() {
        Toolbar toolbar_dashboard = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar_dashboard);
        txttitle.setText("Profile");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void cameraIntent() {
        takeimage(REQUEST_CAMERA);
    }

    private void takeimage(int requestcode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setImageUri has to run before the camera starts, because it records cameraPath as a side
        // effect; with EXTRA_OUTPUT set, the camera writes to that file and the result intent
        // carries no image.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
        startActivityForResult(intent, requestcode);
    }

    public Uri setImageUri() {
        // Store image in dcim
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" + new Date().getTime() + ".png");
        // getUriForFile throws IllegalArgumentException if the file's location is not covered by
        // the paths configured for this provider authority; the millisecond timestamp in the name
        // gives each capture its own file.
        Uri imgUri = FileProvider.getUriForFile(this, "com.bravonor.irtpms.irtpmsnair.provider", file);
        // The camera writes to the URI it is given and does not return the image. The path is kept
        // in cameraPath so onActivityResult can find the file. If the activity is
        // recreated while the camera runs, this field starts as "" again, and the result takes the
        // invalid-image branch.
        cameraPath = file.getAbsolutePath();
        return imgUri;
    }

    /**
     * Below KitKat the picker uses ACTION_GET_CONTENT through a chooser with SELECT_PICTURE; from
     * KitKat on it uses ACTION_OPEN_DOCUMENT with SELECT_PICTURE_KITKAT, so the result handler
     * knows when it may take a persistable permission.
     */
    private void galleryIntent() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PICTURE_KITKAT);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // All three branches share the same checks: a non-empty path, ImageFileFilter.accept, then
        // resizeImage. Results other than RESULT_OK, and unknown request codes, do nothing. The
        // camera branch reads cameraPath because the camera returns no data.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {

            String originalPath = cameraPath;
            if (!originalPath.isEmpty() && originalPath != "") {
                File sourceFile = new File(originalPath);
                if (ImageFileFilter.accept(sourceFile)) {

                    resizeImage(originalPath);

                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                }
            } else {
                Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid.\nPlease Select Proper Image File.");
            }
        } else if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {

            // A picker may finish with no result intent; in that case the method returns without a
            // message.
            if (data == null) {
                return;
            }

            Uri originalUri = data.getData();

            // The content URI is turned into a filesystem path because resizeImage decodes the
            // image by path.
            String originalPath = ImagePath.getPath(getApplicationContext(), originalUri);
            assert originalPath != null;
            if (!originalPath.isEmpty() && originalPath != "") {

                File sourceFile = new File(originalPath);
                if (ImageFileFilter.accept(sourceFile)) {
                    resizeImage(originalPath);
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                }
            } else {
                Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid.\nPlease Select Proper Image File.");
            }
        } else if (requestCode == SELECT_PICTURE_KITKAT && resultCode == RESULT_OK) {

            if (data == null) {
                return;
            }

            Uri originalUri = data.getData();
            // Read access to a document URI is kept beyond this activity only if it is persisted,
            // and only ACTION_OPEN_DOCUMENT results allow that, which is why this branch alone
            // does it.
            getContentResolver().takePersistableUriPermission(originalUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String originalPath = ImagePath.getPath(getApplicationContext(), originalUri);
            assert originalPath != null;
            if (!originalPath.isEmpty() && originalPath != "") {

                File sourceFile = new File(originalPath);
                if (ImageFileFilter.accept(sourceFile)) {
                    resizeImage(originalPath);
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                }
            } else {
                Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid.\nPlease Select Proper Image File.");
            }
        }
    }

    /**
     * Scales the image so that its width is 841 for landscape and 595 otherwise, keeping the
     * aspect ratio, and returns the scaled bitmap or null on failure. For example, 3000x2000 gives
     * xFactor 841/3000, so 841x560 (560.67 truncated). 1200x1600 gives 595/1200, so 595x793. A
     * square image takes the portrait branch, giving 595x595, and small images are scaled up.
     */
    public Bitmap resizeImage(String path) {
        Bitmap b = null;
        // decodeFile returns null for an undecodable file; the getWidth call then throws inside
        // the try, and the method returns null with imagePath unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The copy keeps the source's file name under getCacheDir, so picking a file with the same
        // name again overwrites the earlier copy.
        File file = new File(getCacheDir(), new File(path).getName());
        try {
            FileOutputStream fOut;

            double width = bitmap.getWidth();
            Log.v("WIDTH", String.valueOf(width));

            double height = bitmap.getHeight();
            Log.v("height", String.valueOf(height));

            // Scale so the width becomes 841 for landscape or 595 for portrait images
            double xFactor = 1;
            if (width > height) {
                xFactor = 841 / width;
            } else {
                xFactor = 595 / width;
            }

            Log.v("Nheight", String.valueOf(width * xFactor));
            Log.v("Nweight", String.valueOf(height * xFactor));

            // The int casts truncate toward zero, so a size such as 560.67 becomes 560.
            int Nheight = (int) (height * xFactor);
            int NWidth = (int) (width * xFactor);

            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, NWidth, Nheight, true);
            // The JPEG at quality 40 is written to a copy of the same name in the cache directory,
            // leaving the source untouched. The later upload of imagePath sends that copy.
            file.createNewFile();
            fOut = new FileOutputStream(file);
            scaled.compress(Bitmap.CompressFormat.JPEG, 40, fOut);
            profilepic.setImageBitmap(scaled);
            b = scaled;

            // imagePath changes only after the JPEG has been written, so a failed resize never
            // points the upload at a partial file.
            imagePath = file.getAbsolutePath();
            selectedprofile = true;
            if (selectedprofile) {
                btn_upload.setVisibility(View.VISIBLE);
            } else {
                btn_upload.setVisibility(View.GONE);
            }
            Log.e("IMAGE path", "-->" + imagePath);
            fOut.close();
        } catch (Exception ex) {
            // Any failure returns null and leaves the button visibility and imagePath as they
            // were.
            b = null;
        }
        return b;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Garbage collection is requested on every resume; System.gc is only a hint to the
        // runtime.
        System.gc();
        Log.e("clear", "-->");
    }
}
