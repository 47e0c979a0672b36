/*
 * Drives the due date screen on a first run and on later changes, the Main home screen and its
 * options menu, and checks what ends up stored. Due dates are entered through DueDate, read back
 * as dd.MM.yyyy text, and turned into a week count from a last period 280 days earlier. Saving a
 * new due date is also expected to rewrite the week of every stored diary row. Tests that change
 * the default time zone get it back in the @After.
 */
package com.ellatia;

import static com.ellatia.App.format;
import static com.ellatia.App.storedDueDate;
import static com.ellatia.App.tap;
import static com.ellatia.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 3, 4 and 17: first-run due date, home, change due date and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Robolectric hands out each started intent once, so successive calls check the screens
	 * started by successive taps.
	 */
	private static String startedScreen(android.app.Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * With nothing stored, the fields show today and the button reads Next; saving takes today as
	 * the last period, so the due date is 280 days ahead and Main starts at week 0.
	 */
	@Test
	public void firstRunSavesLastPeriodPlus280DaysAndOpensMain() {
		DueDate screen = App.start(DueDate.class);
		Calendar today = Calendar.getInstance();
		assertEquals(String.format("%02d", today.get(Calendar.DAY_OF_MONTH)), text(screen, R.id.tvDueDateDays));
		assertEquals(String.format("%02d", today.get(Calendar.MONTH) + 1), text(screen, R.id.tvDueDateMonths));
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(screen, R.id.tvDueDateYears));
		assertEquals("Next", text(screen, R.id.bDueDateSave));

		tap(screen, R.id.bDueDateSave);

		assertEquals(format(App.daysFromToday(280)), storedDueDate());
		// The first-run flag is cleared and the screen finishes, handing over to Main.
		assertFalse(screen.getSharedPreferences("prefs", 0).getBoolean("firstRun", true));
		assertTrue(screen.isFinishing());
		Main main = App.next(screen, Main.class);
		assertEquals("0", text(main, R.id.tvMainWeeksNumber));
	}

	@Test
	public void homeShowsWeekDayAndDueDateAndOpensEachScreen() {
		Calendar due = App.daysFromToday(100);
		App.saveDueDate(due);
		Main main = App.start(Main.class);
		// 100 days ahead at a time past midnight counts as day 181: week 25 and 5 days.
		assertEquals("25", text(main, R.id.tvMainWeeksNumber));
		assertEquals("5", text(main, R.id.tvMainDaysNumber));
		assertEquals("Due Date " + format(due), text(main, R.id.tvMainDueDate));
		SeekBar bar = main.findViewById(R.id.sMain);
		// The bar is for display only: its progress is the week, out of 42.
		assertEquals(25, bar.getProgress());
		assertEquals(42, bar.getMax());
		assertFalse(bar.isEnabled());

		tap(main, R.id.bMainWeeks);
		Intent weeks = shadowOf(main).getNextStartedActivity();
		assertEquals(Weeks.class.getName(), weeks.getComponent().getClassName());
		// The weeks screen gets its week as a text extra made of week and the number.
		assertEquals("week25", weeks.getStringExtra("theWeek"));
		tap(main, R.id.bMainExtra);
		assertEquals(Extra.class.getName(), startedScreen(main));
		tap(main, R.id.bMainMyDiary);
		assertEquals(MyDiary.class.getName(), startedScreen(main));
		tap(main, R.id.bMainProfile);
		assertEquals(Profile.class.getName(), startedScreen(main));
		tap(main, R.id.rlMainWeeks);
		assertEquals(DueDate.class.getName(), startedScreen(main));
	}

	@Test
	public void weekCountStopsAtZeroBeforeDayOneAndAt42Weeks() {
		// Each case is {due in days, weeks, days}: 400 and 281 days ahead put the last period in
		// the future, held at week 0; 280 is day 0; 273 is exactly one week; 20 days overdue is
		// 300 days, 42 weeks and 6 days, capped at 42 weeks and 0 days.
		int[][] cases = { { 400, 0, 0 }, { 281, 0, 0 }, { 280, 0, 0 }, { 273, 1, 0 }, { -20, 42, 0 } };
		for (int[] c : cases) {
			App.saveDueDate(App.daysFromToday(c[0]));
			Main main = App.start(Main.class);
			assertEquals("due in " + c[0], String.valueOf(c[1]), text(main, R.id.tvMainWeeksNumber));
			assertEquals("due in " + c[0], String.valueOf(c[2]), text(main, R.id.tvMainDaysNumber));
			assertEquals(c[1], ((SeekBar) main.findViewById(R.id.sMain)).getProgress());
		}
	}

	@Test
	public void changeDueDateShowsLastPeriodAndSavesTheDueDateChoice() {
		Calendar due = App.daysFromToday(100);
		App.saveDueDate(due);
		// With a due date stored, the fields show the last period 280 days earlier and the
		// estimate shows the due date itself.
		DueDate screen = App.start(DueDate.class);
		Calendar lastPeriod = App.daysFromToday(100 - 280);
		assertEquals(String.format("%02d", lastPeriod.get(Calendar.DAY_OF_MONTH)), text(screen, R.id.tvDueDateDays));
		assertEquals(String.valueOf(lastPeriod.get(Calendar.YEAR)), text(screen, R.id.tvDueDateYears));
		assertEquals(format(due), text(screen, R.id.tvDueDateEstimate));
		assertEquals("Save", text(screen, R.id.bDueDateSave));

		tap(screen, R.id.ivDueDateEstimate);
		assertEquals(R.drawable.bt_circle_check, resOf(screen, R.id.ivDueDateEstimate));
		assertEquals(R.drawable.bt_circle_uncheck, resOf(screen, R.id.ivDueDateLastPeriod));
		// With the due date choice picked, Calculate shows the entered date, here the last period
		// plus one year, in dark green, and Save stores that date as entered.
		tap(screen, R.id.bDueDateYearsPlus);
		tap(screen, R.id.bDueDateCalculate);
		Calendar entered = (Calendar) lastPeriod.clone();
		entered.add(Calendar.YEAR, 1);
		TextView estimate = screen.findViewById(R.id.tvDueDateEstimate);
		assertEquals(format(entered), estimate.getText().toString());
		assertEquals(0xff114014, estimate.getCurrentTextColor());

		tap(screen, R.id.bDueDateSave);
		assertEquals(format(entered), storedDueDate());
		assertTrue(screen.isFinishing());
	}

	private static int resOf(DueDate screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void choiceImagesSwitchBack() {
		App.saveDueDate(App.daysFromToday(100));
		DueDate screen = App.start(DueDate.class);
		tap(screen, R.id.ivDueDateEstimate);
		tap(screen, R.id.ivDueDateLastPeriod);
		assertEquals(R.drawable.bt_circle_uncheck, resOf(screen, R.id.ivDueDateEstimate));
		assertEquals(R.drawable.bt_circle_check, resOf(screen, R.id.ivDueDateLastPeriod));
		assertTrue(screen.lmp);
	}

	@Test
	public void steppersWrapDayAndMonth() {
		App.saveDueDate(App.daysFromToday(100));
		DueDate screen = App.start(DueDate.class);
		screen.Day = 31;
		screen.Month = 12;
		tap(screen, R.id.bDueDateDaysPlus);
		tap(screen, R.id.bDueDateMonthsPlus);
		assertEquals("01", text(screen, R.id.tvDueDateDays));
		assertEquals("01", text(screen, R.id.tvDueDateMonths));
		tap(screen, R.id.bDueDateDaysMinus);
		tap(screen, R.id.bDueDateMonthsMinus);
		assertEquals("31", text(screen, R.id.tvDueDateDays));
		assertEquals("12", text(screen, R.id.tvDueDateMonths));
		screen.Year = 999;
		tap(screen, R.id.bDueDateYearsMinus);
		assertEquals("0998", text(screen, R.id.tvDueDateYears));
	}

	@Test
	public void invalidDateShowsRedOnCalculateAndSaveKeepsScreenAndDate() {
		Calendar due = App.daysFromToday(100);
		App.saveDueDate(due);
		DueDate screen = App.start(DueDate.class);
		screen.Day = 31;
		screen.Month = 4;
		// April has no 31st, so Calculate shows Invalid date in red.
		tap(screen, R.id.bDueDateCalculate);
		TextView estimate = screen.findViewById(R.id.tvDueDateEstimate);
		assertEquals("Invalid date", estimate.getText().toString());
		assertEquals(0xffff0000, estimate.getCurrentTextColor());

		// The message is cleared first so that its return proves Save checks the date itself; the
		// screen stays open and the stored due date is unchanged.
		estimate.setText("");
		tap(screen, R.id.bDueDateSave);
		assertEquals("Invalid date", estimate.getText().toString());
		assertFalse(screen.isFinishing());
		assertEquals(format(due), storedDueDate());
	}

	@Test
	public void saveRecomputesEveryDiaryWeek() {
		App.saveDueDate(App.daysFromToday(100));
		ManageData data = new ManageData(RuntimeEnvironment.getApplication()).open();
		// Rows start at week 0 so the recomputed weeks can be told apart.
		data.insertDiaryInfo(format(App.daysFromToday(-14)), 60, 80, 3, 2, 1, "", 0);
		data.insertDiaryInfo(format(App.daysFromToday(0)), 61, 81, 3, 2, 1, "", 0);
		data.close();

		App.saveDueDate(App.daysFromToday(50));

		data.open();
		Cursor diary = data.getDiaryInfo();
		data.close();
		// Due in 50 days: today is day 230 (week 32), two weeks ago day 216 (week 30).
		assertEquals(30, diary.getInt(8));
		diary.moveToNext();
		assertEquals(32, diary.getInt(8));

		// 02.03.2026 lies 161 whole days before 10.08.2026, across New York's spring change: day 119.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		data.open();
		data.insertDiaryInfo("02.03.2026", 60, 80, 3, 2, 1, "", 0);
		data.close();
		App.saveDueDate(new GregorianCalendar(2026, Calendar.AUGUST, 10));
		data.open();
		diary = data.getDiaryInfo();
		data.close();
		diary.moveToLast();
		assertEquals(16, diary.getInt(8));
	}

	/**
	 * The contact entry wraps a send intent of type message/rfc822 in a chooser, so the user picks
	 * the mail app.
	 */
	@Test
	public void menuOpensProfileAndMailChooser() {
		App.saveDueDate(App.daysFromToday(100));
		Main main = App.start(Main.class);
		shadowOf(main).clickMenuItem(R.id.item_profile);
		assertEquals(Profile.class.getName(), startedScreen(main));
		shadowOf(main).clickMenuItem(R.id.item_contact_us);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
	}

	@Test
	public void contactUsWithoutMailAppShowsToast() {
		App.saveDueDate(App.daysFromToday(100));
		Main main = App.start(Main.class);
		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent
		// that no installed activity handles, which the screen is expected to turn into this
		// toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(main).clickMenuItem(R.id.item_contact_us);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}
}
