package data.repository.continuations

import app.payment.request.ChangePasswordRequest

internal class ChangePasswordContinuation(
    private val repository: UserRepository,
    private val request: ChangePasswordRequest
) {
    /**
     * The request is passed by the named argument changePassword, so it is bound by name rather
     * than position.
     */
    suspend operator fun invoke() =
        repository.api.changePassword(
            changePassword = request
        )
}
