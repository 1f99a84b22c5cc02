/*
 * Inflates a layout with one add button and forwards its tap to the hosting activity through
 * FileManagerCallback.
 */
package com.garrimex.mergefile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garrimex.mergefile.R;

/**
 * One button that asks the activity to open the system file picker.
 */
public class FileManagerFragment extends Fragment {
    public interface FileManagerCallback {
        void onAddNewClicked();
    }

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public FileManagerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_manager, container, false);
        // requireActivity throws if the fragment is detached, and the cast fails unless the
        // activity implements FileManagerCallback.
        view.findViewById(R.id.add_new).setOnClickListener(v -> ((FileManagerCallback) requireActivity()).onAddNewClicked());
        return view;
    }
}
