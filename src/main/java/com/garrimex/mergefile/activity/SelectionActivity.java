/*
 * Lets the user build a list of PDFs to merge from three tabs (a PDF list, a folder list and a
 * file manager) and from the system file picker. The current picks are shown in a right-hand
 * drawer. The working selection lives in the shared Utility.temp list of files, and selectedList
 * holds the matching PDFModel rows that the drawer's adapter shows; the callbacks below keep the
 * two lists, the count button and the done button in step. Back navigation restores Utility.temp
 * from a copy taken in onCreate and finishes with RESULT_CANCELED. The done button copies
 * Utility.temp into Utility.selectemodelList and finishes with RESULT_OK, but only when at least
 * two rows are selected.
 */
package com.garrimex.mergefile.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.garrimex.mergefile.R;
import com.garrimex.mergefile.adapter.BottomsheetFilesAdapter;
import com.garrimex.mergefile.adapter.FolderAdapter;
import com.garrimex.mergefile.adapter.SelectionAdapter;
import com.garrimex.mergefile.fragments.FileManagerFragment;
import com.garrimex.mergefile.fragments.FolderParentFragment;
import com.garrimex.mergefile.fragments.PDFListFragment;
import com.garrimex.mergefile.listener.DeleteCliclListner;
import com.garrimex.mergefile.listener.Sharefilepath;
import com.garrimex.mergefile.listener.TottalSelectedListener;
import com.garrimex.mergefile.model.FolderModel;
import com.garrimex.mergefile.model.PDFModel;
import com.garrimex.mergefile.utility.Utility;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.skydoves.elasticviews.ElasticAnimation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for the tab fragments and the adapters, so selection changes made inside
 * them reach the toolbar, the drawer and the done button through the callback methods further
 * down.
 */
public class SelectionActivity extends AppCompatActivity implements Sharefilepath, TottalSelectedListener, BottomsheetFilesAdapter.AddListener, FolderAdapter.FolderCallbacks, FileManagerFragment.FileManagerCallback {

    ImageView bottom_sheet_back;
    RelativeLayout mrOptionBtn;
    private RecyclerView selectedRecyclerView;
    View root, emptySelected, done;
    ViewPager viewPager;
    TabLayout tabLayout;
    DrawerLayout drawerLayout;
    MaterialButton selectedButton;
    private SelectionAdapter selectedAdapter;

    PDFListFragment pdfListFragment;
    FolderParentFragment folderFragment;
    private FrameLayout adContainerView;
    AdView adViewBanner;
    private AdView adView;

    private File directory;
    private ImageView back,sort;
    private Toolbar toolbar;
    /**
     * Formats the date on each row; hh with a gives 12-hour time, so a file changed at 14:05 shows
     * 02:05 PM, two spaces after its day/month/year part.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy  hh:mm a");

    private String encryptionText, savePath;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private boolean encryptBoolean;
    private boolean showPassword = true;
    MaterialSearchView searchView;
    View search;
    /**
     * Rows for the drawer list; onCreate and onActivityResult fill it in step with Utility.temp,
     * while onAdded and onRemoved change it directly.
     */
    private ArrayList<PDFModel> selectedList = new ArrayList<>();

    private boolean clickEvent = false;
    private boolean passwordEye = false;
    private int selected = 3;

    /**
     * Copy of Utility.temp taken in onCreate; onBackPressed copies it back, so files picked during
     * this visit are dropped when the user leaves without pressing done.
     */
    private ArrayList<File> previousSelection = new ArrayList<>();

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // before passing pause, resume or destroy on to the ad.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView on each call and replaces whatever the container holds, so repeated
     * calls do not stack banners; the size is set before loadAd is called.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // We request the banner with the above adSize.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the container's width in dp, falling back to
     * the screen width. For example, a 1080-pixel container at density 2.625 gives 1080 / 2.625 =
     * 411 dp, and the int cast drops any fraction.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_selection);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adContainerView = findViewById(R.id.ad_view_container);

        // Posting the call defers the banner until after the first layout pass, so getAdSize reads
        // the container's real width rather than 0.
        adContainerView.post(() -> loadBanner());

        // create the app folder on external storage
        directory = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        if (!directory.exists()) {
            directory.mkdirs();
        }

        back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        sort=findViewById(R.id.sort);
        mrOptionBtn = findViewById(R.id.bounce);
        selectedRecyclerView = findViewById(R.id.selectedRecyclerView);
        bottom_sheet_back = findViewById(R.id.bottom_sheet_back);
        root = findViewById(R.id.root);
        emptySelected = findViewById(R.id.emptySelected);
        done = findViewById(R.id.done);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        selectedButton = findViewById(R.id.selectedButton);
        drawerLayout = findViewById(R.id.drawerLayout);

        // Locking the end drawer closed stops the user from swiping it open; openDrawer from
        // selectedButton still opens it in code, and the back button or bottom_sheet_back closes
        // it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);

        pdfListFragment = new PDFListFragment();
        folderFragment = new FolderParentFragment();
        // After a recreate, such as a rotation, the pager shows the tabs the fragment manager
        // restored, so the fields take those.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PDFListFragment) {
                pdfListFragment = (PDFListFragment) fragment;
            } else if (fragment instanceof FolderParentFragment) {
                folderFragment = (FolderParentFragment) fragment;
            }
        }

        // With three pages, a limit of 3 keeps every tab's fragment alive, so pdfListFragment and
        // folderFragment can be called to sort, filter and refresh even when they are off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Any swipe closes an open search box, so a query typed for one tab is not left
                // open over another.
                if (searchView.isSearchOpen()) searchView.closeSearch();
            }

            @Override
            public void onPageSelected(int i) {
                // Both list tabs drop their filter whenever the page changes; the file manager tab
                // is not cleared here.
                pdfListFragment.clearSearch();
                folderFragment.clearSearch();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);


        bottom_sheet_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        });

       done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check counts the drawer rows in selectedList, but the result is copied from
                // Utility.temp. With fewer than two rows, a toast shows and the screen stays open.
                if (selectedList.size() > 1) {
                    Utility.selectemodelList.clear();

                    Utility.selectemodelList.addAll(Utility.temp);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(SelectionActivity.this, "Select minimum 2 PDFs to merge!", Toast.LENGTH_SHORT).show();
                }
            }
        });

           // Builds one selected row for each file already in Utility.temp, so reopening the
           // screen shows earlier picks in the drawer. Date and size are read from disk now; for a
           // missing file, lastModified and length both give 0.
           for(int i=0;i<Utility.temp.size();i++){
            PDFModel pdfModel = new PDFModel();
            pdfModel.setDatemodify(new Date(Utility.temp.get(i).lastModified()));
            pdfModel.setDate(formatter.format(new Date(Utility.temp.get(i).lastModified())));
            pdfModel.setPdffile(Utility.temp.get(i));
            pdfModel.setPdfname(Utility.temp.get(i).getName());

               pdfModel.setSelected(true);
            pdfModel.setSize(Formatter.formatShortFileSize(this,Utility.temp.get(i).length()));
            selectedList.add(pdfModel);
        }
           previousSelection.addAll(Utility.temp);
           selectedAdapter=new SelectionAdapter(this,selectedList);
           LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
           selectedRecyclerView.setLayoutManager(linearLayoutManager);
           selectedRecyclerView.setAdapter(selectedAdapter);
           selectedButton.setText("Selected ("+selectedList.size()+")");
           // While nothing is picked, the count button and the done button are both hidden.
           selectedButton.setVisibility(selectedList.size()==0?View.GONE:View.VISIBLE);
        done.setVisibility(selectedList.size()==0?View.GONE:View.VISIBLE);

        sort.setOnClickListener(view -> {
            if (viewPager != null) {
                // Tab 0 sorts the PDF list; every other tab, including the file manager at index
                // 2, is routed to the folder fragment.
                if (viewPager.getCurrentItem() == 0) {
                    pdfListFragment.sort(view);
                } else {
                    folderFragment.sort(view);
                }
            }
        });
        searchView = findViewById(R.id.searchView);
        search = findViewById(R.id.search);
        searchView.setVoiceSearch(false);
        // Both submitting and typing filter the current tab's list, using the same tab 0 versus
        // other-tab routing as sort. Submit returns true to mark the query as handled, while a
        // text change returns false.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() == 0) {
                        pdfListFragment.filter(s);
                    } else {
                        folderFragment.filter(s);
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() == 0) {
                        pdfListFragment.filter(s);
                    } else {
                        folderFragment.filter(s);
                    }
                }
                return false;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.showSearch(true);
            }
        });
        selectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
    }

    /**
     * Show dialog for pdfViewer
     * fpath=path of file
     */
    public void Viewerdb(final String fpath) {

        final Dialog dialog = new Dialog(SelectionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(null);
        LayoutInflater dialoglayoutInflater = getLayoutInflater();
        View dialogview = dialoglayoutInflater.inflate(R.layout.pdfviewerdb, null);

        ImageView close = dialogview.findViewById(R.id.closedb);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ImageView custom = dialogview.findViewById(R.id.custom_img);
        LinearLayout Default = dialogview.findViewById(R.id.default_img);

        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Preview reads its input from static fields, because this intent carries no
                // extras, so value and output are set before startActivity.
                Intent intent = new Intent(SelectionActivity.this, Preview.class);
                Preview.value = true;
                Preview.output = fpath;

                startActivity(intent);
                dialog.dismiss();

            }
        });

        Default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                defaultViewer(fpath);
                dialog.dismiss();

            }
        });
        dialog.setContentView(dialogview);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

    }

    /**
     * Open pdf in defaultviewer
     * filepath=path of file
     */
    public void defaultViewer(String filePath) {

        try {
            Log.i("defaultViewer", "filepath" + filePath);
            File file = new File(filePath);
            // The authority must equal the FileProvider authority declared for this package, or
            // getUriForFile throws. That throw is caught by the outer catch, which says so.
            Uri pdfUri = FileProvider.getUriForFile(SelectionActivity.this, getPackageName() + ".files", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps
            // that viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The chooser asks the user to pick a viewer each time; when no app handles PDFs, the
            // inner catch shows its own toast and the outer one does not run.
            Intent chooser = Intent.createChooser(intent, "Open File");
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(SelectionActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(SelectionActivity.this, "Unable to open pdf", Toast.LENGTH_LONG).show();
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started by onAddNewClicked under request code 44; any other
        // result goes only to super.
        if (requestCode == 44 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            ClipData clipData = data.getClipData();
            int numberOfSelectedFile = 0;
            int countEncrypt = 0;
            List<String> paths = new ArrayList<String>();
            // A single pick arrives through getData and several picks arrive through ClipData;
            // when getData is set, ClipData is not read. Encrypted files are counted but not added
            // to paths.
            if (uri != null) {
                String path = Utility.getPathFromUri(this, uri);
                Log.e("data", path + " a");
                if (!Utility.isEncrypted(path)) {
                    paths.add(path);
                } else {
                    countEncrypt++;
                }
                // numberOfSelectedFile counts every returned item, encrypted or not, so it can be
                // compared with countEncrypt below.
                numberOfSelectedFile = 1;
            } else if (clipData != null) {
                numberOfSelectedFile = clipData.getItemCount();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    String path = Utility.getPathFromUri(this, clipData.getItemAt(i).getUri());
                    if (!Utility.isEncrypted(path)) {
                        paths.add(path);
                    } else {
                        countEncrypt++;
                    }
                }
            }
            Log.e("data", (uri == null) + "," + ((data.getClipData() == null)));
            for (int i = 0; i < paths.size(); i++) {
                PDFModel pdfModel = new PDFModel();
                File f = new File(paths.get(i));
                pdfModel.setDatemodify(new Date(f.lastModified()));
                pdfModel.setDate(formatter.format(new Date(f.lastModified())));
                pdfModel.setPdffile(f);
                pdfModel.setPdfname(f.getName());
                pdfModel.setSelected(true);
                pdfModel.setSize(Formatter.formatShortFileSize(SelectionActivity.this, f.length()));
                // File equality compares pathnames, so a file already in Utility.temp is skipped
                // for both lists; picking the same PDF twice leaves one row.
                if (! Utility.temp.contains(f)) {
                    Utility.temp.add(f);
                    selectedList.add(pdfModel);
                }
            }
        selectedAdapter.notifyDataSetChanged();
            // Worked case: three picks with one encrypted give countEncrypt 1 against 3, so the
            // toast "A selected file is encrypted" shows. Three encrypted out of three give the
            // "All the selected items" toast.
            if (countEncrypt == numberOfSelectedFile) {
                if (countEncrypt == 1) {
                    Toast.makeText(this, "Selected item is encrypted!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "All the selected items are encrypted!",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (countEncrypt != 0) {
                if (countEncrypt == 1) {
                    Toast.makeText(this, "A selected file is encrypted and " +
                                    "hence not selected!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Some of the selected files are " +
                                    "encrypted and hence not selected!",
                            Toast.LENGTH_SHORT).show();
                }
            }

           // The done button's visibility follows the adapter's item count here, while the button
           // text below uses selectedList.
           done.setVisibility(selectedAdapter.getItemCount()==0?View.GONE:View.VISIBLE);


            selectedButton.setText("Selected ("+selectedList.size()+")");
            selectedButton.setVisibility(selectedList.size()==0?View.GONE:View.VISIBLE);

            // Both list tabs are refreshed after the picker adds files, each with its own null
            // check.
            if (pdfListFragment != null) {
                pdfListFragment.refresh();
            }

            if (folderFragment != null) {
                folderFragment.refreshList();
            }


            // The 0.8 scale bounce on mrOptionBtn over 500 ms is the same feedback that countitem
            // gives when a tab changes the count.
            new ElasticAnimation(mrOptionBtn)
                    .setScaleX(0.8f)
                    .setScaleY(0.8f)
                    .setDuration(500)
                    .doAction();

        }


    }

    @Override
    public void shareItem(String pdfname, String date, String size, String path) {

    }


    @Override
    public void shareItem(DeleteCliclListner mainActivity, String pdfname, String date, String size, String path) {

    }

    @Override
    public void listSize(int count) {
        // Shows the done button once at least one item is counted; the two-item minimum is checked
        // only when done is pressed.
        if (count >=1) {
            done.setVisibility(View.VISIBLE);

        } else {
            done.setVisibility(View.GONE);
        }
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void countitem(int count) {
        // Called with the new selection count. Besides updating the buttons, it hides the search
        // view while anything is picked and shows it again at zero.
        if (count > 0) {
            done.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.INVISIBLE);
        } else {
            done.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
        }

        selectedButton.setText("Selected ("+count+")");
        selectedButton.setVisibility(count==0?View.GONE:View.VISIBLE);


        // Refreshes a list tab other than tab 0 when tab 0 is current: there the folder list is
        // refreshed, and on tabs 1 and 2 the PDF list is refreshed instead.
        if(viewPager.getCurrentItem()==0){
           folderFragment.refreshList();
        } else {
           pdfListFragment.refresh();
        }

       new ElasticAnimation(mrOptionBtn)
                .setScaleX(0.8f)
                .setScaleY(0.8f)
                .setDuration(500)
                .doAction();

        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdded(PDFModel pdfModel) {
        // Only selectedList changes here; this method leaves Utility.temp untouched.
        selectedList.add(pdfModel);
    }

    @Override
    public void onRemoved(PDFModel pdfModel) {
        Log.e("remove",pdfModel.getPdffile().toString());
        // indexOf uses PDFModel's equals, which is object identity unless PDFModel overrides it;
        // the first matching row is removed.
        int index = selectedList.indexOf(pdfModel);
        Log.e("index",index+"");
        selectedList.remove(index);
    }

    @Override
    public void onFolderClicked(FolderModel filesListModel) {
      if (folderFragment != null) {
          // A folder tapped in the folder list goes through the activity, and the folder fragment
          // is told to show that folder's path as its child.
          folderFragment.setChild(filesListModel.getPath());
      }
    }

    @Override
    public void onAddNewClicked() {

        // EXTRA_ALLOW_MULTIPLE lets the picker return several PDFs as ClipData, and
        // EXTRA_LOCAL_ONLY asks for files on the device; the result comes back to onActivityResult
        // under code 44.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("application/pdf");
        startActivityForResult(intent, 44);

    }

    /**
     * Tabs 0 and 1 return the activity's own fields, so the pager and the activity share one
     * instance of each, while tab 2 builds a new FileManagerFragment whenever getItem is asked.
     * Only the visible tab is resumed.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }


        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return pdfListFragment;
                case 1:
                    return folderFragment;
                case 2:
                    return new FileManagerFragment();
            }
            // Indexes outside 0 to 2 give null; getCount of 3 keeps the pager from asking for
            // them.
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "PDF List";
                case 1:
                    return "Folder List";
                case 2:
                    return "File Manager";
            }
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer is closed first. On the folder tab the activity restores
        // Utility.temp and cancels only when folderFragment.onBackPressed returns true, and
        // otherwise stays. On any other tab it restores and cancels at once.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else if (viewPager.getCurrentItem() == 1) {
            if (folderFragment != null) {
               if (folderFragment.onBackPressed()) {
                    Utility.temp.clear();
                    Utility.temp.addAll(previousSelection);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } else {
                Utility.temp.clear();
                Utility.temp.addAll(previousSelection);
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            Utility.temp.clear();
            Utility.temp.addAll(previousSelection);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public void intercepter(View view) {

    }


}
