package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the terminal (card) backend at https://pos.bank.example/ (the app's
 * app/download/ApiService): sign-in, password change, card sales (InitTx, then TapStatus once the
 * tap-provider stand-in has reported the tap through {@link #completeTap}), signature, void, receipts,
 * open and closed transaction lists, settlement summary and settlement, server time. Bodies are JSON
 * with the field names of the app's request/response classes, sent encrypted when the request says
 * "proxy-km-version: 1" (AES/CBC, key and IV derived with PBKDF2 from the shared secret app.crypto.key,
 * Base64 without line breaks, as the app's EncryptionInterceptor and crypto.CryptoUtils do). Errors go
 * in the mposlight-expCode / mposlight-expMsg headers. Also serves the provider file of the CDN
 * (https://cdn.example/&lt;name&gt;). State is in memory, seeded from seed.properties.
 */
public final class TerminalBackend {
    /** Transaction states as the app shows them (CurrencyFormatter.getStatus). */
    public static final int PENDING = 0, APPROVED = 1, SETTLED = 2, DECLINED = 3, VOIDED = 11;
    public static final int VISA = 1, MASTERCARD = 3;

    static final class Profile {
        String id, tid, mid;
        int currency;
        double maxAmount;
    }

    static final class User {
        String id, username, password, bank, businessName, businessAddress, appPin;
        String wlMid, wlOperatorPin, walletAuth, walletCert, walletDigest;
        int isDefaultPassword, pwdFlag, permissions, status = 1;
        final List<Profile> profiles = new ArrayList<>();
    }

    static final class Tx {
        String txId, initToken, username, profileId, tid, mid, merchantInvoiceId, clientTime, initTime;
        String txTime, cardHolder, ccLast4, bin, expDate, approvalCode, rrn, aid, appName, voidTs, sig;
        double amount;
        int currency, status = PENDING, cardType, cvm, sigFlag, batchNo, stn;
        boolean closed; // settled batch
        final List<String> receipts = new ArrayList<>();
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final Map<String, String> SESSIONS = new TreeMap<>();
    private static final Map<String, Tx> TXS = new LinkedHashMap<>();           // by txId, in order
    private static final Map<String, Tx> BY_INIT_TOKEN = new TreeMap<>();
    private static final Map<String, Integer> BATCH = new TreeMap<>();          // current batch per tid
    private static final Map<String, String> CDN = new TreeMap<>();
    private static int nextStn = 1;
    /** Provider-file GETs the CDN has answered. */
    public static int cdnRequests;

    private TerminalBackend() { }

    static synchronized void load(Properties seed) {
        USERS.clear();
        SESSIONS.clear();
        TXS.clear();
        BY_INIT_TOKEN.clear();
        BATCH.clear();
        CDN.clear();
        nextStn = 1;
        for (int n = 1; seed.getProperty("terminal.user." + n + ".username") != null; n++) {
            String p = "terminal.user." + n + ".";
            User u = new User();
            u.id = String.valueOf(1000 + n);
            u.username = seed.getProperty(p + "username");
            u.password = seed.getProperty(p + "password");
            u.bank = seed.getProperty(p + "bank");
            u.businessName = seed.getProperty(p + "businessName", "");
            u.businessAddress = seed.getProperty(p + "businessAddress", "");
            u.appPin = seed.getProperty(p + "appPin", "");
            u.isDefaultPassword = Integer.parseInt(seed.getProperty(p + "isDefaultPassword", "0"));
            u.pwdFlag = Integer.parseInt(seed.getProperty(p + "pwdFlag", "0"));
            u.permissions = Integer.parseInt(seed.getProperty(p + "permissions", "0"));
            u.wlMid = emptyToNull(seed.getProperty(p + "wlMid"));
            u.wlOperatorPin = emptyToNull(seed.getProperty(p + "wlOperatorPin"));
            u.walletAuth = emptyToNull(seed.getProperty(p + "walletAuth"));
            u.walletCert = emptyToNull(seed.getProperty(p + "walletCert"));
            u.walletDigest = emptyToNull(seed.getProperty(p + "walletDigest"));
            for (String item : seed.getProperty(p + "profiles", "").split(";")) {
                if (item.isBlank()) continue;
                String[] f = item.split("\\|");
                Profile profile = new Profile();
                profile.id = f[0];
                profile.tid = f[1];
                profile.mid = f[2];
                profile.currency = Integer.parseInt(f[3]);
                profile.maxAmount = Double.parseDouble(f[4]);
                u.profiles.add(profile);
                BATCH.put(profile.tid, 1);
            }
            USERS.put(u.username, u);
            // sales: profileId|amount|status, separated by ; (status 1 approved, 2 settled, 11 voided)
            for (String item : seed.getProperty(p + "sales", "").split(";")) {
                if (item.isBlank()) continue;
                String[] f = item.split("\\|");
                seedSale(u, profile(u, f[0]), Double.parseDouble(f[1]), Integer.parseInt(f[2]));
            }
        }
        for (String name : seed.stringPropertyNames()) {
            if (name.startsWith("cdn.file.")) {
                CDN.put(name.substring("cdn.file.".length()), seed.getProperty(name));
            }
        }
    }

    /** A sale of the seed data: made as InitTx and the card tap make it, then given the seeded status. */
    private static void seedSale(User user, Profile profile, double amount, int status) {
        Tx tx = new Tx();
        tx.txId = "TX" + String.format(Locale.US, "%08d", TXS.size() + 1);
        tx.initToken = UUID.randomUUID().toString().replace("-", "");
        tx.username = user.username;
        tx.profileId = profile.id;
        tx.tid = profile.tid;
        tx.mid = profile.mid;
        tx.currency = profile.currency;
        tx.amount = amount;
        tx.initTime = now();
        TXS.put(tx.txId, tx);
        BY_INIT_TOKEN.put(tx.initToken, tx);
        completeTap(tx.initToken, status != DECLINED);
        tx.status = status;
        tx.closed = status == SETTLED;
        if (status == VOIDED) {
            tx.voidTs = tx.txTime;
        }
    }

    // ---- calls for the other stand-ins and the tests ----

    /**
     * The tap-provider stand-in reports the card tap of the sale started with InitTx under initToken:
     * approved or declined. The sale then answers TapStatus with its card data.
     */
    public static synchronized void completeTap(String initToken, boolean approved) {
        Tx tx = BY_INIT_TOKEN.get(initToken);
        if (tx == null) {
            throw new IllegalArgumentException("unknown init token " + initToken);
        }
        if (tx.status != PENDING) {
            throw new IllegalStateException("sale " + tx.txId + " is no longer pending");
        }
        boolean visa = TXS.size() % 2 == 0;
        tx.cardType = visa ? VISA : MASTERCARD;
        tx.bin = visa ? "476173" : "545454";
        tx.ccLast4 = visa ? "0119" : "5454";
        tx.cardHolder = "CARD HOLDER";
        tx.expDate = "2912";
        tx.aid = visa ? "A0000000031010" : "A0000000041010";
        tx.appName = visa ? "VISA CREDIT" : "MASTERCARD";
        tx.cvm = tx.amount > 5000 ? 2 : 3; // 2 = signature, 3 = no CVM
        tx.sigFlag = tx.cvm == 2 ? 1 : 0; // as the app reads it: 1 signature pending, 2 signed
        tx.txTime = now();
        tx.batchNo = BATCH.getOrDefault(tx.tid, 1);
        tx.stn = nextStn++;
        tx.rrn = String.format(Locale.US, "%012d", 100000000000L + RANDOM.nextInt(900000000));
        tx.approvalCode = approved ? String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)) : null;
        tx.status = approved ? APPROVED : DECLINED;
    }

    /** The sale's init token of the latest InitTx (for the tap-provider stand-in when it only knows the amount). */
    public static synchronized String latestInitToken() {
        String token = null;
        for (Tx tx : TXS.values()) {
            token = tx.initToken;
        }
        return token;
    }

    /** Status of a sale by its transaction id (0 pending, 1 approved, 2 settled, 3 declined, 11 voided), or -1. */
    public static synchronized int transactionStatus(String txId) {
        Tx tx = TXS.get(txId);
        return tx == null ? -1 : tx.status;
    }

    /** Whether the sale's signature was received. */
    public static synchronized boolean signed(String txId) {
        Tx tx = TXS.get(txId);
        return tx != null && tx.sig != null;
    }

    /** Receipts sent for a sale, as "email:address" or "sms:number". */
    public static synchronized List<String> receipts(String txId) {
        Tx tx = TXS.get(txId);
        return tx == null ? List.of() : new ArrayList<>(tx.receipts);
    }

    // ---- HTTP ----

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean encrypted = "1".equals(exchange.getRequestHeaders().getFirst("proxy-km-version"));
        if (!"POST".equals(exchange.getRequestMethod())) {
            error(exchange, 405, 1000, "Method not allowed");
            return;
        }
        JsonObject body;
        try {
            String raw = Backends.readBody(exchange);
            if (encrypted) {
                raw = raw.isEmpty() ? "" : crypt(Cipher.DECRYPT_MODE, raw);
            }
            body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        } catch (Exception e) {
            error(exchange, 400, 1003, "Request could not be read");
            return;
        }
        Object answer;
        synchronized (TerminalBackend.class) {
            if (path.endsWith("/MPOSLightAppLogin/apicall/app/terminal/login")) {
                answer = login(exchange, body);
            } else {
                User user = session(exchange);
                if (user == null) {
                    error(exchange, 401, 1002, "Session expired, please sign in again");
                    return;
                }
                answer = route(exchange, path, user, body);
            }
        }
        if (answer == null) {
            return; // an error was sent
        }
        String json = GSON.toJson(answer);
        byte[] out;
        try {
            out = (encrypted ? crypt(Cipher.ENCRYPT_MODE, json) : json).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            error(exchange, 500, 1003, "Response could not be encrypted");
            return;
        }
        Backends.send(exchange, 200, "application/json; charset=utf-8", out);
    }

    private static Object route(HttpExchange ex, String path, User user, JsonObject body) throws IOException {
        switch (path) {
            case "/MPOSLightApp/apicall/app/terminal/changepassword": return changePassword(ex, user, body);
            case "/TopTxApiv1/InitTx": return initTx(ex, user, body);
            case "/TopTxApiv1/TapStatus": return tapStatus(ex, user, body);
            case "/TopTxApiv1/Signature": return signature(ex, user, body);
            case "/TopTxApiv1/Void": return voidTx(ex, user, body);
            case "/TopTxApiv1/SettlementSummary": return settlementSummary(user);
            case "/TopTxApiv1/Settlement": return settlement(ex, user, body);
            case "/TopTxApiv1/ServerTs": return Map.of("current_time", now());
            case "/MPOSLightApp/apicall/app/tx/list/open": return list(user, body, true);
            case "/MPOSLightApp/apicall/app/tx/list/closed": return list(user, body, false);
            case "/MPOSLightApp/apicall/app/tx/receipt/email": return receipt(ex, user, body, "email");
            case "/MPOSLightApp/apicall/app/tx/receipt/sms": return receipt(ex, user, body, "sms");
            default:
                error(ex, 404, 1004, "Unknown service " + path);
                return null;
        }
    }

    private static Object login(HttpExchange ex, JsonObject body) throws IOException {
        User user = USERS.get(str(body, "username"));
        if (user == null || !user.password.equals(str(body, "pwd"))) {
            error(ex, 401, 1001, "Invalid username or password");
            return null;
        }
        if (user.status != 1) {
            error(ex, 403, 1006, "Terminal user is not active");
            return null;
        }
        String token = UUID.randomUUID().toString();
        SESSIONS.values().remove(user.username); // one session per user
        SESSIONS.put(token, user.username);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("bank", user.bank);
        json.put("username", user.username);
        json.put("token", token);
        json.put("appPin", user.appPin);
        json.put("businessName", user.businessName);
        json.put("businessAddress", user.businessAddress);
        json.put("bnameOnReceipt", user.businessName);
        json.put("baddressOnReceipt", user.businessAddress);
        json.put("exp", 3600);
        json.put("isDefaultPassword", user.isDefaultPassword);
        json.put("pwdFlag", user.pwdFlag);
        json.put("permissions", user.permissions);
        json.put("status", user.status);
        json.put("wlMid", user.wlMid);
        json.put("wlOperatorPin", user.wlOperatorPin);
        json.put("walletAuth", user.walletAuth);
        json.put("walletCert", user.walletCert);
        json.put("walletDigest", user.walletDigest);
        List<Map<String, Object>> profiles = new ArrayList<>();
        for (Profile p : user.profiles) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.id);
            item.put("tid", p.tid);
            item.put("mid", p.mid);
            item.put("currency", p.currency);
            item.put("maxAmount", p.maxAmount);
            profiles.add(item);
        }
        json.put("liProfiles", profiles);
        return json;
    }

    private static Object changePassword(HttpExchange ex, User user, JsonObject body) throws IOException {
        String current = str(body, "currentPassword");
        String next = str(body, "newPassword");
        if (!user.password.equals(current)) {
            error(ex, 400, 1005, "Current password is incorrect");
            return null;
        }
        if (next == null || next.length() < 6 || next.equals(current)) {
            error(ex, 400, 1007, "The new password is not acceptable");
            return null;
        }
        user.password = next;
        user.isDefaultPassword = 0;
        user.pwdFlag = 0;
        return Map.of("id", user.id, "changePasswordStatus", 1);
    }

    private static Object initTx(HttpExchange ex, User user, JsonObject body) throws IOException {
        Profile profile = profile(user, str(body, "profileId"));
        if (profile == null) {
            error(ex, 400, 1008, "Unknown profile");
            return null;
        }
        double amount = body.has("amount") ? body.get("amount").getAsDouble() : 0;
        if (amount <= 0 || amount > profile.maxAmount) {
            error(ex, 400, 1009, "Amount is not within the allowed limit");
            return null;
        }
        Tx tx = new Tx();
        tx.txId = "TX" + String.format(Locale.US, "%08d", TXS.size() + 1);
        tx.initToken = UUID.randomUUID().toString().replace("-", "");
        tx.username = user.username;
        tx.profileId = profile.id;
        tx.tid = profile.tid;
        tx.mid = profile.mid;
        tx.currency = profile.currency;
        tx.amount = amount;
        tx.merchantInvoiceId = str(body, "merchantInvoiceId");
        tx.clientTime = str(body, "clientTime");
        tx.initTime = now();
        TXS.put(tx.txId, tx);
        BY_INIT_TOKEN.put(tx.initToken, tx);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("amount", amount);
        json.put("init_token", tx.initToken);
        json.put("init_time", tx.initTime);
        json.put("init_token_status", 1);
        return json;
    }

    private static Object tapStatus(HttpExchange ex, User user, JsonObject body) throws IOException {
        Tx tx = BY_INIT_TOKEN.get(str(body, "init_token"));
        if (tx == null || !tx.username.equals(user.username)) {
            error(ex, 404, 1010, "Unknown transaction");
            return null;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("txId", tx.txId);
        json.put("amount", tx.amount);
        json.put("status", tx.status);
        if (tx.status != PENDING) {
            json.put("ch", tx.cardHolder);
            json.put("cc", tx.ccLast4);
            json.put("cardType", tx.cardType);
            json.put("tx_time", tx.txTime);
            json.put("approvalCode", tx.approvalCode);
            json.put("batchNo", tx.batchNo);
            json.put("stn", tx.stn);
            json.put("rrn", tx.rrn);
            json.put("expDate", tx.expDate);
            json.put("aid", tx.aid);
            json.put("appName", tx.appName);
            json.put("cvm", tx.cvm);
            json.put("cvmV2", tx.cvm);
            json.put("tid", tx.tid);
            json.put("mid", tx.mid);
            json.put("bin", tx.bin);
        }
        return json;
    }

    private static Object signature(HttpExchange ex, User user, JsonObject body) throws IOException {
        Tx tx = own(ex, user, str(body, "txId"));
        if (tx == null) return null;
        String sig = str(body, "sig");
        if (tx.status != APPROVED || sig == null || sig.isEmpty()) {
            error(ex, 400, 1011, "Signature not accepted");
            return null;
        }
        tx.sig = sig;
        tx.sigFlag = 2;
        return Map.of("status", "1");
    }

    private static Object voidTx(HttpExchange ex, User user, JsonObject body) throws IOException {
        Tx tx = own(ex, user, str(body, "txId"));
        if (tx == null) return null;
        if (tx.status != APPROVED) {
            error(ex, 400, 1012, "Only an approved, unsettled sale can be voided");
            return null;
        }
        tx.status = VOIDED;
        tx.voidTs = now();
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("vid", "V" + tx.txId);
        json.put("sid", tx.txId);
        json.put("serverTime", tx.voidTs);
        json.put("stn", nextStn++);
        json.put("rrn", tx.rrn);
        return json;
    }

    private static Object settlementSummary(User user) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Tx tx : TXS.values()) {
            if (!tx.username.equals(user.username) || tx.status != APPROVED) continue;
            String key = tx.tid + "/" + tx.cardType + "/" + tx.currency;
            Map<String, Object> g = groups.computeIfAbsent(key, k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("amount", 0.0);
                m.put("card_type", tx.cardType);
                m.put("count", 0);
                m.put("currency", tx.currency);
                m.put("terminalId", tx.tid);
                m.put("installment_period", 0);
                return m;
            });
            g.put("amount", (Double) g.get("amount") + tx.amount);
            g.put("count", (Integer) g.get("count") + 1);
        }
        // the list goes as a JSON text in the field, as the app's SalesSummaryAdapter reads it
        return Map.of("sales_summary", GSON.toJson(new ArrayList<>(groups.values())));
    }

    private static Object settlement(HttpExchange ex, User user, JsonObject body) throws IOException {
        Profile profile = profile(user, str(body, "profileId"));
        if (profile == null) {
            error(ex, 400, 1008, "Unknown profile");
            return null;
        }
        int count = 0;
        double total = 0;
        for (Tx tx : TXS.values()) {
            if (!tx.tid.equals(profile.tid) || !tx.username.equals(user.username)) continue;
            if (tx.status == APPROVED) {
                count++;
                total += tx.amount;
                tx.status = SETTLED;
            }
            if (tx.status != PENDING) {
                tx.closed = true;
            }
        }
        BATCH.merge(profile.tid, 1, Integer::sum);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("totalSales", count);
        json.put("totalSalesAmount", total);
        return json;
    }

    private static boolean closed(Tx tx) {
        return tx.closed;
    }

    private static Object list(User user, JsonObject body, boolean open) {
        int pageId = body.has("pageId") ? body.get("pageId").getAsInt() : 0;
        int pageSize = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 10;
        boolean visa = !body.has("isVisa") || body.get("isVisa").getAsInt() == 1;
        boolean master = !body.has("isMastercard") || body.get("isMastercard").getAsInt() == 1;
        List<Tx> all = new ArrayList<>();
        for (Tx tx : TXS.values()) {
            if (!tx.username.equals(user.username) || tx.status == PENDING || closed(tx) == open) continue;
            if (tx.cardType == VISA ? !visa : !master) continue;
            all.add(0, tx); // newest first
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = pageId * pageSize; i < Math.min(all.size(), (pageId + 1) * pageSize); i++) {
            page.add(transactionJson(all.get(i)));
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("count", all.size());
        json.put(open ? "liOpenTxArray" : "liClosedTxArray", page);
        return json;
    }

    private static Map<String, Object> transactionJson(Tx tx) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", tx.txId);
        m.put("aid", tx.aid);
        m.put("amount", tx.amount);
        m.put("applable", tx.appName);
        m.put("approvalCode", tx.approvalCode);
        m.put("batchNo", tx.batchNo);
        m.put("cardHolder", tx.cardHolder);
        m.put("cardType", tx.cardType);
        m.put("ccLast4", tx.ccLast4);
        m.put("currencyType", tx.currency);
        m.put("cvm", tx.cvm);
        m.put("merchantInvoiceId", tx.merchantInvoiceId);
        m.put("mid", tx.mid);
        m.put("rrn", tx.rrn);
        m.put("sigFlag", tx.sigFlag);
        m.put("stn", tx.stn);
        m.put("tid", tx.tid);
        m.put("time", tx.txTime);
        m.put("transactionStatus", tx.status);
        m.put("txType", 1);
        m.put("voidTs", tx.voidTs);
        return m;
    }

    private static Object receipt(HttpExchange ex, User user, JsonObject body, String channel) throws IOException {
        Tx tx = own(ex, user, str(body, "txId"));
        if (tx == null) return null;
        String target = str(body, channel.equals("sms") ? "mobileNumber" : "emailAddress");
        boolean valid = target != null && (channel.equals("sms")
                ? target.matches("\\+?[0-9]{9,15}") : target.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"));
        if (!valid) {
            error(ex, 400, 1013, channel.equals("sms") ? "Invalid mobile number" : "Invalid e-mail address");
            return null;
        }
        tx.receipts.add(channel + ":" + target);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", tx.txId + "-R" + tx.receipts.size());
        json.put("txId", tx.txId);
        json.put("receiptStatus", 1);
        return json;
    }

    // ---- CDN ----

    /** GET https://cdn.example/&lt;name&gt;: the provider file named in the seed, as a small package archive. */
    static void serveCdn(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
        String pkg;
        synchronized (TerminalBackend.class) {
            cdnRequests++;
            pkg = CDN.get(name);
        }
        if (pkg == null || !"GET".equals(exchange.getRequestMethod())) {
            Backends.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The archive holds a single text entry with no AndroidManifest.xml and no code, so unlike
        // a real package file it is served under the package content type but Android's package
        // installer cannot install it.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/stub-package.txt"));
            zip.write(("package=" + pkg + "\nfile=" + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Backends.send(exchange, 200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    // ---- helpers ----

    private static User session(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("gttoken");
        String username = token == null ? null : SESSIONS.get(token);
        return username == null ? null : USERS.get(username);
    }

    private static Profile profile(User user, String id) {
        for (Profile p : user.profiles) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    private static Tx own(HttpExchange ex, User user, String txId) throws IOException {
        Tx tx = txId == null ? null : TXS.get(txId);
        if (tx == null || !tx.username.equals(user.username)) {
            error(ex, 404, 1010, "Unknown transaction");
            return null;
        }
        return tx;
    }

    private static void error(HttpExchange ex, int status, int code, String message) throws IOException {
        ex.getResponseHeaders().set("mposlight-expCode", String.valueOf(code));
        ex.getResponseHeaders().set("mposlight-expMsg", message);
        Backends.send(ex, status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The body cipher both sides share: see the class comment. */
    static String crypt(int mode, String text) throws Exception {
        String secret = System.getProperty(Backends.CRYPTO_KEY);
        PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), "com.obbevel.taponphone".getBytes(StandardCharsets.UTF_8), 10000, 384);
        byte[] material = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(material, 0, 32, "AES"), new IvParameterSpec(material, 32, 16));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        // the app encodes with android.util.Base64 flag 16 (NO_CLOSE), which breaks lines every 76 chars
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
