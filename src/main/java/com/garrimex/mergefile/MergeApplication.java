/*
 * Application entry that sets up PDFBox's Android resource loader before any PDF work, then starts
 * the app-open ad manager.
 */
package com.garrimex.mergefile;

import android.app.Application;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

public class MergeApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        PDFBoxResourceLoader.init(this);
        appOpenManager = new AppOpenManager(this);
    }
}
