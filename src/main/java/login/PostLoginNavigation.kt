package login

import com.obbevel.taponphone.ui.auth.LoginActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run when the login screen finds a user still stored (it was opened by a logout): that session is
 * removed, so the next start asks for a sign-in again. The continuation argument of the generated
 * form is not used.
 */
class PostLoginNavigation(private val activity: LoginActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. The call suspends in whichever coroutine invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.syncUser()
    }
}
