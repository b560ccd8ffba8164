package com.iflytek.eclass;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as its launcher starts it, under Robolectric as the host, against the backend
 * stand-in: run by `mvn -q test-compile exec:exec@start` (not a test). It writes a PNG of each
 * screen it reaches to target/start-*.png: the first launch shows the guide pages, the next one
 * the login form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        Activity first = driver.launch();
        screenshot(first, "target/start-1-" + first.getClass().getSimpleName() + ".png");
        Activity next = driver.launch();
        screenshot(next, "target/start-2-" + next.getClass().getSimpleName() + ".png");
    }

    static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }
}
