/*
 * Runs the app once for a look rather than a check. It starts the idiom server, launches
 * MainActivity, and waits for the home words and any pending work. It then prints every text on
 * the window and renders the window into a PNG file. With native graphics mode, drawing produces
 * real pixels instead of blank output.
 */
package com.vr9.cv62.tvl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the idiom server and the launcher under Robolectric. Prints what the
 * first screen shows and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = Host.startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Host.waitFor(() -> activity.word_layout.getChildCount() > 0);
            // Lets layout and posted work finish so the printed text and the image show the
            // settled screen.
            Host.settle();
            View root = activity.getWindow().getDecorView();
            System.out.println("---- first screen ----\n" + Host.texts(root) + "----------------------");
            // Uses the decor view's laid-out size; a root with zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and a missing target folder makes
            // this throw FileNotFoundException.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                // The quality 100 has no effect here, because PNG is lossless and ignores the
                // value.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/home.png");
        } finally {
            // Stopped in finally so the port is released even when a step above fails.
            server.stop(0);
        }
    }
}
