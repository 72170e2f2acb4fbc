package bluetooth.ui

import app.bluetooth.BluetoothDevice2

/**
 * What the printer list does when a device row is chosen.
 */
interface DeviceActionListener {
    fun showMenu(device: BluetoothDevice2)
}
