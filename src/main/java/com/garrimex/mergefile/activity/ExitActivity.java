package com.garrimex.mergefile.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrimex.mergefile.R;

/**
 * Asks whether to leave: yes closes every screen of the app, no goes back to the home screen.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.no).setOnClickListener(v -> finish());
    }
}
