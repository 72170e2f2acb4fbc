/*
 * Each invoke builds a new settlement request from the stored profile id and sends it through the
 * repository api.
 */
package data.repository.continuations

import app.payment.request.SettlementRequest

internal class SettlementContinuation(
    private val repository: TransactionRepository,
    private val profileId: String
) {
    suspend operator fun invoke() =
        repository.api.settlement(SettlementRequest(profileId))
}
