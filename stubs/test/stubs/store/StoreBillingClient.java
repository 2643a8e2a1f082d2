/*
 * Stand-in for the Google Play Store behind Play Billing 4.0.0, which a Robolectric run cannot
 * reach (there, startConnection answers BILLING_UNAVAILABLE). ShadowBillingClientBuilder hands it
 * to every BillingClient.newBuilder(..).build(). SKUs, store prices and titles come from the
 * catalog the backend stand-in serves (stubs/data/catalog.json). It answers unpaid: nothing is
 * owned and a purchase flow ends as cancelled by the user, unless a test sets it to paid.
 */
package stubs.store;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubs.backend.BackendServer;

public class StoreBillingClient extends BillingClient {
    private static final JsonArray CATALOG = BackendServer.readCatalog();

    /** Only tests set this. */
    static boolean paid;
    /** Only tests set this: connections then end BILLING_UNAVAILABLE. */
    static boolean unavailable;
    /** What the store holds for this device, shared by every client. */
    static final List<Purchase> held = new ArrayList<>();
    /** The SKUs whose price change the user was asked to confirm. */
    static final List<String> priceChangesShown = new ArrayList<>();

    private final String packageName;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    StoreBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.packageName = context.getPackageName();
        this.listener = listener;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }

    private static String skuType(JsonObject product) {
        return "2".equals(product.get("purchaseType").getAsString()) ? SkuType.SUBS : SkuType.INAPP;
    }

    private static JsonObject product(String sku) {
        for (JsonElement product : CATALOG) {
            if (product.getAsJsonObject().get("productId").getAsString().equals(sku)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private static String typeOf(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson()).getString("skuType");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase find(String token) {
        for (Purchase purchase : held) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    @Override
    public int getConnectionState() {
        return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        ready = !unavailable;
        stateListener.onBillingSetupFinished(result(ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE));
    }

    /**
     * Ending only clears the ready flag, so this client reports DISCONNECTED and can connect
     * again; a Play Billing client that has been ended reports CLOSED and cannot be reused.
     */
    @Override
    public void endConnection() {
        ready = false;
    }

    /**
     * Every feature is reported supported, even before a connection; the Play Billing library
     * answers SERVICE_DISCONNECTED on a client that is not ready and FEATURE_NOT_SUPPORTED for
     * features the device's store lacks.
     */
    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    /**
     * The listener is called at once on the calling thread and the ready state is never checked,
     * whereas the library answers asynchronously and gives SERVICE_DISCONNECTED before a
     * connection is set up.
     */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            JsonObject product = product(sku);
            if (product == null || !skuType(product).equals(params.getSkuType())) {
                continue;
            }
            JsonObject store = product.getAsJsonObject("store");
            JsonObject json = new JsonObject();
            json.addProperty("productId", sku);
            json.addProperty("type", params.getSkuType());
            json.addProperty("price", store.get("currency").getAsString() + " " + store.get("price").getAsString());
            json.addProperty("price_amount_micros", Math.round(store.get("price").getAsDouble() * 1_000_000));
            json.addProperty("price_currency_code", store.get("currency").getAsString());
            json.addProperty("title", store.get("title").getAsString());
            json.addProperty("description", store.get("title").getAsString());
            if (product.has("subsPeriod")) {
                json.addProperty("subscriptionPeriod", product.get("subsPeriod").getAsString());
            }
            try {
                details.add(new SkuDetails(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    private List<Purchase> heldOfType(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : held) {
            if (typeOf(purchase).equals(type)) {
                list.add(purchase);
            }
        }
        return list;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String type) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), heldOfType(type));
    }

    @Override
    public void queryPurchasesAsync(String type, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), heldOfType(type));
    }

    @Override
    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            for (Purchase purchase : heldOfType(type)) {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
    }

    /**
     * No purchase screen is opened: the outcome reaches the listener before this method returns,
     * while the library starts an activity and reports the result later.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails sku = params.zzj().get(0);
        if (!paid) {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            return result(BillingResponseCode.OK);
        }
        JsonObject json = new JsonObject();
        json.addProperty("orderId", "GPA." + UUID.randomUUID());
        json.addProperty("packageName", packageName);
        json.addProperty("productId", sku.getSku());
        json.addProperty("skuType", sku.getType());
        json.addProperty("purchaseTime", System.currentTimeMillis());
        json.addProperty("purchaseState", 0);
        json.addProperty("purchaseToken", UUID.randomUUID().toString());
        json.addProperty("acknowledged", false);
        json.addProperty("autoRenewing", SkuType.SUBS.equals(sku.getType()));
        try {
            Purchase purchase = new Purchase(json.toString(), "signature");
            held.add(purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), bought);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result(BillingResponseCode.OK);
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(params.getPurchaseToken());
        if (purchase == null) {
            responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED));
            return;
        }
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
            held.set(held.indexOf(purchase), new Purchase(json.toString(), purchase.getSignature()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = find(params.getPurchaseToken());
        if (purchase == null) {
            responseListener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
            return;
        }
        held.remove(purchase);
        responseListener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken());
    }

    /**
     * The listener gets OK at once, with no dialog, as if the user had confirmed; the library
     * shows a confirmation dialog and reports the user's choice.
     */
    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                                                  PriceChangeConfirmationListener confirmationListener) {
        priceChangesShown.add(params.getSkuDetails().getSku());
        confirmationListener.onPriceChangeConfirmationResult(result(BillingResponseCode.OK));
    }
}
