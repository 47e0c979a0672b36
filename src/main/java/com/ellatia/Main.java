/*
 * Acts as the home screen of the pregnancy tracker. On the first run it starts the DueDate screen
 * and finishes; otherwise it inflates the main layout and loads a banner ad. Each time it resumes,
 * it reads the stored due date through ManageData, works out the current week and day, and shows
 * them in text views and a disabled seek bar. The week computed in onResume is kept in curWeek,
 * which onClick later clamps and passes to the Weeks screen, while the options menu opens Profile
 * or an email chooser.
 */
package com.ellatia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Main extends Activity{

	private static final String TAG = "Main";
	public static final String PREFS= "prefs";
	/**
	 * Column index in the due-date cursor that holds the date text, parsed below as dd.MM.yyyy.
	 */
	private static final int DUE_DATE = 1;
	ImageView ivMainTitle;
	RelativeLayout rlMainWrapper;
	TextView tvWeeks,tvMainTitle,tvMainWeeksNumber,tvMainDaysNumber,tvMainDueDate;
	SharedPreferences settings;
	boolean firstRun;
	/**
	 * Week from the latest onResume, kept between 0 and 42; it stays 0 until a due date has been
	 * parsed successfully.
	 */
	int curWeek;
	SeekBar sMain;
	Button bMainExtra,bMainWeeks,bMainMyDiary,bMainProfile;
	/**
	 * Screen size relative to a 480 by 800 pixel reference, so a 1600-pixel-high display gives
	 * screenHeightRef 2.0; here both values are only logged.
	 */
	public float screenHeightRef,screenWidthRef;
	
	
		@Override	
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			tvMainTitle = (TextView)findViewById(R.id.tvMainTitle);
			ivMainTitle = (ImageView)findViewById(R.id.ivMainTitle);
			rlMainWrapper = (RelativeLayout)findViewById(R.id.rlMainWrapper);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			screenHeightRef = displaymetrics.heightPixels/800F;
			screenWidthRef = displaymetrics.widthPixels/480F;

			settings = getSharedPreferences(PREFS,0); 
			// Defaults to true, so with no saved flag the first-run branch is taken.
			firstRun = settings.getBoolean("firstRun", true); 
			settings.getBoolean("diary", true); 

			// On the first run no layout is set and the activity finishes after starting DueDate;
			// onResume checks firstRun for the same reason and returns early.
			if(firstRun)
			{
				Intent overview = new Intent(Main.this,DueDate.class);
				startActivity(overview);
				finish();
			}else
			{
				setContentView(R.layout.main);
				sMain = (SeekBar)findViewById(R.id.sMain);
				tvMainWeeksNumber = (TextView)findViewById(R.id.tvMainWeeksNumber);
				tvMainDaysNumber = (TextView)findViewById(R.id.tvMainDaysNumber);
				tvMainDueDate = (TextView)findViewById(R.id.tvMainDueDate);
				//------AdMob-------
				final AdView mAdView = (AdView) this.findViewById(R.id.adView);
				final AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				tvWeeks = (TextView)findViewById(R.id.tvWeeks);
				bMainExtra = (Button)findViewById(R.id.bMainExtra);
				bMainWeeks = (Button)findViewById(R.id.bMainWeeks);
				bMainMyDiary = (Button)findViewById(R.id.bMainMyDiary);
				bMainProfile = (Button)findViewById(R.id.bMainProfile);

			Log.d(TAG, "screenWidthRef  "+screenWidthRef+"screenHeightRef   "+screenHeightRef);


			}
		}

		

	/**
	 * Dispatches by view id. For the Weeks button the extra theWeek is clamped to week1 through
	 * week40, so curWeek 0 gives week1, 42 gives week40, and 25 gives week25.
	 */
	public void onClick(View v) {
	switch (v.getId()) {
		case R.id.bMainExtra:
			startActivity(new Intent(Main.this,Extra.class));
			break;
		case R.id.bMainWeeks:
			Intent in = new Intent(Main.this,Weeks.class);
			Bundle theWeek = new Bundle();
			if(curWeek<=1)
			theWeek.putString("theWeek", "week1");
			else if(curWeek>=40)
			theWeek.putString("theWeek","week40");
			else
			theWeek.putString("theWeek","week"+curWeek);
			in.putExtras(theWeek); 
			Log.d(TAG, String.valueOf(curWeek));
			startActivity(in);
			break;
		// Opens DueDate; when this screen comes back, onResume recomputes the week from the stored
		// date.
		case R.id.rlMainWeeks:
			startActivity(new Intent(Main.this,DueDate.class));
			break;	
		case R.id.bMainMyDiary:
			startActivity(new Intent(Main.this,MyDiary.class));
			break;
		case R.id.bMainProfile:
			startActivity(new Intent(Main.this,Profile.class));
			break;
		}				 				
	}



		

		@Override
		protected void onResume(){
			super.onResume();
				if(firstRun){
				return;
	 			} else 
	 			{
			Calendar calCurrent = new GregorianCalendar();
			Calendar calDueDate = new GregorianCalendar();
			ManageData manageData = new ManageData(this);
			manageData.open();
			Cursor cursor = manageData.getDueDate();
			manageData.close();
						
		// The cursor close sits after the catch, so it runs even when reading or parsing the date
		// throws.
		try {
				DateFormat df = new SimpleDateFormat("dd.MM.yyyy",Locale.ENGLISH);
				calDueDate.setTime(df.parse(cursor.getString(DUE_DATE)));
				Date dueDate = calDueDate.getTime();
				Date curDate = calCurrent.getTime();
				// day of pregnancy, counted back from the 280-day due date
				int curDay = (int)(280-((dueDate.getTime()-curDate.getTime()) / (1000*60*60*24)));
				curWeek = (curDay-1) / 7;
				int moreDays = (curDay-1) % 7;
				// Past 42 weeks the display is pinned at 42 weeks and 0 days; this check runs
				// before the low-bound check below.
				if(curWeek>=42){
					curWeek =42;
					moreDays =0;
				}
				// A due date more than 280 days ahead gives day 0 or below, which is shown as 0
				// weeks and 0 days.
				if(curDay<1){
					moreDays = 0;
					curWeek = 0;
				}
				tvMainWeeksNumber.setText(String.valueOf(curWeek));
				tvMainDaysNumber.setText(String.format("%s", moreDays));
				tvMainDueDate.setText("Due Date "+cursor.getString(DUE_DATE));
				// The seek bar only displays progress; disabling it stops it from being dragged.
				sMain.setProgress(curWeek);
				sMain.setEnabled(false);
			}catch (Exception e) 
			{
				// A parse failure or an unreadable column is only printed, and the views keep
				// whatever they showed before.
				e.printStackTrace();
			}	
			cursor.close();
		} 

		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.menu_main, menu);	
			return true;
		}

		/**
		 * Returns true for the two handled items and false for any other, so the system handles
		 * the rest.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
				case R.id.item_profile:
					startActivity(new Intent(Main.this,Profile.class));
				return true;
				case R.id.item_contact_us:
					Intent intent = new Intent(Intent.ACTION_SEND);  
				    intent.setType("message/rfc822");
				    intent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "feedback@mail.example"});
				    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Pregnancy Mode\n");
				    intent.putExtra(Intent.EXTRA_TEXT, "Description:\n\n");
				    // If starting the chooser throws ActivityNotFoundException, a short toast is
				    // shown instead and the item still counts as handled.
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
