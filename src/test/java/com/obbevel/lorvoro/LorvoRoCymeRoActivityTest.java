package com.obbevel.lorvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.home.HomeActivity;

import java.util.concurrent.TimeUnit;

import app.lorvoro.LorvoRoManager;
import lorvoro.ui.LorvoRoDialog;
import session.SessionTracker;
import standin.printer.WalletPrintApp;
import stubs.backend.Backends;
import stubs.backend.WalletBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LorvoRoCymeRoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backends.start();
        TestSupport.online();
        // Each test starts signed out of both the terminal and the wallet, so no sign-in carries
        // over.
        SessionTracker.INSTANCE.setUser(null);
        LorvoRoManager.logout(app);
    }

    /** Home, reached through Login as demo1 (terminal and wallet sign-in). */
    static HomeActivity signInToHome() {
        Intent home = TestSupport.signIn("demo1", "Demo@123");
        // Fails early if the wallet sign-in stored no profile, before any screen is built.
        assertTrue(LorvoRoManager.create(RuntimeEnvironment.getApplication(), null).hasProfile());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** The wallet screen that the activity starts next, built from its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Waits up to 10 seconds for the next start, then checks it is the expected screen.
        Intent intent = TestSupport.nextStarted(from, 10000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The message of the wallet dialog last shown on the screen, or null. */
    static String dialogMessage(Activity activity) {
        // Runs queued main-thread work first, so a dialog that was just posted is found.
        shadowOf(Looper.getMainLooper()).idle();
        LorvoRoDialog dialog = (LorvoRoDialog) activity.getFragmentManager().findFragmentByTag(LorvoRoDialog.TAG);
        return dialog == null || dialog.binding == null ? null : dialog.binding.txtMessage.getText().toString();
    }

    private static void type(LorvoRoCymeRoActivity pad, View... keys) {
        for (View key : keys) key.performClick();
    }

    @Test
    public void saleFromHomeIsPaidAndPrinted() {
        WalletPrintApp printApp = WalletPrintApp.install(app);
        HomeActivity home = signInToHome();
        home.findViewById(R.id.button_wallet).performClick();
        LorvoRoCymeRoActivity pad = next(home, LorvoRoCymeRoActivity.class);

        // 1, 2, 5, 0 typed as cents: 12.50
        type(pad, pad.binding.rlKey1, pad.binding.rlKey2, pad.binding.rlKey5, pad.binding.rlKey0);
        assertEquals("12.50", pad.binding.txtAmount.getText().toString());
        pad.binding.rlCharge.performClick();

        LorvoRoQRCodeActivity qr = next(pad, LorvoRoQRCodeActivity.class);
        String trade = WalletBackend.latestSale();
        assertEquals(trade, qr.binding.txtTransactionID.getText().toString());
        assertEquals("12.50", qr.binding.txtAmount.getText().toString());
        assertEquals(300, ((BitmapDrawable) qr.binding.imgQR.getDrawable()).getBitmap().getWidth());

        // Polls every 5 s: still pending, so the screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // Waits for the poll's progress dialog to close before checking that no screen started.
        TestSupport.idleUntil(() -> !qr.dialogManager.getProgressDialog().isVisible, 2000);
        assertNull(shadowOf(qr).getNextStartedActivity());
        // Marks the sale paid; the next 5-second poll moves on to the status screen.
        WalletBackend.pay(trade);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        LorvoRoPaymentStatusActivity status = next(qr, LorvoRoPaymentStatusActivity.class);
        assertEquals(status.getString(R.string.payment_successful), status.binding.txtMainTitle.getText().toString());
        assertEquals("12.50 LKR", status.binding.txtAmount.getText().toString());
        assertNotNull(status.qpSale.txnRrn);
        assertEquals(status.qpSale.txnRrn, status.binding.txtStatusMessage.getText().toString());

        assertEquals(View.VISIBLE, status.binding.btnPrint.getVisibility());
        status.binding.btnPrint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one print job, carrying the rrn and amount shown on screen.
        assertEquals(1, printApp.received.size());
        assertEquals(status.qpSale.txnRrn, printApp.received.get(0).txnrrn);
        assertEquals(12.5, printApp.received.get(0).amount, 0.001);
        // The printer answered: no timeout message later.
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
        assertNull(dialogMessage(status));
    }

    @Test
    public void keypadKeepsToTheProfileMaximumAndTheOneLkrMinimum() {
        HomeActivity home = signInToHome();
        home.findViewById(R.id.button_wallet).performClick();
        LorvoRoCymeRoActivity pad = next(home, LorvoRoCymeRoActivity.class);
        String lastSale = WalletBackend.latestSale();

        // 9 and 9 typed as cents make 0.99, under the 1 LKR minimum.
        type(pad, pad.binding.rlKey9, pad.binding.rlKey9);
        pad.binding.rlCharge.performClick();
        assertEquals(pad.getString(R.string.minimum_1_lkr), dialogMessage(pad));
        assertEquals(lastSale, WalletBackend.latestSale()); // nothing was sent
        // Backspace drops the last digit typed: 0.99 becomes 0.09.
        pad.binding.rlKeyBackSpace.performClick();
        assertEquals("0.09", pad.binding.txtAmount.getText().toString());
        pad.binding.rlKeyBackSpace.performClick();
        assertEquals("0.00", pad.binding.txtAmount.getText().toString());

        // The wallet profile's maximum is 50,000.00: a digit that would pass it is refused.
        type(pad, pad.binding.rlKey5, pad.binding.rlKey00, pad.binding.rlKey00, pad.binding.rlKey00);
        assertEquals("50,000.00", pad.binding.txtAmount.getText().toString());
        // Typing 1 would give 500,000.01, over the maximum, so the amount stays.
        pad.binding.rlKey1.performClick();
        assertEquals(pad.getString(R.string.max_amount_reached, "50,000.00 LKR"), dialogMessage(pad));
        assertEquals("50,000.00", pad.binding.txtAmount.getText().toString());
        // Backspace still works after the refusal: 50,000.00 becomes 5,000.00.
        pad.binding.rlKeyBackSpace.performClick();
        assertEquals("5,000.00", pad.binding.txtAmount.getText().toString());
    }
}
