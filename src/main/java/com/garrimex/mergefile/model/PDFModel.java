package com.garrimex.mergefile.model;

import java.io.File;
import java.util.Date;

/**
 * A PDF on storage with its display name, date text, size text and selection mark. Models are
 * equal when they stand for the same file, and order by modification date, oldest first.
 */
public class PDFModel implements Comparable<PDFModel> {
    private File pdffile;
    private String pdfname;
    private String date;
    private Date datemodify;
    private String size;
    private boolean selected;

    public File getPdffile() {
        return pdffile;
    }

    public void setPdffile(File pdffile) {
        this.pdffile = pdffile;
    }

    public String getPdfname() {
        return pdfname;
    }

    public void setPdfname(String pdfname) {
        this.pdfname = pdfname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getDatemodify() {
        return datemodify;
    }

    public void setDatemodify(Date datemodify) {
        this.datemodify = datemodify;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(PDFModel other) {
        return datemodify.compareTo(other.datemodify);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PDFModel && pdffile != null && pdffile.equals(((PDFModel) o).pdffile);
    }

    @Override
    public int hashCode() {
        return pdffile == null ? 0 : pdffile.hashCode();
    }
}
