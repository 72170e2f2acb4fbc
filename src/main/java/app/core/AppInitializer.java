/*
 * Implements ApiService. Each public call builds an ApiRequest, gets its pending task from the
 * RequestManager, optionally chains a success step onto it, and passes both to execute. execute
 * subscribes to the task, maps every failure to a ServiceError for the listener, and then
 * registers the request with the RequestManager. The success steps start follow-up work: sign-in
 * logs an event and starts the session, version info runs VersionCheckTask, logout clears the
 * caches and resets the network module, and fetched card infos are cached. The class also checks
 * Play Services availability and holds two listeners that reset the transaction counter.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;

import app.network2.NetworkModule;

import java.util.List;
import java.util.Objects;

import callback.ApiCallback;
import failure.ServiceError;
import history.HistoryListener;
import logout.LogoutListener;
import session.Credential;
import session.ReportListener;
import strings.LookupStrings;
import transaction.TransactionListener;
import version.VersionInfo;
import version.VersionListener;

public class AppInitializer implements ApiService {

    private final Context appContext;
    private final RequestManager requestRunner;


    private h3.d_2<e3.a_2> resultListener = new h3.d_2<e3.a_2>() {
        @Override
        public void a(e3.a_2 reply) {
            if (Integer.parseInt("") != 0) {
                throw null;
            }

            // The transaction counter preference is set to empty before the reply is looked at.
            SecurePrefs.put(appContext, Transaction.TRANSACTION_COUNTER, "");
            Objects.requireNonNull(reply);
            // every reply ends in a failure
            throw null;
        }
    };

    /**
     * Resets the transaction counter and logs the failure: status code and detail for the
     * status-carrying error type, otherwise the exception message. It then shuts down
     * ServiceManager and ignores any exception that the shutdown throws.
     */
    private h3.c_2 errorListener = new h3.c_2() {
        @Override
        public void d(Exception ex) {
            SecurePrefs.put(appContext, Transaction.TRANSACTION_COUNTER, "");
            if(ex instanceof n2.b_2) {
                n2.b_2 error = (n2.b_2) ex;
                int parseInt = Integer.parseInt("");
                StringBuilder message = null;
                if (parseInt != 0) {
                    error = null;
                } else {
                    message = new StringBuilder();
                    message.append(LookupStrings.resolve("", 2279));
                }
                LookupStrings.warn(message.append(d2.c_2.a(error.mStatus.n))
                        .append(LookupStrings.lookup(153, ""))
                        .append(error.mStatus.o)
                        .toString());
            } else {
                LookupStrings.warn(LookupStrings.expand("", 116) + ex.getMessage());
            }

            try {
                ServiceManager.getInstance(appContext).shutdown();
                AppConstants.BuildType buildType = AppConstants.BuildType.ATTESTATION;
                AppConstants.Environment2 environment = AppConstants.Environment2.DEVICE_CHECK;
                int eventCount = AppConstants.eventCount;
            } catch(Exception ignore) {}
        }
    };

    public AppInitializer(Context appContext, RequestManager runner) {
        // Only the application context is kept, so this long-lived object never holds on to a
        // caller's Activity.
        this.appContext = appContext.getApplicationContext();
        this.requestRunner = runner;
    }

    /**
     * Static accessor that VersionCheckTask uses to reach the context through its consumer's
     * getInitializer.
     */
    public static Context getContext(AppInitializer initializer) {
        return initializer.appContext;
    }

    /**
     * Signs in with the session key, device id and payload. On success the sign-in is recorded and
     * the session is started; the three are wiped once the request is done.
     */
    @Override
    public void sendReport(StringBuilder sessionKey, final StringBuilder deviceId,
                              StringBuilder payload, ReportListener listener) {
        CredentialRequest request =
                new CredentialRequest(sessionKey, deviceId, payload);

        int parseInt = Integer.parseInt("");
        j8.e_2<Credential> signin = null;
        if (parseInt != 0) {
            request = null;
        } else {
            // SignInConsumer runs only on a successful response; it is chained onto the pending
            // task before the error and cleanup steps are added.
            signin = requestRunner.pendingCallFor(request)
                    .d(new SignInConsumer());
        }

        // just log the error; the three are still wiped when done
        n8.b_2<Throwable> errorCallback = new n8.b_2<Throwable>() {
            @Override
            public void a(Throwable throwable) {

                // A failure is logged and recorded as an unsuccessful sign-in event, the
                // counterpart of the successful event in SignInConsumer.
                LookupStrings.error(throwable, LookupStrings.resolve("", 282));
                AppConstants.logEvent(appContext, AppConstants.Environment2.SESSION,
                        AppConstants.EventType.SIGN_IN, false);
            }
        };

        final n8.a_2 whenDone = new n8.a_2(){
            @Override
            public void run() {
                IntegrityChecker.clearBuilder(sessionKey);
                IntegrityChecker.clearBuilder(deviceId);
                IntegrityChecker.clearBuilder(payload);
            }
        };

        // errorCallback and then whenDone are attached around signin in that order, and the result
        // is subscribed by execute.
        Objects.requireNonNull(signin);
        final s8.b_2<Credential> singleResponseErrorHandler =
                new s8.b_2<Credential>(signin, errorCallback);

        s8.a_2<Credential> doFinally =
                new s8.a_2<Credential>(singleResponseErrorHandler, whenDone);

        execute(doFinally, request, listener);
    }

    /**
     * Records the successful sign-in and starts the session with the received credential.
     */
    class SignInConsumer implements n8.b_2<Credential> {
        @Override
        public void a(Credential signin) {

            // The successful sign-in event is logged before the session start is scheduled.
            AppConstants.logEvent(appContext, AppConstants.Environment2.SESSION,
                    AppConstants.EventType.SIGN_IN, true);

            // SessionStarter gets this consumer and the credential; through getInitializer it can
            // reach the outer AppInitializer.
            new r8.a_2(new SessionStarter(this, signin)).
                    e(k8.a_2.a()).
                    b();
        }

        AppInitializer getInitializer() {
            return AppInitializer.this;
        }
    }

    /**
     * Sends a flag request to the server. Async.
     */
    @Override
    public void requestWithFlag(int builderId, boolean installFlag, HistoryListener listener) {
        FlagRequest request =
                new FlagRequest(builderId, installFlag);

        // The raw task is executed with no success step, so the server result reaches the listener
        // unchanged.
        j8.e_2 task = requestRunner.pendingCallFor(request);

        execute(task, request, listener);
    }

    /**
     * Returns the subscriber to the caller. callback may be null, as syncCardInfos passes it; in
     * that case results and errors are both dropped silently.
     */
    public <T, S> l8.b_2 execute(j8.e_2<S> callbackTask, ApiRequest<T> request, final ApiCallback<S> callback) {
        j8.d_2 worker = x8.a_2.b;
        Objects.requireNonNull(callbackTask);
        Objects.requireNonNull(worker, "");
        j8.d_2 scheduler = k8.a_2.a();

        v8.a_2<S> subscriber = new v8.a_2<S>(){
            @Override
            public void a(S item) {

                if(callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void b(Throwable error) {
                if(callback != null) {
                    // A ServiceError is passed through as it is. Any other throwable is logged and
                    // wrapped with its message and cause, so listeners only ever receive
                    // ServiceError.
                    if(error instanceof ServiceError) {
                        callback.onError((ServiceError)error);
                    } else {
                        LookupStrings.error(error, LookupStrings.lookup(264, ""));
                        callback.onError(
                                new ServiceError(
                                        error.getMessage(), error));
                    }
                }
            }
        };

        try {
            s8.d_2 observer = new s8.d_2<>(subscriber, scheduler);
            s8.e_2 wrapper = new s8.e_2<>(observer, callbackTask);
            observer.c(wrapper);
            l8.b_2 d = worker.b(wrapper);
            o8.b_2.f(wrapper.task, d);
        } catch (NullPointerException npeCaught) {
            throw npeCaught;
        } catch (Throwable failure) {
            g8.c_2.v(failure);
            NullPointerException npe = new NullPointerException("");
            npe.initCause(failure);
            throw npe;
        }

        // The request is registered only after subscription succeeded; an exception above skips
        // this line.
        requestRunner.addRequest(request);
        return subscriber;
    }

    /**
     * Synchronously checks that Google Play Services is available on the device in version
     * 13000000 or newer.
     */
    public void checkPlayServices() {
        Object instance = m2.e_2.c;
        m2.e_2 googleApiAvailability = m2.e_2.d;

        int serviceCheck = googleApiAvailability.c(appContext);
        // A zero result goes on to the version check; anything else logs a warning and shuts down
        // ServiceManager.
        if (serviceCheck == 0) {
            int requiredVersion = googleApiAvailability.b(appContext, 13000000);
            // A zero result only logs at info level; a nonzero result shows an alert dialog with a
            // single dismiss button.
            if (requiredVersion == 0) {
                String message = LookupStrings.lookup(3363, "");
                Object[] args = new Object[0];
                int minLevel = Logger.minLevel;
                Logger.log(Logger.Level.INFO, null, message, args);
            } else {
                Context dialogContext = appContext;

                (new AlertDialog.Builder(dialogContext))
                        .setTitle(LookupStrings.resolve("", 609))
                        .setMessage(LookupStrings.lookup(1705, ""))
                        .setPositiveButton(android.R.string.yes, new DismissListener())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        } else {
            LookupStrings.warn(LookupStrings.lookup(2013, ""));
            try {
                ServiceManager.getInstance(appContext).shutdown();
                AppConstants.BuildType buildType = AppConstants.BuildType.PLAY_SERVICES;
                AppConstants.Environment2 environment = AppConstants.Environment2.DEVICE_CHECK;
                int eventCount = AppConstants.eventCount;
            } catch(Exception err) {
                err.printStackTrace();
            }
        }
    }


    @Override
    public void sendRequest(Transaction.TransactionRequest wrapper, TransactionListener transactionListener) {
        if (Integer.parseInt("") == 0) {
            LookupStrings.info(LookupStrings.resolve("", 156));
        }

        // The transaction wrapper becomes an API request, and its result goes to
        // transactionListener unchanged.
        TransactionApiRequest request = new TransactionApiRequest(wrapper);
        j8.e_2 task = requestRunner.pendingCallFor(request);
        execute(task, request, transactionListener);
    }

    @Override
    public void logout(LogoutListener logoutListener) {
        String message = "";
        if (Integer.parseInt("") == 0) {
            message = LookupStrings.expand("", 240);
        }
        LookupStrings.info(message);

        BooleanRequest fetch = new BooleanRequest();

        // Caches and the network module are reset only after a successful logout response; a
        // failure leaves them intact and goes to logoutListener.
        j8.e_2 pushToAPI = requestRunner.pendingCallFor(fetch)
                .d(new n8.b_2<Boolean>() {
                    @Override
                    public void a(Boolean resp) {
                        clearCaches();
                        NetworkModule network = NetworkModule.getInstance(appContext);
                        network.reset();
                    }
                });

        execute(pushToAPI, fetch, logoutListener);
    }

    @Override
    public void clearCaches() {
        if (Integer.parseInt("") == 0) {
            LookupStrings.info(LookupStrings.lookup(146, ""));
        }

        // Clears the config, list, customer, card info, item list and session stores in turn, so
        // data from the previous session is not served after logout.
        ConfigRepository.getInstance(appContext).clear();

        ObjectListCache.getInstance(appContext).clear();
        ListCache.getInstance(appContext).clear();

        CustomerCache.getInstance(appContext).clear();

        CardInfoCache.clearCache(appContext);

        ItemListCache.getInstance(appContext).clear();

        SessionManager.getInstance(appContext).clear();
    }

    /**
     * Resets the network module, then requests the server's version information and checks it.
     */
    @Override
    public void loadVersionInfo(VersionListener listener) {
        VersionInfoRequest request = null;
        j8.e_2 task = null;
        if (Integer.parseInt("") == 0) {
            // The network module is reset before the version request is created.
            NetworkModule.getInstance(appContext).reset();
            request = new VersionInfoRequest();
            task = requestRunner.pendingCallFor(request);
        }

        // The version check runs only on a successful response, through VersionInfoConsumer;
        // failures go to the listener.
        execute(task.d(new VersionInfoConsumer()), request, listener);
    }

    /**
     * Runs the version check for the received version information.
     */
    class VersionInfoConsumer implements n8.b_2<VersionInfo> {
        @Override
        public void a(VersionInfo chk) {
            // VersionCheckTask gets this consumer and reaches the outer context through it.
            new r8.a_2(new VersionCheckTask(this, chk))
                    .e(k8.a_2.a())
                    .b();
        }

        AppInitializer getInitializer() {
            return AppInitializer.this;
        }
    }

    public void syncCardInfos() {

        // Only a stale card info cache triggers a fetch; otherwise nothing is sent.
        boolean shouldFetch = CardInfoCache.isStale(appContext);
        if (shouldFetch) {

            ItemListRequest request = new ItemListRequest();

            j8.e_2 fetch =
                    requestRunner.pendingCallFor(request)
                            .d(new n8.b_2<List>() {
                                @Override
                                public void a(List resp) {

                                    CardInfoCache.cacheCardInfos(appContext, resp);
                                }
                            });
            // Null callback: the fetched list is only cached, and a failure is not reported to
            // anyone.
            execute(fetch, request, null);

        }


    }
}
