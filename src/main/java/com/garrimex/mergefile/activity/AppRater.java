/*
 * Keeps launch and button counters in private SharedPreferences and builds a dialog from layout
 * and view ids the caller passes in. app_launched writes the launch count and times, then shows
 * the dialog as non-cancelable. The rate button counts a rating and opens the app's store page,
 * the never button counts a refusal, and remind only closes the dialog.
 */
package com.garrimex.mergefile.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Rating dialog. Its counts live in the "app_rater" preferences that MyCreation.rate_us() reads
 * to decide when to show it again.
 */
public class AppRater {
    private static final String PREFS = "app_rater";

    /** Records one launch and shows the dialog. */
    public static void app_launched(Activity activity, int layoutId, int neverId, int remindId, int rateNowId) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit()
                .putInt("total_launch_count", prefs.getInt("total_launch_count", 1) + 1)
                .putLong("launch_date_time", now);
        // A value of 0 means unset, so the first launch time is written once and then kept.
        if (prefs.getLong("first_launch_date_time", 0) == 0) {
            editor.putLong("first_launch_date_time", now);
        }
        editor.apply();
        showRateDialog(activity, layoutId, neverId, remindId, rateNowId, false);
    }

    public static void showRateDialog(Activity activity, int layoutId, int neverId, int remindId, int rateNowId, boolean cancelable) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        dialog.findViewById(rateNowId).setOnClickListener(v -> {
            // A counter that was never written reads as 1, so the first tap stores 2.
            prefs.edit().putInt("rate_count", prefs.getInt("rate_count", 1) + 1).apply();
            String id = activity.getPackageName();
            try {
                // The market scheme needs a store app; without one the call throws and the web
                // page opens instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            }
            dialog.dismiss();
        });
        dialog.findViewById(neverId).setOnClickListener(v -> {
            prefs.edit().putInt("never_count", prefs.getInt("never_count", 1) + 1).apply();
            dialog.dismiss();
        });
        // Remind writes nothing, so the counters stay as they were.
        dialog.findViewById(remindId).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
