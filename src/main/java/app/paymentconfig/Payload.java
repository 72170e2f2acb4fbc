/*
 * Holds a time in milliseconds, options, session limit data and flags, all final, and exposes the
 * flags and data through ResultProvider. settingsVersion and cacheDuration are accepted but not
 * stored.
 */
package app.paymentconfig;

import session.SessionLimit;

public class Payload implements ResultProvider {

    public Payload(long timeMillis, Options options, SessionLimit data, Flags flags, int settingsVersion, int cacheDuration) {
        this.timeMillis = timeMillis;
        this.options = options;
        this.data = data;
        this.flags = flags;
    }

    public final long timeMillis;
    public final Options options;
    public final SessionLimit data;
    public final Flags flags;

    @Override
    public Flags getFlags() {
        return flags;
    }

    @Override
    public SessionLimit getData() {
        return data;
    }
}
