package app.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import bluetooth.printer.DevicePreferences;
import checks.Checks;

/**
 * Keeps the Bluetooth devices the printer screen shows (bonded and discovered, by address), pairs,
 * unpairs and connects them, and holds the socket of the connected receipt printer. One instance is
 * shared (instance) by the printer screen and the screens that print.
 */
public final class BluetoothPrinterPresenter {

    public static BluetoothPrinterPresenter instance;

    /** Serial Port Profile: the service ESC/POS Bluetooth printers offer. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final Context context;
    public final BluetoothAdapter adapter;
    /**
     * Keyed by address; insertion order is kept, so the list and getConnectedDevice follow the
     * order devices were first seen.
     */
    public final Map<String, BluetoothDeviceData> devices = new LinkedHashMap<>();
    /**
     * Copy-on-write, so listeners can be added or removed while the connect thread is notifying
     * them.
     */
    public final Set<DeviceListener> listeners = new CopyOnWriteArraySet<>();
    public final DeviceListener listener = new CompositeDeviceListener(listeners);
    private final DiscoveryReceiver receiver = new DiscoveryReceiver(this);
    /**
     * Keeps the receiver from being registered twice or unregistered when it never was.
     */
    private boolean receiving;

    /** The open socket of a connected printer and the stream the ESC/POS bytes go to. */
    public static final class PrinterStreams {
        public final BluetoothSocket socket;
        public OutputStream outputStream;

        public PrinterStreams(BluetoothSocket socket) throws IOException {
            this.socket = socket;
            this.outputStream = socket.getOutputStream();
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // Close errors are only logged; the caller has already dropped this
                // PrinterStreams.
                e.printStackTrace();
            }
        }
    }

    public BluetoothPrinterPresenter(Context context) {
        // The application context, because this instance is shared statically and the receiver is
        // registered on this context.
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when there is no Bluetooth service; start then reports Bluetooth as disabled.
        this.adapter = manager != null ? manager.getAdapter() : null;
        loadBondedDevices();
    }

    /** Bluetooth calls need the nearby-devices permissions from Android 12 on. */
    public static boolean hasPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
    }

    /** Lists the bonded devices not yet known and connects the default printer among them. */
    private void loadBondedDevices() {
        // Returns without notice when there is no adapter, Bluetooth is off or permission is
        // missing; start reports the off case itself.
        if (adapter == null || !adapter.isEnabled() || !hasPermissions(context)) return;
        String defaultAddress = DevicePreferences.getDefaultDeviceAddress(context).getValue();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            // Nameless devices are skipped and known addresses are not added twice, so a later
            // call only adds new bonds.
            if (device.getName() == null || devices.containsKey(device.getAddress())) continue;
            BluetoothDeviceData bluetoothDevice = new BluetoothDeviceData(device);
            devices.put(device.getAddress(), bluetoothDevice);
            listener.onDeviceFound(bluetoothDevice);
            // Only the stored default printer connects on its own.
            if (Checks.areEqual(bluetoothDevice.address, defaultAddress)) connect(bluetoothDevice);
        }
    }

    /** Starts listing devices: bonded ones, then discovery, which DiscoveryReceiver keeps running. */
    public void start() {
        if (adapter == null || !adapter.isEnabled()) {
            listener.onBluetoothDisabled();
            return;
        }
        // Picks up devices bonded since the last start before discovery begins.
        loadBondedDevices();
        if (!receiving) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
            receiving = true;
        }
        // startDiscovery can refuse; listeners then hear onScanFailed instead of onScanStarted.
        if (adapter.startDiscovery()) listener.onScanStarted();
        else listener.onScanFailed();
    }

    /** Stops discovery; a connected printer stays connected. */
    public void stop() {
        if (receiving) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // flag prevents that.
            context.unregisterReceiver(receiver);
            receiving = false;
        }
        if (adapter != null && adapter.isEnabled()) adapter.cancelDiscovery();
        listener.onScanStopped();
    }

    /** The first connected device, or null. */
    public BluetoothDeviceData getConnectedDevice() {
        for (BluetoothDeviceData bluetoothDevice : devices.values()) {
            // If several devices are connected, the first in insertion order wins.
            if (bluetoothDevice.connectionState == BluetoothDeviceData.ConnectionState.CONNECTED) return bluetoothDevice;
        }
        return null;
    }

    /** The default printer, when it is among the known devices; otherwise null. */
    public BluetoothDeviceData getDevice() {
        // Null when no default address is stored or that device has not been listed yet.
        return devices.get(DevicePreferences.getDefaultDeviceAddress(context).getValue());
    }

    /** Pairs an unbonded device; a bonded one is connected. */
    public void pair(BluetoothDeviceData bluetoothDevice) {
        // An already bonded device skips pairing and goes straight to connect.
        if (bluetoothDevice.device.getBondState() == BluetoothDevice.BOND_BONDED) {
            connect(bluetoothDevice);
            return;
        }
        // createBond returns false when bonding could not start; the state is then left unchanged.
        if (bluetoothDevice.device.createBond()) {
            bluetoothDevice.connectionState = BluetoothDeviceData.ConnectionState.PAIRING;
            listener.onDeviceBonding(bluetoothDevice);
            // Bonding normally ends in a bond-state broadcast; a stack that bonds at once sends none.
            if (bluetoothDevice.device.getBondState() == BluetoothDevice.BOND_BONDED) markBonded(bluetoothDevice);
        }
    }

    /** Bonding finished; a pairing asked for here goes on to connect. */
    public void markBonded(BluetoothDeviceData bluetoothDevice) {
        BluetoothDeviceData.ConnectionState state = bluetoothDevice.connectionState;
        // A bond broadcast arriving after connect has begun must not drop the state back to
        // PAIRED.
        if (state == BluetoothDeviceData.ConnectionState.CONNECTING || state == BluetoothDeviceData.ConnectionState.CONNECTED) return;
        bluetoothDevice.connectionState = BluetoothDeviceData.ConnectionState.PAIRED;
        listener.onDeviceBonded(bluetoothDevice);
        // Uses the state from before this call: only a pairing started by pair goes on to connect,
        // and any other bond stays PAIRED.
        if (state == BluetoothDeviceData.ConnectionState.PAIRING) connect(bluetoothDevice);
    }

    /** Disconnects and removes the bond (BluetoothDevice.removeBond is hidden API). */
    public void unpair(BluetoothDeviceData bluetoothDevice) {
        // Closes the socket before the bond is removed.
        disconnect(bluetoothDevice);
        try {
            bluetoothDevice.device.getClass().getMethod("removeBond").invoke(bluetoothDevice.device);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        // Removal usually completes later through a bond-state broadcast; only an immediate
        // BOND_NONE is handled here.
        if (bluetoothDevice.device.getBondState() == BluetoothDevice.BOND_NONE) handleUnbonded(this, bluetoothDevice);
    }

    /**
     * Closes any open socket before marking the device UNPAIRED and notifying listeners.
     */
    public static void handleUnbonded(BluetoothPrinterPresenter presenter, BluetoothDeviceData bluetoothDevice) {
        if (bluetoothDevice.printer != null) presenter.disconnect(bluetoothDevice);
        bluetoothDevice.connectionState = BluetoothDeviceData.ConnectionState.UNPAIRED;
        presenter.listener.onDeviceUpdated(bluetoothDevice);
    }

    /** Opens the printer's serial socket off the main thread. */
    public void connect(final BluetoothDeviceData bluetoothDevice) {
        BluetoothDeviceData.ConnectionState state = bluetoothDevice.connectionState;
        // A second connect while one is running or done is ignored, so repeated taps open no
        // second socket.
        if (state == BluetoothDeviceData.ConnectionState.CONNECTING || state == BluetoothDeviceData.ConnectionState.CONNECTED) return;
        bluetoothDevice.connectionState = BluetoothDeviceData.ConnectionState.CONNECTING;
        listener.onDeviceUpdated(bluetoothDevice);
        // socket.connect blocks, so it runs off the main thread; listeners are called on this
        // thread, not the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothSocket socket = bluetoothDevice.device.createRfcommSocketToServiceRecord(SPP_UUID);
                    // Discovery slows the connection down; DiscoveryReceiver starts it again.
                    adapter.cancelDiscovery();
                    socket.connect();
                    // The streams are set before the state becomes CONNECTED, so a reader that
                    // sees CONNECTED also finds them.
                    bluetoothDevice.printer = new PrinterStreams(socket);
                    bluetoothDevice.connectionState = BluetoothDeviceData.ConnectionState.CONNECTED;
                    listener.onDeviceConnected(bluetoothDevice);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the state falls back to the bond state, so the device can be
                    // connected again.
                    bluetoothDevice.connectionState = DevicePreferences.bondStateOf(bluetoothDevice.device);
                    listener.onDeviceDisconnected(bluetoothDevice);
                }
            }
        }, "printer-connect").start();
    }

    /**
     * Does nothing when no socket is open; the field is cleared before closing, so a second call
     * returns at once.
     */
    public void disconnect(BluetoothDeviceData bluetoothDevice) {
        PrinterStreams printer = bluetoothDevice.printer;
        if (printer == null) return;
        bluetoothDevice.printer = null;
        printer.close();
        bluetoothDevice.connectionState = DevicePreferences.bondStateOf(bluetoothDevice.device);
        listener.onDeviceDisconnected(bluetoothDevice);
    }
}
