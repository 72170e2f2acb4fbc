package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import strings.LookupStrings;

/**
 * A caching mechanism: reads/writes a cached object as JSON from/to the preferences. In-memory
 * caching is done with a WeakReference.
 *
 */
public abstract class PersistentCache<T> {

    private WeakReference<T> cachedRef;

    public Context context;

    public PersistentCache(Context appContext) {
        this.context = appContext;
    }

    public abstract String getCacheKey();

    /**
     * Clears the cache
     */
    public void clear() {
        cachedRef = null;

        LookupStrings.removePreference(context, getCacheKey());
    }

    /**
     * Retrieves the cached object
     *
     * @return a T-typed object or null if not found
     */
    public T get() {
        if (cachedRef != null) {
            T object = cachedRef.get();
            if (object != null) {
                return object;
            }
        }

        String serialized = SecurePrefs.get(context, getCacheKey(), "");
        if (TextUtils.isEmpty(serialized)) {
            LookupStrings.warn(LookupStrings.resolve("", 180));
            return null;
        }

        // the cached type, as the subclass declares it
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Object object = JsonMapper.getInstance().getMapper().fromJson(serialized, type);

            if (object != null) {
                cachedRef = new WeakReference<T>((T) object);
            }
            return (T) object;
        } catch (JsonSyntaxException e) {
            LookupStrings.error(e, LookupStrings.lookup(236, ""), type, serialized);
        }

        return null;
    }

    /**
     * Caches an object
     */
    public void put(T object) {
        String serialized = JsonMapper.getInstance().getMapper().toJson(object);

        SecurePrefs.put(context, getCacheKey(), serialized);
        cachedRef = new WeakReference<T>(object);
    }
}
