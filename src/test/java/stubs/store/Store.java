package stubs.store;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.iap.HuaweiStore;

import java.util.ArrayList;
import java.util.List;

/** Test-side switches of the Play Store stand-in. */
public final class Store {
    private Store() {
    }

    /** Google's services on the device; nothing held, unpaid, connecting; the same for Huawei's store. */
    public static void reset() {
        GoogleApiAvailability.mobileServices = GoogleApiAvailability.GMS;
        StoreBillingClient.held.clear();
        StoreBillingClient.priceChangesShown.clear();
        StoreBillingClient.paid = false;
        StoreBillingClient.unavailable = false;
        HuaweiStore.reset();
    }

    /** Purchase flows complete as bought from now on. */
    public static void pay() {
        StoreBillingClient.paid = true;
    }

    /** Billing connections fail from now on, as on a device without the Play Store. */
    public static void unavailable() {
        StoreBillingClient.unavailable = true;
    }

    public static List<Purchase> held() {
        return new ArrayList<>(StoreBillingClient.held);
    }

    public static List<String> priceChangesShown() {
        return new ArrayList<>(StoreBillingClient.priceChangesShown);
    }

    public static int heldCount() {
        return StoreBillingClient.held.size();
    }
}
