/*
 * Runs the app once against a locally served API instead of the mock server and saves a picture of
 * the launched home screen. Native graphics mode makes draw() paint real pixels, and the 360 by
 * 720 dp qualifier fixes the window size the bitmap copies.
 */
package com.zennotix.Archanavidhyabhavan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.squareup.picasso.PicassoProvider;
import com.zennotix.Archanavidhyabhavan.Rest.RetroClient;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: with stubs/server.py serving the API, `mvn test -Dtest=StartApp` does the
 * host's part, launches the launcher activity and saves its screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must be set before the activity is built, because getClient reads BASE_URL each time a
        // screen asks for a client.
        RetroClient.BASE_URL = "http://localhost:8000/";
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten rounds of real sleep plus looper time give the HTTP replies and picture loads about
        // three seconds to arrive and post their results to the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(300);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality value 100 is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
