/*
 * Tests the launcher screen against a PublisherServer reset around each test. Setup must hand the
 * application to OneSignal, open Homepage after about three real seconds and finish. The package
 * is reported to the server only on a first launch that is online; the first-launch flag lives in
 * the MyPrefs SharedPreferences under key.
 */
package com.calranix.bodyxrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PublisherServer server;

    @Before
    public void startServer() throws Exception {
        server = new PublisherServer(Paths.get("src/test/resources/apps.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SplashActivity launch() {
        // The launcher intent comes from the package manager, so the test starts whatever activity
        // the manifest marks as launcher and casts it to SplashActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstLaunchInitsPingsAndOpensHomepageAfterThreeSeconds() throws Exception {
        SplashActivity splash = launch();
        assertSame(app, OneSignal.appContext);
        // The wait is real time, bracketing the three-second hand-over: nothing has started at 2.5
        // s, and Homepage has by 4 s.
        Thread.sleep(2500);
        assertNull(shadowOf(app).getNextStartedActivity());
        Thread.sleep(1500);
        assertEquals(Homepage.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The ping sends the package name as its query, so the server's downloads must hold it.
        assertTrue(server.downloads.contains(app.getPackageName()));
    }

    @Test
    public void pingOnlyOnAnOnlineFirstLaunch() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        // An offline first launch still clears the flag: read with a default of true, it comes
        // back false, so later launches are not first ones.
        assertFalse(app.getSharedPreferences("MyPrefs", 0).getBoolean("key", true));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        // The second launch is online but no longer first, so no ping; 3.5 s covers the splash
        // delay and any request thread.
        launch();
        Thread.sleep(3500);
        assertTrue(server.downloads.isEmpty());
    }
}
