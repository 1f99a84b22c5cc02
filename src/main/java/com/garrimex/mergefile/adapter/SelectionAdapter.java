/*
 * Binds the picks in the selected drawer from a list of PDFModel, each with a close button. The
 * hosting context must implement both Sharefilepath and TottalSelectedListener, since a removal
 * casts it to each to report the drawer size and the total pick count.
 */
package com.garrimex.mergefile.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.R;
import com.garrimex.mergefile.listener.Sharefilepath;
import com.garrimex.mergefile.listener.TottalSelectedListener;
import com.garrimex.mergefile.model.PDFModel;
import com.garrimex.mergefile.utility.Utility;

import java.util.ArrayList;

/**
 * The picks in the selected drawer. Removing one drops it from the list and its file from
 * Utility.temp, then tells the activity the new count.
 */
public class SelectionAdapter extends RecyclerView.Adapter<PDFFilesOutputAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<PDFModel> selectedList;

    public SelectionAdapter(Context context, ArrayList<PDFModel> selectedList) {
        this.context = context;
        this.selectedList = selectedList;
    }

    @Override
    public PDFFilesOutputAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PDFFilesOutputAdapter.ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(PDFFilesOutputAdapter.ViewHolder holder, int position) {
        PDFModel model = selectedList.get(position);
        holder.name.setText(model.getPdfname());
        holder.size.setText(model.getSize());
        holder.date.setText(model.getDate());
        holder.action.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        holder.action.setOnClickListener(v -> {
            // Removal relies on PDFModel's equals and takes out only the first match. No notify
            // call is made here, so the rows are redrawn only if the host reacts to listSize.
            selectedList.remove(model);
            Utility.temp.remove(model.getPdffile());
            // With three picks held in both collections, removing one reports 2 to listSize and 2
            // to countitem.
            model.setSelected(false);
            ((Sharefilepath) context).listSize(selectedList.size());
            ((TottalSelectedListener) context).countitem(Utility.temp.size());
        });
    }

    @Override
    public int getItemCount() {
        return selectedList.size();
    }
}
