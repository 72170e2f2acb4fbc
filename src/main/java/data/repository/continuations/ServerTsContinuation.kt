package data.repository.continuations

import app.payment.request.ValueRequest

/**
 * Unlike the transaction continuations, this one reads from UserRepository's API.
 */
internal class ServerTsContinuation(
    private val repository: UserRepository,
    private val request: ValueRequest
) {
    /**
     * This is used to get the server timestamp
     */
    suspend operator fun invoke() =
        repository.api.serverTime(request)
}
