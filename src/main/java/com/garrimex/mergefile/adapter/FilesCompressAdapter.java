/*
 * Shows merge-screen rows from a list of MainModel in the shared item_pdf row and turns the action
 * button into a delete icon. The adapter never changes its own list; it only reports the row's
 * file to the DeleteItem listener, so the row stays until the listener changes the list and
 * notifies.
 */
package com.garrimex.mergefile.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.R;
import com.garrimex.mergefile.listener.DeleteItem;
import com.garrimex.mergefile.model.MainModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the merge screen, one a picked file, each with a button that drops it.
 */
public class FilesCompressAdapter extends RecyclerView.Adapter<PDFFilesOutputAdapter.ViewHolder> {
    private final ArrayList<MainModel> rows;
    private final DeleteItem deleteItem;

    public FilesCompressAdapter(Context context, ArrayList<MainModel> rows, DeleteItem deleteItem) {
        this.rows = rows;
        this.deleteItem = deleteItem;
    }

    @Override
    public PDFFilesOutputAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PDFFilesOutputAdapter.ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(PDFFilesOutputAdapter.ViewHolder holder, int position) {
        MainModel model = rows.get(position);
        holder.name.setText(model.getFname());
        holder.size.setText(model.getSize());
        holder.date.setText(model.getDate());
        holder.action.setImageResource(android.R.drawable.ic_menu_delete);
        // The File is built from the stored path string at tap time, so it names this row's file
        // even if rows have moved since binding.
        holder.action.setOnClickListener(v -> deleteItem.pos(new File(model.getSelectedFile())));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
