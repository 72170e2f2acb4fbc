package apk.install

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.ResultCallback

/**
 * The app's bridge to the tap-provider app (com.smartpesa.cpoc), which reads the card on this
 * phone. The app opens the transaction on its backend and hands the provider the init token; the
 * provider reports the tap to the backend itself and only returns here, so the outcome is then
 * asked of the backend (TapStatus). The provider file is installed through getApkProvider().
 */
class TapProvider(private val context: Context, val providerId: String = PROVIDER_PACKAGE) {

    // Form the generated DI code calls: bit 2 of mask takes the default provider id.
    constructor(context: Context, providerId: String?, mask: Int) :
            this(context, if (mask and 2 != 0 || providerId == null) PROVIDER_PACKAGE else providerId)

    /**
     * Created with the provider, before attach, so it works on screens that never attach.
     */
    val apkProvider = ApkProvider(context)

    /**
     * Null until attach runs; startTap before then fails with IllegalStateException.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    enum class Action {
        RESULT
    }

    fun interface Listener {
        fun onResult(action: Action, data: Any?)
    }

    /**
     * Registers the activity's launcher for the provider's screens (so it must run before the
     * activity starts); listener hears when the provider returns; callback gets this provider.
     */
    fun attach(activity: ComponentActivity, listener: Listener? = null, callback: ((TapProvider) -> Unit)? = null) {
        // Registered after the activity has started, registerForActivityResult throws
        // IllegalStateException.
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ResultCallback(listener) as ActivityResultCallback<ActivityResult>
        )
        // Runs only after the launcher is set, so the callback may call startTap at once.
        callback?.invoke(this)
    }

    /** Opens the provider's tap screen for the transaction the backend opened under initToken. */
    fun startTap(initToken: String, amount: Double) {
        // setPackage makes the intent explicit, so only the provider app receives the init token
        // and amount, never another app that handles the same action.
        val intent = Intent(ACTION_TAP).setPackage(providerId)
            .putExtra(EXTRA_INIT_TOKEN, initToken)
            .putExtra(EXTRA_AMOUNT, amount)
        // Throws IllegalStateException with this message when attach was not called.
        checkNotNull(launcher) { "attach() was not called" }.launch(intent)
    }

    /** Signs the terminal out of the provider app; the result goes to the caller's launcher. */
    fun logout(resultLauncher: ActivityResultLauncher<Intent>) {
        // This result goes to the caller's launcher, not to the listener given to attach.
        resultLauncher.launch(Intent(ACTION_LOGOUT).setPackage(providerId))
    }

    companion object {
        const val PROVIDER_PACKAGE = "com.smartpesa.cpoc"
        /**
         * Both actions are built from PROVIDER_PACKAGE, so changing the package changes them too.
         */
        const val ACTION_TAP = "$PROVIDER_PACKAGE.action.TAP"
        const val ACTION_LOGOUT = "$PROVIDER_PACKAGE.action.LOGOUT"
        /**
         * These keys are read on the provider's side, so renaming them breaks the hand-over.
         */
        const val EXTRA_INIT_TOKEN = "init_token"
        const val EXTRA_AMOUNT = "amount"

        // Java's call of attach with its defaults: bits 2 and 4 of mask take listener and callback.
        @JvmStatic
        fun attach(provider: TapProvider, activity: ComponentActivity, listener: Listener?,
                   callback: ((TapProvider) -> Unit)?, mask: Int) =
            provider.attach(activity, if (mask and 2 != 0) null else listener, if (mask and 4 != 0) null else callback)
    }
}
