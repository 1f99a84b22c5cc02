/*
 * Robolectric tests of the merge screen. They feed it by placing files straight into Utility's two
 * static lists before MergeActivity starts, as a return from the picker would. The three PDFs in a
 * docs folder have distinct page widths (a: 100; b: 200 and 300; c: 400), so a merged file's
 * widths show which sources went in and in what order. The tests cover removing rows, reaching the
 * picker, the checks made before a merge, and a full merge that ends on the home list.
 */
package com.garrimex.mergefile;

import static com.garrimex.mergefile.TestPdfs.idle;
import static com.garrimex.mergefile.TestPdfs.laidOut;
import static com.garrimex.mergefile.TestPdfs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.activity.MergeActivity;
import com.garrimex.mergefile.activity.MyCreation;
import com.garrimex.mergefile.activity.SelectionActivity;
import com.garrimex.mergefile.utility.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MergeScreenTest {
    File a, b, c;
    MergeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestPdfs.setUp();
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        a = TestPdfs.pdf(new File(docs, "a.pdf"), 100);
        b = TestPdfs.pdf(new File(docs, "b.pdf"), 200, 300);
        c = TestPdfs.pdf(new File(docs, "c.pdf"), 400);
    }

    private RecyclerView start(File... picked) {
        // Both lists get the files: selectemodelList feeds the rows, and temp mirrors the picker's
        // selection, which row removal also updates.
        Utility.selectemodelList.addAll(Arrays.asList(picked));
        Utility.temp.addAll(Arrays.asList(picked));
        activity = Robolectric.buildActivity(MergeActivity.class).setup().get();
        idle();
        return laidOut(activity.findViewById(R.id.selectedpdf));
    }

    private Dialog nameDialog() {
        // With two or more rows, the merge button opens the name dialog, which is then the latest
        // dialog.
        activity.findViewById(R.id.merge).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rowsShowPickedFilesAndEachCanBeRemoved() {
        RecyclerView rows = start(a, b);
        assertEquals("a.pdf", text(rows.getChildAt(0), R.id.name));
        assertEquals("b.pdf", text(rows.getChildAt(1), R.id.name));
        // Removing a row drops its file from both static lists.
        rows.getChildAt(0).findViewById(R.id.action).performClick();
        idle();
        assertEquals(List.of(b), Utility.selectemodelList);
        assertEquals(List.of(b), Utility.temp);
        assertEquals(1, laidOut(rows).getChildCount());
        rows.getChildAt(0).findViewById(R.id.action).performClick();
        idle();
        // Removing the last row shows the empty message.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_msg).getVisibility());
    }

    @Test
    public void fabAndBackOpenThePicker() {
        start();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(SelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back does not leave the screen; it opens the picker as well.
        activity.onBackPressed();
        assertEquals(SelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mergeNeedsTwoFilesAndAFreeName() throws Exception {
        start(a);
        activity.findViewById(R.id.merge).performClick();
        assertEquals("Select atleast 2 files !", ShadowToast.getTextOfLatestToast());

        // The second start adds b to lists that still hold a, so this screen has two rows.
        start(b);
        Dialog dialog = nameDialog();
        EditText name = dialog.findViewById(R.id.filename);
        // The name field is prefilled with Merge01.
        assertEquals("Merge01", name.getText().toString());
        name.setText("");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Enter file name !", name.getError().toString());
        // A taken.pdf in the app folder, which is where merges are saved, makes that name refused.
        TestPdfs.pdf(new File(TestPdfs.appFolder(), "taken.pdf"), 100);
        name.setText("taken");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("This file name already exist !", ShadowToast.getTextOfLatestToast());
        // A refused name keeps the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void mergeWritesAllPagesInRowOrderAndOpensTheHomeList() throws Exception {
        start(c, a, b);
        Dialog dialog = nameDialog();
        ((EditText) dialog.findViewById(R.id.filename)).setText("joined");
        dialog.findViewById(R.id.save).performClick();
        idle();
        File merged = new File(TestPdfs.appFolder(), "joined.pdf");
        // Pages follow the row order c, a, b: width 400, then 100, then 200 and 300.
        assertEquals(List.of(400f, 100f, 200f, 300f), TestPdfs.pageWidths(merged));
        // A successful merge clears the shared selection.
        assertTrue(Utility.selectemodelList.isEmpty());
        assertEquals("Saved joined.pdf", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreation.class.getName(), home.getComponent().getClassName());
        // A home screen started from the sent intent lists joined.pdf first, as the newest file.
        MyCreation creation = Robolectric.buildActivity(MyCreation.class, home).setup().get();
        idle();
        assertEquals("joined.pdf", text(laidOut(creation.findViewById(R.id.listview)).getChildAt(0), R.id.name));
    }
}
