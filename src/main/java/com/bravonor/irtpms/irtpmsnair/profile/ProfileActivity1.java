/*
 * Shows a profile screen with a two-tab pager, and lets the user replace the profile photo by
 * taking one with the camera or picking one from the gallery. The chosen file is shrunk and
 * recompressed into the cache directory by resizeImage, shown in the round preview, and its path
 * is kept in imagePath. Pressing the upload button sends that file through AdminAPI together with
 * the id stored in AppPref. onCreate stores the id from the launching intent with setprice, and
 * AddProfilePic reads it back with getprice. So an upload depends on a prior resize and on that
 * stored id.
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

public class ProfileActivity1 extends AppCompatActivity {
    public static final int SELECT_PICTURE = 1;
    public static final  int SELECT_PICTURE_KITKAT = 2;
    ImageView img_upload;
    String userChoosenTask = "";
    Button btn_upload;
    MyTextViewMedium engname, hindiname;
    CircularImageView profilepic;
    CustomProgressDialoge progressDialoge;
    Bitmap thePic = null;
    /**
     * Filled only in the edit branch of onCreate, from the "iddss" extra. The upload reads the
     * copy saved in AppPref, not this field.
     */
    private String memberId;
    Bitmap bitmap;
    private static final int RESULT_IMAGE_LOAD = 1;
    private static final int IMAGE_REQUEST = 155;
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_CROP_ICON = 2;
    public static int int_items = 2;
    /**
     * imagePath holds the cache path of the last resized image. It stays "" until resizeImage
     * succeeds. selectedImagePath is never assigned in this class.
     */
    String selectedImagePath, imagePath = "";
    /**
     * Set by setImageUri before the camera starts, and read back in the REQUEST_CAMERA branch of
     * onActivityResult.
     */
    String cameraImagePath = "";
    AdminAPI adminAPI;
    AppPref appPref;
    SignUpModel loginModel;
    boolean selectedprofile = false;
    /**
     * These are static, so they point at the views of the most recently created instance of this
     * activity.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    String passID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile1);
        setToolbar();

        // The API client, preferences and a non-cancelable progress dialog are created before any
        // listener can trigger an upload.
        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        progressDialoge.setCancelable(false);
        // If the stored login JSON is missing or malformed, the exception is swallowed and
        // loginModel may stay null. No other code here reads it.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // getItem builds the fragments lazily by position. Tab titles come from getPageTitle once
        // the tabs are linked.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Linking the tabs is posted to the view's message queue, so it runs after onCreate
        // returns rather than during it.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
        engname = findViewById(R.id.txt_profname);
        hindiname = findViewById(R.id.hindiprofname);
        img_upload = (ImageView) findViewById(R.id.edit_image);
        profilepic = (CircularImageView) findViewById(R.id.profile_pic);

        // Both mode branches end by selecting tab 0. Only the "1"/"1" combination also fills the
        // header from intent extras. The inner isEdit "2" check has an empty body.
        if (appPref.getIsaddmember().equalsIgnoreCase("2")) {
            if (appPref.getIsEdit().equalsIgnoreCase("2")) {
            }
            int tabIndex = 0;
            tabLayout.setScrollPosition(tabIndex, 0f, true);
            viewPager.setCurrentItem(tabIndex);
        }

        if (appPref.getIsaddmember().equalsIgnoreCase("1")) {
            if (appPref.getIsEdit().equalsIgnoreCase("1")) {

                Intent intent = getIntent();
                // In this branch the launching intent must carry extras with "iddss". getExtras()
                // is dereferenced directly.
                memberId = intent.getExtras().getString("iddss");
                String firstname = intent.getStringExtra("firstname");
                String images = intent.getStringExtra("images");
                engname.setText(firstname);

                // Picasso shows the loading drawable while the URL is fetched, and noprofileimg if
                // the fetch fails.
                Picasso.with(getApplicationContext())
                        .load(images)
                        .placeholder(R.drawable.clock_loding)
                        .error(R.drawable.noprofileimg)
                        .into(profilepic);
                Log.e("ooooo", "--->" + memberId);
                // This stored value is the member id that AddProfilePic sends with the photo.
                appPref.setprice(memberId);
            }
            int tabIndex = 0;
            tabLayout.setScrollPosition(tabIndex, 0f, true);
            viewPager.setCurrentItem(tabIndex);
        }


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
                // The upload is attempted only when a connection is reported. Otherwise a
                // no-internet message is shown and nothing is sent.
                if (Internet.isConnectingToInternet(getApplicationContext())) {
                    AddProfilePic();
                } else
                    Internet.noInternet(getApplicationContext());
            }
        });

        Log.e("IMAGE 1", "-->" + "https://media.example/home/masteradmin/img/notice/");
        Log.e("IMAGE 2", "-->" + appPref.getProfile_image());

    }

    /**
     * Sends imagePath as the multipart part "profile_images" together with the stored member id.
     * If no image was resized, imagePath is still "".
     */
    public void AddProfilePic() {
        try {
            progressDialoge.show();
            // imagePath is the file last written by resizeImage.
            Call<AppModel> responseCall = adminAPI.GET_ADD_PROFILE_PIC(appPref.getprice(),
                    ServiceGenerator.prepareFilePart("profile_images", imagePath));

            Log.e("params", "" + appPref.getprice());

            // Retrofit runs the request in the background and delivers these callbacks on the main
            // thread, so the views can be changed here directly.
            responseCall.enqueue(new retrofit2.Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();
                    Log.e("responseesipiccc", "-->" + new Gson().toJson(response.body()));
                    // A null body, such as from a non-2xx response, is reported as empty data.
                    // Each of the three outcomes dismisses the progress dialog.
                    if (appModel != null) {
                        progressDialoge.dismiss();
                        // On success the server's returned path becomes the stored profile image,
                        // and the button is hidden until another image is resized.
                        if (appModel.isStatus()) {
                            appPref = new AppPref(getApplicationContext());
                            appPref.setProfile_image(appModel.getPath());
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Log.e("PATHHHHH", "-->" + appModel.getPath());
                            btn_upload.setVisibility(View.GONE);
                            Log.e("SET FROM WEBSERVICE", "-->" + appPref.getProfile_image());
                        } else {
                            // On a server-side failure the button stays visible, so the same
                            // resized file can be sent again.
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
        } catch (Exception e) {
            Log.e("EXCEPTION", "" + e);

        }
    }

    /**
     * The list order of items doesn't matter, because the branches compare the chosen label text
     * rather than the index.
     */
    public void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs on every tap, even for Cancel. When it returns false,
                // nothing is launched here and only userChoosenTask records the choice.
                boolean result = Utility.checkPermission(ProfileActivity1.this);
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

    /**
     * The custom back arrow replaces the action bar title, which is turned off below. "Profile" is
     * shown in the layout's own TextView instead.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = findViewById(R.id.title_l);
        ImageView imgback = findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Clearing isEdit means the next launch does not re-enter the edit branch of
                // onCreate unless the caller sets the flag again.
                appPref.setIsEdit("");
                finish();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("Profile");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void cameraIntent() {
        takeimage(REQUEST_CAMERA);
    }

    /**
     * Both the output URI and cameraImagePath come from one setImageUri call made just before
     * launch. They therefore name the same file that the REQUEST_CAMERA branch later resizes.
     */
    private void takeimage(int requestcode) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
        startActivityForResult(cameraIntent, requestcode);
    }

    /**
     * This reserves the camera's output file and records its path in cameraImagePath before capture. The
     * REQUEST_CAMERA result reads that path back, because the camera returns no data for
     * EXTRA_OUTPUT. The name carries the current time in milliseconds, so each capture gets a new
     * file.
     */
    public Uri setImageUri() {
        String file = "image" + new Date().getTime() + ".png";
        File newFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/",file);
        // getUriForFile needs this authority to match a FileProvider declared by the app, with a
        // path entry covering DCIM on external storage. Otherwise it throws.
        Uri imgUri = FileProvider.getUriForFile(
                ProfileActivity1.this,
                "com.bravonor.irtpms.irtpmsnair.provider", //(use your app signature + ".provider" )
                newFile);
        this.cameraImagePath = newFile.getAbsolutePath();
        return imgUri;
    }

    /**
     * SELECT_PICTURE has the value 1, the same as RESULT_IMAGE_LOAD. So the pre-KitKat picker
     * result is handled by the RESULT_IMAGE_LOAD branch of onActivityResult.
     */
    private void galleryIntent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
        } else {
            // ACTION_OPEN_DOCUMENT returns a document URI that supports persistable permissions.
            // The SELECT_PICTURE_KITKAT branch depends on this.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PICTURE_KITKAT);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    // 4.4 kitkat 19 api
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Three independent ifs match on request code, not a switch. Code 0 is the camera, 1 is
        // the old-style gallery and 2 is the document picker. The camera branch uses the saved
        // path because the intent carries no data for EXTRA_OUTPUT.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            String originalPath = cameraImagePath;
            if (!originalPath.isEmpty()) {

                File image = new File(originalPath);
                if (ImageFileFilter.accept(image)) {
                    resizeImage(originalPath);
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                }
            } else {
                Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid.\n" +
                        "Please Select Proper Image File.");
            }
        }

        // The URI is turned into a file-system path because ImageFileFilter and
        // BitmapFactory.decodeFile both work on files, not on content URIs.
        if (requestCode == RESULT_IMAGE_LOAD && resultCode == RESULT_OK) {
            if (data != null) {
                Uri originalUri = data.getData();
                String originalPath = ImagePath.getPath(getApplicationContext(), originalUri);
                assert originalPath != null;
                if (!originalPath.isEmpty()) {

                    File image = new File(originalPath);
                    if (ImageFileFilter.accept(image)) {
                        resizeImage(originalPath);
                    } else {
                        Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                    }
                } else {
                    Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid.\n" +
                            "Please Select Proper Image File.");
                }
            }
        }

        if (requestCode == SELECT_PICTURE_KITKAT && resultCode == RESULT_OK) {
            if (data != null) {
                Uri originalUri = data.getData();
                // The read grant on the picked document is kept beyond this activity's lifetime,
                // so the URI stays readable after a restart.
                getContentResolver().takePersistableUriPermission(originalUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String originalPath = ImagePath.getPath(getApplicationContext(), originalUri);
                assert originalPath != null;
                if (!originalPath.isEmpty()) {

                    File image = new File(originalPath);
                    if (ImageFileFilter.accept(image)) {
                        resizeImage(originalPath);
                    } else {
                        Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                    }
                } else {
                    Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid.\n" +
                            "Please Select Proper Image File.");
                }
            }
        }
    }

    /**
     * Scales the image so that a landscape picture ends up 841 px wide, and a portrait or square
     * one 595 px wide, keeping the aspect ratio. For example, 3000x2000 gives a factor of 841/3000
     * = 0.2803 and a result of 841x560. A size of 1000x2000 gives 0.595 and a result of 595x1190.
     * A JPEG at quality 40 is written to a copy of the same name in the cache directory, leaving
     * the source, such as a picture chosen from the gallery, untouched. Any exception returns null
     * and leaves the preview, imagePath and the button unchanged.
     */
    public Bitmap resizeImage(String imagePath) {
        // decodeFile returns null for an unreadable file. The getWidth call inside the try then
        // throws, and the method returns null.
        Bitmap image = BitmapFactory.decodeFile(imagePath), bitmap = null;
        // The copy keeps the source file's name, so a later image with the same name replaces the
        // earlier cached one.
        File file = new File(getCacheDir(), new File(imagePath).getName());
        try {
            double width = image.getWidth();
            Log.v("WIDTH", String.valueOf(width));
            double height = image.getHeight();
            Log.v("height", String.valueOf(height));
            double scal_fact ;
            // The case depends only on orientation. Both factors divide a target by the width, so
            // the height just follows the aspect ratio.
            if (width > height) {
                scal_fact = 841.0 / width;
            } else {
                scal_fact = 595.0 / width;
            }
            Log.v("Nheight", String.valueOf(width * scal_fact));
            Log.v("Nweight", String.valueOf(height * scal_fact));
            // The int casts truncate. For 3000x2000, 2000*0.2803 = 560.67 gives 560 rows.
            int Nheight = (int) (height * scal_fact);
            int NWidth = (int) (width * scal_fact);
            bitmap = Bitmap.createScaledBitmap(image, NWidth, Nheight, true);
            // write the downscaled, compressed image to the copy
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, ostream);
            profilepic.setImageBitmap(bitmap);
            // This field, not the parameter of the same name, is what AddProfilePic uploads. It is
            // set only after the file has been written.
            this.imagePath = file.getAbsolutePath();
            // selectedprofile is always true at this point, so the upload button is always shown
            // after a successful resize.
            selectedprofile = true;
            if (selectedprofile)
                btn_upload.setVisibility(View.VISIBLE);
            else
                btn_upload.setVisibility(View.GONE);
            Log.e("IMAGE path", "-->" + this.imagePath);
            ostream.close();
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    /**
     * FragmentPagerAdapter keeps the created fragments in the FragmentManager, so getItem is
     * called only the first time each position is shown.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 create a fragment. Any other position returns null, so
            // getCount must not exceed 2 unless cases are added here and in getPageTitle.
            Fragment selectedFragment = null;
            switch (position) {
                case 0:
                    selectedFragment = new BasicFragment1();
                    break;
                case 1:
                    selectedFragment = new FamilyFragment();
                    break;
            }
            return selectedFragment;
        }

        @Override
        public int getCount() {
            // int_items is a public static field, so a change from elsewhere alters the tab count
            // of later adapters.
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

    @Override
    protected void onResume() {
        super.onResume();
        // System.gc() only asks for a collection, and the runtime may ignore it. Nothing else on
        // resume depends on it.
        System.gc();
        Log.e("clear", "-->");
    }
}
