package app.transactions;

import android.content.Context;

import com.obbevel.taponphone.ui.transactions.TransactionsViewModel;

import app.download.ApiListener;
import app.payment.request.ListTxRequest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that fetches one page of open (requestType 1) or closed transactions.
 */
public final class TransactionsFetchCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TransactionsViewModel viewModel;
    private final Context context;
    private final int requestType;
    private final ListTxRequest request;
    private final ApiListener apiListener;

    /**
     * completion is not kept; the continuation passed to invoke is the one fetchTransactions runs
     * on.
     */
    public TransactionsFetchCoroutine(TransactionsViewModel viewModel, Context context, int requestType, ListTxRequest request, ApiListener apiListener, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.context = context;
        this.requestType = requestType;
        this.request = request;
        this.apiListener = apiListener;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Hands back whatever fetchTransactions returns, including the suspended marker, so the
        // launching coroutine suspends and resumes through continuation.
        return TransactionsFetchCoroutineKt.fetchTransactions(viewModel, context, requestType, request, apiListener, continuation);
    }
}
