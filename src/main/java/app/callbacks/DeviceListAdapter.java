/*
 * RecyclerView adapter that shows Bluetooth devices as data-bound rows. Each row displays the
 * device name and its address plus type, gets a click listener for that device, and is highlighted
 * when its address equals the stored default device address.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.ui.BaseDeviceAdapter;
import bluetooth.ui.DeviceActionDialog;
import bluetooth.ui.DeviceActionListener;
import checks.Checks;
import com.obbevel.taponphone.R;
import databinding.DeviceLayoutRowBltpBinding;
import app.bluetooth.BluetoothDeviceData;
import bluetooth.printer.DevicePreferences;

public final class DeviceListAdapter extends BaseDeviceAdapter {
    public final Context context;
    public final DeviceActionListener listener;

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final DeviceLayoutRowBltpBinding binding;

        public DeviceViewHolder(DeviceLayoutRowBltpBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Bit 2 of defaults builds a DeviceActionDialog in place of adapterListener.
     */
    public DeviceListAdapter(Context ctx, DeviceActionListener adapterListener, int defaults) {
        super(ctx);
        DeviceActionListener defaultListener;
        // The flag is a mask test. For example, defaults 3 also selects the dialog, while defaults
        // 1 keeps adapterListener.
        if ((defaults & 2) != 0) {
            defaultListener = new DeviceActionDialog(ctx);
        } else {
            defaultListener = adapterListener;
        }
        // The null check applies to the chosen listener, so a null adapterListener passes whenever
        // the dialog is built instead.
        Checks.checkNotNullParameter(defaultListener, "adapterListener");
        this.context = ctx;
        this.listener = defaultListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still used for layout params.
        return new DeviceViewHolder((DeviceLayoutRowBltpBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.device_layout_row_bltp, parent, false, null));
    }

    @Override
    public void bindDevice(RecyclerView.ViewHolder holder, int index, BluetoothDeviceData device) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        Checks.checkNotNullParameter(device, "device");
        viewHolder.binding.name.setText(device.name);
        viewHolder.binding.address.setText(device.address + " " + device.type);
        // A fresh listener on every bind captures this device, so a recycled holder never acts on
        // the device of a previous row.
        viewHolder.binding.layout.setOnClickListener(new ViewClickListener(this, device));

        LinearLayout linearLayout = viewHolder.binding.layout;
        // The selected background is chosen again on every bind, so a change to the default device
        // shows once the rows are rebound.
        int backgroundRes = Checks.areEqual(DevicePreferences.getDefaultDeviceAddress(this.context).getValue(), device.address) ? R.drawable.ripple_selected : R.drawable.ripple;
        Drawable drawable = ContextCompat.getDrawable(this.context, backgroundRes);
        linearLayout.setBackground(drawable);
    }
}
