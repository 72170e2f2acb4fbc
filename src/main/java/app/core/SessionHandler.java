/*
 * ServiceManager implementation that forwards most calls to the network module's service wrapper,
 * cast to AppInitializer at each use. checkFields validates its inputs before sending a report.
 * currentConfig reads the merchant from the valid stored config, and resetListener notifies a
 * connection listener if one is set. The Context is held only weakly.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import app.auth.Callback;
import app.auth.Credential;
import app.catalog.Params;
import app.config.Config;
import app.coroutines.CoroutineScopes;
import app.errors.SessionExpiredException;
import app.history.HistoryListener;
import app.network2.NetworkModule;
import app.service.ServiceError;
import app.session.LogoutListener;
import app.tasks.TaskCallback;
import app.transfer.TransferCallback;
import app.util.LookupStrings;
import app.version.VersionListener;

public class SessionHandler extends ServiceManager {

    private ConnectionListener listener;
    private WeakReference<Activity> activityRef;
    private WeakReference<Context> contextRef;

    private final Store store;
    public static boolean enabled;
    private Session session;
    private Config network;

    @Override
    public void checkFields(StringBuilder sessionKey, StringBuilder deviceId, StringBuilder payload, Callback callback) {
        // A missing flag reads as false. When the flag is false, the callback fails with
        // SessionExpiredException and no report is sent.
        boolean expiredFlag = SecurePrefs.prefs(contextRef.get())
                .getBoolean(PrefKeys.of(LookupStrings.reveal("", 84)), false);
        if (!expiredFlag) {
            LookupStrings.warn(CoroutineScopes.unscramble(-12, ""));
            // callback must be a TaskCallback; the casts on both failure paths throw
            // ClassCastException otherwise.
            SessionExpiredException e = new SessionExpiredException(contextRef.get().getString(R.string.sp__session_expired));
            ((TaskCallback) callback).onFailure(e);
            return;
        } else if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(payload)) {
            // If any of the three inputs is null or empty, the callback fails with an
            // invalid-input ServiceError; TextUtils.isEmpty treats null as empty.
            ServiceError e = new ServiceError(contextRef.get().getString(R.string.sp__input_invalid));
            ((TaskCallback) callback).onFailure(e);
            return;
        }
        ((AppInitializer) store).sendReport(sessionKey, deviceId, payload, callback);
    }

    @Override
    public void notifyResult(int managerId, boolean isIncoming, HistoryListener callback) {
        ((AppInitializer) store).requestWithFlag(managerId, isIncoming, callback);
    }

    @Override
    public void submit(VersionListener listener) {
        ((AppInitializer) store).loadVersionInfo(listener);
    }

    @Override
    public void sendEvent(LogoutListener listener) {
        ((AppInitializer) store).logout(listener);
    }

    @Override
    public void dispatchEvent(final Params params,
                              final Reporting.Feedback feedback,
                              final Reporting.Event event,
                              final boolean diagMode) {
        List<String> unavailablePermissions = PermissionCheck.missing();
        System.getProperty(LookupStrings.decode("", 34));
        for (String name : unavailablePermissions) {
        }
    }

    @Override
    public void resetListener() {
        if (listener != null) {
            // onToggle(true) is sent before onReset, so the listener sees the connected state
            // first.
            listener.onToggle(true);
            listener.onReset();
        }
    }

    public SessionHandler(Context context) {
        super();
        // Held weakly so this handler does not keep the Context alive; once the Context is
        // collected, contextRef.get() returns null.
        contextRef = new WeakReference<>(context);
        // store must be an AppInitializer, because each forwarding method casts it and would
        // otherwise throw ClassCastException.
        store = NetworkModule.getInstance(context).getServiceWrapper();
        LookupStrings.info(LookupStrings.unmask(156, ""));
    }

    @Override
    public void sendUpdate(Transactions.TransactionRequest request, TransferCallback fn) {
        ((AppInitializer) store).sendRequest(request, fn);
    }

    @Override
    public Credential currentConfig() {
        ConfigRepository.ConfigEntry configEntry = ConfigRepository.getInstance(contextRef.get()).getValidConfig();
        // Null when ConfigRepository has no valid config.
        return configEntry != null ? configEntry.merchant : null;
    }
}
