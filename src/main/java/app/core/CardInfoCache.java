/*
 * Caches card information keyed by BIN in secure preferences and records when it was last written,
 * on the server-adjusted clock, so callers can tell when a week has passed and a refresh is due.
 */
package app.core;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.payment.CardInfo;
import app.util.LookupStrings;

public class CardInfoCache {

    static private String lastUpdateKey = LookupStrings.unmask(1219, "");
    static private String cacheKey = LookupStrings.decode("", 2989);

    public static boolean isStale(Context context) {
        long dateValue = SecurePrefs.prefs(context).getLong(
                PrefKeys.forContext(context, lastUpdateKey), 0L);
        Date updated = new Date(dateValue);
        // A missing timestamp reads as 0, so a cache that was never written counts as stale.
        // Otherwise it expires 7 days after the write: written on day 1 at 10:00, it is stale from
        // just after day 8 at 10:00.
        if (updated.getTime() > 0) {
            Date expiryDate = DateUtils.addToDate(updated, Calendar.DAY_OF_MONTH, 7);
            return expiryDate.before(ServerClock.getInstance(context).now());
        } else {
            return true;
        }
    }

    public static HashMap<String, CardInfo> cacheCardInfos(Context context, List<CardInfo> cardInfos) {
        HashMap<String, CardInfo> cardInfosByBin = new HashMap<>();
        for (CardInfo cardInfo : cardInfos) {
            // A later card with the same BIN replaces the earlier one in the map.
            cardInfosByBin.put(cardInfo.getBinNumber(), cardInfo);
        }
        String cache = JsonMapper.getInstance().getMapper().toJson(cardInfosByBin);
        SecurePrefs.put(context, cacheKey, cache);
        // The timestamp is saved after the card JSON and comes from ServerClock, the same clock
        // isStale compares against.
        long currentEpoch = ServerClock.getInstance(context).now().getTime();
        SecurePrefs.prefs(context)
                .edit()
                .putLong(PrefKeys.forContext(context, lastUpdateKey), currentEpoch)
                .apply();
        return cardInfosByBin;
    }

    public static void clearCache(Context context) {
        // Only the last-update entry is removed here; the card JSON stored under cacheKey is left
        // untouched.
        LookupStrings.remove(context, lastUpdateKey);
    }

}
