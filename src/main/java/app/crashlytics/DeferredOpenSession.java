/*
 * Captures the arguments of an open-session call so they can be replayed later. The constructor
 * stores them, and handle, run by the Deferred once a NativeSessionBridge provider is available,
 * forwards them unchanged to that bridge's openSession.
 */
package app.crashlytics;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import model.SessionData;

public final class DeferredOpenSession implements Deferred.DeferredHandler<NativeSessionBridge> {
    public final String sessionId;
    public final String appId;
    public final long timestamp;
    public final SessionData sessionData;

    @Override
    public final void handle(Provider<NativeSessionBridge> handle) {
        String sessionId = this.sessionId;
        String appId = this.appId;
        long timestamp = this.timestamp;
        SessionData sessionData = this.sessionData;
        // The provider's current instance receives the call, and appId fills the bridge's second
        // parameter.
        handle.get().openSession(sessionId, appId, timestamp, sessionData);
    }

    public DeferredOpenSession(String sessionId, String appId, long timestamp, SessionData sessionData) {
        this.sessionId = sessionId;
        this.appId = appId;
        this.timestamp = timestamp;
        this.sessionData = sessionData;
    }
}
