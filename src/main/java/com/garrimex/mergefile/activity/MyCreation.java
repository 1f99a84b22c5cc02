/*
 * Lists the PDF files found under an app-named folder in external storage and lets the user open
 * them, use a bottom options sheet on them, or go on to merging, with banner and interstitial ads
 * and a navigation drawer around the list. onCreate builds the window, drawer and ads, then asks
 * for storage permissions; on grant it runs LoadWordData, which clears pdfList, walks the folder
 * recursively through getfile off the UI thread, and then sorts, reverses and binds a copy to a
 * new adapter. The delete listener and callbackMethod from BottomOptionLayout both start the same
 * reload. Opening a row shows a brief blank dialog, then starts Preview and an interstitial if one
 * is loaded. Back closes the drawer, or else goes through rate_us to a rating dialog or
 * ExitActivity.
 */
package com.garrimex.mergefile.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.garrimex.mergefile.R;
import com.garrimex.mergefile.adapter.PDFFilesOutputAdapter;
import com.garrimex.mergefile.listener.DeleteCliclListner;
import com.garrimex.mergefile.listener.Openfilelistner;
import com.garrimex.mergefile.listener.Sharefilepath;
import com.garrimex.mergefile.model.PDFModel;
import com.garrimex.mergefile.utility.BottomOptionLayout;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Implements BottomOptionLayout.CustomInterface so that the bottom sheet created in onCreate can
 * call back into callbackMethod after it acts on a file.
 */
public class MyCreation extends AppCompatActivity implements BottomOptionLayout.CustomInterface {

    Context context;
    Permissions.Options options;
    String[] permissions;
    String rationale;

    ImageView back;

    SharedPreferences mSharedPrefs;

    RecyclerView listview;
    LinearLayout tv_msg;
    LinearLayout optionly;
    RelativeLayout renamlay, deletelay, openlay, sharelay;
    LinearLayout propetyly;
    BottomOptionLayout bottomOptionLayout;
    /**
     * Root folder that getfile scans: the external storage directory, then the app name, then a
     * trailing slash. It is set in onCreate and set again in callbackMethod before each reload
     * from there.
     */
    String mHomePath;
    /**
     * Scratch values overwritten for each PDF inside getfile; only the copy stored on each
     * PDFModel outlives the loop.
     */
    String uncompressedFileSize;
    long uncompressedFileLength;


    /**
     * Filled by getfile on the background thread and read on the UI thread in onPostExecute. The
     * adapter is handed a copy, so later clears of this list do not touch rows already on screen.
     */
    ArrayList<PDFModel> pdfList = new ArrayList<>();
    PDFFilesOutputAdapter pdfFilesOutputAdapter;
    FloatingActionButton fab;
    DrawerLayout drawer;
    RelativeLayout ratus, share, privacypolicy;
    ImageView ratusiv, shareiv, privacypolicyiv;
    TextView ratustv, sharetv, privacypolicytv;
    LinearLayout bottomlay;
    TextView pfsize, pfDate, fnametv;

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Holds at most one loaded interstitial. It is null before loading finishes, after a failed
     * load and once an ad has been shown. Until loadInterstitialAd runs again, showInterstitialAd
     * only logs.
     */
    private InterstitialAd mInterstitialAd;
    boolean isClicked = false;
    private BottomOptionLayout.CustomInterface callback;

    /**
     * Only the five-argument shareItem does any work; it passes the file details to the bottom
     * sheet and then displays it. The other two methods are empty.
     */
    Sharefilepath sharefilepath = new Sharefilepath() {
        @Override
        public void shareItem(String shareTitle, String mFileName, String mFileSize, String mFileDate) {

        }


        @Override
        public void shareItem(DeleteCliclListner mshareActivity, String shareTitle, String mFileName, String mFileSize, String mFileDate) {
            bottomOptionLayout.shareItem(mshareActivity, shareTitle, mFileName, mFileSize, mFileDate);

            // A DialogFragment that is already added throws IllegalStateException if show is
            // called again, so repeated taps while the sheet is open only update its data.
            if (!bottomOptionLayout.isAdded()) {
                bottomOptionLayout.show(getSupportFragmentManager(), " string");
            }
        }

        @Override
        public void listSize(int size) {

        }


    };
    private String TAG = "MyCreation";
    /**
     * Called by the adapter after a row is deleted. It clears the list and starts a full rescan,
     * so the list matches what is left on disk rather than being patched in place.
     */
    DeleteCliclListner dcl = new DeleteCliclListner() {
        @Override
        public void ondeleteclick(String name) {
            Log.i(TAG, "listener----" + name);
            if (pdfList.size() != 0) {
                pdfList.clear();

            }
            new LoadWordData().execute();
        }
    };

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        // Clearing the container first means a repeated call swaps in the new banner instead of
        // stacking a second AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    /**
     * Works out an anchored adaptive banner size from the container width in dp. For example, a
     * container 1080 px wide at density 2.625 gives 1080 / 2.625 = 411.4, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container reports width 0, so the full screen width in pixels is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    void loadInterstitialAd() {


        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously; the callbacks decide whether mInterstitialAd is usable by the time
        // showInterstitialAd is called.
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new InterstitialAdLoadCallback() {
     
        
        
			@Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                

                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");


            }
	
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the ad only if one has finished loading; otherwise the call does nothing beyond
     * logging.
     */
    void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MyCreation.this);


            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {


                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {


                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    // Dropping the reference once shown keeps the same ad object from being shown
                    // a second time.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_my_pdf_list);


        adContainerView = findViewById(R.id.ad_view_container);

        // Posting defers loadBanner until after the container's first layout pass, so getAdSize
        // can read a real width instead of falling back to the screen width.
        adContainerView.post(() -> loadBanner());
        loadInterstitialAd();


        // Gives the window a horizontal two-colour gradient background and sets the status bar
        // colour; setStatusBarColor exists only from Lollipop on, hence the version check.
        Window window = getWindow();
        int color1 = getResources().getColor(R.color.gradient_1cl);
        int color2 = getResources().getColor(R.color.gradient_2cl);
        GradientDrawable mGradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{color1, color2});
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.status_white));
        }
        window.setBackgroundDrawable(mGradientDrawable);


        context = MyCreation.this;
        callback = this;
        // The bottom sheet keeps this activity as its CustomInterface, which is how its
        // callbackMethod calls arrive here.
        bottomOptionLayout = new BottomOptionLayout((MyCreation) callback);
        mHomePath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/";

         
        listview = findViewById(R.id.listview);
        tv_msg = findViewById(R.id.tv_msg);
        bottomlay = findViewById(R.id.bottomlay);

        back = findViewById(R.id.back_button);

        
        fab = findViewById(R.id.fab);
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ratus = navigationView.findViewById(R.id.rate_us);
        share = navigationView.findViewById(R.id.share);
        privacypolicy = navigationView.findViewById(R.id.privacypolicy);
        ratusiv = navigationView.findViewById(R.id.rate_us1);
        shareiv = navigationView.findViewById(R.id.share1);
        privacypolicyiv = navigationView.findViewById(R.id.privacypolicy1);
        ratustv = navigationView.findViewById(R.id.rate_us2);
        sharetv = navigationView.findViewById(R.id.share2);
        privacypolicytv = navigationView.findViewById(R.id.privacypolicy2);



        
        // Each drawer item does its action and then closes the drawer if it is still open.
        ratus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.showRateDialog(MyCreation.this, R.layout.rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now, true);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Plain-text share of the app name as subject and a store listing for this
                    // package. Any exception is caught with no message, and the drawer is then
                    // left as it was.
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
					share.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
					share.putExtra(android.content.Intent.EXTRA_TEXT,"Download "+getResources().getString(R.string.app_name)+" app from   - https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Application"));
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    }
                } catch (Exception e) {
                }

            }
        });
        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent privacypolicy = new Intent(MyCreation.this, PrivacyPolicy.class);
                startActivity(privacypolicy);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }

            }
        });


        // The header button toggles the navigation drawer open or closed; it does not leave the
        // activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.openDrawer(GravityCompat.START);
                } else {
                    drawer.closeDrawer(GravityCompat.START);
                }

            }
        });
        // Rationale text, dialog titles and the read and write storage permissions set here are
        // used again by merge, so both checks prompt in the same way.
        rationale = "Please provide storage permission so that you can ...";
        options = new Permissions.Options()

                .setRationaleDialogTitle("Permissions")
                .setSettingsDialogTitle("Warning");
        permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The list is loaded only after the permissions are granted. On denial the list stays
        // hidden, but the merge button is still shown so the user can trigger another check
        // through merge.
        Permissions.check(MyCreation.this/*context*/, permissions, rationale, options, new PermissionHandler() {
            @Override
            public void onGranted() {
                new LoadWordData().execute();
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                super.onDenied(context, deniedPermissions);
                fab.show();
            }
        });


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merge(v);
            }
        });


    }


    /**
     * The banner is resumed and paused together with the activity, and destroyed in onDestroy, so
     * it stops refreshing while the screen is not visible.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        Log.i(TAG, " onResume() ");
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause() ");


        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Clears the keep-screen-on window flag and releases the banner before the activity goes
        // away.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Back closes an open drawer first. Otherwise it never simply finishes here; rate_us chooses
     * between the rating dialog and the exit screen.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            rate_us();
        }
    }

    /**
     * Leaving goes through ExitActivity rather than finishing this activity directly.
     */
    private void ShowDailogeMsg(final Context context) {
        startActivity(new Intent(MyCreation.this, ExitActivity.class));

    }


    /**
     * The result string is only logged. The list is replaced with a new instance and reloaded,
     * after the home path has been set again.
     */
    @Override
    public void callbackMethod(String result) {
        Log.i(TAG, "callbackMethod " + result);
        mHomePath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/";
        if (pdfList.size() != 0) {
            pdfList.clear();

        }

        pdfList = new ArrayList<PDFModel>();
        new LoadWordData().execute();
        Log.i(TAG, "callbackMethod 121321");

    }

    /**
     * Rebuilds the list in the app folder. onPreExecute clears pdfList on the UI thread,
     * doInBackground fills it off the UI thread, and onPostExecute binds a copy on the UI thread.
     */
    public class LoadWordData extends AsyncTask<Void, Void, Boolean> {

        /**
         * Clearing on the UI thread before doInBackground begins keeps a reload from adding the
         * same files on top of the previous scan.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pdfList.size() != 0) {
                pdfList.clear();
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The Boolean result is ignored; an empty list shows the empty message and hides the
            // RecyclerView.
            if (pdfList.size() == 0) {
                listview.setVisibility(View.GONE);
                tv_msg.setVisibility(View.VISIBLE);

            } else {
                listview.setVisibility(View.VISIBLE);
                tv_msg.setVisibility(View.GONE);
                fab.show();


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                listview.setLayoutManager(linearLayoutManager);
                // Sorting by PDFModel's own ordering and then reversing gives the list in
                // descending order of that ordering.
                Collections.sort(pdfList);
                Collections.reverse(pdfList);
                // A fresh adapter is built on every load around a copy of the list just filled, so
                // the next reload, which clears and fills pdfList off the UI thread, leaves the
                // rows on screen alone.
                pdfFilesOutputAdapter = new PDFFilesOutputAdapter(context, new ArrayList<PDFModel>(pdfList), dcl, openfilelistner, sharefilepath);
                //Setting the adapter
                listview.setAdapter(pdfFilesOutputAdapter);
            }

            super.onPostExecute(success);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            File fileList = new File(mHomePath);
            getfile(fileList);
            return null;
        }
    }

    Openfilelistner openfilelistner = new Openfilelistner() {
        @Override
        public void open(String path) {
            Log.i(TAG, " path " + path);
            Viewerdb(path);
        }
    };


    /**
     * Shows a full-screen, non-cancelable blank dialog for 500 ms, then dismisses it, opens
     * Preview and tries to show an interstitial.
     */
    public void Viewerdb(final String fpath) {
        final Dialog dialogTransparent = new Dialog(MyCreation.this, android.R.style.Theme_Black);
        View view = LayoutInflater.from(MyCreation.this).inflate(R.layout.layout_remove_border, null);
        dialogTransparent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTransparent.getWindow().setBackgroundDrawableResource(R.color.transparent1);
        dialogTransparent.setContentView(view);
        dialogTransparent.setCancelable(false);
        dialogTransparent.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogTransparent.dismiss();
                Intent intent = new Intent(MyCreation.this, Preview.class);
                // The file path and mode reach Preview through its static fields rather than
                // intent extras, so they must be set before startActivity.
                Preview.value = false;
                Preview.output = fpath;

                startActivity(intent);
                showInterstitialAd();


            }
        }, 500);
    }


    /**
     * A device with no PDF viewer gets a toast, and so does any other failure.
     */
    public void defaultViewer(String filepath) {
        try {
            Log.i("defaultViewer", "filepath" + filepath);
            File pdfFile = new File(filepath);
            // The authority, package name plus ".files", has to match a FileProvider declared for
            // the app. Otherwise getUriForFile throws and the outer catch shows the general toast.
            Uri pdfUri = FileProvider.getUriForFile(this, this.getPackageName() + ".files", pdfFile);


            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(pdfUri, "application/pdf");
            // Read permission lets the chosen viewer open the content URI. NO_HISTORY keeps the
            // viewer out of the back stack once the user leaves it.
            pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent = Intent.createChooser(pdfIntent, "Open File");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to open pdf", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Depth-first walk that adds every file whose name ends in ".pdf" to pdfList and returns that
     * same list. For example, with a.pdf, notes.txt and sub/b.pdf under the root, a.pdf and b.pdf
     * are added and notes.txt is skipped. The suffix check is case-sensitive, so "X.PDF" is left
     * out. A null from listFiles adds nothing. Any exception ends the walk silently with whatever
     * was added so far.
     */
    public ArrayList<PDFModel> getfile(File file) {
        try {


            File[] listFile;
            listFile = file.listFiles();
            if (listFile != null && listFile.length > 0) {

                Log.i(TAG, "listFile.length " + listFile.length);
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()

                    ) {
                        Log.i(TAG, "getName() ifff " + listFile[i].getName());
                        // Each subfolder is scanned in full, in place, before the loop moves to
                        // the next entry.
                        getfile(listFile[i]);


                    } else {
                        // A model is created for every plain file, but it is only filled and added
                        // when the name ends in ".pdf".
                        PDFModel model = new PDFModel();
                        if (listFile[i].getName().endsWith(".pdf")) {

                            model.setPdffile(listFile[i]);
                            model.setPdfname(listFile[i].getName());
                            Log.i(TAG, "getName() " + listFile[i].getAbsoluteFile());
                            Log.i(TAG, "getName() " + listFile[i].getName());
                            Date lastModDate = new Date(listFile[i].lastModified());

                            // Display form: day/month/year, two spaces, then a 12-hour time with
                            // an AM/PM marker, in the default locale. The raw Date is kept next to
                            // it on the model.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy  hh:mm a");
                            String formattedDate = simpleDateFormat.format(lastModDate);
                            model.setDate(formattedDate);

                            model.setDatemodify(lastModDate);
                            uncompressedFileLength = listFile[i].length();
                            // Turns the byte count into a short size string for the current
                            // locale, stored as text on the model.
                            uncompressedFileSize = Formatter.formatShortFileSize(this, uncompressedFileLength);
                            model.setSize(uncompressedFileSize);


                            pdfList.add(model);
                        }

                    }
                }

            }
        } catch (Exception e) {

        }

        return pdfList;
    }


    /* rate Dailoge */

    public void rate_us() {
        // Reads the rating counters kept under "app_rater". The counts default to 1 and the times
        // to 0 when nothing has been stored yet.
        SharedPreferences sharedPrefs = getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        int total_launch_count = sharedPrefs.getInt("total_launch_count", 1);
        int never_count = sharedPrefs.getInt("never_count", 1);
        int rate_count = sharedPrefs.getInt("rate_count", 1);
        long first_launch_date_time = sharedPrefs.getLong("first_launch_date_time", 0);
        long launch_date_time = sharedPrefs.getLong("launch_date_time", 0);
        Log.e("back", " total_launch_count ::: " + total_launch_count);
        Log.e("back", " never_count ::: " + never_count);
        Log.e("back", " rate_count ::: " + rate_count);
        Log.e("back", " first_launch_date_time ::: " + first_launch_date_time);
        Log.e("back", " launch_date_time ::: " + launch_date_time);
        Log.e("back", " ----------------------------------------------------------- ");
        // A first-launch time of 0 means nothing has been recorded yet, so AppRater is always
        // asked on that first back press.
        if (first_launch_date_time == 0) {
            AppRater.app_launched(MyCreation.this, R.layout.rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now);
        } else if ((System.currentTimeMillis() >= launch_date_time + DateUtils.DAY_IN_MILLIS && total_launch_count <= 3 && never_count <= 1 && rate_count <= 2)) {
            AppRater.app_launched(MyCreation.this, R.layout.rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now);
        } else {
            ShowDailogeMsg(MyCreation.this);
        }
    }


    /**
     * Asks for the storage permissions again and opens MergeActivity only when they are granted. A
     * denial shows only the library's default handling.
     */
    public void merge(View v) {
        Permissions.check(MyCreation.this/*context*/, permissions, rationale, options, new PermissionHandler() {
            @Override
            public void onGranted() {
                // MergeActivity is opened only from the granted branch, so with storage refused
                // the tap leads nowhere beyond the library's prompts.
                startActivity(new Intent(MyCreation.this, MergeActivity.class));

            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                super.onDenied(context, deniedPermissions);
            }
        });
    }
}
