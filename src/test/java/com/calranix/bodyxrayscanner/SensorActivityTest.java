/*
 * Tests the result screen, built by result(code) from an intent carrying the request code. The
 * screen shows a progress dialog with the image hidden for two seconds of main-looper time, then
 * the image for the part; back and Up both return to NextActivity. Codes 1 to 6 map to left hand,
 * right hand, chest, skull, left foot and right foot, and any other code falls to the right foot.
 */
package com.calranix.bodyxrayscanner;

import static com.calranix.bodyxrayscanner.SurfaceActivityOneActivityTest.request;
import static com.calranix.bodyxrayscanner.SurfaceActivityOneActivityTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SensorActivityTest {

    private SensorActivity result(int code) {
        return Robolectric.buildActivity(SensorActivity.class, request(SensorActivity.class, code)).setup().get();
    }

    @Test
    public void waitsTwoSecondsThenShowsThePartBackAndUpOpenThePicker() {
        SensorActivity screen = result(2);
        ImageView image = screen.findViewById(R.id.imageView);
        assertTrue(screen.progressDialog.isShowing());
        assertEquals(View.GONE, image.getVisibility());
        // idleFor advances the paused main looper's clock by two seconds and runs the delayed task
        // that hides the dialog; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(screen.progressDialog.isShowing());
        assertEquals(View.VISIBLE, image.getVisibility());
        // getCreatedFromResId identifies which drawable resource the image was loaded from.
        assertEquals(R.drawable.handr, shadowOf(image.getDrawable()).getCreatedFromResId());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(NextActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A new screen is built for the Up check because the first one is finishing.
        screen = result(2);
        up(screen);
        assertEquals(NextActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachCodeShowsItsPartAndAnyOtherShowsTheRightFoot() {
        // 0 and 9 lie outside 1 to 6 and both expect footr, the same image as 6.
        int[] given = {1, 2, 3, 4, 5, 6, 0, 9};
        int[] images = {R.drawable.handl, R.drawable.handr, R.drawable.chest, R.drawable.skull,
                R.drawable.footl, R.drawable.footr, R.drawable.footr, R.drawable.footr};
        for (int i = 0; i < given.length; i++) {
            // Each code gets its own activity, read before any idling, so the drawable is set at
            // creation even while the image is still hidden.
            ImageView image = result(given[i]).findViewById(R.id.imageView);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
