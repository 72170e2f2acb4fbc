package com.obbevel.taponphone.ui.cymero

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obbevel.taponphone.ui.base.AuthViewModel
import app.download.ApiListener
import download.apiCall
import app.payment.request.TapStatusRequest
import app.model.Transaction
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
        // The status call runs in viewModelScope and stops when the view model is cleared; the
        // continuation gets null as its third argument.
        viewModelScope.launch {
            apiCall(
                TapStatusContinuation(transactionRepository, request, null),
                context, request, apiListener
            )
        }
    }

}
