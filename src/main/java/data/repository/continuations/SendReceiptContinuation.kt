/*
 * Invoking sends the receipt by SMS when the request's mobile number is non-null, otherwise by
 * email; an empty but non-null number still picks SMS.
 */
package data.repository.continuations

import app.payment.request.ReceiptRequest

internal class SendReceiptContinuation(
    private val request: ReceiptRequest,
    private val repository: TransactionRepository
) {
    suspend operator fun invoke() = if (request.mobileNumber != null) {
        repository.api.smsReceipt(request)
    } else {
        repository.api.emailReceipt(request)
    }
}
