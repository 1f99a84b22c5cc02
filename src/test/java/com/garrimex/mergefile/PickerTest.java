/*
 * Robolectric tests of SelectionActivity, the PDF picker. Its tabs are a list of the PDFs on
 * storage, a folder browser and the system file picker, and all of them share the Utility.temp
 * selection. Files a and b sit in docs and c sits in more, with c's time set a minute ahead so
 * that it is the newest. The tests cover selecting, filtering and sorting, folder navigation
 * across recreation, adding through ACTION_GET_CONTENT with the encrypted check, the drawer of
 * picks, handing picks back with Done, and the two preview choices.
 */
package com.garrimex.mergefile;

import static com.garrimex.mergefile.TestPdfs.idle;
import static com.garrimex.mergefile.TestPdfs.laidOut;
import static com.garrimex.mergefile.TestPdfs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrimex.mergefile.activity.Preview;
import com.garrimex.mergefile.activity.SelectionActivity;
import com.garrimex.mergefile.fragments.FileManagerFragment;
import com.garrimex.mergefile.fragments.FolderParentFragment;
import com.garrimex.mergefile.fragments.PDFListFragment;
import com.garrimex.mergefile.model.FolderModel;
import com.garrimex.mergefile.utility.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    File a, b, c;
    SelectionActivity activity;
    ActivityController<SelectionActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestPdfs.setUp();
        File storage = Environment.getExternalStorageDirectory();
        a = TestPdfs.pdf(new File(storage, "docs/a.pdf"), 100);
        b = TestPdfs.pdf(new File(storage, "docs/b.pdf"), 100);
        c = TestPdfs.pdf(new File(storage, "more/c.pdf"), 100);
        // A time one minute in the future makes c the newest file.
        c.setLastModified(System.currentTimeMillis() + 60_000);
    }

    private void start(File... picked) {
        // Files passed in count as already picked when the activity starts.
        Utility.temp.addAll(List.of(picked));
        controller = Robolectric.buildActivity(SelectionActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** As on a rotation: a new activity gets the saved state, the tabs the manager restores included. */
    private void recreate() {
        activity = controller.recreate().get();
        idle();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Runs pending work and lays out the fragment's list so that its rows exist.
     */
    private RecyclerView rows(Fragment fragment) {
        idle();
        return laidOut(fragment.getView().findViewById(R.id.list));
    }

    private String selectedButton() {
        return ((TextView) activity.findViewById(R.id.selectedButton)).getText().toString();
    }

    @Test
    public void pdfListSelectsFiltersAndSorts() {
        start();
        PDFListFragment list = fragment(PDFListFragment.class);
        // All three PDFs appear, from both folders.
        assertEquals(3, rows(list).getAdapter().getItemCount());
        list.sort(activity.findViewById(R.id.sort));
        // Choosing the sort menu's first item puts a.pdf at the top, ahead of the newer c.pdf.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        assertEquals("a.pdf", text(rows(list).getChildAt(0), R.id.name));
        // A tap toggles the pick. The first tap adds the file to temp and shows its check and the
        // Selected count; the second removes it and hides the button.
        rows(list).getChildAt(0).performClick();
        assertEquals(List.of(a), Utility.temp);
        assertEquals("Selected (1)", selectedButton());
        assertEquals(View.VISIBLE, rows(list).getChildAt(0).findViewById(R.id.check).getVisibility());
        rows(list).getChildAt(0).performClick();
        assertTrue(Utility.temp.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.selectedButton).getVisibility());

        activity.findViewById(R.id.search).performClick();
        ((EditText) ((FrameLayout) activity.findViewById(R.id.searchView)).getChildAt(0)).setText("C");
        assertEquals("c.pdf", text(rows(list).getChildAt(0), R.id.name));
        assertEquals(1, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void earlierPickCanBeDeselectedFromTheList() {
        start(b);
        assertEquals("Selected (1)", selectedButton());
        PDFListFragment list = fragment(PDFListFragment.class);
        // b was picked before start and its row counts as picked, so one tap removes it, and the
        // button then reads Selected (0).
        list.filter("b.pdf");
        rows(list).getChildAt(0).performClick();
        assertTrue(Utility.temp.isEmpty());
        assertEquals("Selected (0)", selectedButton());
    }

    @Test
    public void folderTabOpensAFolderAndBackLeavesItFirst() {
        start();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        recreate();
        FolderParentFragment folders = fragment(FolderParentFragment.class);
        // There are two rows, one for each folder holding PDFs: docs and more.
        assertEquals(2, rows(folders).getAdapter().getItemCount());
        // Opens docs straight through the activity's callback, then recreates to check that the
        // open folder survives.
        activity.onFolderClicked(new FolderModel("docs", a.getParent(), 2, 0));
        recreate();
        folders = fragment(FolderParentFragment.class);
        // With a folder open, the folder list is hidden and a child PDFListFragment shows that
        // folder's files.
        assertEquals(View.GONE, folders.getView().findViewById(R.id.list).getVisibility());
        PDFListFragment inside = (PDFListFragment) folders.getChildFragmentManager().getFragments().get(0);
        // Taps the second row inside docs, which picks one file.
        rows(inside).getChildAt(1).performClick();
        assertEquals(1, Utility.temp.size());
        // The first back closes the folder and keeps the activity. The second back finishes it and
        // drops the pick made during this visit.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, folders.getView().findViewById(R.id.list).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(Utility.temp.isEmpty());
    }

    @Test
    public void fileManagerPickAddsPlainPdfsAndRefusesEncryptedOnes() throws Exception {
        start();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        fragment(FileManagerFragment.class).getView().findViewById(R.id.add_new).performClick();
        // The add button asks the system picker for content.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // A password-protected PDF, returned as a file: Uri, is refused by the encrypted check
        // with a toast and is not added.
        File locked = TestPdfs.pdf(new File(a.getParent(), "locked.pdf"), "secret", 100);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(locked)));
        assertEquals("Selected item is encrypted!", ShadowToast.getTextOfLatestToast());
        assertTrue(Utility.temp.isEmpty());
        // A plain PDF from the same picker is added and counted.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(c)));
        assertEquals(List.of(c), Utility.temp);
        assertEquals("Selected (1)", selectedButton());
    }

    @Test
    public void selectedDrawerRemovesPicks() {
        start(a, b);
        // The Selected button opens the drawer of picks, and each row's action removes that pick.
        activity.findViewById(R.id.selectedButton).performClick();
        RecyclerView picks = laidOut(activity.findViewById(R.id.selectedRecyclerView));
        picks.getChildAt(0).findViewById(R.id.action).performClick();
        assertEquals(List.of(b), Utility.temp);
        assertEquals("Selected (1)", selectedButton());
        assertEquals(1, laidOut(picks).getChildCount());
    }

    @Test
    public void doneHandsBackTwoOrMorePicksAndBackRestoresTheEarlierOnes() {
        start(a);
        // A single pick is too few for Done.
        activity.findViewById(R.id.done).performClick();
        assertEquals("Select minimum 2 PDFs to merge!", ShadowToast.getTextOfLatestToast());
        PDFListFragment list = fragment(PDFListFragment.class);
        list.filter("c.pdf");
        rows(list).getChildAt(0).performClick();
        // Back discards c, which was picked during this visit, and restores temp to the a it
        // started with.
        activity.onBackPressed();
        assertEquals(List.of(a), Utility.temp);

        // The second start adds c to a temp that still holds a, so Done hands back a then c in
        // selectemodelList and finishes.
        start(c);
        activity.findViewById(R.id.done).performClick();
        assertEquals(List.of(a, c), Utility.selectemodelList);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewOpensOwnViewerOrAnOutsideOne() {
        start();
        // Viewerdb shows a dialog that offers the app's own Preview or an outside viewer.
        activity.Viewerdb(a.getPath());
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_img).performClick();
        assertEquals(Preview.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The app's own viewer gets the path through Preview's static fields, with value set to
        // true when opened from the picker.
        assertTrue(Preview.value);
        assertEquals(a.getPath(), Preview.output);
        activity.Viewerdb(a.getPath());
        ShadowDialog.getLatestDialog().findViewById(R.id.default_img).performClick();
        // The outside viewer is reached through a chooser with a content Uri.
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", open.getData().getScheme());
    }
}
