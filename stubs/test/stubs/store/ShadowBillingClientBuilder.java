/*
 * Robolectric shadow of Play Billing's BillingClient.Builder: build() hands out the store
 * stand-in StoreBillingClient with the listener the caller set, and refuses, as the library does,
 * a builder without a listener or without pending purchases enabled. Configured in
 * robolectric.properties, so every Robolectric run uses it.
 */
package stubs.store;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
public class ShadowBillingClientBuilder {
    @RealObject
    private BillingClient.Builder builder;
    private PurchasesUpdatedListener listener;
    private boolean pendingPurchases;

    @Implementation
    protected BillingClient.Builder enablePendingPurchases() {
        pendingPurchases = true;
        return builder;
    }

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return builder;
    }

    @Implementation
    protected BillingClient build() {
        // The library refuses the same builders.
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (!pendingPurchases) {
            throw new IllegalArgumentException("Support for pending purchases must be enabled.");
        }
        return new StoreBillingClient(RuntimeEnvironment.getApplication(), listener);
    }
}
