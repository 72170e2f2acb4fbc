package app.download;

import app.support.CodedException;

/**
 * Passes each callback to the wrapped listener unchanged; subclasses can override single callbacks
 * and call super to keep forwarding.
 */
public class ForwardingApiListener implements ApiListener {

    private final ApiListener apiListener;

    public ForwardingApiListener(ApiListener apiListener) {
        f4.e_2.i(apiListener, "apiListener");
        this.apiListener = apiListener;
    }

    @Override
    public void onComplete(Object request,
                           Object response,
                           CodedException exception) {
        // A null request throws here before the wrapped listener is reached; response and
        // exception may be null.
        f4.e_2.i(request, "request");
        apiListener.onComplete(request, response, exception);
    }

    @Override
    public void onResponse(Object request, Object response) {
        f4.e_2.i(request, "request");
        apiListener.onResponse(request, response);
    }

    @Override
    public void onCancel(Object request) {
        f4.e_2.i(request, "request");
        apiListener.onCancel(request);
    }

    @Override
    public void onFailure(Object request, CodedException exception) {
        f4.e_2.i(request, "request");
        apiListener.onFailure(request, exception);
    }
}
