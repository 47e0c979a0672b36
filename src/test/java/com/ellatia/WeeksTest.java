/*
 * Tests the weekly guide: one week's picture and a text chosen by three toggles (your body, your
 * baby, tips), with arrows that step between weeks 1 and 40. Screens open either from Main, which
 * picks the current week from the stored due date, or directly with a theWeek extra. assertPage
 * checks the heading, the string resource named by the toggle's prefix and the week number, and
 * the picture named week plus the number, which does not depend on the toggle.
 */
package com.ellatia;

import static com.ellatia.App.tap;
import static com.ellatia.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the weekly guide. */
@RunWith(RobolectricTestRunner.class)
public class WeeksTest {

	private static Weeks open(int week) {
		// The extra is text, week plus the number, e.g. week12, not an int.
		return App.start(Weeks.class, new Intent().putExtra("theWeek", "week" + week));
	}

	private static void assertPage(Weeks screen, int week, String prefix) {
		assertEquals("Week " + week, text(screen, R.id.tvWeeksTheWeek));
		// For week 12 under the Baby toggle this looks up the string named baby12.
		assertEquals(screen.getString(screen.getResources().getIdentifier(prefix + week, "string", "com.ellatia")),
				text(screen, R.id.tvWeeksInfo));
		int picture = shadowOf(((ImageView) screen.findViewById(R.id.ivWeeks)).getDrawable()).getCreatedFromResId();
		assertEquals(screen.getResources().getIdentifier("week" + week, "drawable", "com.ellatia"), picture);
	}

	private static void assertArrows(Weeks screen, int left, int right) {
		assertEquals(left, screen.findViewById(R.id.bWeeksLeft).getVisibility());
		assertEquals(right, screen.findViewById(R.id.bWeeksRight).getVisibility());
	}

	@Test
	public void mainOpensTheCurrentWeekWithYourBody() {
		App.saveDueDate(App.daysFromToday(100));
		Main main = App.start(Main.class);
		tap(main, R.id.bMainWeeks);
		Weeks screen = App.next(main, Weeks.class);
		// With 100 days left, 180 of 280 days have passed, which is 25 full weeks and 5 days, so
		// week 25 opens.
		assertPage(screen, 25, "you");
		assertEquals("Your Body", text(screen, R.id.tvWeeksTitle));
		assertTrue(((ToggleButton) screen.findViewById(R.id.tbWeeksYou)).isChecked());
		assertArrows(screen, View.VISIBLE, View.VISIBLE);
		// A height above zero shows the info area was laid out rather than collapsed.
		assertTrue(screen.findViewById(R.id.sWeeksInfo).getHeight() > 0);
	}

	@Test
	public void togglesSwitchTheTextAndKeepOneChecked() {
		Weeks screen = open(12);
		ToggleButton you = screen.findViewById(R.id.tbWeeksYou);
		ToggleButton baby = screen.findViewById(R.id.tbWeeksBaby);
		ToggleButton tips = screen.findViewById(R.id.tbWeeksTips);
		tap(screen, R.id.tbWeeksBaby);
		assertPage(screen, 12, "baby");
		assertEquals("Your Baby", text(screen, R.id.tvWeeksTitle));
		assertTrue(baby.isChecked());
		assertFalse(you.isChecked() || tips.isChecked());
		tap(screen, R.id.tbWeeksTips);
		assertPage(screen, 12, "tip");
		assertTrue(tips.isChecked());
		assertFalse(you.isChecked() || baby.isChecked());
		// Tapping the checked toggle again does not uncheck it, so the text keeps a choice.
		tap(screen, R.id.tbWeeksTips);
		assertTrue(tips.isChecked());
		tap(screen, R.id.bWeeksRight);
		// The chosen toggle carries over when the arrow moves to week 13.
		assertPage(screen, 13, "tip");
		tap(screen, R.id.tbWeeksYou);
		assertPage(screen, 13, "you");
		assertEquals("Your Body", text(screen, R.id.tvWeeksTitle));
	}

	@Test
	public void leftArrowHidesAtWeekOneAndComesBack() {
		Weeks screen = open(1);
		// At week 1 the left arrow is INVISIBLE, keeping its space in the layout, rather than
		// GONE.
		assertArrows(screen, View.INVISIBLE, View.VISIBLE);
		tap(screen, R.id.bWeeksRight);
		assertPage(screen, 2, "you");
		assertArrows(screen, View.VISIBLE, View.VISIBLE);
		tap(screen, R.id.bWeeksLeft);
		assertPage(screen, 1, "you");
		assertArrows(screen, View.INVISIBLE, View.VISIBLE);
	}

	@Test
	public void rightArrowHidesAtWeekFortyAndComesBack() {
		Weeks screen = open(39);
		tap(screen, R.id.tbWeeksBaby);
		tap(screen, R.id.bWeeksRight);
		// Stepping right from 39 to 40 keeps the Baby text.
		assertPage(screen, 40, "baby");
		assertArrows(screen, View.VISIBLE, View.INVISIBLE);
		tap(screen, R.id.bWeeksLeft);
		assertArrows(screen, View.VISIBLE, View.VISIBLE);
		// Opening straight at week 40 hides the right arrow too, not only arriving there by arrow.
		assertArrows(open(40), View.VISIBLE, View.INVISIBLE);
	}
}
