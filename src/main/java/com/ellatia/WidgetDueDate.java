package com.ellatia;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Widget setup screen. The user steps a day, month and year with +/- buttons, read either as the
 * last menstrual period or as the due date. The resulting due date is saved for Widget and the
 * first widget view is sent.
 */
public class WidgetDueDate extends Activity{
	private static final String TAG = "WidgetDueDate";
	
	TextView tvWidgetDueDateYears;
	TextView tvWidgetDueDateDays;
	TextView tvWidgetDueDateMonths;
	TextView tvWidgetDueDateTitle;
	TextView tvWidgetDueDateEstimate;
	
	ImageView ivWidgetDueDateLastPeriod;
	ImageView ivWidgetDueDateEstimate;
	ImageView ivWidgetMainTitle;
	ImageView weekView;
	
	Button bWidgetDueDateSave;
	
	RelativeLayout rlMainTitle;
	RelativeLayout rlDueDate;
	RelativeLayout rlDueDateDate;
	
	TextView tvWidgetMainTitle;
	
	private static final int DUE_DATE = 1;
	
	ManageData manageData = new ManageData(this);
	
	SimpleDateFormat dfDay = new SimpleDateFormat("dd", Locale.ENGLISH);
	SimpleDateFormat dfMonth = new SimpleDateFormat("MM", Locale.ENGLISH);
	SimpleDateFormat dfYear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
	
	Calendar cal = Calendar.getInstance();
	/**
	 * true means the entered date is the start of the last period; false means it is already the
	 * due date.
	 */
	Boolean lmp = true;
	String date;
	String weeks;
	String days;
	int Day, Month, Year;
	Boolean save = false;
	
	float screenHeightRef; 
	float screenWidthRef;
	
	int awID;
    AppWidgetManager awm;
    Context context;
    int curDay, curWeek, moreDays;

	public static final String PREFS = "prefs";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_duedate);
		
		//Initiate objects
		ivWidgetDueDateEstimate = (ImageView)findViewById(R.id.ivWidgetDueDateEstimate);
		ivWidgetDueDateLastPeriod = (ImageView)findViewById(R.id.ivWidgetDueDateLastPeriod);
		
		tvWidgetDueDateYears = (TextView)findViewById(R.id.tvWidgetDueDateYears);
		tvWidgetDueDateDays = (TextView)findViewById(R.id.tvWidgetDueDateDays);
		tvWidgetDueDateMonths = (TextView)findViewById(R.id.tvWidgetDueDateMonths);
		
		bWidgetDueDateSave = (Button)findViewById(R.id.bWidgetDueDateSave);
		// set date to current date
		tvWidgetDueDateYears.setText(dfYear.format(cal.getTime()));
		tvWidgetDueDateMonths.setText(dfMonth.format(cal.getTime()));
		tvWidgetDueDateDays.setText(dfDay.format(cal.getTime()));
		

		// define an integer representation of the day, month and year
		Day = Integer.parseInt(dfDay.format(cal.getTime()));
		// Day, Month and Year start at today's date and are changed only by the +/- buttons.
		Month = Integer.parseInt(dfMonth.format(cal.getTime()));
		Year = Integer.parseInt(dfYear.format(cal.getTime()));
		
		context = WidgetDueDate.this;
		Intent i = getIntent();
		Bundle extras = i.getExtras();	//get bundle from the intent 
		// Without extras the screen closes. With extras but no widget id, awID is
		// INVALID_APPWIDGET_ID.
		if (extras != null){			//if there was a bundle in intent
			awID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
		                AppWidgetManager.INVALID_APPWIDGET_ID);	//get the current AppWidgetID
		}else{
			finish();
		}
		awm = AppWidgetManager.getInstance(context);		//Set the AppWidgetManager to the current object
	}
	
	/**
	 * The date is stored first so later Widget.onUpdate calls read the same due date. The
	 * RESULT_OK result carrying the widget id is what tells the host to keep the new widget.
	 */
	private void init(){
		// Print data to sharedPreference file
		SharedPreferences settings = getSharedPreferences("WidgetPref", 0);		//open preference file
		SharedPreferences.Editor editor = settings.edit();	//start editing the file
		editor.putString("date", date);		//put int the values
		editor.commit();		//apply and exit
		
		//Send Updated remoteViews to AppWidgetManager
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        //Update textViews with the calculated data
        remoteViews.setTextViewText(R.id.tvWeeks, String.valueOf(curWeek));	// add weeks
        remoteViews.setTextViewText(R.id.tvDays, String.valueOf(moreDays));		// add days
        //Set the image
        remoteViews.setImageViewResource(R.id.ivCurrentWeek, getResources()
        		.getIdentifier("week"+curWeek,"drawable", getPackageName()));
        //Set intent, so that clicking on weeks tab will open the main application
        Intent intent = new Intent(context, LoadingScreen.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.llOpenApp, pi);
        
        //Send remoteView to AppWidgetManager
        awm.updateAppWidget(awID, remoteViews);
        
        //Close the widget configuration activity
		Intent resultValue = new Intent();	//create new intent (result)
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, awID);		//put the extra for intent
		setResult(RESULT_OK, resultValue);									//set result and exit
		finish();
	}

	public void onClick(View v) {
		//Set the values according to the id of the View pressed
		switch (v.getId()){
		case R.id.ivWidgetDueDateLastPeriod:
			ivWidgetDueDateEstimate.setImageResource(R.drawable.bt_circle_uncheck);
			ivWidgetDueDateLastPeriod.setImageResource(R.drawable.bt_circle_check);
			lmp = true;
			break;
		case R.id.ivWidgetDueDateEstimate:
			ivWidgetDueDateEstimate.setImageResource(R.drawable.bt_circle_check);
			ivWidgetDueDateLastPeriod.setImageResource(R.drawable.bt_circle_uncheck);
			lmp = false;
			break;
		// The day wraps between 1 and 31 whatever the month. Impossible dates such as 31.02 are
		// rejected only at save by the strict parse.
		case R.id.bWidgetDueDateDaysPlus:
			// increment day of month
			Day ++;
			// if exceeded 31, reset to 1
			if (Day == 32) Day = 1;
			// set the displayed day
			tvWidgetDueDateDays.setText(String.format("%02d", Day));
			break;
		case R.id.bWidgetDueDateMonthsPlus:
			// increment month
			Month ++;
			// if exceeded 12, reset to 1
			if (Month == 13) Month = 1;
			// display the updated month
			tvWidgetDueDateMonths.setText(String.format("%02d", Month));
			break;
		// The year has no limits.
		case R.id.bWidgetDueDateYearsPlus:
			// increase 1 year each time the + button is pressed
			Year ++;
			// display the updated year
			tvWidgetDueDateYears.setText(String.format("%04d", Year));
			break;
		case R.id.bWidgetDueDateDaysMinus:
			// subtract 1 day on button press
			Day --;
			// if day is under 1, reset to 31
			if (Day == 0) Day = 31;
			// set the displayed day
			tvWidgetDueDateDays.setText(String.format("%02d", Day));
			break;
		case R.id.bWidgetDueDateMonthsMinus:
			// subtract 1 month
			Month --;
			// if month is below 1, set to 12
			if (Month == 0) Month = 12;
			// display the updated month
			tvWidgetDueDateMonths.setText(String.format("%02d", Month));
			break;
		case R.id.bWidgetDueDateYearsMinus:
			// de-crease 1 year each time the - button is pressed
			Year --;
			// display updated year
			tvWidgetDueDateYears.setText(String.format("%04d", Year));
			break;
		// The widget is sent and the screen closed only when the entered date parsed.
		case R.id.bWidgetDueDateSave:
			dueDateSave();
			if (save)
				init();
			break;
		}
	} // end onClick()
	
	/**
	 * Builds the date without zero padding; day 5, month 3 gives "5.3.<year>". Number fields still
	 * parse it against "dd.MM.yyyy".
	 */
	private boolean dueDateSave(){
		// define date from the day, month and year fields
		String date = String.format("%s.%s.%s", Day, Month, Year);
		// create date format in the shape of date from text fields
		DateFormat dFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
		// Strict parsing makes 30.02 throw ParseException instead of rolling over into March.
		dFormat.setLenient(false);
		// If check box "Last Menstrual Period" is selected calculate the date according to the above date
		if(lmp){
			// The due date is the entered period date plus 280 days.
			try{
				//Parse date
				dFormat.parse(date);
				Calendar calCurrent = new GregorianCalendar();
				// set calendar with date from text fields
				cal.setTime(dFormat.parse(date));
				// Add 280 days to calculated date to get Estemted due date
				cal.add(Calendar.DATE, 280);
				// format date to the example format defined here
				date = dFormat.format(cal.getTime());
				// The local date shadows the field, so the stored due date in "dd.MM.yyyy" form
				// must be copied across here.
				this.date = date;
		        //Calculate the period between due date and current date
		        Date dueDate  = cal.getTime();
		        Date curDate = calCurrent.getTime();
		        // Same formula and limits as Widget.onUpdate; both must stay in step. A period
		        // date of today puts the due date just under 280 days ahead, so curDay is 1: week
		        // 0, day 0.
		        curDay = (int) (280 - ((dueDate.getTime() - curDate.getTime())/86400000));
		        //Calculate current week and number of days for future use in XML for display in the widget
		        curWeek = (curDay - 1) / 7;
		        moreDays = (curDay - 1) % 7;
		        if (curWeek >= 42){
		        	curWeek = 42;
		        	moreDays = 0;
		        }
		        if (curDay < 1){
		        	moreDays = 0;
		        	curWeek = 0;
		        }
				Log.d(TAG, "dueDateSave() date value is: " + date);
				// onClick checks this field, not the return value, to decide whether to call init.
				save = true;
			} // end try
			// if the date is invalid notify the user
			catch (ParseException e) {
				e.printStackTrace();
				Toast.makeText(this, "Invalid date", Toast.LENGTH_SHORT).show();
				save = false;
			}
		// If check box "Estimated Due Date" is selected 
		} else { 
        	// The entered date is used as the due date itself, with no shift.
        	try{
        		Calendar calCurrent = new GregorianCalendar();
        		// set calendar with date from text fields
        		dFormat.parse(date);
        		cal.setTime(dFormat.parse(date));
    			// format date to the example format defined here
    			date = dFormat.format(cal.getTime());
    			this.date = date;
    	        //Calculate the period between due date and current date
    	        Date dueDate  = cal.getTime();
    	        Date curDate = calCurrent.getTime();
    	        curDay = (int) (280 - ((dueDate.getTime() - curDate.getTime())/86400000));
    	        //Calculate current week and number of days for future use in XML for display in the widget
    	        curWeek = (curDay - 1) / 7;
    	        moreDays = (curDay - 1) % 7;
    	        if (curWeek >= 42){
    	        	curWeek = 42;
    	        	moreDays = 0;
    	        }
    	        if (curDay < 1){
    	        	moreDays = 0;
    	        	curWeek = 0;
    	        }
    			save = true;
        	} catch(ParseException e){
        		e.printStackTrace();
    			Toast.makeText(this, "Invalid date", Toast.LENGTH_SHORT).show();
        		save = false;
        	}
		}
		return save;
	}
}
