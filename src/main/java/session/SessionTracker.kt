package session

import app.model.User

/**
 * Holds the signed-in terminal user for the running app: set after login or when the stored session is
 * observed, read by the network interceptors and the screens.
 */
object SessionTracker {
    private var user: User? = null

    /**
     * All five accessors read and write one field; null means nobody is signed in.
     */
    fun getUser(): User? = user

    fun getCurrentUser(): User? = user

    @JvmStatic
    fun currentUser(): User? = user

    fun setUser(user: User?) {
        this.user = user
    }

    fun setSession(user: User?) {
        this.user = user
    }
}
