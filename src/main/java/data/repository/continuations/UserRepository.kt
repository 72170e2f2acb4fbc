package data.repository.continuations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.ApiService
import app.model.User
import app.model.UserPreference
import app.support.PreferencesProvider
import com.google.gson.Gson
import com.obbevel.taponphone.data.db.AppDatabase

/**
 * The terminal user's data: the backend (api), the stored session (database) and the screen
 * preferences, kept as JSON in the app's shared preferences.
 */
class UserRepository(
    val api: ApiService,
    val database: AppDatabase,
    private val preferencesProvider: PreferencesProvider
) {
    /**
     * Read once, when the repository is built. A missing key starts from a default UserPreference,
     * so screens observe a value from the start.
     */
    private val preferences = MutableLiveData(
        preferencesProvider.preferences.getString(PREFERENCE_KEY, null)
            ?.let { Gson().fromJson(it, UserPreference::class.java) } ?: UserPreference()
    )

    fun getPreferences(): LiveData<UserPreference> = preferences

    /** The stored user; null when no one is signed in. */
    fun getSession(): LiveData<User> = database.userDao.observeUser()

    fun getUser(): LiveData<User> = getSession()

    /** Removes the stored user once the server session no longer matches it. */
    suspend fun sync() = database.userDao.deleteUser()

    /** Keeps the preferences that the screens changed in place; the signed-in user stays. */
    fun clear() {
        // apply() writes to disk in the background. The value is then set again because LiveData
        // notifies observers even for the same object.
        preferencesProvider.preferences.edit().putString(PREFERENCE_KEY, Gson().toJson(preferences.value)).apply()
        // setValue must run on the main thread, so clear() must be called from it.
        preferences.value = preferences.value
    }

    private companion object {
        const val PREFERENCE_KEY = "user_preference"
    }
}
