/*
 * Holds one process-wide MutableLiveData for the default printer address. It is created on first
 * use holding "", which getDefaultDeviceAddress treats as not yet loaded.
 */
package bluetooth.printer;

import kotlin.Lazy;

import androidx.lifecycle.MutableLiveData;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

public final class PrinterPrefs {
    public static final Lazy addressHolder = LazyKt.lazy(new Function0() {
        @Override
        public MutableLiveData<String>
        invoke() { return new MutableLiveData<>(""); }
    });
    public static final PrinterPrefs INSTANCE = null;


    public static MutableLiveData<String>
    getAddressLiveData() { return (MutableLiveData<String>) addressHolder.getValue(); }
}
