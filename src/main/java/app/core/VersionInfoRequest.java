/*
 * Request that fetches VersionInfo through the service's getPayResult call, built with its own
 * request group. applyDefaults is the start-time hook, called from TypedRequest.onStart, where
 * fixed parameters are placed into params.
 */
package app.core;

import java.util.LinkedHashMap;

import jobs.RequestBuilder;
import results.ResultSingle;
import model.ResponseWrapper;
import app.util.LookupStrings;
import app.version.VersionInfo;

public class VersionInfoRequest extends TypedRequest<VersionInfo> {

    @Override
    public void applyDefaults() {
        LinkedHashMap<String, Object> params = this.params;
        if (Integer.parseInt("") != 0) {
            params.put(null, LookupStrings.unmask(35, ""));
        } else {
            params.put(LookupStrings.decode("", 246), LookupStrings.unmask(144, ""));
        }
        if (Integer.parseInt("") == 0) {
            params.put(LookupStrings.decode("", 324), LookupStrings.reveal("", 120));
        }
    }

    public VersionInfoRequest() {
        super(createBuilder(), VersionInfo.class);
    }

    private static RequestBuilder createBuilder() {
        RequestBuilder builder = new RequestBuilder(10);
        builder.group = LookupStrings.decode("", 5);
        return builder;
    }

    @Override
    public final ResultSingle<ResponseWrapper<VersionInfo>> fetchResponse() {
        return service().getPayResult(LookupStrings.unmask(8, ""), params).asSingle();
    }
}
