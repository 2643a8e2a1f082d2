// Stand-in for HUAWEI IAP's com.huawei.hms.iap.IapClient (not served). Products, store prices
// and currencies come from the catalog the backend stand-in serves (the classpath resource
// /catalog.json; without it the store has no products). The environment is ready when
// HuaweiApiAvailability reports HMS. It answers unpaid: nothing is owned and a purchase ends
// cancelled by the user (60000), unless a test sets it to paid. Every task is complete at once.
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.ConnectionResult;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IapClient {
    /** Only tests set this. */
    static boolean paid;
    /** What the store holds for this device (purchase data as JSON), shared by every client. */
    static final List<String> held = new ArrayList<>();
    /** The purchase intent created last: the product the purchase screen sells. */
    private static PurchaseIntentReq intent;

    private static final JSONArray CATALOG = catalog();

    private final Context context;

    IapClient(Context context) {
        this.context = context;
    }

    private static JSONArray catalog() {
        try (InputStream in = IapClient.class.getResourceAsStream("/catalog.json")) {
            return in == null ? new JSONArray()
                    : new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject product(String productId) throws JSONException {
        for (int i = 0; i < CATALOG.length(); i++) {
            if (CATALOG.getJSONObject(i).getString("productId").equals(productId)) {
                return CATALOG.getJSONObject(i);
            }
        }
        return null;
    }

    private static long micros(JSONObject store) throws JSONException {
        return Math.round(store.getDouble("price") * 1_000_000);
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        // Only service availability is checked here, while HUAWEI IAP also fails this call when no
        // HUAWEI ID is signed in.
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) != ConnectionResult.SUCCESS) {
            return new Task<>(null, new IapApiException(new Status(ConnectionResult.SERVICE_MISSING)));
        }
        return new Task<>(new IsEnvReadyResult(new Status(0)), null);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> infos = new ArrayList<>();
        try {
            for (String productId : req.getProductIds()) {
                JSONObject product = product(productId);
                if (product == null || product.getInt("purchaseType") != req.getPriceType()) {
                    continue;
                }
                JSONObject store = product.getJSONObject("store");
                // Subscription offer fields stay null or zero even for subscriptions, unlike
                // HUAWEI IAP, which fills in any configured promotional price or free trial.
                infos.add(new ProductInfo(productId, store.getString("currency"),
                        store.getString("currency") + " " + store.getString("price"), micros(store),
                        null, 0, null, null));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Task<>(new ProductInfoResult(infos), null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> owned = new ArrayList<>();
        try {
            for (String purchase : held) {
                if (new JSONObject(purchase).getInt("kind") == req.getPriceType()) {
                    owned.add(purchase);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Unlike HUAWEI IAP, no signatures or continuation token come back, so every owned
        // purchase arrives in one page.
        return new Task<>(new OwnedPurchasesResult(0, owned), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        intent = req;
        return new Task<>(new PurchaseIntentResult(new Status(0, true)), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        try {
            for (String purchase : held) {
                if (new JSONObject(purchase).getString("purchaseToken").equals(req.getPurchaseToken())) {
                    held.remove(purchase);
                    return new Task<>(new ConsumeOwnedPurchaseResult(), null);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Task<>(null, new IapApiException(new Status(-1)));
    }

    /** The outcome of the purchase screen for the product of the last purchase intent. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        // The data argument is ignored, unlike HUAWEI IAP, which parses the outcome from that
        // Intent; here the result depends only on paid and the last purchase intent.
        if (!paid) {
            return new PurchaseResultInfo(60000, null, "cancelled by the user");
        }
        try {
            JSONObject product = product(intent.getProductId());
            JSONObject store = product.getJSONObject("store");
            JSONObject purchase = new JSONObject()
                    .put("productId", intent.getProductId())
                    .put("kind", intent.getPriceType())
                    .put("orderId", "HW." + UUID.randomUUID())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", intent.getPriceType() == 2)
                    .put("developerPayload", intent.getDeveloperPayload())
                    .put("currency", store.getString("currency"))
                    .put("country", product.getJSONObject("defaultPrice").getString("country"))
                    .put("price", micros(store) / 10_000);
            held.add(purchase.toString());
            return new PurchaseResultInfo(0, purchase.toString(), "success");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
