/*
 * Bottom sheet of actions for one merged PDF. shareItem must be called before the sheet is shown,
 * because onCreateView fills the name, size and date labels from the fields it sets and does not
 * refresh them later. Each button first dismisses the sheet. Open goes to the activity's
 * defaultViewer, share sends a FileProvider content Uri, rename opens a dialog and delete asks for
 * confirmation first. A successful rename hands the new file name to the activity's
 * callbackMethod, and a confirmed delete hands the display name to the stored DeleteCliclListner.
 */
package com.garrimex.mergefile.utility;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.garrimex.mergefile.R;
import com.garrimex.mergefile.activity.MyCreation;
import com.garrimex.mergefile.listener.DeleteCliclListner;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

/**
 * Options sheet of one merged PDF: its name, size and date, and open, share, rename and delete.
 */
public class BottomOptionLayout extends BottomSheetDialogFragment {
    /**
     * A one-method callback that receives a result string.
     */
    public interface CustomInterface {
        void callbackMethod(String result);
    }

    private final MyCreation activity;
    private DeleteCliclListner deleteListener;
    private String path, name, size, date;

    public BottomOptionLayout(MyCreation activity) {
        this.activity = activity;
    }

    /**
     * Until this runs, the path and labels are null, so the click handlers below would act on no
     * file.
     */
    public void shareItem(DeleteCliclListner deleteListener, String path, String name, String size, String date) {
        this.deleteListener = deleteListener;
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_option_layout, container, false);
        ((TextView) view.findViewById(R.id.fname)).setText(name);
        ((TextView) view.findViewById(R.id.fsize)).setText(size);
        ((TextView) view.findViewById(R.id.fdate)).setText(date);
        view.findViewById(R.id.open).setOnClickListener(v -> {
            dismiss();
            activity.defaultViewer(path);
        });
        view.findViewById(R.id.share).setOnClickListener(v -> {
            dismiss();
            // The authority is the package name plus ".files", and it must match a FileProvider
            // the app declares. getUriForFile throws if the path lies outside the folders that
            // provider exposes.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", new File(path));
            // The read-grant flag lets whichever app receives the share open the content Uri.
            Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share File"));
        });
        view.findViewById(R.id.rename).setOnClickListener(v -> {
            dismiss();
            rename();
        });
        view.findViewById(R.id.delete).setOnClickListener(v -> {
            dismiss();
            new AlertDialog.Builder(activity).setTitle("Delete").setMessage("Delete " + name + "?")
                    .setPositiveButton("Delete", (dialog, which) -> {
                        // This runs only on the positive button. The listener is then handed the
                        // file's display name.
                        new File(path).delete();
                        deleteListener.ondeleteclick(name);
                    })
                    .setNegativeButton("Cancel", null).show();
        });
        return view;
    }

    /** Asks for a new name; an empty one is refused on the field, an existing one by a toast. */
    private void rename() {
        File file = new File(path);
        EditText field = new EditText(activity);
        field.setId(R.id.filename);
        // The case-insensitive pattern strips only a trailing .pdf, so "Report.PDF" shows as
        // "Report" while "a.pdf.txt" is left whole.
        field.setText(name.replaceAll("(?i)\\.pdf$", ""));
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Rename").setView(field)
                .setPositiveButton("Rename", null).setNegativeButton("Cancel", null).show();
        // The positive listener is replaced after show(), so an early return on a bad name keeps
        // the dialog open. A listener given to the builder would close the dialog on every click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String newName = field.getText().toString().trim();
            if (newName.isEmpty()) {
                field.setError("Enter file name !");
                return;
            }
            // The new file stays in the same folder and always gets a lower-case .pdf ending, so
            // "joined" becomes joined.pdf.
            File renamed = new File(file.getParentFile(), newName + ".pdf");
            if (renamed.exists()) {
                Toast.makeText(activity, "This file name already exist !", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a rename that succeeds is reported back, but the dialog closes either way.
            if (file.renameTo(renamed)) {
                activity.callbackMethod(renamed.getName());
            }
            dialog.dismiss();
        });
    }
}
