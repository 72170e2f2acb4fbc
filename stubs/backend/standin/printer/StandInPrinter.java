package standin.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth ESC/POS receipt printer, for Robolectric runs (tests and the start
 * command). Robolectric's Bluetooth shadows are the device: install() turns the shadow adapter on,
 * grants the nearby-devices permissions, and adds one named printer, bonded or only discoverable
 * (announce() sends the discovery broadcast for it). Pairing succeeds at once. Every byte the app
 * writes to the printer's serial socket is recorded here, so a run can read what was printed
 * (received(), receivedText()). Nothing is sent anywhere.
 */
public final class StandInPrinter extends PipedOutputStream {

    public static final String DEFAULT_NAME = "StandIn Printer";
    public static final String DEFAULT_ADDRESS = "00:11:22:33:44:55";
    /** Serial Port Profile, the service the app opens. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final BluetoothDevice device;
    public final BluetoothSocket socket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private StandInPrinter(BluetoothDevice device) throws IOException {
        this.device = device;
        // The shadow hands every caller the same socket; its writes come to this stream.
        this.socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        shadowOf(socket).setOutputStream(this);
    }

    public static StandInPrinter install(Application application) throws IOException {
        return install(application, DEFAULT_NAME, DEFAULT_ADDRESS, true);
    }

    public static StandInPrinter install(Application application, String name, String address, boolean bonded)
            throws IOException {
        shadowOf(application).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter =
                ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(device).setCreatedBond(true);
        shadowOf(device).setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        if (bonded) {
            Set<BluetoothDevice> bondedDevices = new HashSet<>(adapter.getBondedDevices());
            bondedDevices.add(device);
            shadowOf(adapter).setBondedDevices(bondedDevices);
        }
        return new StandInPrinter(device);
    }

    /** What discovery reports when the printer is in range. */
    public void announce(Context context) {
        Intent intent = new Intent(BluetoothDevice.ACTION_FOUND);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        context.sendBroadcast(intent);
    }

    /** Waits (off the main looper) until the app has connected the printer's socket. */
    public boolean awaitConnected(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!socket.isConnected()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(10);
        }
        return true;
    }

    /**
     * Unlike PipedOutputStream, which throws IOException while no reader is connected, this stream
     * never connects one and keeps every byte in memory.
     */
    @Override
    public synchronized void write(int b) {
        received.write(b);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        received.write(b, off, len);
    }

    @Override
    public void flush() {
    }

    /**
     * Does nothing, so bytes written after the app closes the socket are still recorded.
     */
    @Override
    public void close() {
    }

    /** Every byte received so far, ESC/POS commands and raster images included. */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    /** The bytes received so far, one char per byte (ISO-8859-1), for reading the printed text. */
    public synchronized String receivedText() {
        return new String(received.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    public synchronized void clear() {
        received.reset();
    }
}
