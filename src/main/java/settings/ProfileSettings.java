package settings;

import android.content.Context;

import com.google.gson.annotations.Expose;

import lorvoro.ui.PrefsStorage;

/**
 * The wallet's terminal settings kept on the device: whether a sale asks for a bill and mobile
 * number first (the bill switch of the wallet profile screen).
 */
public class ProfileSettings {
    private static final String KEY = "PROFILE_SETTINGS";

    /**
     * Transient keeps the context out of the stored object.
     */
    private transient Context context;
    @Expose
    public boolean isBillTransaction;

    public static ProfileSettings get(Context context) {
        ProfileSettings settings = PrefsStorage.getObject(context, KEY, ProfileSettings.class);
        // Nothing stored yet: the default has the bill switch off.
        if (settings == null) {
            settings = new ProfileSettings();
        }
        // The application context is kept, so holding these settings never holds the screen that
        // loaded them.
        settings.context = context.getApplicationContext();
        return settings;
    }

    public static ProfileSettings load(Context context) {
        return get(context);
    }

    public boolean save() {
        return PrefsStorage.saveObject(context, KEY, this);
    }
}
