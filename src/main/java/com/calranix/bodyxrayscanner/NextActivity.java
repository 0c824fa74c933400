/*
 * Shows six tappable body-part panels and, for each tap, starts SurfaceActivityOneActivity with an
 * integer "request" code from 1 to 6 and a "msg" label, then asks AdHelper to show an
 * interstitial. onCreate loads a banner through AdHelper, sets up the toolbar with an up button,
 * and calls initViews to bind the panels. Both the back key and the toolbar's navigation icon
 * finish this screen and start Homepage.
 */
package com.calranix.bodyxrayscanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import unnamed.AdHelper;

public class NextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound and given this activity as click listener in initViews; they stay null until onCreate
     * has run it.
     */
    public LinearLayout leftHand, rightHand, chest, skull, leftFoot, rightFoot;




    private void initViews() {


        leftHand = (LinearLayout) findViewById(R.id.linearLH);
        leftHand.setOnClickListener(this);

        rightHand = (LinearLayout) findViewById(R.id.linearRH);
        rightHand.setOnClickListener(this);

        chest = (LinearLayout) findViewById(R.id.chest);
        chest.setOnClickListener(this);


        skull = (LinearLayout) findViewById(R.id.skull);
        skull.setOnClickListener(this);

        leftFoot = (LinearLayout) findViewById(R.id.linearLF);
        leftFoot.setOnClickListener(this);

        rightFoot = (LinearLayout) findViewById(R.id.linearRF);
        rightFoot.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // This screen finishes before Homepage is started explicitly, so it is not left in the
        // back stack.
        finish();

        Intent i = new Intent(this, Homepage.class);
        startActivity(i);
        overridePendingTransition( R.anim.slide_from_left, R.anim.slide_to_right);
        AdHelper.showInterstitial(getApplicationContext());
    }

    @Override
    public void onClick(View view) {
        // Ids map to request codes: linearLH 1, linearRH 2, chest 3, skull 4, linearLF 5, linearRF
        // 6; tapping chest, for example, sends request 3 with msg "Chest". SensorActivity maps the
        // same numbers 1 to 6 to its images.
        switch (view.getId()) {
            case R.id.linearLH:
                Intent i = new Intent(getApplicationContext(), SurfaceActivityOneActivity.class);

                i.putExtra("request",1);
                i.putExtra("msg","Left hand");
                startActivity(i);
                overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left);
                AdHelper.showInterstitial(getApplicationContext());
                break;


            case R.id.linearRH:
                Intent i2 = new Intent(getApplicationContext(), SurfaceActivityOneActivity.class);

                i2.putExtra("request",2);
                i2.putExtra("msg","Right hand");
                startActivity(i2);
                overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left);
                AdHelper.showInterstitial(getApplicationContext());
                break;

            case R.id.chest:
                Intent i3 = new Intent(getApplicationContext(), SurfaceActivityOneActivity.class);

                i3.putExtra("request",3);
                i3.putExtra("msg","Chest");
                startActivity(i3);
                overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left);
                AdHelper.showInterstitial(getApplicationContext());
                break;

            case R.id.skull:
                Intent i4 = new Intent(getApplicationContext(), SurfaceActivityOneActivity.class);

                i4.putExtra("request",4);
                i4.putExtra("msg","Skull");
                startActivity(i4);
                overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left);
                AdHelper.showInterstitial(getApplicationContext());
                break;


            case R.id.linearLF:
                Intent i5 = new Intent(getApplicationContext(), SurfaceActivityOneActivity.class);

                i5.putExtra("request",5);
                i5.putExtra("msg","LeftFoot");
                startActivity(i5);
                overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left);
                AdHelper.showInterstitial(getApplicationContext());
                break;

            case R.id.linearRF:
                Intent i6 = new Intent(getApplicationContext(), SurfaceActivityOneActivity.class);

                i6.putExtra("request",6);
                i6.putExtra("msg","RightFoot");
                startActivity(i6);
                overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left);
                AdHelper.showInterstitial(getApplicationContext());
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The banner is loaded with the application context rather than the activity.
        AdHelper.loadBanner(getApplicationContext(),mAdView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // just above.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs the same path as the back key, which already calls
                // AdHelper.showInterstitial, followed by one more call on the next line.
                onBackPressed();
                AdHelper.showInterstitial(getApplicationContext());
            }
        });

        // Must run after setContentView, or findViewById would return null for the panels.
        initViews();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
