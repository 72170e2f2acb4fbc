/*
 * Invoking picks one list call by type code: only 1 fetches open transactions, and any other value
 * fetches closed ones, with the nullable request passed through as is.
 */
package data.repository.continuations

import app.payment.request.ListTxRequest

internal class OpenTxListContinuation(
    private val requestType: Int,
    private val repository: TransactionRepository,
    private val request: ListTxRequest?
) {
    suspend operator fun invoke() = if (requestType == 1) {
        repository.api.openTransactions(request)
    } else {
        repository.api.closedTransactions(request)
    }
}
