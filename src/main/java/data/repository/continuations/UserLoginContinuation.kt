/*
 * Invoking sends the held login request unchanged to the user repository's login call and returns
 * its result.
 */
package data.repository.continuations

import app.payment.request.LoginRequest

internal class UserLoginContinuation(
    private val repository: UserRepository,
    private val request: LoginRequest
) {
    suspend operator fun invoke() =
        repository.api.login(request)
}
