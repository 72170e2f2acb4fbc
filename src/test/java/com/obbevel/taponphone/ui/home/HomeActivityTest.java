package com.obbevel.taponphone.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.Switch;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obbevel.taponphone.R;
import com.talderix.bltp.ui.BluetoothPrinterActivity;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.auth.LoginActivity;
import com.obbevel.taponphone.ui.password.PasswordActivity;
import com.obbevel.taponphone.ui.profile.ProfileActivity;
import com.obbevel.taponphone.ui.settlement.SettlementActivity;
import com.obbevel.taponphone.ui.splash.SplashActivity;
import com.obbevel.taponphone.ui.transactions.TransactionsActivity;

import java.util.List;

import app.databinding.AlertDialogBinding;
import app.lorvoro.LorvoRoManager;
import app.di.DatabaseProvider;
import app.model.ActionEvent;
import app.model.User;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import session.SessionTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test here starts the app from Splash with a user already stored and set in the session, so
 * Splash opens Home and not Login.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The user must be in the database and the session before any activity is built, because
     * Splash decides where to go as soon as it starts.
     */
    @Before
    public void storeUser() throws InterruptedException {
        User user = new User("commercial", "1234", "Main Street", "Shop", "Main Street", "Shop", 0, "u1",
                0, new java.util.ArrayList<>(), 1, 0, 1, "token", "cashier", null, null, null, null, null);
        // runBlocking waits for the suspend insert, so the row exists before Splash reads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseProvider.provideDatabase(app).getUserDao().insertUser(user, continuation));
        SessionTracker.INSTANCE.setUser(user);
        LorvoRoManager.logout(app); // no wallet profile left by another test
        TestSupport.grantPermissions();
    }

    /** Starts the app as the launcher does and returns the home screen that Splash opens. */
    private HomeActivity startHome() {
        // setup() runs create, start and resume. The assertion below fails at once if Splash opens
        // any screen other than Home.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = TestSupport.nextStarted(splash, 5000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so Home is built from the Intent
        // that Splash sent.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /**
     * Each call takes the next started Intent, so the clicks must come in the same order as the
     * checks on what they open.
     */
    private static String opened(HomeActivity home, int viewId) {
        home.findViewById(viewId).performClick();
        return TestSupport.nextStarted(home, 2000).getComponent().getClassName();
    }

    private static Switch switchOf(HomeActivity home, int id) {
        return home.findViewById(id);
    }

    @Test
    public void menuOpensScreensAndLogsOut() {
        // The NFC feature, the hardware and the enabled state are all set before Home starts, so
        // its NFC alert starts hidden.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        HomeActivity home = startHome();
        assertEquals(View.GONE, home.findViewById(R.id.layout_alert).getVisibility());
        // NFC switched off: the adapter state broadcast shows the alert
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        // setEnabled alone sends nothing, so the state-change broadcast is sent by hand for Home
        // to react to.
        app.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
        TestSupport.idleUntil(() -> home.findViewById(R.id.layout_alert).getVisibility() == View.VISIBLE, 2000);

        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        home.findViewById(R.id.button_settings).performClick();
        // Robolectric draws no frames: the drawer's slide is stepped as a frame would
        TestSupport.idleUntil(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(8388611); }, 2000);
        // Back with the drawer open only closes the drawer, and Home stays unfinished.
        home.onBackPressed();
        TestSupport.idleUntil(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(8388611); }, 2000);
        assertFalse(home.isFinishing());

        home.findViewById(R.id.button_notification).performClick();
        // With no notifications, the button shows a toast instead of opening a screen.
        assertEquals(home.getString(R.string.no_notifications), ShadowToast.getTextOfLatestToast());

        assertEquals(SettlementActivity.class.getName(), opened(home, R.id.button_settlement));
        assertEquals(ProfileActivity.class.getName(), opened(home, R.id.layout_profile));
        assertEquals(PasswordActivity.class.getName(), opened(home, R.id.layout_password));
        assertEquals(BluetoothPrinterActivity.class.getName(), opened(home, R.id.layoutPrinter));

        home.findViewById(R.id.button_open_transactions).performClick();
        Intent transactions = TestSupport.nextStarted(home, 2000);
        assertEquals(TransactionsActivity.class.getName(), transactions.getComponent().getClassName());
        // "APP_DATA" holds a List whose first element is an ActionEvent. For transactions its
        // action is TXN_REQUEST_OPEN.
        assertEquals(ActionEvent.ActionType.TXN_REQUEST_OPEN,
                ((ActionEvent) ((List<?>) transactions.getSerializableExtra("APP_DATA")).get(0)).getAction());

        home.findViewById(R.id.layout_logout).performClick();
        Intent login = TestSupport.nextStarted(home, 2000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ActionEvent.ActionType.APP_LOGOUT,
                ((ActionEvent) ((List<?>) login.getSerializableExtra("APP_DATA")).get(0)).getAction());
        // Logout opens Login with APP_LOGOUT and also finishes Home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void switchesAreKeptAndOrderTrackingAsksForTheOrder() {
        HomeActivity home = startHome();
        // The biometric switch is set after Home starts, so wait until it shows checked before
        // toggling either switch.
        TestSupport.idleUntil(() -> switchOf(home, R.id.switchBiometric).isChecked(), 2000);
        assertFalse(switchOf(home, R.id.switchOrderTracking).isChecked());
        // This turns order tracking on and biometric off. The second Home below checks that both
        // were stored.
        switchOf(home, R.id.switchOrderTracking).performClick();
        switchOf(home, R.id.switchBiometric).performClick();

        // A new start reads the preferences again; the signed-in user stays
        HomeActivity again = startHome();
        assertTrue(switchOf(again, R.id.switchOrderTracking).isChecked());
        assertFalse(switchOf(again, R.id.switchBiometric).isChecked());
        assertNotNull(SessionTracker.INSTANCE.getUser());

        // Order tracking on: the sale asks for the order number, and an empty one shows the inline alert
        again.findViewById(R.id.button_sale).performClick();
        // The dialog binding is read after the sale click, which is when the order-number dialog
        // is shown.
        AlertDialogBinding dialog = again.getAppDialog().getMainDialogBinding();
        assertEquals(View.VISIBLE, dialog.edittextInput.getVisibility());
        // Confirming with an empty order number keeps the dialog and shows its inline alert
        // instead of going on.
        dialog.buttonPositive.performClick();
        assertEquals(View.VISIBLE, dialog.alertLayout.getVisibility());
        assertEquals(again.getString(R.string.enter_order_tracking), dialog.alertLayout.getText().toString());
    }

    @Test
    public void biometricLockFromSplash() {
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // The first start stamps the authentication time; the next start from Splash locks the screen
        startHome();
        HomeActivity home = startHome();
        // The prompt is shown some time after Home starts, so wait for it rather than checking at
        // once.
        TestSupport.idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, 3000);

        // An error offers verify (prompts again) or logout
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
        AlertDialogBinding dialog = home.getAppDialog().getMainDialogBinding();
        TestSupport.idleUntil(() -> dialog.getRoot().isShown(), 2000);
        assertEquals(home.getString(R.string.session_expired_title), dialog.txtTitle.getText().toString());
        assertEquals(home.getString(R.string.logout), dialog.buttonPositive.getText().toString());
        assertEquals(home.getString(R.string.verify), dialog.buttonNegative.getText().toString());
        // Verify shows the biometric prompt again.
        dialog.buttonNegative.performClick();
        TestSupport.idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, 3000);

        // Success closes the dialog and keeps Home open.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestSupport.idleUntil(() -> !dialog.getRoot().isShown(), 2000);
        assertFalse(home.isFinishing());
    }
}
