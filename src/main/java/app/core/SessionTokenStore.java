/*
 * OkHttp cookie jar that keeps at most one session cookie, picked by name from responses. It
 * stores the cookie as JSON in secure preferences and restores it at construction. A saved cookie
 * gets a fresh one-day expiry, and a held cookie is dropped once it has expired or no longer
 * matches the request URL.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.coroutines.CoroutineScopes;
import app.util.LookupStrings;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar that keeps a single session cookie and persists it in secure preferences.
 */
public class SessionTokenStore implements CookieJar {

    private Context context;
    private Cookie token;

    public SessionTokenStore(Context context) {
        this.context = context;
        String secureJson = SecurePrefs.get(context, LookupStrings.decode("", 5), "");
        if (!TextUtils.isEmpty(secureJson)) {
            Cookie token = null;
            try {
                // Malformed stored JSON is logged and ignored, leaving no token.
                token = JsonMapper.getInstance().getMapper().fromJson(secureJson, Cookie.class);
            } catch (JsonSyntaxException ignored) {
                LookupStrings.warn(LookupStrings.reveal("", 192));
            }
            if (token != null) {
                this.token = token;
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl config, List<Cookie> tokens) {
        Cookie token = null;
        if (!tokens.isEmpty()) {
            for (Cookie cached : tokens) {
                // Only the first cookie with the expected name is kept; the other cookies in the
                // response are discarded.
                if (cached.name().equals(LookupStrings.unmask(3213, ""))) {
                    token = cached;
                    break;
                }
            }
        }
        if (token != null) {
            this.token = extendToken(token);
            SecurePrefs.put(context, CoroutineScopes.unscramble(206, ""), JsonMapper.getInstance().getMapper().toJson(this.token));
        }
    }

    public final Cookie extendToken(Cookie token) {
        Cookie.Builder builder = new Cookie.Builder();
        builder.domain(token.domain());
        // Field 5 is Calendar.DATE, so the cookie expires one day after the current device time,
        // whatever expiry the server sent.
        builder.expiresAt(DateUtils.addToDate(new Date(), 5, 1).getTime());
        // A host-only cookie stays host-only; otherwise the domain set above stays in place, which
        // also matches subdomains.
        if (token.hostOnly()) {
            builder.hostOnlyDomain(token.domain());
        } else {
            builder.domain(token.domain());
        }
        if (token.httpOnly()) {
            builder.httpOnly();
        }
        builder.path(token.path());
        builder.name(token.name());
        builder.value(token.value());
        return builder.build();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl config) {
        Cookie token = getValidToken(config);
        if (token != null) {
            return Collections.singletonList(token);
        }
        return Collections.emptyList();
    }

    public Cookie getValidToken(HttpUrl config) {
        // Checked on every request: a token that has expired, or that Cookie.matches rejects for
        // this URL, is cleared before returning.
        if (token != null && (token.expiresAt() < System.currentTimeMillis() ||
                !token.matches(config))) {
            token = null;
            LookupStrings.remove(context, LookupStrings.decode("", 168));
        }
        return token;
    }

    public void clearToken() {
        token = null;
        LookupStrings.remove(context, LookupStrings.decode("", 168));
    }
}
