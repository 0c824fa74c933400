/*
 * Shows a camera preview with a scan button. Pressing the button opens SurfaceActivity with the
 * "request" extra forwarded. The preview is added in onResume and removed in onPause, the same way
 * as in SurfaceActivity. Back closes the screen with a slide and asks AdHelper to show an
 * interstitial.
 */
package com.calranix.bodyxrayscanner;

import android.content.Intent;
import android.graphics.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import unnamed.AdHelper;

public class SurfaceActivityOneActivity extends AppCompatActivity {
    Camera camera;
    int requestType;
    Button scanButton;
    private CameraPreview cameraPreview;
    private RelativeLayout cameraContainer;

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        // Runs after finish, so any interstitial appears as this screen leaves.
        AdHelper.showInterstitial(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surface_one);
        cameraContainer = ((RelativeLayout) findViewById(R.id.rel));
        Bundle extras = getIntent().getExtras();
        // As in SurfaceActivity, the intent must carry extras or getExtras returns null. A missing
        // "request" key reads as 0.
        requestType = extras.getInt("request");

        scanButton = ((Button) findViewById(R.id.scan));
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values 1 to 5 pass through unchanged, and anything else becomes 6. So 0 from a
                // missing key opens SurfaceActivity with 6.
                if (requestType == 1) {
                    Intent intent = new Intent(getApplicationContext(), SurfaceActivity.class);
                    intent.putExtra("request", 1);
                    startActivity(intent);
                } else if (requestType == 2) {
                    Intent intent = new Intent(getApplicationContext(), SurfaceActivity.class);
                    intent.putExtra("request", 2);
                    startActivity(intent);
                } else if (requestType == 3) {
                    Intent intent = new Intent(getApplicationContext(), SurfaceActivity.class);
                    intent.putExtra("request", 3);
                    startActivity(intent);

                } else if (requestType == 4) {
                    Intent intent = new Intent(getApplicationContext(), SurfaceActivity.class);
                    intent.putExtra("request", 4);
                    startActivity(intent);
                } else if (requestType == 5) {
                    Intent intent = new Intent(getApplicationContext(), SurfaceActivity.class);
                    intent.putExtra("request", 5);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), SurfaceActivity.class);
                    intent.putExtra("request", 6);
                    startActivity(intent);

                }
                if (camera != null) {
                    camera = null;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();


        // cameraPreview was created in the preceding onResume. Setting it to null forces a new one
        // on the next resume.
        cameraPreview.stop();
        cameraContainer.removeView(cameraPreview);
        cameraPreview = null;


    }

    @Override
    protected void onResume() {
        super.onResume();


        // Camera id 0, placed at child index 0 so the scan button and other views draw above it.
        cameraPreview = new CameraPreview(this, 0, CameraPreview.LayoutMode.FitToParent);
        cameraContainer.addView(cameraPreview, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }

}
