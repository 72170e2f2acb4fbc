package app.core;

import java.util.List;

import app.payment.CardInfo;
import e6.TypeToken;
import ja.LookupStrings;
import n1.RequestBuilder;
import na.ResultSingle;
import wa.ResponseWrapper;

public class ItemListRequest extends SessionLoader<List<CardInfo>> {

    public ItemListRequest() {
        super(createBuilder(), new TypeToken<List<CardInfo>>() {
        }.rawType, 0);
    }

    private static RequestBuilder createBuilder() {
        RequestBuilder builder = new RequestBuilder(10);
        builder.path = LookupStrings.stringFor(44, "");
        return builder;
    }

    @Override
    public final ResultSingle<ResponseWrapper<List<CardInfo>>> fetchResponse() {
        return getConfig()
                    .call(LookupStrings.stringFor(222, ""), this.params)
                    .asSingle();
    }

    @Override
    public void prepare() {
    }
}
