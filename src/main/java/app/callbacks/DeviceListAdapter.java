package app.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.ui.BaseDeviceAdapter;
import bluetooth.ui.DeviceActionDialog;
import bluetooth.ui.DeviceActionListener;
import checks.Checks;
import com.obbevel.taponphone.R;
import devicebinding.DeviceRowBinding;
import devices.BluetoothDevice2;
import printing.DevicePreferences;
import resources.ResourceCompat;

public final class DeviceListAdapter extends BaseDeviceAdapter {
    public final Context context2;
    public final DeviceActionListener listener;

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final DeviceRowBinding binding;

        public DeviceViewHolder(DeviceRowBinding binding2) {
            super(binding2.getRoot());
            this.binding = binding2;
        }
    }

    /**
     * Bit 2 of skipDefaults2 builds a DeviceActionDialog; without it the listener is null and the
     * null check throws, so adapterListener itself is never used.
     */
    public DeviceListAdapter(Context ctx, DeviceActionListener adapterListener, int skipDefaults2) {
        super(ctx);
        DeviceActionDialog defaultListener;
        if ((skipDefaults2 & 2) != 0) {
            defaultListener = new DeviceActionDialog(ctx);
        } else {
            defaultListener = null;
        }
        Checks.checkNotNullParameter(defaultListener, "adapterListener");
        this.context2 = ctx;
        this.listener = defaultListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");

        // Not attached to the parent now; RecyclerView attaches the row itself.
        return new DeviceViewHolder((DeviceRowBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.device_layout_row_bltp, parent, false, null));
    }

    @Override
    public void bindDevice(RecyclerView.ViewHolder holder, int index, BluetoothDevice2 device) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        Checks.checkNotNullParameter(device, "device");
        viewHolder.binding.name.setText(device.name);
        // Shows the address and type together, for example "00:11:22:33:44:55 1".
        viewHolder.binding.address.setText(device.address + " " + device.type);
        viewHolder.binding.layout.setOnClickListener(new ViewClickListener(this, device));

        LinearLayout linearLayout = viewHolder.binding.layout;
        // The saved printer address gets the selected ripple, so stale backgrounds are reset as
        // rows are reused.
        int backgroundRes = Checks.areEqual(DevicePreferences.forContext(this.context2).getSelectedAddress(), device.address) ? R.drawable.ripple_selected : R.drawable.ripple;
        Context context = this.context2;
        int drawableRes = backgroundRes;
        Object lock = ResourceCompat.LOCK;
        Drawable drawable = ResourceCompat.DrawableLoader.getDrawable(context, drawableRes);
        linearLayout.setBackground(drawable);
    }
}
