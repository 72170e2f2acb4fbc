/*
 * Hands a fixed RequestManager to requests: ApiRequest instances get it as their dispatcher, and
 * any other request is left untouched.
 */
package app.core;

import app.jobs.Request;

public class RequestDispatcher {

    final private RequestManager sink;

    public RequestDispatcher(RequestManager sink)
    {
        this.sink = sink;
    }

    public void dispatch(Request request)
    {
        if (request instanceof ApiRequest) {
            ApiRequest action = (ApiRequest) request;
            action.setDispatcher(sink);
        }
    }
}
