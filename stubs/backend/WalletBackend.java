package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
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

import javax.imageio.ImageIO;

/**
 * Stand-in for the QR-wallet backend at https://wallet.provider.example/mpos (the app's api/ApiClient
 * with the paths of api/Endpoint): /login signs a merchant in with the terminal user's wallet
 * credentials and returns its profile; /generateqr records a sale and returns its QR code as a PNG
 * data URI; /processtx gives a sale's state; /txlist the merchant's sales (paged, RRN and date
 * filters); /refund refunds a paid sale. A sale becomes paid through {@link #pay}, standing in for the
 * payer's wallet. Errors go in the wallet-expCode / wallet-expMsg headers with the codes the app's
 * api/ApiError knows. State is in memory, seeded from seed.properties.
 */
public final class WalletBackend {
    public static final String PENDING = "pending", SUCCESS = "success", REFUNDED = "refunded";

    static final class Profile {
        String tid, mid;
        double maxAmount;
        int currency;
    }

    static final class Merchant {
        String walletAuth, walletCert, walletDigest, userId, businessName;
        boolean active;
        final List<Profile> profiles = new ArrayList<>();
    }

    static final class Sale {
        String outTradeNo, txnrrn, userId, tid, mid, billno, mobileno, clientTime, serverTime, status = PENDING;
        String refundTime, qrText;
        double amount, tipAmount, refundAmount;
        int currency;
        long created;
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Merchant> MERCHANTS = new LinkedHashMap<>(); // by userId
    private static final Map<String, String> SESSIONS = new TreeMap<>();           // token -> userId
    private static final Map<String, Sale> SALES = new LinkedHashMap<>();          // by out_trade_no

    private WalletBackend() { }

    static synchronized void load(Properties seed) {
        MERCHANTS.clear();
        SESSIONS.clear();
        SALES.clear();
        for (int n = 1; seed.getProperty("wallet.merchant." + n + ".userId") != null; n++) {
            String p = "wallet.merchant." + n + ".";
            Merchant m = new Merchant();
            m.userId = seed.getProperty(p + "userId");
            m.walletAuth = seed.getProperty(p + "walletAuth");
            m.walletCert = seed.getProperty(p + "walletCert");
            m.walletDigest = seed.getProperty(p + "walletDigest");
            m.businessName = seed.getProperty(p + "businessName", "");
            m.active = "1".equals(seed.getProperty(p + "active", "1"));
            for (String item : seed.getProperty(p + "profiles", "").split(";")) {
                if (item.isBlank()) continue;
                String[] f = item.split("\\|");
                Profile profile = new Profile();
                profile.tid = f[0];
                profile.mid = f[1];
                profile.maxAmount = Double.parseDouble(f[2]);
                profile.currency = Integer.parseInt(f[3]);
                m.profiles.add(profile);
            }
            MERCHANTS.put(m.userId, m);
            // earlier sales of the first terminal: amount|status|days ago, separated by ;
            for (String item : seed.getProperty(p + "sales", "").split(";")) {
                if (item.isBlank() || m.profiles.isEmpty()) continue;
                String[] f = item.split("\\|");
                Sale sale = new Sale();
                sale.created = System.currentTimeMillis() - Long.parseLong(f[2]) * 24L * 3600 * 1000;
                sale.outTradeNo = "QP" + sale.created + String.format(Locale.US, "%04d", SALES.size() + 1);
                sale.userId = m.userId;
                sale.tid = m.profiles.get(0).tid;
                sale.mid = m.profiles.get(0).mid;
                sale.currency = m.profiles.get(0).currency;
                sale.amount = Double.parseDouble(f[0]);
                sale.status = f[1];
                sale.clientTime = sale.serverTime = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US).format(new Date(sale.created));
                if (!PENDING.equals(sale.status)) {
                    sale.txnrrn = String.format(Locale.US, "%012d", 100000000000L + SALES.size() * 7919L);
                }
                if (REFUNDED.equals(sale.status)) {
                    sale.refundAmount = sale.amount;
                    sale.refundTime = sale.serverTime;
                }
                SALES.put(sale.outTradeNo, sale);
            }
        }
    }

    // ---- calls for the tests: the payer's side ----

    /** The payer's wallet pays the sale out_trade_no (as scanning its QR code and confirming would). */
    public static synchronized void pay(String outTradeNo) {
        Sale sale = SALES.get(outTradeNo);
        if (sale == null) {
            throw new IllegalArgumentException("unknown sale " + outTradeNo);
        }
        if (!PENDING.equals(sale.status)) {
            throw new IllegalStateException("sale " + outTradeNo + " is " + sale.status);
        }
        sale.status = SUCCESS;
        sale.txnrrn = String.format(Locale.US, "%012d", 200000000000L + SALES.size() * 7919L);
        sale.serverTime = now();
    }

    /** The out_trade_no of the latest /generateqr sale, or null. */
    public static synchronized String latestSale() {
        String last = null;
        for (String key : SALES.keySet()) {
            last = key;
        }
        return last;
    }

    /** The text the QR code of a sale carries (what the payer's wallet reads). */
    public static synchronized String qrText(String outTradeNo) {
        Sale sale = SALES.get(outTradeNo);
        return sale == null ? null : sale.qrText;
    }

    /** A sale's state: pending, success or refunded; null if unknown. */
    public static synchronized String status(String outTradeNo) {
        Sale sale = SALES.get(outTradeNo);
        return sale == null ? null : sale.status;
    }

    // ---- HTTP ----

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/mpos", "");
        if (!"POST".equals(exchange.getRequestMethod())) {
            error(exchange, 405, 90041, "Invalid request");
            return;
        }
        if (!"CBC-ANDROID-CLIENT".equals(exchange.getRequestHeaders().getFirst("User-Agent"))) {
            error(exchange, 403, 90003, "Invalid user agent");
            return;
        }
        JsonObject body;
        try {
            String raw = Backends.readBody(exchange);
            body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        } catch (Exception e) {
            error(exchange, 400, 90041, "Invalid request");
            return;
        }
        Object answer;
        synchronized (WalletBackend.class) {
            if (path.equals("/login")) {
                answer = login(exchange, body);
            } else {
                String token = exchange.getRequestHeaders().getFirst("Auth-Token");
                String userId = token == null ? null : SESSIONS.get(token);
                Merchant merchant = userId == null ? null : MERCHANTS.get(userId);
                if (merchant == null) {
                    error(exchange, 401, 90004, "Invalid authentication");
                    return;
                }
                Profile profile = profile(merchant, str(body, "tid"));
                if (profile == null) {
                    error(exchange, 400, 90308, "No terminal");
                    return;
                }
                switch (path) {
                    case "/generateqr": answer = generateQr(exchange, merchant, profile, body); break;
                    case "/processtx": answer = processTx(exchange, merchant, body); break;
                    case "/txlist": answer = txList(exchange, merchant, profile, body); break;
                    case "/refund": answer = refund(exchange, merchant, body); break;
                    default:
                        error(exchange, 404, 90041, "Invalid request");
                        return;
                }
            }
        }
        if (answer != null) {
            Backends.send(exchange, 200, "application/json; charset=utf-8",
                    GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object login(HttpExchange ex, JsonObject body) throws IOException {
        Merchant found = null;
        for (Merchant m : MERCHANTS.values()) {
            if (m.walletAuth.equals(str(body, "walletAuth")) && m.walletCert.equals(str(body, "walletCert"))
                    && m.walletDigest.equals(str(body, "walletDigest"))) {
                found = m;
            }
        }
        if (found == null) {
            error(ex, 401, 90700, "Login error");
            return null;
        }
        if (!found.active) {
            error(ex, 403, 90402, "Merchant not active");
            return null;
        }
        if (found.profiles.isEmpty()) {
            error(ex, 403, 90307, "No profile");
            return null;
        }
        String token = UUID.randomUUID().toString();
        SESSIONS.put(token, found.userId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("auth_token", token);
        json.put("userId", found.userId);
        json.put("businessName", found.businessName);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Profile p : found.profiles) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tid", p.tid);
            item.put("mid", p.mid);
            item.put("maxAmount", p.maxAmount);
            item.put("currency", p.currency);
            list.add(item);
        }
        json.put("profileList", list);
        return json;
    }

    private static Object generateQr(HttpExchange ex, Merchant merchant, Profile profile, JsonObject body) throws IOException {
        double amount;
        try {
            amount = Double.parseDouble(str(body, "amount"));
        } catch (Exception e) {
            error(ex, 400, 90041, "Invalid request");
            return null;
        }
        if (amount <= 0 || amount > profile.maxAmount) {
            error(ex, 400, 90041, "Invalid amount");
            return null;
        }
        String billno = str(body, "billno");
        for (Sale other : SALES.values()) {
            if (billno != null && !billno.isEmpty() && billno.equals(other.billno) && other.tid.equals(profile.tid)) {
                error(ex, 400, 90705, "Duplicate reference");
                return null;
            }
        }
        Sale sale = new Sale();
        sale.outTradeNo = "QP" + System.currentTimeMillis() + String.format(Locale.US, "%04d", SALES.size() + 1);
        sale.userId = merchant.userId;
        sale.tid = profile.tid;
        sale.mid = profile.mid;
        sale.currency = profile.currency;
        sale.amount = amount;
        sale.billno = billno;
        sale.mobileno = str(body, "mobileno");
        sale.clientTime = str(body, "client_time");
        sale.serverTime = now();
        sale.created = System.currentTimeMillis();
        sale.qrText = "lorvoro://pay?mid=" + profile.mid + "&tid=" + profile.tid + "&trade=" + sale.outTradeNo
                + "&amount=" + String.format(Locale.US, "%.2f", amount) + "&currency=" + profile.currency;
        SALES.put(sale.outTradeNo, sale);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("qrcode", "data:image/png;base64," + qrPng(sale.qrText));
        json.put("out_trade_no", sale.outTradeNo);
        json.put("serverTime", sale.serverTime);
        return json;
    }

    private static Object processTx(HttpExchange ex, Merchant merchant, JsonObject body) throws IOException {
        Sale sale = SALES.get(str(body, "out_trade_no"));
        if (sale == null || !sale.userId.equals(merchant.userId)) {
            error(ex, 404, 90703, "Transaction not found");
            return null;
        }
        Map<String, Object> detail = saleJson(sale, false);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", sale.status);
        json.put("count", "1");
        json.put("Arr", List.of(detail));
        return json;
    }

    private static Object txList(HttpExchange ex, Merchant merchant, Profile profile, JsonObject body) throws IOException {
        int pageId = body.has("pageId") ? body.get("pageId").getAsInt() : 0;
        int pageSize = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 10;
        String rrn = str(body, "txnrrn");
        Date from = date(str(body, "stDate"));
        Date to = date(str(body, "enDate"));
        List<Sale> all = new ArrayList<>();
        for (Sale sale : SALES.values()) {
            if (!sale.userId.equals(merchant.userId) || !sale.tid.equals(profile.tid) || PENDING.equals(sale.status)) continue;
            if (rrn != null && !rrn.isEmpty() && !rrn.equals(sale.txnrrn)) continue;
            if (from != null && sale.created < from.getTime()) continue;
            // the end date names a day: the whole day is included
            if (to != null && sale.created >= to.getTime() + 24L * 3600 * 1000) continue;
            all.add(0, sale);
        }
        if (all.isEmpty()) {
            error(ex, 404, 90100, "No records");
            return null;
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = pageId * pageSize; i < Math.min(all.size(), (pageId + 1) * pageSize); i++) {
            page.add(saleJson(all.get(i), true));
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("arr", page);
        json.put("count", all.size());
        return json;
    }

    private static Object refund(HttpExchange ex, Merchant merchant, JsonObject body) throws IOException {
        Sale sale = null;
        for (Sale s : SALES.values()) {
            if (s.txnrrn != null && s.txnrrn.equals(str(body, "txnrrn")) && s.userId.equals(merchant.userId)) {
                sale = s;
            }
        }
        if (sale == null) {
            error(ex, 404, 90703, "Transaction not found");
            return null;
        }
        if (!SUCCESS.equals(sale.status)) {
            error(ex, 400, 90706, "Transaction cannot be refunded");
            return null;
        }
        double amount;
        try {
            amount = body.get("refund_amount").getAsDouble();
        } catch (Exception e) {
            error(ex, 400, 90704, "Invalid refund amount");
            return null;
        }
        if (amount <= 0 || amount > sale.amount) {
            error(ex, 400, 90704, "Invalid refund amount");
            return null;
        }
        sale.status = REFUNDED;
        sale.refundAmount = amount;
        sale.refundTime = now();
        return Map.of("Status", SUCCESS);
    }

    /** A sale as /processtx gives it (status text), or as a /txlist row (status code, 1 pending 2 paid 3 failed 4 refunded). */
    private static Map<String, Object> saleJson(Sale sale, boolean row) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mid", sale.mid);
        m.put("tid", sale.tid);
        m.put("txnrrn", sale.txnrrn);
        m.put("out_trade_no", sale.outTradeNo);
        m.put("billno", sale.billno);
        m.put("mobileno", sale.mobileno);
        m.put("status", row ? statusCode(sale.status) : sale.status);
        m.put("amount", sale.amount);
        m.put("tipAmount", sale.tipAmount);
        m.put("currency", sale.currency);
        m.put("serverTime", sale.serverTime);
        m.put("refund_amount", sale.refundAmount);
        m.put("refund_time", sale.refundTime);
        m.put("category", SUCCESS.equals(sale.status) ? 1 : null); // refundable
        return m;
    }

    private static int statusCode(String status) {
        switch (status) {
            case PENDING: return 1;
            case SUCCESS: return 2;
            case REFUNDED: return 4;
            default: return 3;
        }
    }

    /** A QR code of the text as a PNG, Base64 encoded. */
    static String qrPng(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Map.of(EncodeHintType.MARGIN, 2));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    private static Profile profile(Merchant merchant, String tid) {
        for (Profile p : merchant.profiles) {
            if (p.tid.equals(tid)) return p;
        }
        return null;
    }

    private static Date date(String text) {
        if (text == null || text.isEmpty()) return null;
        for (String pattern : new String[]{"MMM dd, yyyy HH:mm:ss a", "MMM dd, yyyy hh:mm:ss a", "MMM dd, yyyy", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                Date parsed = format.parse(text);
                // only the day counts
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed));
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static void error(HttpExchange ex, int status, int code, String message) throws IOException {
        ex.getResponseHeaders().set("wallet-expCode", String.valueOf(code));
        ex.getResponseHeaders().set("wallet-expMsg", message);
        Backends.send(ex, status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US).format(new Date());
    }
}
