package bluetooth.printer;

import a9.d_2;
import a9.g_2;

import androidx.lifecycle.t_2;

import lazy.factory.c_2;

import j9.a_2;

public final class PrinterPrefs {
    /**
     * Starts out holding the empty string, which getDefaultDeviceAddress treats as not yet loaded.
     */
    public static final d_2 addressHolder = c_2.l(new a_2() {
        @Override
        public t_2<String>
        b() { return new t_2<>(""); }
    });
    public static final PrinterPrefs INSTANCE = null;


    public static t_2<String>
    getAddressLiveData() { return (t_2<String>) ((g_2) addressHolder).getValue(); }
}
