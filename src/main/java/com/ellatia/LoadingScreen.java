/*
 * Shows a splash screen that, on first run, requires the user to accept a terms message before
 * anything else happens. Past that gate, it scales the logo and loading-image margins by the
 * screen's ratio to an 800 by 480 pixel reference. A background thread then posts eight loading
 * frames to the UI thread 200 ms apart, and finally starts Main and finishes this activity. The
 * first-run flag comes from the "prefs" shared preferences and defaults to true.
 */
package com.ellatia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingScreen extends Activity {
	ImageView ivLoading;
	ImageView ivLogo;

	TextView textView1;

    /**
     * Display density, read here for the debug log.
     */
    float DP;
	float screenHeightRef;
	float screenWidthRef;
	

	/**
	 * Eight frames, the four loading drawables twice, so the animation cycles twice over about 1.6
	 * s before Main opens; the loop bound 8 must match this length or imageArray[frame] goes out
	 * of range.
	 */
	int imageArray[] = {R.drawable.loading1,R.drawable.loading2, R.drawable.loading3, R.drawable.loading4,
			R.drawable.loading1,R.drawable.loading2, R.drawable.loading3, R.drawable.loading4,};
	/**
	 * Frame index. Only the background loop reads and advances it; each posted runnable shows the
	 * frame that was current when it was posted, so exactly eight frames are posted.
	 */
	int i = 0;
	SharedPreferences settings;
	boolean firstRun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loadingscreen);
		
		ivLoading = (ImageView) findViewById(R.id.ivLoading);// loading circle
		ivLogo =  (ImageView) findViewById(R.id.ivLogo);// logo
		textView1 = (TextView) findViewById(R.id.textView1); // loading text

        settings = getSharedPreferences("prefs", 0);
        // A missing key counts as a first run, so a fresh install shows the terms dialog.
        firstRun = settings.getBoolean("firstRun", true);
        if (firstRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The terms text is looked up by resource name at run time rather than through R.
            int resId = getResources().getIdentifier("terms",
                    "string", getPackageName());

            // The dialog is not cancelable, so it can be left only through Accept, and all loading
            // work on this path waits in that button's handler.
            builder.setMessage(resId)
                    .setCancelable(false)
                    .setPositiveButton("Accept",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int id) {


                                    DisplayMetrics metrics = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(
                                            metrics);
                                    DP = metrics.density;
                                    Log.d("Loading", "dp   " + DP);

                                    screenHeightRef = metrics.heightPixels / 800f;
                                    screenWidthRef = metrics.widthPixels / 480f;
                                    Log.d("screenHeightRef", "screenHeightRef   " + screenHeightRef);
                                    ViewGroup.MarginLayoutParams marlogo = (ViewGroup.MarginLayoutParams) ivLogo
                                            .getLayoutParams();
                                    // The logo's left margin from the inflated layout is
                                    // multiplied by the width ratio and its other margins are
                                    // zeroed; a 100 px left margin on a 1080 px wide screen
                                    // becomes 225. Each run multiplies the current value, so this
                                    // must happen once per inflated layout.
                                    marlogo.setMargins((int) (screenWidthRef * marlogo.leftMargin), 0, 0, 0);
                                    ivLogo.setLayoutParams(marlogo);
                                    ViewGroup.MarginLayoutParams marImage = (ViewGroup.MarginLayoutParams) ivLoading
                                            .getLayoutParams();

                                    // The loading image's top and bottom margins scale by the
                                    // height ratio, and its left and right margins become 0.
                                    marImage.setMargins(0, (int) (screenHeightRef * marImage.topMargin), 0, (int) (screenHeightRef * marImage.bottomMargin));
                                    ivLoading.setLayoutParams(marImage);

                                    new Thread() { // thread to show the loading screen
                                        @Override
                                        public void run() {
                                            while (i < 8) {
                                                try {
                                                    final int frame = i++;
                                                    runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            ivLoading.setImageResource(imageArray[frame]);

                                                        }
                                                    });

                                                    // An interruption is logged and the loop goes on; i
                                                    // has already advanced, so the frame is still posted
                                                    // and only that pause is cut short.
                                                    Thread.sleep(200);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // Main is started from the background thread once all
                                            // frames have been posted, unless this screen was
                                            // destroyed meanwhile (a turned screen runs its own
                                            // thread); the splash then closes, so Back leaves Main.
                                            if (isDestroyed())
                                                return;
                                            Intent intent = new Intent(LoadingScreen.this, Main.class);
                                            startActivity(intent);
                                            finish();

                                        }
                                    }.start();

                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();

        } else {

            // Runs the same setup as the Accept handler, but at once when firstRun is false; a
            // change to either copy must be made in both.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    metrics);
            DP = metrics.density;
            Log.d("Loading", "dp   " + DP);

            screenHeightRef = metrics.heightPixels / 800f;
            screenWidthRef = metrics.widthPixels / 480f;
            Log.d("screenHeightRef", "screenHeightRef   " + screenHeightRef);
            ViewGroup.MarginLayoutParams marlogo = (ViewGroup.MarginLayoutParams) ivLogo
                    .getLayoutParams();
            marlogo.setMargins((int) (screenWidthRef * marlogo.leftMargin), 0, 0, 0);
            ivLogo.setLayoutParams(marlogo);
            ViewGroup.MarginLayoutParams marImage = (ViewGroup.MarginLayoutParams) ivLoading
                    .getLayoutParams();

            marImage.setMargins(0, (int) (screenHeightRef * marImage.topMargin), 0, (int) (screenHeightRef * marImage.bottomMargin));
            ivLoading.setLayoutParams(marImage);

            new Thread() { // thread to show the loading screen
                @Override
                public void run() {
                    while (i < 8) {
                        try {
                            final int frame = i++;
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ivLoading.setImageResource(imageArray[frame]);

                                }
                            });

                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // As after Accept: a destroyed (turned) screen leaves Main to its successor.
                    if (isDestroyed())
                        return;
                    Intent intent = new Intent(LoadingScreen.this, Main.class);
                    startActivity(intent);
                    finish();

                }
            }.start();

        }

	}
}
