/*
 * Lists names from ManageData. The list is filtered by the search text and by a category string
 * kept in sex, which this class sets only to Girls, Boys or Favorite. Tapping a row passes that
 * row's name and current status to ManageData.updateBabyStatus and then reloads the list. Every
 * reload follows the same order: close the current cursor, open the helper, query
 * babyNames(search, sex), close the helper, then hand the new cursor to the list adapter. The
 * shared fields cursor, search and sex link all of these paths. onCreate also scales layout
 * margins to the screen against a 480 by 800 reference and requests a banner ad.
 */
package com.ellatia;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BabyNames extends ListActivity {

	public static int selectedRow;
	ListView list;
	int id;
	/**
	 * Category passed to both babyNames and updateBabyStatus; it always matches whichever toggle
	 * onClick last forced on.
	 */
	String sex;
	String[] boysAndGirls = new String[1000];
	EditText etBabyNamesSearch;
	RelativeLayout rlBabyNamesTitle;
	TextView tvBabyNamesTitle, tvBabyNamesSearch;
	ImageView ivBabyNamesTitle;
	ToggleButton tbBabyNamesGirls, tbBabyNamesBoys, tbBabyNamesFavorites;
	private SimpleCursorAdapter adapter;
	ManageData manageData;
	/**
	 * Cursor currently shown in the list; each reload closes it before replacing it, so it must be
	 * non-null at any time after onCreate.
	 */
	Cursor cursor;
	/**
	 * Current search text; it starts empty and is replaced on every edit of the search box.
	 */
	String search = "";
	public static String TAG = "ListActivity";
	/**
	 * Ratios of the real screen size to an 800 px tall, 480 px wide reference, used to scale
	 * margins from the layout XML.
	 */
	float screenHeightRef;
	float screenWidthRef;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.babynames);
		rlBabyNamesTitle = (RelativeLayout) findViewById(R.id.rlBabyNamesTitle);
		tvBabyNamesTitle = (TextView) findViewById(R.id.tvBabyNamesTitle);
		ivBabyNamesTitle = (ImageView) findViewById(R.id.ivBabyNamesTitle);
		tvBabyNamesSearch = (TextView) findViewById(R.id.tvBabyNamesSearch);
		// Column names, matched in order to the row's image view and text view.
		final String[] from = new String[] { "Status", "Names" };
		manageData = new ManageData(this);
		etBabyNamesSearch = (EditText) findViewById(R.id.etBabyNamesSearch);
		tbBabyNamesGirls = (ToggleButton) findViewById(R.id.tbBabyNamesGirls);
		tbBabyNamesBoys = (ToggleButton) findViewById(R.id.tbBabyNamesBoys);
		tbBabyNamesFavorites = (ToggleButton) findViewById(R.id.tbBabyNamesFavorites);
		list = (ListView) findViewById(android.R.id.list);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Float division keeps the fraction; a 1280 by 720 display gives a height ratio of 1.6 and
		// a width ratio of 1.5, so a top margin of 10 becomes 16.
		screenHeightRef = displaymetrics.heightPixels / 800f;
		screenWidthRef = displaymetrics.widthPixels / 480f;

		RelativeLayout.LayoutParams paramsrl = (RelativeLayout.LayoutParams) rlBabyNamesTitle
				.getLayoutParams();
		// setMargins overwrites all four sides, so any side that is not passed a scaled value here
		// becomes 0.
		paramsrl.setMargins(0, (int) (screenHeightRef * paramsrl.topMargin),
				0, 0);
		rlBabyNamesTitle.setLayoutParams(paramsrl);

		MarginLayoutParams params = (MarginLayoutParams) tvBabyNamesTitle
				.getLayoutParams();
		params.setMargins((int) (screenWidthRef * params.leftMargin),
				(int) (screenHeightRef * params.topMargin), 0, 0);
		tvBabyNamesTitle.setLayoutParams(params);

		params = (MarginLayoutParams) tvBabyNamesSearch.getLayoutParams();
		params.setMargins((int) (screenWidthRef * params.leftMargin),
				(int) (screenHeightRef * params.topMargin), 0, 0);
		tvBabyNamesSearch.setLayoutParams(params);

		params = (MarginLayoutParams) etBabyNamesSearch.getLayoutParams();
		params.setMargins((int) (screenWidthRef * params.leftMargin), 0,
				(int) (screenWidthRef * params.rightMargin), 0);
		etBabyNamesSearch.setLayoutParams(params);
		
		params = (MarginLayoutParams) ivBabyNamesTitle.getLayoutParams();
		params.setMargins((int) (screenWidthRef * params.leftMargin),
				(int) (screenHeightRef * params.topMargin), 0, 0);
		ivBabyNamesTitle.setLayoutParams(params);
		
		params = (MarginLayoutParams) list.getLayoutParams();
		params.setMargins((int) (screenWidthRef * params.leftMargin),
				(int) (screenHeightRef * params.topMargin), 0, 0);
		list.setLayoutParams(params);

		// Girls is the starting category, and the toggle checked next matches it.
		sex = "Girls";
		tbBabyNamesGirls.setChecked(true);

		// The helper is opened only around the query, and the same open, query, close order is
		// repeated in every reload below.
		manageData.open();
		cursor = manageData.babyNames(search, sex);
		manageData.close();
		adapter = new MyCursorAdapter(this, R.layout.namerow, cursor, from,
				new int[] { R.id.ivRowSelect, R.id.tvName },
				0);
		setListAdapter(adapter);

		etBabyNamesSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit stores the full text and rebuilds the adapter with a new query.
				BabyNames.this.search = s.toString();
				setAdapter();
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The tapped row's name and status are read before this cursor is closed and replaced.
		cursor.moveToPosition(position);
		String name = cursor.getString(cursor
				.getColumnIndexOrThrow("Names"));
		String stats = cursor.getString(cursor
				.getColumnIndexOrThrow("Status"));
		cursor.close();
		manageData.open();
		manageData.updateBabyStatus(name, sex, stats);
		cursor = manageData.babyNames(search, sex);
		manageData.close();
		Log.d(TAG, "the sex is - " + sex);
		// swapCursor puts the new cursor on the existing adapter and returns the old one without
		// closing it; that old cursor was already closed above.
		adapter.swapCursor(cursor);
	}

	/**
	 * Makes the three toggles act as one exclusive choice; the tapped toggle is forced on, so
	 * tapping one that is already checked leaves it checked.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tbBabyNamesGirls:
			tbBabyNamesGirls.setChecked(true);
			tbBabyNamesBoys.setChecked(false);
			tbBabyNamesFavorites.setChecked(false);
			sex = "Girls";
			setAdapter();
			break;
		case R.id.tbBabyNamesBoys:
			tbBabyNamesGirls.setChecked(false);
			tbBabyNamesBoys.setChecked(true);
			tbBabyNamesFavorites.setChecked(false);
			sex = "Boys";
			setAdapter();
			break;
		case R.id.tbBabyNamesFavorites:
			tbBabyNamesGirls.setChecked(false);
			tbBabyNamesBoys.setChecked(false);
			tbBabyNamesFavorites.setChecked(true);
			sex = "Favorite";
			setAdapter();
			break;
		}
	}

	/**
	 * Closes the current cursor first, so cursor must already be set; unlike a row tap, this
	 * builds a fresh adapter rather than swapping cursors.
	 */
	public void setAdapter() {
		cursor.close();
		manageData.open();
		cursor = manageData.babyNames(search, sex);
		manageData.close();
		adapter = new MyCursorAdapter(this, R.layout.namerow, cursor,
				new String[] { "Status", "Names" },
				new int[] { R.id.ivRowSelect, R.id.tvName },
				0);
		setListAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// Closes the last cursor handed out; the helper itself is closed after each query.
		cursor.close();
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	/**
	 * bindView fills each row by hand, so the from/to mapping given to the superclass does not set
	 * the views; the flags passed up are always 0, whatever flag argument is given.
	 */
	class MyCursorAdapter extends SimpleCursorAdapter {

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flag) {
			super(context, layout, c, from, to,
					0);
		}

		/**
		 * Queries with the activity's stored sex field rather than with anything derived from the
		 * constraint.
		 */
		@Override
		public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
			if (!constraint.equals("") && constraint != null) {
				return manageData.babyNames(search, sex);
			} else
				return manageData.babyNames("", sex);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView tv = (TextView) view.findViewById(R.id.tvName);
			ImageView iv = (ImageView) view.findViewById(R.id.ivRowSelect);
			String name = cursor.getString(cursor
					.getColumnIndexOrThrow("Names"));
			String stats = cursor.getString(cursor
					.getColumnIndexOrThrow("Status"));
			tv.setText(name);
			// Status is compared as text: exactly "false" shows the plain circle, and any other
			// value shows the pressed circle.
			if (stats.equals("false"))
				iv.setImageResource(R.drawable.circle);
			else
				iv.setImageResource(R.drawable.circle_press);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater li = LayoutInflater.from(context);
			// Inflating against parent with attachToRoot false keeps the row's layout params
			// without attaching it; the list adds the row itself.
			View v = li.inflate(R.layout.namerow, parent, false);
			return v;
		}
	}

	/**
	 * Inflates the same main menu as the other screens; returning true lets it be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Cleared only for items not handled here, so those are reported as not consumed.
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.item_profile:
			Intent intent = new Intent(this, Profile.class);
			startActivity(intent);
			break;

		case R.id.item_contact_us:
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "support@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Pregnancy Mode\n");
			i.putExtra(Intent.EXTRA_TEXT, "Description:\n\n");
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
