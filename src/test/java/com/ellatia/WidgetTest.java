/*
 * Tests the home-screen widget through Robolectric's AppWidgetManager shadow, which creates widget
 * instances from the layout and keeps the view each one shows. The setup screen receives a widget
 * id, takes a date from its Day, Month and Year fields, stores it as text under date in the
 * WidgetPref preferences, updates the widget and returns that id. The widget reads the same
 * preference to show the week and day. saveWidgetDate writes that preference directly, so the
 * widget's display can be tested without the setup screen.
 */
package com.ellatia;

import static com.ellatia.App.format;
import static com.ellatia.App.tap;
import static com.ellatia.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 and 16: the home-screen widget and its setup. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a fresh instance for each test, so every test gets its own lookup.
	 */
	private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

	private WidgetDueDate setup(int widgetId) {
		return App.start(WidgetDueDate.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
	}

	private void assertShows(int widgetId, int week, int day) {
		View view = host.getViewFor(widgetId);
		assertEquals(String.valueOf(week), text(view, R.id.tvWeeks));
		assertEquals(String.valueOf(day), text(view, R.id.tvDays));
		int picture = shadowOf(((ImageView) view.findViewById(R.id.ivCurrentWeek)).getDrawable()).getCreatedFromResId();
		assertEquals(app.getResources().getIdentifier("week" + week, "drawable", "com.ellatia"), picture);
	}

	private void saveWidgetDate(Calendar due) {
		// commit writes synchronously, so a widget created right after reads the new date.
		app.getSharedPreferences("WidgetPref", 0).edit().putString("date", format(due)).commit();
	}

	@Test
	public void setupSavesTheDueDateUpdatesTheWidgetAndReturnsOk() {
		int id = host.createWidget(Widget.class, R.layout.widget);
		WidgetDueDate screen = setup(id);
		// With this picture tapped the saved date equals the entered one; without it, as in the
		// next test, 280 days are added to the entered date.
		tap(screen, R.id.ivWidgetDueDateEstimate);
		Calendar due = App.daysFromToday(100);
		screen.Day = due.get(Calendar.DAY_OF_MONTH);
		// Month is 1-based here, while Calendar.MONTH counts from 0.
		screen.Month = due.get(Calendar.MONTH) + 1;
		screen.Year = due.get(Calendar.YEAR);
		tap(screen, R.id.bWidgetDueDateSave);

		assertEquals(format(due), app.getSharedPreferences("WidgetPref", 0).getString("date", null));
		// 100 days before the due date, 180 of 280 days have passed: 25 weeks and 5 days.
		assertShows(id, 25, 5);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// A widget configuration screen returns RESULT_OK with the widget id so the host keeps the
		// widget.
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void setupFromLastPeriodAdds280Days() {
		int id = host.createWidget(Widget.class, R.layout.widget);
		WidgetDueDate screen = setup(id);
		screen.Day = 15;
		// Only the day is set; the expected date below assumes month and year start at today's.
		tap(screen, R.id.bWidgetDueDateDaysPlus);
		assertEquals("16", text(screen, R.id.tvWidgetDueDateDays));
		tap(screen, R.id.bWidgetDueDateSave);
		Calendar lastPeriod = Calendar.getInstance();
		lastPeriod.set(Calendar.DAY_OF_MONTH, 16);
		// Day 16 of this month plus 280 days is the expected saved date.
		lastPeriod.add(Calendar.DATE, 280);
		assertEquals(format(lastPeriod), app.getSharedPreferences("WidgetPref", 0).getString("date", null));
	}

	@Test
	public void badDateShowsToastAndStays() {
		WidgetDueDate screen = setup(host.createWidget(Widget.class, R.layout.widget));
		screen.Day = 30;
		screen.Month = 1;
		tap(screen, R.id.bWidgetDueDateMonthsPlus);
		// The month shows as two digits.
		assertEquals("02", text(screen, R.id.tvWidgetDueDateMonths));
		// 30 February does not exist, so saving is refused: a toast, the screen stays open and
		// nothing is stored.
		tap(screen, R.id.bWidgetDueDateSave);
		assertEquals("Invalid date", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(null, app.getSharedPreferences("WidgetPref", 0).getString("date", null));
	}

	@Test
	public void setupWithoutExtrasCloses() {
		// Without a widget id extra the screen finishes at once.
		assertTrue(App.start(WidgetDueDate.class).isFinishing());
	}

	@Test
	public void widgetShowsEveryInstanceAndOpensTheApp() {
		saveWidgetDate(App.daysFromToday(100));
		// Two instances of the same provider must both show the stored date's counts.
		int[] ids = host.createWidgets(Widget.class, R.layout.widget, 2);
		assertShows(ids[0], 25, 5);
		assertShows(ids[1], 25, 5);
		host.getViewFor(ids[1]).findViewById(R.id.llOpenApp).performClick();
		// The start is looked up on the application's shadow, as no activity started it.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Main.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void widgetWeekStopsAtItsLimits() {
		// With no saved date the count is taken from today: day 280.
		assertShows(host.createWidget(Widget.class, R.layout.widget), 39, 6);
		// Each row is days until the due date, then the expected week and day: 400 and 281 days
		// lie before day 0 and read 0, 0; 273 days is day 7, week 1 day 0; -20 is 20 days past,
		// expected as week 42 with day 0.
		int[][] cases = { { 400, 0, 0 }, { 281, 0, 0 }, { 273, 1, 0 }, { -20, 42, 0 } };
		for (int[] c : cases) {
			saveWidgetDate(App.daysFromToday(c[0]));
			assertShows(host.createWidget(Widget.class, R.layout.widget), c[1], c[2]);
		}
	}

	@Test
	public void deletingShowsToast() {
		int id = host.createWidget(Widget.class, R.layout.widget);
		// onReceive is called directly with the deleted action and the widget's id, as the system
		// would broadcast it.
		new Widget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		assertEquals("Widget has been Deleted", ShadowToast.getTextOfLatestToast());
	}
}
