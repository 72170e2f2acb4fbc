/*
 * Opens the app's private SharedPreferences file, whose name is the package name followed by
 * "_preferences". The application context is stored in place of the given one.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import checks.Checks;

public final class PreferencesProvider {

    @NonNull
    private final Context appContext;

    public PreferencesProvider(@NonNull final Context context) {
        this.appContext = context.getApplicationContext();
    }

    @NonNull
    public final SharedPreferences getPreferences() {
        // Looked up again on every call. For the package "a.b", the file name is
        // "a.b_preferences".
        return this.appContext.getSharedPreferences(
                Checks.concat(this.appContext.getPackageName(), "_preferences"),
                Context.MODE_PRIVATE
        );
    }
}
