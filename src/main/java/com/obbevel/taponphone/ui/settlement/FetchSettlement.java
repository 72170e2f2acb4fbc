package com.obbevel.taponphone.ui.settlement;

import android.content.Context;

import app.download.ApiListener;
import app.settlement.SettlementCallsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that fetches the settlement summary shown when the screen opens.
 */
public final class FetchSettlement implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final SettlementViewModel viewModel;
    private final Context context;
    private final ApiListener apiListener;

    /**
     * completion is accepted but not kept; the continuation used is the one later passed to
     * invoke.
     */
    public FetchSettlement(SettlementViewModel viewModel, Context context, ApiListener apiListener, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.context = context;
        this.apiListener = apiListener;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope is unused. The result may be the coroutine suspension marker while the request
        // is still pending.
        return SettlementCallsKt.fetchSettlement(viewModel, context, apiListener, continuation);
    }
}
