/*
 * Binds picker rows from a list of PDFModel and keeps each row's check mark in step with the
 * shared Utility.temp file collection. The hosting context must implement AddListener and
 * TottalSelectedListener and must be a SelectionActivity, since taps cast it to all three. The
 * view button hands the file path to Viewerdb.
 */
package com.garrimex.mergefile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.R;
import com.garrimex.mergefile.activity.SelectionActivity;
import com.garrimex.mergefile.listener.TottalSelectedListener;
import com.garrimex.mergefile.model.PDFModel;
import com.garrimex.mergefile.utility.Utility;

import java.util.ArrayList;

/**
 * Selectable PDF rows of the picker. Rows are marked from Utility.temp; a tap adds the file to it
 * or takes it out, tells the activity, and reports the new count.
 */
public class BottomsheetFilesAdapter extends RecyclerView.Adapter<PDFFilesOutputAdapter.ViewHolder> {
    public interface AddListener {
        void onAdded(PDFModel pdfModel);

        void onRemoved(PDFModel pdfModel);
    }

    private final Context context;
    private final ArrayList<PDFModel> pdfList;

    public BottomsheetFilesAdapter(Context context, ArrayList<PDFModel> pdfList) {
        this.context = context;
        this.pdfList = pdfList;
    }

    @Override
    public PDFFilesOutputAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PDFFilesOutputAdapter.ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(PDFFilesOutputAdapter.ViewHolder holder, int position) {
        PDFModel model = pdfList.get(position);
        // Selection is worked out again from Utility.temp on every bind, so a file removed
        // elsewhere, such as from the selected drawer, loses its mark the next time its row is
        // bound.
        model.setSelected(Utility.temp.contains(model.getPdffile()));
        holder.name.setText(model.getPdfname());
        holder.size.setText(model.getSize());
        holder.date.setText(model.getDate());
        holder.check.setVisibility(model.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.action.setImageResource(android.R.drawable.ic_menu_view);
        holder.action.setOnClickListener(v -> ((SelectionActivity) context).Viewerdb(model.getPdffile().getAbsolutePath()));
        holder.itemView.setOnClickListener(v -> {
            AddListener addListener = (AddListener) context;
            // The model's flag, set during bind, decides whether this tap removes the file or adds
            // it.
            if (model.isSelected()) {
                Utility.temp.remove(model.getPdffile());
                model.setSelected(false);
                addListener.onRemoved(model);
            } else {
                Utility.temp.add(model.getPdffile());
                model.setSelected(true);
                addListener.onAdded(model);
            }
            // Uses the holder's current adapter position rather than the bound position, which may
            // be stale after the list changed. countitem then gets the size after the change, for
            // example 3 after a third file is added.
            notifyItemChanged(holder.getAdapterPosition());
            ((TottalSelectedListener) context).countitem(Utility.temp.size());
        });
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }
}
