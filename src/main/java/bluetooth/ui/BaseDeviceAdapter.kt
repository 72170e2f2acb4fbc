/*
 * Base RecyclerView adapter that lists the devices held by the shared BluetoothPrinterPresenter
 * and leaves each subclass to bind one BluetoothDeviceData into its ViewHolder. The item count and
 * every bind read a fresh snapshot of the presenter's device map, and notifyDeviceMapChanged
 * redraws the list on the main thread.
 */
package bluetooth.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.BluetoothDeviceData
import app.bluetooth.BluetoothPrinterPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseDeviceAdapter<VH : RecyclerView.ViewHolder>(val context: Context) :
    RecyclerView.Adapter<VH>() {

    /**
     * Copies the entries on every access, so a position is an index in map iteration order; that
     * order must stay the same between getItemCount and onBindViewHolder.
     */
    private val deviceEntries get() = presenter.devices.entries.toList()

    /**
     * Creates the shared presenter with this adapter's context when none is set yet, and otherwise
     * returns the existing one.
     */
    private val presenter: BluetoothPrinterPresenter
        get() {
            if(null == BluetoothPrinterPresenter.instance){
                BluetoothPrinterPresenter.instance = BluetoothPrinterPresenter(context)
            }
            return BluetoothPrinterPresenter.instance!!
        }

    abstract fun bindDevice(holder : VH, position : Int, device : BluetoothDeviceData)

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindDevice(holder, position, deviceEntries[position].value)
    }

    override fun getItemCount(): Int = deviceEntries.size

    fun notifyDeviceMapChanged() {
        // Posts to the main dispatcher so that it can be called from any thread, using a new scope
        // on each call.
        CoroutineScope(Dispatchers.Main).launch {
            notifyDataSetChanged()
        }

    }
}
