/*
 * Drives the activity through InterstitialActivityTest's launch, screenView and idle helpers and
 * records the final screen twice: as a printed view tree and as an image.
 */
package com.bytedance.sdk.openadsdk.component.reward;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The host's part of the README's start command, not a test: Robolectric stands in for the device.
 * Launches the package's launcher intent with the material JSON file named by -Dmaterial, runs the
 * main looper through the countdown, prints the screen and writes a PNG of it to -Dscreenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Reads the file as UTF-8; a missing material property or file fails the run here.
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("material"))), "UTF-8");
        InterstitialActivity activity = InterstitialActivityTest.launch(new JSONObject(json));
        View close = InterstitialActivityTest.screenView(activity, InterstitialActivityTest.CLOSE);
        // Up to ten simulated minutes; the image arrives from its own thread.
        for (int i = 0; i < 6000 && close.getVisibility() != View.VISIBLE; i++) {
            InterstitialActivityTest.idle(100);
            // The real sleep gives the image loader's own thread time to finish and post its
            // bitmap.
            Thread.sleep(1);
        }
        View decor = activity.getWindow().getDecorView();
        print(activity.findViewById(android.R.id.content), "");
        // The bitmap matches the decor view's laid-out size, so the PNG covers the whole window.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The close button's click calls finish, so a successful click should print true for
        // isFinishing.
        System.out.println("finished after close: " + close.performClick() + " " + activity.isFinishing());
    }

    private static void print(View view, String indent) {
        // Prints one line per view: class name, id in hex or "-" when it has none, "visible" or
        // "gone" (any state other than visible prints "gone") and size in pixels.
        String line = indent + view.getClass().getSimpleName()
                + " id=" + (view.getId() == View.NO_ID ? "-" : Integer.toHexString(view.getId()))
                + " " + (view.getVisibility() == View.VISIBLE ? "visible" : "gone")
                + " " + view.getWidth() + "x" + view.getHeight();
        if (view instanceof ImageView) {
            // Prints "bitmap" only when the drawable is a BitmapDrawable, which is what
            // setImageBitmap installs once an image has loaded.
            line += ((ImageView) view).getDrawable() instanceof BitmapDrawable ? " bitmap" : " no bitmap";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children print two spaces deeper than their parent, so the indentation shows the
                // nesting.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
