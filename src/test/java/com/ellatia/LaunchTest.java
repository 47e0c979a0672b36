/*
 * Drives the app's start-up under Robolectric: each test resolves the launcher activity from the
 * manifest, starts it, and follows the screens it opens. The splash works on its own thread, so
 * the helpers alternate idling the main looper and sleeping until a started intent appears. The
 * first-start test stores no due date and expects a terms dialog that holds back the next screen
 * until accepted, then Main forwarding to DueDate. The other two tests store a due date first
 * through firstRunDone, so Main stays open.
 */
package com.ellatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the app starts from its launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Resolves the launcher entry from the manifest, as a home screen does. */
	static Intent launcherIntent() {
		// setPackage limits the query to this app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.ellatia");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Exactly one match is required, so a second launcher activity in the manifest fails every
		// test here.
		assertEquals(1, found.size());
		return main.setClassName("com.ellatia", found.get(0).activityInfo.name);
	}

	/** Waits, running the UI thread, until the splash thread has started the next screen. */
	static Intent awaitNextScreen(LoadingScreen splash) throws InterruptedException {
		// At most 100 rounds of 50 ms, about five seconds, before giving up with null.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// peek leaves the intent queued, so a later call can still take it.
			Intent next = shadowOf(splash).peekNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void firstStartShowsTermsThenFramesThenMainForwardsToDueDate() throws Exception {
		Intent launch = launcherIntent();
		assertEquals(LoadingScreen.class.getName(), launch.getComponent().getClassName());
		LoadingScreen splash = App.start(LoadingScreen.class, launch);

		AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(terms.isShowing());
		TextView message = terms.findViewById(android.R.id.message);
		assertEquals(splash.getString(R.string.terms), message.getText().toString());
		// While the terms stay unanswered, nothing may start within the 300 ms that
		// awaitNextScreenQuick waits.
		assertNull(awaitNextScreenQuick(splash));

		terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertNotNull(awaitNextScreen(splash));
		assertEquals(8, splash.i);
		// After the frames, the splash image is left on loading4.
		assertEquals(R.drawable.loading4, shadowOf(((ImageView) splash.findViewById(R.id.ivLoading)).getDrawable()).getCreatedFromResId());

		Main main = App.next(splash, Main.class);
		// With no due date saved, Main finishes at once and hands over to DueDate, whose save
		// button reads Next on this first run.
		assertTrue(main.isFinishing());
		DueDate dueDate = App.next(main, DueDate.class);
		assertEquals("Next", App.text(dueDate, R.id.bDueDateSave));
	}

	private static Intent awaitNextScreenQuick(LoadingScreen splash) throws InterruptedException {
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(splash).peekNextStartedActivity();
	}

	/** Saves a due date as the first run does, and forgets the screen that saving opened. */
	private static void firstRunDone() {
		App.saveDueDate(App.daysFromToday(100));
		// Each call takes one queued intent, so the empty loop drains them all and the splash's
		// own start is the first one left.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
	}

	@Test
	public void laterStartShowsFramesThenMainWithoutTerms() throws Exception {
		firstRunDone();
		LoadingScreen splash = App.start(LoadingScreen.class, launcherIntent());
		// Passes if no dialog was ever created or the latest one is not showing.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// A busy UI thread runs none of the posted frames until the splash thread is done.
		Thread.sleep(2500);
		assertNotNull(awaitNextScreen(splash));
		assertEquals(8, splash.i);
		assertTrue(splash.isFinishing());
		Main main = App.next(splash, Main.class);
		// With a due date stored, Main stays open instead of forwarding.
		assertFalse(main.isFinishing());
	}

	@Test
	public void turningTheSplashOpensMainOnce() throws Exception {
		firstRunDone();
		ActivityController<LoadingScreen> splash = Robolectric.buildActivity(LoadingScreen.class, launcherIntent())
				.setup();
		// recreate replaces the activity as a configuration change such as rotation does.
		splash.recreate();
		assertNotNull(awaitNextScreen(splash.get()));
		// The extra second and idle give a second start, if any, time to arrive before counting.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		int started = 0;
		while (shadowOf(splash.get()).getNextStartedActivity() != null)
			started++;
		assertEquals(1, started);
	}
}
