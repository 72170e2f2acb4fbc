/*
 * Shows an action menu for one Bluetooth device. showMenu picks option labels from the device's
 * connection state and from whether it is the saved default, then passes the chosen item to
 * DeviceMenuListener along with the same label set, this dialog and the device.
 */
package bluetooth.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.bluetooth.BluetoothDeviceData
import bluetooth.printer.DevicePreferences
import com.obbevel.taponphone.R

class DeviceActionDialog(
    val context : Context
) : DeviceActionListener {

    override fun showMenu(device: BluetoothDeviceData) {
        // LinkedHashSet keeps insertion order, so dialog item indexes match the order of the set
        // given to DeviceMenuListener; identical labels would merge into one.
        val optionsSet = LinkedHashSet<String>()
        val isDefault =
            DevicePreferences.getDefaultDeviceAddress(context).value == device.address
        val defaultString: String =
            if (isDefault) context.getString(R.string.clear_default) else context.getString(R.string.set_as_default)
        optionsSet.add(defaultString)

        // Only CONNECTED devices get print test and unpair, and any other state offers pair
        // instead; a connected device that is not the default shows set as default, print test and
        // unpair.
        if (device.connectionState == BluetoothDeviceData.ConnectionState.CONNECTED) {
            optionsSet.add(context.getString(R.string.print_test))
            optionsSet.add(context.getString(R.string.unpair))
        } else {
            optionsSet.add(context.getString(R.string.pair))
        }

        val builder = AlertDialog.Builder(context)
        builder.setTitle(device.name)
        builder.setItems(optionsSet.toTypedArray<CharSequence>(), DeviceMenuListener(optionsSet, this, device))
        builder.create().show()
    }
}
