/*
 * Collects the user's height and pre-pregnancy weight with their units, computes a BMI from them,
 * shows a suggested weight-gain range, and saves the profile through ManageData. onCreate scales
 * layout margins to the screen, shows the due date, loads any saved profile, and replays the saved
 * units through onClick so the unit buttons and the heightUnit and weightUnit fields agree.
 * onClick is the single handler for unit toggles, navigation, evaluation and saving. weightCalc
 * must run before weightGain, because it fills height, weight and bmi, and weightGain reads bmi
 * along with weightUnit.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Profile extends Activity{
	private static final int DUE_DATE = Menu.FIRST;
	private static final int HEIGHT = Menu.FIRST + 1; 
	private static final int WEIGHT = Menu.FIRST + 3;
	
	ManageData manageData = new ManageData(this);
	/**
	 * heightUnit holds only "cm" or "in" and weightUnit only "kg" or "lb"; weightCalc and
	 * weightGain compare against exactly these strings.
	 */
	String heightUnit;
	String weightUnit;
	float height;
	float weight;	
	/**
	 * Filled by weightCalc; bmi keeps its last value when height is 0, so on a fresh activity it
	 * is 0.
	 */
	float bmi;
	/**
	 * Weight-gain band chosen by weightGain, set in kg and then overwritten in place with pounds
	 * when weightUnit is "lb".
	 */
	float min;
	float max;
	
	RelativeLayout rlProfileTitle;
	TextView tvProfileTitle;
	ImageView ivProfileTitle;
	TextView textView1;	
	TextView textView2;
	Button bProfieCM;
	Button bProfileIN;
	Button bProfieKG;
	Button bProfileLB;
	Button bProfileSave;
	Button bProfileCalc;	
	EditText etProfileHeight;
	EditText etProfilePregnantWeight;
	TextView tvProfileDue;
	/**
	 * Ratios of the real screen size to an 800 by 480 pixel reference, used to scale the margins
	 * that come from the layout.
	 */
	float screenHeightRef;
	float screenWidthRef;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		setContentView(R.layout.profile);		
		
		rlProfileTitle = (RelativeLayout) findViewById(R.id.rlProfileTitle);
		tvProfileTitle = (TextView) findViewById(R.id.tvProfileTitle);
		ivProfileTitle = (ImageView) findViewById(R.id.ivProfileTitle);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		bProfieCM = (Button) findViewById(R.id.bProfieCM);	
		bProfileIN = (Button) findViewById(R.id.bProfileIN);		
		bProfieKG = (Button) findViewById(R.id.bProfieKG);
		bProfileLB = (Button) findViewById(R.id.bProfileLB);
		bProfileSave = (Button) findViewById(R.id.bProfileSave);
		bProfileCalc = (Button) findViewById(R.id.bProfileCalc);
		etProfileHeight = (EditText) findViewById(R.id.etProfileHeight);
		etProfilePregnantWeight = (EditText) findViewById(R.id.etProfilePregnantWeight);
		tvProfileDue = (TextView) findViewById(R.id.tvProfileDue);
		
		heightUnit = "cm";
		weightUnit = "kg";		
		
		// 讓每個TextView或button等設定距離的button不隨解析度改變
		// 用來計算座標,長,寬之比例參考
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    // For example, a 1280 pixel tall screen gives 1280 / 800 = 1.6, so a layout top margin of
	    // 20 px becomes 32 px; the int cast drops any fraction.
	    screenHeightRef = (float)(displaymetrics.heightPixels)/800;
	    screenWidthRef = (float)(displaymetrics.widthPixels)/480;
	    // 設定title RelativeLayout距上寬度
	    RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlProfileTitle.getLayoutParams();
	    // Each block reads the margins inflated from the layout, scales them and sets the params
	    // back; right and bottom margins, and here the left one, become 0.
	    rlParams.setMargins(0, (int)(rlParams.topMargin * screenHeightRef), 0, 0);
	    rlProfileTitle.setLayoutParams(rlParams);
	    // 設定title TextView
	    ViewGroup.MarginLayoutParams tvParams = (ViewGroup.MarginLayoutParams) tvProfileTitle.getLayoutParams();
	    tvParams.setMargins((int)(tvParams.leftMargin * screenWidthRef), (int)(tvParams.topMargin * screenHeightRef), 0, 0);
	    tvProfileTitle.setLayoutParams(tvParams); 
	    // 設定title ImageView
	    ViewGroup.MarginLayoutParams ivParams = (ViewGroup.MarginLayoutParams) ivProfileTitle.getLayoutParams();
	    ivParams.setMargins((int)(ivParams.leftMargin * screenWidthRef), (int)(ivParams.topMargin * screenHeightRef), 0, 0);
	    ivProfileTitle.setLayoutParams(ivParams);
	    // 設定textView1
	    ViewGroup.MarginLayoutParams tv1Params = (ViewGroup.MarginLayoutParams) textView1.getLayoutParams();
	    tv1Params.setMargins((int)(tv1Params.leftMargin * screenWidthRef), (int)(tv1Params.topMargin * screenHeightRef), 0, 0);
	    textView1.setLayoutParams(tv1Params);
	    // 設定textView2
	    ViewGroup.MarginLayoutParams tv2Params = (ViewGroup.MarginLayoutParams) textView2.getLayoutParams();
	    // From here on only the top margin is scaled and the left margin is reset to 0, while the
	    // title views above also scale their left margin.
	    tv2Params.setMargins(0, (int)(tv2Params.topMargin * screenHeightRef), 0, 0);
	    textView2.setLayoutParams(tv2Params);
	    // 設定inch button
	    ViewGroup.MarginLayoutParams bINParams = (ViewGroup.MarginLayoutParams) bProfileIN.getLayoutParams();
	    bINParams.setMargins(0, (int)(bINParams.topMargin * screenHeightRef), 0, 0);
	    bProfileIN.setLayoutParams(bINParams);   
	    // 設定身高 etProfileHeight
	    ViewGroup.MarginLayoutParams etHeightParams = (ViewGroup.MarginLayoutParams) etProfileHeight.getLayoutParams();
	    etHeightParams.setMargins(0, (int)(etHeightParams.topMargin * screenHeightRef), 0, 0);
	    etProfileHeight.setLayoutParams(etHeightParams);
	    // 設定lb button
	    ViewGroup.MarginLayoutParams bLBParams = (ViewGroup.MarginLayoutParams) bProfileLB.getLayoutParams();
	    bLBParams.setMargins(0, (int)(bLBParams.topMargin * screenHeightRef), 0, 0);
	    bProfileLB.setLayoutParams(bLBParams);
	    // 設定懷孕當時體重
	    ViewGroup.MarginLayoutParams etWeightParams = (ViewGroup.MarginLayoutParams) etProfilePregnantWeight.getLayoutParams();
	    etWeightParams.setMargins(0, (int)(etWeightParams.topMargin * screenHeightRef), 0, 0);
	    etProfilePregnantWeight.setLayoutParams(etWeightParams);
	    // 設定體重評估
	    ViewGroup.MarginLayoutParams bCalcParams = (ViewGroup.MarginLayoutParams) bProfileCalc.getLayoutParams();
	    bCalcParams.setMargins(0, (int)(bCalcParams.topMargin * screenHeightRef), 0, 0);
	    bProfileCalc.setLayoutParams(bCalcParams);     
		
	    // 從 DataBase 得到DueDate和Profile的資訊
		// get due date from DataBase
		manageData.open();
		Cursor cursor = manageData.getDueDate();
		manageData.close();
		cursor.moveToFirst();
		// moveToFirst positions the cursor on the first row so column 1, the due date text, can be
		// read.
		tvProfileDue.setText(cursor.getString(1));
		cursor.close();
		
		//get user's profile from DataBase
		manageData.open();
		cursor = manageData.getProfile();
		manageData.close();
		// cursor is empty or not?
		// cursor is empty, first time into here for record profile
		if(cursor.moveToFirst() == false || cursor.getCount() == 0){
			cursor.close();
		}else{
		// cursor is not empty, has the record of profile
			etProfileHeight.setText(String.valueOf(cursor.getFloat(2)));
			etProfilePregnantWeight.setText(String.valueOf(cursor.getFloat(4)));
			// The stored units come back with their buttons, so the numbers keep their meaning.
			onClick(cursor.getString(1).equals("in") ? bProfileIN : bProfieCM);
			// Any stored weight unit other than "lb" selects kg, just as any height unit other
			// than "in" selected cm above.
			onClick(cursor.getString(3).equals("lb") ? bProfileLB : bProfieKG);
			cursor.close();
		}
		
		// admob
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
			
	}
	// 按鈕點擊處理
	public void onClick(View v) {
		// Dispatches on the view id and ignores any id not listed. Each unit case swaps the
		// pressed and plain backgrounds of a button pair so that one button of the pair looks
		// selected, then records the matching unit.
		switch(v.getId()) {
				
			case R.id.bProfieCM:
				// 按下cm button，該button背景換成pressing的背景,改變字型顏色，
				// inch button背景換成original背景，改變字型顏色
				bProfieCM.setBackgroundResource(R.drawable.profile_left_bt_press);
				// The selected button gets white text and the other gets the unselected color that
				// every unit case uses.
				bProfieCM.setTextColor(0xffffffff);
				bProfileIN.setBackgroundResource(R.drawable.profile_right_bt);
				bProfileIN.setTextColor(0xff8ec239);
				heightUnit = "cm";
			    break;
			    
			case R.id.bProfileIN:
				// 按下inch button，該button背景換成pressing的背景,改變字型顏色，
				// cm button背景換成original背景，改變字型顏色
				bProfileIN.setBackgroundResource(R.drawable.profile_right_bt_press);
				bProfileIN.setTextColor(0xffffffff);
				bProfieCM.setBackgroundResource(R.drawable.profile_left_bt);
				bProfieCM.setTextColor(0xff8ec239);
				heightUnit = "in";
				break;
				
			case R.id.bProfieKG:
				// 按下kg button，該button背景換成pressing的背景,改變字型顏色，
				// lb button背景換成original背景，改變字型顏色
				bProfieKG.setBackgroundResource(R.drawable.profile_left_bt_press);
				bProfieKG.setTextColor(0xffffffff);
			    bProfileLB.setBackgroundResource(R.drawable.profile_right_bt);
			    bProfileLB.setTextColor(0xff8ec239);
			    weightUnit = "kg";
			    break;
			    
			case R.id.bProfileLB:
				// 按下lb button，該button背景換成pressing的背景,改變字型顏色，
				// kg button背景換成original背景，改變字型顏色
				bProfileLB.setBackgroundResource(R.drawable.profile_right_bt_press);
				bProfileLB.setTextColor(0xffffffff);
				bProfieKG.setBackgroundResource(R.drawable.profile_left_bt);
				bProfieKG.setTextColor(0xff8ec239);
				weightUnit = "lb";
				break;
				
			case R.id.tvProfileDue:
				//跳至DueDate頁面				
				startActivity(new Intent(this, DueDate.class));
				break;
				
			case R.id.bProfileCalc:
				// 根據計算出BMI，顯示對應之評估體重
				weightCalc();
				weightGain();
				break;

			case R.id.bProfileSave:
				// 將height, weight, bmi, heightUnit, weightUnit記入database
				weightCalc();
				manageData.open();
				manageData.insertProfile(heightUnit, height, weightUnit, weight, bmi);
				manageData.close();
				// 結束此activity
				finish();
				break;
		}
	}
	// 用來計算BMI
	public void weightCalc(){
		// get 身高 and 懷孕前體重
		if((etProfileHeight.getText().toString().equals("")) || (etProfileHeight.getText().toString() == null)){
			// Empty text counts as 0, which makes the BMI step below skip its work.
			height = 0;
		}
		else{
			// Text that is no number, such as a lone ".", counts as empty.
			try{
				height = Float.valueOf(etProfileHeight.getText().toString());
			}catch(NumberFormatException e){
				height = 0;
			}
		}
		if(etProfilePregnantWeight.getText().toString().equals("") || (etProfilePregnantWeight.getText().toString() == null)){
			weight = 0;
		}
		else{
			try{
				weight = Float.valueOf(etProfilePregnantWeight.getText().toString());
			}catch(NumberFormatException e){
				weight = 0;
			}
		}
		
		// 計算BMI
		if(height != 0){
			// Height is turned into metres (cm divided by 100, inches times 2.54 then divided by
			// 100) and pounds into kilograms (times 0.453592). For example, 60 kg at 160 cm gives
			// 60 / (1.6 * 1.6) = 23.4375; 132 lb at 63 in gives 59.87 / (1.6002 * 1.6002), about
			// 23.4.
			if(weightUnit.equals("kg") && heightUnit.equals("cm")){
				bmi = weight/((height/100)*(height/100));
			}
			if(weightUnit.equals("kg") && heightUnit.equals("in")){
				bmi = (float)(weight/((height*2.54/100.0)*(height*2.54/100.0)));
			}
			if(weightUnit.equals("lb") && heightUnit.equals("cm")){
				bmi = (float)((weight*0.453592)/((height/100)*(height/100)));
			}
			if(weightUnit.equals("lb") && heightUnit.equals("in")){
				bmi = (float)((weight*0.453592)/((height*2.54/100.0)*(height*2.54/100.0)));
			}
		}
	}
	// 根據BMI顯示體重評估
	public void weightGain(){
		// 根據BMI設定min,max體重(kg)
		// 過輕
		if(bmi < 18.5){
			// The bands split at 18.5, 25 and 30 with inclusive lower bounds, so a bmi of exactly
			// 25 falls in the 7.0 to 11.5 band, and a bmi of 0 falls in this first band.
			min = 12.5f;
			max = 18.0f;
		}
		// 正常
		else if ((18.5<= bmi) && (bmi < 25)){
			min = 11.5f;
			max = 16.0f;
		}
		// 過重
		else if ((25<= bmi) && (bmi < 30)){
			min = 7.0f;
			max = 11.5f;
		}
		// 肥胖
		else if (30<= bmi){
			min = 5.0f;
			max = 9.0f;
		}
		// 顯示體重評估。如果單位選擇kg，則直接顯示，如果單位選擇lb則做轉換後顯示
		if (weightUnit.equals("kg")){
			bProfileCalc.setText("Your estimate weight gain is " + min + " - " + max + " kg");
		}
		else{
			// Converts kg to lb by 2.2 and truncates to two decimals: 12.5 becomes 27.5 and 11.5
			// becomes 25.3. From here on min and max hold pounds.
			min = (int) ((min*2.2f)*100)/100f;
			max = (int) ((max*2.2f)*100)/100f;
			bProfileCalc.setText("Your estimate weight gain is " + min + " - " + max + " lb");
		}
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
		// The profile entry starts a new Profile activity even from this one. The contact entry
		// opens a chooser for an email intent with recipient, subject and body filled in, and a
		// Toast reports when no app can take it. Any other item returns false and is left
		// unhandled.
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
