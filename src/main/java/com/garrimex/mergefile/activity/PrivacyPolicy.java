/*
 * Shows the static policy layout; the back control only finishes the activity, returning to the
 * screen that opened it.
 */
package com.garrimex.mergefile.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrimex.mergefile.R;

/**
 * The app's privacy policy, from a string resource.
 */
public class PrivacyPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
