/*
 * Optionally copies PDFs from the folder in the pdfs system property into the app folder, launches
 * MyCreation, then prints a header line and either the no-files message or each visible row's
 * name, size and date. TestPdfs.setUp comes first so that storage permission is granted before
 * copying.
 */
package com.garrimex.mergefile;

import static com.garrimex.mergefile.TestPdfs.text;

import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.activity.MyCreation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app under Robolectric and prints what the home screen shows; not a test.
 * mvn -q test -Dtest=StartApp -Dpdfs=FOLDER copies FOLDER's PDFs into the app's folder first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestPdfs.setUp();
        String folder = System.getProperty("pdfs");
        // listFiles gives null for an unset property or a path that is not a folder, and then
        // nothing is copied.
        File[] pdfs = folder == null ? null : new File(folder).listFiles((dir, name) -> name.endsWith(".pdf"));
        if (pdfs != null) {
            TestPdfs.appFolder().mkdirs();
            for (File pdf : pdfs) {
                Files.copy(pdf.toPath(), new File(TestPdfs.appFolder(), pdf.getName()).toPath());
            }
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MyCreation home = Robolectric.buildActivity(MyCreation.class).setup().get();
        // Runs the main-looper work that the launch queued, so the list is filled before it is
        // read.
        TestPdfs.idle();
        System.out.println("== " + home.getString(R.string.app_name) + ": " + TestPdfs.appFolder());
        if (home.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE) {
            System.out.println(home.getString(R.string.no_files));
            return;
        }
        RecyclerView list = TestPdfs.laidOut(home.findViewById(R.id.listview));
        // Only rows that fit the 1000 by 3000 layout exist as children, so a long list prints just
        // its first rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.name) + "  " + text(row, R.id.size) + "  " + text(row, R.id.date));
        }
    }
}
