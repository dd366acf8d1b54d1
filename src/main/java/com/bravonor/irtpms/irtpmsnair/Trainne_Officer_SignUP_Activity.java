/*
 * Shows a trainee sign-up form: five drop-downs are filled from fixed string arrays through
 * ArrayAdapter with the platform's one-line drop-down layout. The screen also links to the
 * password login and the OTP login screens. Nothing here reads the chosen values or sends them
 * anywhere, so the screen's behaviour is only offering the choices and navigating.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weiwangcn.betterspinner.library.BetterSpinner;

public class Trainne_Officer_SignUP_Activity extends AppCompatActivity {
    TextView login_l;
    FrameLayout loginby_otp;
    BetterSpinner spinner;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainne_officer_sign);

        // Keeps the soft keyboard closed on entry, so the drop-downs and fields are visible first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar back icon calls onBackPressed, so it acts exactly like the system back key.
        ImageView back = (ImageView) toolbar.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        login_l=(TextView)findViewById(R.id.login_l);
        login_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password login on top of this screen without finishing it, so back
                // from there returns here.
                Intent it=new Intent(Trainne_Officer_SignUP_Activity.this,Trainne_Officer_Login_Activity.class);
                startActivity(it);


            }
        });
        // A local variable is used here, so the field of the same name stays unassigned. Each
        // drop-down shows its array entries in the order written.
        BetterSpinner spinner = (BetterSpinner) findViewById(R.id.spinner);
        String[] item_list = new String[]{
                "Probationer",
                "JS",
                "SS",
                "JAG",
                "SG",
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, item_list);


        spinner.setAdapter(adapter);

        BetterSpinner spinner1 = (BetterSpinner) findViewById(R.id.spinner1);
        // Each entry carries its own code prefix before the dash, and the text shown is exactly
        // the array string.
        String[] item_list1 = new String[]{
                "AFP-Group A Foundation Programmes",
                "AIP-Group  A Induction Programmes",
                "MDP-Management Development Programmes",
                "AMP-Advance Management Program",
                "BFP-Group B Foundation Programmes",

        };

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, item_list1);


        spinner1.setAdapter(adapter1);

        BetterSpinner spinner2 = (BetterSpinner) findViewById(R.id.spinner2);
        String[] item_list2 = new String[]{
                "Male",
                "Female"


        };

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, item_list2);


        spinner2.setAdapter(adapter2);

        BetterSpinner spinner3 = (BetterSpinner) findViewById(R.id.spinner3);
        String[] item_list3 = new String[]{
                "IRAS",
                "IRMS",
                "IRPF",
                "IRPS",
                "IRSE"


        };

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, item_list3);


        spinner3.setAdapter(adapter3);

        BetterSpinner spinner4 = (BetterSpinner) findViewById(R.id.spinner4);
        String[] item_list4 = new String[]{
                "Veg.",
                "Veg.+ Egg",
                "Non-Veg."



        };

        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, item_list4);


        spinner4.setAdapter(adapter4);


        // Opens the OTP login on top of this screen; only a successful verify there clears the
        // stack.
        loginby_otp= (FrameLayout)findViewById(R.id.loginby_otp);
        loginby_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(Trainne_Officer_SignUP_Activity.this,Trainne_Officer_Loginby_OTP_Activity.class);
                startActivity(it);
            }
        });
    }

    /**
     * Calling only super gives the default behaviour, which finishes this activity and returns to
     * whatever screen started it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
