package app.bluetooth;


/**
 * DeviceListener listens for devices broadcasts.
 */
public interface DeviceListener {

    /**
     * <p>Implement this callback to receive device found notification.
     */
    void onDeviceFound(BluetoothDeviceData bluetoothDeviceData);

    /**
     * <p>Implement this callback to receive scan record data for a device.
     */
    void onScanRecordReceived(BluetoothDeviceData bluetoothDeviceData, int rssi, byte[] scanRecord);

    /**
     * <p>Implement this callback to receive device lost notification.
     */
    void onDeviceLost(BluetoothDeviceData bluetoothDeviceData);

    /**
     * <p>Implement this callback to receive scan start notification.
     */
    void onScanStarted();

    /**
     * <p>Implement this callback to receive scan stop notification.
     */
    void onScanStopped();

    /**
     * <p>Implement this callback to receive scan failure notification.
     */
    void onScanFailed();

    /**
     * <p>Implement this callback to receive Bluetooth disabled notification.
     */
    void onBluetoothDisabled();

    /**
     * <p>Implement this callback to receive bonding start notification.
     */
    void onDeviceBonding(BluetoothDeviceData bluetoothDeviceData);

    /**
     * <p>Implement this callback to receive device update notification.
     */
    void onDeviceUpdated(BluetoothDeviceData bluetoothDeviceData);

    /**
     * <p>Implement this callback to receive bonding completed notification.
     */
    void onDeviceBonded(BluetoothDeviceData bluetoothDeviceData);

    /**
     * <p>Implement this callback to receive discovery finished notification.
     */
    void onDiscoveryFinished();

    /**
     * <p>Implement this callback to receive device connected notification.
     */
    void onDeviceConnected(BluetoothDeviceData bluetoothDeviceData);

    /**
     * <p>Implement this callback to receive device disconnected notification.
     */
    void onDeviceDisconnected(BluetoothDeviceData bluetoothDeviceData);
}
