/*
 * Drives the Extra hub and the four screens it opens: BabyNames filtering and favourites,
 * Contractions timing against a clock the test moves on, BabyFeeding scroll jumps and the Test
 * screen's week highlighting. A due date 100 days ahead is saved before every test. Tests that
 * change the default time zone get it back from the zone captured when the test instance was made.
 * List rows are read by asking each adapter for a fresh row view, and images and backgrounds are
 * identified by the drawable resource they were built from.
 */
package com.ellatia;

import static com.ellatia.App.tap;
import static com.ellatia.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 10 to 14: the extras hub, baby names, contractions, baby feeding and the tests. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
	/**
	 * JUnit builds a new instance for each test, so this holds the zone in force before that test
	 * began.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(zone);
	}

	@Before
	public void dueIn100Days() {
		App.saveDueDate(App.daysFromToday(100));
	}

	/**
	 * Each App.next checks only the intent the hub started last; the Test screen class is written
	 * in full because org.junit.Test takes the short name here.
	 */
	@Test
	public void hubOpensEachExtraScreen() {
		Main main = App.start(Main.class);
		tap(main, R.id.bMainExtra);
		Extra hub = App.next(main, Extra.class);
		tap(hub, R.id.bExtraBabyNames);
		App.next(hub, BabyNames.class);
		tap(hub, R.id.bExtraContractions);
		App.next(hub, Contractions.class);
		tap(hub, R.id.bExtraBabyFeeding);
		App.next(hub, BabyFeeding.class);
		tap(hub, R.id.bExtraTest);
		App.next(hub, com.ellatia.Test.class);
	}

	private static ListView list(BabyNames screen) {
		return screen.findViewById(android.R.id.list);
	}

	private static String name(BabyNames screen, int position) {
		return text(row(screen, position), R.id.tvName);
	}

	/**
	 * Builds a new row view for the position with no view to recycle, so each read reflects the
	 * adapter's current data.
	 */
	private static View row(BabyNames screen, int position) {
		return list(screen).getAdapter().getView(position, null, list(screen));
	}

	/**
	 * circle marks an ordinary name and circle_press a favourite, as the favourites test shows.
	 */
	private static int mark(BabyNames screen, int position) {
		return shadowOf(((ImageView) row(screen, position).findViewById(R.id.ivRowSelect)).getDrawable())
				.getCreatedFromResId();
	}

	/**
	 * Only sets the text; the list is expected to refilter from the text change alone, with no
	 * button.
	 */
	private static void search(BabyNames screen, String prefix) {
		((EditText) screen.findViewById(R.id.etBabyNamesSearch)).setText(prefix);
	}

	/**
	 * Passes no row view and id 0, so the screen must pick the name by position alone.
	 */
	private static void tapName(BabyNames screen, int position) {
		list(screen).performItemClick(null, position, 0);
	}

	/**
	 * Girls is the default and lists 1000 names; after switching to boys, the lowercase prefix ja
	 * matches names starting with Ja, so matching ignores case, and a prefix that matches nothing
	 * empties the list.
	 */
	@Test
	public void babyNamesFilterBySexAndPrefix() {
		BabyNames screen = App.start(BabyNames.class);
		ToggleButton girls = screen.findViewById(R.id.tbBabyNamesGirls);
		assertTrue(girls.isChecked());
		assertEquals(1000, list(screen).getAdapter().getCount());
		assertEquals("Girls", sexOf(screen, 0));

		tap(screen, R.id.tbBabyNamesBoys);
		assertFalse(girls.isChecked());
		assertTrue(((ToggleButton) screen.findViewById(R.id.tbBabyNamesBoys)).isChecked());
		search(screen, "ja");
		ListAdapter names = list(screen).getAdapter();
		assertTrue(names.getCount() > 0);
		for (int i = 0; i < names.getCount(); i++) {
			assertTrue(name(screen, i).startsWith("Ja"));
			assertEquals("Boys", sexOf(screen, i));
		}
		search(screen, "Zzz");
		assertEquals(0, list(screen).getAdapter().getCount());
	}

	/**
	 * Items from this adapter are cursors already moved to the row, read here by the Sex column
	 * name.
	 */
	private static String sexOf(BabyNames screen, int position) {
		Cursor cursor = (Cursor) list(screen).getAdapter().getItem(position);
		return cursor.getString(cursor.getColumnIndexOrThrow("Sex"));
	}

	/**
	 * Tapping toggles a name: Zion tapped twice ends unmarked, while Zoey and Zachary stay marked.
	 */
	@Test
	public void tappingMarksFavouritesAndFavoriteListsBothSexes() {
		BabyNames screen = App.start(BabyNames.class);
		search(screen, "Zoey");
		assertEquals(R.drawable.circle, mark(screen, 0));
		tapName(screen, 0);
		assertEquals(R.drawable.circle_press, mark(screen, 0));
		tap(screen, R.id.tbBabyNamesBoys);
		search(screen, "Zion");
		tapName(screen, 0);
		tapName(screen, 0);
		assertEquals(R.drawable.circle, mark(screen, 0));
		search(screen, "Zachary");
		tapName(screen, 0);

		// The favourites list spans both sexes, sorted by name, and drops Zoey as soon as it is
		// tapped there.
		tap(screen, R.id.tbBabyNamesFavorites);
		search(screen, "");
		assertEquals(2, list(screen).getAdapter().getCount());
		assertEquals("Zachary", name(screen, 0));
		assertEquals("Zoey", name(screen, 1));
		tapName(screen, 1);
		assertEquals(1, list(screen).getAdapter().getCount());
		assertEquals("Zachary", name(screen, 0));

		// A favourite written straight into storage, outside the screen, shows up at the next
		// search.
		ManageData data = new ManageData(RuntimeEnvironment.getApplication()).open();
		data.insertBabyStatus(6, "Abel", true, null, null);
		data.close();
		search(screen, "Abel");
		assertEquals(1, list(screen).getAdapter().getCount());
	}

	private static ListAdapter rows(Contractions screen) {
		return ((ListView) screen.findViewById(android.R.id.list)).getAdapter();
	}

	private static String cell(Contractions screen, int position, int id) {
		ListView list = screen.findViewById(android.R.id.list);
		return text(rows(screen).getView(position, null, list), id);
	}

	/**
	 * Moves the main looper's clock on by the given seconds and runs whatever falls due in
	 * between.
	 */
	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	// Instrumented, so that its clock reads follow the clock that the test moves on.
	@Config(instrumentedPackages = "com.ellatia.Contractions")
	@Test
	public void contractionsAreTimedStoredAndShownNewestFirst() {
		// A zone half an hour off the hour must not shift the minutes.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// The test clock starts at midnight, whose "00:00:00" the screen takes for "not started".
		wait(9 * 3600);
		Contractions screen = App.start(Contractions.class);
		ToggleButton toggle = screen.findViewById(R.id.tbContractionsStartStop);
		// Each click flips between started, with the orange background, and stopped.
		toggle.performClick();
		assertEquals(R.drawable.multi_orange, shadowOf(toggle.getBackground()).getCreatedFromResId());
		wait(90);
		toggle.performClick();
		assertEquals(R.drawable.multi_contraction_start, shadowOf(toggle.getBackground()).getCreatedFromResId());
		assertEquals(1, rows(screen).getCount());
		// One contraction of 90 seconds: duration 00:01:30, and frequency 00:00:00 because there
		// is none before it.
		assertEquals("00:01:30", cell(screen, 0, R.id.tvContractionsRowDuration));
		assertEquals("00:00:00", cell(screen, 0, R.id.tvContractionsRowFrequency));
		String firstStart = cell(screen, 0, R.id.tvContractionsRowTime);

		// The second starts 90 + 510 = 600 seconds after the first, shown as 00:10:00, and takes
		// row 0, pushing the first down.
		wait(510);
		toggle.performClick();
		wait(45);
		toggle.performClick();
		assertEquals(2, rows(screen).getCount());
		assertEquals("00:00:45", cell(screen, 0, R.id.tvContractionsRowDuration));
		assertEquals("00:10:00", cell(screen, 0, R.id.tvContractionsRowFrequency));
		assertEquals(firstStart, cell(screen, 1, R.id.tvContractionsRowTime));

		// The third starts 45 + 3600 = 3645 seconds after the second, shown as 01:00:45.
		wait(3600);
		toggle.performClick();
		wait(30);
		toggle.performClick();
		assertEquals("01:00:45", cell(screen, 0, R.id.tvContractionsRowFrequency));

		// A new screen reloads all three stored rows in the same newest-first order.
		Contractions reopened = App.start(Contractions.class);
		assertEquals(3, rows(reopened).getCount());
		assertEquals("00:10:00", cell(reopened, 1, R.id.tvContractionsRowFrequency));
		assertEquals(firstStart, cell(reopened, 2, R.id.tvContractionsRowTime));
	}

	@Config(instrumentedPackages = "com.ellatia.Contractions")
	@Test
	public void resetClearsTheRowsAndTheNextIsFirstAgain() {
		Contractions screen = App.start(Contractions.class);
		ToggleButton toggle = screen.findViewById(R.id.tbContractionsStartStop);
		// A zero-length contraction is stored, then the menu's reset empties both the list and
		// storage.
		toggle.performClick();
		toggle.performClick();
		shadowOf(screen).clickMenuItem(R.id.item_reset);
		assertEquals(0, rows(screen).getCount());
		ManageData data = new ManageData(RuntimeEnvironment.getApplication()).open();
		assertEquals(0, data.getContractions().getCount());
		data.close();
		// After 300 seconds a new contraction still shows frequency 00:00:00; had the cleared row
		// counted, it would show 00:05:00.
		wait(300);
		toggle.performClick();
		toggle.performClick();
		assertEquals(1, rows(screen).getCount());
		assertEquals("00:00:00", cell(screen, 0, R.id.tvContractionsRowFrequency));
	}

	/**
	 * A title tap scrolls to its section's top, or as far as the scroll view allows, and a tap on
	 * the section goes back to the top.
	 */
	@Test
	public void feedingTitlesJumpToTheirSectionsAndBack() {
		BabyFeeding screen = App.start(BabyFeeding.class);
		ScrollView scroll = screen.findViewById(R.id.svAfter);
		int[] titles = { R.id.tvAfterTitle1, R.id.tvAfterTitle2, R.id.tvAfterTitle3, R.id.tvAfterTitle4,
				R.id.tvAfterTitle5, R.id.tvAfterTitle6, R.id.tvAfterTitle7, R.id.tvAfterTitle8, R.id.tvAfterTitle9,
				R.id.tvAfterTitle10, R.id.tvAfterTitle11, R.id.tvAfterTitle12 };
		int[] sections = { R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8,
				R.id.rl9, R.id.rl10, R.id.rl11, R.id.rl12 };
		// The largest scroll is the content height minus the visible height; it must be positive
		// or no jump could be seen.
		int range = scroll.getChildAt(0).getHeight() - scroll.getHeight();
		assertTrue(range > 0);
		for (int i = 0; i < 12; i++) {
			tap(screen, titles[i]);
			int top = screen.findViewById(sections[i]).getTop();
			assertTrue(top > 0);
			// A section whose top lies past the range leaves the view at the range, not at the
			// section's top.
			assertEquals(Math.min(top, range), scroll.getScrollY());
			tap(screen, sections[i]);
			assertEquals(0, scroll.getScrollY());
		}
	}

	/**
	 * Inclusive week range of each of the 14 rows on the Test screen, in row order; each row's
	 * right cell shows it as a-b.
	 */
	private static final int[][] RANGES = { { 0, 16 }, { 0, 12 }, { 0, 12 }, { 7, 12 }, { 10, 12 }, { 10, 14 },
			{ 14, 16 }, { 16, 18 }, { 16, 20 }, { 20, 24 }, { 24, 28 }, { 28, 40 }, { 30, 33 }, { 30, 33 } };

	@Test
	public void testRowsAreHighlightedAtTheEdgesOfTheirRanges() {
		// Weeks sit on and just past range edges, such as 12 and 13 or 40 and 41, so each bound is
		// tried from both sides.
		int[] weeks = { 0, 6, 7, 12, 13, 16, 17, 28, 33, 34, 40, 41 };
		for (int week : weeks) {
			// Whole days left are counted down, days overdue up: either way today falls in that week.
			App.saveDueDate(App.daysFromToday(280 - 7 * week - (week >= 40 ? 1 : 0)));
			// Week 12 gives a due date 280 - 84 = 196 days ahead; week 41 gives 280 - 287 - 1 =
			// -8, eight days overdue.
			com.ellatia.Test screen = App.start(com.ellatia.Test.class);
			for (int row = 1; row <= 14; row++) {
				boolean inRange = RANGES[row - 1][0] <= week && week <= RANGES[row - 1][1];
				// Ids are looked up by name: row r uses llLine r and tv(3r), so row 2 checks
				// llLine2 and tv6.
				int line = screen.getResources().getIdentifier("llLine" + row, "id", "com.ellatia");
				int right = screen.getResources().getIdentifier("tv" + 3 * row, "id", "com.ellatia");
				String at = "week " + week + " row " + row;
				// A row in range gets both green backgrounds; a row outside gets neither.
				assertEquals(at, inRange, isArt(screen.findViewById(line), R.drawable.test_green_left));
				assertEquals(at, inRange, isArt(screen.findViewById(right), R.drawable.test_green_right));
				assertEquals(at, RANGES[row - 1][0] + "-" + RANGES[row - 1][1], text(screen, right));
			}
		}
	}

	/**
	 * Compares the resource that the view's background was built from.
	 */
	private static boolean isArt(View view, int art) {
		return shadowOf(view.getBackground()).getCreatedFromResId() == art;
	}
}
