/*
 * Starts the home activity under Robolectric and checks the ad paths through their log lines. The
 * app-open manager must log that its ad was not loaded, the home screen must log "No fill.", and
 * the banner container's first child must be an AdView. The ProcessLifecycleOwnerInitializer
 * provider is set up first, so the process lifecycle exists before the activity starts.
 */
package com.garrimex.mergefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.garrimex.mergefile.activity.MyCreation;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startingTheAppAsksForAnAppOpenAdAndRunsTheBannerAndInterstitialPaths() {
        TestPdfs.setUp();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        TestPdfs.idle();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.contains("not loaded")));
        assertTrue(ShadowLog.getLogsForTag("MyCreation").stream().anyMatch(log -> log.msg.equals("No fill.")));
        FrameLayout banner = activity.findViewById(R.id.ad_view_container);
        assertEquals(AdView.class, banner.getChildAt(0).getClass());
    }
}
