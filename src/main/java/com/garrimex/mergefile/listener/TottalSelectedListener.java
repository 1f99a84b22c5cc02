/*
 * Callback taking the number of files in Utility.temp after a pick changes.
 */
package com.garrimex.mergefile.listener;

public interface TottalSelectedListener {
    void countitem(int count);
}
