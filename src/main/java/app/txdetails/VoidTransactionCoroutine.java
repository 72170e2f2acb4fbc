package app.txdetails;

import android.content.Context;

import com.obbevel.taponphone.ui.details.TxDetailsViewModel;

import app.download.ApiListener;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that voids one transaction on the backend.
 */
public final class VoidTransactionCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TxDetailsViewModel viewModel;
    private final Context context;
    private final String txId;
    private final ApiListener listener;

    /**
     * completion is not kept; the continuation given to invoke is the one used.
     */
    public VoidTransactionCoroutine(TxDetailsViewModel viewModel, Context context, String txId, ApiListener listener, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.context = context;
        this.txId = txId;
        this.listener = listener;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The result goes straight back, so a suspension in voidTxCoroutine suspends the caller.
        return VoidTxCoroutineKt.voidTxCoroutine(viewModel, context, txId, listener, continuation);
    }
}
