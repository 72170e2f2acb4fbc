/*
 * Request that copies its RequestParams into the shared params map, adds the common parameters and
 * calls getPayDetailItem for a TransactionResponse.
 */
package app.core;

import app.coroutines.CoroutineScopes;
import app.payment.TransactionResponse;
import results.ResultSingle;
import model.ResponseWrapper;
import app.util.LookupStrings;

public class TransactionApiRequest extends SessionLoader {

    private RequestParams requestParams;
    private String endpoint;

    @Override
    public void prepare() {
        // The requestParams entries go in before addCommonParams runs.
        params.putAll(requestParams.toMap());
        addCommonParams();
    }

    @Override
    public final ResultSingle<ResponseWrapper<TransactionResponse>> fetchResponse() {
        return service().getPayDetailItem(CoroutineScopes.unscramble(119, ""), params).asSingle();
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
        super.onError(requestCode, throwable);
        // clearBuilder is called on requestParams.builder after the base class has handled the
        // error.
        BuilderPool.clearBuilder(requestParams.builder);
    }

    @Override
    public Object transform(Object transformed) {
        TransactionResponse data = (TransactionResponse) transformed;
        // Returns an empty TransactionResponse only when endpoint equals the looked-up string;
        // otherwise the fetched data passes through.
        return LookupStrings.decode("", 114).equals(endpoint)
                ? new TransactionResponse()
                : data;
    }

    protected TransactionApiRequest(RequestParams requestParams) {
        super(null, null, 0);
        this.requestParams = requestParams;
    }
}
