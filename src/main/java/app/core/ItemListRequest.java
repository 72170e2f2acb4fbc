/*
 * Describes one session request that loads a list of CardInfo. A RequestBuilder carrying a
 * looked-up path is passed up to SessionLoader along with the list type. The response is fetched
 * through the service's getPayItems call, using the loader's params, and is handed back as a
 * single result.
 */
package app.core;

import java.util.List;

import app.payment.CardInfo;
import com.google.gson.reflect.TypeToken;
import ja.LookupStrings;
import jobs.RequestBuilder;
import model.ResponseWrapper;
import results.ResultSingle;

public class ItemListRequest extends SessionLoader<List<CardInfo>> {

    public ItemListRequest() {
        // Gson's getRawType yields the raw List class, so the CardInfo element type is not part of
        // the Class value passed to the parent.
        super(createBuilder(), new TypeToken<List<CardInfo>>() {
        }.getRawType(), 0);
    }

    private static RequestBuilder createBuilder() {
        RequestBuilder builder = new RequestBuilder(10);
        builder.path = LookupStrings.stringFor(44, "");
        return builder;
    }

    @Override
    public final ResultSingle<ResponseWrapper<List<CardInfo>>> fetchResponse() {
        // The looked-up string and this.params are passed as they stand; whatever prepare would
        // set up is already in params when this runs.
        return service()
                    .getPayItems(LookupStrings.stringFor(222, ""), this.params)
                    .asSingle();
    }

    @Override
    public void prepare() {
    }
}
