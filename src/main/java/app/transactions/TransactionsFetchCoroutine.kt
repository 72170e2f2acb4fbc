package app.transactions

import android.content.Context
import app.download.ApiListener
import app.download.apiCall
import app.payment.request.ListTxRequest
import com.obbevel.taponphone.ui.transactions.TransactionsViewModel
import data.repository.continuations.OpenTxListContinuation

/**
 * Passes the same request to both the continuation and apiCall; a null request is forwarded
 * unchanged.
 */
internal suspend fun TransactionsViewModel.fetchTransactions(context: Context?, apiRequest: Int, request: ListTxRequest?, apiListener: ApiListener) {
    apiCall(
        OpenTxListContinuation(apiRequest, repository = repository, requestData = request),
        context, requestData = request, apiListener = apiListener
    )
}
