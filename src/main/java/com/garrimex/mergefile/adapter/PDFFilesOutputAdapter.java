/*
 * Binds merged-output rows from a list of PDFModel and defines the ViewHolder that every other
 * adapter here reuses for item_pdf rows. A row tap passes the file's absolute path to
 * Openfilelistner. The action button passes the path, name, size and date, together with the
 * delete listener, to Sharefilepath, so the options it shows can act on the file.
 */
package com.garrimex.mergefile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.R;
import com.garrimex.mergefile.listener.DeleteCliclListner;
import com.garrimex.mergefile.listener.Openfilelistner;
import com.garrimex.mergefile.listener.Sharefilepath;
import com.garrimex.mergefile.model.PDFModel;

import java.util.ArrayList;

/**
 * Rows of the merged PDFs: a tap opens the file, the more button opens its options.
 */
public class PDFFilesOutputAdapter extends RecyclerView.Adapter<PDFFilesOutputAdapter.ViewHolder> {
    private final ArrayList<PDFModel> pdfList;
    private final DeleteCliclListner deleteCliclListner;
    private final Openfilelistner openfilelistner;
    private final Sharefilepath sharefilepath;

    public PDFFilesOutputAdapter(Context context, ArrayList<PDFModel> pdfList, DeleteCliclListner deleteCliclListner, Openfilelistner openfilelistner, Sharefilepath sharefilepath) {
        this.pdfList = pdfList;
        this.deleteCliclListner = deleteCliclListner;
        this.openfilelistner = openfilelistner;
        this.sharefilepath = sharefilepath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PDFModel model = pdfList.get(position);
        // The path is captured when the row is bound, so both click handlers act on the file this
        // row showed at that moment.
        String path = model.getPdffile().getAbsolutePath();
        holder.name.setText(model.getPdfname());
        holder.size.setText(model.getSize());
        holder.date.setText(model.getDate());
        holder.action.setImageResource(android.R.drawable.ic_menu_more);
        holder.itemView.setOnClickListener(v -> openfilelistner.open(path));
        // Uses the five-argument shareItem overload so the delete listener travels along with the
        // row data.
        holder.action.setOnClickListener(v -> sharefilepath.shareItem(deleteCliclListner, path, model.getPdfname(), model.getSize(), model.getDate()));
    }

    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    /**
     * Holds the five views of one item_pdf row. Only the picker adapter drives check, while every
     * adapter sets action with its own icon.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, size, date;
        final ImageView check, action;

        /** A row of item_pdf, the layout every list of PDFs or folders shows. */
        public static ViewHolder inflate(ViewGroup parent) {
            // Inflating with the parent but with attachToRoot false gives the row the parent's
            // layout params and leaves attaching it to RecyclerView.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            size = itemView.findViewById(R.id.size);
            date = itemView.findViewById(R.id.date);
            check = itemView.findViewById(R.id.check);
            action = itemView.findViewById(R.id.action);
        }
    }
}
