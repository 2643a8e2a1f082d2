package com.ixreto.xperror;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.SharedBackend;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: starts the backend stand-in, opens MainActivity on Robolectric and saves what
 * the screen shows as target/screen.png. Run with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        SharedBackend.start();
        MainActivity activity = AppScreen.start();
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            AppScreen.draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + file.getAbsolutePath());
    }
}
