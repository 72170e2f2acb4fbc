package lorvoro.ui;

import android.content.Context;
import android.content.SharedPreferences;

import model.UserProfile;

import y5.j_2;
import y5.k_2;

public class PrefsStorage {

    private static final String PREF="LORVORO_STORAGE_PREF";

    /**
     * Reads JSON stored under key. A missing key passes null to the converter, so the result
     * depends on how it handles null input.
     */
    public static <T> T getObject(Context context, String key,Class<T> clazz)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREF,Context.MODE_PRIVATE);
        String value = preferences.getString(key, null);

        T objectValue = createJsonConverter().c(value, clazz);
        return objectValue;
    }

    /**
     * Builds a fresh converter on every call; all reads and writes go through this same
     * configuration so stored JSON stays readable.
     */
    public static j_2 createJsonConverter() {
        k_2 jsonBuilder = new k_2();
        jsonBuilder.a = jsonBuilder.a.f();
        return jsonBuilder.a();
    }

    public static boolean saveObject(Context context, String key,Object value)
    {

        SharedPreferences preferences = context.getSharedPreferences(PREF,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String objectValue = createJsonConverter().h(value);
        editor.putString(key, objectValue);
        // commit() writes synchronously and returns whether the write succeeded; avoid it on the
        // main thread for large values.
        return editor.commit();
    }

    public static boolean saveProfile(Context context, UserProfile config)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREF,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String objectValue = createJsonConverter().h(config);
        // Same store as saveObject, under the fixed key "PROFILE", so getObject with that key
        // reads it back.
        editor.putString("PROFILE", objectValue);
        return editor.commit();
    }

}
