/*
 * Shows a live camera preview with a scan bar sliding up and down. After 7000 ms it opens
 * SensorActivity, passing on the "request" extra, and shows a Facebook interstitial if one has
 * loaded. The preview and the ad are rebuilt in each onResume, and the preview is torn down in
 * each onPause. onDestroy clears the delayed launch, so leaving within 7 s opens nothing.
 */
package com.calranix.bodyxrayscanner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SurfaceActivity extends AppCompatActivity {
    Camera camera;
    ProgressDialog progressDialog;
    ImageView scanBar;
    Animation scanAnimation;
    /**
     * Read from the "request" extra in onCreate; it picks the value forwarded to SensorActivity.
     */
    int requestType;
    Camera.PictureCallback pictureCallback;
    int counter = 0;
    private CameraPreview cameraPreview;
    private RelativeLayout cameraContainer;
    private InterstitialAd interstitialAd;
    /**
     * Built on the main thread when the activity is constructed, so its posted runnables run on
     * the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * Creates a new ad from the placement id in the string resources and starts loading it. The
     * listener ignores every event, so the only way to use the ad is showInterstitial finding it
     * loaded at call time. Each onResume replaces the previous instance.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    private void showInterstitial() {

        // The null check covers calls made before the first onResume. isAdLoaded skips an ad that
        // is still loading or has failed.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

            interstitialAd.show();

        }

    }

    public void captureImage(View view) {

        camera.takePicture(null, null, pictureCallback);

    }

    @Override
    public void onBackPressed() {
        // finish runs first, so the interstitial appears while this screen leaves with the
        // slide-right transition.
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        showInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surface);

        scanBar = (ImageView) findViewById(R.id.bar);
        cameraContainer = ((RelativeLayout) findViewById(R.id.rel));
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so callers must always send one.
        // getInt gives 0 for a missing key, which lands in the else branch below and forwards 6.
        requestType = extras.getInt("request");
        scanBar.setVisibility(View.VISIBLE);
        // scan bar moves from the top to the bottom of its parent and back
        scanAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f
        );
        // Each sweep takes 3000 ms. REVERSE with INFINITE repeats sends the bar back and forth, so
        // one full cycle lasts 6000 ms.
        scanAnimation.setDuration(3000);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanBar.setAnimation(scanAnimation);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Analyzing...");

        // The Handler is created on the main thread, so the runnable runs on the UI thread, 7000
        // ms after onCreate, unless onDestroy has removed it first.
        handler.postDelayed(new Runnable() {
            public void run() {
                // Values 1 to 5 are forwarded unchanged. Any other value, for example 0 or 7, is
                // sent as 6.
                if (requestType == 1) {

                    Intent intent = new Intent(getApplicationContext(), SensorActivity.class);
                    intent.putExtra("request", 1);
                    startActivity(intent);
                    showInterstitial();
                } else if (requestType == 2) {
                    Intent intent = new Intent(getApplicationContext(), SensorActivity.class);
                    intent.putExtra("request", 2);
                    startActivity(intent);
                    showInterstitial();
                } else if (requestType == 3) {
                    Intent intent = new Intent(getApplicationContext(), SensorActivity.class);
                    intent.putExtra("request", 3);
                    startActivity(intent);
                    showInterstitial();

                } else if (requestType == 4) {
                    Intent intent = new Intent(getApplicationContext(), SensorActivity.class);
                    intent.putExtra("request", 4);
                    startActivity(intent);
                    showInterstitial();
                } else if (requestType == 5) {
                    Intent intent = new Intent(getApplicationContext(), SensorActivity.class);
                    intent.putExtra("request", 5);
                    startActivity(intent);
                    showInterstitial();
                } else {
                    Intent intent = new Intent(getApplicationContext(), SensorActivity.class);
                    intent.putExtra("request", 6);
                    startActivity(intent);
                    showInterstitial();
                }
            }

        }, 7000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, including the 7000 ms launch.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so cameraPreview is set here. Nulling it makes the
        // next onResume build a fresh preview.
        cameraPreview.stop();
        cameraContainer.removeView(cameraPreview);
        cameraPreview = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera id 0 with FitToParent layout. Inserting at index 0 makes the preview the first
        // child, drawn beneath the scan bar.
        cameraPreview = new CameraPreview(this, 0, CameraPreview.LayoutMode.FitToParent);
        cameraContainer.addView(cameraPreview, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A new ad is loaded on every resume, so returning from SensorActivity gives
        // showInterstitial a fresh one.
        loadInterstitialAd();
    }
}
