/*
 * Robolectric tests of MainActivity's screen: stamping the picked error image, switching
 * backgrounds, the text preview with the saved snapshot, and the switch from a failing Facebook
 * interstitial to Admob. Each test gets a freshly loaded activity from the Before method. Checks
 * read pixels, either from the drawn view or from ErrorDrawView's private bitmap reached by
 * reflection. The After method puts back the static ad and consent switches that one test changes.
 */
package com.ixreto.xperror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.ixreto.xperror.ads.Admob;
import com.ixreto.xperror.ads.AdProvider;
import com.ixreto.xperror.component.ErrorDrawView;
import com.ixreto.xperror.component.ErrorMessagePreview;
import com.velvilin.iap.purchase_sdk.SdkFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {
    /**
     * Expected exact colours. RED is the error image selected at start and YELLOW is the one at
     * grid position 1. TEAL is the starting background and PURPLE is the background at position 2.
     */
    private static final int RED = Color.rgb(220, 30, 30), YELLOW = Color.rgb(240, 200, 0);
    private static final int TEAL = Color.rgb(0, 128, 128), PURPLE = Color.rgb(120, 60, 160);

    private MainActivity activity;
    private ErrorDrawView drawView;

    @Before
    public void start() throws Exception {
        activity = AppScreen.start();
        drawView = activity.findViewById(R.id.errorDrawView);
    }

    /**
     * These switches are static fields, so a value set by one test would carry into later tests
     * unless it is put back here.
     */
    @After
    public void loadAdsAgain() {
        com.facebook.ads.InterstitialAd.failLoads = false;
        com.google.android.gms.ads.interstitial.InterstitialAd.failLoads = false;
        ConsentInformation.consentStatus = ConsentStatus.PERSONALIZED;
    }

    @Test
    public void touchStampsThePickedErrorImage() throws Exception {
        // ACTION_DOWN alone stamps nothing and asks for no new frame.
        AppScreen.draw(drawView);
        touch(MotionEvent.ACTION_DOWN, 60, 50);
        assertFalse(drawView.isDirty());
        assertEquals(Color.TRANSPARENT, stamps().getPixel(60, 50));

        // A full stroke stamps the picked image at the touch point in the view's own bitmap.
        stroke(60, 50);
        assertEquals(RED, stamps().getPixel(60, 50));

        // Picking another image leaves earlier stamps alone: the red stamp at (60, 50) is still
        // there after the yellow one lands at (150, 80).
        pick(R.id.errImages, 1);
        stroke(150, 80);
        assertEquals(YELLOW, stamps().getPixel(150, 80));
        assertEquals(RED, stamps().getPixel(60, 50));
    }

    @Test
    public void pickingABackgroundChangesTheDrawingArea() {
        // This test makes no stamps, so (5, 5) at the view's corner shows only the background.
        assertEquals(TEAL, AppScreen.draw(drawView).getPixel(5, 5));
        pick(R.id.bgImages, 2);
        assertEquals(PURPLE, AppScreen.draw(drawView).getPixel(5, 5));
    }

    @Test
    public void typedTextShowsInThePreviewAndTheSnapshotIsSaved() throws Exception {
        // The preview follows each setText at once; no looper idling happens between the edit and
        // the read.
        ErrorMessagePreview preview = activity.findViewById(R.id.preview);
        ((EditText) activity.findViewById(R.id.titleInput)).setText("Fatal");
        ((EditText) activity.findViewById(R.id.messageInput)).setText("Disk on fire.");
        assertEquals("Fatal", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        assertEquals("Disk on fire.", ((TextView) preview.findViewById(R.id.message)).getText().toString());

        // Runs what is queued on the main looper so the snapshot click acts on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.snapshot).performClick();
        Bitmap snapshot;
        // The snapshot goes to the app's private files under MainActivity.SNAPSHOT_FILE. Reading
        // it back checks both that the file exists and that it decodes as a bitmap.
        try (InputStream in = activity.openFileInput(MainActivity.SNAPSHOT_FILE)) {
            snapshot = BitmapFactory.decodeStream(in);
        }
        assertEquals(435, snapshot.getWidth());
        assertEquals(300, snapshot.getHeight());
    }

    @Test
    public void aFailingFacebookAdTurnsTheAppToAdmobWhichShowsOnSnapshots() throws Exception {
        // Facebook shows its interstitial as soon as it loads, so none is left for a snapshot.
        assertFalse(AdProvider.show(activity));

        // The purchase SDK is started first because Admob.init queries it for purchases. activeAd
        // is a private static of AdProvider, and clearing it lets the second start choose an ad
        // again, now with Facebook loads failing and non-personalized consent.
        SdkFixture.INSTANCE.start();
        Field activeAd = AdProvider.class.getDeclaredField("activeAd");
        activeAd.setAccessible(true);
        activeAd.set(null, null);
        com.facebook.ads.InterstitialAd.failLoads = true;
        ConsentInformation.consentStatus = ConsentStatus.NON_PERSONALIZED;
        activity = AppScreen.start();
        assertTrue(activeAd.get(null) instanceof Admob);
        // The user chose non-personalized ads: Admob asks for those.
        assertEquals("1", com.google.android.gms.ads.interstitial.InterstitialAd.lastRequest
                .getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // Admob.init asked the SDK for the purchases the backend holds: none.
        SdkFixture.INSTANCE.waitFor(10, () -> ShadowLog.getLogsForTag("PurchaseManager").stream()
                .anyMatch(log -> log.msg.equals("Purchases: []")));

        // Admob keeps its interstitial for the snapshot and loads the next one when it is dismissed.
        activity.findViewById(R.id.snapshot).performClick();
        // The second click still shows the ad loaded after the first dismissal. The load that
        // follows it gets "No fill.", so the third click finds no ad ready.
        com.google.android.gms.ads.interstitial.InterstitialAd.failLoads = true;
        activity.findViewById(R.id.snapshot).performClick();
        activity.findViewById(R.id.snapshot).performClick();
        assertEquals(Arrays.asList("The ad was shown.", "The ad was dismissed.", "The ad was shown.", "No fill.",
                        "The ad was dismissed.", "The interstitial ad wasn't ready yet."),
                ShadowLog.getLogsForTag("TAG").stream().map(log -> log.msg).collect(Collectors.toList()));
        // Clears the static again so this Admob instance does not carry into later tests.
        activeAd.set(null, null);
    }

    /**
     * Clicks the child at the given position. The child must already be laid out, which
     * AppScreen.start waited for.
     */
    private void pick(int gridId, int position) {
        ((GridView) activity.findViewById(gridId)).getChildAt(position).performClick();
    }

    /** A drag: down, a move drawn in the next frame, then up, all at one point. */
    private void stroke(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        // The frame drawn between the move and the up is needed. The first test shows the bitmap
        // stays transparent after a down alone.
        AppScreen.draw(drawView);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Both event times are set to now, with no meta state. The event is recycled after dispatch
     * because MotionEvent.obtain takes it from a shared pool.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        drawView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** ErrorDrawView's own bitmap, where the stamps build up. */
    private Bitmap stamps() throws Exception {
        // The private bmp field holds only the stamps. Its pixels stay transparent where nothing
        // was stamped, with no background drawn in.
        Field bmp = ErrorDrawView.class.getDeclaredField("bmp");
        bmp.setAccessible(true);
        return (Bitmap) bmp.get(drawView);
    }
}
