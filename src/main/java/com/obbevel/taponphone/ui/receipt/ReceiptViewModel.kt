/*
 * Holds the receipt screen's state and sends the receipt. email and phone hold their respective
 * values, and transaction holds a Transaction for observers. section starts at 0, which matches
 * neither sectionEmail (1) nor sectionMessage (2). sendReceipt launches the send through
 * apiRequest, using a SendReceiptContinuation over the transaction repository.
 */
package com.obbevel.taponphone.ui.receipt

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obbevel.taponphone.ui.base.AuthViewModel
import app.download.ApiListener
import app.download.apiRequest
import app.payment.request.ReceiptRequest
import app.model.Transaction
import data.repository.continuations.SendReceiptContinuation
import data.repository.continuations.TransactionRepository
import data.repository.continuations.UserRepository
import kotlinx.coroutines.launch

class ReceiptViewModel(
    private val userRepository: UserRepository,
    private val transactionRepository: TransactionRepository
) : AuthViewModel(userRepository) {

    val email = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val sectionEmail = 1
    val sectionMessage = 2
    val section = MutableLiveData(0)
    val transaction = MutableLiveData<Transaction>()

    /**
     * All three arguments are nullable but must be non-null, or a !! throws inside the coroutine.
     * Arguments are evaluated left to right, so request!! is checked first, when invoke is bound.
     * context and apiListener are checked after it.
     */
    fun sendReceipt(
        context: Context?,
        request: ReceiptRequest?,
        apiListener: ApiListener?
    ) {
        // viewModelScope cancels the send if the view model is cleared; results reach apiListener.
        viewModelScope.launch {
            // The request object goes both into the continuation and to apiRequest.
            apiRequest(
                SendReceiptContinuation(request!!, transactionRepository)::invoke,
                context!!, request, apiListener!!
            )
        }
    }


}
