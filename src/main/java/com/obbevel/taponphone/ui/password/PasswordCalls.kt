@file:JvmName("PasswordCalls")

package com.obbevel.taponphone.ui.password

import android.content.Context
import app.download.ApiListener
import app.download.apiRequest
import app.payment.request.ChangePasswordRequest
import androidx.lifecycle.viewModelScope
import data.repository.continuations.ChangePasswordContinuation
import kotlinx.coroutines.launch

/**
 * Changes the terminal password in the view model's scope; the response reaches the listener's
 * onResponse and a failure its error dialog.
 */
fun PasswordViewModel.changePassword(context: Context, currentPassword: String, newPassword: String, apiListener: ApiListener) {
    val request = ChangePasswordRequest(currentPassword, newPassword)
    val continuation = ChangePasswordContinuation(PasswordViewModel.getRepository(this), request)
    // The request is cancelled with the view model's scope, so a pending password change is
    // dropped once the view model is cleared.
    viewModelScope.launch {
        apiRequest(continuation::invoke, context, request, apiListener)
    }
}
