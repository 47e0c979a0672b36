package com.ellatia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/* 
 * Activity to display the user's diary information 
 */

public class MyDiaryInfo extends Activity {

	private static final String TAG = "MyDiaryInfo";
	/**
	 * Column positions of a diary row from getDiaryInfo, which must match its column order.
	 * MyDiary reads the date at the same position 1.
	 */
	public final static int DIARY_ID = 0;
	public final static int DIARY_DATE = 1;
	public final static int DIARY_WEIGHT = 2;
	public final static int DIARY_WAIST = 3;
	public final static int DIARY_MOOD = 4;
	public final static int DIARY_FATIGUE = 5;
	public final static int DIARY_NAUSEA = 6;
	public final static int DIARY_CRAVING = 7;
	public final static int DIARY_WEEK = 8;

	ManageData manageData = new ManageData(this);
	ExpandableListView exp;
	float screenHeightRef;
	float screenWidthRef;
	Cursor cursor;
	RelativeLayout rlMyDiaryInfoTitle;
	LinearLayout llDiaryInfoChartsList;
	Button bDiaryInfoCharts;
	ToggleButton tbDiaryInfoList;
	ImageView ivMyDiaryInfoTitle;
	TextView tvMyDiaryInfoTitle;
	TextView textView1;
	ArrayList<DiaryHolder> diaryInfo = new ArrayList<DiaryHolder>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the screen display
		setContentView(R.layout.mydiaryinfo);

		tbDiaryInfoList = (ToggleButton) findViewById(R.id.tbDiaryInfoList);
		bDiaryInfoCharts = (Button) findViewById(R.id.bDiaryInfoCharts);
		// The list toggle starts checked on this screen.
		tbDiaryInfoList.setChecked(true);

		rlMyDiaryInfoTitle = (RelativeLayout) findViewById(R.id.rlMyDiaryInfoTitle);
		tvMyDiaryInfoTitle = (TextView) findViewById(R.id.tvMyDiaryInfoTitle);
		textView1 = (TextView) findViewById(R.id.textView1);
		ivMyDiaryInfoTitle = (ImageView) findViewById(R.id.ivMyDiaryInfoTitle);
		llDiaryInfoChartsList = (LinearLayout) findViewById(R.id.llDiaryInfoChartsList);

		/*
		 * Set the screen resolution and display metrics to be used later for
		 * display customization
		 */

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Same 480x800 reference as the diary screen; this activity keeps its own copies of the
		// factors.
		screenHeightRef = displaymetrics.heightPixels
				/ 800.0F;
		screenWidthRef = displaymetrics.widthPixels
				/ 480.0F;

		// adjust the controls on the screen according to the displatMetrics
		// and ratios

		RelativeLayout.LayoutParams paramsrl = (RelativeLayout.LayoutParams) rlMyDiaryInfoTitle
				.getLayoutParams();

		paramsrl.setMargins(
				0,
				(int) (screenHeightRef * paramsrl.topMargin),
				0, 0);
		rlMyDiaryInfoTitle.setLayoutParams(paramsrl);

		RelativeLayout.LayoutParams paramsrl1 = (RelativeLayout.LayoutParams) llDiaryInfoChartsList
				.getLayoutParams();

		paramsrl1.setMargins(
				0,
				(int) (screenHeightRef * paramsrl1.topMargin),
				0, 0);
		llDiaryInfoChartsList.setLayoutParams(paramsrl1);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvMyDiaryInfoTitle
				.getLayoutParams();

		params.setMargins(
				(int) (screenWidthRef * params.leftMargin),
				(int) (screenHeightRef * params.topMargin), 0, 0);
		tvMyDiaryInfoTitle.setLayoutParams(params);

		ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) ivMyDiaryInfoTitle
				.getLayoutParams();
		params1.setMargins(
				(int) (screenWidthRef * params1.leftMargin),
				(int) (screenHeightRef * params1.topMargin),
				0, 0);
		ivMyDiaryInfoTitle.setLayoutParams(params1);

		ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) textView1
				.getLayoutParams();
		params2.setMargins(
				(int) (screenWidthRef * params2.leftMargin),
				(int) (screenHeightRef * params2.topMargin),
				0, 0);
		textView1.setLayoutParams(params2);

		exp = (ExpandableListView) findViewById(R.id.expandableListView1);

		manageData.open();
		cursor = manageData.getDiaryInfo();
		manageData.close();
		// With no rows the adapter is never set and the list stays empty.
		if (!cursor.moveToFirst() || cursor.getCount() == 0) {
			cursor.close();
		} else {

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				DiaryHolder diaryOneHolder = new DiaryHolder();
				// Entries with a week outside 0 to 42 are left out. This includes entries saved
				// before the computed start day, which get week -1 or lower.
				if (cursor.getInt(DIARY_WEEK) >= 0
						&& cursor.getInt(DIARY_WEEK) <= 42) {
					diaryOneHolder
							.insertDiaryHolder(cursor.getString(DIARY_DATE),
									cursor.getFloat(DIARY_WEIGHT),
									cursor.getFloat(DIARY_WAIST),
									cursor.getFloat(DIARY_MOOD),
									cursor.getFloat(DIARY_FATIGUE),
									cursor.getFloat(DIARY_NAUSEA),
									cursor.getString(DIARY_CRAVING),
									cursor.getInt(DIARY_WEEK));

					// Inserting at index 0 reverses the cursor order, so rows A, B, C are listed
					// C, B, A and the last stored entry comes first.
					diaryInfo.add(0, diaryOneHolder);
				}
				cursor.moveToNext();
			}
			cursor.close();
			exp.setAdapter(new ExpAdapter(this, diaryInfo));
		}
		// load and show advertisement
		AdView mAdView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	// handle button clicks
	public void onClick(View v) {
		Intent in = null;
		switch (v.getId()) {

		case R.id.bDiaryInfoCharts:
			in = new Intent(this, MyCharts.class);
			startActivity(in);
			break;
		}
	}

	/*
	 * Function to init the options menu in the action bar
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the menu show.
		return true;
	}

	/*
	 * Function to handle the menu actions
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		Intent in = null;
		switch (item.getItemId()) {
		case R.id.item_profile:
			in = new Intent(this, Profile.class);
			startActivity(in);
			return true;
		case R.id.item_contact_us:

			// Send Feedback via Email
			// ACTION_SEND is used to send the message
			Intent i = new Intent(Intent.ACTION_SEND);

			// Type is used to categorize the and this is used to select the
			// apps
			// best accordingly
			i.setType("message/rfc822");

			// "Intent.EXTRA_EMAIL" is a array of email, on which message has to
			// be
			// send
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });

			// Subject of the email is set to below String
			i.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Pregnancy Mode\n");

			// Body is set
			i.putExtra(Intent.EXTRA_TEXT, "Description:\n\n");
			try {
				// trying to send the message
				startActivity(Intent.createChooser(i, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
				// user is not having any email clients installed
				Toast.makeText(this, "There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		// Returning false leaves unhandled items to the default processing.
		return false;
	}

}
