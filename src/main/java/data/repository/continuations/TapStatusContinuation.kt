/*
 * Holds a tap status request and, when invoked, forwards it unchanged to the transaction
 * repository's tapStatus call.
 */
package data.repository.continuations

import app.payment.request.TapStatusRequest

internal class TapStatusContinuation(
    private val repository: TransactionRepository,
    private val request: TapStatusRequest
) {
    suspend operator fun invoke() =
        repository.api.tapStatus(request)
}
