/*
 * Lets the user enter a date with plus and minus buttons, turns it into a due date, and stores it
 * through ManageData. onCreate seeds the day, month and year fields from one of two sources:
 * today's date on the first run, or otherwise the stored due date minus 280 days. onClick then
 * edits the Day, Month and Year ints. dueDateCalculate and dueDateSave build a dd.MM.yyyy string
 * from those ints, optionally adding 280 days. Saving also recomputes the diary entries' weeks
 * from the stored due date, and on the first run it clears the firstRun preference and opens Main.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DueDate extends Activity {

	Button bDueDateSave;
	TextView tvDueDateEstimate;
	TextView tvDueDateYears;
	TextView tvDueDateMonths;
	TextView tvDueDateDays;
	ImageView ivDueDateEstimate;
	ImageView ivDueDateLastPeriod;
	boolean firstRun;
	/**
	 * Created at construction with this activity and reused, opened and closed around each
	 * individual call.
	 */
	ManageData manageData = new ManageData(this);
	/**
	 * English-locale formats split a Calendar time into the two-digit day, two-digit month and
	 * four-digit year shown in the three fields and parsed into Day, Month and Year.
	 */
	SimpleDateFormat dfDay = new SimpleDateFormat("dd", Locale.ENGLISH);
	SimpleDateFormat dfMonth = new SimpleDateFormat("MM", Locale.ENGLISH);
	SimpleDateFormat dfYear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
	/**
	 * Shared date: starts at the current time, onCreate may move it back to the stored due date
	 * minus 280 days, and calculating or saving moves it to the resulting due date.
	 */
	Calendar cal = Calendar.getInstance();
	SharedPreferences settings;
	public static final String PREFS = "prefs";
	/**
	 * When true (chosen through ivDueDateLastPeriod) 280 days are added to the entered date; when
	 * false the entered date is used unchanged.
	 */
	Boolean lmp = true;
	Boolean save = false;
	/**
	 * Editor state changed by the plus and minus buttons; the three values are only checked
	 * together when parsed as a date.
	 */
	int Day, Month, Year;
	/**
	 * Column index passed to getString on the cursor from getDueDate, holding the due date text.
	 */
	private static final int DUE_DATE = 1;
	private static final String TAG = "DueDate";
	float screenHeightRef;
	float screenWidthRef;
	RelativeLayout rlMainTitle;
	RelativeLayout rlDueDateDate;
	RelativeLayout rlDueDate;
	TextView tvMainTitle;
	TextView tvDueDateTitle;
	ImageView ivMainTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duedate);
		// Scale layout margins relative to a 480x800 reference screen
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Example: a 720x1280 screen gives a height factor of 1.6 and a width factor of 1.5, so a
		// 20 px top margin becomes 32 px.
		screenHeightRef = (float) displaymetrics.heightPixels / 800;
		screenWidthRef = (float) displaymetrics.widthPixels / 480;
		Log.d(TAG, "height  " + screenHeightRef + "   width   "
				+ screenWidthRef);
		rlMainTitle = (RelativeLayout) findViewById(R.id.rlMainTitle);
		rlDueDateDate = (RelativeLayout) findViewById(R.id.rlDueDateDate);
		rlDueDate = (RelativeLayout) findViewById(R.id.rlDueDate);
		ivMainTitle = (ImageView) findViewById(R.id.ivMainTitle);
		tvMainTitle = (TextView) findViewById(R.id.tvMainTitle);
		tvDueDateTitle = (TextView) findViewById(R.id.tvDueDateTitle);
		RelativeLayout.LayoutParams paramsrl = (RelativeLayout.LayoutParams) rlMainTitle
				.getLayoutParams();
		// Left and right are passed as 0, so any horizontal margins from the layout are dropped
		// for this block and the two below it.
		paramsrl.setMargins(0, (int) (screenHeightRef * paramsrl.topMargin), 0,
				0);
		rlMainTitle.setLayoutParams(paramsrl);
		RelativeLayout.LayoutParams paramsrl1 = (RelativeLayout.LayoutParams) rlDueDateDate
				.getLayoutParams();
		paramsrl1.setMargins(0, (int) (screenHeightRef * paramsrl1.topMargin),
				0, (int) (screenHeightRef * paramsrl1.bottomMargin));
		rlDueDateDate.setLayoutParams(paramsrl1);
		RelativeLayout.LayoutParams paramsrl2 = (RelativeLayout.LayoutParams) rlDueDate
				.getLayoutParams();
		paramsrl2.setMargins(0, (int) (screenHeightRef * paramsrl2.topMargin),
				0, 0);
		rlDueDate.setLayoutParams(paramsrl2);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvMainTitle
				.getLayoutParams();
		// The title text and icon also scale their left margin, using the width factor.
		params.setMargins((int) (screenWidthRef * params.leftMargin),
				(int) (screenHeightRef * params.topMargin), 0, 0);
		tvMainTitle.setLayoutParams(params);

		ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) tvDueDateTitle
				.getLayoutParams();
		params1.setMargins(0, (int) (screenHeightRef * params1.topMargin), 0,
				(int) (screenHeightRef * params1.bottomMargin));
		tvDueDateTitle.setLayoutParams(params1);
		Log.d(TAG, "params.topMargin  " + params1.topMargin);
		ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) ivMainTitle
				.getLayoutParams();
		params2.setMargins((int) (screenWidthRef * params2.leftMargin),
				(int) (screenHeightRef * params2.topMargin), 0, 0);
		ivMainTitle.setLayoutParams(params2);
		ivDueDateEstimate = (ImageView) findViewById(R.id.ivDueDateEstimate);
		ivDueDateLastPeriod = (ImageView) findViewById(R.id.ivDueDateLastPeriod);
		tvDueDateEstimate = (TextView) findViewById(R.id.tvDueDateEstimate);
		tvDueDateYears = (TextView) findViewById(R.id.tvDueDateYears);
		tvDueDateDays = (TextView) findViewById(R.id.tvDueDateDays);
		tvDueDateMonths = (TextView) findViewById(R.id.tvDueDateMonths);
		bDueDateSave = (Button) findViewById(R.id.bDueDateSave);
		settings = getSharedPreferences(PREFS, 0);
		// Defaults to true when the preference was never written; only setFirstLaunchFlag sets it
		// to false.
		firstRun = settings.getBoolean("firstRun", true);
		Log.d(TAG, String.valueOf(firstRun));
		if (firstRun) {
			tvDueDateYears.setText(dfYear.format(cal.getTime()));
			tvDueDateMonths.setText(dfMonth.format(cal.getTime()));
			tvDueDateDays.setText(dfDay.format(cal.getTime()));
			bDueDateSave.setText("Next");
			tvDueDateEstimate.setText("");
		} else {
			manageData.open();
			Cursor cursor = manageData.getDueDate();
			manageData.close();
			try {
				DateFormat df = new SimpleDateFormat("dd.MM.yyyy",
						Locale.ENGLISH);
				// Go back 280 days from the stored due date to the last period date
				cal.setTime(df.parse(cursor.getString(DUE_DATE)));
				cal.add(Calendar.DATE, -280);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			tvDueDateYears.setText(dfYear.format(cal.getTime()));
			tvDueDateMonths.setText(dfMonth.format(cal.getTime()));
			tvDueDateDays.setText(dfDay.format(cal.getTime()));
			tvDueDateEstimate.setText(cursor.getString(DUE_DATE));
			cursor.close();
		}
		// Seed the editable ints from whatever cal now holds; parsing the formatted fields turns
		// "07" into 7.
		Day = Integer.parseInt(dfDay.format(cal.getTime()));
		Month = Integer.parseInt(dfMonth.format(cal.getTime()));
		Year = Integer.parseInt(dfYear.format(cal.getTime()));
	}

	/**
	 * Routes clicks by view id: two images act as a radio pair that sets lmp, six buttons step
	 * Day, Month and Year, and the last two compute or save.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivDueDateLastPeriod: {
			ivDueDateEstimate.setImageResource(R.drawable.bt_circle_uncheck);
			ivDueDateLastPeriod.setImageResource(R.drawable.bt_circle_check);
			lmp = true;
			break;
		}
		case R.id.ivDueDateEstimate: {
			ivDueDateEstimate.setImageResource(R.drawable.bt_circle_check);
			ivDueDateLastPeriod.setImageResource(R.drawable.bt_circle_uncheck);
			lmp = false;
			break;
		}
		case R.id.bDueDateDaysPlus: {
			Day += 1;
			// Day wraps between 1 and 31 for every month, so a day such as 31 with month 2 is only
			// rejected later by the non-lenient parse.
			if (Day == 32)
				Day = 1;
			tvDueDateDays.setText(String.format("%02d", Day));
			break;
		}
		case R.id.bDueDateMonthsPlus: {
			Month += 1;
			if (Month == 13)
				Month = 1;
			tvDueDateMonths.setText(String.format("%02d", Month));
			break;
		}
		case R.id.bDueDateYearsPlus: {
			// Year has no wrap or bounds in either direction.
			Year += 1;

			tvDueDateYears.setText(String.format("%04d", Year));
			break;
		}
		case R.id.bDueDateDaysMinus: {
			Day -= 1;
			if (Day == 0)
				Day = 31;
			tvDueDateDays.setText(String.format("%02d", Day));
			break;
		}
		case R.id.bDueDateMonthsMinus: {
			Month -= 1;
			if (Month == 0)
				Month = 12;
			tvDueDateMonths.setText(String.format("%02d", Month));
			break;
		}
		case R.id.bDueDateYearsMinus: {
			Year -= 1;

			tvDueDateYears.setText(String.format("%04d", Year));
			break;
		}
		case R.id.bDueDateCalculate: {
			dueDateCalculate(cal);
			break;
		}
		case R.id.bDueDateSave: {
			// upgradeDiary runs whether or not the save succeeded, and reads back whatever due
			// date is currently stored.
			save = dueDateSave();
			upgradeDiary();
			// On success the first run also sets the flag and opens Main before finishing; a
			// failed save keeps the screen open showing Invalid date.
			if (save && firstRun) {
				setFirstLaunchFlag();
				this.finish();
			} else if (save)
				this.finish();
			break;
		}
		}
	}

	/**
	 * Shows either the entered date plus 280 days or the entered date itself, and writes into the
	 * Calendar it is given.
	 */
	private void dueDateCalculate(Calendar calc) {
		Log.d(TAG, "dueDateCalculate");
		// No zero padding here: Day 5, Month 3, Year 2024 gives 5.3.2024, which dd.MM.yyyy still
		// parses because the dots separate the fields. Formatting gives 05.03.2024, or 10.12.2024
		// after adding 280 days.
		String date = String.format("%s.%s.%s", Day, Month, Year);
		DateFormat dFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
		// Non-lenient parsing throws for combinations such as 31.4.2024 instead of rolling over to
		// 1 May, which sends control to the Invalid date branch.
		dFormat.setLenient(false);
		if (lmp) {
			try {
				dFormat.parse(date);
				// Day, Month and Year are left unchanged, so pressing again recomputes from the
				// same input rather than adding 280 days twice.
				calc.setTime(dFormat.parse(date));
				calc.add(Calendar.DATE, 280);
				date = dFormat.format(calc.getTime());
				// The colour is set on every success because the error branch turns the text red.
				tvDueDateEstimate.setTextColor(0xff114014);
				tvDueDateEstimate.setText(date);
			} catch (ParseException e) {
				e.printStackTrace();
				tvDueDateEstimate.setTextColor(0xffff0000);
				tvDueDateEstimate.setText("Invalid date");
			}
		} else {
			try {
				dFormat.parse(date);
				calc.setTime(dFormat.parse(date));
				date = dFormat.format(calc.getTime());
				tvDueDateEstimate.setTextColor(0xff114014);
				tvDueDateEstimate.setText(date);
			} catch (ParseException e) {
				e.printStackTrace();
				tvDueDateEstimate.setTextColor(0xffff0000);
				tvDueDateEstimate.setText("Invalid date");
			}
		}
	}

	/**
	 * Repeats dueDateCalculate's conversion on the shared cal and then stores the formatted date.
	 * It returns true once insertDueDate returns, and false with nothing stored on a
	 * ParseException.
	 */
	private boolean dueDateSave() {
		Log.d(TAG, "dueDateSave");
		String date = String.format("%s.%s.%s", Day, Month, Year);
		DateFormat dFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
		dFormat.setLenient(false);
		boolean s = false;
		if (lmp) {
			try {
				dFormat.parse(date);
				cal.setTime(dFormat.parse(date));
				cal.add(Calendar.DATE, 280);
				date = dFormat.format(cal.getTime());
				tvDueDateEstimate.setTextColor(0xff114014);
				tvDueDateEstimate.setText(date);
				manageData.open();
				// Stored as dd.MM.yyyy, the form that onCreate and upgradeDiary parse back.
				manageData.insertDueDate(date);
				manageData.close();
				s = true;
			} catch (ParseException e) {
				e.printStackTrace();
				tvDueDateEstimate.setTextColor(0xffff0000);
				tvDueDateEstimate.setText("Invalid date");
				s = false;
			}
		} else {
			try {
				dFormat.parse(date);
				cal.setTime(dFormat.parse(date));
				date = dFormat.format(cal.getTime());
				tvDueDateEstimate.setTextColor(0xff114014);
				tvDueDateEstimate.setText(date);
				manageData.open();
				manageData.insertDueDate(date);
				manageData.close();
				s = true;
			} catch (ParseException e) {
				e.printStackTrace();
				tvDueDateEstimate.setTextColor(0xffff0000);
				tvDueDateEstimate.setText("Invalid date");
				s = false;
			}
		}
		return s;
	}

	/**
	 * Loads the stored due date and the diary rows, then for each row parses column 1 as a
	 * dd.MM.yyyy date. It passes the 1-based loop position and the derived week to
	 * updateDiaryWeek.
	 */
	public void upgradeDiary() {
		Calendar calCurrent = new GregorianCalendar();
		Calendar calDueDate = new GregorianCalendar();
		// This local ManageData shadows the field of the same name.
		ManageData manageData = new ManageData(this);
		manageData.open();
		Cursor cursor = manageData.getDueDate();
		Cursor diaryCursor = manageData.getDiaryInfo();
		manageData.close();
		Date curDate;
		Date dueDate;
		try {
			DateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
			calDueDate.setTime(df.parse(cursor.getString(DUE_DATE)));
			dueDate = calDueDate.getTime();
			curDate = calCurrent.getTime();
			int curDay;
			int curWeek;
			// Recompute the pregnancy week of every diary entry from the due date
			for (int i = 0; i < diaryCursor.getCount(); i++) {
				// The current row is read before moveToNext, so the first pass reads whichever row
				// the cursor already points at.
				calCurrent.setTime(df.parse(diaryCursor.getString(1)));
				curDate = calCurrent.getTime();
				// Whole days before the due date, rounded, since a daylight-saving change between
				// the two midnights makes the gap an hour off. Example: an entry 70 days before the
				// due date gives day 210 and week (210 - 1) / 7 = 29.
				curDay = (int) (280 - Math.round((dueDate.getTime() - curDate.getTime())
						/ (1000.0 * 60 * 60 * 24)));
				// Days 1 to 7 give week 0; the due date itself, day 280, gives week 39.
				curWeek = (curDay - 1) / 7;
				manageData.open();
				manageData.updateDiaryWeek(i + 1, curWeek);
				manageData.close();
				Log.d(TAG, String.valueOf(curWeek));
				diaryCursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();
		diaryCursor.close();
	}

	private void setFirstLaunchFlag() {
		SharedPreferences settings = getSharedPreferences(PREFS, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("firstRun", false);
		// commit writes synchronously, so the flag is stored before Main is started.
		editor.commit();
		startActivity(new Intent(DueDate.this, Main.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = true;

		// Unhandled ids return false so that the framework's default menu handling can continue.
		switch (item.getItemId()) {
		case R.id.item_profile:
			startActivity(new Intent(this, Profile.class));
			break;
		case R.id.item_contact_us:
			Intent i = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser to apps that handle email.
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Pregnancy Mode\n");
			i.putExtra(
					Intent.EXTRA_TEXT,
					"Description:\n\n");

			try {
				startActivity(Intent.createChooser(i, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			result = false;
			break;
		}
		return result;
	}
}
