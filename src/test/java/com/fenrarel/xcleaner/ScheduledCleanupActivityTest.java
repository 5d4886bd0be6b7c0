/*
 * Robolectric tests of the scheduled-cleanup settings screen, where each control writes to
 * CleanerPreferences and sets or cancels the repeating alarm of the matching receiver, found
 * through ReceiversTest.alarmFor. The level rows are driven by real touch events on their labels
 * and by the list dialog each tap opens. The spinner and reboot row are checked by opening the
 * screen again, which must read the stored values back.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CleanerPreferences;

@RunWith(RobolectricTestRunner.class)
public class ScheduledCleanupActivityTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Preferences are loaded here because the assertions read them directly.
        CleanerPreferences.getInstance(app);
    }

    @Test
    public void junkSwitchSetsAndCancelsItsAlarm() {
        ScheduledCleanupActivity activity = Robolectric.buildActivity(ScheduledCleanupActivity.class).setup().get();

        // The first click turns the trigger on and schedules a twelve-hour alarm for the junk
        // check only; the second click turns it off and cancels that alarm.
        activity.junkExceedsSwitch.performClick();
        assertTrue(CleanerPreferences.preferences.getBoolean("KEY_JUNK_CLEAN42", false));
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, ReceiversTest.alarmFor(app, "ReceiverJunkClean").interval);
        assertNull(ReceiversTest.alarmFor(app, "ReceiverStorageClean"));

        activity.junkExceedsSwitch.performClick();
        assertFalse(CleanerPreferences.preferences.getBoolean("KEY_JUNK_CLEAN42", true));
        assertNull(ReceiversTest.alarmFor(app, "ReceiverJunkClean"));
    }

    @Test
    public void aTapOnEachLevelRowsLabelChoosesTheLevelAndTurnsTheTriggerOn() {
        ScheduledCleanupActivity activity = Robolectric.buildActivity(ScheduledCleanupActivity.class).setup().get();

        tapLabel(activity, activity.storagePercentageLayout);
        ListView levels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The storage level dialog lists percentages, and item 3 is 80%.
        assertEquals("80%", levels.getAdapter().getItem(3));
        shadowOf(levels).performItemClick(0);
        // Each getInt and getBoolean default differs from the expected value, so a passing
        // assertion means the screen really wrote the value.
        assertEquals(0, CleanerPreferences.preferences.getInt("KEY_STORAGE_CLEAN_LEVEL35f", 3));
        // Choosing a level also turns the trigger on and schedules its alarm.
        assertTrue(activity.storagePercentageSwitch.isChecked());
        assertTrue(CleanerPreferences.preferences.getBoolean("KEY_STORAGE_CLEAN676u", false));
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, ReceiversTest.alarmFor(app, "ReceiverStorageClean").interval);

        tapLabel(activity, activity.junkExceedsLayout);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertEquals(1, CleanerPreferences.preferences.getInt("KEY_JUNK_CLEAN_LEVEL53fd", 2));
        assertTrue(activity.junkExceedsSwitch.isChecked());
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, ReceiversTest.alarmFor(app, "ReceiverJunkClean").interval);
    }

    /** A finger's tap on the middle of the row's label, through the window. */
    private static void tapLabel(ScheduledCleanupActivity activity, LinearLayout row) {
        // Idling first lets layout finish, so the label has a real size and position.
        shadowOf(Looper.getMainLooper()).idle();
        View label = row.getChildAt(0);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f;
        float y = at[1] + label.getHeight() / 2f;
        // The events go in through the decor view, so normal hit testing picks the view under the
        // point instead of the row's click handler being called directly.
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and then an UP at the same point 10 ms later form a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The click and the dialog it opens are posted, so the looper is idled again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void periodicIntervalAndRebootRowAreStoredAndRestored() {
        ActivityController<ScheduledCleanupActivity> controller = Robolectric.buildActivity(ScheduledCleanupActivity.class).setup();
        ScheduledCleanupActivity activity = controller.get();

        activity.periodicSpinner.setSelection(2);
        // Spinner selection reaches its listener through a posted message, hence the idle.
        shadowOf(Looper.getMainLooper()).idle();
        activity.cleanAtRebootLayout.performClick();

        assertEquals(2, CleanerPreferences.preferences.getInt("KEY_PERIODIC_INTERVAL46", 0));
        // Position 2 gives an interval of three days.
        assertEquals(AlarmManager.INTERVAL_DAY * 3, ReceiversTest.alarmFor(app, "ReceiverPeriodic").interval);
        assertTrue(CleanerPreferences.preferences.getBoolean("KEY_REBOOT_CLEAN35", false));

        // A freshly built screen must show the stored spinner position and the reboot switch
        // turned on.
        ScheduledCleanupActivity again = Robolectric.buildActivity(ScheduledCleanupActivity.class).setup().get();
        assertEquals(2, again.periodicSpinner.getSelectedItemPosition());
        assertTrue(again.cleanAtRebootSwitch.isChecked());

        activity.periodicSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing position 0 cancels the periodic alarm.
        assertNull(ReceiversTest.alarmFor(app, "ReceiverPeriodic"));
    }

    @Test
    public void itemsRowOpensTheItemListAndActivateCloses() {
        ScheduledCleanupActivity activity = Robolectric.buildActivity(ScheduledCleanupActivity.class).setup().get();

        // The items row opens the item-list screen, and Activate just finishes.
        activity.itemsAutomaticLayout.performClick();
        assertEquals("com.fenrarel.xcleaner.AutoCleanItemsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.activateButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
