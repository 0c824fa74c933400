/*
 * Tests the scanning screen: it must run an endlessly reversing animation on the bar and, seven
 * seconds after creation, start SensorActivity with the request code, forwarding any code outside
 * 1 to 6 as 6. Leaving by back must cancel that start. resultAfterSevenSeconds drives the main
 * looper's clock to just before and just after the deadline and returns what started.
 */
package com.calranix.bodyxrayscanner;

import static com.calranix.bodyxrayscanner.SurfaceActivityOneActivityTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SurfaceActivityTest {

    private Intent resultAfterSevenSeconds(int code) {
        // The time is read before setup, so the deadline is measured from creation even if setup
        // moves the looper clock.
        long created = SystemClock.uptimeMillis();
        SurfaceActivity screen = Robolectric.buildActivity(SurfaceActivity.class, request(SurfaceActivity.class, code)).setup().get();
        Animation sweep = screen.findViewById(R.id.bar).getAnimation();
        assertEquals(Animation.INFINITE, sweep.getRepeatCount());
        assertEquals(Animation.REVERSE, sweep.getRepeatMode());
        // Idles to 6900 ms after creation, 100 ms short of seven seconds, where nothing may have
        // started; the next 200 ms, up to 7100 ms, must bring the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 6900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theBarSweepsAndAfterSevenSecondsTheResultOpens() {
        Intent result = resultAfterSevenSeconds(4);
        assertEquals(SensorActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(4, result.getIntExtra("request", 0));
    }

    @Test
    public void forwardsCodesOneToSixAndTurnsAnyOtherIntoSix() {
        int[] given = {1, 2, 3, 5, 6, 0, 9};
        // 0 and 9 lie outside 1 to 6 and are forwarded as 6.
        int[] forwarded = {1, 2, 3, 5, 6, 6, 6};
        for (int i = 0; i < given.length; i++) {
            assertEquals(forwarded[i], resultAfterSevenSeconds(given[i]).getIntExtra("request", 0));
        }
    }

    @Test
    public void backDuringTheScanOpensNoResult() {
        ActivityController<SurfaceActivity> scan = Robolectric.buildActivity(SurfaceActivity.class, request(SurfaceActivity.class, 4)).setup();
        scan.get().onBackPressed();
        // The screen is fully destroyed before the clock passes the deadline, so a start still
        // queued would show up; 8 s covers the seven-second delay.
        scan.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(scan.get()).getNextStartedActivity());
    }
}
