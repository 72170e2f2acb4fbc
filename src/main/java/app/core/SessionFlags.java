/*
 * Two session helpers: one sets a boolean flag in secure preferences, and the other reports a
 * mandatory SDK upgrade by logging and throwing an UpgradeException.
 */
package app.core;

import android.content.Context;

import app.errors.UpgradeException;
import app.util.LookupStrings;
import app.version.VersionInfo;

public class SessionFlags {

    static public void markShown(Context context) {
        if (Integer.parseInt("") == 0) {
            LookupStrings.info(LookupStrings.decode("", 112));
        }
        String key = LookupStrings.decode("", 76);
        // The raw key goes through PrefKeys.of, so the flag is stored under that derived name.
        SecurePrefs.prefs(context)
                .edit()
                .putBoolean(PrefKeys.of(key), true)
                .apply();
    }

    public static void requireUpgrade(final Context context,
                                      final String packageName, final VersionInfo sdkVersion) {

        UpgradeException exception
                = new UpgradeException(UpgradeException.Kind.UPGRADE_MANDATORY,
                context.getString(R.string.sp__sdk_needs_update, packageName), sdkVersion);

        LookupStrings.error(exception, LookupStrings.unmask(79, ""));
        // Always throws after logging, so a call never returns normally.
        throw exception;
    }
}
