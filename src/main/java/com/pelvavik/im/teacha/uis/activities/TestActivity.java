/*
 * Activity that only shows the activity_test layout and does nothing else.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelvavik.im.teacha.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

    }
}
