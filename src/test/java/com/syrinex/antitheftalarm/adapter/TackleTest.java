/*
 * Exercises the alert-number screen TackleBoxSetting together with TackleDao: adding, editing and
 * removing rows, Save against Back, the two-number limit that offers the pro app, and the DAO's
 * rules for inserting, updating, deleting and skipping. Stored values are read back through
 * loadItems("Number"), and rows are reached by laying out the ListView by hand.
 */
package com.syrinex.antitheftalarm.adapter;

import static com.syrinex.antitheftalarm.Host.answer;
import static com.syrinex.antitheftalarm.Host.click;
import static com.syrinex.antitheftalarm.Host.numbers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.syrinex.antitheftalarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TackleTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Collects the stored values in the order loadItems returns them, so the assertions check
	 * order as well as content.
	 */
	private List<String> stored() {
		List<String> values = new ArrayList<>();
		for (Object item : new TackleDao(app).loadItems("Number")) {
			values.add(((TackleItem) item).getValue());
		}
		return values;
	}

	/**
	 * Each call builds a new activity through its whole start-up, so it loads whatever is stored
	 * at that moment.
	 */
	private TackleBoxSetting open() {
		return Robolectric.buildActivity(TackleBoxSetting.class).setup().get();
	}

	private static ListView rows(TackleBoxSetting screen) {
		ListView list = screen.findViewById(R.id.TackleBoxSetting_lv);
		// A ListView creates child rows only during layout; measuring it and laying it out at
		// 480x800 lets getChildAt return rows without a real window.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list;
	}

	/**
	 * Looks the rows up again on every call, since a new layout can rebind or reuse row views.
	 */
	private static void edit(TackleBoxSetting screen, int row, String value) {
		((EditText) rows(screen).getChildAt(row).findViewById(R.id.dynamictacklerow_edt)).setText(value);
	}

	private static void remove(TackleBoxSetting screen, int row) {
		rows(screen).getChildAt(row).findViewById(R.id.dynamictacklerow_delete).performClick();
	}

	@Test
	public void addedNumbersAreSavedAndBlankRowsSkipped() {
		TackleBoxSetting screen = open();
		// Two empty rows are added and only row 1 gets a value; Save must store 555 alone,
		// dropping the blank row, and close the screen.
		click(screen, R.id.TackleBoxSetting_add);
		click(screen, R.id.TackleBoxSetting_add);
		edit(screen, 1, "555");
		click(screen, R.id.TackleBoxSetting_save);
		assertEquals(Arrays.asList("555"), stored());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void removedRowsAreDeletedOnSaveAndBackDiscardsEdits() {
		numbers("111", "222");
		TackleBoxSetting screen = open();
		// Removing row 0 moves the other number up to row 0, where it is edited; Back must then
		// leave both stored numbers as they were.
		remove(screen, 0);
		edit(screen, 0, "999");
		click(screen, R.id.TackleBoxSetting_back);
		assertEquals(Arrays.asList("222", "111"), stored());
		screen = open();
		remove(screen, 0);
		edit(screen, 0, "999");
		click(screen, R.id.TackleBoxSetting_save);
		// This time Save deletes the removed number and updates the edited one, leaving 999 alone.
		assertEquals(Arrays.asList("999"), stored());
	}

	@Test
	public void aThirdRowAsksForTheProApp() {
		numbers("111", "222");
		TackleBoxSetting screen = open();
		click(screen, R.id.TackleBoxSetting_add);
		// With two numbers stored, the add is refused: the list stays at two and a dialog offers
		// the pro app.
		assertEquals(2, screen.items.size());
		// The negative answer only closes the dialog and starts nothing.
		assertFalse(answer(AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		click(screen, R.id.TackleBoxSetting_add);
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The positive answer opens the store page of the pro package.
		assertEquals("market://details?id=com.syrinex.antitheftalarmpro", market.getDataString());
	}

	@Test
	public void saveItemsInsertsUpdatesDeletesAndSkips() {
		// saveItems gets one item of each kind: a new one (inserted), a blank value (skipped), a
		// new one marked deleted (never stored), an existing one marked deleted (removed) and an
		// existing one with a changed value (updated from 111 to 100).
		numbers("111", "222");
		ArrayList<?> loaded = new TackleDao(app).loadItems("Number");
		TackleItem second = (TackleItem) loaded.get(0);
		TackleItem first = (TackleItem) loaded.get(1);
		first.setValue("100");
		second.setDeleted(true);
		TackleItem dropped = new TackleItem();
		dropped.setName("Number");
		dropped.setValue("777");
		dropped.setDeleted(true);
		TackleItem blank = new TackleItem();
		blank.setName("Number");
		blank.setValue("  ");
		TackleItem added = new TackleItem();
		added.setName("Number");
		added.setValue("333");
		new TackleDao(app).saveItems(new ArrayList<>(Arrays.asList(added, blank, dropped, second, first)));
		assertEquals(Arrays.asList("333", "100"), stored());
		// An existing item saved with an empty value is left as it was; it is neither blanked nor
		// deleted.
		first.setValue("");
		new TackleDao(app).saveItems(new ArrayList<>(Arrays.asList(first)));
		assertEquals(Arrays.asList("333", "100"), stored());
	}
}
