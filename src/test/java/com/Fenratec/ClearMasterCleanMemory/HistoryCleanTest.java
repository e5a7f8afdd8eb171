/*
 * Robolectric tests that drive the app's launcher screen, HistoryClean, through its own views:
 * they tap rows, press Clean, then read back the registered content providers, the clipboard, the
 * delete calls the shadow resolver recorded and the toast. Providers have to be registered and
 * seeded with provide and seed before start, so that the activity's resolver reaches the same
 * tables the assertions query. Clean is expected to work off the main thread and post back, so
 * clean polls the main looper until a toast appears.
 */
package com.Fenratec.ClearMasterCleanMemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.providers.DeviceHistoryProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryCleanTest {

    /** Starts the manifest's launcher activity, as the host does. */
    static HistoryClean start() throws Exception {
        return (HistoryClean) launch().get();
    }

    /**
     * Resolves the launcher from the package manager's launch intent rather than naming the class,
     * so the test follows whatever activity the manifest marks as launcher; setup() takes it
     * through create, start and resume before returning.
     */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    @Test
    public void launcherOpensHistoryCleanWithItsRowsAndBanner() throws Exception {
        HistoryClean activity = start();

        String pkg = activity.getPackageName();
        // Rows lv1 to lv13 and boxes c1 to c13 are looked up by resource name, so each numbered
        // box must sit directly inside the row with the same number and start unticked.
        for (int i = 1; i <= 13; i++) {
            LinearLayout row = activity.findViewById(activity.getResources().getIdentifier("lv" + i, "id", pkg));
            CheckBox box = activity.findViewById(activity.getResources().getIdentifier("c" + i, "id", pkg));
            assertEquals(row, box.getParent());
            assertFalse(box.isChecked());
        }
        assertEquals("Clean", ((Button) activity.findViewById(R.id.button1)).getText().toString());
        // The banner view only gets a background when loadAd runs, so a non-null background shows
        // the activity requested an ad.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void tapOnRowTicksBoxAndFlagTogether() throws Exception {
        ActivityController<? extends Activity> screen = launch();
        HistoryClean activity = (HistoryClean) screen.get();
        CheckBox box = activity.findViewById(R.id.c7);
        // The box is not clickable, so a tap reaches the row's listener, which has to tick the box
        // itself.
        assertFalse(box.isClickable());

        activity.findViewById(R.id.lv7).performClick();
        assertTrue(box.isChecked());
        assertTrue(activity.bout);

        activity.findViewById(R.id.lv7).performClick();
        assertFalse(box.isChecked());
        assertFalse(activity.bout);

        // The third tap ticks the box again; after recreate the flag and box are only required to
        // agree with each other, whatever value survives.
        activity.findViewById(R.id.lv7).performClick();
        HistoryClean recreated = (HistoryClean) screen.recreate().get();
        assertEquals(recreated.bout, ((CheckBox) recreated.findViewById(R.id.c7)).isChecked());
    }

    @Test
    public void backFinishesTheScreen() throws Exception {
        HistoryClean activity = start();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cleanClearsTickedCategoriesOnly() throws Exception {
        ContentResolver resolver = provide("call_log", "sms", "mms");
        for (int type : new int[] { CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.INCOMING_TYPE,
                CallLog.Calls.MISSED_TYPE }) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.TYPE, type);
            resolver.insert(CallLog.Calls.CONTENT_URI, call);
        }
        seed(resolver, "content://sms/inbox", "content://sms/sent", "content://mms/inbox", "content://mms/drafts");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("old", "secret"));

        HistoryClean activity = start();
        // The assertions below expect outgoing calls, SMS and MMS inbox rows, two suggestion
        // authorities, the contacts authority and the clipboard to be cleared, with sent SMS, MMS
        // drafts and the gmail authority left alone.
        for (int row : new int[] { R.id.lv7, R.id.lv11, R.id.lv2, R.id.lv5, R.id.lv6 }) {
            activity.findViewById(row).performClick();
        }
        clean(activity);

        // Two rows left out of three means only the outgoing call was deleted.
        assertEquals(List.of(CallLog.Calls.INCOMING_TYPE, CallLog.Calls.MISSED_TYPE),
                types(resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null)));
        assertEquals(0, count(resolver, "content://sms/inbox"));
        assertEquals(1, count(resolver, "content://sms/sent"));
        assertEquals(0, count(resolver, "content://mms/inbox"));
        assertEquals(1, count(resolver, "content://mms/drafts"));
        List<String> cleared = new ArrayList<>();
        // Authorities are gathered from every recorded delete call, so deletes against authorities
        // with no registered provider still show up here.
        for (ShadowContentResolver.DeleteStatement delete : shadowOf(resolver).getDeleteStatements()) {
            cleared.add(delete.getUri().getAuthority());
        }
        assertTrue(cleared.containsAll(List.of("com.android.vending.SuggestionsProvider",
                "com.google.android.finsky.RecentSuggestionsProvider")));
        assertFalse(cleared.contains("com.google.android.gmail.SuggestionProvider"));
        assertTrue(cleared.contains(ContactsContract.AUTHORITY));
        // The clip is expected to be replaced with empty text rather than removed, so item 0 must
        // still exist.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void failingCategoryLeavesTheOthersCleared() throws Exception {
        ContentResolver resolver = provide("call_log", "sms");
        resolver.insert(CallLog.Calls.CONTENT_URI, new ContentValues());
        seed(resolver, "content://sms/inbox", "content://sms/sent");

        HistoryClean activity = start();
        // With lv10 ticked as well, both SMS folders have to end up empty even though only
        // call_log and sms have providers.
        for (int row : new int[] { R.id.lv7, R.id.lv11, R.id.lv10 }) {
            activity.findViewById(row).performClick();
        }
        clean(activity);

        assertEquals(0, count(resolver, "content://sms/inbox"));
        assertEquals(0, count(resolver, "content://sms/sent"));
    }

    private static ContentResolver provide(String... authorities) {
        for (String authority : authorities) {
            // Each authority gets its own provider instance and therefore its own in-memory table.
            Robolectric.setupContentProvider(DeviceHistoryProvider.class, authority);
        }
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static void seed(ContentResolver resolver, String... folders) {
        for (String folder : folders) {
            // An empty row is enough because the provider files it under the URI's last segment,
            // for example inbox.
            resolver.insert(Uri.parse(folder), new ContentValues());
        }
    }

    private static int count(ContentResolver resolver, String folder) {
        try (Cursor c = resolver.query(Uri.parse(folder), null, null, null, null)) {
            return c.getCount();
        }
    }

    private static List<Integer> types(Cursor c) {
        List<Integer> types = new ArrayList<>();
        while (c.moveToNext()) {
            // getColumnIndex returns -1 when the column is missing, and getInt would then fail.
            types.add(c.getInt(c.getColumnIndex(CallLog.Calls.TYPE)));
        }
        c.close();
        return types;
    }

    /** Presses Clean and waits for the thread's post back to close the dialog and show the toast. */
    private static void clean(HistoryClean activity) throws InterruptedException {
        activity.findViewById(R.id.button1).performClick();
        // The dialog must be showing straight after the click, before the looper has run anything
        // the work posts back.
        assertTrue(activity.progress.isShowing());
        // Polls up to 500 times, sleeping 10 ms each pass (about 5 s in all), and idles the main
        // looper each time so the posted result can run; it stops at the first toast.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.progress.isShowing());
        assertEquals(activity.getString(R.string.history_has_been_clean), ShadowToast.getTextOfLatestToast());
    }
}
