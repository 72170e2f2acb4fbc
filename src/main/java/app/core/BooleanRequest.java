/*
 * Request that calls the service's checkPayStatus endpoint for a Boolean result; applyDefaults
 * adds nothing, so it sends the inherited params map as it stands.
 */
package app.core;

import app.coroutines.CoroutineScopes;
import jobs.RequestBuilder;
import results.ResultSingle;
import model.ResponseWrapper;
import app.util.LookupStrings;

public class BooleanRequest extends TypedRequest {

    @Override
    public void applyDefaults() {

    }

    @Override
    public final ResultSingle<ResponseWrapper<Boolean>> fetchResponse() {
        return service().checkPayStatus(LookupStrings.decode("", 104), params).asSingle();
    }

    public BooleanRequest() {
        super(createBuilder(), Boolean.class);
    }

    private static RequestBuilder createBuilder() {
        RequestBuilder builder = new RequestBuilder(10);
        builder.group = CoroutineScopes.unscramble(6, "");
        return builder;
    }

    @Override
    public Object transform(Object transformed) {
        // A plain cast with no conversion, so a payload that is not a Boolean throws
        // ClassCastException here.
        Boolean value = (Boolean) transformed;
        return value;
    }
}
