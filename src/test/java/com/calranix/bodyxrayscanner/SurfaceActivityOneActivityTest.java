/*
 * Tests the camera screen and hosts two helpers that the other screen tests import: request()
 * builds an explicit intent for a screen carrying a request extra, and up() taps the toolbar's Up
 * arrow. One test fires the preview's surface callbacks by hand and checks that the camera opens
 * and previews, that Scan forwards the code, that pause releases the camera and that back
 * finishes. The other checks that Scan forwards codes 1 to 6 unchanged and any other as 6.
 */
package com.calranix.bodyxrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class SurfaceActivityOneActivityTest {

    static Intent request(Class<?> screen, int code) {
        // setClassName with the app's package makes the intent explicit, so Robolectric can build
        // the activity from it.
        return new Intent().setClassName("com.calranix.bodyxrayscanner", screen.getName()).putExtra("request", code);
    }

    /** Taps the Up arrow of the screen's toolbar. */
    static void up(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The Up button is created by Toolbar itself rather than the layout, so the children are
        // scanned and every ImageButton among them is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void previewUnderScanOpensTheCameraScanForwardsPauseReleasesBackCloses() {
        ActivityController<SurfaceActivityOneActivity> controller =
                Robolectric.buildActivity(SurfaceActivityOneActivity.class, request(SurfaceActivityOneActivity.class, 3)).setup();
        SurfaceActivityOneActivity screen = controller.get();
        ViewGroup rel = screen.findViewById(R.id.rel);
        CameraPreview preview = (CameraPreview) rel.getChildAt(0);
        // The preview must be rel's first child and the scan button its second, so the button
        // draws above the camera image.
        assertEquals(screen.findViewById(R.id.scan), rel.getChildAt(1));

        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no real surface, so the fake holder's registered callbacks, the
        // CameraPreview among them, are fired by hand; 480x800 is portrait, which picks a
        // 90-degree display orientation.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 800);
        }
        Camera camera = preview.camera;
        // The screen is expected to open camera id 0.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());

        screen.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(SurfaceActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(3, scan.getIntExtra("request", 0));

        // pause() runs onPause, and the camera must be released there, not only when the surface
        // goes away.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scanForwardsCodesOneToSixAndTurnsAnyOtherIntoSix() {
        int[] given = {1, 2, 3, 4, 5, 6, 0, 9};
        // 0 and 9 lie outside 1 to 6 and are both forwarded as 6.
        int[] forwarded = {1, 2, 3, 4, 5, 6, 6, 6};
        for (int i = 0; i < given.length; i++) {
            SurfaceActivityOneActivity screen = Robolectric.buildActivity(SurfaceActivityOneActivity.class,
                    request(SurfaceActivityOneActivity.class, given[i])).setup().get();
            screen.findViewById(R.id.scan).performClick();
            assertEquals(forwarded[i], shadowOf(screen).getNextStartedActivity().getIntExtra("request", 0));
        }
    }
}
