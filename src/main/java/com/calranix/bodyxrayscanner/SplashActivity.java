/*
 * Shows the splash layout, starts OneSignal and, on the first launch only, sends an install report
 * to a remote endpoint when the network is up, then stores a flag so later launches skip that
 * step. After 3000 ms a Timer task opens Homepage and closes the splash. onDestroy cancels the
 * timer, so leaving early stops that jump.
 */
package com.calranix.bodyxrayscanner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.onesignal.OneSignal;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtility;
import unnamed.NetworkChecker;

public class SplashActivity extends Activity {
    SharedPreferences prefs;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .init();
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Boolean show = prefs.getBoolean("key", true);
        // only on the first launch
        if (show) {

            NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
            if (networkChecker.isConnected()) {
                AppUtility apputility = new AppUtility(getApplicationContext());
                // The flag below is cleared whether or not this request was sent, so an offline
                // first launch never sends it on a later launch.
                apputility.sendRequest("http://api.example/apps/api/app_download");
            }
            prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("key", false);
            // commit writes the flag synchronously, before the timer is even scheduled.
            editor.commit();
        }
        timer = new Timer();
        // The task runs on the Timer's own thread, not the UI thread, 3000 ms after onCreate,
        // unless onDestroy has cancelled the timer first.
        // finish() keeps Back from returning to the splash.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(),
                        Homepage.class));
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending task, so Homepage is not started after the splash is gone.
        timer.cancel();
    }
}
