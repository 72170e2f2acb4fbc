package signaturescreen

import android.content.Context
import app.download.ApiListener
import app.download.apiRequest
import app.payment.request.SignatureRequest
import androidx.lifecycle.viewModelScope
import com.obbevel.taponphone.ui.signature.SignatureViewModel
import data.repository.continuations.SignatureContinuation
import kotlinx.coroutines.launch

/**
 * Sends the signature in the view model's scope; the SignatureResponse reaches the listener.
 */
fun SignatureViewModel.sendSignature(context: Context, request: SignatureRequest, apiListener: ApiListener) {
    // Built before launch, so the repository is read on the calling thread.
    val continuation = SignatureContinuation(SignatureViewModel.getTransactionRepository(this), request)
    // viewModelScope cancels the send if the view model is cleared first.
    viewModelScope.launch {
        apiRequest(continuation::invoke, context, request, apiListener)
    }
}
