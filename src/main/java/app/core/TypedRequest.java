/*
 * Base request that runs the subclass's applyDefaults when the request starts, and cancels instead
 * of handling a SessionExpiredException.
 */
package app.core;

import app.errors.SessionExpiredException;
import app.jobs.ErrorResult;
import jobs.RequestBuilder;

public abstract class TypedRequest<T> extends ApiRequest<T> {

    @Override
    public void onStart() {
        applyDefaults();
    }

    public abstract void applyDefaults();

    public TypedRequest(RequestBuilder builder,
                        Class<? super T> responseClass) {
        super(builder, responseClass);
    }

    @Override
    public ErrorResult resolveError(Throwable t, int errorCode, int cachedTime) {
        // Every other error goes to ApiRequest's default resolution.
        if (t instanceof SessionExpiredException) {
            return ErrorResult.CANCEL;
        }
        return super.resolveError(t, errorCode, cachedTime);
    }

}
