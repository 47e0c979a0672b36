/*
 * Shows one scrolling page of sections, with twelve title labels that jump to them. Each label
 * tvAfterTitleN scrolls the ScrollView down to its paired section rlN, and tapping any section
 * scrolls back to offset 0. onCreate must run before any click, because it binds every view field
 * that onClick reads; it also starts a banner ad request. The options menu either opens the
 * profile screen or offers a mail chooser prefilled with a feedback subject and body.
 */
package com.ellatia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BabyFeeding extends Activity {

	/**
	 * Title labels used as a table of contents; in onClick the Nth label is always paired with the
	 * Nth section layout.
	 */
	TextView tvAfterTitle1, tvAfterTitle2, tvAfterTitle3, tvAfterTitle4,
			tvAfterTitle5, tvAfterTitle6, tvAfterTitle7, tvAfterTitle8,
			tvAfterTitle9, tvAfterTitle10, tvAfterTitle11, tvAfterTitle12;
	ScrollView svAfter;
	/**
	 * Section containers whose getTop() is used as the scroll target; getTop() is measured inside
	 * the section's parent, so it equals a scroll offset when that parent starts at the top of the
	 * scroll content.
	 */
	RelativeLayout rl1, rl2, rl3, rl4, rl5, rl6, rl7, rl8, rl9, rl10, rl11,
			rl12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baby_feeding);

		svAfter = (ScrollView) findViewById(R.id.svAfter);
		tvAfterTitle1 = (TextView) findViewById(R.id.tvAfterTitle1);
		tvAfterTitle2 = (TextView) findViewById(R.id.tvAfterTitle2);
		tvAfterTitle3 = (TextView) findViewById(R.id.tvAfterTitle3);
		tvAfterTitle4 = (TextView) findViewById(R.id.tvAfterTitle4);
		tvAfterTitle5 = (TextView) findViewById(R.id.tvAfterTitle5);
		tvAfterTitle6 = (TextView) findViewById(R.id.tvAfterTitle6);
		tvAfterTitle7 = (TextView) findViewById(R.id.tvAfterTitle7);
		tvAfterTitle8 = (TextView) findViewById(R.id.tvAfterTitle8);
		tvAfterTitle9 = (TextView) findViewById(R.id.tvAfterTitle9);
		tvAfterTitle10 = (TextView) findViewById(R.id.tvAfterTitle10);
		tvAfterTitle11 = (TextView) findViewById(R.id.tvAfterTitle11);
		tvAfterTitle12 = (TextView) findViewById(R.id.tvAfterTitle12);

		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		rl2 = (RelativeLayout) findViewById(R.id.rl2);
		rl3 = (RelativeLayout) findViewById(R.id.rl3);
		rl4 = (RelativeLayout) findViewById(R.id.rl4);
		rl5 = (RelativeLayout) findViewById(R.id.rl5);
		rl6 = (RelativeLayout) findViewById(R.id.rl6);
		rl7 = (RelativeLayout) findViewById(R.id.rl7);
		rl8 = (RelativeLayout) findViewById(R.id.rl8);
		rl9 = (RelativeLayout) findViewById(R.id.rl9);
		rl10 = (RelativeLayout) findViewById(R.id.rl10);
		rl11 = (RelativeLayout) findViewById(R.id.rl11);
		rl12 = (RelativeLayout) findViewById(R.id.rl12);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Has the public View-argument signature a click handler needs; any id not listed below falls
	 * through and does nothing. For example, tapping tvAfterTitle3 calls scrollTo(0,
	 * rl3.getTop()), which puts rl3's top edge at the top of the visible area.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvAfterTitle1:
			// getTop() is read at click time, after layout has run, so it reflects where the
			// section was actually placed rather than a value fixed in onCreate.
			svAfter.scrollTo(0, rl1.getTop());
			break;
		case R.id.tvAfterTitle2:
			svAfter.scrollTo(0, rl2.getTop());
			break;
		case R.id.tvAfterTitle3:
			svAfter.scrollTo(0, rl3.getTop());
			break;
		case R.id.tvAfterTitle4:
			svAfter.scrollTo(0, rl4.getTop());
			break;
		case R.id.tvAfterTitle5:
			svAfter.scrollTo(0, rl5.getTop());
			break;
		case R.id.tvAfterTitle6:
			svAfter.scrollTo(0, rl6.getTop());
			break;
		case R.id.tvAfterTitle7:
			svAfter.scrollTo(0, rl7.getTop());
			break;
		case R.id.tvAfterTitle8:
			svAfter.scrollTo(0, rl8.getTop());
			break;
		case R.id.tvAfterTitle9:
			svAfter.scrollTo(0, rl9.getTop());
			break;
		case R.id.tvAfterTitle10:
			svAfter.scrollTo(0, rl10.getTop());
			break;
		case R.id.tvAfterTitle11:
			svAfter.scrollTo(0, rl11.getTop());
			break;
		case R.id.tvAfterTitle12:
			svAfter.scrollTo(0, rl12.getTop());
			break;
		// Every one of the twelve section cases does the same thing: it scrolls back to y = 0.
		case R.id.rl1:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl2:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl3:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl4:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl5:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl6:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl7:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl8:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl9:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl10:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl11:
			svAfter.scrollTo(0, 0);
			break;
		case R.id.rl12:
			svAfter.scrollTo(0, 0);
			break;
		}
	}

	/**
	 * Inflates the shared main menu; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true and is cleared only in the default case, so unhandled items are reported as
		// not consumed.
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.item_profile:
			Intent intent = new Intent(this, Profile.class);
			startActivity(intent);
			break;

		case R.id.item_contact_us:
			Intent i = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type asks for apps that handle mail messages.
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "support@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Pregnancy Mode\n");
			i.putExtra(Intent.EXTRA_TEXT, "Description:\n\n");
			// If no app can take the chooser intent, the ActivityNotFoundException is caught and a
			// short toast is shown instead of the activity crashing.
			try {
				startActivity(Intent.createChooser(i, "Send mail..."));
			} catch (android.content.ActivityNotFoundException ex) {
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
