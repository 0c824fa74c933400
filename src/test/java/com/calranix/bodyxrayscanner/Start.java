/*
 * One Robolectric test that follows the real start-up flow rather than building screens directly.
 * open() turns a recorded intent into the activity its component names and sets it up; save() lays
 * out the window's decor view at its current size and draws it into an ARGB bitmap. NATIVE
 * graphics mode makes drawing produce real pixels rather than the legacy shadow canvas.
 */
package com.calranix.bodyxrayscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import publisher.PublisherServer;

/**
 * Starts the app from its launcher activity with the publisher's stand-in server up, lets the
 * splash hand over to the home screen and saves a PNG of each screen: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        PublisherServer server = new PublisherServer(Paths.get("src/test/resources/apps.json"));
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        save(splash, "splash");
        // 3.5 s of real time outlasts the splash's three-second hand-over, so the next started
        // activity is the home screen.
        Thread.sleep(3500);
        Activity home = open(shadowOf(app).getNextStartedActivity());
        // One second for the more-apps thread to fetch the list, then idle() runs its posted UI
        // update so the picture includes the filled list.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        save(home, "home");
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs at the current size force a fresh measure, so layout and drawing use the
        // window's own dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // createBitmap throws on a zero width or height, so the window must already have a size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory; it must exist, as it does under a
        // Maven build.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
