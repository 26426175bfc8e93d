package co.melmevo.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import co.melmevo.Phone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the backend stand-in on a free local port, then the app opened as a tap on
 * its icon does; prints the texts of the screen it settles on and saves a picture of it under
 * target/. Not a test: run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + Phone.backend());
        Activity screen = Phone.launch();
        // The settle time comes from the system property start.seconds, in seconds with a default
        // of 5; for example, -Dstart.seconds=8 gives 8000 ms.
        long settle = System.currentTimeMillis() + Long.getLong("start.seconds", 5) * 1000;
        while (System.currentTimeMillis() < settle) {
            Phone.idle(100);
            Activity next = Phone.next();
            // A null from Phone.next means nothing new started in that step, so the screen seen
            // last is kept.
            if (next != null) screen = next;
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Phone.texts(screen)) System.out.println("  " + text);

        View root = screen.getWindow().getDecorView();
        // Measured EXACTLY at the bitmap's own size, so the drawing fills it; measure and layout
        // must both run before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails if target/ does not exist, so the run needs that directory.
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
