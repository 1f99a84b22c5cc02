package com.garrimex.mergefile.model;

/**
 * A folder that holds PDFs: its name, path and how many PDFs lie directly in it.
 */
public class FolderModel {
    private final String name;
    private final String path;
    private final int count;
    private final long lastModified;

    public FolderModel(String name, String path, int count, long lastModified) {
        this.name = name;
        this.path = path;
        this.count = count;
        this.lastModified = lastModified;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public long getLastModified() {
        return lastModified;
    }
}
