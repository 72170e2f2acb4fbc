package app.txdetails

import android.content.Context
import app.download.ApiListener
import app.download.apiRequest
import app.payment.request.VoidRequest
import com.obbevel.taponphone.ui.details.TxDetailsViewModel
import data.repository.continuations.VoidTxContinuation

suspend fun TxDetailsViewModel.voidTxCoroutine(
    context: Context, txId: String, listener: ApiListener
) {
    val request = VoidRequest(txId)
    val continuation = VoidTxContinuation(TxDetailsViewModel.getRepository(this@voidTxCoroutine), request)
    // Returns whatever apiRequest returns, with the void request and its continuation bound to this
    // view model's repository.
    return apiRequest(continuation::invoke, context, request, listener)
}
