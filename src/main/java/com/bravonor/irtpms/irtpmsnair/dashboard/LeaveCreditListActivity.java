/*
 * Shows a fixed three-row list built from seven parallel string arrays held in the activity. Index
 * i of every array makes up row i. The row adapter inflates one row layout per position and copies
 * each array's value at that position into its own TextView. Nothing is fetched or changed at run
 * time.
 */
package com.bravonor.irtpms.irtpmsnair.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.AppPref;
import com.bravonor.irtpms.irtpmsnair.R;

public class LeaveCreditListActivity extends AppCompatActivity {
    Button btn_addleavecredit;
    ListView list;
    /**
     * Each array supplies one column of the rows, so all seven must be at least as long as the
     * first. Here each has three entries.
     */
    String[] one = {
            "1", "2", "3"
    };String[] two = {
            "Jane Doe", "Jane Doe", "Jane Doe"
    };String[] three = {
            "LHAP", "LHAP", "LHAP"
    };String[] four = {
            "20", "15", "30"
    };String[] five = {
            "Credit", "Credit", "Credit"
    };String[] six = {
            "20", "15", "30"
    };String[] seven = {
            "2017", "2017", "2017"
    };
    AppPref appPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_credit_list);
        setToolbar();
        btn_addleavecredit = (Button)findViewById(R.id.btn_addleavecredit);
        btn_addleavecredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Passing this works because the constructor takes a FragmentActivity, which
        // AppCompatActivity extends.
        CustomList adapter = new CustomList(this, one,two,three,four,five,six,seven);
        list = (ListView)findViewById(R.id.list);
        list.setAdapter(adapter);
    }
    /**
     * Uses the layout's toolbar as the action bar but hides its built-in title, so the layout's
     * own title view shows the text. The back image acts like the system back button.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txttitle=(TextView)findViewById(R.id.title_l);
        ImageView imgback=(ImageView)findViewById(R.id.back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        txttitle.setText("EQ - Emergency Quota List");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }



    /**
     * ArrayAdapter is given only the first array as its items, so the row count is one.length, and
     * any other array shorter than that would throw when its row is drawn.
     */
    public class CustomList extends ArrayAdapter<String>{
        private final Activity context;
        private final String[] one;
        private final String[] two;
        private final String[] three;
        private final String[] four;
        private final String[] five;
        private final String[] six;
        private final String[] seven;

        /**
         * The context is stored as an Activity because getView needs its getLayoutInflater.
         */
        public CustomList(FragmentActivity context, String[] one, String[] two, String[] three, String[] four, String[] five, String[] six, String[] seven) {
            super(context, R.layout.custom_leavecredit, one);
            this.context = context;
            this.one = one;
            this.two = two;
            this.three = three;
            this.four = four;
            this.five = five;
            this.six = six;
            this.seven = seven;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view argument is ignored. With
            // a null parent the attach flag has no effect, and the inflated root is returned.
            View rowView= context.getLayoutInflater().inflate(R.layout.custom_leavecredit, null, true);


            Log.e("ID" ,""+one[position]);

            TextView txtid =(TextView) rowView.findViewById(R.id.txtid);
            txtid.setText(one[position]);

            TextView txtname =(TextView) rowView.findViewById(R.id.txtname);
            txtname.setText(two[position]);

            TextView txtleavetype =(TextView) rowView.findViewById(R.id.txtleavetype);
            txtleavetype.setText(three[position]);

            TextView txtdays =(TextView) rowView.findViewById(R.id.txtdays);
            txtdays.setText(four[position]);

            TextView txttype =(TextView) rowView.findViewById(R.id.txttype);
            txttype.setText(five[position]);

            TextView txtdate =(TextView) rowView.findViewById(R.id.txtdate);
            txtdate.setText(six[position]);

            TextView txtyear =(TextView) rowView.findViewById(R.id.txtyear);
            txtyear.setText(seven[position]);

            return rowView;

        };
    }
}
