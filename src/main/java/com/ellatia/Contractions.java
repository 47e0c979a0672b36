package com.ellatia;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

//create a class called Contractions which is an extension of the ListActivity class
public class Contractions extends ListActivity 
{

	private static final String TAG = "Contractions";
	/**
	 * Column indexes read from the cursor returned by getContractions. Column 0 is never read
	 * here.
	 */
	private static final int TIME=1;
	private static final int FREQUENCY=2;
	private static final int DURATION=3;


    ToggleButton tbContractionsStartStop; //Defining Variables similar to the XML naming


    TextView tvContractionsTimer; //Defining Variables similar to the XML naming
    
	TextView tvContractionsDuration;
	
	TextView tvContractionsTime;
	
	TextView textView1;
	
	ImageView ivContractionsLogo;
	
	
	String startTimeString, endTimeString, durationString,frequencyString, oldStartTimeString;

	
	long time,duration,frequency;
	

	
	
	ManageData manageData;
	
	Cursor cursor;

	Chronometer chronometer;
	SimpleDateFormat sdf, sdfHM;

	
	ListView list;
	
	float screenHeightRef;
	float screenWidthRef;
	
	ArrayList<String> alStartTime;
	ArrayList<String> alDurationTime;
	ArrayList<String> alFrequency;
	
	public Contractions()
	{
		// startTimeString starts as "00:00:00", which onClick treats as "no contraction started
		// yet".
		manageData = new ManageData(this);
		alStartTime = new ArrayList<String>();
		alDurationTime = new ArrayList<String>();
		alFrequency = new ArrayList<String>();
		startTimeString="00:00:00";

	}
 
   
	
	@Override
protected void onCreate(Bundle savedInstanceState) 
   {
	    super.onCreate(savedInstanceState);
		

		setContentView(R.layout.contractions);
			
	        
		
		tvContractionsTimer = (TextView ) findViewById(R.id.tvContractionsTimer);
		
	     tbContractionsStartStop = (ToggleButton) findViewById(R.id.tbContractionsStartStop);// associate the ToggleButton variable to the XML object
	     
	     list = (ListView)findViewById(android.R.id.list); /*Takes the views from all the list items and adds them together to display them in a scrollable manner*/
	     chronometer = (Chronometer) findViewById(R.id.tvContractionsTimer); /*Declare the initial look of the chronometer*/
	      textView1 = (TextView) findViewById(R.id.textView1);
	      tvContractionsDuration = (TextView)findViewById(R.id.tvContractionsDuration);
	      tvContractionsTime = (TextView)findViewById(R.id.tvContractionsTime);
	      ivContractionsLogo = (ImageView)findViewById(R.id.ivContractionsLogo);
	      
	     
	     
	     /*AD for PregnancyMode FREE*/
	     AdView mAdView = (AdView) findViewById(R.id.adView);
	     AdRequest adRequest = new AdRequest.Builder().build();
	     mAdView.loadAd(adRequest);
	    
	     DisplayMetrics displaymetrics = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

	     	    
	      // Scale factors against a 480x800 reference screen. For example, a 1080x1920 display
	      // gives 2.4 for height and 2.25 for width, so a 10px left margin becomes 22px.
	      screenHeightRef = (displaymetrics.heightPixels / 800f); //defining references for the XML code
	      screenWidthRef = (displaymetrics.widthPixels / 480f);
	     
	        ViewGroup.MarginLayoutParams paramstextView1 = (ViewGroup.MarginLayoutParams) textView1.getLayoutParams();
	        // This multiplies the margin from the layout, so it must run only once per view. The
	        // right and bottom margins are overwritten with 0.
	        paramstextView1.setMargins((int) (screenWidthRef * paramstextView1.leftMargin), (int) (screenHeightRef * paramstextView1.topMargin), 0, 0);
	        textView1.setLayoutParams(paramstextView1);
	        
	        ViewGroup.MarginLayoutParams paramsivContractionsLogo = (ViewGroup.MarginLayoutParams) ivContractionsLogo.getLayoutParams();
	        paramsivContractionsLogo.setMargins((int) (screenWidthRef * paramsivContractionsLogo.leftMargin), (int) (screenHeightRef * paramsivContractionsLogo.topMargin), 0, 0);
	        ivContractionsLogo.setLayoutParams(paramsivContractionsLogo);
	     
	        ViewGroup.MarginLayoutParams paramstvContractionsTimer = (ViewGroup.MarginLayoutParams) tvContractionsTimer.getLayoutParams();
	        paramstvContractionsTimer.setMargins(0, (int) (screenHeightRef * paramstvContractionsTimer.topMargin), 0, (int) (screenHeightRef * paramstvContractionsTimer.bottomMargin));
	        tvContractionsTimer.setLayoutParams(paramstvContractionsTimer);
	     
	        ViewGroup.MarginLayoutParams paramstvContractionsDuration = (ViewGroup.MarginLayoutParams) tvContractionsDuration.getLayoutParams();
	        paramstvContractionsDuration.setMargins(0, 0, (int) (screenWidthRef * paramstvContractionsDuration.rightMargin), 0);
	        tvContractionsDuration.setLayoutParams(paramstvContractionsDuration);
	        
	        ViewGroup.MarginLayoutParams paramstvContractionsTime = (ViewGroup.MarginLayoutParams) tvContractionsTime.getLayoutParams();
	        paramstvContractionsTime.setMargins((int) (screenWidthRef * paramstvContractionsTime.leftMargin), 0, 0, 0);
	        tvContractionsTime.setLayoutParams(paramstvContractionsTime);
	        
	       
	        
	        ViewGroup.MarginLayoutParams paramslist = (ViewGroup.MarginLayoutParams) list.getLayoutParams();
	        paramslist.setMargins((int) (screenWidthRef * paramslist.leftMargin), (int) (screenHeightRef * paramslist.topMargin), (int) (screenWidthRef * paramslist.rightMargin), 0);
	        list.setLayoutParams(paramslist);
	       
	        
	        

	        
	        manageData.open();
			cursor = manageData.getContractions(); // Grabs all the data that has been stored up in Cursor cursor to populate the Listview 
			manageData.close();
			
			
			 // moveToFirst returns false on an empty cursor. In that case no adapter is set until
			 // the first contraction is stopped.
			 if(cursor.moveToFirst() && cursor.getCount()!=0)
			        {
		        	 cursor.moveToFirst();
		     

			        while (!cursor.isAfterLast())  //adding the results to ArrayList Data
			        {
			          
			        	
				          // Inserting at index 0 reverses the cursor order, so the last stored row
				          // is shown first. All three lists must stay the same length and in step,
				          // because getView reads them by one shared position.
				          alStartTime.add(0,cursor.getString(TIME));

				          alFrequency.add(0,cursor.getString(FREQUENCY));

				          alDurationTime.add(0,cursor.getString(DURATION));
				          
				          cursor.moveToNext();
			        }
			        cursor.close();

			          
			         list.setAdapter(new ContractionsList(this,alStartTime));  /* On create I am adding the Array List to the ListView so it can be displayed before any action is taken by the user*/
			        }else
			          {
				         
			        	  cursor.close();
			 
			          }
			        
		/* 
	        * This object is used to match two different date inputs
		*/
		
	     sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
	     // Used to format a time difference in milliseconds as hours, minutes and seconds. UTC keeps
	     // the local offset out of it. For example, 90000 ms gives "00:01:30".
	     sdfHM = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH );
	     sdfHM.setTimeZone(TimeZone.getTimeZone("UTC"));

	     
	        // Sentinel value. It marks that no contraction has been started since the screen was
	        // created.
	        startTimeString="00:00:00";
			
			chronometer.setText("00:00:00");

			/* It changes the text form of the chronometer from 00:00 to 00:00:00 so its more easy to use in conjunction with the simpledateformat
		    */
			chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

	            @Override
	            public void onChronometerTick(Chronometer chronometer) {
	                // The chronometer shows "MM:SS" (5 characters) or "H:MM:SS" (7 characters).
	                // Both are padded to HH:MM:SS, so "04:12" becomes "00:04:12" and "1:04:12"
	                // becomes "01:04:12".
	                CharSequence text = chronometer.getText();
	                if (text.length() == 5){
	                    chronometer.setText("00:" + text);
	                } else if (text.length() == 7){
	                    chronometer.setText("0" + text);
	                }
	            }
	        });
			
   }
	
	public void onClick(View v){
		// Checked means a contraction is starting. Unchecked means it has ended and gets recorded.
		if (tbContractionsStartStop.isChecked()){
			tbContractionsStartStop.setBackgroundResource(R.drawable.multi_orange); //fix the background to stop image
			
			
			
			// Setting the base to now makes the display count up from zero.
			chronometer.setBase(SystemClock.elapsedRealtime());  //reset chronometer
			chronometer.start();//start chronometer
			
			/* On the first start there is no previous start time, so the old start time
			 * is set to the new one
			 */
			if (startTimeString.equals("00:00:00"))
			{
				time = System.currentTimeMillis(); //grabbing the current time
				startTimeString = sdf.format(time); //and putting it in the simpledateformat for comparison
				
				oldStartTimeString=startTimeString;
			}
			
			else
			{
			// The previous start must be saved before it is overwritten, because frequency is
			// measured from start to start.
			oldStartTimeString=startTimeString;
			time = System.currentTimeMillis(); //grabbing the current time
			startTimeString = sdf.format(time); //and putting it in the simpledateformat for comparison		
			}
		}
		else{
			
			tbContractionsStartStop.setBackgroundResource(R.drawable.multi_contraction_start); //fix the background to start image
			chronometer.stop();
			// The start time is stored only on stop, so the lists hold completed contractions
			// only.
			alStartTime.add(0, startTimeString); //adding the elements in the array at position 0 means they get added at the top of the list
			//instead of bottom
			
			time = System.currentTimeMillis(); //grabbing the current time
			 endTimeString = sdf.format(time); //and putting it in the simpledateformat for comparison //this is the end time
			
			 /*I do this try catch method because this operation can create an exception 
			  * of it can't parse it at the return
			  */	
			try {
				// Both strings are parsed as times on the same day. For example, a start of
				// 10:00:00 and an end of 10:01:30 give 90000 ms, shown as "00:01:30".
				duration = (sdf.parse(endTimeString ).getTime() - sdf.parse(startTimeString).getTime());
				// A contraction that runs past midnight ends on the next day.
				if (duration < 0) duration += 86400000;
				durationString = sdfHM.format(duration);
				Log.d(TAG,"durationString   "+durationString);

				// This is the interval between consecutive starts. For example, 09:50:00 then
				// 10:00:00 gives 600000 ms, shown as "00:10:00". On the first start, old equals
				// new, so the result is 0.
				frequency=(sdf.parse(startTimeString ).getTime() - sdf.parse(oldStartTimeString).getTime());
				if (frequency < 0) frequency += 86400000;

                frequencyString=sdfHM.format(frequency);
				
			} catch (ParseException e) {
				// On a parse failure, durationString and frequencyString keep their previous
				// values.
				e.printStackTrace();
			}
			
			/*And finally adding my arraylist of duration time*/
			alDurationTime.add(0,durationString);

	
			/************************************************************************************/
			if(alFrequency.isEmpty()) frequencyString="00:00:00"; /*since this is the first contraction you don't have freqeuncy so have it display 00:00:00*/

			// The line above forces the first entry after an empty list to "00:00:00".
			alFrequency.add(0,frequencyString);//then I create an array for the frequency off the contractions
			
	        manageData.open();
			// Arguments go in the same start, frequency, duration order as the TIME, FREQUENCY,
			// DURATION indexes read back in onCreate.
			manageData.insertContractions(startTimeString, frequencyString , durationString); //inserting into SQLite database
			manageData.close();
			// A new adapter is built each time, so the list redraws from the updated ArrayLists.
			list.setAdapter(new ContractionsList(this, alStartTime)); //I add the values to the ListAdaptor
			
		}
	
	}	

	
	/********************************ACTION BAR ATTEMPT*****************************/
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	 
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.contractions_menu,menu);
	  return true;
	 }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    switch (item.getItemId()) {
	    
	    case R.id.item_reset : 
	        // Database rows and all three lists are cleared together to keep them aligned.
	        // startTimeString is not reset, but the next stop still records a frequency of
	        // "00:00:00" because the lists are empty.
	        manageData.open();/*Resets the database if user clicks the Reset button*/
	        manageData.deleteContractions();
	        manageData.close();   
	        alDurationTime.clear();
	        alStartTime.clear();
	        alFrequency.clear();
	        chronometer.setText("00:00:00");
	        // This replaces the listener set in onCreate with one that does the same padding.
	        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

	            @Override
	            public void onChronometerTick(Chronometer chronometer) {
	                CharSequence text = chronometer.getText();
	                if (text.length() == 5){
	                    chronometer.setText("00:" + text);
	                } else if (text.length() == 7){
	                    chronometer.setText("0" + text);
	                }
	            }
	        });
	        list.setAdapter(new ContractionsList(this, alStartTime));

	        break;
	    default:
	        result = false;
	        break;
	    }
	    return result;
	}
	
	
	/**
	 * Only the start times are passed in. Duration and frequency are read from the enclosing
	 * activity's lists at the same position.
	 */
	class ContractionsList extends BaseAdapter{
		private LayoutInflater mInflater;
		ArrayList <String> alStartTime;
		
		public ContractionsList(Context context, ArrayList <String> aStartTime){
			mInflater = LayoutInflater.from(context);
			alStartTime = aStartTime;
		}

		
		@Override
		public int getCount() {
		return alStartTime.size(); // size() gets the number of elements to be used in the ListView
		}

		@Override
		public Object getItem(int position) {
		return alStartTime.get(position); //returns the start time at this position
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the id, so ids change whenever a new entry is inserted at
			// the top.
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Scaling happens only when a row is newly inflated. Recycled rows already carry scaled
		// margins and must not be scaled again.
		if(convertView == null){
		convertView = mInflater.inflate(R.layout.contraction_row, null); /*Using the inflater layout layout and displayed in the convert view
		The convertView variable that holds the Views for each Row. Once method of minimize object creation during List View creation is
		through employing the convertView. The convertView is a concept that is taken advantage of during List View creation because all row views
		are the same regardless of the Model to populate it with.*/
		holder = new ViewHolder();
		holder.tvContractionsRowTime = (TextView) convertView.findViewById(R.id.tvContractionsRowTime);
		holder.tvContractionsRowDuration = (TextView) convertView.findViewById(R.id.tvContractionsRowDuration);
		holder.tvContractionsRowFrequency = (TextView) convertView.findViewById(R.id.tvContractionsRowFrequency);
	
	/*	Adjusting the margins of each row so the appearance is ok on both small and large screen TVs,Phones and so on
	 * 
	 */
		ViewGroup.MarginLayoutParams paramsrow = (ViewGroup.MarginLayoutParams) holder.tvContractionsRowTime.getLayoutParams();
        paramsrow.setMargins((int) (screenWidthRef * paramsrow.leftMargin), 0, 0, 0); 
        holder.tvContractionsRowTime.setLayoutParams(paramsrow);
		
        // This scales the right padding from the layout, in the same way as the margins.
        holder.tvContractionsRowDuration.setPadding(0, 0,(int) (screenWidthRef*holder.tvContractionsRowDuration.getPaddingRight()), 0);
        
		convertView.setTag(holder);
		} 
		else{
		holder = (ViewHolder) convertView.getTag();
		}
			
		/*These three steps are done so you can accurately populate the specific views and widgets in the respective layout for that item */	
		holder.tvContractionsRowTime.setText(alStartTime.get(position));
		holder.tvContractionsRowDuration.setText(alDurationTime.get(position));
		holder.tvContractionsRowFrequency.setText(alFrequency.get(position));
		
		return convertView;
		}

	}
	
/**
 * Caches a row's three TextViews on the row via setTag, so recycled rows skip findViewById.
 */
static class ViewHolder{
	TextView tvContractionsRowTime;
	TextView tvContractionsRowDuration;
	TextView tvContractionsRowFrequency;
}
	


}
