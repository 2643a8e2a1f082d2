package stubs.store;

/** Test-side switches of the Play Store stand-in. */
public final class Store {
    private Store() {
    }

    /** Nothing held, unpaid. */
    public static void reset() {
        StoreBillingClient.held.clear();
        StoreBillingClient.paid = false;
    }

    /** Purchase flows complete as bought from now on. */
    public static void pay() {
        StoreBillingClient.paid = true;
    }

    public static int heldCount() {
        return StoreBillingClient.held.size();
    }
}
