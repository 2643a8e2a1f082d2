/*
 * Robolectric shadow of Play Billing's BillingClient.Builder: build() hands out the store
 * stand-in StoreBillingClient with the listener the caller set. Configured in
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

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return builder;
    }

    @Implementation
    protected BillingClient build() {
        return new StoreBillingClient(RuntimeEnvironment.getApplication(), listener);
    }
}
