/*
 * Stores objects as JSON strings in one private SharedPreferences file, writing synchronously with
 * commit and reading back into a given class. Gson here serializes only fields marked @Expose, so
 * unannotated fields are neither saved nor restored. saveProfile writes under the fixed key
 * "PROFILE", which getObject can read with UserProfile.class.
 */
package lorvoro.ui;

import android.content.Context;
import android.content.SharedPreferences;

import account.UserProfile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PrefsStorage {

    private static final String PREF="LORVORO_STORAGE_PREF";

    public static <T> T getObject(Context context, String key,Class<T> clazz)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREF,Context.MODE_PRIVATE);
        // A missing key gives null, and Gson's fromJson returns null for a null string, so an
        // absent entry comes back as null.
        String value = preferences.getString(key, null);

        return createJsonConverter().fromJson(value, clazz);
    }

    public static Gson createJsonConverter() {
        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.excludeFieldsWithoutExposeAnnotation();
        return jsonBuilder.create();
    }

    public static boolean saveObject(Context context, String key,Object value)
    {

        SharedPreferences preferences = context.getSharedPreferences(PREF,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String objectValue = createJsonConverter().toJson(value);
        editor.putString(key, objectValue);
        // Returns false if the write to storage fails.
        return editor.commit();
    }

    public static boolean saveProfile(Context context, UserProfile config)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREF,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String objectValue = createJsonConverter().toJson(config);
        editor.putString("PROFILE", objectValue);
        return editor.commit();
    }

}
