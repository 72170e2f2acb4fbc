package com.talderix.bltp.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obbevel.taponphone.R;

import app.bluetooth.BluetoothDeviceData;
import app.bluetooth.BluetoothPrinterPresenter;
import app.bluetooth.DeviceListener;
import app.callbacks.BaseBindingActivity;
import app.callbacks.ClickHandler;
import app.callbacks.DeviceListAdapter;
import app.callbacks.DispatchRunnable;
import app.callbacks.LiveDataObserver;
import bluetooth.printer.DevicePreferences;
import bluetooth.ui.BaseDeviceAdapter;
import databinding.ActivityBltpBinding;

/**
 * Bluetooth receipt printer screen: lists bonded and discovered devices with the default printer
 * marked; a row opens the device menu (DeviceActionDialog); the status line tells the state; the
 * print button prints a test receipt on the connected printer.
 */
public final class BluetoothPrinterActivity extends BaseBindingActivity<ActivityBltpBinding> implements DeviceListener {

    /** Request code of the Bluetooth permission and Bluetooth enable requests. */
    public static final int DEFAULT_CODE = 2231;

    public BaseDeviceAdapter uiDeviceAdapter;
    /**
     * This is true only after startPresenter ran. Without it, onDestroy would stop a presenter
     * this screen never started.
     */
    private boolean started;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bltp;
    }

    public final BluetoothPrinterPresenter getPresenter() {
        return DevicePreferences.lazyPrinterManager(this).getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base inflates activity_bltp (getLayoutId) and registers the result launcher.
        super.onCreate(savedInstanceState);
        ActivityBltpBinding binding = getBinding();
        // The adapter is attached to the list only in startPresenter, once the Bluetooth
        // permissions are held.
        uiDeviceAdapter = new DeviceListAdapter(this, null, 2);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.buttonPrint.setOnClickListener(new ClickHandler(this));
        // The default printer's row is marked, so the list is redrawn when the default changes.
        DevicePreferences.getDefaultDeviceAddress(this).observe(this, new LiveDataObserver(this));
        // Without the permissions, the presenter is started only from onRequestPermissionsResult
        // after the user grants them.
        if (BluetoothPrinterPresenter.hasPermissions(this)) {
            startPresenter();
        } else {
            ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT }, DEFAULT_CODE);
        }
    }

    private void startPresenter() {
        BluetoothPrinterPresenter presenter = getPresenter();
        // The listener is added before start, so callbacks raised while starting reach this
        // screen.
        presenter.listeners.add(this);
        getBinding().recyclerView.setAdapter(uiDeviceAdapter);
        started = true;
        presenter.start();
        // The connected device is read after start, so its status shows even when no new connect
        // callback arrives.
        BluetoothDeviceData connected = presenter.getConnectedDevice();
        if (connected != null) onDeviceConnected(connected);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the base class call above.
        if (requestCode != DEFAULT_CODE) return;
        if (BluetoothPrinterPresenter.hasPermissions(this)) startPresenter();
        else showStatus(getString(R.string.bluetooth_permission_needed));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user refuses to enable Bluetooth, the presenter stays idle; it restarts only on
        // RESULT_OK.
        if (requestCode == DEFAULT_CODE && resultCode == RESULT_OK) getPresenter().start();
    }

    @Override
    protected void onDestroy() {
        if (started) {
            BluetoothPrinterPresenter presenter = getPresenter();
            presenter.listeners.remove(this);
            // The listener is removed before stop, so callbacks raised while stopping do not reach
            // a destroyed screen.
            presenter.stop();
        }
        super.onDestroy();
    }

    /** The presenter calls from its connecting thread too, so the status is set on the UI thread. */
    private void showStatus(String text) {
        runOnUiThread(new DispatchRunnable(this, text));
    }

    @Override
    public void onDeviceFound(BluetoothDeviceData bluetoothDevice) {
        uiDeviceAdapter.notifyDeviceMapChanged();
    }

    @Override
    public void onScanRecordReceived(BluetoothDeviceData bluetoothDevice, int rssi, byte[] scanRecord) {
    }

    @Override
    public void onDeviceLost(BluetoothDeviceData bluetoothDevice) {
        uiDeviceAdapter.notifyDeviceMapChanged();
    }

    @Override
    public void onScanStarted() {
        // While a printer is connected, a new scan leaves the connected status in place.
        if (getPresenter().getConnectedDevice() == null) showStatus(getString(R.string.searching_printers));
    }

    @Override
    public void onScanStopped() {
    }

    @Override
    public void onScanFailed() {
        showStatus(getString(R.string.search_failed));
    }

    @Override
    public void onBluetoothDisabled() {
        showStatus(getString(R.string.bluetooth_disabled));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is posted to the UI thread because the callback may arrive on another
                // thread. The result returns to onActivityResult under DEFAULT_CODE.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), DEFAULT_CODE);
            }
        });
    }

    @Override
    public void onDeviceBonding(BluetoothDeviceData bluetoothDevice) {
        showStatus(getString(R.string.pairing_with, bluetoothDevice.name));
        uiDeviceAdapter.notifyDeviceMapChanged();
    }

    @Override
    public void onDeviceUpdated(BluetoothDeviceData bluetoothDevice) {
        uiDeviceAdapter.notifyDeviceMapChanged();
    }

    @Override
    public void onDeviceBonded(BluetoothDeviceData bluetoothDevice) {
        uiDeviceAdapter.notifyDeviceMapChanged();
    }

    @Override
    public void onDiscoveryFinished() {
    }

    @Override
    public void onDeviceConnected(BluetoothDeviceData bluetoothDevice) {
        showStatus(getString(R.string.connected_to, bluetoothDevice.name));
        uiDeviceAdapter.notifyDeviceMapChanged();
    }

    @Override
    public void onDeviceDisconnected(BluetoothDeviceData bluetoothDevice) {
        showStatus(getString(R.string.not_connected));
        uiDeviceAdapter.notifyDeviceMapChanged();
    }
}
