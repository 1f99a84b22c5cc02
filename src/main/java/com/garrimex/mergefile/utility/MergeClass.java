/*
 * Merges the rows' files into one PDF with PDFBox, keeping all buffering in main memory, while a
 * non-cancelable progress dialog blocks the screen. The constructor copies the rows, shows the
 * dialog and starts the task at once, so creating an instance is what starts the merge. The
 * background step returns any exception instead of throwing it. onPostExecute, on the UI thread,
 * uses that value to choose between a failure toast and the success path, which clears both shared
 * selection lists and returns to MyCreation.
 */
package com.garrimex.mergefile.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garrimex.mergefile.activity.MyCreation;
import com.garrimex.mergefile.model.MainModel;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;

import java.io.File;
import java.util.ArrayList;

/**
 * Merges the rows' files, in row order, into outputPath in the background, behind a progress
 * dialog. On success the selection is cleared and the home screen opens; on failure the error is
 * toasted.
 */
public class MergeClass {
    private final Context context;
    private final ArrayList<MainModel> rows;
    private final String outputPath;
    private final ProgressDialog progressDialog;

    public MergeClass(Context context, ArrayList<MainModel> rows, String outputPath) {
        this.context = context;
        // Because the list is copied, later changes to the caller's list do not change which files
        // get merged.
        this.rows = new ArrayList<>(rows);
        this.outputPath = outputPath;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Merging PDFs...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new MergeTask().execute();
    }

    private class MergeTask extends AsyncTask<Void, Void, Exception> {
        @Override
        protected Exception doInBackground(Void... voids) {
            try {
                PDFMergerUtility merger = new PDFMergerUtility();
                for (MainModel row : rows) {
                    // Sources are added in list order, and that order sets the page order of the
                    // output.
                    merger.addSource(new File(row.getSelectedFile()));
                }
                merger.setDestinationFileName(outputPath);
                merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
                return null;
            } catch (Exception e) {
                // Whatever was written at outputPath before the failure is removed, and then the
                // error is handed to onPostExecute.
                new File(outputPath).delete();
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception error) {
            progressDialog.dismiss();
            if (error != null) {
                Toast.makeText(context, "Merge failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            Utility.selectemodelList.clear();
            Utility.temp.clear();
            Toast.makeText(context, "Saved " + new File(outputPath).getName(), Toast.LENGTH_SHORT).show();
            // CLEAR_TOP closes the activities above an existing MyCreation in the task instead of
            // stacking a second one.
            context.startActivity(new Intent(context, MyCreation.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
