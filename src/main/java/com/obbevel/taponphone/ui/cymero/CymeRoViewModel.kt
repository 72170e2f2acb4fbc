/*
 * Starts the server calls for tap status, server time and transaction init. Each method launches a
 * coroutine in viewModelScope and passes apiRequest three things: a lambda that builds a
 * continuation over a repository and invokes it, the context and request, and the listener.
 * Results come back through ApiListener. The server time call uses the user repository, and the
 * other two use the transaction repository.
 */
package com.obbevel.taponphone.ui.cymero

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obbevel.taponphone.ui.base.AuthViewModel
import app.download.ApiListener
import app.download.apiRequest
import app.payment.request.InitTxRequest
import app.payment.request.TapStatusRequest
import app.payment.request.ValueRequest
import app.model.Transaction
import data.repository.continuations.InitTxContinuation
import data.repository.continuations.ServerTsContinuation
import data.repository.continuations.TapStatusContinuation
import data.repository.continuations.TransactionRepository
import data.repository.continuations.UserRepository
import kotlinx.coroutines.launch

class CymeRoViewModel(
    private val repository: UserRepository,
    private val transactionRepository: TransactionRepository
) : AuthViewModel(repository) {

    val transaction = MutableLiveData<Transaction>()

    fun tapStatus(
        context: Context?, request: TapStatusRequest?, apiListener: ApiListener
    ) {
        // The status call runs in viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            // Context and request must be non-null. context!! is checked when the arguments are
            // evaluated. request!! is checked only when the lambda runs, and it throws inside the
            // coroutine.
            apiRequest(
                { TapStatusContinuation(transactionRepository, request!!)() },
                context!!, request, apiListener
            )
        }
    }

    // The server time that InitTx carries as its token.
    fun serverTime(context: Context, request: ValueRequest, apiListener: ApiListener) {
        viewModelScope.launch {
            apiRequest({ ServerTsContinuation(repository, request)() }, context, request, apiListener)
        }
    }

    fun initTx(context: Context, request: InitTxRequest, apiListener: ApiListener) {
        viewModelScope.launch {
            // Each call builds a fresh InitTxContinuation over the shared transaction repository.
            apiRequest({ InitTxContinuation(transactionRepository, request)() }, context, request, apiListener)
        }
    }

}
