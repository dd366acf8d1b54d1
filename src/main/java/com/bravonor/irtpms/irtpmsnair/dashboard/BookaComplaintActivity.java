/*
 * Collects a complaint through three cascading spinners (area, department, problem), a room
 * number, a description and an optional photo, then uploads it with the logged-in user's details
 * through AdminAPI. onCreate reads the stored login JSON, wires the views in fetchid and requests
 * the area and department lists. Choosing a real department requests that department's problems.
 * Each spinner keeps a label list and an id list in step, with a placeholder at index 0, plus a
 * "0"/"1" flag that the save button checks before calling GetBookComplaint. A photo path goes from
 * the camera or picker through onActivityResult and resizeImage into imagePath, and
 * GetBookComplaint reads imagePath to decide whether to attach a file part.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.Dashboard_Trainne_Activity;
import com.bravonor.irtpms.irtpmsnair.ImageFileFilter;
import com.bravonor.irtpms.irtpmsnair.R;
import com.bravonor.irtpms.irtpmsnair.apis.AdminAPI;
import com.bravonor.irtpms.irtpmsnair.apis.ServiceGenerator;
import com.bravonor.irtpms.irtpmsnair.constant.CustomProgressDialoge;
import com.bravonor.irtpms.irtpmsnair.constant.Internet;
import com.bravonor.irtpms.irtpmsnair.customfonts.MyEditText;
import com.bravonor.irtpms.irtpmsnair.model.AppModel;
import com.bravonor.irtpms.irtpmsnair.model.ComplainDepartmentModel;
import com.bravonor.irtpms.irtpmsnair.model.ComplainModel;
import com.bravonor.irtpms.irtpmsnair.model.ProblemModel;
import com.bravonor.irtpms.irtpmsnair.model.SignUpModel;
import com.bravonor.irtpms.irtpmsnair.profile.ImagePath;
import com.bravonor.irtpms.irtpmsnair.profile.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookaComplaintActivity extends AppCompatActivity {

    /**
     * edtroomno is required only while its enclosing TextInputLayout is visible, and the area
     * spinner's listener sets that visibility.
     */
    MyEditText edtdescp, edtroomno;
    Button btn_save, btn_cancel;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult. galleryIntent
     * picks SELECT_PICTURE or SELECT_PICTURE_KITKAT by platform level, so each picker's result
     * goes to its own branch.
     */
    private static final int REQUEST_CAMERA = 0;
    public static final int SELECT_PICTURE = 1;
    public static final int SELECT_PICTURE_KITKAT = 2;

    /**
     * Area selection state. complainarea_list and complainarea_id are filled together by
     * ComplainList, so index i in one belongs to index i in the other. str_Complainarea is the
     * flag the save button checks. In the code shown, the str_complainarea array is read only to
     * give the name fields their first value.
     */
    public int complainarea_position = 0;
    public String[] str_complainarea = {"Select", "Atithi Hostel", "Campus", "Class Room", "IRTPMS",
            "Library", "Mehman Hostel"};
    public String complainarea_name = str_complainarea[0];
    public String str_Complainarea = "0";
    public String complainarea_nameid = str_complainarea[0];
    public ArrayList<String> complainarea_list = new ArrayList<String>();
    public ArrayList<String> complainarea_id = new ArrayList<String>();

    /**
     * Same layout for departments, filled by DepartmentList. department_nameid is passed to
     * ProblemList and sent with the complaint.
     */
    public int department_position = 0;
    public String[] str_department = {"Select", "Campus", "Civil", "Dining", "Electrical"};
    public String department_name = str_department[0];
    public String str_Department = "0";
    public String department_nameid = str_department[0];
    public ArrayList<String> department_list = new ArrayList<String>();
    public ArrayList<String> department_id = new ArrayList<String>();

    /**
     * Same layout for problems. ProblemList refills these lists each time a real department is
     * picked.
     */
    public int problem_position = 0;
    public String[] str_problem = {"Select"};
    public String problem_name = str_problem[0];
    public String str_Problem = "0";
    public String problem_nameid = str_problem[0];
    public ArrayList<String> problem_list = new ArrayList<String>();
    public ArrayList<String> problem_id = new ArrayList<String>();

    /**
     * The area and department adapters wrap the list fields themselves, so the callbacks clear and
     * refill those lists and then notify the adapter rather than replacing the lists. spn_problem
     * gets no adapter until the first ProblemList response.
     */
    public Spinner spn_complainarea;
    public ArrayAdapter<String> arrayAdapter_complainarea;

    public Spinner spn_department;
    public ArrayAdapter<String> arrayAdapter_department;

    public Spinner spn_problem;
    public ArrayAdapter<String> arrayAdapter_problem;

    /**
     * imagePath is the file to upload and is empty when there is none. previousImagePath keeps the
     * value from before a camera launch so that a capture which does not return RESULT_OK can
     * restore it. userChoosenTask records the option picked in the photo dialog.
     */
    ImageView tapimage, img_remove;
    String imagePath = "";
    String userChoosenTask = "";
    private String previousImagePath = "";

    AdminAPI adminAPI;
    CustomProgressDialoge progressDialoge;
    AppPref appPref;
    /**
     * Stays null if the stored login JSON fails to parse in onCreate.
     */
    SignUpModel loginModel;
    TextInputLayout textInputLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booka_complaint);
        setToolbar();

        adminAPI = ServiceGenerator.getAPIClass();
        appPref = new AppPref(getApplicationContext());
        progressDialoge = new CustomProgressDialoge(this);
        // The dialog cannot be dismissed by the user. Each network callback below dismisses it on
        // its null-body and failure paths, and on the success path as well.
        progressDialoge.setCancelable(false);

        // Parse errors, and errors from the log line when getData() is null, are swallowed so the
        // form still opens. In that case the send path fails later inside GetBookComplaint's try
        // block.
        try {
            loginModel = new Gson().fromJson(appPref.getLoginData(), SignUpModel.class);
            Log.e("user id", "->" + loginModel.getData().getFaculity_info_id());
        } catch (Exception e) {
        }

        // fetchid must run before the list requests, because their callbacks notify the adapters
        // that fetchid creates.
        fetchid();

        // Without a connection neither list is requested and both spinners stay empty. Nothing
        // here retries the requests.
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            ComplainList();
            DepartmentList();
        } else {
            Internet.noInternet(getApplicationContext());
        }
    }

    /**
     * Looks up every view and attaches all listeners. Each spinner listener uses the reported
     * position to index both that spinner's label list and its id list.
     */
    private void fetchid() {
        edtdescp = (MyEditText) findViewById(R.id.edtdescp);
        edtroomno = (MyEditText) findViewById(R.id.edtroomno);
        textInputLayout = (TextInputLayout) findViewById(R.id.inputroomno);

        tapimage = (ImageView) findViewById(R.id.tapimage);
        tapimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        img_remove = (ImageView) findViewById(R.id.remove);

        img_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the tap placeholder back and clearing imagePath makes GetBookComplaint
                // send the complaint with no file part.
                Picasso.with(getApplicationContext()).load(R.drawable.tap1).into(tapimage);
                imagePath = "";
                img_remove.setVisibility(View.GONE);
            }
        });

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in a fixed order and stop at the first failure, focusing the
                // field at fault. The room number check applies only while its layout is visible,
                // so an area that hides it passes with an empty room number.
                if (str_Complainarea.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Complain Area");
                    spn_complainarea.requestFocus();
                } else if (textInputLayout.getVisibility() == View.VISIBLE &&
                        edtroomno.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Room No.");
                    edtroomno.requestFocus();
                } else if (str_Department.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Department");
                    spn_department.requestFocus();
                } else if (str_Problem.equalsIgnoreCase("0")) {
                    Internet.CustomToast(getApplicationContext(), "Please Select Problem");
                    spn_problem.requestFocus();
                } else if (edtdescp.getText().toString().trim().equalsIgnoreCase("")) {
                    Internet.CustomToast(getApplicationContext(), "Please Enter Description");
                    edtdescp.requestFocus();
                } else {


                    String descp = edtdescp.getText().toString().trim();
                    // The room number is read and sent even when its field is hidden, as whatever
                    // text the field still holds, which may be empty.
                    String roomno = edtroomno.getText().toString().trim();
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        GetBookComplaint(roomno ,descp);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }
                // Logged on every tap, whether or not validation passed.
                Log.e("IMAGE PATH", "" + imagePath);
            }
        });

        spn_complainarea = (Spinner) findViewById(R.id.spn_complainarea);
        // Backed by complainarea_list itself, which stays empty until ComplainList's response
        // arrives.
        arrayAdapter_complainarea = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, complainarea_list);
        arrayAdapter_complainarea.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_complainarea.setAdapter(arrayAdapter_complainarea);


        spn_department = (Spinner) findViewById(R.id.spn_department);
        arrayAdapter_department = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, department_list);
        arrayAdapter_department.setDropDownViewResource(R.layout.spinner_dropdownsize);
        spn_department.setAdapter(arrayAdapter_department);

        spn_problem = (Spinner) findViewById(R.id.spn_problem);


        spn_complainarea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                complainarea_name = complainarea_list.get(position);
                complainarea_nameid = complainarea_id.get(position);
                complainarea_position = position;

                if (spn_complainarea.getSelectedItemPosition() == 0) {
                    // "0" marks the placeholder as selected and "1" marks a real row. The field
                    // starts as "0" until the spinner reports a selection, and validation rejects
                    // only "0".
                    str_Complainarea = "0";
                } else {
                    str_Complainarea = "1";
                }

                // The room number layout is shown only for area ids "1", "2" and "3" as returned
                // by the server. Any other id, including the placeholder's "0", hides it.
                // INVISIBLE keeps the layout's space on screen.
                if (complainarea_nameid.equalsIgnoreCase("1") || complainarea_nameid.equalsIgnoreCase("2") || complainarea_nameid.equalsIgnoreCase("3")) {
                    textInputLayout.setVisibility(View.VISIBLE);

                } else {
                    textInputLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spn_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                department_name = department_list.get(position);
                department_nameid = department_id.get(position);
                department_position = position;


                // Choosing the placeholder resets only the department flag. The problem lists and
                // str_Problem keep their earlier state.
                if (spn_department.getSelectedItemPosition() == 0) {
                    str_Department = "0";
                } else {
                    // A real department voids any earlier problem choice: the flag is reset, both
                    // problem lists are emptied and the current adapter is notified so stale rows
                    // disappear, and then that department's problems are requested. For example,
                    // picking a row whose id is "4" calls ProblemList("4").
                    str_Department = "1";
                    str_Problem = "0";
                    problem_list.clear();
                    problem_id.clear();
                    if (arrayAdapter_problem != null) {
                        arrayAdapter_problem.notifyDataSetChanged();
                    }
                    if (Internet.isConnectingToInternet(getApplicationContext())) {
                        ProblemList(department_nameid);
                    } else {
                        Internet.noInternet(getApplicationContext());
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spn_problem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                // ProblemList refilled problem_list and problem_id together, so one position
                // indexes both.
                problem_name = problem_list.get(position);
                problem_nameid = problem_id.get(position);
                problem_position = position;


                if (spn_problem.getSelectedItemPosition() == 0) {
                    str_Problem = "0";
                } else {
                    str_Problem = "1";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Offers camera, gallery or cancel. The result of Utility.checkPermission decides whether the
     * camera or gallery intent starts. When it is false, this handler only records the choice in
     * userChoosenTask.
     */
    public void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(BookaComplaintActivity.this);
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

    private void cameraIntent() {

        takeimage(REQUEST_CAMERA);
    }

    private void takeimage(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This must be saved before setImageUri runs, because setImageUri overwrites imagePath
        // with the new target file. onActivityResult puts it back when the capture does not return
        // RESULT_OK.
        previousImagePath = imagePath;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the camera target as DCIM/image<millis>.png and records its path in imagePath before
     * the capture result is known. The camera branch of onActivityResult reads it back from that
     * field. resizeImage later writes a resized JPEG copy of it elsewhere. The authority string
     * has to match a FileProvider declared for this path, or getUriForFile throws.
     */
    public Uri setImageUri() {
        // Store image in dcim
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" + new Date().getTime() + ".png");
        Uri imgUri = FileProvider.getUriForFile(this, "com.bravonor.irtpms.irtpmsnair.provider", file);
        this.imagePath = file.getAbsolutePath();
        return imgUri;
    }

    /**
     * Read by the camera branch of onActivityResult, which gets the target path set by setImageUri
     * because the camera returns no path of its own.
     */
    public String getImagePath() {
        return imagePath;
    }

    private void galleryIntent() {

        // Below KitKat a GET_CONTENT chooser is used. From KitKat on, ACTION_OPEN_DOCUMENT is
        // used, and its result branch also takes a persistable read grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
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

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera success. The captured file is the one named by setImageUri. A non-empty path that
        // ImageFileFilter accepts is resized, and any other path only raises a toast.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            String originalPath = getImagePath();
            if (!originalPath.isEmpty()) {
                if (ImageFileFilter.accept(new File(originalPath))) {
                    resizeImage(originalPath);
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                }
            } else {
                Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid." + "\n" + "Please Select Proper Image File.");
            }
        } else if (requestCode == SELECT_PICTURE && resultCode == Activity.RESULT_OK) {
            // Pre-KitKat gallery success. The content URI is turned into a file path by
            // ImagePath.getPath. A null data intent is ignored.
            if (data != null) {
                Uri originalUri = data.getData();
                String originalPath = ImagePath.getPath(getApplicationContext(), originalUri);
                assert originalPath != null;

                if (!originalPath.isEmpty()) {
                    if (ImageFileFilter.accept(new File(originalPath))) {
                        resizeImage(originalPath);
                    } else {
                        Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                    }
                } else {
                    Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid." + "\n" + "Please Select Proper Image File.");
                }
            }
        } else if (requestCode == SELECT_PICTURE_KITKAT && resultCode == Activity.RESULT_OK && data != null) {
            Uri originalUri = data.getData();
            // Keeps read access to the chosen document beyond this activity's lifetime.
            getContentResolver().takePersistableUriPermission(originalUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String originalPath = ImagePath.getPath(getApplicationContext(), originalUri);
            assert originalPath != null;

            if (!originalPath.isEmpty()) {
                if (ImageFileFilter.accept(new File(originalPath))) {
                    resizeImage(originalPath);
                } else {
                    Internet.CustomToast(getApplicationContext(), "Please Select Image File Only!");
                }
            } else {
                Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid." + "\n" + "Please Select Proper Image File.");
            }
        } else if (requestCode == REQUEST_CAMERA) {
            imagePath = previousImagePath;
        }
    }

    /**
     * Scales to a fixed width, 841 px for landscape and 595 px for portrait or square, and keeps
     * the aspect ratio. For example, 4000x3000 gives a factor of 0.21025 and 841x630; 3000x4000
     * gives 0.19833 and 595x793. Narrower images are enlarged. The result is written as JPEG at
     * quality 40 to a file of the same name in the cache directory, leaving the file at path as it
     * is. If the file cannot be decoded, the exception is caught, null is returned and imagePath is
     * left as it was.
     */
    public Bitmap resizeImage(String path) {

        Bitmap original = BitmapFactory.decodeFile(path);

        // The cache file takes the source's base name, so two sources with the same name write to
        // the same cache file.
        File f = new File(getCacheDir(), new File(path).getName());

        Bitmap resized = null;
        try {
            double width = original.getWidth();
            Log.v("WIDTH", String.valueOf(width));

            double height = original.getHeight();
            Log.v("height", String.valueOf(height));

            // Scale to a 841 / 595 pixel wide image depending on orientation
            double xFactor;
            if (width > height) {
                xFactor = (841 / width);
            } else {
                xFactor = (595 / width);
            }

            double newWidth = width * xFactor;
            double newheight = height * xFactor;
            Log.v("Nheight", String.valueOf(newWidth));
            Log.v("Nweight", String.valueOf(newheight));

            // The int casts drop the fraction rather than rounding: 595 × 4000 / 3000 = 793.33
            // becomes 793 rows.
            int Nheight = (int) (newheight);
            int NWidth = (int) (newWidth);

            resized = Bitmap.createScaledBitmap(original, NWidth, Nheight, true);

            // Write the compressed image to a same-named file in the cache directory
            f.createNewFile();
            FileOutputStream ostream = new FileOutputStream(f);
            resized.compress(Bitmap.CompressFormat.JPEG, 40, ostream);

            // imagePath moves to the cache copy only after compress has written it, so the upload
            // uses the JPEG and not the source file.
            imagePath = f.getAbsolutePath();
            Log.e("IMAGE PATH", imagePath);

            Picasso.with(this).load(new File(imagePath)).into(tapimage);
            // Showing the remove icon lets the user clear the attachment again through the
            // listener set in fetchid.
            img_remove.setVisibility(View.VISIBLE);

            Log.e("IMAGE path", "-->" + imagePath);

            ostream.close();
        } catch (Exception e) {
            Internet.CustomToast(getApplicationContext(), "Image You Selected is not proper / valid." + "\n" + "Please Select Proper Image File.");
            return null;
        }
        return resized;
    }

    /**
     * Sets up the custom toolbar. The title is drawn in title_l and the action bar's own title is
     * turned off. The list icon is hidden here. Its click handler, if it runs, opens
     * ComplainListActivity with CLEAR_TOP and sets the fromformwithc preference to "1". The back
     * arrow goes through onBackPressed.
     */
    private void setToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txttitle = (TextView) findViewById(R.id.title_l);
        ImageView imgback = (ImageView) findViewById(R.id.back);

        ImageView leavelist = (ImageView) findViewById(R.id.leavelist);
        leavelist.setVisibility(View.GONE);
        leavelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(BookaComplaintActivity.this, ComplainListActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                appPref.setFromformwithc("1");
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        txttitle.setText("Book a Complain");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Requests the complaint areas asynchronously. A non-null body with a true status rebuilds the
     * lists as the placeholder "Select Complain"/"0" followed by each row's getComp label and
     * getCtype_id id. For example, two rows give three entries, and position 2 maps to the second
     * row's id. A false status leaves the lists empty but still notifies the adapter.
     */
    public void ComplainList() {
        progressDialoge.show();

        Call<ComplainModel> responseCall = adminAPI.GET_ALL_COMPLAIN();

        responseCall.enqueue(new Callback<ComplainModel>() {
            @Override
            public void onResponse(Call<ComplainModel> call, Response<ComplainModel> response) {
                progressDialoge.show();
                // Raw rows and both parallel lists are cleared before anything is added, so a
                // repeated response cannot append duplicates or misalign the indexes.
                dataArrayListC.clear();

                complainarea_list.clear();
                complainarea_id.clear();

                ComplainModel spinnerData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {

                        dataArrayListC.addAll(spinnerData.getData());

                        complainarea_list.add("Select Complain");
                        // Placeholder id "0" at index 0 pairs with the position-0 check in the
                        // area listener, which keeps the flag at "0" for it.
                        complainarea_id.add("0");

                        for (int i = 0; i < dataArrayListC.size(); i++) {
                            complainarea_list.add(dataArrayListC.get(i).getComp());
                            complainarea_id.add(dataArrayListC.get(i).getCtype_id());
                        }
                    }

                    arrayAdapter_complainarea.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    // A null body, as with an unsuccessful HTTP status, dismisses the dialog and
                    // shows the empty-data toast. The lists then keep whatever they held before.
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ComplainModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Requests the departments in the same shape as ComplainList: a placeholder "Select
     * Department" with id "0", then each row's getComp label and getCtype_id id.
     */
    public void DepartmentList() {
        progressDialoge.show();

        Call<ComplainDepartmentModel> responseCall = adminAPI.GET_ALL_COMPLAIN_DEPARTMENT();

        responseCall.enqueue(new Callback<ComplainDepartmentModel>() {
            @Override
            public void onResponse(Call<ComplainDepartmentModel> call, Response<ComplainDepartmentModel> response) {
                progressDialoge.show();
                dataArrayListD.clear();

                department_list.clear();
                department_id.clear();

                ComplainDepartmentModel spinnerData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {

                        dataArrayListD.addAll(spinnerData.getData());
                        department_list.add("Select Department");
                        department_id.add("0");

                        for (int i = 0; i < dataArrayListD.size(); i++) {
                            department_list.add(dataArrayListD.get(i).getComp());
                            department_id.add(dataArrayListD.get(i).getCtype_id());
                        }
                    }

                    arrayAdapter_department.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ComplainDepartmentModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }

    /**
     * Requests the problems for the department id depId. Unlike the other two lists, each non-null
     * response builds a new adapter over problem_list and sets it on spn_problem.
     */
    public void ProblemList(String depId) {
        progressDialoge.show();

        Call<ProblemModel> responseCall = adminAPI.GET_ALL_PROBLEM(depId);

        responseCall.enqueue(new Callback<ProblemModel>() {
            @Override
            public void onResponse(Call<ProblemModel> call, Response<ProblemModel> response) {
                progressDialoge.show();
                dataArrayListP.clear();

                problem_list.clear();
                problem_id.clear();

                ProblemModel spinnerData = response.body();

                Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                if (spinnerData != null) {
                    progressDialoge.dismiss();

                    if (spinnerData.isStatus()) {

                        dataArrayListP.addAll(spinnerData.getData());

                        problem_list.add("Select Problem");
                        problem_id.add("0");

                        for (int i = 0; i < dataArrayListP.size(); i++) {
                            problem_list.add(dataArrayListP.get(i).getComp());
                            problem_id.add(dataArrayListP.get(i).getCtype_id());
                        }
                    }

                    // A new adapter is built here because spn_problem has none until this point.
                    // The lists it wraps are the same fields the department listener clears.
                    arrayAdapter_problem = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_spinner, problem_list);
                    arrayAdapter_problem.setDropDownViewResource(R.layout.spinner_dropdownsize);
                    spn_problem.setAdapter(arrayAdapter_problem);


                    arrayAdapter_problem.notifyDataSetChanged();

                } else {
                    progressDialoge.dismiss();
                    Internet.Dataisempty(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ProblemModel> call, Throwable t) {
                progressDialoge.dismiss();
                Internet.errortoast(getApplicationContext(), t);
            }
        });

    }
    /**
     * Raw response rows. Each callback clears its list before copying into it and reads it only
     * within that same callback.
     */
    List<ComplainModel.DataArray> dataArrayListC = new ArrayList<>();
    List<ComplainDepartmentModel.DataArray> dataArrayListD = new ArrayList<>();
    List<ProblemModel.DataArray> dataArrayListP = new ArrayList<>();

    /**
     * The user id, name, contact and email come from loginModel. If the login data failed to parse
     * in onCreate, the resulting exception is logged by the catch below, the progress dialog is
     * dismissed and nothing is sent.
     */
    public void GetBookComplaint(String roomno,String descp) {
        try{
            progressDialoge.show();

            Call<AppModel> responseCall;

            // The "complain_file" part is built only when imagePath is non-empty, and null is
            // passed in that slot otherwise. The sender's name is the first and last name joined
            // by one space.
            if (imagePath != null && !imagePath.equalsIgnoreCase("") && !imagePath.isEmpty()) {

                Log.e("22", "22");

                responseCall = adminAPI.GET_BOOK_COMPLAIN(complainarea_nameid,
                        roomno,
                        department_nameid,
                        problem_nameid,
                        descp,
                        ServiceGenerator.prepareFilePart("complain_file", imagePath),
                        loginModel.getData().getFaculity_info_id(),
                        loginModel.getData().getFirst_name() +" " +loginModel.getData().getLast_name(),
                        loginModel.getData().getContact_no(),
                        loginModel.getData().getEmail_id());

            } else {

                Log.e("11", "11");

                responseCall = adminAPI.GET_BOOK_COMPLAIN(complainarea_nameid,
                        roomno,
                        department_nameid,
                        problem_nameid,
                        descp,
                        null,
                        loginModel.getData().getFaculity_info_id(),
                        loginModel.getData().getFirst_name() +" "+ loginModel.getData().getLast_name(),
                        loginModel.getData().getContact_no(),
                        loginModel.getData().getEmail_id());
            }


            Log.e("params", "");

            // With a non-null body and a true status, the server message is shown,
            // ComplainListActivity opens with CLEAR_TOP and this screen finishes. A false status
            // shows the message and keeps the form filled so the user can edit it and send again.
            responseCall.enqueue(new Callback<AppModel>() {
                @Override
                public void onResponse(Call<AppModel> call, Response<AppModel> response) {
                    AppModel appModel = response.body();

                    Log.e("responseesi", "-->" + new Gson().toJson(response.body()));

                    if (appModel != null) {
                        progressDialoge.dismiss();

                        if (appModel.isStatus()) {
                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());
                            Intent intent = new Intent(BookaComplaintActivity.this, ComplainListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {

                            Internet.CustomToast(getApplicationContext(), "" + appModel.getMessage());

                        }
                    } else {
                        // A null body dismisses the dialog and shows the empty-data toast, leaving
                        // the form as it was.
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
            progressDialoge.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the cancel button and the toolbar back arrow call this. When the login flow
        // preference is "C", back opens Dashboard_Trainne_Activity with CLEAR_TOP, finishes this
        // screen and sets the preference to "", so later back presses take the default path. Any
        // other value uses the default back behaviour.
        if (appPref.getLoginflow().equalsIgnoreCase("C")) {
            Intent intent = new Intent(BookaComplaintActivity.this, Dashboard_Trainne_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            appPref.setLoginflow("");
        } else {
            super.onBackPressed();

        }
    }
}
