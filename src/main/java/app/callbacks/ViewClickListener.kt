/*
 * A single click listener that does one of three actions, chosen by the tag the constructor
 * stored: 0 for a device list entry, 1 for a transaction screen and 2 for the password form.
 * onClick casts the stored source and target back to the types that constructor took. Tag 0 hands
 * the clicked device to the adapter's listener menu. Tag 1 opens a refund prompt. Any other tag
 * validates the password form and submits the change.
 */
package app.callbacks

import android.view.View
import app.bluetooth.BluetoothDeviceData
import app.lorvoro.model.LorvoRoPrintResult
import app.lorvoro.ui.AppStrings
import app.lorvoro.ui.PinDialogListener
import app.support.FormValidator
import com.obbevel.lorvoro.LorvoRoTransactionActivity
import com.obbevel.taponphone.ui.password.PasswordActivity

class ViewClickListener private constructor(
    val sourceId: Int,
    val source: kotlin.Any,
    val target: kotlin.Any
) : View.OnClickListener {

    constructor(source: LorvoRoTransactionActivity, target: LorvoRoPrintResult) : this(1, source, target)

    constructor(source: FormValidator, target: PasswordActivity) : this(2, source, target)

    constructor(source: DeviceListAdapter, target: BluetoothDeviceData) : this(0, source, target)

    override fun onClick(view: View) {
        when (sourceId) {
            0 -> {
                val deviceListAdapter = source as DeviceListAdapter
                val bluetoothDeviceInfo = target as BluetoothDeviceData
                deviceListAdapter.listener.showMenu(bluetoothDeviceInfo)
            }
            1 -> {
                val lorvoRoTransactionActivity = source as LorvoRoTransactionActivity
                val lorvoRoPrintResult = target as LorvoRoPrintResult
                // Two dialogs come from the same manager. Only infoDialog is shown here, with the
                // refund message. Both dialogs and the print result are handed to
                // PinDialogListener, which receives the user's response to the prompt.
                val pendingDialog = lorvoRoTransactionActivity.dialogManager.create()
                val infoDialog = lorvoRoTransactionActivity.dialogManager.create()
                val promptListener = PinDialogListener(
                    lorvoRoTransactionActivity,
                    infoDialog,
                    pendingDialog,
                    lorvoRoPrintResult
                )
                infoDialog
                    .showInfo(
                        lorvoRoTransactionActivity,
                        lorvoRoTransactionActivity.getString(
                            AppStrings.refund_message
                        ),
                        promptListener
                    )
            }
            else -> {
                val formValidator = source as FormValidator
                val passwordActivity = target as PasswordActivity
                // Nothing is submitted unless validate() returns true. Both fields are trimmed
                // first, so leading or trailing spaces never reach changePassword. The activity is
                // passed twice, as the first and the last argument.
                if (formValidator.validate()) {
                    val passwordViewModel = passwordActivity.viewModel
                    val currentPassword = passwordActivity.binding.editTextCurrentPassword.text.toString()
                        .trim()
                    val newPassword = passwordActivity.binding.editTextNewPassword.text.toString()
                        .trim()
                    passwordViewModel.changePassword(
                        passwordActivity,
                        currentPassword,
                        newPassword,
                        passwordActivity
                    )
                }
            }
        }

    }
}
