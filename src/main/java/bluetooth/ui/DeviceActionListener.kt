package bluetooth.ui

import app.bluetooth.BluetoothDeviceData

/**
 * What the printer list does when a device row is chosen.
 */
interface DeviceActionListener {
    /**
     * Called with the device of the chosen row.
     */
    fun showMenu(device: BluetoothDeviceData)
}
