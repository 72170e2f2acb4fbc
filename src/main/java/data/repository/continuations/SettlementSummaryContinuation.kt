/*
 * Each invoke sends a new summary request built with the fixed arguments 0 and 1 through the
 * repository api.
 */
package data.repository.continuations

import app.payment.request.SettlementSummaryRequest

internal class SettlementSummaryContinuation(private val repository: TransactionRepository) {
    suspend operator fun invoke() =
        repository.api.settlementSummary(SettlementSummaryRequest(0, 1))
}
