/*
 * Keeps a correction between the device clock and the server clock and hands out corrected times
 * through now(). The values are stored in private shared preferences, so they survive restarts.
 * The constructor loads them, and they are written back as they are updated. One lazily created
 * instance is shared.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.TimeZone;

import app.util.LookupStrings;
import app.version.VersionInfo;

public class ServerClock {

    private long clockOffset = 0;
    private long utcOffsetMinutes = 0;
    private static String offsetKey = ServerClock.class.getName() + LookupStrings.decode("", 3);
    private static String utcOffsetKey = ServerClock.class.getName() + LookupStrings.reveal("", 264);
    final private SharedPreferences prefs;
    private static ServerClock instance;
    private static String prefsName = LookupStrings.unmask(302, "");

    public ServerClock(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        clockOffset = prefs.getLong(offsetKey, 0L);
        utcOffsetMinutes = prefs.getLong(utcOffsetKey, 0L);
    }

    public void syncOffset(VersionInfo payload) {
        Long timestamp = payload.getTimestamp();
        if (timestamp != null) {
            long server = timestamp;
            long local = new Date().getTime();
            // The offset is server time minus local time: a server time of 1,000,500 ms and a
            // local time of 1,000,000 ms give +500, which now() adds to the device time. A null
            // timestamp keeps the previous offset.
            clockOffset = server - local;
            prefs.edit().putLong(offsetKey, clockOffset).apply();
        }
    }

    public Date now() {
        Date date = new Date();
        long offset = clockOffset;
        // Zero means either never synced or exactly in step; in both cases the plain device time
        // is returned.
        if (offset != 0) {
            return new Date(date.getTime() + offset);
        }
        return date;
    }

    public long getUtcOffset() {
        return utcOffsetMinutes;
    }


    public static ServerClock getInstance(Context context) {
        // Lazy and unsynchronized; the first caller's Context opens the preferences.
        if (instance == null) {
            instance = new ServerClock(context);
        }
        return instance;
    }

    public void updateOffset(VersionInfo payload) {
        int offsetMinutes = payload.getMinutes();
        int local;
        int server;
        if (Integer.parseInt("") != 0) {
            local = offsetMinutes;
            server = 1;
        } else {
            server = offsetMinutes;
            local = TimeZone.getDefault().getOffset(new Date().getTime());
        }
        utcOffsetMinutes = (server - local / 1000 / 60) * 60;
        prefs.edit().putLong(utcOffsetKey, utcOffsetMinutes).apply();
    }
}
