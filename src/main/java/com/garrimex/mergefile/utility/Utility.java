package com.garrimex.mergefile.utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.format.Formatter;

import com.garrimex.mergefile.model.PDFModel;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Utility {
    /** The files handed back by the picker, in order: the merge screen's rows. */
    public static ArrayList<File> selectemodelList = new ArrayList<>();
    /** The picker's working selection. */
    public static ArrayList<File> temp = new ArrayList<>();

    /**
     * A file path for a file: Uri, or for a content: Uri a copy of its content in the cache folder
     * under the document's name. Null when the content can't be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
        }
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the PDF can't be opened without a password. */
    public static boolean isEncrypted(String path) {
        try (PDDocument document = PDDocument.load(new File(path))) {
            return false;
        } catch (InvalidPasswordException e) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The PDFs in a folder, with subfolders when recursive is set, as rows of the picker. */
    public static ArrayList<PDFModel> findPdfs(Context context, File folder, boolean recursive) {
        ArrayList<PDFModel> found = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) {
            return found;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy  hh:mm a");
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    found.addAll(findPdfs(context, file, true));
                }
            } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                PDFModel model = new PDFModel();
                model.setPdffile(file);
                model.setPdfname(file.getName());
                model.setDatemodify(new Date(file.lastModified()));
                model.setDate(formatter.format(model.getDatemodify()));
                model.setSize(Formatter.formatShortFileSize(context, file.length()));
                found.add(model);
            }
        }
        return found;
    }
}
