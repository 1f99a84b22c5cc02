package com.garrimex.mergefile.model;

/**
 * One row of the merge screen: a picked file's path with its display name, size and date.
 */
public class MainModel {
    private String date;
    private String fname;
    private String size;
    private String selectedFile;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSelectedFile() {
        return selectedFile;
    }

    public void setSelectedFile(String selectedFile) {
        this.selectedFile = selectedFile;
    }
}
