/*
 * Robolectric tests of the home list of merged PDFs. TestPdfs writes two files into the app
 * folder, old.pdf with one page and new.pdf with two, and old.pdf's modification time is pushed
 * far back. The tests cover list order and the empty state, opening the preview, the options
 * sheet's open, share, rename and delete actions, the drawer's entries, the rater and exit screens
 * on back, and the button that leads to the merge screen. Each test starts MyCreation through
 * start(), which runs pending main-looper work and lays out the list so that its rows exist as
 * children.
 */
package com.garrimex.mergefile;

import static com.garrimex.mergefile.TestPdfs.idle;
import static com.garrimex.mergefile.TestPdfs.laidOut;
import static com.garrimex.mergefile.TestPdfs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.activity.ExitActivity;
import com.garrimex.mergefile.activity.MergeActivity;
import com.garrimex.mergefile.activity.MyCreation;
import com.garrimex.mergefile.activity.Preview;
import com.garrimex.mergefile.activity.PrivacyPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    File older, newer;
    MyCreation activity;

    @Before
    public void setUp() throws Exception {
        TestPdfs.setUp();
        older = TestPdfs.pdf(new File(TestPdfs.appFolder(), "old.pdf"), 100);
        newer = TestPdfs.pdf(new File(TestPdfs.appFolder(), "new.pdf"), 100, 200);
        // A fixed time far in the past makes old.pdf sort after the freshly written new.pdf. It
        // also gives the date column a known day to check.
        older.setLastModified(1_000_040_000_000L);
    }

    /**
     * Builds and resumes the home activity, lets queued work finish and returns the list after
     * layout, because a list that has not been laid out has no child rows to inspect.
     */
    private RecyclerView start() {
        activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        idle();
        return laidOut(activity.findViewById(R.id.listview));
    }

    /** Opens the options sheet of the first row and returns its view. */
    private View sheet(RecyclerView list) {
        // The first idle lets any pending list reload settle. The second lets the sheet fragment
        // commit before it is looked up by the tag " string".
        idle();
        list.getChildAt(0).findViewById(R.id.action).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(" string").getView();
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsMergedPdfsNewestFirst() {
        RecyclerView list = start();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("new.pdf", text(list.getChildAt(0), R.id.name));
        assertEquals("old.pdf", text(list.getChildAt(1), R.id.name));
        // The date text must begin with the day of old.pdf's fixed timestamp.
        assertTrue(text(list.getChildAt(1), R.id.date).startsWith("09/09/2001"));
        assertFalse(text(list.getChildAt(1), R.id.size).isEmpty());
    }

    @Test
    public void showsEmptyMessageWithoutPdfs() {
        // With both files gone, the message view shows and the list is hidden.
        older.delete();
        newer.delete();
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_msg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void rowTapOpensPreviewWithEveryPage() {
        start().getChildAt(0).performClick();
        // Advances the main looper by half a second, which covers any delayed work the tap queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Preview.class.getName(), intent.getComponent().getClassName());
        // The file reaches Preview through its static output field, not through the intent. value
        // stays false here, while the picker's preview in PickerTest sets it to true.
        assertEquals(newer.getPath(), Preview.output);
        assertFalse(Preview.value);
        Preview preview = Robolectric.buildActivity(Preview.class, intent).setup().get();
        assertEquals("new.pdf", text(preview.getWindow().getDecorView(), R.id.title));
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.pages)).getAdapter().getItemCount());

        // When output points at a file that does not exist, a fresh Preview finishes during setup.
        Preview.output = new File(TestPdfs.appFolder(), "missing.pdf").getPath();
        assertTrue(Robolectric.buildActivity(Preview.class).setup().get().isFinishing());
    }

    @Test
    public void sheetOpensAndSharesThroughContentUri() {
        View sheet = sheet(start());
        assertEquals("new.pdf", text(sheet, R.id.fname));
        sheet.findViewById(R.id.open).performClick();
        // Open and share both go through a chooser, so the intent that matters is the EXTRA_INTENT
        // inside the one that was started.
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", open.getData().getScheme());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The sheet dismissed itself on open, so it is opened again from a freshly laid-out list.
        sheet(laidOut(activity.findViewById(R.id.listview))).findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void renameRefusesEmptyAndExistingNamesThenReloads() {
        sheet(start()).findViewById(R.id.rename).performClick();
        AlertDialog dialog = latestDialog();
        EditText field = dialog.findViewById(R.id.filename);
        // The field starts out with the name minus its .pdf ending.
        assertEquals("new", field.getText().toString());
        field.setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Enter file name !", field.getError().toString());
        // old.pdf already sits beside new.pdf, so this name is refused with a toast while the
        // dialog stays open.
        field.setText("old");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("This file name already exist !", ShadowToast.getTextOfLatestToast());
        field.setText("renamed");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the rename the list reloads, and the renamed file must show in the first row.
        idle();
        assertTrue(new File(TestPdfs.appFolder(), "renamed.pdf").exists());
        assertEquals("renamed.pdf", text(laidOut(activity.findViewById(R.id.listview)).getChildAt(0), R.id.name));
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() {
        RecyclerView list = start();
        RecyclerView.Adapter<?> shown = list.getAdapter();
        sheet(list).findViewById(R.id.delete).performClick();
        List<Runnable> scans = new ArrayList<>();
        // AsyncTask work is redirected into this list, so the reload that the delete triggers runs
        // only when the test chooses.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The reload scans the folder off the UI thread; the rows on screen keep their list.
        scans.get(0).run();
        assertEquals(2, shown.getItemCount());
        idle();
        assertFalse(newer.exists());
        // Once the posted result has run, new.pdf is gone from disk and the list on screen shows a
        // single row.
        assertEquals(1, laidOut(activity.findViewById(R.id.listview)).getAdapter().getItemCount());
    }

    /**
     * Returns the started activity's class name, or, for a chooser, the action of the intent it
     * wraps.
     */
    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction();
    }

    @Test
    public void drawerOffersRatingSharingAndPrivacyPolicy() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.back_button).performClick();
        // The drawer opens through an animation. Sixty steps of 16 ms, about one second, drive
        // computeScroll and the looper until it settles.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer, so no activity is started.
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.rate_us).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        // Tapping rate-now stores rate_count as 2 in the app_rater preferences. The default of 1
        // would come back if nothing had been written.
        assertEquals(2, activity.getSharedPreferences("app_rater", 0).getInt("rate_count", 1));
        // The store page opens through a market: Uri for this package.
        assertEquals(Uri.parse("market://details?id=com.garrimex.mergefile"), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_SEND, nextStarted());
        activity.findViewById(R.id.privacypolicy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), nextStarted());
    }

    @Test
    public void backShowsRaterFirstThenTheExitScreen() {
        start();
        SharedPreferences prefs = activity.getSharedPreferences("app_rater", 0);
        // The first back shows the rater and records the first launch time.
        activity.onBackPressed();
        Dialog rater = ShadowDialog.getLatestDialog();
        assertTrue(rater.isShowing());
        assertTrue(prefs.getLong("first_launch_date_time", 0) > 0);
        // After remind-me, the next back skips the rater and goes straight to the exit screen.
        rater.findViewById(R.id.remindme).performClick();
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted());

        // With launch_date_time reset to 0, back shows a new rater dialog rather than the earlier
        // one.
        prefs.edit().putLong("launch_date_time", 0).commit();
        activity.onBackPressed();
        assertNotSame(rater, ShadowDialog.getLatestDialog());
        // After never, even a reset launch time does not bring the rater back.
        ShadowDialog.getLatestDialog().findViewById(R.id.never).performClick();
        prefs.edit().putLong("launch_date_time", 0).commit();
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted());
    }

    @Test
    public void exitScreenLeavesOnYesAndStaysOnNo() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Each button is checked on its own fresh instance, and both leave ExitActivity finishing.
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void fabOpensMergeScreen() {
        start();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(MergeActivity.class.getName(), nextStarted());
    }
}
