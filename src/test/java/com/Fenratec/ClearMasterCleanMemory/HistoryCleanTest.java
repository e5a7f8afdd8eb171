package com.Fenratec.ClearMasterCleanMemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryCleanTest {

    /** Starts the manifest's launcher activity, as the host does. */
    static HistoryClean start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (HistoryClean) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void launcherOpensHistoryCleanWithItsRowsAndBanner() throws Exception {
        HistoryClean activity = start();

        for (int i = 1; i <= 13; i++) {
            String pkg = activity.getPackageName();
            LinearLayout row = activity.findViewById(activity.getResources().getIdentifier("lv" + i, "id", pkg));
            CheckBox box = activity.findViewById(activity.getResources().getIdentifier("c" + i, "id", pkg));
            assertEquals(row, box.getParent());
            assertFalse(box.isChecked());
        }
        assertEquals(activity.getString(R.string.clean), activity.<android.widget.Button>findViewById(R.id.button1).getText());
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void tapOnRowTicksBoxAndFlagTogether() throws Exception {
        HistoryClean activity = start();
        CheckBox box = activity.findViewById(R.id.c7);
        assertFalse(box.isClickable());

        activity.findViewById(R.id.lv7).performClick();
        assertTrue(box.isChecked());
        assertTrue(activity.bout);

        activity.findViewById(R.id.lv7).performClick();
        assertFalse(box.isChecked());
        assertFalse(activity.bout);
    }

    @Test
    public void backFinishesTheScreen() throws Exception {
        HistoryClean activity = start();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
