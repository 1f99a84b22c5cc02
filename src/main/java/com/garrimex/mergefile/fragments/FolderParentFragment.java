/*
 * Scans external storage in a background task for folders that directly hold PDFs, keeps them in
 * allFolders, and shows the filtered subset shownFolders through FolderAdapter. Opening a folder
 * puts a PDFListFragment in the child container and hides the folder list. While that child
 * exists, filter and sort go to it, and the back handler removes it. The last folder query is
 * kept, so a finished scan or a sort applies it again.
 */
package com.garrimex.mergefile.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.R;
import com.garrimex.mergefile.adapter.FolderAdapter;
import com.garrimex.mergefile.model.FolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The folders that hold PDFs. An opened folder shows its PDFs in a child PDFListFragment, which
 * filter, sort and refresh reach while it is on show.
 */
public class FolderParentFragment extends Fragment {
    private final ArrayList<FolderModel> allFolders = new ArrayList<>();
    private final ArrayList<FolderModel> shownFolders = new ArrayList<>();
    private FolderAdapter adapter;
    private RecyclerView list;
    private TextView empty;
    private PDFListFragment child;
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        empty = view.findViewById(R.id.empty);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FolderAdapter(getActivity(), shownFolders);
        list.setAdapter(adapter);
        // A folder that was open when the screen was recreated comes back in the child manager.
        child = (PDFListFragment) getChildFragmentManager().findFragmentById(R.id.container);
        if (child != null) {
            // Hides the folder list at once so that only the restored child shows.
            showFolders(false);
        }
        // The scan runs each time the view is created, also when a child is restored, so the
        // folder list is ready for going back.
        new ScanTask().execute();
        return view;
    }

    private class ScanTask extends AsyncTask<Void, Void, ArrayList<FolderModel>> {
        @Override
        protected ArrayList<FolderModel> doInBackground(Void... voids) {
            ArrayList<FolderModel> found = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), found);
            return found;
        }

        @Override
        protected void onPostExecute(ArrayList<FolderModel> found) {
            // Runs on the main thread. The list is replaced whole and the saved query is applied
            // again, so a search typed during the scan still holds.
            allFolders.clear();
            allFolders.addAll(found);
            filter(query);
        }
    }

    /**
     * Depth-first walk that adds subfolders before their parent. For Docs holding a.pdf, b.PDF and
     * Sub/c.pdf, Sub is added with count 1, then Docs with count 2, since the extension check
     * ignores case.
     */
    private static void collect(File folder, ArrayList<FolderModel> found) {
        File[] files = folder.listFiles();
        // listFiles returns null for a path it cannot list, and such a folder is skipped.
        if (files == null) {
            return;
        }
        int count = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, found);
            } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                count++;
            }
        }
        if (count > 0) {
            found.add(new FolderModel(folder.getName(), folder.getAbsolutePath(), count, folder.lastModified()));
        }
    }

    /** Opens a folder: its PDFs replace the folder list. */
    public void setChild(String path) {
        child = PDFListFragment.newInstance(path);
        // commitNow attaches the child before returning, so later filter or sort calls already
        // find it.
        getChildFragmentManager().beginTransaction().replace(R.id.container, child).commitNow();
        showFolders(false);
    }

    /** Inside a folder, goes back to the folders and returns false; at the folders, true. */
    public boolean onBackPressed() {
        if (child == null) {
            return true;
        }
        getChildFragmentManager().beginTransaction().remove(child).commitNow();
        child = null;
        showFolders(true);
        return false;
    }

    private void showFolders(boolean show) {
        list.setVisibility(show ? View.VISIBLE : View.GONE);
        // The empty message shows only while the folder list is visible and no folder matches.
        empty.setVisibility(show && shownFolders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void filter(String text) {
        // While a folder is open, the text goes to the child and the folder query is left as it
        // was.
        if (child != null) {
            child.filter(text);
            return;
        }
        query = text.toLowerCase();
        shownFolders.clear();
        for (FolderModel folder : allFolders) {
            if (folder.getName().toLowerCase().contains(query)) {
                shownFolders.add(folder);
            }
        }
        // Before the view exists only the lists are rebuilt; visibility is set once the adapter is
        // there.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            showFolders(true);
        }
    }

    public void clearSearch() {
        filter("");
    }

    public void sort(View anchor) {
        if (child != null) {
            child.sort(anchor);
            return;
        }
        PDFListFragment.showSortMenu(anchor, () -> {
            Collections.sort(allFolders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            filter(query);
        }, () -> {
            // Newest first, because b is compared with a.
            Collections.sort(allFolders, (a, b) -> Long.compare(b.getLastModified(), a.getLastModified()));
            filter(query);
        });
    }

    public void refreshList() {
        // Folder rows carry no selection mark, so only an open folder needs refreshing.
        if (child != null) {
            child.refresh();
        }
    }
}
