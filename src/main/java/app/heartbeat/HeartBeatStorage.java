/*
 * Keeps, per key in a private SharedPreferences file, the time of the last counted heartbeat and
 * answers whether a new one falls on a new day.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStorage {
    public static final SimpleDateFormat DATE_FORMAT;
    public static HeartBeatStorage instance;
    public final SharedPreferences prefs;

    static {
        // Day, month, year and zone name only, so times on the same calendar day in the default
        // time zone normally format alike.
        DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
        instance = null;
    }

    /**
     * Example: stored 23:00 yesterday, now 01:00 today: the strings differ, the time is
     * overwritten and true returns; a later call today returns false and keeps the first
     * timestamp.
     */
    public synchronized boolean recordHeartBeat(String agent, long millis) {
        if (this.prefs.contains(agent)) {
            long start = this.prefs.getLong(agent, -1);
            Date startDate = new Date(start);
            Date endDate = new Date(millis);
            if (!DATE_FORMAT.format(startDate).equals(DATE_FORMAT.format(endDate))) {
                this.prefs.edit().putLong(agent, millis).apply();
                return true;
            }
            return false;
        } else {
            this.prefs.edit().putLong(agent, millis).apply();
            return true;
        }
    }

    public HeartBeatStorage(Context context) {
        this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
    }
}
