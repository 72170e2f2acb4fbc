package app.support

import android.app.Activity
import android.nfc.NfcAdapter
import android.widget.EditText
import app.callbacks.DispatchRunnable
import app.dialog.DialogManager
import com.obbevel.taponphone.R
import ui.base.BaseActivity

/**
 * NFC check before a card sale (and of the screens' NFC alert), and the keyboard helper of the input
 * dialogs.
 */
object NfcUtils {
    /**
     * With NFC on, onEnabled runs; with it off (or no adapter) and showDialog, the screen's dialog
     * says so.
     */
    @JvmStatic
    fun isNfcEnabled(activity: Activity, showDialog: Boolean = false, onEnabled: (() -> Unit)? = null): Boolean {
        // A device with no NFC adapter counts as off and returns false.
        val enabled = NfcAdapter.getDefaultAdapter(activity)?.isEnabled == true
        if (enabled) {
            // Runs before the return, on the caller's thread.
            onEnabled?.invoke()
        } else if (showDialog && activity is BaseActivity<*>) {
            activity.appDialog.show(DialogManager.DialogType.ERROR, 0, activity.getString(R.string.error), activity.getString(R.string.nfc_disabled_alert), true, null, null, null)
        }
        return enabled
    }

    /** Focuses the field and asks for the soft keyboard once the view is attached. */
    @JvmStatic
    fun focusAndShowKeyboard(editText: EditText, activity: Activity) {
        editText.requestFocus()
        editText.post(DispatchRunnable(activity, editText))
    }
}
