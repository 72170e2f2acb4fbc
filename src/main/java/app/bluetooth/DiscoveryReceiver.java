/*
 * Handles Bluetooth broadcasts for the presenter. A discovery-finished broadcast notifies the
 * listener and starts discovery again. Any other broadcast that carries a named device is recorded
 * in the presenter's device map, keyed by address. A new address fires onDeviceFound, while a
 * known one gets its device object refreshed and fires onDeviceUpdated. Bonded devices are then
 * marked through the presenter, and bond-state-change broadcasts also send the bonded-to-none
 * change to handleUnbonded.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import checks.Checks;

/**
 * Listens to discovery finished and bonding state change broadcasts
 * (BluetoothAdapter#ACTION_DISCOVERY_FINISHED, BluetoothDevice#ACTION_BOND_STATE_CHANGED)
 *
 * The DiscoveryReceiver uses the presenter's DeviceListener to transmit information.
 *
 */
public final class DiscoveryReceiver extends BroadcastReceiver {

    public final BluetoothPrinterPresenter presenter;

    public DiscoveryReceiver(BluetoothPrinterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(intent, "intent");

        // A discovery-finished broadcast carries no device, so it is handled and returned from
        // before any device lookup.
        if (Checks.areEqual(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, intent.getAction())) {
            presenter.listener.onDiscoveryFinished();
            // Restart discovery so that the search keeps running.
            presenter.adapter.startDiscovery();
            return;
        }

        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // A device without a name is skipped completely: it gets no map entry, no callback and no
        // bond handling.
        if (device == null || device.getName() == null) return;

        BluetoothDeviceData bluetoothDeviceData = presenter.devices.get(device.getAddress());
        if (bluetoothDeviceData == null) {
            bluetoothDeviceData = new BluetoothDeviceData(device);
            Map<String, BluetoothDeviceData> devices = presenter.devices;
            String address = device.getAddress();
            Checks.checkNotNullExpressionValue(address, "device.address");
            devices.put(address, bluetoothDeviceData);
            presenter.listener.onDeviceFound(bluetoothDeviceData);
        } else {
            // This finds the same entry already held in bluetoothDeviceData and swaps in the
            // device object from this broadcast.
            BluetoothDeviceData current = presenter.devices.get(device.getAddress());
            if (current != null) current.device = device;

            presenter.listener.onDeviceUpdated(bluetoothDeviceData);
        }

        // This runs for any broadcast whose device is already bonded, so a bonding-completed
        // broadcast can reach markBonded both here and below.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            presenter.markBonded(bluetoothDeviceData);
        }

        if (Checks.areEqual(BluetoothDevice.ACTION_BOND_STATE_CHANGED, intent.getAction())) {
            // Integer.MIN_VALUE is the default when an extra is missing; it matches no bond state,
            // so neither branch below runs.
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);

            int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Integer.MIN_VALUE);
            // Only bonding-to-bonded and bonded-to-none act here; other changes, such as bonding
            // to none, do nothing.
            if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING)
                presenter.markBonded(bluetoothDeviceData);
            else if (state == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDED)
                BluetoothPrinterPresenter.handleUnbonded(presenter, bluetoothDeviceData);
        }

    }
}
