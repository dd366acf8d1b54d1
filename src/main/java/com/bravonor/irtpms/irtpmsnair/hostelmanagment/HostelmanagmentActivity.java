/*
 * Hostel management menu screen that gives each card in the layout a click listener. Six cards
 * start their activity with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is brought
 * forward and the activities above it are closed, instead of a duplicate being stacked. The room
 * position, bulk reservation, single reservation and change room cards have empty listeners and do
 * nothing when tapped. The toolbar hides the default title in favour of its own title text view,
 * and its back arrow acts like the system back button.
 */
package com.bravonor.irtpms.irtpmsnair.hostelmanagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonor.irtpms.irtpmsnair.R;

public class HostelmanagmentActivity extends AppCompatActivity {
/**
 * The ten menu cards, bound from the layout in fetchid.
 */
CardView roomposition_card,bulkreservation_card,singlereservation_card,currentbookinglist_card,pastbookinglist_card,changeroom_card,alltypehostel_card,buildingmaster_card,roomsmaster_card,menupricemaster_card;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hostel);
// Both calls look up views in the inflated layout, so they must follow setContentView.
setToolbar();
		fetchid();
	}

	private void fetchid() {
		roomposition_card=(CardView)findViewById(R.id.roomposition_card);
		bulkreservation_card=(CardView)findViewById(R.id.bulkreservation_card);
		singlereservation_card=(CardView)findViewById(R.id.singlereservation_card);
		currentbookinglist_card=(CardView)findViewById(R.id.currentbookinglist_card);
		pastbookinglist_card=(CardView)findViewById(R.id.pastbookinglist_card);
		changeroom_card=(CardView)findViewById(R.id.changeroom_card);
		alltypehostel_card=(CardView)findViewById(R.id.alltypehostel_card);
		buildingmaster_card=(CardView)findViewById(R.id.buildingmaster_card);
		roomsmaster_card=(CardView)findViewById(R.id.roomsmaster_card);
		menupricemaster_card=(CardView)findViewById(R.id.menupricemaster_card);

		roomposition_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		bulkreservation_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		singlereservation_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		currentbookinglist_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the paged current-booking list, whose rows can be viewed, edited or
				// deleted.
				Intent it=new Intent(HostelmanagmentActivity.this,CurrentBookinglistActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		pastbookinglist_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the past-booking screen, using the same clear-top flag as the other
				// working cards.
				Intent it=new Intent(HostelmanagmentActivity.this,PastBookingActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		changeroom_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		alltypehostel_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent(HostelmanagmentActivity.this,AlltypehostelActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		buildingmaster_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent(HostelmanagmentActivity.this,BuildingMasterActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		roomsmaster_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent(HostelmanagmentActivity.this,RoommasterAcitvity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		menupricemaster_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent(HostelmanagmentActivity.this,MenupricemasterActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
	}

	private void setToolbar() {
		// The same toolbar ids and back-arrow pattern are used by the current-booking screen.
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		TextView txttitle = (TextView) findViewById(R.id.title_l);
		ImageView imgback = (ImageView) findViewById(R.id.back);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		setSupportActionBar(toolbar);
		txttitle.setText("Hostel Managment");
		// The action bar title is hidden so that only the custom title_l text shows.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

}
