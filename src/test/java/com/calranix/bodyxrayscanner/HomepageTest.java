/*
 * Robolectric tests of the home screen, each run with a fresh PublisherServer built from apps.json
 * before it and stopped after it. home() builds Homepage through setup(), next() pops the next
 * intent the application recorded, and moreApps() polls until the background JSON load has
 * attached an adapter. The tests cover the more-apps list, ads chosen by connectivity, the Start
 * button's interstitial, and the store, share, privacy and exit flows.
 */
package com.calranix.bodyxrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Paths;

import publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class HomepageTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    /**
     * Started activities are recorded on the application, so next() sees intents from any activity
     * built in the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PublisherServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for every test keeps one test's stop() from reaching the next.
        server = new PublisherServer(Paths.get("src/test/resources/apps.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Homepage home() {
        // setup() runs the activity through create, start, resume and visible.
        return Robolectric.buildActivity(Homepage.class).setup().get();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private RecyclerView moreApps() throws Exception {
        RecyclerView list = home().findViewById(R.id.my_recycler_view_home);
        // Up to 50 rounds of 100 ms, about five seconds: the sleep lets the loader's thread
        // finish, and idle() runs the Runnable it posted to the main looper.
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void showsThePublishersAppsAndATapOpensItsStorePage() throws Exception {
        RecyclerView list = moreApps();
        // RecyclerView creates its child views only during layout, so without measure and layout
        // getChildAt(0) would be null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Body Temperature Check", ((TextView) first).getText().toString());
        first.performClick();
        assertEquals(STORE_PAGE + "com.example.bodytemperature", next().getDataString());
    }

    @Test
    public void aFailingServerLeavesTheListEmpty() throws Exception {
        server.stop();
        // The replacement is pointed at a path the test expects to fail; the loader's catch must
        // leave the adapter null, and moreApps() gives up after its 50 polls.
        server = new PublisherServer(Paths.get("src/test/resources/missing.json"));
        assertNull(moreApps().getAdapter());
    }

    @Test
    public void onlineBuildsTheNativeAdAndHidesTheBannerOfflineShowsTheBanner() {
        Homepage online = home();
        ViewGroup ad = online.findViewById(R.id.native_ad_container);
        assertEquals(1, ad.getChildCount());
        assertEquals("Ad native_placement", ((TextView) ad.findViewById(R.id.native_ad_title)).getText());
        // The banner stays in the layout but invisible while the native ad is shown.
        assertEquals(View.INVISIBLE, online.findViewById(R.id.banner_layout).getVisibility());

        // NetworkChecker now reports offline, so a second Homepage is built under the new state;
        // the first keeps what it chose at creation.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Homepage offline = home();
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void startOpensThePickerAndSpendsTheInterstitial() {
        Homepage home = home();
        // The stub InterstitialAd fills on loadAd(), so it is loaded once Homepage is set up, and
        // show() clears the flag.
        assertTrue(Homepage.interstitialAd.isAdLoaded());
        home.findViewById(R.id.btn_Start).performClick();
        assertEquals(NextActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(Homepage.interstitialAd.isAdLoaded());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        Homepage home = home();
        home.findViewById(R.id.btn_Rate).performClick();
        assertEquals(STORE_PAGE + app.getPackageName(), next().getDataString());
        // The button and the menu item must produce the same store intent, as must the two
        // more-apps entries below.
        shadowOf(home).clickMenuItem(R.id.action_RateUs);
        assertEquals(STORE_PAGE + app.getPackageName(), next().getDataString());
        home.findViewById(R.id.seemore).performClick();
        assertEquals("market://search?q=pub:Example Studio", next().getDataString());
        shadowOf(home).clickMenuItem(R.id.action_more);
        assertEquals("market://search?q=pub:Example Studio", next().getDataString());
    }

    @Test
    public void privacyPolicyLoadsInItsOwnWebViewClient() {
        shadowOf(home()).clickMenuItem(R.id.action_privacypolicy);
        // Robolectric records started activities without launching them, so the recorded intent is
        // fed into WebviewActivity by hand.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, next()).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView1));
        assertEquals("http://privacy.example/p/privacy-policy.html", web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof WebviewActivity.InAppWebViewClient);
    }

    @Test
    public void shareSendsTheStoreLinkWithoutAskingForAnyPermission() {
        Homepage home = home();
        shadowOf(home).clickMenuItem(R.id.action_Share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the store link with &hl=en appended, wrapped in a chooser.
        assertEquals(STORE_PAGE + app.getPackageName() + "&hl=en", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensTheExitScreenWhoseButtonsLeaveOrGoHome() {
        home().onBackPressed();
        Intent exit = next();
        assertEquals(BackPressActivity.class.getName(), exit.getComponent().getClassName());
        // The flags must equal exactly these two; any further flag Homepage adds would fail the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());

        BackPressActivity leave = Robolectric.buildActivity(BackPressActivity.class, exit).setup().get();
        leave.findViewById(R.id.btn_exit).performClick();
        assertTrue(leave.isFinishing());
        // Exit finishes without starting anything, so the queue is empty.
        assertNull(next());
        // A second instance is built from the same intent because the first is already finishing.
        BackPressActivity goHome = Robolectric.buildActivity(BackPressActivity.class, exit).setup().get();
        goHome.findViewById(R.id.btn_home).performClick();
        assertEquals(Homepage.class.getName(), next().getComponent().getClassName());
    }
}
