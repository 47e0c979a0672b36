/*
 * Tests the profile screen, with a due date 100 days ahead stored before each test. The calc
 * helper starts Profile, picks the height and weight units, fills both fields and taps the
 * calculate button, whose own text then carries the estimated weight gain. Tests read the computed
 * bmi, height and weight fields straight off the activity, and the saved row through ManageData.
 * Saving finishes the screen, and a fresh Profile must reload the stored values and unit buttons.
 */
package com.ellatia;

import static com.ellatia.App.format;
import static com.ellatia.App.tap;
import static com.ellatia.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.EditText;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private final Calendar due = App.daysFromToday(100);

	@Before
	public void dueIn100Days() {
		App.saveDueDate(due);
	}

	private static Profile calc(String heightUnit, String height, String weightUnit, String weight) {
		Profile screen = App.start(Profile.class);
		// Any unit other than cm or kg selects inches or pounds.
		tap(screen, heightUnit.equals("cm") ? R.id.bProfieCM : R.id.bProfileIN);
		tap(screen, weightUnit.equals("kg") ? R.id.bProfieKG : R.id.bProfileLB);
		((EditText) screen.findViewById(R.id.etProfileHeight)).setText(height);
		((EditText) screen.findViewById(R.id.etProfilePregnantWeight)).setText(weight);
		tap(screen, R.id.bProfileCalc);
		return screen;
	}

	@Test
	public void profileShowsDueDateEstimatesGainAndSaves() {
		Main main = App.start(Main.class);
		tap(main, R.id.bMainProfile);
		Profile screen = App.next(main, Profile.class);
		assertEquals(format(due), text(screen, R.id.tvProfileDue));
		((EditText) screen.findViewById(R.id.etProfileHeight)).setText("160");
		((EditText) screen.findViewById(R.id.etProfilePregnantWeight)).setText("60");
		tap(screen, R.id.bProfileCalc);
		// 160 cm and 60 kg give a BMI of 60 / 1.6² ≈ 23.44; the gain text replaces the calculate
		// button's label.
		assertEquals("Your estimate weight gain is 11.5 - 16.0 kg", text(screen, R.id.bProfileCalc));
		tap(screen, R.id.bProfileSave);
		assertTrue(screen.isFinishing());

		ManageData data = new ManageData(RuntimeEnvironment.getApplication()).open();
		Cursor profile = data.getProfile();
		data.close();
		// Column 1 holds the height unit, 2 the height, 3 the weight unit and 5 the BMI, in the
		// order insertProfile takes them.
		assertEquals("cm", profile.getString(1));
		assertEquals(160f, profile.getFloat(2), 0);
		assertEquals("kg", profile.getString(3));
		assertEquals(23.44f, profile.getFloat(5), 0.01);

		Profile again = App.start(Profile.class);
		// Reloaded numbers come back as float text, so 160 reads 160.0.
		assertEquals("160.0", text(again, R.id.etProfileHeight));
		assertEquals("60.0", text(again, R.id.etProfilePregnantWeight));
		tap(again, R.id.tvProfileDue);
		App.next(again, DueDate.class);
	}

	@Test
	public void savedInchesAndPoundsComeBackWithTheirButtons() {
		Profile screen = calc("in", "63", "lb", "132");
		tap(screen, R.id.bProfileSave);
		Profile again = App.start(Profile.class);
		// Each saved unit's button must show the pressed background, as if tapped again.
		assertUnit(again, R.id.bProfileIN, R.drawable.profile_right_bt_press, 0xffffffff);
		assertUnit(again, R.id.bProfileLB, R.drawable.profile_right_bt_press, 0xffffffff);
		tap(again, R.id.bProfileCalc);
		// 63 in and 132 lb are close to, not equal to, 160 cm and 60 kg, hence 23.38 rather than
		// 23.44.
		assertEquals(23.38, again.bmi, 0.01);
	}

	@Test
	public void olderDatabaseIsRebuiltOnUpdate() {
		String path = RuntimeEnvironment.getApplication().getDatabasePath(ManageData.DB_INFO_NAME).getPath();
		// The flags lack CREATE_IF_NECESSARY, so the database file must already exist when this
		// runs.
		SQLiteDatabase old = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		// A stored version of 1 makes the next open through ManageData meet an older database; the
		// insert and a count of exactly one row show the profile table is usable afterwards.
		old.setVersion(1);
		old.close();
		ManageData data = new ManageData(RuntimeEnvironment.getApplication()).open();
		data.insertProfile("cm", 160, "kg", 60, 23.44f);
		assertEquals(1, data.getProfile().getCount());
		data.close();
	}

	@Test
	public void unitButtonsSwitchArtAndTextColour() {
		Profile screen = App.start(Profile.class);
		tap(screen, R.id.bProfileIN);
		tap(screen, R.id.bProfileLB);
		// In each pair the selected button gets the pressed art and the first colour, the other
		// its plain art and the second colour.
		assertUnit(screen, R.id.bProfileIN, R.drawable.profile_right_bt_press, 0xffffffff);
		assertUnit(screen, R.id.bProfieCM, R.drawable.profile_left_bt, 0xff8ec239);
		assertUnit(screen, R.id.bProfileLB, R.drawable.profile_right_bt_press, 0xffffffff);
		assertUnit(screen, R.id.bProfieKG, R.drawable.profile_left_bt, 0xff8ec239);
		tap(screen, R.id.bProfieCM);
		tap(screen, R.id.bProfieKG);
		assertUnit(screen, R.id.bProfieCM, R.drawable.profile_left_bt_press, 0xffffffff);
		assertUnit(screen, R.id.bProfileIN, R.drawable.profile_right_bt, 0xff8ec239);
		assertUnit(screen, R.id.bProfieKG, R.drawable.profile_left_bt_press, 0xffffffff);
		assertUnit(screen, R.id.bProfileLB, R.drawable.profile_right_bt, 0xff8ec239);
		assertEquals("cm", screen.heightUnit);
		assertEquals("kg", screen.weightUnit);
	}

	private static void assertUnit(Profile screen, int id, int art, int colour) {
		Button button = screen.findViewById(id);
		assertEquals(art, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(colour, button.getCurrentTextColor());
	}

	@Test
	public void bmiIsTheSameInEveryUnitPair() {
		assertEquals(23.44, calc("cm", "160", "kg", "60").bmi, 0.01);
		// Each conversion shifts the result slightly, so each pair lands within a few hundredths
		// of 23.44 and the asserts use those exact values.
		assertEquals(23.43, calc("in", "63", "kg", "60").bmi, 0.01);
		assertEquals(23.39, calc("cm", "160", "lb", "132").bmi, 0.01);
		assertEquals(23.38, calc("in", "63", "lb", "132").bmi, 0.01);
	}

	@Test
	public void gainTextFollowsTheBmiRangeInKgAndLb() {
		// Each row is a weight in kg at 160 cm, then the expected gain in kg and in lb; the four
		// weights give BMIs of about 17.6, 23.4, 27.3 and 31.3, and the pound figures are the kg
		// ones times 2.2, e.g. 12.5 becomes 27.5.
		String[][] cases = { { "45", "12.5 - 18.0 kg", "27.5 - 39.6 lb" }, { "60", "11.5 - 16.0 kg", "25.3 - 35.2 lb" },
				{ "70", "7.0 - 11.5 kg", "15.4 - 25.3 lb" }, { "80", "5.0 - 9.0 kg", "11.0 - 19.8 lb" } };
		for (String[] c : cases) {
			assertEquals("Your estimate weight gain is " + c[1], text(calc("cm", "160", "kg", c[0]), R.id.bProfileCalc));
			// The same BMI from pounds: 1 kg is 1 / 0.453592 lb.
			String pounds = String.valueOf(Float.parseFloat(c[0]) / 0.453592f);
			// For 60 kg this passes about 132.28 lb, which must give the same range as 60 kg.
			assertEquals("Your estimate weight gain is " + c[2], text(calc("cm", "160", "lb", pounds), R.id.bProfileCalc));
		}
	}

	@Test
	public void emptyOrUnreadableFieldsCountAsZero() {
		// A lone dot and a decimal comma both fail to parse and read as 0.
		Profile screen = calc("cm", ".", "kg", "1,5");
		assertEquals(0, screen.height, 0);
		assertEquals(0, screen.weight, 0);
		screen = calc("cm", "", "kg", "");
		assertEquals(0, screen.height, 0);
		assertEquals(0, screen.weight, 0);
		// Zero height and weight still produce a gain text, the same range as the 45 kg case.
		assertEquals("Your estimate weight gain is 12.5 - 18.0 kg", text(screen, R.id.bProfileCalc));
		tap(screen, R.id.bProfileSave);
		// The saved zero comes back as 0.0.
		assertEquals("0.0", text(App.start(Profile.class), R.id.etProfileHeight));
	}
}
