package app.transactions

import android.content.Context
import app.download.ApiListener
import app.download.apiRequest
import app.payment.request.ListTxRequest
import com.obbevel.taponphone.ui.transactions.TransactionsViewModel
import data.repository.continuations.OpenTxListContinuation

/**
 * Passes the same request to both the continuation and apiRequest; a null request is forwarded
 * unchanged.
 */
internal suspend fun TransactionsViewModel.fetchTransactions(context: Context?, requestType: Int, request: ListTxRequest?, apiListener: ApiListener) {
    app.download.apiRequest(
        OpenTxListContinuation(requestType, repository = TransactionsViewModel.getRepository(this), request = request)::invoke,
        context!!, tag = request, apiListener = apiListener
    )
}
