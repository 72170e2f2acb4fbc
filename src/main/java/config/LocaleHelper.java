package config;

import android.content.Context;

import app.di.AppConfig;

/**
 * The wallet part's settings for this run: the display language, the device id the wallet knows this
 * terminal by (set at sign-in), the push token and the wallet host. One instance per process.
 */
public class LocaleHelper {
    private static LocaleHelper instance;

    public String lang = "en";
    /**
     * Null until it is set; nothing in this class assigns it.
     */
    public String deviceID;
    /** No push service is built in, so there is no push token to send. */
    public String firebaseToken = "";
    public String serverHost = AppConfig.SERVER_LORVORO_URL;

    public static synchronized LocaleHelper getInstance(Context context) {
        // The Context is ignored. Every accessor returns this one instance, created on the first
        // call.
        if (instance == null) {
            instance = new LocaleHelper();
        }
        return instance;
    }

    /**
     * get, from, getSettings and getLocale are plain aliases of getInstance.
     */
    public static LocaleHelper get(Context context) {
        return getInstance(context);
    }

    public static LocaleHelper from(Context context) {
        return getInstance(context);
    }

    public static LocaleHelper getSettings(Context context) {
        return getInstance(context);
    }

    public static LocaleHelper getLocale(Context context) {
        return getInstance(context);
    }
}
