/*
 * Holds a signature request and, when invoked, passes it unchanged to the transaction repository's
 * signature call.
 */
package data.repository.continuations

import app.payment.request.SignatureRequest

internal class SignatureContinuation(
    private val repository: TransactionRepository,
    private val request: SignatureRequest
) {
    suspend operator fun invoke() =
        repository.api.signature(request)
}
