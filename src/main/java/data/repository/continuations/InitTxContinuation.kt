/*
 * Holds an init request and, when invoked, forwards it unchanged to the transaction repository's
 * initTx call.
 */
package data.repository.continuations

import app.payment.request.InitTxRequest

internal class InitTxContinuation(
    private val repository: TransactionRepository,
    private val request: InitTxRequest
) {
    suspend operator fun invoke() = repository.api.initTx(request)
}
