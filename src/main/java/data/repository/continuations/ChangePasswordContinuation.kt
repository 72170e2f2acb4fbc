package data.repository.continuations

import app.payment.request.ChangePasswordRequest

internal class ChangePasswordContinuation(
    private val repository: UserRepository,
    private val request: ChangePasswordRequest
) {
    /**
     * The request is passed by position: ApiService is Java, so named arguments are not allowed.
     */
    suspend operator fun invoke() =
        repository.api.changePassword(
            request
        )
}
