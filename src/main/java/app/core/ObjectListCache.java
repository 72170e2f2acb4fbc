/*
 * Process-wide PersistentCache of object lists, stored under this class's name plus a suffix.
 */
package app.core;

import android.content.Context;

import java.util.List;

import app.util.LookupStrings;

public class ObjectListCache extends PersistentCache<List<Object>> {

    private static ObjectListCache instance;

    private static final String cacheKey = ObjectListCache.class.getName()
            + LookupStrings.decode("", 202);

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    public static ObjectListCache getInstance(Context context) {
        // Lazy and unsynchronized: the first caller's Context builds the instance, and later
        // contexts are ignored.
        if (instance == null) {
            instance = new ObjectListCache(context);
        }
        return instance;
    }

    public ObjectListCache(Context context) {
        super(context);
    }
}
