/*
 * Stand-in for the SDK's backend, the service behind data/remote/api/ApiService, which cannot be
 * had here. A small HTTP server on loopback serving every ApiService endpoint from the product
 * catalog in stubs/data/catalog.json and from what clients upload. It answers unpaid: nothing is
 * owned until a purchase is uploaded. Tests start and stop it.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every request goes through one handler: a request lacking an ApiKey or PackageName header gets
 * 401, otherwise route matches method and path under the server's lock, unmatched calls get 404,
 * and each reply is a JSON envelope of data plus a result code and message. Catalog queries, the
 * sandbox check and relation calls need no UserId; purchase calls do, and share one map of uploads
 * keyed by token, where a consume sets consumed to 1, a re-upload keeps that value, and
 * entitlements come from the catalog products of the user's unconsumed purchases.
 */
public class BackendServer {
    public static final String SUCCESS = "000000";
    public static final String INVALID_PRODUCT = "1002";
    public static final String REFUSED = "1003";

    private final HttpServer server;
    private final JsonArray catalog = readCatalog();
    /** Uploaded purchases by token; each one's userId is the user who uploaded it. */
    private final Map<String, JsonObject> purchases = new LinkedHashMap<>();
    private final Set<String> sandboxUsers = new HashSet<>();
    private final List<JsonObject> relations = new ArrayList<>();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** The product catalog that the backend and the store stand-ins share. */
    public static JsonArray readCatalog() {
        return JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/catalog.json"), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets every upload, sandbox tester and relation. */
    public synchronized void reset() {
        purchases.clear();
        sandboxUsers.clear();
        relations.clear();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void addSandboxUser(String userId) {
        sandboxUsers.add(userId);
    }

    /** The stored purchase with this token, or null; tests may change it. */
    public synchronized JsonObject purchase(String token) {
        return purchases.get(token);
    }

    public synchronized List<JsonObject> relations() {
        return new ArrayList<>(relations);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String query = exchange.getRequestURI().getRawQuery();
        String user = exchange.getRequestHeaders().getFirst("UserId");
        String apiKey = exchange.getRequestHeaders().getFirst("ApiKey");
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        int status = 200;
        JsonObject answer;
        if (apiKey == null || apiKey.isEmpty() || exchange.getRequestHeaders().getFirst("PackageName") == null) {
            status = 401;
            answer = envelope("401", "ApiKey and PackageName are required", JsonNull.INSTANCE);
        } else {
            synchronized (this) {
                answer = route(exchange.getRequestMethod() + " " + path, query, user, body);
            }
            if (answer == null) {
                status = 404;
                answer = envelope("404", "no such endpoint", JsonNull.INSTANCE);
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String call, String query, String user, JsonElement body) {
        if (call.equals("GET api/iap/products")) {
            return success(catalog);
        }
        if (call.equals("POST api/iap/products")) {
            Set<String> ids = strings(body);
            return success(products(p -> ids.contains(p.get("productId").getAsString())));
        }
        if (call.startsWith("GET api/iap/products/type/")) {
            String type = call.substring("GET api/iap/products/type/".length());
            return success(products(p -> p.get("purchaseType").getAsString().equals(type)));
        }
        if (call.equals("GET api/app/sandboxuser/check")) {
            return success(new JsonPrimitive(user != null && sandboxUsers.contains(user)));
        }
        if (call.startsWith("POST api/user/") || call.startsWith("DELETE api/user/")) {
            return relation(call, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        }
        if (user == null || user.isEmpty()) {
            return envelope(REFUSED, "UserId is required", JsonNull.INSTANCE);
        }
        switch (call) {
            case "POST api/iap/purchases":
                return upload(user, body.getAsJsonArray());
            case "GET api/iap/purchases":
                return success(owned(user, false));
            case "GET api/iap/purchases/querypurchases":
                return success(owned(user, true));
            case "POST api/iap/purchases/consume":
                return consume(user, strings(body));
            case "POST api/iap/purchases/unsubscribe":
                return unsubscribe(user, parameter(query, "purchaseToken"));
            case "POST api/iap/purchases/user/find":
                return findUsers(body.getAsJsonObject());
            case "GET api/iap/purchases/entitlements":
                return success(entitlements(user));
            default:
                return null;
        }
    }

    private JsonObject upload(String user, JsonArray uploaded) {
        JsonArray refused = new JsonArray();
        for (JsonElement element : uploaded) {
            JsonObject purchase = element.getAsJsonObject().deepCopy();
            String token = purchase.get("purchaseToken").getAsString();
            if (product(purchase.get("productId").getAsString()) == null) {
                refused.add(token);
                continue;
            }
            JsonObject stored = purchases.get(token);
            purchase.addProperty("userId", user);
            if (stored != null && stored.get("consumed").getAsInt() != 0) {
                purchase.addProperty("consumed", stored.get("consumed").getAsInt());
            } else if (!purchase.has("consumed")) {
                purchase.addProperty("consumed", 0);
            }
            purchases.put(token, purchase);
        }
        if (refused.size() == 0) {
            return success(JsonNull.INSTANCE);
        }
        JsonObject data = new JsonObject();
        data.addProperty("message", "unknown products");
        data.add("invalidPurchaseTokens", refused);
        return success(data);
    }

    private JsonArray owned(String user, boolean currentOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject purchase : purchases.values()) {
            if (purchase.get("userId").getAsString().equals(user)
                    && (!currentOnly || purchase.get("consumed").getAsInt() == 0)) {
                list.add(purchase);
            }
        }
        return list;
    }

    private JsonObject consume(String user, Set<String> tokens) {
        for (String token : tokens) {
            JsonObject purchase = purchases.get(token);
            if (purchase == null || !purchase.get("userId").getAsString().equals(user)
                    || purchase.get("consumed").getAsInt() != 0) {
                return envelope(REFUSED, "purchase " + token + " can not be consumed", new JsonPrimitive(false));
            }
        }
        for (String token : tokens) {
            purchases.get(token).addProperty("consumed", 1);
        }
        return success(new JsonPrimitive(true));
    }

    private JsonObject unsubscribe(String user, String token) {
        JsonObject purchase = token == null ? null : purchases.get(token);
        if (purchase == null || !purchase.get("userId").getAsString().equals(user)
                || !"2".equals(purchase.get("purchaseType").getAsString())) {
            return envelope(REFUSED, "no subscription " + token, new JsonPrimitive(false));
        }
        purchase.addProperty("autoRenew", false);
        return success(new JsonPrimitive(true));
    }

    private JsonObject findUsers(JsonObject request) {
        Set<String> tokens = strings(request.get("purchaseTokenList"));
        String platform = request.has("platform") ? request.get("platform").getAsString() : null;
        Set<String> users = new LinkedHashSet<>();
        for (JsonObject purchase : purchases.values()) {
            if (tokens.contains(purchase.get("purchaseToken").getAsString())
                    && (platform == null || platform.equals(stringOf(purchase, "platform")))) {
                users.add(purchase.get("userId").getAsString());
            }
        }
        return success(new Gson().toJsonTree(users));
    }

    private JsonArray entitlements(String user) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement purchase : owned(user, true)) {
            JsonObject product = product(purchase.getAsJsonObject().get("productId").getAsString());
            if (product != null && product.has("entitlements")) {
                names.addAll(strings(product.get("entitlements")));
            }
        }
        return new Gson().toJsonTree(names).getAsJsonArray();
    }

    private JsonObject relation(String call, JsonObject request) {
        String master = stringOf(request, "masterUser");
        String sub = stringOf(request, "slaveUser");
        if (call.equals("POST api/user/createRelation")) {
            if (master == null || master.isEmpty() || sub == null || sub.isEmpty()) {
                return envelope(REFUSED, "masterUser and slaveUser are required", JsonNull.INSTANCE);
            }
            JsonObject relation = new JsonObject();
            relation.addProperty("masterUser", master);
            relation.addProperty("slaveUser", sub);
            relations.removeIf(r -> r.equals(relation));
            relations.add(relation);
            return success(relation);
        }
        if (call.equals("DELETE api/user/deleteRelation")) {
            if (master == null && sub == null) {
                return envelope(REFUSED, "masterUser or slaveUser is required", new JsonPrimitive(false));
            }
            boolean removed = relations.removeIf(r -> (master == null || master.equals(stringOf(r, "masterUser")))
                    && (sub == null || sub.equals(stringOf(r, "slaveUser"))));
            return success(new JsonPrimitive(removed));
        }
        return null;
    }

    private JsonObject product(String productId) {
        JsonArray found = products(p -> p.get("productId").getAsString().equals(productId));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private JsonArray products(java.util.function.Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonElement product : catalog) {
            if (filter.test(product.getAsJsonObject())) {
                list.add(product);
            }
        }
        return list;
    }

    private static Set<String> strings(JsonElement array) {
        Set<String> values = new LinkedHashSet<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    private static String stringOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String parameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject success(JsonElement data) {
        return envelope(SUCCESS, "success", data);
    }

    private static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", message);
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        envelope.add("result", result);
        return envelope;
    }
}
