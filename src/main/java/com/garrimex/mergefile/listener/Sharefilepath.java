/*
 * Host callbacks for a file's options, with or without a delete listener, and for the selected
 * drawer's new size.
 */
package com.garrimex.mergefile.listener;

public interface Sharefilepath {
    void shareItem(String shareTitle, String mFileName, String mFileSize, String mFileDate);

    void shareItem(DeleteCliclListner mshareActivity, String shareTitle, String mFileName, String mFileSize, String mFileDate);

    void listSize(int size);
}
