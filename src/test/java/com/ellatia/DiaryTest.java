/*
 * Drives the diary screens as a user would and checks what they store and show: saving an entry in
 * MyDiary, listing entries in MyDiaryInfo, and drawing weekly weight, waist and mood charts
 * through MyCharts and LineGraph. Before each test a due date 100 days ahead is saved through the
 * DueDate screen, which fixes the week given to today's entries. Rows are either saved through the
 * screen or inserted straight into ManageData with a chosen week. They are then read back from a
 * cursor whose columns 1, 2, 3, 4, 7 and 8 hold date, weight, waist, mood, craving and week.
 */
package com.ellatia;

import static com.ellatia.App.format;
import static com.ellatia.App.tap;
import static com.ellatia.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ToggleButton;

import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7 and 8: the diary entry, the diary list and the charts. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
	/**
	 * Built once per test over the test application; every use opens it first and closes it after,
	 * as diary() and entry() do.
	 */
	private ManageData data;

	/**
	 * Runs before each test, so every screen below finds a stored due date to count weeks from.
	 */
	@Before
	public void dueIn100Days() {
		// Due in 100 days: today is in week 25.
		App.saveDueDate(App.daysFromToday(100));
		data = new ManageData(RuntimeEnvironment.getApplication());
	}

	/**
	 * Callers read columns without moving the cursor, so getDiaryInfo is expected to return it
	 * already on its first row; later rows are reached with moveToNext or moveToLast.
	 */
	private Cursor diary() {
		data.open();
		Cursor cursor = data.getDiaryInfo();
		data.close();
		return cursor;
	}

	/**
	 * Inserts a row dated the given number of days from today in dd.MM.yyyy form, with 2 and 1 in
	 * the two rating slots after mood (the values fill gives fatigue and nausea) and no craving;
	 * the week is stored as given, not worked out, so tests can place rows in weeks such as -1 or
	 * 43.
	 */
	private void entry(int daysFromToday, float weight, float waist, float mood, int week) {
		data.open();
		data.insertDiaryInfo(format(App.daysFromToday(daysFromToday)), weight, waist, mood, 2, 1, "", week);
		data.close();
	}

	/**
	 * Only types into the six inputs; nothing is stored until the caller taps the save button.
	 */
	private static void fill(MyDiary screen, String weight, String waist, float mood, String craving) {
		((EditText) screen.findViewById(R.id.etMyDiaryWeight)).setText(weight);
		((EditText) screen.findViewById(R.id.etMyDiaryWaist)).setText(waist);
		((RatingBar) screen.findViewById(R.id.rbMyDiaryMood)).setRating(mood);
		((RatingBar) screen.findViewById(R.id.rbMyDiaryFatigue)).setRating(2);
		((RatingBar) screen.findViewById(R.id.rbMyDiaryNausea)).setRating(1);
		((EditText) screen.findViewById(R.id.etMyDiaryCraving)).setText(craving);
	}

	/**
	 * Goes from Main's diary button to MyDiary, which should show today's date, then saves one
	 * entry and checks the toast, every stored value and the week, 25, that follows from the due
	 * date 100 days away.
	 */
	@Test
	public void diaryEntryIsSavedWithItsWeekAndOpensChartsAndList() {
		Main main = App.start(Main.class);
		tap(main, R.id.bMainMyDiary);
		MyDiary screen = App.next(main, MyDiary.class);
		assertEquals(format(App.daysFromToday(0)), text(screen, R.id.tvMyDiaryDate));
		fill(screen, "60.5", "80", 4, "pickles");
		tap(screen, R.id.bMyDiarySave);

		assertEquals("Your data has been saved", ShadowToast.getTextOfLatestToast());
		View toastView = ShadowToast.getLatestToast().getView();
		// The toast's look is checked through the drawable resource its background was built from.
		assertEquals(R.drawable.toast_save, shadowOf(toastView.getBackground()).getCreatedFromResId());
		Cursor row = diary();
		assertEquals(1, row.getCount());
		assertEquals(format(App.daysFromToday(0)), row.getString(1));
		assertEquals(60.5f, row.getFloat(2), 0);
		assertEquals(80f, row.getFloat(3), 0);
		assertEquals(4f, row.getFloat(4), 0);
		assertEquals("pickles", row.getString(7));
		assertEquals(25, row.getInt(8));

		// Both buttons are tapped on the first diary screen; App.next only checks that each tap
		// started the expected screen.
		tap(screen, R.id.bMyDiaryCharts);
		App.next(screen, MyCharts.class);
		tap(screen, R.id.bMyDiaryDiary);
		App.next(screen, MyDiaryInfo.class);
	}

	/**
	 * Two saves on the same day must leave one row holding the second save's values.
	 */
	@Test
	public void secondSaveTheSameDayRewritesAndAnotherDayAdds() {
		MyDiary screen = App.start(MyDiary.class);
		fill(screen, "60", "80", 3, "");
		tap(screen, R.id.bMyDiarySave);
		fill(screen, "61", "81", 5, "tea");
		tap(screen, R.id.bMyDiarySave);
		Cursor rows = diary();
		assertEquals(1, rows.getCount());
		assertEquals(61f, rows.getFloat(2), 0);
		assertEquals("tea", rows.getString(7));

		// Moves the only row, id 1, to yesterday with the same values, so the next save finds no
		// row for today and adds a second one.
		data.open();
		data.updateDiaryInfo(1, format(App.daysFromToday(-1)), 61, 81, 5, 2, 1, "tea", 25);
		data.close();
		screen = App.start(MyDiary.class);
		fill(screen, "62", "82", 1, "");
		tap(screen, R.id.bMyDiarySave);
		rows = diary();
		assertEquals(2, rows.getCount());
		// The new row comes last, after yesterday's.
		rows.moveToLast();
		assertEquals(format(App.daysFromToday(0)), rows.getString(1));
		assertEquals(62f, rows.getFloat(2), 0);
	}

	/**
	 * Blank weight and waist are stored as 0, and the screen writes 0 back into both fields after
	 * saving.
	 */
	@Test
	public void emptyWeightAndWaistAreSavedAndShownAsZero() {
		MyDiary screen = App.start(MyDiary.class);
		fill(screen, "", "", 2, "");
		tap(screen, R.id.bMyDiarySave);
		assertEquals("0", text(screen, R.id.etMyDiaryWeight));
		assertEquals("0", text(screen, R.id.etMyDiaryWaist));
		Cursor row = diary();
		assertEquals(0f, row.getFloat(2), 0);
		assertEquals(0f, row.getFloat(3), 0);
	}

	/**
	 * A lone dot cannot be parsed as a number, so the first save stores nothing; the later valid
	 * save must then add a row rather than rewrite one.
	 */
	@Test
	public void unreadableFirstWeightSavesNothingAndTheNextSaveAdds() {
		MyDiary screen = App.start(MyDiary.class);
		fill(screen, ".", "80", 2, "");
		tap(screen, R.id.bMyDiarySave);
		assertEquals(0, diary().getCount());
		fill(screen, "60", "80", 2, "");
		tap(screen, R.id.bMyDiarySave);
		assertEquals(1, diary().getCount());
		assertEquals(60f, diary().getFloat(2), 0);
	}

	/**
	 * Groups come newest first, one per entry: group 0 is today's week 25 entry and group 1 the
	 * week 24 entry from eight days ago.
	 */
	@Test
	public void diaryListShowsEntriesNewestFirstAndExpandsToValues() {
		entry(-8, 59, 79, 2, 24);
		entry(0, 60.5f, 80, 4, 25);
		MyDiaryInfo screen = App.start(MyDiaryInfo.class);
		ExpandableListView list = screen.findViewById(R.id.expandableListView1);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		View first = adapter.getGroupView(0, false, null, list);
		assertEquals("Week 25", text(first, R.id.tvGroupLayoutWeek));
		assertEquals(format(App.daysFromToday(0)), text(first, R.id.tvGroupLayoutDay));
		assertEquals(R.drawable.my_diary_line, shadowOf(first.getBackground()).getCreatedFromResId());
		assertEquals("Week 24", text(adapter.getGroupView(1, false, null, list), R.id.tvGroupLayoutWeek));

		// Passing true for expanded switches the group background and its triangle image to the
		// pressed drawables.
		View expanded = adapter.getGroupView(0, true, null, list);
		assertEquals(R.drawable.my_diary_line_press, shadowOf(expanded.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.my_diary_triangle_press,
				shadowOf(expanded.findViewById(R.id.ivGroupLayout).getBackground()).getCreatedFromResId());
		View child = adapter.getChildView(0, 0, true, null, list);
		assertEquals("60.5", text(child, R.id.tvChildLayoutWeight));
		// The waist, stored as the float 80, shows in float text form as 80.0.
		assertEquals("80.0", text(child, R.id.tvChildLayoutWaist));
		assertEquals(4f, ((RatingBar) child.findViewById(R.id.rbChildLayoutMood)).getRating(), 0);

		tap(screen, R.id.bDiaryInfoCharts);
		App.next(screen, MyCharts.class);
	}

	/**
	 * Weeks 0 and 42 are kept while -1 and 43 are dropped, so both bounds are inclusive; today's
	 * week 42 comes before yesterday's week 0, as the order follows the date, not the week.
	 */
	@Test
	public void diaryListLeavesOutWeeksOutside0To42() {
		entry(-300, 50, 70, 1, -1);
		entry(-1, 60, 80, 1, 0);
		entry(0, 61, 81, 1, 42);
		entry(1, 62, 82, 1, 43);
		ExpandableListView list = App.start(MyDiaryInfo.class).findViewById(R.id.expandableListView1);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		assertEquals("Week 42", text(adapter.getGroupView(0, false, null, list), R.id.tvGroupLayoutWeek));
		assertEquals("Week 0", text(adapter.getGroupView(1, false, null, list), R.id.tvGroupLayoutWeek));
	}

	/**
	 * The container must hold exactly one view after each redraw, so switching charts replaces the
	 * old view instead of adding a second.
	 */
	private static GraphicalView chartOf(MyCharts screen) {
		LinearLayout chart = screen.findViewById(R.id.chart);
		assertEquals(1, chart.getChildCount());
		return (GraphicalView) chart.getChildAt(0);
	}

	/**
	 * In the weight chart series 0 and 1 are the upper and lower edges of the gain band and series
	 * 2 the weekly weights; in the waist and mood charts series 0 carries the diary values.
	 */
	private static TimeSeries series(GraphicalView chart, int index) {
		return chart.getDataset().getSeriesAt(index);
	}

	/**
	 * With entries in weeks 24 and 25 and a profile giving in for length and kg for weight, the
	 * screen opens on weight; the toggles act as a group where only the tapped one stays checked,
	 * and axis titles take their units from the profile.
	 */
	@Test
	public void chartsShowWeightFirstThenWaistAndMood() {
		entry(-7, 60, 80, 4, 24);
		entry(0, 61, 82, 2, 25);
		data.open();
		data.insertProfile("in", 65, "kg", 59, 22);
		data.close();
		MyCharts screen = App.start(MyCharts.class);
		ToggleButton weight = screen.findViewById(R.id.tbMyChartsWeight);
		ToggleButton waist = screen.findViewById(R.id.tbMyChartsWaist);
		ToggleButton mood = screen.findViewById(R.id.tbMyChartsMood);
		GraphicalView chart = chartOf(screen);
		assertTrue(weight.isChecked());
		assertEquals("Weight (kg)", chart.getRenderer().getYTitle());
		assertEquals(3, chart.getDataset().getSeriesCount());
		// Point 1 of the weight series is week 25's only weight, 61.
		assertEquals(61, series(chart, 2).getY(1), 0);

		tap(screen, R.id.tbMyChartsWaist);
		chart = chartOf(screen);
		assertEquals("Waist", text(screen, R.id.tvMyChartsName));
		assertTrue(waist.isChecked());
		assertFalse(weight.isChecked() || mood.isChecked());
		assertEquals("Waist (in)", chart.getRenderer().getYTitle());
		assertEquals(82, series(chart, 0).getY(1), 0);

		tap(screen, R.id.tbMyChartsMood);
		chart = chartOf(screen);
		assertEquals("Mood", text(screen, R.id.tvMyChartsName));
		assertTrue(mood.isChecked());
		assertFalse(weight.isChecked() || waist.isChecked());
		assertEquals(3, chart.getDataset().getSeriesCount());
		// Point 0 of the mood series is week 24's mood, 4.
		assertEquals(4, series(chart, 0).getY(0), 0);

		tap(screen, R.id.tbMyChartsWeight);
		assertEquals("Weight", text(screen, R.id.tvMyChartsName));
		assertTrue(weight.isChecked());
		assertEquals(3, chartOf(screen).getDataset().getSeriesCount());
	}

	/**
	 * With no diary rows the container stays empty instead of holding a chart.
	 */
	@Test
	public void chartsWithAnEmptyDiaryAddNoChart() {
		MyCharts screen = App.start(MyCharts.class);
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.chart)).getChildCount());
	}

	/**
	 * Week 10 weights are 60, 0 and 61: the zero day is skipped, giving (60 + 61) / 2 = 60.5,
	 * while week 11 holds only 62.
	 */
	@Test
	public void weightIsAveragedPerWeekWithoutZeroDays() {
		entry(-9, 60, 70, 2, 10);
		entry(-8, 0, 0, 4, 10);
		entry(-7, 61, 71, 3, 10);
		entry(0, 62, 72, 5, 11);
		GraphicalView chart = new LineGraph().weightView(RuntimeEnvironment.getApplication());
		TimeSeries weight = series(chart, 2);
		assertEquals(2, weight.getItemCount());
		assertEquals(10, weight.getX(0), 0);
		assertEquals(60.5, weight.getY(0), 0.001);
		assertEquals(11, weight.getX(1), 0);
		assertEquals(62, weight.getY(1), 0);
		// Expected axis limits: X ends at 12, one past the last week, and Y at 72, ten above the
		// top average of 62.
		assertEquals(12, chart.getRenderer().getXAxisMax(), 0);
		assertEquals(72, chart.getRenderer().getYAxisMax(), 0);

		TimeSeries waist = series(new LineGraph().waistView(RuntimeEnvironment.getApplication()), 0);
		// Waist skips its zero day the same way: (70 + 71) / 2 = 70.5.
		assertEquals(70.5, waist.getY(0), 0.001);
		// Mood counts every day of the week, zero weight or not.
		TimeSeries mood = series(new LineGraph().mentalView(RuntimeEnvironment.getApplication()), 0);
		// Week 10 mood is (2 + 4 + 3) / 3 = 3, and week 11 has 5 alone.
		assertEquals(3, mood.getY(0), 0.001);
		assertEquals(5, mood.getY(1), 0.001);
	}

	/**
	 * Each band row is a BMI followed by the lower and upper gain in kg; the profile value 50
	 * after the unit is the base, and lb gains are the kg gains times 2.2. For BMI 22 in lb the
	 * third points are 50 + 16 × 2.2 = 85.2 and 50 + 11.5 × 2.2 = 75.3, both at week 42. Each pass
	 * inserts a new profile and the chart is expected to follow the latest one.
	 */
	@Test
	public void gainBandFollowsTheBmiRangeInKgAndLb() {
		entry(0, 60, 80, 3, 25);
		float[][] bands = { { 17, 12.5f, 18 }, { 22, 11.5f, 16 }, { 27, 7, 11.5f }, { 32, 5, 9 } };
		for (float[] band : bands) {
			for (String unit : new String[] { "kg", "lb" }) {
				data.open();
				data.insertProfile("cm", 165, unit, 50, band[0]);
				data.close();
				GraphicalView chart = new LineGraph().weightView(RuntimeEnvironment.getApplication());
				double factor = unit.equals("kg") ? 1 : 2.2;
				String at = "BMI " + band[0] + " " + unit;
				assertEquals(at, 50 + band[2] * factor, series(chart, 0).getY(2), 0.01);
				assertEquals(at, 50 + band[1] * factor, series(chart, 1).getY(2), 0.01);
				assertEquals(at, 42, series(chart, 0).getX(2), 0);
				assertEquals(at, "Weight (" + unit + ")", chart.getRenderer().getYTitle());
			}
		}
	}
}
