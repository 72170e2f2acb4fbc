/*
 * Turns a settings JSON object into a Payload of app, session and feature settings plus an expiry
 * time. parseSettings reads the app, session and features objects, hands the features to
 * parseFeatures and the expiry to resolveExpiry. The class also implements listener, logger and
 * marker interfaces with minimal behaviour: logEvent only writes a debug line, and acceptsTask and
 * handlesComponent return false.
 */
package app.ui;

import config.ConstantsHolder;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.core.Marker;

import app.paymentconfig.Flags;
import app.paymentconfig.Options;
import app.paymentconfig.Payload;

import analytics.AnalyticsLogger;

import com.google.android.gms.gcm.Task;

import common.Checks;
import common.SettingsRequest;

import settings.SettingsSpi;

import session.SessionLimit;

import events.EventListener;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for the Crashlytics settings JSON.
 */
public class SettingsParser implements EventListener, AnalyticsLogger, SettingsSpi, Marker
{
    public SettingsParser(int counter)
    {
        // Only counter 4 reads ConstantsHolder.INSTANCE, which can trigger that class's
        // initialization; every other value does nothing.
        switch(counter)
        {
            case 4:
                Object value = ConstantsHolder.INSTANCE;
                return;
        }
    }

    // Reads the expiration timestamp from the settings JSON, or computes it from the cache duration.
    public static long resolveExpiry(Checks checks, long cacheDuration, JSONObject settingsJson) {
        long ret;

        // An explicit expires_at wins, and a non-numeric one yields 0 from optLong. Otherwise
        // expiry is now plus cacheDuration seconds in milliseconds, so 3600 gives now plus
        // 3,600,000. Because cacheDuration is a long, the multiply does not overflow int. checks
        // must be non-null only on this path.
        if (settingsJson.has("expires_at")) {
            ret = settingsJson.optLong("expires_at");
        } else {
            Objects.requireNonNull(checks);
            ret = System.currentTimeMillis() + (cacheDuration * 1000);
        }

        return ret;
    }

    @Override
    public void logEvent(String s, Bundle bundle) {
        // Output appears only if the tag is loggable at DEBUG; the event name and bundle are never
        // used.
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Payload parseSettings(Checks checks, JSONObject settingsJson) throws JSONException {
        // A missing version defaults to 0, and a missing cache duration defaults to 3600 seconds.
        int settingsVersion = settingsJson.optInt("settings_version", 0);
        int cacheDuration = settingsJson.optInt("cache_duration", 3600);

        // getJSONObject and getString throw JSONException if app, session, features or any of the
        // four app strings is missing; only update_required is optional.
        JSONObject appData = settingsJson.getJSONObject("app");

        String status = appData.getString("status");
        String url = appData.getString("url");
        String reportsUrl = appData.getString("reports_url");
        String ndkReportsUrl = appData.getString("ndk_reports_url");
        boolean updateRequired = appData.optBoolean("update_required", false);

        Options appSettings = new Options(status, url, reportsUrl, ndkReportsUrl,
                updateRequired);

        JSONObject sessionData = settingsJson.getJSONObject("session");

        int maxCustomEvents = sessionData.optInt("max_custom_exception_events", 8);
        // A missing max_custom_exception_events gives 8, and the second limit is fixed at 4.
        SessionLimit sessionSettings = new SessionLimit(maxCustomEvents, 4);

        JSONObject featuresData = settingsJson.getJSONObject("features");
        Flags featuresSettings = parseFeatures(featuresData);

        long expiresAtMillis = resolveExpiry(checks, cacheDuration, settingsJson);

        return new Payload(expiresAtMillis, appSettings, sessionSettings, featuresSettings,
                settingsVersion, cacheDuration);
    }

    public static Flags parseFeatures(JSONObject data) {
        // When the keys are absent, report collection defaults to on and ANR collection to off.
        boolean collectReports = data.optBoolean("collect_reports", true);
        boolean collectAnrs = data.optBoolean("collect_anrs", false);
        return new Flags(collectReports, collectAnrs);
    }

    public void onScale(SettingsRequest request, float pivotX, float pivotY, float scale) {
        throw null;
    }

    public static final boolean isMainThread() {
        // Returns true only on the main thread; on a thread without a Looper, myLooper returns
        // null and the result is false.
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    @Override
    public boolean acceptsTask(Task task) {
        return false;
    }

    @Override
    public boolean handlesComponent(ComponentName componentName) {
        return false;
    }
}
