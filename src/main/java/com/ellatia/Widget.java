package com.ellatia;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Home-screen widget that shows the current pregnancy week and day, counted from the due date
 * saved in "WidgetPref".
 */
public class Widget extends AppWidgetProvider{
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds){
		final int N = appWidgetIds.length;
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		Calendar calCurrent = new GregorianCalendar();
        Calendar calDueDate = new GregorianCalendar();
        // read data from the shared preferences
        SharedPreferences settings = context.getSharedPreferences("WidgetPref", 0);
        // With no saved date, "none" fails to parse and calDueDate stays at now. That gives curDay
        // 280, shown as week 39, day 6.
        String date = settings.getString("date","none");
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
    	try{
	        calDueDate.setTime(df.parse(date));
    	} catch(ParseException e){
    		e.printStackTrace();
    	}
        //Calculate the period between due date and current date
        Date dueDate  = calDueDate.getTime();
        Date curDate = calCurrent.getTime();
        // curDay is 280 minus the whole days left until the due date; the division truncates. With
        // the due date 100 days ahead, curDay is 180, shown as week 179/7 = 25, day 179%7 = 4.
        int curDay = (int) (280 - ((dueDate.getTime() - curDate.getTime())/86400000));
        //Calculate current week and number of days for future use in XML for display in the widget
        int curWeek = (curDay - 1) / 7;
        int moreDays = (curDay - 1) % 7;
        // Capped at week 42 so that the "week"+curWeek drawable lookup stays within week0..week42.
        if (curWeek >= 42){
        	curWeek = 42;
        	moreDays = 0;
        }
        // A due date more than 280 days ahead gives a curDay of 0 or below, shown as week 0, day 0.
        if (curDay < 1){
        	curWeek = 0;
        	moreDays = 0;
        }

        // Every widget instance gets the same values, because they all read the single saved date.
        for (int i=0; i < N; i++){
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
			//Update text views with the data
			remoteViews.setTextViewText(R.id.tvWeeks, String.valueOf(curWeek));
			remoteViews.setTextViewText(R.id.tvDays, String.valueOf(moreDays));
			//Get the reference to the XML resource with the needed picture to set it to the image box
			remoteViews.setImageViewResource(R.id.ivCurrentWeek, context.getResources().getIdentifier("week"+curWeek,"drawable", context.getPackageName()));
			Intent intent = new Intent(context, Main.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			remoteViews.setOnClickPendingIntent(R.id.llOpenApp, pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
		}
	}


	@Override
	public void onDeleted(Context context, int[] appWidgetIds){
		super.onDeleted(context, appWidgetIds);
		Toast.makeText(context, "Widget has been Deleted", Toast.LENGTH_SHORT).show();
	}
}
