/*
 * Decides at construction whether automatic data collection is on and caches the answer in
 * dataCollectionEnabled. On Android N and later it first switches to device-protected storage. It
 * then opens a private SharedPreferences file whose name ends in the persistence key, and reads
 * the flag from those preferences or, failing that, from the app manifest's meta-data.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import defaults.DefaultsProvider;

import compat.StorageCompat;

public class DataCollectionArbiter {
    public final SharedPreferences preferences;
    public final DefaultsProvider defaultsProvider;

    public boolean dataCollectionEnabled;

    public final Context context;

    public DataCollectionArbiter(Context context, String persistenceKey, DefaultsProvider cb) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.N) {
            Object lock = StorageCompat.LOCK;
            // Use device-protected storage where available.
            if (sdkInt >= Build.VERSION_CODES.N) {
                context = StorageCompat.DeviceProtected.get(context);
            } else {
                context = null;
            }
        }
        this.context = context;

        // Distinct persistence keys give distinct preference files; for example, key abc opens
        // com.google.firebase.common.prefs:abc.
        this.preferences = context.getSharedPreferences("com.google.firebase.common.prefs:"+persistenceKey, Context.MODE_PRIVATE);
        this.defaultsProvider = cb;
        // Must run last, since it reads both the preferences and the context set above.
        this.dataCollectionEnabled = readAutoDataCollectionEnabled();
    }

    // A stored preference wins over the manifest meta-data; both default to enabled.
    private boolean readAutoDataCollectionEnabled() {
        // contains is checked first so that an explicitly stored false is honoured and is not
        // mistaken for an absent entry.
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            return preferences.getBoolean("firebase_data_collection_default_enabled", true);
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            }
            // Reached when there is no package manager, no application info, or no such meta-data
            // key; a missing package is handled the same way below.
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return true;
        }
    }
}
