/*
 * Shows one of three line charts built by LineGraph from the diary data: weight, waist or mood.
 * Three toggle buttons act as a single-choice selector. On create, it scales some layout margins
 * to the screen and loads a banner ad. If the diary query returns rows, it also shows the weight
 * chart. Each toggle tap repeats that row check, moves the checked state to the tapped button, and
 * swaps the view inside the chart layout. The cursor is used only to test whether any diary rows
 * exist; the chart contents come from LineGraph.
 */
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.achartengine.GraphicalView;

public class MyCharts extends Activity {
	
	TextView tvMyChartsTitle,textView1,tvMyChartsName;
	ToggleButton tbMyChartsWeight,tbMyChartsWaist,tbMyChartsMood;
	RelativeLayout rlMyChartsTitle;
	ImageView ivMyChartsTitle;
	LinearLayout chart,layout;
	GraphicalView gView;
	LineGraph line;
	/**
	 * Built at field initialisation with this activity, then opened and closed around each diary
	 * query.
	 */
	ManageData manageData = new ManageData(this);
	/**
	 * Reused for every diary query and closed right after its row check.
	 */
	Cursor cursor;
	/**
	 * Screen size relative to a 480 by 800 reference, used to scale margins. A 720-pixel-wide
	 * screen gives screenWidthRef 1.5, so a 20-pixel left margin from the layout becomes 30.
	 */
	float screenHeightRef,screenWidthRef;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_charts);
		tbMyChartsMood = (ToggleButton)findViewById(R.id.tbMyChartsMood);
		tbMyChartsWaist = (ToggleButton)findViewById(R.id.tbMyChartsWaist);
		tbMyChartsWeight = (ToggleButton)findViewById(R.id.tbMyChartsWeight);
		rlMyChartsTitle = (RelativeLayout)findViewById(R.id.rlMyChartsTitle);
		chart = (LinearLayout)findViewById(R.id.chart);
		ivMyChartsTitle = (ImageView)findViewById(R.id.ivMyChartsTitle);
		tvMyChartsTitle = (TextView)findViewById(R.id.tvMyChartsTitle);
		tvMyChartsName = (TextView)findViewById(R.id.tvMyChartsName);
		textView1 = (TextView)findViewById(R.id.textView1);
		manageData.open();
		cursor = manageData.getDiaryInfo();
		manageData.close(); 
		final AdView mAdView = (AdView) this.findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
//Display	
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeightRef = displaymetrics.heightPixels/800F;
		screenWidthRef = displaymetrics.widthPixels/480F;
		// Each setMargins call replaces all four margins, so any side not scaled here is reset to
		// 0 whatever the layout file set.
		RelativeLayout.LayoutParams paramsrl;
		paramsrl = (RelativeLayout.LayoutParams)rlMyChartsTitle.getLayoutParams();
		// The title wrapper keeps only its top margin, scaled by height.
		paramsrl.setMargins(0,(int)(screenHeightRef*paramsrl.topMargin), 0, 0);
		rlMyChartsTitle.setLayoutParams(paramsrl);
		RelativeLayout.LayoutParams paramsrl1;
		paramsrl1 = (RelativeLayout.LayoutParams)chart.getLayoutParams();
		// The chart container keeps only its left margin, scaled by width.
		paramsrl1.setMargins((int)(screenWidthRef*paramsrl1.leftMargin),0,0,0);
		chart.setLayoutParams(paramsrl1);
		ViewGroup.MarginLayoutParams params;
		params = (ViewGroup.MarginLayoutParams)tvMyChartsTitle.getLayoutParams();
		params.setMargins((int)(screenWidthRef*params.leftMargin),(int)(screenHeightRef*params.topMargin), 0, 0);
		tvMyChartsTitle.setLayoutParams(params);
		ViewGroup.MarginLayoutParams params1;
		params1 = (ViewGroup.MarginLayoutParams)ivMyChartsTitle.getLayoutParams();
		params1.setMargins((int)(screenWidthRef*params1.leftMargin),(int)(screenHeightRef*params1.topMargin), 0, 0);
		ivMyChartsTitle.setLayoutParams(params1);
		ViewGroup.MarginLayoutParams params2;
		params2 = (ViewGroup.MarginLayoutParams)textView1.getLayoutParams();
		// textView1 keeps both horizontal margins, scaled by width; its top and bottom margins
		// become 0.
		params2.setMargins((int)(screenWidthRef*params2.leftMargin),0, (int)(screenWidthRef*params2.rightMargin), 0);
		textView1.setLayoutParams(params2);
		// moveToFirst returns false on an empty result. With no diary rows, no chart is added and
		// the toggles keep the states from the layout.
		if(!cursor.moveToFirst() || cursor.getCount() == 0){
		 	cursor.close();
		 	return;
		 	}else{
		 		cursor.close();		 		
		 		// A new LineGraph is made for each chart shown, and its view replaces whatever the
		 		// chart container held.
		 		line = new LineGraph();
				gView = line.weightView(this);
				layout = (LinearLayout) findViewById(R.id.chart);
				layout.removeAllViews();
				layout.addView(gView);
				tbMyChartsWeight.setChecked(true);
				tbMyChartsWaist.setChecked(false);
				tbMyChartsMood.setChecked(false);
		 		}
	}

	/**
	 * Handles the three toggles. The checked states are set explicitly, so exactly one toggle is
	 * on after any tap, including a tap on the one already checked.
	 */
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.tbMyChartsWeight:
				tbMyChartsWeight.setChecked(true);
				tbMyChartsWaist.setChecked(false);
				tbMyChartsMood.setChecked(false);
				tvMyChartsName.setText("Weight");
				manageData.open();
				cursor = manageData.getDiaryInfo();
				manageData.close(); 
		 		// With no diary rows the method returns after the toggles and label have already
		 		// changed. Any previous chart is left in the layout.
		 		if(!cursor.moveToFirst() || cursor.getCount() == 0){
		 			cursor.close();
		 			return;
		 			}else{
		 				cursor.close();		 		
		 				line = new LineGraph();
						gView = line.weightView(this);
						layout = (LinearLayout) findViewById(R.id.chart);
						layout.removeAllViews();
						layout.addView(gView);
		 			}
				break;
			case R.id.tbMyChartsWaist:
				tbMyChartsWeight.setChecked(false);
				tbMyChartsWaist.setChecked(true);
				tbMyChartsMood.setChecked(false);
				tvMyChartsName.setText("Waist");
				manageData.open();
				cursor = manageData.getDiaryInfo();
				manageData.close(); 
		 		if(!cursor.moveToFirst() || cursor.getCount() == 0){
		 			cursor.close();
		 			return;
		 			}else{
		 				cursor.close();		 		
		 				line = new LineGraph();
						// waistView and mentalView fill the container the same way weightView does
						// for the weight toggle.
						gView = line.waistView(this);
						layout = (LinearLayout) findViewById(R.id.chart);
						layout.removeAllViews();
						layout.addView(gView);
		 			}
				break;
			case R.id.tbMyChartsMood:
				tbMyChartsWeight.setChecked(false);
				tbMyChartsWaist.setChecked(false);
				tbMyChartsMood.setChecked(true);
				tvMyChartsName.setText("Mood");
				manageData.open();
				cursor = manageData.getDiaryInfo();
				manageData.close(); 
		 		if(!cursor.moveToFirst() || cursor.getCount() == 0){
		 			cursor.close();
		 			return;
		 			}else{
		 				cursor.close();		 		
		 				line = new LineGraph();
						gView = line.mentalView(this);
						layout = (LinearLayout) findViewById(R.id.chart);
						layout.removeAllViews();
						layout.addView(gView);
		 			}
				break;

		}

	}
	
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.menu_main, menu);
	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Returns true for the profile and contact items and false for any other item.
	switch (item.getItemId()) {
		case R.id.item_profile:
			startActivity(new Intent(MyCharts.this,Profile.class));
			return true;
		case R.id.item_contact_us:
			Intent intent = new Intent(Intent.ACTION_SEND);  
		    intent.setType("message/rfc822");
		    intent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "feedback@mail.example"});
		    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Pregnancy Mode\n");
		    intent.putExtra(Intent.EXTRA_TEXT, "Description:\n\n");
		    // If starting the chooser throws ActivityNotFoundException, a short toast replaces the
		    // mail screen.
		    try{
		    startActivity(Intent.createChooser(intent, "Send mail..."));
		    }catch (ActivityNotFoundException ex) {
		    Toast.makeText(this, "There are no email clients installed.",Toast.LENGTH_SHORT).show();	
		    }
		return true;
}
return false;
}

}
