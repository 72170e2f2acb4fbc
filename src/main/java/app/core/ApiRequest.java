package app.core;

import android.content.Context;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import common.CoroutineScopes;
import errors.SessionExpiredException;
import model.ResponseWrapper;
import service.ServiceError;
import util.LookupStrings;

/**
 * Base class for requests that fetch a response from the server, check it and deliver the
 * payload through a {@link RequestManager}.
 *
 * <p>
 * Subclasses perform the call in {@link #fetchResponse()} and may transform the payload in
 * {@link #postProcess(Object)}.
 *
 * @param <T> the payload type returned by the server
 */
public abstract class ApiRequest<T> extends jobs.BaseRequest {

    /** Identifier made of the request URL and the name of the result class. */
    public final String tag;
    /** Request parameters. */
    public final LinkedHashMap<String, Object> params;
    /** Receives results and errors; held weakly and not serialized. */
    private transient WeakReference<RequestManager> dispatcher;

    /**
     * Creates a new ApiRequest with the supplied builder and result type.
     *
     * @param builder the request settings; the shared defaults are applied to it
     * @param mClass  the result class, whose name becomes part of {@link #tag}
     */
    public ApiRequest(jobs.RequestBuilder builder, Class<? super T> mClass) {
        super(prepareBuilder(builder));
        tag = getUrl() + "" + mClass.getName();
        params = new LinkedHashMap<>();
        params.put(CoroutineScopes.decode(147, ""), LookupStrings.lookupByIndex(134, ""));
    }

    /**
     * Applies the defaults shared by all requests. Fails if the builder was explicitly disabled.
     */
    private static jobs.RequestBuilder prepareBuilder(jobs.RequestBuilder builder) {
        if (builder.type != 2) {
            builder.type = 1;
        }
        if (Boolean.FALSE.equals(builder.enabled)) {
            throw new IllegalArgumentException("");
        }
        builder.timeoutMillis = TimeUnit.SECONDS.toMillis(30);

        builder.enabled = Boolean.TRUE;
        return builder;
    }

    /**
     * Called when the request fails for good. A missing or timeout cause is wrapped as a network
     * error; the failure is logged and, for error codes 2, 3, 5 and 7, passed to the dispatcher.
     *
     * @param errorCode the failure code
     * @param ex        the failure cause
     */
    @Override
    public void onError(int errorCode, Throwable ex) {
        if (ex == null || ex instanceof TimeoutException) {
            ex = new errors.AppException(getContext(), errors.AppException.ErrorType.NETWORK, ex);
        }

        LookupStrings.logThrowable(ex, LookupStrings.lookup("", 228), errorCode);

        switch (errorCode) {
            case 2:
            case 3:
            case 5:
            case 7:
                obtainDispatcher().deliverError(this, ex);
                break;
        }
    }

    /**
     * Main execution path.
     *
     * <p>
     * Steps:
     * <ol>
     * <li>Delegate the remote call to {@link #fetchResponse()}.</li>
     * <li>Validate the transport-level status and the API-level result.</li>
     * <li>Delegate post-processing to {@link #postProcess(Object)} and deliver the result.</li>
     * </ol>
     * Other failures are converted to app-level exceptions and rethrown.
     */
    @Override
    public void run() {
        try {
            results.ResultSingle<ResponseWrapper<T>> response = fetchResponse();
            if (response == null) {
                throw new errors.ApiException(CoroutineScopes.decode(202, ""));
            }

            if (!response.isSuccessful()) {
                throw new errors.ApiException(response.raw.message);
            }
            ResponseWrapper<T> result = response.body;

            if (!result.getStatus().isOk()) {
                throw new errors.ApiException(result.getStatus().getCode(), result.getStatus().getMessage());
            }

            T data = postProcess(result.getData());

            if (data == null) {
                throw new errors.ApiException(LookupStrings.lookupByIndex(270, ""));
            } else {
                deliver(data);
            }
        } catch (service.ServiceError e) {
            throw e;

        } catch (Exception e) {
            final Context ctx = getContext();
            ServiceError serviceError;
            if (e instanceof ConnectionException) {
                serviceError = new SessionExpiredException(ctx.getString(AppStrings.sp__session_expired));
            } else if (e instanceof TransportException
                    || e instanceof ConnectException || e instanceof UnknownHostException) {
                serviceError = new errors.AppException(ctx,
                        errors.AppException.ErrorType.SERVER_UNAVAILABLE, e);
            } else if (e instanceof json.JsonException) {
                serviceError =
                        new errors.AppException(ctx, errors.AppException.ErrorType.JSON_PROCESSING_ERROR,
                                e);
            } else if (e instanceof IOException) {
                serviceError =
                        new errors.AppException(ctx, errors.AppException.ErrorType.NETWORK, e);
            } else {
                serviceError = new ServiceError("", e);
            }
            throw serviceError;
        }
    }

    /**
     * Retry policy with exponential backoff.
     *
     * <p>
     * Policy:
     * <ul>
     * <li>Never retry API errors.</li>
     * <li>Never retry when the cause indicates that the server cannot be reached.</li>
     * <li>Otherwise retry after 1000 ms times 2 to the power of (currentRetry - 1), at least 1000 ms.</li>
     * </ul>
     *
     * @param error        the last failure observed
     * @param currentRetry the current retry count
     * @param maxRetries   configured maximum as returned by {@link #getMaxRetries()}
     * @return a {@link jobs.RetryDecision}
     */
    @Override
    public jobs.RetryDecision retryPolicy(Throwable error, int currentRetry, int maxRetries) {
        // Do not retry when the server reported an application-level error.
        if (error instanceof errors.ApiException) {
            return jobs.RetryDecision.NO_RETRY;
        }

        // Do not retry if the error indicates the server can't be reached.
        if (error instanceof errors.AppException && error.getCause() != null) {
            if (error.getCause() instanceof TransportException || error.getCause() instanceof ConnectException
                    || error.getCause() instanceof UnknownHostException) {
                return jobs.RetryDecision.NO_RETRY;
            }
        }

        // Do normal exponential backoff.
        jobs.RetryDecision decision = new jobs.RetryDecision(true);
        long disBackoffFactor = 1000 * (long) Math.pow(2.0, Math.max(0, currentRetry - 1));
        decision.delayMillis = disBackoffFactor;
        return decision;
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }

    @Override
    public void onCancel() {
    }

    public PayApiService service() {
        return obtainDispatcher().getApiService();
    }

    /**
     * Sets the dispatcher that receives the results and errors of this request.
     */
    public void setDispatcher(RequestManager dispatcher) {
        this.dispatcher = new WeakReference<>(dispatcher);
    }

    /**
     * Performs the remote call.
     *
     * @return the response; if {@code null}, {@link #run()} throws an {@link errors.ApiException}.
     */
    public abstract results.ResultSingle<ResponseWrapper<T>> fetchResponse();

    /**
     * Delivers the successfully processed payload to the dispatcher.
     *
     * @param result non-null result produced by {@link #postProcess(Object)}
     */
    public void deliver(T result) {
        obtainDispatcher().deliverResult(this, result);
    }

    /**
     * Resolves the active dispatcher, falling back to the shared instance.
     */
    public RequestManager obtainDispatcher() {
        if (dispatcher == null || dispatcher.get() == null) {
            LookupStrings.logWarning(LookupStrings.lookup("", 4));
            dispatcher = new WeakReference<>(
                    RequestManager.getInstance(getContext())); // Fallback to the shared dispatcher
        }
        return dispatcher.get();
    }

    /**
     * Optional hook for subclasses to transform the raw payload into the final result type.
     *
     * @param raw the unwrapped payload from the server
     * @return the transformed result to be delivered
     */
    public T postProcess(T raw) {
        return raw;
    }

    /**
     * Adds the location coordinates to the request parameters if they are available.
     */
    public void attachLocation() {
        final double[] coords = LocationHelper.getLocation(getContext());
        if (coords[0] != 0) {
            params.put(LookupStrings.lookup("", 118), coords[0]);
        }
        if (coords[1] != 0) {
            params.put(LookupStrings.lookupByIndex(6, ""), coords[1]);
        }
    }
}
