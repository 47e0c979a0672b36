/*
 * Highlights the rows of a pregnancy test schedule that apply to the user's current pregnancy
 * week. onCreate first calls weekCalc, which reads the due date through ManageData and derives
 * curWeek. It then tests curWeek against a series of inclusive week ranges; the ranges overlap, so
 * one week can highlight several rows. Each highlighted row gets green backgrounds on its
 * LinearLayout and right-hand TextView, and its padding is set again afterwards. The options menu
 * offers the same profile and contact entries as Profile.
 */
package com.ellatia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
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

public class Test extends Activity{
	private static final int DUE_DATE = Menu.FIRST;
	ManageData manageData = new ManageData(this);
	Cursor cursor;
	LinearLayout llLine;
	TextView tvRight;
	TextView tvTitle;
	/**
	 * Left padding read from a row's right-hand TextView before its background changes, then
	 * applied to all four sides.
	 */
	int padding;
	/**
	 * Pregnancy week set by weekCalc; it stays 0 if the due date cannot be read or parsed, which
	 * highlights the 0 to 16 and 0 to 12 rows.
	 */
	int curWeek;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		// 得到懷孕週數
		weekCalc();
		// 設定孕期測驗顯示類型
		// 0~16 weeks
		if(curWeek >= 0 && curWeek <=16){
			// The blocks are separate ifs, not else-ifs, with inclusive bounds: week 12 lights
			// llLine1 through llLine6, and week 16 lights llLine1, llLine7, llLine8 and llLine9.
			llLine = (LinearLayout) findViewById(R.id.llLine1);
			tvRight = (TextView) findViewById(R.id.tv3);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			// Changing the background resource can replace the view's padding with the drawable's
			// own, so the saved padding is set back afterwards.
			tvRight.setPadding(padding, padding, padding, padding); 
		}
		// 0~12 weeks
		if(curWeek >= 0 && curWeek <=12){
			llLine = (LinearLayout) findViewById(R.id.llLine2);
			tvRight = (TextView) findViewById(R.id.tv6);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
			// The third row reuses the padding read from tv6 rather than reading the padding of
			// tv9.
			llLine = (LinearLayout) findViewById(R.id.llLine3);
			tvRight = (TextView) findViewById(R.id.tv9);
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}					
		// 7~12 weeks
		if(curWeek >= 7 && curWeek <=12){
			llLine = (LinearLayout) findViewById(R.id.llLine4);
			tvRight = (TextView) findViewById(R.id.tv12);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 10~12 weeks
		if(curWeek >= 10 && curWeek <=12){
			llLine = (LinearLayout) findViewById(R.id.llLine5);
			tvRight = (TextView) findViewById(R.id.tv15);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 10~14 weeks
		if(curWeek >= 10 && curWeek <=14){
			llLine = (LinearLayout) findViewById(R.id.llLine6);
			tvRight = (TextView) findViewById(R.id.tv18);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 14~16 weeks
		if(curWeek >= 14 && curWeek <=16){
			llLine = (LinearLayout) findViewById(R.id.llLine7);
			tvRight = (TextView) findViewById(R.id.tv21);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 16~18 weeks
		if(curWeek >= 16 && curWeek <=18){
			llLine = (LinearLayout) findViewById(R.id.llLine8);
			tvRight = (TextView) findViewById(R.id.tv24);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 16~20 weeks
		if(curWeek >= 16 && curWeek <=20){
			llLine = (LinearLayout) findViewById(R.id.llLine9);
			tvRight = (TextView) findViewById(R.id.tv27);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 20~24 weeks
		if(curWeek >= 20 && curWeek <=24){
			llLine = (LinearLayout) findViewById(R.id.llLine10);
			tvRight = (TextView) findViewById(R.id.tv30);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 24~28 weeks
		if(curWeek >= 24 && curWeek <=28){
			llLine = (LinearLayout) findViewById(R.id.llLine11);
			tvRight = (TextView) findViewById(R.id.tv33);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 28~40 weeks
		if(curWeek >= 28 && curWeek <=40){
			// The widest range, 28 to 40, also covers weeks 30 to 33, which add llLine13 and
			// llLine14 below.
			llLine = (LinearLayout) findViewById(R.id.llLine12);
			tvRight = (TextView) findViewById(R.id.tv36);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);
		}
		// 30~33 weeks
		if(curWeek >= 30 && curWeek <=33){
			llLine = (LinearLayout) findViewById(R.id.llLine13);
			tvRight = (TextView) findViewById(R.id.tv39);
			padding = tvRight.getPaddingLeft();
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);	
			// As with tv9 above, tv42 gets the padding read from tv39.
			llLine = (LinearLayout) findViewById(R.id.llLine14);
			tvRight = (TextView) findViewById(R.id.tv42);
			// 改變該地方顏色
			llLine.setBackgroundResource(R.drawable.test_green_left);
			tvRight.setBackgroundResource(R.drawable.test_green_right);
			tvRight.setPadding(padding, padding, padding, padding);			
		}
		
		// admob
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	// 得到Week值
	public void weekCalc(){
		// 得到現在時刻的日期
		Calendar calCurrent = new GregorianCalendar();
		// 建立a calendar object for 使用者預產期
		Calendar calDueDate = new GregorianCalendar();
		// 建立DataBase物件
		ManageData manageData = new ManageData(this);
		
		// get Due Date string from DataBase
		manageData.open();
		// This local ManageData and cursor shadow the fields of the same names; the due date is
		// read from column 1 of the first row.
		Cursor cursor = manageData.getDueDate();
		manageData.close();
		cursor.moveToFirst();
		// get the String of Due Date
		try {
			// Parses the stored due date in day.month.year order; text in any other form throws,
			// which is caught below and leaves curWeek unchanged.
			DateFormat sdf = new SimpleDateFormat("dd.MM.yyyy",Locale.ENGLISH);
			
			// 將預產期設至calendar object
			calDueDate.setTime(sdf.parse(cursor.getString(1)));
			// Both times are in milliseconds. The parsed due date sits at the start of its day
			// while the current time includes the hour, and integer division by a day's
			// milliseconds drops the partial day. For example, a due date 14 days away gives dDay
			// 266 and week 37, inside the 28 to 40 row.
			Date dateDue = calDueDate.getTime();
			Date dateCur = calCurrent.getTime();
			// 懷孕共280天，由距預產期的天數算出目前天數
			int dDay = (int) (280-((dateDue.getTime()-dateCur.getTime())/(24*3600*1000)));
			// For example, dDay 180 gives (180 - 1) / 7 = 25. Java division truncates toward zero, so
			// dDay -5 through 7 all map to week 0. A week above 40 or below 0 matches no row.
			curWeek = (dDay-1) / 7;
			
		} catch (Exception e) {
			// Any failure here only prints the stack trace; curWeek keeps the value it had before.
			e.printStackTrace();
		}		
		// Closed after the try, so the cursor is released whether or not parsing succeeded.
		cursor.close();
	}
	
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){

		boolean result = true;
		Intent i;
		// Same handling as in Profile: the profile entry opens Profile, the contact entry sends a
		// prefilled email through a chooser, and other items return false.
		switch(item.getItemId()){
		case R.id.item_profile: // 跳至Profile activity
			Intent in = new Intent();
			in.setClass(this, Profile.class);
			startActivity(in);       	
			break;
		case R.id.item_contact_us:
			i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@mail.example"});
			i.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Pregnancy Mode\n");
			i.putExtra(Intent.EXTRA_TEXT   , "Description:\n\n");
			try {
				startActivity(Intent.createChooser(i, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			result = false;
		}
		return result;
	}

}
