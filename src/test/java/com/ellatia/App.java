package com.ellatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: starts screens and follows the screens they start. */
final class App {

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Opens the screen that the given one started last, checking that it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Taps a view by id through its layout's onClick handler. */
	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The calendar date that lies the given number of days from today. */
	static Calendar daysFromToday(int days) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DATE, days);
		return date;
	}

	/** The stored due date, as the screens read it. */
	static String storedDueDate() {
		ManageData data = new ManageData(RuntimeEnvironment.getApplication()).open();
		Cursor cursor = data.getDueDate();
		data.close();
		return cursor.getString(1);
	}

	static String format(Calendar date) {
		return new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(date.getTime());
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Saves a due date on the DueDate screen with its "Due date" choice, as a user does. */
	static void saveDueDate(Calendar due) {
		DueDate screen = start(DueDate.class);
		tap(screen, R.id.ivDueDateEstimate);
		screen.Day = due.get(Calendar.DAY_OF_MONTH);
		screen.Month = due.get(Calendar.MONTH) + 1;
		screen.Year = due.get(Calendar.YEAR);
		tap(screen, R.id.bDueDateSave);
	}
}
