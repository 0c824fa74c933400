/*
 * Robolectric tests of the body-part picker: each of six tiles must start
 * SurfaceActivityOneActivity with request codes 1 to 6 in tile order and a label in msg. Back and
 * the toolbar's Up arrow must both open Homepage, using the up() helper imported from
 * SurfaceActivityOneActivityTest.
 */
package com.calranix.bodyxrayscanner;

import static com.calranix.bodyxrayscanner.SurfaceActivityOneActivityTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {

    private NextActivity picker() {
        return Robolectric.buildActivity(NextActivity.class).setup().get();
    }

    @Test
    public void eachTileOpensTheCameraScreenWithItsRequestAndLabel() {
        NextActivity picker = picker();
        assertNotNull(((AdView) picker.findViewById(R.id.adView)).request);
        int[] tiles = {R.id.linearLH, R.id.linearRH, R.id.chest, R.id.skull, R.id.linearLF, R.id.linearRF};
        String[] labels = {"Left hand", "Right hand", "Chest", "Skull", "LeftFoot", "RightFoot"};
        for (int i = 0; i < tiles.length; i++) {
            picker.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // latest tile's start.
            Intent intent = shadowOf(picker).getNextStartedActivity();
            assertEquals(SurfaceActivityOneActivity.class.getName(), intent.getComponent().getClassName());
            // i + 1: the first tile, left hand, expects 1, and the sixth, right foot, expects 6.
            assertEquals(i + 1, intent.getIntExtra("request", 0));
            assertEquals(labels[i], intent.getStringExtra("msg"));
        }
    }

    @Test
    public void backAndUpOpenHomepage() {
        NextActivity picker = picker();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Homepage.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // A fresh picker is built because the previous one is already finishing.
        picker = picker();
        up(picker);
        assertEquals(Homepage.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
