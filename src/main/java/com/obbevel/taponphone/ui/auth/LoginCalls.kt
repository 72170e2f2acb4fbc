package com.obbevel.taponphone.ui.auth

import android.content.Context
import app.download.ApiListener
import app.download.apiRequest
import app.payment.request.LoginRequest
import androidx.lifecycle.viewModelScope
import data.repository.continuations.UserLoginContinuation
import kotlinx.coroutines.launch

/**
 * Signs the terminal in, in the view model's scope; the User reaches the listener's onResponse and a
 * failure its error dialog. The source address is the request's default.
 */
fun LoginViewModel.performLogin(context: Context, username: String, password: String, apiListener: ApiListener) {
    // The null and the 4 are passed as they stand; the null leaves the source address at the
    // request's default.
    val request = LoginRequest(username, password, null, 4)
    val continuation = UserLoginContinuation(LoginViewModel.getRepository(this), request)
    // Launched in viewModelScope, so the call is cancelled when the view model is cleared.
    viewModelScope.launch {
        apiRequest(continuation::invoke, context, request, apiListener)
    }
}
