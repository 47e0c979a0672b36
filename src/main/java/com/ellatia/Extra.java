/*
 * Shows the extra layout and sends each of its four buttons, matched by view id, to a screen
 * started on top of this one; the activity keeps no state of its own.
 */
package com.ellatia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Hub of the extra tools, opened from Main: baby names, contractions, baby feeding and tests.
 */
public class Extra extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extra);
	}

	/**
	 * Called as the layout's onClick handler, so it must stay public and take one View; ids
	 * outside the four cases do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bExtraBabyNames:
			startActivity(new Intent(Extra.this, BabyNames.class));
			break;
		case R.id.bExtraContractions:
			startActivity(new Intent(Extra.this, Contractions.class));
			break;
		case R.id.bExtraBabyFeeding:
			startActivity(new Intent(Extra.this, BabyFeeding.class));
			break;
		case R.id.bExtraTest:
			startActivity(new Intent(Extra.this, Test.class));
			break;
		}
	}
}
