/*
 * Binds one FolderModel per row into the shared item_pdf layout, using the date field for the
 * folder path and the size field for its PDF count. The hosting context must implement
 * FolderCallbacks, because a tap casts it.
 */
package com.garrimex.mergefile.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.R;
import com.garrimex.mergefile.model.FolderModel;

import java.util.ArrayList;

/**
 * Rows of the folders that hold PDFs; a tap hands the folder to the activity.
 */
public class FolderAdapter extends RecyclerView.Adapter<PDFFilesOutputAdapter.ViewHolder> {
    public interface FolderCallbacks {
        void onFolderClicked(FolderModel folderModel);
    }

    private final Context context;
    private final ArrayList<FolderModel> folders;

    public FolderAdapter(Context context, ArrayList<FolderModel> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public PDFFilesOutputAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PDFFilesOutputAdapter.ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(PDFFilesOutputAdapter.ViewHolder holder, int position) {
        FolderModel model = folders.get(position);
        holder.name.setText(model.getName());
        holder.date.setText(model.getPath());
        // A folder with 3 PDFs directly in it shows "3 PDF"; files in its subfolders are not part
        // of its count.
        holder.size.setText(model.getCount() + " PDF");
        holder.action.setImageResource(android.R.drawable.ic_media_play);
        // A context that does not implement FolderCallbacks fails with ClassCastException on the
        // first tap, not when the row is bound.
        holder.itemView.setOnClickListener(v -> ((FolderCallbacks) context).onFolderClicked(model));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
