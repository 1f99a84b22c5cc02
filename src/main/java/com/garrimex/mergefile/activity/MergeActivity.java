/*
 * Shows the files picked in SelectionActivity as a list and, once two or more are present, asks
 * for an output name and hands the rows and a PDF path under the app's storage folder to
 * MergeClass. The selection lives in Utility.selectemodelList. The Async task rebuilds
 * mainModelslist from it off the main thread and then redraws the RecyclerView on it, on every
 * resume and after each row deletion. The rename dialog reads a counter from shared preferences to
 * suggest names such as Merge05 and bumps it on each accepted save. An adaptive banner ad is
 * loaded after layout and follows the activity's pause, resume and destroy.
 */
package com.garrimex.mergefile.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garrimex.mergefile.R;
import com.garrimex.mergefile.adapter.FilesCompressAdapter;
import com.garrimex.mergefile.listener.DeleteCliclListner;
import com.garrimex.mergefile.listener.DeleteItem;
import com.garrimex.mergefile.model.MainModel;
import com.garrimex.mergefile.utility.MergeClass;
import com.garrimex.mergefile.utility.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MergeActivity extends AppCompatActivity {
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Static, so it outlives this activity; the dialog reloads it from preferences under the key
     * "random" before use and bumps it after each accepted name.
     */
    public static int number = 1;
    private FrameLayout adContainerView;
    private AdView adView;
    Context context;
    ImageView drawer;
    SharedPreferences.Editor editor;
    FloatingActionButton fab;
    RecyclerView listViewpdf;
    /**
     * Ends with a slash, so the dialog can append the typed name and ".pdf" directly.
     */
    private String mediaStorageDir;
    ImageView merge;
    MergeClass mergeClass;
    String outputPath;
    FilesCompressAdapter pdfFilesConverterAdapter;
    SharedPreferences prefs;
    String selectedFile;
    LinearLayout tvmsg;
    /**
     * Scratch value written per row by MultiplePDF on the background thread, like unmergeFileSize
     * and selectedFile.
     */
    long unmergeFileLength;
    String unmergeFileSize;
    private String TAG = "MergeActivity";

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the rows off the main thread each time the screen returns, so files picked in
        // SelectionActivity show up here.
        new Async().execute();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs through adContainerView.post in onCreate so the container has been measured when
     * getAdSize reads its width; removeAllViews keeps a single AdView in the container.
     */
    private void loadBanner() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.banner_id));
        this.adContainerView.removeAllViews();
        this.adContainerView.addView(this.adView);
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner; for example, 1080 px
     * at density 2.625 gives 411.43, cast down to 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = this.adContainerView.getWidth();
        // Container not laid out yet: fall back to the full screen width
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }
    /**
     * Replaced wholesale by MultiplePDF rather than edited in place; the merge button checks its
     * size, and the adapter and MergeClass receive the reference current at that moment.
     */
    ArrayList<MainModel> mainModelslist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge);
        this.adContainerView = findViewById(R.id.ad_view_container);
        this.adContainerView.post(() -> loadBanner());
        this.context = this;
        // These preferences store the "random" counter used to suggest output names.
        this.editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        Window window = getWindow();
        // Two-colour gradient built from the app's colours becomes the window background; the
        // status bar colour is set only on Lollipop and later, where setStatusBarColor exists.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{getResources().getColor(R.color.gradient_1cl), getResources().getColor(R.color.gradient_2cl)});
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.status_white));
        }
        window.setBackgroundDrawable(gd);
        // Merged PDFs are written into this folder, named after the app name string under external
        // storage, which is created when missing.
        this.mediaStorageDir = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/";
        File file = new File(this.mediaStorageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Must follow setContentView, since it looks up views in that layout, and must finish
        // before onResume starts the Async task, which needs tvmsg and listViewpdf.
        findId();
    }

    /**
     * Builds one MainModel per selected File, keeping the selection order, in a new list that
     * then replaces the rows, since this runs off the main thread while the merge button and the
     * adapter read the current one. If reading the name, date or size throws, the row is still
     * added with only its path set.
     */
    public void MultiplePDF() {
        ArrayList<MainModel> rows = new ArrayList<>();
        for (int i = 0; i < Utility.selectemodelList.size(); i++) {
            MainModel mainModel = new MainModel();
            this.selectedFile = Utility.selectemodelList.get(i).getAbsolutePath();
            try {
                String fName = new File(this.selectedFile).getName();
                Date date = new Date(Utility.selectemodelList.get(i).lastModified());
                // Day-first, 24-hour pattern with seconds; a new formatter is built per row.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                String formattedDateString = formatter.format(date);
                Log.e(this.TAG, "formattedDateString" + formattedDateString);
                mainModel.setDate(formattedDateString);
                mainModel.setFname(fName);
                this.unmergeFileLength = Utility.selectemodelList.get(i).length();
                // Turns the byte count into a short readable size such as "1.2 MB", with units
                // chosen by the platform.
                this.unmergeFileSize = Formatter.formatShortFileSize(this.context, this.unmergeFileLength);
                mainModel.setSize(this.unmergeFileSize);
            } catch (Exception e) {
            }
            mainModel.setSelectedFile(this.selectedFile);
            rows.add(mainModel);
        }
        this.mainModelslist = rows;
    }

    /**
     * Must run on the main thread since it changes views; Async calls it from onPostExecute. An
     * empty list shows the tv_msg placeholder and hides the list. Otherwise a new
     * FilesCompressAdapter over the current rows and deleteItem is attached on every call, rather
     * than an existing one being updated.
     */
    public void recyclview() {
        if (this.mainModelslist.size() == 0) {
            this.tvmsg.setVisibility(View.VISIBLE);
            this.listViewpdf.setVisibility(View.GONE);
            return;
        }
        this.tvmsg.setVisibility(View.GONE);
        this.listViewpdf.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.listViewpdf.setLayoutManager(linearLayoutManager);
        this.pdfFilesConverterAdapter = new FilesCompressAdapter(this, this.mainModelslist, this.deleteItem);
        this.listViewpdf.setAdapter(this.pdfFilesConverterAdapter);
        // Cleared first because this runs on every rebuild; without it each call would add another
        // scroll listener.
        this.listViewpdf.clearOnScrollListeners();
        this.listViewpdf.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up (negative dy) reveals the add button and scrolling down hides it;
                // the isShown checks skip the call when it is already in that state.
                if (dy < 0 && !MergeActivity.this.fab.isShown()) {
                    MergeActivity.this.fab.show();
                } else if (dy > 0 && MergeActivity.this.fab.isShown()) {
                    MergeActivity.this.fab.hide();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }
    /**
     * Removes the file from the shared selection and the picker's list by File equality, then
     * rebuilds the rows in the background.
     */
    DeleteItem deleteItem = new DeleteItem() {
        @Override
        public void pos(File file) {
            Log.i("DeleteItem123", " File " + file.getName());
            Utility.selectemodelList.remove(file);
            Utility.temp.remove(file);
            new Async().execute();
        }
    };
    public void findId() {
        this.listViewpdf = findViewById(R.id.selectedpdf);
        this.merge = findViewById(R.id.merge);
        this.tvmsg = findViewById(R.id.tv_msg);
        this.drawer = findViewById(R.id.drawer);
        this.merge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two or more rows are needed. The count comes from the last rebuild, so it can
                // lag behind the selection until a running Async task finishes.
                if (MergeActivity.this.mainModelslist.size() >= 2) {
                    MergeActivity.this.confirmRename();
                } else {
                    Toast.makeText(MergeActivity.this.context, "Select atleast 2 files !", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the drawer icon also opens
                // SelectionActivity.
                MergeActivity.this.onBackPressed();
            }
        });
        this.fab = findViewById(R.id.fab);
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New picks are shown when this screen resumes and onResume rebuilds the rows.
                Intent intent = new Intent(MergeActivity.this, SelectionActivity.class);
                MergeActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Redraws the list from the existing rows without rebuilding them from the selection.
     */
    DeleteCliclListner dcl = new DeleteCliclListner() {
        @Override
        public void ondeleteclick(String pos) {
            MergeActivity.this.recyclview();
        }
    };
/**
 * doInBackground rebuilds the rows off the main thread and onPostExecute redraws them on it; the
 * view changes in recyclview must stay out of doInBackground.
 */
public class Async extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            MergeActivity.this.recyclview();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MergeActivity.this.MultiplePDF();
            return null;
        }
    }
    private void confirmRename() {
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        FileRenameDialog_Ring renamedialog = new FileRenameDialog_Ring(this, getResources());
        renamedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        renamedialog.show();
    }
public class FileRenameDialog_Ring extends Dialog {
        private View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileRenameDialog_Ring.this.dismiss();
            }
        };
        EditText edit_filename;
        private View.OnClickListener saveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only sets an error on the field and keeps the dialog open.
                // Otherwise the path is the storage folder plus the name plus ".pdf", so Merge03
                // gives Merge03.pdf in that folder. An existing file stops here with a toast,
                // before the counter changes.
                if (!FileRenameDialog_Ring.this.edit_filename.getText().toString().isEmpty()) {
                    MergeActivity.this.outputPath = MergeActivity.this.mediaStorageDir + FileRenameDialog_Ring.this.edit_filename.getText().toString() + ".pdf";
                    if (new File(MergeActivity.this.outputPath).exists()) {
                        Toast.makeText(MergeActivity.this, "This file name already exist !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The counter is bumped and saved only after a name is accepted, so the next
                    // dialog suggests the following number; 3 becomes 4 and the next suggestion is
                    // Merge04.
                    MergeActivity.number++;
                    MergeActivity.this.editor.putInt("random", MergeActivity.number);
                    MergeActivity.this.editor.apply();
                    // Passes the current rows and the chosen path to MergeClass, then closes the
                    // dialog.
                    MergeActivity.this.mergeClass = new MergeClass(MergeActivity.this.context, MergeActivity.this.mainModelslist, MergeActivity.this.outputPath);
                    FileRenameDialog_Ring.this.dismiss();
                    return;
                }
                FileRenameDialog_Ring.this.edit_filename.setError("Enter file name !");
            }
        };

        public FileRenameDialog_Ring(Context context, Resources resources) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.file_name);
            TextView title = findViewById(R.id.txt_display_title);
            this.edit_filename = findViewById(R.id.filename);
            try {
                // Reloads the counter from preferences, defaulting to 1 when absent, so the static
                // value matches what was last saved. The prefix is always "Merge0", so 10 gives
                // Merge010. An exception here leaves the field empty.
                MergeActivity.this.prefs = MergeActivity.this.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                MergeActivity.number = MergeActivity.this.prefs.getInt("random", 1);
                this.edit_filename.setText("Merge0" + MergeActivity.number);
                MergeActivity.this.editor.commit();
            } catch (Exception e) {
            }
            // Tapping the right compound drawable clears the field
            this.edit_filename.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns false for anything but a release inside the right-hand strip, so
                    // normal editing continues. The strip is as wide as the right compound
                    // drawable (index 2) and ends at the field's right edge; on a 600 px field
                    // with a 48 px drawable, a release at x 560 clears the text.
                    if (event.getAction() != MotionEvent.ACTION_UP || event.getX() < FileRenameDialog_Ring.this.edit_filename.getWidth() - FileRenameDialog_Ring.this.edit_filename.getCompoundDrawables()[2].getBounds().width()) {
                        return false;
                    }
                    FileRenameDialog_Ring.this.edit_filename.getText().clear();
                    return true;
                }
            });
            // The keyboard is forced visible only when the field actually takes focus.
            if (this.edit_filename.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            this.edit_filename.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });
            findViewById(R.id.save).setOnClickListener(this.saveListener);
            findViewById(R.id.cancel).setOnClickListener(this.cancelListener);
        }
    }

    /**
     * Back always starts SelectionActivity and does not call super, so this screen is not finished
     * here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SelectionActivity.class));
    }
}
