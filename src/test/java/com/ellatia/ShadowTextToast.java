package com.ellatia;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives a text toast the view that a device at the app's target gives it: a TextView with id
 * android.R.id.message holding the text. Robolectric's own toast shadow gives it none.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
	private TextView message;

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		TextView message = new TextView(context);
		message.setId(android.R.id.message);
		message.setText(text);
		((ShadowTextToast) Shadow.extract(toast)).message = message;
		return toast;
	}

	@Override
	@Implementation
	protected View getView() {
		View view = super.getView();
		return view != null ? view : message;
	}
}
