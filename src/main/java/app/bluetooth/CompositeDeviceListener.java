/*
 * Fans out each DeviceListener callback to every listener in one set, passing the arguments on
 * unchanged and in the set's iteration order. The set is kept by reference, so changes the caller
 * makes to it show up on the next callback. Some callbacks run Checks on their object parameters
 * before the loop, while the others pass a null argument straight through to each listener.
 */
package app.bluetooth;

import java.util.Iterator;
import java.util.Set;

import checks.Checks;

/**
 * CompositeDeviceListener is a DeviceListener that forwards every callback
 * to each DeviceListener of the given set.
 *
 */
public final class CompositeDeviceListener implements DeviceListener {

    /**
     * The set passed to the constructor, not a copy; its iteration order decides which listener
     * hears each callback first.
     */
    public final Set<DeviceListener> listeners;

    @Override
    public void onDeviceFound(BluetoothDeviceData bluetoothData) {

        // An explicit iterator walk; it visits the listeners the same way as the for-each loops in
        // the other callbacks.
        Iterator<DeviceListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDeviceFound(bluetoothData);
        }
    }

    @Override
    public void onScanRecordReceived(BluetoothDeviceData bluetoothDeviceData, int rssi, byte[] buffer) {
        // Both checks run before the loop, so whatever they do on null happens before any listener
        // is called.
        Checks.checkNotNullParameter(bluetoothDeviceData, "bluetoothDeviceData");
        Checks.checkNotNullParameter(buffer, "buffer");

        for (DeviceListener deviceListener : this.listeners) {
            // Every listener gets the same byte array, so a listener that writes into it changes
            // what later listeners read.
            deviceListener.onScanRecordReceived(bluetoothDeviceData, rssi, buffer);
        }

    }

    @Override
    public void onDeviceLost(BluetoothDeviceData bluetoothDeviceData) {
        Checks.checkNotNullParameter(bluetoothDeviceData, "bluetoothDeviceData");

        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onDeviceLost(bluetoothDeviceData);
        }

    }

    @Override
    public void onScanStarted() {

        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onScanStarted();
        }
    }

    @Override
    public void onScanStopped() {

        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onScanStopped();
        }
    }

    @Override
    public void onScanFailed() {

        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onScanFailed();
        }
    }

    @Override
    public void onBluetoothDisabled() {

        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onBluetoothDisabled();
        }
    }

    @Override
    public void onDeviceBonding(BluetoothDeviceData bluetoothDeviceData) {
        Checks.checkNotNullParameter(bluetoothDeviceData, "bluetoothDeviceData");

        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onDeviceBonding(bluetoothDeviceData);
        }

    }

    @Override
    public void onDeviceUpdated(BluetoothDeviceData bluetoothDeviceData) {

        // Unlike onDeviceLost, there is no null check here, so a null device data reaches each
        // listener as given.
        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onDeviceUpdated(bluetoothDeviceData);
        }

    }

    @Override
    public void onDeviceBonded(BluetoothDeviceData bluetoothDeviceData) {

        // No null check either, so bonded notices pass through as given, as in onDeviceFound.
        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onDeviceBonded(bluetoothDeviceData);
        }

    }

    @Override
    public void onDiscoveryFinished() {

        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onDiscoveryFinished();
        }

    }



    @Override
    public void onDeviceConnected(BluetoothDeviceData bluetoothDeviceData) {
        Checks.checkNotNullParameter(bluetoothDeviceData, "bluetoothDeviceData");


        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onDeviceConnected(bluetoothDeviceData);
        }

    }

    @Override
    public void onDeviceDisconnected(BluetoothDeviceData bluetoothDeviceData) {
        Checks.checkNotNullParameter(bluetoothDeviceData, "bluetoothDeviceData");


        for (DeviceListener deviceListener : this.listeners) {
            deviceListener.onDeviceDisconnected(bluetoothDeviceData);
        }

    }

    @SuppressWarnings("unchecked")
    public CompositeDeviceListener(Set<? extends DeviceListener> listeners) {
        // The unchecked cast only widens the element type, which reading through DeviceListener
        // allows. The set is stored as given, with no copy.
        this.listeners = (Set<DeviceListener>) listeners;
    }
}
