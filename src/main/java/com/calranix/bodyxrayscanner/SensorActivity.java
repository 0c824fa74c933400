/*
 * Fakes a short wait, then shows a result image chosen from the integer "request" extra. A
 * progress dialog is shown at once and the image view stays hidden; a delayed task two seconds
 * later dismisses the dialog and reveals the image, which is set already during onCreate. Back and
 * the toolbar's navigation icon return to NextActivity.
 */
package com.calranix.bodyxrayscanner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import unnamed.AdHelper;

public class SensorActivity extends AppCompatActivity {
    int requestType;
    ImageView resultImage;

    ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        Intent i = new Intent(SensorActivity.this, NextActivity.class);
        startActivity(i);
        // NextActivity is started first and this screen finished afterwards, so it is not kept in
        // the back stack.
        finish();
        overridePendingTransition( R.anim.slide_from_left, R.anim.slide_to_right);
        AdHelper.showInterstitial(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                AdHelper.showInterstitial(getApplicationContext());
            }
        });
        resultImage = (ImageView)findViewById(R.id.imageView);

        // Hidden until the delayed task below reveals it, so the image cannot appear before the
        // dialog closes.
        resultImage.setVisibility(View.GONE);

        progressDialog =  new ProgressDialog(SensorActivity.this);
        progressDialog.setTitle("Your Result is coming wait....");
        progressDialog.show();


         // The Handler is bound to the main thread's looper, so after 2000 ms the dismiss and the
         // visibility change both run on the UI thread.
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                resultImage.setVisibility(View.VISIBLE);

            }
        }, 2000);


      // getInt returns 0 when "request" is absent from the extras; the image is set here while the
      // view is still hidden.
      requestType = this.getIntent().getExtras().getInt("request");


        if (requestType == 1) {
            resultImage.setImageResource(R.drawable.handl);
        } else if (requestType == 2) {
            resultImage.setImageResource(R.drawable.handr);
        } else if (requestType == 3) {
            resultImage.setImageResource(R.drawable.chest);
        } else if (requestType == 4) {
            resultImage.setImageResource(R.drawable.skull);
        } else if (requestType == 5) {
            resultImage.setImageResource(R.drawable.footl);
        } else {
            resultImage.setImageResource(R.drawable.footr);
        }


    }
}
