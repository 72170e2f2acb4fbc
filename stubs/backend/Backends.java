package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app talks to, run on this machine: one HTTPS listener on port 443
 * (the port of the app's https URLs) serving, by the request's Host header,
 * <ul>
 *   <li>pos.bank.example: the terminal backend (TerminalBackend, AppConfig.SERVER_URL),</li>
 *   <li>wallet.provider.example: the wallet backend (WalletBackend, the wallet host),</li>
 *   <li>cdn.example: the provider-file CDN (TerminalBackend.serveCdn).</li>
 * </ul>
 * The app reaches it through JVM settings, its URLs unchanged: -Djdk.net.hosts.file=stubs/backend/hosts
 * maps those names to this machine, and -Djavax.net.ssl.trustStore=stubs/backend/stub-truststore.p12
 * (password changeit, type PKCS12) trusts the listener's own certificate (stub-keystore.p12). State is
 * in memory, seeded from stubs/backend/seed.properties; the encryption secret of the terminal backend
 * reaches the app through the system property app.crypto.key (set here from the seed when absent).
 * Settings: stubs.dir (default stubs/backend), stubs.port (default 443), stubs.bind (default loopback).
 */
public final class Backends {
    public static final String CRYPTO_KEY = "app.crypto.key";
    // Runnable (a java.lang type) that stops a listener started by an earlier class loader, e.g. another
    // Robolectric sandbox: the port is free again and the new state is the one served.
    private static final String STOP_KEY = "stubs.backend.stop";

    private static HttpsServer server;
    private static Properties seed;

    private Backends() { }

    /** Starts the backends once (later calls do nothing); returns the seed data they were loaded from. */
    public static synchronized Properties start() {
        if (server != null) {
            return seed;
        }
        try {
            File dir = new File(System.getProperty("stubs.dir", "stubs/backend"));
            seed = new Properties();
            try (InputStream in = new FileInputStream(new File(dir, "seed.properties"))) {
                seed.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            if (System.getProperty(CRYPTO_KEY) == null) {
                System.setProperty(CRYPTO_KEY, seed.getProperty("crypto.key"));
            }
            TerminalBackend.load(seed);
            WalletBackend.load(seed);

            Object previous = System.getProperties().get(STOP_KEY);
            if (previous instanceof Runnable) {
                ((Runnable) previous).run();
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(dir, "stub-keystore.p12"))) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            String bind = System.getProperty("stubs.bind");
            InetAddress address = bind == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(bind);
            int port = Integer.getInteger("stubs.port", 443);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, port), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", Backends::route);
            https.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }));
            https.start();
            server = https;
            System.getProperties().put(STOP_KEY, (Runnable) () -> https.stop(0));
            return seed;
        } catch (Exception e) {
            throw new IllegalStateException("stub backends did not start: " + e, e);
        }
    }

    /** Stops the listener (tests normally leave it running for the whole JVM). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.getProperties().remove(STOP_KEY);
        }
    }

    private static void route(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            HttpHandler handler;
            if (host.equals("pos.bank.example")) {
                handler = TerminalBackend::handle;
            } else if (host.equals("wallet.provider.example")) {
                handler = WalletBackend::handle;
            } else if (host.equals("cdn.example")) {
                handler = TerminalBackend::serveCdn;
            } else {
                send(exchange, 404, "text/plain", ("unknown host " + host).getBytes(StandardCharsets.UTF_8));
                return;
            }
            handler.handle(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // the answer was already under way
            }
        } finally {
            exchange.close();
        }
    }

    static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
