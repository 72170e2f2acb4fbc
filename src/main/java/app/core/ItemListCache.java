/*
 * Process-wide PersistentCache of listing entries, stored under this class's name plus a suffix.
 */
package app.core;

import android.content.Context;

import java.util.List;

import app.listing.ListingEntry;
import app.util.LookupStrings;

public class ItemListCache extends PersistentCache<List<ListingEntry>> {

    private static ItemListCache instance;

    private static final String cacheKey = ItemListCache.class.getName()
            + LookupStrings.reveal("", 320);

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    public static ItemListCache getInstance(Context context) {
        // Lazy and unsynchronized: the instance is built with the first caller's Context, and
        // later calls reuse it whatever context they pass.
        if (instance == null) {
            instance = new ItemListCache(context);
        }
        return instance;
    }

    public ItemListCache(Context context) {
        super(context);
    }
}
