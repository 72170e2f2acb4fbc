/*
 * Fronts a NativeSessionBridge that may not exist yet. Open and close requests are wrapped in
 * handler objects and handed to the Deferred, which runs them once the real bridge is available,
 * so earlier calls are queued rather than dropped. Queries instead read the delegate reference at
 * once and fall back to a no-op answer while it is empty. The constructor also registers a
 * SessionReplayObserver on the same Deferred and passes this controller to it.
 */
package app.crashlytics;

import android.util.Log;

import com.google.firebase.inject.Deferred;

import app.room.CloseSessionObserver;

import model.SessionData;

import text.StringUtils;

import java.util.concurrent.atomic.AtomicReference;

import replay.SessionReplayObserver;

public final class NativeSessionController implements NativeSessionBridge {

    public final Deferred<NativeSessionBridge> deferredBridge;

    /**
     * Empty at construction. getSession and hasSession read it without waiting, so they see a
     * bridge only after one has been stored here.
     */
    public final AtomicReference<NativeSessionBridge> delegate;

    public static final Session NO_OP_SESSION = new NoOpSession();

    public static final class NoOpSession implements Session {

        public NoOpSession() {

        }
    }

    @Override
    public void openSession(String sessionId, String appId, long timestamp, SessionData sessionData) {
        // Logs through Log directly rather than through CrashlyticsLogger, with the same tag and a
        // VERBOSE check.
        String str = StringUtils.concat("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE))
            Log.v("FirebaseCrashlytics", str, null);

        var deferredBridge = this.deferredBridge;
        DeferredOpenSession callback = new DeferredOpenSession(sessionId, appId, timestamp, sessionData);

        deferredBridge.whenAvailable(callback);
    }

    public NativeSessionController(Deferred<NativeSessionBridge> deferredBridge) {
        this.delegate = new AtomicReference<>(null);
        this.deferredBridge = deferredBridge;

        SessionReplayObserver observer = new SessionReplayObserver(this);

        deferredBridge.whenAvailable(observer);
    }

    @Override
    public void closeSession(String sessionId) {
        Deferred<NativeSessionBridge> bridge = deferredBridge;
        // The session id is captured now, and the close runs when the Deferred delivers the
        // bridge.
        CloseSessionObserver closeSessionObserver = new CloseSessionObserver(sessionId, 2);
        bridge.whenAvailable(closeSessionObserver);
    }

    @Override
    public Session getSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge == null ? NO_OP_SESSION : nativeSessionBridge.getSession(sessionId);
    }

    @Override
    public boolean hasSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasSession(sessionId);
    }
}
