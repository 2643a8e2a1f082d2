package stubs.backend;

import java.io.IOException;

/**
 * One backend stand-in per Robolectric sandbox, on a free loopback port, with the SDK's base-URL
 * setting pointed at it. Call start() before the SDK's graph is first built.
 */
public final class SharedBackend {
    private static BackendServer server;

    private SharedBackend() {
    }

    /** Starts the server once, and forgets what earlier tests uploaded. */
    public static synchronized BackendServer start() throws IOException {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
        }
        System.setProperty("com.velvilin.iap.purchase_sdk.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        server.reset();
        return server;
    }
}
