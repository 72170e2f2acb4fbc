/*
 * Callbacks for one API request's outcome: a response, a CodedException failure, a cancellation,
 * and a completion carrying both.
 */
package app.download;

import app.support.CodedException;

public interface ApiListener {

    void onResponse(Object request, Object response);

    void onFailure(Object request, CodedException exception);

    void onCancel(Object request);

    void onComplete(Object request, Object response, CodedException exception);
}
