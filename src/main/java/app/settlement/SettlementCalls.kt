package app.settlement

import android.content.Context
import app.download.ApiListener
import app.download.apiRequest
import com.obbevel.taponphone.ui.settlement.SettlementViewModel
import data.repository.continuations.SettlementContinuation
import data.repository.continuations.SettlementSummaryContinuation

/**
 * Fetches the sales summary per card type; the result reaches the listener as a SettlementList.
 */
suspend fun SettlementViewModel.fetchSettlement(context: Context, apiListener: ApiListener) {
    // Each call builds a new continuation over this view model's repository.
    val continuation = SettlementSummaryContinuation(SettlementViewModel.getRepository(this))
    // The summary request is built inside the continuation, so the call is tagged by name.
    apiRequest(continuation::invoke, context, "SettlementSummary", apiListener)
}

/**
 * Settles the terminal profile; the totals reach the listener as a SettlementResponse.
 */
suspend fun SettlementViewModel.settle(context: Context, profileId: String, apiListener: ApiListener) {
    val continuation = SettlementContinuation(SettlementViewModel.getRepository(this), profileId)
    // The profile id is also the name apiRequest gets for this call.
    apiRequest(continuation::invoke, context, profileId, apiListener)
}
