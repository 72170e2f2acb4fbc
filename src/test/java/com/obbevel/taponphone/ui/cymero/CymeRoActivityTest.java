package com.obbevel.taponphone.ui.cymero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ncorti.slidetoact.SlideToActView;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.auth.LoginActivity;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;
import com.obbevel.taponphone.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import apk.install.TapProvider;
import app.di.DatabaseProvider;
import app.model.Transaction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.Backends;
import stubs.backend.TapProviderApp;
import stubs.backend.TerminalBackend;

/**
 * Sale pad from a cold start: approved and declined taps, the amount limits, and installing a
 * missing provider.
 */
@RunWith(RobolectricTestRunner.class)
public class CymeRoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws InterruptedException {
        Backends.start();
        // The database outlives a test: the app starts with no stored user.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseProvider.provideDatabase(app).getUserDao().deleteUser(continuation));
        TestSupport.grantPermissions();
        // The device is online (ConnectionInterceptor) and has NFC on (Home's Sale).
        TestSupport.online();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // Installed by default. The download test removes it.
        TapProviderApp.install(app);
    }

    /** From the start: signs demo1 in on the login screen, then opens the sale pad with Home's Sale. */
    private CymeRoActivity openSalePad() {
        // A screen that finishes (finishAffinity) is destroyed, as on a device: its observers stop.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent toLogin = TestSupport.nextStarted(splash.get(), 5000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        splash.pause().stop().destroy();
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        LoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.edittext_bank)).setText("commercial");
        ((EditText) login.findViewById(R.id.edittext_username)).setText("demo1");
        ((EditText) login.findViewById(R.id.edittext_password)).setText("Demo@123");
        SlideToActView slider = login.findViewById(R.id.slider_button_unlock);
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
        Intent next = TestSupport.nextStarted(login, 15000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        loginScreen.pause().stop().destroy();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Sale is pressed only once Home has loaded the user preference.
        TestSupport.idleUntil(() -> home.getViewModel().getUserPreference().getValue() != null, 5000);
        home.findViewById(R.id.button_sale).performClick();
        Intent pad = TestSupport.nextStarted(home, 5000);
        assertEquals(CymeRoActivity.class.getName(), pad.getComponent().getClassName());
        return Robolectric.buildActivity(CymeRoActivity.class, pad).setup().get();
    }

    private static void type(CymeRoActivity pad, int... keys) {
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
    }

    /** Charges what the pad shows and lets the provider stand-in answer the tap. */
    private static Intent chargeAndTap(CymeRoActivity pad, boolean approved) {
        pad.findViewById(R.id.layout_sale).performClick();
        Intent[] tap = new Intent[1];
        // answerTap gives null until the pad has started the provider, hence the polling.
        TestSupport.idleUntil(() -> (tap[0] = TapProviderApp.answerTap(pad, approved)) != null, 15000);
        return tap[0];
    }

    /** The next screen the pad starts other than the provider app. */
    private static Intent nextScreen(CymeRoActivity pad, long timeoutMillis) {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> {
            Intent started;
            // Drains the queue. Intents with no component are the provider app's implicit ones and
            // are skipped.
            while ((started = shadowOf(pad).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        }, timeoutMillis);
        return next[0];
    }

    @Test
    public void approvedCardSaleGoesOnToTheReceipt() {
        CymeRoActivity pad = openSalePad();
        // Digits fill from the cents: 1, 2, 5, 0 is 1250 cents, shown as 12.50.
        type(pad, R.id.layout_key_1, R.id.layout_key_2, R.id.layout_key_5, R.id.layout_key_0);
        assertEquals("12.50", ((TextView) pad.findViewById(R.id.text_amount)).getText().toString());

        Intent tap = chargeAndTap(pad, true);
        // The provider receives the amount as a double in rupees.
        assertEquals(12.5, tap.getDoubleExtra(TapProvider.EXTRA_AMOUNT, 0), 0);

        // A small sale needs no signature (CVM 3): the receipt screen comes next, with the sale.
        Intent receipt = nextScreen(pad, 15000);
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        Transaction shown = pad.getViewModel().getTransaction().getValue();
        assertEquals(Integer.valueOf(TerminalBackend.APPROVED), shown.getTransactionStatus());
        // The backend recorded the same status for this transaction's id.
        assertEquals(TerminalBackend.APPROVED, TerminalBackend.transactionStatus(shown.getId()));
        // Checks that the receipt screen opens from the pad's intent.
        Robolectric.buildActivity(ReceiptActivity.class, receipt).setup();
    }

    @Test
    public void declinedTapIsShownAndGoesNoFurther() {
        CymeRoActivity pad = openSalePad();
        // 5, 0, 00 is 5000 cents, 50.00.
        type(pad, R.id.layout_key_5, R.id.layout_key_0, R.id.layout_key_00);
        chargeAndTap(pad, false);

        TextView message = pad.getAppDialog().getMainDialogBinding().txtMessage;
        TestSupport.idleUntil(() -> message.getText().length() > 0, 15000);
        assertEquals(pad.getString(R.string.transaction_declined), message.getText().toString());
        assertEquals(Integer.valueOf(TerminalBackend.DECLINED), pad.getViewModel().getTransaction().getValue().getTransactionStatus());
        Intent started;
        while ((started = shadowOf(pad).getNextStartedActivity()) != null) {
            assertNull(started.getComponent()); // only the provider app was opened
        }
    }

    @Test
    public void amountStaysWithinTheProfileLimitAndAboveOneRupee() {
        CymeRoActivity pad = openSalePad();
        TextView amount = pad.findViewById(R.id.text_amount);
        TextView message = pad.getAppDialog().getMainDialogBinding().txtMessage;
        // 9, 9 is 99 cents, 0.99, under the minimum, so no screen starts.
        type(pad, R.id.layout_key_9, R.id.layout_key_9);
        pad.findViewById(R.id.layout_sale).performClick();
        assertEquals(pad.getString(R.string.minimum_1_lkr), message.getText().toString());
        assertNull(shadowOf(pad).getNextStartedActivity());

        // demo1's first profile allows up to 100,000.00; backspace drops a digit, a long press clears.
        pad.findViewById(R.id.layout_key_back).performLongClick();
        // 1, three 00 keys and 0 give 10000000 cents, 100,000.00, exactly the limit.
        type(pad, R.id.layout_key_1, R.id.layout_key_00, R.id.layout_key_00, R.id.layout_key_00, R.id.layout_key_0);
        assertEquals("100,000.00", amount.getText().toString());
        // One more 1 would make 1,000,000.01, over the limit, so the key is refused and the amount
        // stays.
        type(pad, R.id.layout_key_1);
        assertEquals(pad.getString(R.string.max_amount_reached, "100,000.00"), message.getText().toString());
        assertEquals("100,000.00", amount.getText().toString());
        // Backspace drops the last digit: 1000000 cents, 10,000.00.
        type(pad, R.id.layout_key_back);
        assertEquals("10,000.00", amount.getText().toString());
    }

    @Test
    public void missingProviderIsDownloadedFromTheCdnAndInstalled() {
        // Without the provider, Sale offers the download instead of a tap.
        TapProviderApp.uninstall(app);
        CymeRoActivity pad = openSalePad();
        type(pad, R.id.layout_key_5, R.id.layout_key_00);
        pad.findViewById(R.id.layout_sale).performClick();
        assertEquals(pad.getString(R.string.tap_provider_missing),
                pad.getAppDialog().getMainDialogBinding().txtMessage.getText().toString());

        // The dialog's one button downloads the provider file; the installer then opens it.
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Taken before the click, so only this download's requests count.
        int cdnRequests = TerminalBackend.cdnRequests;
        pad.getAppDialog().getMainDialogBinding().buttonNegative.performClick();
        Intent installer = TestSupport.nextStarted(pad, 15000);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer opens the file the download saved.
        assertEquals("CPOC-CLIENT-V4.0.21.20-V28.apk", installer.getData().getLastPathSegment());
        // One request fetches the file, and later HTTPS connections keep the process's default factory.
        assertEquals(cdnRequests + 1, TerminalBackend.cdnRequests);
        assertSame(defaultFactory, HttpsURLConnection.getDefaultSSLSocketFactory());
    }
}
