/*
 * Invoking writes the held user through the user DAO's insertUser on the repository database and
 * returns that call's result.
 */
package data.repository.continuations

import app.model.User

internal class StoreUserContinuation(
    private val repository: UserRepository,
    private val user: User
) {
    /**
     * This stores the user info
     */
    suspend operator fun invoke() =
        repository.database.userDao.insertUser(user)
}
