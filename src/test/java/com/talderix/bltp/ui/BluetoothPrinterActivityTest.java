package com.talderix.bltp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.home.HomeActivity;

import app.bluetooth.BluetoothPrinterPresenter;
import bluetooth.printer.DevicePreferences;
import bluetooth.printer.PrinterPrefs;
import standin.printer.StandInPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInPrinter printer;
    private ActivityController<BluetoothPrinterActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The presenter and the default address are process-wide; each test starts from none.
        BluetoothPrinterPresenter.instance = null;
        PrinterPrefs.getAddressLiveData().setValue("");
        // Installed before the screen opens, so its list holds the one printer row the helpers
        // wait for.
        printer = StandInPrinter.install(app);
        TestSupport.grantPermissions();
    }

    @After
    public void tearDown() {
        // Removes the screen's observer of the process-wide default address.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the printer screen the way Home's printer entry does. */
    private BluetoothPrinterActivity openFromHome() {
        // No sign-in intent is passed to reach the printer entry.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layoutPrinter).performClick();
        Intent intent = TestSupport.nextStarted(home, 5000);
        controller = Robolectric.buildActivity(BluetoothPrinterActivity.class, intent).setup();
        return controller.get();
    }

    /** Clicks the printer's row and picks the given option of its menu. */
    private void pickFromMenu(BluetoothPrinterActivity screen, int option) {
        RecyclerView list = screen.getBinding().recyclerView;
        // Exactly one row: the installed printer.
        TestSupport.idleUntil(() -> list.getChildCount() == 1, 5000);
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id both take the option index, with no item view passed.
        menu.getListView().performItemClick(null, option, option);
    }

    @Test
    public void setDefaultConnectAndPrintTest() {
        BluetoothPrinterActivity screen = openFromHome();
        TextView status = screen.getBinding().textView;
        pickFromMenu(screen, 0); // Set as default
        assertEquals(StandInPrinter.DEFAULT_ADDRESS, DevicePreferences.getDefaultDeviceAddress(app).getValue());
        // Lets the default-address observer rebind the row before its background is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default printer's row is marked.
        assertEquals(R.drawable.ripple_selected, shadowOf(screen.getBinding().recyclerView.getChildAt(0)
                .findViewById(R.id.layout).getBackground()).getCreatedFromResId());
        pickFromMenu(screen, 1); // Pair: the printer is bonded already, so it connects
        TestSupport.idleUntil(() -> status.getText().toString().equals("Connected to StandIn Printer"), 5000);

        screen.getBinding().buttonPrint.performClick();
        // Read with no wait: the text must reach the printer by the time the click returns.
        String printed = printer.receivedText();
        assertTrue(printed.contains("ABC Group Pvt Ltd"));
        assertTrue(printed.contains("Total: LKR 1,200.00"));
        // The logos go as GS v 0 raster images.
        assertTrue(printed.contains("\u001dv0"));
    }
}
