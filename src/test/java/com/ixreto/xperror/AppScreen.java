/*
 * start keeps advancing the main looper until both image grids are loaded, then returns the
 * activity. draw paints a view, at its current size, into a new ARGB bitmap so tests can read its
 * pixels.
 */
package com.ixreto.xperror;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Starts MainActivity and waits until Picasso has put every picker image in place. */
final class AppScreen {
    static MainActivity start() throws InterruptedException {
        // Robolectric does not create the manifest's providers by itself; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs at most 200 rounds of 50 ms of looper time plus a 20 ms real sleep, so image loads
        // on background threads can finish. If they never do, the activity is returned anyway.
        for (int i = 0; i < 200 && !(loaded(activity, R.id.errImages) && loaded(activity, R.id.bgImages)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Lets Picasso's fade-in finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static boolean loaded(MainActivity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        // A grid counts as loaded only when each adapter item has a child view and each of those
        // children already shows a drawable.
        if (grid.getChildCount() < grid.getCount()) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
