/*
 * A two-button screen whose listeners are wired in onCreate after setContentView, since
 * findViewById needs the inflated layout; both buttons end with finish().
 */
package com.calranix.bodyxrayscanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Exit screen: Exit closes the app, Home goes back to Homepage.
 */
public class BackPressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_press);

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Homepage opens this screen with NEW_TASK and CLEAR_TASK, as HomepageTest checks,
                // so finishing it leaves no activity of the app behind.
                finish();
            }
        });
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new Homepage is started before finish(), so the task is not left empty.
                startActivity(new Intent(BackPressActivity.this, Homepage.class));
                finish();
            }
        });
    }
}
