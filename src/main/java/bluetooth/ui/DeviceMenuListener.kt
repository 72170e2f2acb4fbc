package bluetooth.ui

import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import app.bluetooth.BluetoothDeviceData
import bluetooth.printer.DevicePreferences
import com.obbevel.taponphone.R
import com.talderix.bltp.ui.BluetoothPrinterActivity

/**
 * Runs the option picked in a device's menu (DeviceActionDialog): set or clear the default
 * printer, print a test receipt, pair (or connect a paired device) and unpair.
 */
class DeviceMenuListener(
    val options: LinkedHashSet<String>,
    val dialog: DeviceActionDialog,
    val device: BluetoothDeviceData
) : DialogInterface.OnClickListener {

    /**
     * which is a position in the dialog's list, matched against options below.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val context = dialog.context
        // Taken up front, though only pair and unpair use it.
        val presenter = DevicePreferences.lazyPrinterManager(context).value
        // A LinkedHashSet keeps insertion order, so options must be filled in the order the dialog
        // shows them.
        when (options.elementAt(which)) {
            // Labels are matched by localized text, so options must come from the same string
            // resources; an unmatched label does nothing.
            context.getString(R.string.set_as_default) ->
                DevicePreferences.saveDefaultDeviceAddress(context, MutableLiveData(device.address))
            // "DEFAULT" is what the stored address reads as when no printer was chosen.
            context.getString(R.string.clear_default) ->
                DevicePreferences.saveDefaultDeviceAddress(context, MutableLiveData("DEFAULT"))
            // Only works when the dialog sits on a BluetoothPrinterActivity; from any other
            // context nothing happens.
            context.getString(R.string.print_test) ->
                (context as? BluetoothPrinterActivity)?.binding?.buttonPrint?.performClick()
            context.getString(R.string.unpair) -> presenter.unpair(device)
            context.getString(R.string.pair) -> presenter.pair(device)
        }
    }
}
