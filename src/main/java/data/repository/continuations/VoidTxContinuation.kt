/*
 * Invoking passes the held void request to the transaction repository's voidTransaction call and
 * returns its result.
 */
package data.repository.continuations

import app.payment.request.VoidRequest

internal class VoidTxContinuation(
    private val repository: TransactionRepository,
    private val request: VoidRequest
) {
    suspend operator fun invoke() =
        repository.api.voidTransaction(request)
}
