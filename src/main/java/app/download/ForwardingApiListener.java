/*
 * Passes each ApiListener callback unchanged to the wrapped listener after rejecting a null
 * request with NullPointerException. The response and exception arguments are forwarded even when
 * null. The class is not final, so a subclass can override single callbacks and inherit forwarding
 * for the rest.
 */
package app.download;

import app.support.CodedException;

public class ForwardingApiListener implements ApiListener {

    private final ApiListener apiListener;

    public ForwardingApiListener(ApiListener apiListener) {
        // A null delegate is rejected at construction, so the forwarding calls never see a missing
        // target.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiListener, "apiListener");
        this.apiListener = apiListener;
    }

    @Override
    public void onComplete(Object request,
                           Object response,
                           CodedException exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        apiListener.onComplete(request, response, exception);
    }

    @Override
    public void onResponse(Object request, Object response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        apiListener.onResponse(request, response);
    }

    @Override
    public void onCancel(Object request) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        apiListener.onCancel(request);
    }

    @Override
    public void onFailure(Object request, CodedException exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        apiListener.onFailure(request, exception);
    }
}
