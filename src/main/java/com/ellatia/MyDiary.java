/*
 * Records one diary entry per day, with weight, waist, craving text and mood, fatigue and nausea
 * ratings, and stores it through ManageData. onCreate reads the "diary" preference flag, binds the
 * views, loads an ad, rescales the layout margins against an 800 by 480 reference screen and
 * stamps today's date. The Save click runs saveData and then upgradeDiary. saveData counts the
 * pregnancy week from the stored due date, then inserts a new row or overwrites the last row when
 * its date is today. The date captured in onCreate, its string form and the week field are shared
 * across these steps.
 */
package com.ellatia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/* 
 * Activity to save the user diary information 
 */

public class MyDiary extends DueDate {

	private static final String TAG = "MyDiary";
	/**
	 * Used as a column index in two places: column 1 of the due-date cursor and column 1 (the
	 * entry date) of the diary cursor. It is also the offset added to a cursor position to form a
	 * row id in the update call.
	 */
	private static final int DUE_DATE = 1;
	/**
	 * Set once in onCreate, so every save made from this screen measures days from that same
	 * instant.
	 */
	Date date;
	/**
	 * Pregnancy week as (days - 1) / 7. It is zero until the first successful calculation.
	 */
	int week;
	String currentDateTimeString;
	/**
	 * Mirrors the "diary" preference: true until the first save runs, false after that.
	 */
	boolean diaryfirst;
	/**
	 * Whole days from the date 280 days before the due date up to today.
	 */
	int days;
	SharedPreferences settings;
	public static final String PREFS = "prefs";
	ManageData manageData = new ManageData(this);
	Button bMyDiarySave;
	Toast toast;

	EditText etMyDiaryWeight;
	EditText etMyDiaryWaist;
	EditText etMyDiaryCraving;
	RelativeLayout rlMyDiaryTitle;
	ImageView ivMyDiaryTitle;
	TextView tvMyDiaryTitle;
	TextView tvMyDiaryWeight;
	TextView tvMyDiaryNausea;
	TextView tvMyDiaryFatigue;
	TextView textView1;
	RatingBar rbMyDiaryFatigue;
	RatingBar rbMyDiaryMood;
	RatingBar rbMyDiaryNausea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set the screen display
		setContentView(R.layout.mydiary);

		/*
		 * Retrieve information from shared preferences to know whether this
		 * is the first diary entry
		 */
		settings = getSharedPreferences(PREFS, MODE_PRIVATE);
		// A missing key yields true, so a fresh install takes the first-save branch.
		diaryfirst = settings.getBoolean("diary", true); // check if is the
															// first view

		bMyDiarySave = (Button) findViewById(R.id.bMyDiarySave);
		rlMyDiaryTitle = (RelativeLayout) findViewById(R.id.rlMyDiaryTitle);
		textView1 = (TextView) findViewById(R.id.textView1);
		ivMyDiaryTitle = (ImageView) findViewById(R.id.ivMyDiaryTitle);
		tvMyDiaryTitle = (TextView) findViewById(R.id.tvMyDiaryTitle);
		TextView tvMyDiaryDate = (TextView) findViewById(R.id.tvMyDiaryDate);
		etMyDiaryCraving = (EditText) findViewById(R.id.etMyDiaryCraving);
		etMyDiaryWaist = (EditText) findViewById(R.id.etMyDiaryWaist);
		etMyDiaryWeight = (EditText) findViewById(R.id.etMyDiaryWeight);
		rbMyDiaryFatigue = (RatingBar) findViewById(R.id.rbMyDiaryFatigue);
		rbMyDiaryMood = (RatingBar) findViewById(R.id.rbMyDiaryMood);
		rbMyDiaryNausea = (RatingBar) findViewById(R.id.rbMyDiaryNausea);

		// load and show advertisement
		AdView mAdView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		/*
		 * Set the screen resolution and display metrics to be used later for
		 * display customization
		 */

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// The metrics are in pixels, so the ratios below compare the physical screen with the
		// reference size.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Example: a 1280 px tall screen gives 1280 / 800 = 1.6, so a 20 px top margin from the
		// layout becomes 32 px.
		screenHeightRef = displaymetrics.heightPixels
				/ 800.0F;
		screenWidthRef = displaymetrics.widthPixels
				/ 480.0F;

		// adjust the controls on the screen according to the displatMetrics
		// and ratios
		RelativeLayout.LayoutParams paramsrl = (RelativeLayout.LayoutParams) rlMyDiaryTitle
				.getLayoutParams();

		// Only the top margin is scaled. Left, right and bottom are forced to 0, replacing
		// whatever the layout set.
		paramsrl.setMargins(
				0,
				(int) (screenHeightRef * paramsrl.topMargin),
				0, 0);
		rlMyDiaryTitle.setLayoutParams(paramsrl);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvMyDiaryTitle
				.getLayoutParams();

		params.setMargins(
				(int) (screenWidthRef * params.leftMargin),
				(int) (screenHeightRef * params.topMargin), 0, 0);
		tvMyDiaryTitle.setLayoutParams(params);

		ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) ivMyDiaryTitle
				.getLayoutParams();
		params1.setMargins(
				(int) (screenWidthRef * params1.leftMargin),
				(int) (screenHeightRef * params1.topMargin),
				0, 0);
		ivMyDiaryTitle.setLayoutParams(params1);

		ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) textView1
				.getLayoutParams();
		params2.setMargins(
				(int) (screenWidthRef * params2.leftMargin),
				(int) (screenHeightRef * params2.topMargin),
				0, 0);
		textView1.setLayoutParams(params2);

		ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) rbMyDiaryMood
				.getLayoutParams();
		// The mood bar scales only its left margin. Its top margin is reset to 0.
		params3.setMargins((int) (screenWidthRef * params3.leftMargin), 0,
				0, 0);
		rbMyDiaryMood.setLayoutParams(params3);

		ViewGroup.MarginLayoutParams params4 = (ViewGroup.MarginLayoutParams) rbMyDiaryFatigue
				.getLayoutParams();
		// The rating bars and text fields below scale only the top margin and zero the other
		// three.
		params4.setMargins(0, (int) (screenHeightRef * params4.topMargin),
				0, 0);
		rbMyDiaryFatigue.setLayoutParams(params4);

		ViewGroup.MarginLayoutParams params5 = (ViewGroup.MarginLayoutParams) rbMyDiaryNausea
				.getLayoutParams();
		params5.setMargins(0, (int) (screenHeightRef * params5.topMargin),
				0, 0);
		rbMyDiaryNausea.setLayoutParams(params5);

		ViewGroup.MarginLayoutParams params6 = (ViewGroup.MarginLayoutParams) etMyDiaryWeight
				.getLayoutParams();
		params6.setMargins(0, (int) (screenHeightRef * params6.topMargin),
				0, 0);
		etMyDiaryWeight.setLayoutParams(params6);

		ViewGroup.MarginLayoutParams params7 = (ViewGroup.MarginLayoutParams) etMyDiaryWaist
				.getLayoutParams();
		params7.setMargins(0, (int) (screenHeightRef * params7.topMargin),
				0, 0);
		etMyDiaryWaist.setLayoutParams(params7);

		ViewGroup.MarginLayoutParams params8 = (ViewGroup.MarginLayoutParams) etMyDiaryCraving
				.getLayoutParams();
		params8.setMargins(0, (int) (screenHeightRef * params8.topMargin),
				0, 0);
		etMyDiaryCraving.setLayoutParams(params8);

		ViewGroup.MarginLayoutParams params9 = (ViewGroup.MarginLayoutParams) bMyDiarySave
				.getLayoutParams();
		// The save button keeps only a scaled bottom margin.
		params9.setMargins(0, 0, 0,
				(int) (screenHeightRef * params9.bottomMargin));
		bMyDiarySave.setLayoutParams(params9);

		// set the current date in string format
		DateFormat dFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
		date = new Date();
		// saveData compares this string with stored dates, so it must keep the same dd.MM.yyyy
		// pattern used there.
		currentDateTimeString = dFormat.format(date);
		tvMyDiaryDate.setText(currentDateTimeString);
	}

	// handle button clicks
	@Override
	public void onClick(View v) {
		Intent in = null;
		// Clicks from any other view id fall through and do nothing.
		switch (v.getId()) {
		case R.id.bMyDiarySave:
			// The entry is written before upgradeDiary runs.
			saveData();
			upgradeDiary();
			break;
		case R.id.bMyDiaryCharts:
			in = new Intent(this, MyCharts.class);
			startActivity(in);
			break;
		case R.id.bMyDiaryDiary:
			in = new Intent(this, MyDiaryInfo.class);
			startActivity(in);
			break;
		}
	}

	/*
	 * A function to save the user information to the database
	 * 
	 * @return: no return value
	 */
	public void saveData() {

		// These local lookups shadow the fields of the same names. Both refer to the same views.
		RatingBar rbMyDiaryMood = (RatingBar) findViewById(R.id.rbMyDiaryMood);
		RatingBar rbMyDiaryFatigue = (RatingBar) findViewById(R.id.rbMyDiaryFatigue);
		RatingBar rbMyDiaryNausea = (RatingBar) findViewById(R.id.rbMyDiaryNausea);
		EditText etMyDiaryCraving = (EditText) findViewById(R.id.etMyDiaryCraving);
		EditText etMyDiaryWeight = (EditText) findViewById(R.id.etMyDiaryWeight);
		EditText etMyDiaryWaist = (EditText) findViewById(R.id.etMyDiaryWaist);
		Calendar calDueDate = new GregorianCalendar();
		Calendar calTheDate = new GregorianCalendar();

		// Blank weight and waist fields become "0" so Float.parseFloat succeeds. The replacement
		// stays visible in the fields after saving.
		if (etMyDiaryWaist.getText().toString().equals("")) {
			etMyDiaryWaist.setText("0");
		}

		if (etMyDiaryWeight.getText().toString().equals("")) {
			etMyDiaryWeight.setText("0");
		}

		if (etMyDiaryCraving.getText().toString().equals("")) {
			etMyDiaryCraving.setText("");
		}

		// The flag is stored and committed before any database work. A first save that fails still
		// sends every later save to the else branch.
		if (diaryfirst == true) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("diary", false);
			editor.commit();
			diaryfirst = false;
			Log.d(TAG, String.valueOf(diaryfirst));
			manageData.open();
			try {
				/*
				 * retrieve the due date information for further calculations
				 * and entry to database
				 */
				Cursor cursorDueDate = manageData.getDueDate();
				DateFormat df = new SimpleDateFormat("dd.MM.yyyy",
						Locale.ENGLISH);
				// The due date is read from column DUE_DATE and parsed with the same pattern used
				// for today's date.
				calDueDate.setTime(df.parse(cursorDueDate.getString(DUE_DATE)));
				// Going back 280 days (40 weeks) from the due date gives the start point for
				// counting days.
				calDueDate.add(GregorianCalendar.DATE, -280);
				Date dueDate = calDueDate.getTime();
				// 86400000 is the number of milliseconds in a day. The integer division drops
				// partial days.
				days = (int) ((date.getTime() - dueDate.getTime()) / (86400000));
				// Example: days 1 to 7 give week 0 and day 8 gives week 1. Day 0 gives -1 / 7,
				// which Java truncates to 0.
				week = (days - 1) / 7;
				cursorDueDate.close();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Text that is no number saves nothing, as on later saves; with the diary still
			// empty, the next save then adds the first entry.
			try {
				manageData
						.insertDiaryInfo(
								currentDateTimeString,
								Float.parseFloat(etMyDiaryWeight.getText().toString()),
								Float.parseFloat(etMyDiaryWaist.getText().toString()),
								rbMyDiaryMood.getRating(),
								rbMyDiaryFatigue.getRating(),
								rbMyDiaryNausea.getRating(),
								etMyDiaryCraving.getText().toString(), week);

				// Every successful save shows this centred toast with light-green text on the
				// toast_save background.
				toast = Toast.makeText(this, "Your data has been saved",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				View view = toast.getView();
				TextView text = (TextView) view.findViewById(android.R.id.message);
				text.setTextColor(0xffd7fc7e);
				view.setBackgroundResource(R.drawable.toast_save);
				toast.show();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The database is closed whether the insert succeeded or threw.
			manageData.close();
		} else {
			try {
				/*
				 * retrieve the due date from the database for next
				 * calculations
				 */
				manageData.open();
				Cursor cursorDueDate = manageData.getDueDate();
				Cursor cursorDiary = manageData.getDiaryInfo();
				// Both cursors are read after the database is closed.
				manageData.close();

				DateFormat df = new SimpleDateFormat("dd.MM.yyyy",
						Locale.ENGLISH);
				// If either date fails to parse, the catch below skips the week calculation and
				// week keeps its last value.
				calDueDate.setTime(df.parse(cursorDueDate.getString(DUE_DATE)));
				calDueDate.add(GregorianCalendar.DATE, -280);
				// An empty diary (a first save that stored nothing) has no last entry.
				if (cursorDiary.moveToLast())
					calTheDate.setTime(df.parse(cursorDiary.getString(DUE_DATE)));

				Date dueDate = calDueDate.getTime();
				// Same day and week arithmetic as in the first-save branch.
				days = (int) ((date.getTime() - dueDate.getTime()) / (86400000));
				week = (days - 1) / 7;
				cursorDueDate.close();
				cursorDiary.close();
			} catch (ParseException e) {
				e.printStackTrace();

			}

			Log.d(TAG,
					etMyDiaryCraving.getText() + "craving "
							+ etMyDiaryWeight.getText() + "weight "
							+ etMyDiaryWaist.getText());

			try {
				/*
				 * retrieve the diary entries from the database to insert a new
				 * entry or update today's entry
				 */
				manageData.open();
				Cursor cursor = manageData.getDiaryInfo();
				// An empty diary table always receives a fresh insert.
				if (cursor.getCount() == 0) {
					manageData.insertDiaryInfo(
							currentDateTimeString,
							Float.parseFloat(etMyDiaryWeight.getText().toString()),
							Float.parseFloat(etMyDiaryWaist.getText().toString()),
							rbMyDiaryMood.getRating(),
							rbMyDiaryFatigue.getRating(),
							rbMyDiaryNausea.getRating(),
							etMyDiaryCraving.getText().toString(), week);

					toast = Toast.makeText(this, "Your data has been saved",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					View view = toast.getView();
					TextView text = (TextView) view
							.findViewById(android.R.id.message);
					text.setTextColor(0xffd7fc7e);
					view.setBackgroundResource(R.drawable.toast_save);
					toast.show();
				} else {
					// Only the last row is checked, so same-day matching depends on the newest
					// entry being last in the cursor.
					cursor.moveToLast();
					Log.d(TAG, cursor.getString(1) + "    "
							+ currentDateTimeString);
					// Compares the stored date string with today's string. Saving twice on the
					// same day overwrites that day's row instead of adding a second one.
					if (cursor.getString(DUE_DATE).equals(
							currentDateTimeString)) {
						// The row id is the cursor position plus 1. With 5 rows the last sits at
						// position 4, so id 5 is updated. This matches only while row ids run 1 to
						// n in cursor order.
						manageData
								.updateDiaryInfo(
										(cursor.getPosition() + DUE_DATE),
										currentDateTimeString,
										Float.parseFloat(etMyDiaryWeight
												.getText().toString()),
										Float.parseFloat(etMyDiaryWaist
												.getText().toString()),
										rbMyDiaryMood.getRating(),
										rbMyDiaryFatigue.getRating(),
										rbMyDiaryNausea.getRating(),
										etMyDiaryCraving.getText().toString(),
										week);

						toast = Toast.makeText(this,
								"Your data has been saved", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						View view = toast.getView();
						TextView text = (TextView) view
								.findViewById(android.R.id.message);
						text.setTextColor(0xffd7fc7e);
						view.setBackgroundResource(R.drawable.toast_save);
						toast.show();
					} else {
						Log.d(TAG, cursor.getString(1) + "    "
								+ currentDateTimeString);
						// A different date on the last row means today has no entry yet, so a new
						// row is added.
						manageData.insertDiaryInfo(
								currentDateTimeString,
								Float.parseFloat(etMyDiaryWeight.getText().toString()),
								Float.parseFloat(etMyDiaryWaist.getText().toString()),
								rbMyDiaryMood.getRating(),
								rbMyDiaryFatigue.getRating(),
								rbMyDiaryNausea.getRating(),
								etMyDiaryCraving.getText().toString(), week);
						toast = Toast.makeText(this,
								"Your data has been saved", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						View view = toast.getView();
						TextView text = (TextView) view
								.findViewById(android.R.id.message);
						text.setTextColor(0xffd7fc7e);
						view.setBackgroundResource(R.drawable.toast_save);
						toast.show();
					}
				}
				manageData.close();
				cursor.close();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}
	}

}
