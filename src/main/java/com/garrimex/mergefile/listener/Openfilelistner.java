/*
 * Callback taking the absolute path of a PDF row that was tapped.
 */
package com.garrimex.mergefile.listener;

public interface Openfilelistner {
    void open(String path);
}
