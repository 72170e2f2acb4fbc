/*
 * Moves a list of Serializable items between screens under the "APP_DATA" intent extra, and adds
 * helpers for config-gated logging, environment selection, the clipboard and transaction checks.
 * startActivityWithData appends origin events to the list and launches the next screen through the
 * activity's resultLauncher. The new screen reads the items with forEachAppData and can send items
 * back with finishWithData. The calling screen then reads those returned items through
 * handleActivityResult. activityRequestCode is shared state written on every launch, and the Java
 * overloads turn null arguments into the Kotlin defaults.
 */
package app.support

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import app.di.AppConfig
import app.model.ActionEvent
import app.model.Transaction
import app.model.User
import com.obbevel.taponphone.ui.auth.LoginActivity
import com.obbevel.taponphone.ui.base.AuthViewModel
import ui.base.BaseActivity
import com.obbevel.taponphone.ui.home.HomeActivity
import com.obbevel.taponphone.ui.password.PasswordActivity
import java.io.Serializable

object AppUtils {
    /**
     * Holds the request code of the latest startActivityWithData launch; only this object can
     * write it.
     */
    @JvmStatic
    var activityRequestCode: Int = 0
        private set

    @JvmStatic
    fun handleActivityResult(
        activity: Activity,
        result: ActivityResult,
        action: (Any) -> Unit
    ) {
        // A result with no Intent is ignored, so action runs only when the finished screen
        // returned data.
        result.data?.let { intent ->
            forEachAppData(activity, intent, action)
        }
    }

    fun startActivityWithData(
        activity: BaseActivity<*>,
        activityClass: Class<*>? = null,
        data: MutableList<Serializable> = mutableListOf(),
        requestCode: Int = 0,
        finishAffinity: Boolean = false,
        finish: Boolean = false,
        blockBack: Boolean = false,
        getIntent: (Intent) -> Intent = { it }
    ) {
        Intent(activity, activityClass).apply {
            // The caller's list is changed in place: an ACTIVITY_FROM event with this activity's
            // simple class name is appended, then BLOCK_BACK if blockBack is set, so the receiver
            // can tell where it came from.
            data.add(
                ActionEvent(
                    ActionEvent.ActionType.ACTIVITY_FROM,
                    activity.javaClass.simpleName
                )
            ).apply {
                if (blockBack) data.add(ActionEvent(ActionEvent.ActionType.BLOCK_BACK, null))
            }
            // Copied into an ArrayList, which is Serializable, so any MutableList implementation
            // can be stored as one extra.
            if (data.isNotEmpty()) putExtra("APP_DATA", ArrayList(data))
        }.also { intent ->
            activityRequestCode = requestCode
            // getIntent runs after the extras are set, so it can add to or replace the prepared
            // intent; the request code is recorded before the launch.
            activity.resultLauncher.launch(getIntent(intent), null)

            // Finishing comes after the launch; finishAffinity takes precedence when both flags
            // are true.
            when {
                finishAffinity -> activity.finishAffinity()
                finish -> activity.finish()
            }
        }
    }

    /**
     * The form the Java callers use: a null list or intent transform stands for the default, and the
     * trailing defaults mask of those calls is not read (their explicit arguments are meant).
     */
    @JvmStatic
    fun startActivityWithData(
        activity: BaseActivity<*>, activityClass: Class<*>?, data: MutableList<Serializable>?, requestCode: Int,
        finishAffinity: Boolean, finish: Boolean, blockBack: Boolean, getIntent: ((Intent) -> Intent)?, mask: Int
    ) = startActivityWithData(
        activity, activityClass, data ?: mutableListOf(), requestCode, finishAffinity, finish, blockBack, getIntent ?: { it }
    )

    fun <T> selectByEnv(defaultItem: T, envItem: T): T {
        // Example: APP_ENV 4 returns envItem; any other value, such as 1, returns defaultItem.
        return when (AppConfig.APP_ENV) {
            4 -> envItem
            else -> defaultItem
        }
    }

    @JvmStatic
    fun logIfEnabled(message: String) {
        // Logs only when APP_LOGS is exactly 1, at error level under the tag app-logs.
        if (AppConfig.APP_LOGS == 1) {
            Log.e("app-logs", message)
        }
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text also serves as the clip's label.
        val clip = ClipData.newPlainText(text, text)
        clipboard.setPrimaryClip(clip)
    }

    fun forEachAppData(
        activity: Activity,
        intent: Intent = activity.intent,
        action: (Any) -> Unit
    ) {
        // Without the extra nothing runs; the extra must be a list, and a null element throws at
        // !!.
        if (intent.hasExtra("APP_DATA")) {
            val appDataList = intent.getSerializableExtra("APP_DATA") as ArrayList<*>
            appDataList.forEach { action(it!!) }
        }
    }

    /**
     * The form the Java callers use: a null intent stands for the activity's own; the mask is not read.
     */
    @JvmStatic
    fun forEachAppDataFromIntent(activity: Activity, intent: Intent?, action: (Any) -> Unit, mask: Int) =
        forEachAppData(activity, intent ?: activity.intent, action)

    @JvmStatic
    fun finishWithData(
        activity: Activity,
        vararg itemList: Serializable
    ) {
        // With no items no result is set, so the caller sees whatever result the activity already
        // had.
        var intent: Intent? = null
        if (itemList.isNotEmpty()) {
            intent = Intent().apply {
                putExtra("APP_DATA", ArrayList(itemList.toList()))
            }
        }
        intent?.let {
            activity.setResult(Activity.RESULT_OK, it)
        }
        // The activity finishes in every case, with or without items.
        activity.finish()
    }

    // For allowed statuses: sigFlag 2 shows it, sigFlag 1 hides it; everything else shows it
    @JvmStatic
    fun Transaction.shouldShowPassword() =
        if (isAllowedStatus() && sigFlag == 2) {
            true
        } else !(isAllowedStatus() && sigFlag == 1)
    //Allowed Statuses
    @JvmStatic
    fun Transaction.isAllowedStatus() = cvm !in arrayOf(3, 6)
    fun startNextScreen(
        activity: BaseActivity<*>,
        user: User?,
        authViewModel: AuthViewModel
    ) {
        // A null user goes to LoginActivity; an active user goes to PasswordActivity with back
        // blocked; any other user goes to HomeActivity.
        val (nextActivity, blockBack) = when (user) {
            null -> LoginActivity::class.java to false
            else -> if (authViewModel.isActiveUser(user))
                PasswordActivity::class.java to true
            else HomeActivity::class.java to false
        }
        // finishAffinity closes this screen and those below it with the same affinity, so back
        // cannot return to them.
        startActivityWithData(
            activity = activity,
            activityClass = nextActivity,
            finishAffinity = true,
            blockBack = blockBack
        )
    }

}
