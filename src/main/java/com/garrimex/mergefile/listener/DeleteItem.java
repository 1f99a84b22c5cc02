/*
 * Callback taking the File of a row whose delete button was tapped.
 */
package com.garrimex.mergefile.listener;

import java.io.File;

public interface DeleteItem {
    void pos(File file);
}
