/*
 * Loads PDFModel entries into allFiles in a background task and shows the filtered subset
 * shownFiles through BottomsheetFilesAdapter, whose rows mark picks from Utility.temp. The folder
 * argument decides the scan root and the last flag given to Utility.findPdfs. filter rebuilds
 * shownFiles from allFiles, sort reorders allFiles and applies the filter again, and refresh
 * redraws the rows and the empty message. FolderParentFragment shares the sort menu helper.
 */
package com.garrimex.mergefile.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.R;
import com.garrimex.mergefile.adapter.BottomsheetFilesAdapter;
import com.garrimex.mergefile.model.PDFModel;
import com.garrimex.mergefile.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Every PDF under external storage, or with a folder argument the PDFs directly in that folder,
 * as selectable rows that can be filtered by name and sorted.
 */
public class PDFListFragment extends Fragment {
    private static final String FOLDER = "folder";
    private final ArrayList<PDFModel> allFiles = new ArrayList<>();
    private final ArrayList<PDFModel> shownFiles = new ArrayList<>();
    private BottomsheetFilesAdapter adapter;
    private TextView empty;
    private String query = "";

    /**
     * The folder path is stored in the arguments so it survives when the framework recreates the
     * fragment.
     */
    public static PDFListFragment newInstance(String folderPath) {
        PDFListFragment fragment = new PDFListFragment();
        Bundle args = new Bundle();
        args.putString(FOLDER, folderPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        empty = view.findViewById(R.id.empty);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BottomsheetFilesAdapter(getActivity(), shownFiles);
        list.setAdapter(adapter);
        String folder = getArguments() == null ? null : getArguments().getString(FOLDER);
        // The task gets the application context, which is not tied to this activity's lifetime.
        new ScanTask(requireContext().getApplicationContext(), folder).execute();
        return view;
    }

    private class ScanTask extends AsyncTask<Void, Void, ArrayList<PDFModel>> {
        private final Context context;
        private final String folder;

        ScanTask(Context context, String folder) {
            this.context = context;
            this.folder = folder;
        }

        @Override
        protected ArrayList<PDFModel> doInBackground(Void... voids) {
            File root = folder == null ? Environment.getExternalStorageDirectory() : new File(folder);
            // The last flag is true only when no folder was given, which is the whole-storage
            // case.
            return Utility.findPdfs(context, root, folder == null);
        }

        @Override
        protected void onPostExecute(ArrayList<PDFModel> found) {
            allFiles.clear();
            allFiles.addAll(found);
            // Applies the current query again, so text typed before the scan finished still
            // filters the new rows.
            filter(query);
        }
    }

    /** Shows the rows whose name holds the text, case ignored. */
    public void filter(String text) {
        // The lowercased text is stored for later rescans and sorts. An empty text matches every
        // name, since every string contains the empty string.
        query = text.toLowerCase();
        shownFiles.clear();
        for (PDFModel model : allFiles) {
            if (model.getPdfname().toLowerCase().contains(query)) {
                shownFiles.add(model);
            }
        }
        refresh();
    }

    public void clearSearch() {
        filter("");
    }

    public void sort(View anchor) {
        showSortMenu(anchor, () -> {
            Collections.sort(allFiles, (a, b) -> a.getPdfname().compareToIgnoreCase(b.getPdfname()));
            filter(query);
        }, () -> {
            // Reverses PDFModel's natural ordering, so PDFModel must implement Comparable or this
            // sort throws ClassCastException.
            Collections.sort(allFiles, Collections.reverseOrder());
            filter(query);
        });
    }

    /** Marks the rows again from Utility.temp. */
    public void refresh() {
        // onCreateView sets both adapter and empty, so a call before the view exists only leaves
        // the lists updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            empty.setVisibility(shownFiles.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** A menu at the anchor to sort by name or by date, newest first. */
    static void showSortMenu(View anchor, Runnable byName, Runnable byDate) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add("Sort by name");
        menu.getMenu().add("Sort by date");
        // The title picks the action: "Sort by name" ends in "name" and runs byName, and "Sort by
        // date" runs byDate, so renaming either item changes which action runs.
        menu.setOnMenuItemClickListener(item -> {
            (item.getTitle().toString().endsWith("name") ? byName : byDate).run();
            return true;
        });
        menu.show();
    }
}
