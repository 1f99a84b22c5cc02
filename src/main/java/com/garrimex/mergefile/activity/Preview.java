/*
 * Opens the file at the static output path with PDFBox, then lists its pages in a RecyclerView
 * whose rows render each page on demand while binding. The loaded document is shared by the
 * renderer, the item count and onDestroy, which closes it. If loading fails, a toast is shown and
 * the activity finishes before any view is set up.
 */
package com.garrimex.mergefile.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrimex.mergefile.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * Shows the PDF at output, one rendered image a page, in a scrolling list. Callers set output and
 * value (true from the picker, false from the home screen) before starting it.
 */
public class Preview extends AppCompatActivity {
    public static String output;
    public static boolean value;

    private PDDocument document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        File file = new File(output);
        try {
            // Loading must succeed before the rest of onCreate runs; the early return leaves
            // document null, which onDestroy checks for.
            document = PDDocument.load(file);
        } catch (IOException e) {
            Toast.makeText(this, "Can't open " + file.getName(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(file.getName());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        PDFRenderer renderer = new PDFRenderer(document);
        RecyclerView pages = findViewById(R.id.pages);
        pages.setLayoutManager(new LinearLayoutManager(this));
        pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView page = new ImageView(Preview.this);
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                page.setAdjustViewBounds(true);
                page.setPadding(8, 8, 8, 8);
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Scale 2 doubles the page size in pixels: a 612 by 792 point page renders to a
                // 1224 by 1584 bitmap. A page that fails to render clears the image, so a recycled
                // row does not keep showing an older page.
                try {
                    ((ImageView) holder.itemView).setImageBitmap(renderer.renderImage(position, 2));
                } catch (IOException e) {
                    ((ImageView) holder.itemView).setImageBitmap(null);
                }
            }

            @Override
            public int getItemCount() {
                // One row per page; the count is read from the open document on each call.
                return document.getNumberOfPages();
            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            if (document != null) {
                document.close();
            }
        } catch (IOException e) {
        }
        super.onDestroy();
    }
}
