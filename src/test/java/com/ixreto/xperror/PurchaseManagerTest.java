package com.ixreto.xperror;

import com.ixreto.xperror.ads.AdProvider;
import com.velvilin.iap.purchase_sdk.PurchaseClient;
import com.velvilin.iap.purchase_sdk.SdkFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** The app's start creates the purchase client, and the Admob path asks it for the purchases. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PurchaseManagerTest {
    @Test
    public void admobGetsThePurchasesFromTheBackend() throws Exception {
        SdkFixture.INSTANCE.start();
        Field activeAd = AdProvider.class.getDeclaredField("activeAd");
        activeAd.setAccessible(true);
        activeAd.set(null, null);
        AppScreen.start();
        // The start created the client (getInstance() throws otherwise) with an anonymous user.
        PurchaseClient.getInstance();
        SdkFixture.INSTANCE.waitFor(10, () -> String.valueOf(SdkFixture.INSTANCE.storedUserId()).startsWith("USPAnonymousID"));

        // Facebook, which the start picked, to Admob: Admob.init calls PurchaseManager.checkPurchases.
        AdProvider.change();
        SdkFixture.INSTANCE.waitFor(10, () -> ShadowLog.getLogsForTag("PurchaseManager").stream()
                .anyMatch(log -> log.msg.equals("Purchases: []")));
    }
}
