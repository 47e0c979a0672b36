/*
 * Shows one pregnancy week at a time, from 1 to 40, with a text panel, a week label and a picture,
 * each looked up by a resource name built from a prefix plus the week number. onCreate reads the
 * starting week from the launching intent and draws the "you" text. The arrow buttons move weekNum
 * by one and call setWeeks to redraw. The three toggle buttons pick which text prefix (you, baby
 * or tip) is shown, and setWeeks reads their checked state to choose that prefix, so the toggles
 * also hold the current panel selection. The options menu opens the profile screen or an email
 * chooser.
 */
package com.ellatia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Weeks extends Activity{
	private static final String TAG = "Weeks";
	
	ToggleButton tbWeeksYou; 
	ToggleButton tbWeeksBaby;
	ToggleButton tbWeeksTips;
	Button bWeeksLeft;
	Button bWeeksRight;
	
	TextView tvWeeksInfo;
	TextView tvWeeksTitle;
	TextView tvWeeksTheWeek;
	/**
	 * Current week; kept within 1..40 by hiding whichever arrow would step past an end, and each
	 * arrow click changes it by exactly one.
	 */
	int weekNum;
	/**
	 * Resource id of the last text looked up; only onCreate and the toggle cases update it,
	 * setWeeks does not.
	 */
	int weekId;
	ImageView ivWeeks;
	RelativeLayout rlWeeksTitle;
	RelativeLayout rlWeeksTheWeek;
	TextView tvWeekssTitle;
	ScrollView sWeeksInfo;
	ImageView ivWeeksTitle;
	float screenHeightRef; 
	float screenWidthRef;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);		
		setContentView(R.layout.weeks);
 
		tbWeeksYou=(ToggleButton)findViewById(R.id.tbWeeksYou);		
		tbWeeksBaby=(ToggleButton)findViewById(R.id.tbWeeksBaby);
		tbWeeksTips=(ToggleButton)findViewById(R.id.tbWeeksTips);
		tvWeeksInfo=(TextView)findViewById(R.id.tvWeeksInfo);
		tvWeeksTitle=(TextView)findViewById(R.id.tvWeeksTitle);
		tvWeeksTheWeek=(TextView)findViewById(R.id.tvWeeksTheWeek);
		
		bWeeksRight=(Button)findViewById(R.id.bWeeksRight);
		bWeeksLeft=(Button)findViewById(R.id.bWeeksLeft);
		
		ivWeeks=(ImageView)findViewById(R.id.ivWeeks);
		rlWeeksTitle=(RelativeLayout)findViewById(R.id.rlWeeksTitle);
		rlWeeksTheWeek=(RelativeLayout)findViewById(R.id.rlWeeksTheWeek);
		tvWeekssTitle = (TextView)findViewById(R.id.tvWeekssTitle);
		ivWeeksTitle = (ImageView)findViewById(R.id.ivWeeksTitle);
		sWeeksInfo = (ScrollView)findViewById(R.id.sWeeksInfo);
		    	
		tbWeeksYou.setChecked(true);
		tbWeeksBaby.setChecked(false);
		tbWeeksTips.setChecked(false);
		
        /**
         * Set number of week
         */
		weekNum=(Integer.parseInt(getIntent().getExtras().getString("theWeek").replaceAll("\\D+","")));
		// weekNum is built from only the digits of the extra, so "Week 12" gives 12; at the two
		// ends the arrow that would leave the range is hidden, and setWeeks shows both again for
		// any middle week.
		if (weekNum==1)
			bWeeksLeft.setVisibility(View.INVISIBLE);
		
		
	    if (weekNum == 40)
		bWeeksRight.setVisibility(View.INVISIBLE);

		// The name is prefix plus week, e.g. week 7 looks up string "you7"; getIdentifier resolves
		// it at run time, so each week needs matching you, baby, tip and week strings and a week
		// drawable.
		weekId = getResources().getIdentifier("you"+weekNum, "string", getPackageName());
		tvWeeksInfo.setText (getString(weekId));
		
		//Use the link to XML to set the string to textviews 
		tvWeeksTheWeek.setText(getString(getResources().getIdentifier("week"+weekNum, "string", getPackageName())));
		
		//Set the picture of the week, use the link to the picture source in XML for this
		ivWeeks.setImageResource(getResources().getIdentifier("week"+weekNum, "drawable", getPackageName())); 
		
		//Load the AdMob banner ad
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
			
    }
    
    /**
     * Dispatches clicks from the arrows and toggles by view id; any other id falls through the
     * switch and does nothing.
     */
    public void onClick(View v){
    	switch (v.getId()){
    	// The arrows change weekNum first, then setWeeks redraws everything from the new value and
    	// the toggle that is currently checked.
    	case R.id.bWeeksLeft:
    		weekNum--;
    		setWeeks();
    		break;
    	case R.id.bWeeksRight:
    		weekNum++;
    		setWeeks();
    		break;
    	// Each toggle case sets all three states so exactly one stays checked, even when the
    	// clicked toggle was already on and the click turned it off; setWeeks depends on this to
    	// choose the text.
    	case R.id.tbWeeksYou: 
    		tbWeeksYou.setChecked(true);
    		tbWeeksBaby.setChecked(false);
    		tbWeeksTips.setChecked(false);
    		tvWeeksTitle.setText("Your Body");
    		weekId = getResources().getIdentifier("you"+weekNum, "string", getPackageName());
    		tvWeeksInfo.setText(getString(weekId));
            break;
    	case R.id.tbWeeksBaby: 
    		tbWeeksYou.setChecked(false);
    		tbWeeksBaby.setChecked(true);
    		tbWeeksTips.setChecked(false);
    		tvWeeksTitle.setText("Your Baby");
    		weekId = getResources().getIdentifier("baby"+weekNum, "string", getPackageName());
    		tvWeeksInfo.setText(getString(weekId));
            break;
    	case R.id.tbWeeksTips:
    		tbWeeksYou.setChecked(false);
    		tbWeeksBaby.setChecked(false);
    		tbWeeksTips.setChecked(true);
    		tvWeeksTitle.setText("Something more... ");
    		weekId = getResources().getIdentifier("tip"+weekNum, "string", getPackageName());
    		tvWeeksInfo.setText(getString(weekId));
    		break;
    	}
    }
    
    /**
     * Redraws the week label, text and image for weekNum; the title set by the toggle cases is
     * left as it is.
     */
    public void setWeeks(){
    	switch (weekNum){
    	// Weeks 1 and 40 hide only the arrow at their own end; the other arrow keeps the
    	// visibility it had for the neighbouring week, which was visible.
    	case 1:
    		bWeeksLeft.setVisibility(View.INVISIBLE);
    		tvWeeksTheWeek.setText(getString(getResources().getIdentifier("week"+weekNum, "string", getPackageName())));
    		//ToggleButton state is "ON" for "Your Body" week info 
       		if(tbWeeksYou.isChecked())
       			tvWeeksInfo.setText(getString(getResources().getIdentifier("you"+weekNum, "string", getPackageName())));
       		//ToggleButton state is "ON" for "Your Baby" week info 
       		else if (tbWeeksBaby.isChecked())
       			tvWeeksInfo.setText(getString(getResources().getIdentifier("baby"+weekNum, "string", getPackageName())));
       		//ToggleButton "Something more" display the tip
       		else tvWeeksInfo.setText(getString(getResources().getIdentifier("tip"+weekNum, "string", getPackageName())));
       		ivWeeks.setImageResource(getResources().getIdentifier("week"+weekNum, "drawable", getPackageName()));
    		break;
    	case 40:
    		bWeeksRight.setVisibility(View.INVISIBLE);
    		tvWeeksTheWeek.setText(getString(getResources().getIdentifier("week"+weekNum, "string", getPackageName())));
    		//ToggleButton state is "ON" for "Your Body" week info 
       		if(tbWeeksYou.isChecked())
       			tvWeeksInfo.setText(getString(getResources().getIdentifier("you"+weekNum, "string", getPackageName())));
       		//ToggleButton state is "ON" for "Your Baby" week info 
       		else if (tbWeeksBaby.isChecked())
       			tvWeeksInfo.setText(getString(getResources().getIdentifier("baby"+weekNum, "string", getPackageName())));
       		//ToggleButton "Something more" display the tip
       		else tvWeeksInfo.setText(getString(getResources().getIdentifier("tip"+weekNum, "string", getPackageName())));
       		ivWeeks.setImageResource(getResources().getIdentifier("week"+weekNum, "drawable", getPackageName()));
    		break;
    	// Weeks 2 to 39 show both arrows, undoing a hide made at either end.
    	default: bWeeksLeft.setVisibility(View.VISIBLE);
    		bWeeksRight.setVisibility(View.VISIBLE);
    		tvWeeksTheWeek.setText(getString(getResources().getIdentifier("week"+weekNum, "string", getPackageName())));
    		//ToggleButton state is "ON" for "Your Body" week info 
       		if(tbWeeksYou.isChecked())
       			tvWeeksInfo.setText(getString(getResources().getIdentifier("you"+weekNum, "string", getPackageName())));
       		//ToggleButton state is "ON" for "Your Baby" week info 
       		else if (tbWeeksBaby.isChecked())
       			tvWeeksInfo.setText(getString(getResources().getIdentifier("baby"+weekNum, "string", getPackageName())));
       		//ToggleButton "Something more" display the tip
       		else tvWeeksInfo.setText(getString(getResources().getIdentifier("tip"+weekNum, "string", getPackageName())));
       		ivWeeks.setImageResource(getResources().getIdentifier("week"+weekNum, "drawable", getPackageName()));
    		break;
    	}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    
    /**
     * Returns true for the two handled items; false for any other lets the framework continue its
     * own handling.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case R.id.item_profile:
			Intent openProfile = new Intent(this, Profile.class);
			startActivity(openProfile);
			return true;
		case R.id.item_contact_us:
            // ACTION_SEND with the message/rfc822 type limits the chooser to apps that accept
            // email-style messages, with recipient, subject and body prefilled.
            Intent i = new Intent(android.content.Intent.ACTION_SEND);

            i.setType("message/rfc822");
            i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback For Pregnancy Mode\n");
            i.putExtra(android.content.Intent.EXTRA_TEXT, "Description:\n\n");

            // If no app can take the intent, starting it throws ActivityNotFoundException and the
            // user sees a short toast instead of a crash.
            try {
                startActivity(Intent.createChooser(i, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
			return true;
		default:
			return false;

		}
	}
}
