package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import bluetooth.printer.DevicePreferences;

/**
 * One Bluetooth device as the printer screen lists it: the platform device, its name, address and
 * type as read when first seen, its pairing/connection state and, once connected, the printer's
 * socket streams.
 */
public final class BluetoothDeviceData {

    public enum ConnectionState { NONE, UNPAIRED, PAIRING, PAIRED, CONNECTING, CONNECTED }

    /** Replaced by DiscoveryReceiver with the newest instance the system broadcasts. */
    public BluetoothDevice device;
    /**
     * Read once when the device is first seen; a later rename is not reflected here.
     */
    public final String name;
    public final String address;
    public final int type;
    /**
     * Volatile because the connect thread writes it while the main thread reads it.
     */
    public volatile ConnectionState connectionState;
    public volatile BluetoothPrinterPresenter.PrinterStreams printer;

    public BluetoothDeviceData(BluetoothDevice device) {
        this.device = device;
        this.name = device.getName();
        this.address = device.getAddress();
        this.type = device.getType();
        // Starts from the bond state; only the presenter moves it to CONNECTING or CONNECTED.
        this.connectionState = DevicePreferences.bondStateOf(device);
    }
}
