/*
 * Keeps a list of objects that PersistentCache stores under a key made from this class name.
 * getInstance lazily creates one shared instance, bound to the first context it receives; later
 * contexts are ignored.
 */
package app.core;

import android.content.Context;

import java.util.List;

import strings.LookupStrings;

public class ListCache extends PersistentCache<List<Object>> {

    private static final String cacheKey = ListCache.class.getName() + LookupStrings.expand("", 314);
    private static ListCache instance = null;

    public ListCache(Context appContext) {
        super(appContext);
    }

    public static ListCache getInstance(Context appContext) {
        if (null == instance) {
            instance = new ListCache(appContext);
        }

        return instance;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
