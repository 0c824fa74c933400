/*
 * Builds the home screen: in onCreate it tints the status bar, hands the recycler view and a URL
 * to MoreAppsLoader, and picks between the offline banner layout and a native ad request depending
 * on connectivity. The native ad's views are inflated and registered only once the
 * com.facebook.ads SDK reports the ad loaded. An interstitial is requested again on every onResume
 * and kept in a static field, which the Start button shows through showInterstitialAd after
 * opening NextActivity. The back key replaces the whole task with BackPressActivity, and the
 * options menu opens store, privacy-policy and share screens.
 */
package com.calranix.bodyxrayscanner;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MoreAppsLoader;

public class Homepage extends AppCompatActivity {

    String locationPermission = android.Manifest.permission.ACCESS_FINE_LOCATION;
    Animation zoomInAnimation, zoomOutAnimation;
    /**
     * Static so showInterstitialAd can be called without an instance; each onResume replaces it
     * with a new ad built on the activity that resumed.
     */
    public static InterstitialAd interstitialAd;
    private LinearLayout bannerLayout;
    private NativeAd nativeAd;
    private LinearLayout adContainer;
    private LinearLayout nativeAdView;


    /**
     * Shows nothing until a load has finished, so a call before the first onResume completes its
     * request, or while loading, is a no-op.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    private void loadInterstitialAd() {
        // The placement id comes from the fb_interstitial string resource; every listener method
        // is empty, so a failed load just leaves isAdLoaded false.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDismissed(Ad ad) { }
            public void onAdLoaded(Ad ad) { }
            public void onError(Ad ad, AdError adError) { }
            public void onAdClicked(Ad ad) { }
            public void onInterstitialDisplayed(Ad ad) { }
            public void onLoggingImpression(Ad ad) { }
        });
        // loadAd is asynchronous; isAdLoaded becomes true only later, which is why
        // showInterstitialAd checks it.
        interstitialAd.loadAd();
    }

    /**
     * The ad views are built only inside the onAdLoaded callback below. Nothing is added to
     * native_ad_container until that callback runs.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Detaches any earlier registration before the views are registered again at the
                // end of this callback.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }


                adContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(Homepage.this);
                // Inflated with attachToRoot false so that the addView call on the next line is
                // the single place the view gets its parent.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native, adContainer, false);
                adContainer.addView(nativeAdView);
                ImageView adIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView adTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView adMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView adSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView adBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button adCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
                adTitle.setText(nativeAd.getAdTitle());
                adSocialContext.setText(nativeAd.getAdSocialContext());
                adBody.setText(nativeAd.getAdBody());

                adCallToAction.setText(nativeAd.getAdCallToAction());

                // The SDK helper fetches the icon image and sets it on the view, while title,
                // social context, body and call-to-action text are copied directly.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);


                adMedia.setNativeAd(nativeAd);





                // The AdChoices container is looked up in the activity layout, not inside the
                // inflated nativeAdView.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(Homepage.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);


                // Only the title and the call-to-action button are passed as clickable; icon,
                // media and body are displayed but not in this list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adTitle);
                clickableViews.add(adCallToAction);


                // Registration targets the outer adContainer, with the two views above as the
                // click targets.
                nativeAd.registerViewForInteraction(adContainer, clickableViews);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }
        });


        // Returns at once; the views are built when onAdLoaded fires.
        nativeAd.loadAd();
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection; a connection still being set up counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK removes Homepage and every other activity in the task, so
        // backing out of BackPressActivity cannot return here.
        Intent myIntent = new Intent(this, BackPressActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }
        RecyclerView recyclerView = (RecyclerView)  findViewById(R.id.my_recycler_view_home);
        TextView seeMore = (TextView)findViewById(R.id.seemore);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        MoreAppsLoader.load(getApplicationContext(),"http://moreapps.example/apps/api/more_apps_front",recyclerView);
        ImageButton btnRate = (ImageButton) findViewById(R.id.btn_Rate);
        ImageButton btnStart = (ImageButton) findViewById(R.id.btn_Start);
        // Online, the banner layout stays INVISIBLE (still taking space) while the native ad
        // loads; offline it is made visible and no ad is requested.
        if (isNetworkAvailable()) {

            bannerLayout.setVisibility(View.INVISIBLE);
            loadNativeAd();

        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }



        btnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent startPage = new Intent(Homepage.this, NextActivity.class);
                startActivity(startPage);
                overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left);
                // Called after NextActivity starts; if the interstitial has not loaded yet,
                // nothing is shown.
                showInterstitialAd();

            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final String appPackageName = getApplicationContext().getPackageName();
                // The store page address is built at run time from this app's package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The publisher name is written inline here, whereas the action_more menu item
                // reads it from the account_name string resource.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example Studio"));
                startActivity(intent);

            }
        });




        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();

    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            case R.id.action_RateUs:
                final String appPackageName = getApplicationContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                break;
            case R.id.action_more:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+getResources().getString(R.string.account_name))));
                break;
            case R.id.action_privacypolicy:
                startActivity(new Intent(Homepage.this, WebviewActivity.class));
                break;
            // Share returns true straight away; the other cases break and fall through to the
            // superclass call below.
            case R.id.action_Share:
                // The share sheet opens directly: a plain-text link needs no permission.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");
                startActivity(Intent.createChooser(shareIntent, "Share using"));
                return true;


        }

        // Reached by the break cases and by unknown items; the superclass result is returned for
        // all of them.
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onResume() {
        super.onResume();




        // Starts a fresh request each time the screen returns to the foreground, replacing the
        // static interstitialAd.
        loadInterstitialAd();

    }
}
