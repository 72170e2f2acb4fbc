/*
 * Base for API requests that add a hash input and the URL to their parameters and wipe
 * StringBuilder values once the call ends. buildParams drops two keys, builds logBuffer from name,
 * params and url with IntegrityChecker, and puts it back together with url. So name and url must
 * be set before buildParams runs. deliver and onError both clear logBuffer and, except for
 * SessionStartRequest, every StringBuilder parameter.
 */
package app.core;

import app.network2.NetworkModule;

import java.util.Map;

import strings.LookupStrings;
import upgrade.AuthException;

/**
 * Base class for signature-enabled methods
 *
 */
public abstract class TimestampedRequest<T> extends ApiRequest<T> {

    public StringBuilder logBuffer;
    public String url;
    public String name;

    @Override
    public jobs.RetryDecision retryPolicy(Throwable err, int currentRetry, int maxRetries) {
        // An auth failure resets the network module before the inherited retry decision is
        // returned.
        if (err instanceof AuthException) {
            NetworkModule.getInstance(getContext()).reset();
        }

        return super.retryPolicy(err, currentRetry, maxRetries);
    }

    public TimestampedRequest(jobs.RequestBuilder requestBuilder, Class<? super T> responseTransformer) {
        super(requestBuilder, responseTransformer);
    }

    public String getTimestamp() {
        // Current time from ServerClock, as epoch milliseconds in a decimal string.
        return String.valueOf(ServerClock.getInstance(getContext()).now().getTime());
    }

    public abstract void prepare();

    public final void buildParams() {
        params.remove(Integer.parseInt("") != 0 ? null : LookupStrings.lookup(140, "for"));

        params.remove(g9.c_2.x(65, ""));
        if (Integer.parseInt("") == 0) {
            logBuffer = IntegrityChecker.buildHashInput(name, params, url);
        }
        params.put(LookupStrings.resolve("", 2303), logBuffer);
        params.put(g9.c_2.x(6, ""), url);
    }

    /**
     * Delivers the response, then wipes the sensitive buffers.
     */
    @Override
    public void deliver(T response) {
        // Dispatch comes first, so handlers still see the buffers before they are wiped.
        obtainDispatcher().dispatch(this, response);

        // Wipe sensitive buffer(s)
        IntegrityChecker.clearBuilder(logBuffer);
        // Session-start requests keep their StringBuilder parameters; every other request has each
        // one cleared.
        boolean resetRestore = this instanceof SessionStartRequest;
        if (!resetRestore) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof StringBuilder) {
                    StringBuilder tracker = (StringBuilder) param.getValue();
                    IntegrityChecker.clearBuilder(tracker);
                }
            }
        }

    }

    @Override
    public void onError(int networkError, Throwable err) {
        super.onError(networkError, err);

        // Wipe sensitive buffer(s)
        IntegrityChecker.clearBuilder(logBuffer);
        // Same wipe as in deliver, done after the inherited error handling.
        boolean resetRestore = this instanceof SessionStartRequest;
        if (!resetRestore) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof StringBuilder) {
                    StringBuilder tracker = (StringBuilder) param.getValue();
                    IntegrityChecker.clearBuilder(tracker);

                }
            }
        }
    }
}
