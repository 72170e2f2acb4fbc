/*
 * Creates Typefaces through a version-specific implementation that is chosen once, when the class
 * loads. Each non-null result is stored in fontCache under a package-id-style key.
 * createFromResourcesFontFile delegates straight to that implementation. createFromFontInfo
 * handles provider-based info by trying a named system family first, then a cached result, then a
 * blocking fetch or a queued asynchronous one. Concurrent asynchronous requests for the same key
 * share a single fetch. Other font info is built from font files, and any callback is told whether
 * that succeeded.
 */
package app.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import e0.o_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TypefaceCompat {

    /**
     * Set exactly once by the static initializer below and never reassigned.
     */
    public static final TypefaceCompatBaseImpl IMPL;

    /**
     * Cache keyed by resource package name, resource id and style.
     */
    public static final m.f_2<String, Typeface> fontCache = new m.f_2<>(16);

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // SDK_INT >= 29
            IMPL = new TypefaceCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // SDK_INT >= 28
            IMPL = new TypefaceCompatApi28Impl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // SDK_INT >= 26
            IMPL = new TypefaceCompatApi26Impl();
        } else {
            // On API 24–25 the API 24 implementation is used only if its reflected method was
            // found. Below API 24, or when that method is missing, the legacy implementation is
            // used.
            boolean api24Usable = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // SDK_INT >= 24
                Method method = TypefaceCompatApi24Impl.requiredMethod;
                if (method == null) {
                    Log.w("TypefaceCompatApi24Impl",
                            "Unable to collect necessary private methods.Fallback to legacy implementation.");
                }
                api24Usable = method != null;
            }
            if (api24Usable) {
                IMPL = new TypefaceCompatApi24Impl();
            } else {
                IMPL = new TypefaceCompatLegacyImpl();
            }
        }
    }

    /**
     * Concatenates the resource package name, id and style with dashes, for example package app,
     * id 5, style 1 gives app-5-1.
     */
    public static String createCacheKey(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id)
                + '-' + id
                + '-' + style;
    }

    /**
     * A null result is returned as is and is not cached.
     */
    public static Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        Typeface typeface = IMPL.createFromResourcesFontFile(context, resources, id, path, style);
        if (typeface != null) {
            String key = createCacheKey(resources, id, style);
            fontCache.d(key, typeface);
        }
        return typeface;
    }

    /**
     * Returns null when a provider fetch is queued or fails. In those cases the result reaches
     * fontCallback later through the handler.
     */
    public static Typeface createFromFontInfo(Context context, y.c_2.a_2 fontInfo, Resources resources, int id, int style, y.e_2.c_2 fontCallback, Handler handler, boolean isBlocking) {
        Typeface typeface = null;
        if (fontInfo instanceof y.c_2.d_2) {
            y.c_2.d_2 providerInfo = (y.c_2.d_2) fontInfo;
            // a named system font family is used directly when it resolves to something other than the default
            String systemFontFamilyName = providerInfo.d;
            Typeface systemTypeface = null;
            if (systemFontFamilyName != null && !systemFontFamilyName.isEmpty()) {
                systemTypeface = Typeface.create(systemFontFamilyName, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                // If the family is unknown the platform returns the default face, so a null or
                // default result falls through to a provider fetch.
                if (systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
                    systemTypeface = null;
                }
            }
            if (systemTypeface != null) {
                if (fontCallback != null) {
                    fontCallback.b(systemTypeface, handler);
                }
                return systemTypeface;
            }
            // In blocking mode the call waits only if providerInfo.c is 0. Otherwise it waits only
            // when there is no callback to deliver to. Outside blocking mode timeout is -1, which
            // means no time limit.
            boolean isBlockingFetch = isBlocking ? providerInfo.c == 0 : fontCallback == null;
            int timeout = isBlocking ? providerInfo.b : -1;
            Handler wrappedHandler = y.e_2.c_2.c(handler);
            FontCallbackResult callbackResult = new FontCallbackResult(fontCallback);
            e0.e_2 request = providerInfo.a;
            e0.c_2 callbackWithHandler = new e0.c_2(callbackResult, wrappedHandler);

            // Key for this lookup and for de-duplicating pending requests, e.g. request.e of q
            // with style 2 gives q-2.
            final String cacheKey = request.e + "-" + style;
            Typeface cachedTypeface = e0.j_2.a.c(cacheKey);
            // On a hit the result is still posted to the callback, but the typeface is returned
            // right away without fetching.
            if (cachedTypeface != null) {
                wrappedHandler.post(new e0.a_2(callbackWithHandler, callbackResult, cachedTypeface));
                typeface = cachedTypeface;
            } else if (isBlockingFetch) {
                // A timeout of -1 fetches on the calling thread and waits as long as the fetch
                // takes.
                if (timeout == -1) {
                    e0.j_2.a_2 typefaceResult = e0.j_2.a(cacheKey, context, request, style);
                    callbackWithHandler.a(typefaceResult);
                    typeface = typefaceResult.a;
                } else {
                    // Runs the fetch on the e0.j_2.b executor and waits at most timeout
                    // milliseconds.
                    e0.f_2 fontRequestCallable = new e0.f_2(cacheKey, context, request, style);
                    try {
                        Future future = e0.j_2.b.submit(fontRequestCallable);
                        Object result;
                        try {
                            result = future.get(timeout, TimeUnit.MILLISECONDS);
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e);
                        } catch (InterruptedException e) {
                            // A timeout is turned into an InterruptedException, so it follows the
                            // same path as an interrupt and posts failure code -3 while typeface
                            // stays null. ExecutionException escapes as an unchecked
                            // RuntimeException.
                            throw e;
                        } catch (TimeoutException e) {
                            throw new InterruptedException("timeout");
                        }
                        e0.j_2.a_2 typefaceResult = (e0.j_2.a_2) result;
                        callbackWithHandler.a(typefaceResult);
                        typeface = typefaceResult.a;
                    } catch (InterruptedException e) {
                        callbackWithHandler.b.post(new e0.b_2(callbackWithHandler, callbackWithHandler.a, -3));
                    }
                }
            } else {
                e0.g_2 consumer = new e0.g_2(callbackWithHandler);

                // Under the lock, a second request for a cacheKey that is already pending only
                // adds its consumer and returns null. The first request registers a new list and
                // starts the single fetch.
                synchronized (e0.j_2.c) {
                    m.h_2<String, ArrayList<g0.a_2<e0.j_2.a_2>>> pendingRequests = e0.j_2.d;
                    ArrayList<g0.a_2<e0.j_2.a_2>> pendingReplies = pendingRequests.getOrDefault(cacheKey, null);
                    if (pendingReplies != null) {
                        pendingReplies.add(consumer);
                        return null;
                    } else {
                        pendingReplies = new ArrayList<>();
                        pendingReplies.add(consumer);
                        pendingRequests.put(cacheKey, pendingReplies);
                    }
                }

                e0.h_2 fontRequestCallable = new e0.h_2(cacheKey, context, request, style);
                e0.i_2 replyCallback = new e0.i_2(cacheKey);
                // new Handler() needs a Looper on the current thread, so threads without one reply
                // on the main looper.
                Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper())
                        : new Handler();
                e0.j_2.b.execute(new o_2<>(
                        replyHandler, fontRequestCallable, replyCallback
                ));
            }
        } else {
            // Non-provider info is built synchronously from files. The callback gets the typeface,
            // or error -3 when creation returned null.
            typeface = IMPL.createFromFontFamilyFiles(context, (y.c_2.b_2) fontInfo, resources, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.b(typeface, handler);
                } else {
                    fontCallback.a(-3, handler);
                }
            }
        }
        // The queued asynchronous path has already returned null above, so it never reaches this
        // cache store.
        if (typeface != null) {
            String key = createCacheKey(resources, id, style);
            fontCache.d(key, typeface);
        }
        return typeface;
    }

    /**
     * Carries the caller's callback, which may be null, into the provider fetch path.
     */
    public static class FontCallbackResult extends e0.m_2 {

        public y.e_2.c_2 fontCallback;

        public FontCallbackResult(y.e_2.c_2 fontCallback) {
            this.fontCallback = fontCallback;
        }
    }

}
