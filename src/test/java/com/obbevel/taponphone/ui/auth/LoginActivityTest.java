package com.obbevel.taponphone.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.ncorti.slidetoact.SlideToActView;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.splash.SplashActivity;

import app.di.DatabaseProvider;
import app.lorvoro.LorvoRoManager;
import app.model.User;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import session.SessionTracker;
import stubs.backend.Backends;
import stubs.backend.TapProviderApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * Login screen: valid sign-in, field validation, server errors, the signup link, the NFC alert and
 * logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws InterruptedException {
        Backends.start();
        // The database instance outlives a test: no user is stored when the app starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseProvider.provideDatabase(app).getUserDao().deleteUser(continuation));
        TestSupport.online();
        // Clearing the session and the wallet sign-in means Splash always leads to the login.
        SessionTracker.INSTANCE.setUser(null);
        LorvoRoManager.logout(app);
    }

    /** The login screen, built from the Intent that Splash starts when no user is stored. */
    private LoginActivity openLogin() {
        // Splash checks these permissions before it moves on.
        TestSupport.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = TestSupport.nextStarted(splash, 5000);
        // Fails early if Splash went to another screen, such as when a user is still stored.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void slide(LoginActivity login, String bank, String username, String password) {
        ((EditText) login.findViewById(R.id.edittext_bank)).setText(bank);
        ((EditText) login.findViewById(R.id.edittext_username)).setText(username);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        SlideToActView slider = login.findViewById(R.id.slider_button_unlock);
        // Starts the login as a finished slide would.
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
    }

    @Test
    public void validLoginSignsInToBothBackendsAndOpensHome() {
        LoginActivity login = openLogin();
        slide(login, "commercial", "demo1", "Demo@123");

        Intent next = TestSupport.nextStarted(login, 15000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo1", SessionTracker.INSTANCE.getUser().getUsername());
        LiveData<User> stored = DatabaseProvider.provideDatabase(app).getUserDao().observeUser();
        // LiveData loads only while observed. The empty observer keeps it active during the wait.
        stored.observeForever(user -> { });
        // The stored user arrives on a later pass, hence the wait.
        TestSupport.idleUntil(() -> stored.getValue() != null, 5000);
        assertEquals("demo1", stored.getValue().getUsername());
        assertEquals("commercial", stored.getValue().getBank());
        // The wallet sign-in kept the wallet backend's merchant profile.
        assertTrue(LorvoRoManager.create(app, null).hasProfile());
        // The userId comes from the profile that the wallet sign-in kept.
        assertEquals("WU1001", LorvoRoManager.create(app, null).getProfile().userId);
    }

    @Test
    public void invalidFieldsShowTheirErrorAndSendNothing() {
        LoginActivity login = openLogin();
        // Each row holds bank, username, password, the field that must show the error, and its
        // text. Only one value per row is invalid, so each case reaches its own check.
        Object[][] cases = {
                {"", "demo1", "Demo@123", R.id.edittext_bank, "Bank is required"},
                {"co", "demo1", "Demo@123", R.id.edittext_bank, "Bank minimum text should be 3"},
                {"savings", "demo1", "Demo@123", R.id.edittext_bank, login.getString(R.string.bank_invalid)},
                {"commercial", "", "Demo@123", R.id.edittext_username, "Username is required"},
                {"commercial", "dem", "Demo@123", R.id.edittext_username, "Username minimum text should be 4"},
                {"commercial", "dem'o", "Demo@123", R.id.edittext_username, "Character is not allowed to enter in username"},
                {"commercial", "demo1", "", R.id.edittext_password, "Password is required"},
                {"commercial", "demo1", "Dem@12", R.id.edittext_password, "Your password must contain a minimum of 7 characters"},
                {"commercial", "demo1", "Demo;1234", R.id.edittext_password, "Character is not allowed to enter in password"},
                {"commercial", "demo1", "Demodemo", R.id.edittext_password, "Password should contain text and numbers"},
        };
        for (Object[] c : cases) {
            slide(login, (String) c[0], (String) c[1], (String) c[2]);
            EditText field = login.findViewById((Integer) c[3]);
            // String.valueOf turns a missing error into "null", so the failure shows what was
            // there.
            assertEquals(c[4], String.valueOf(field.getError()));
            // Clearing stops one case's error from showing in the next.
            field.setError(null);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No request started: apiRequest would first show the "please wait" progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(SessionTracker.INSTANCE.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = openLogin();
        slide(login, "commercial", "demo1", "Wrong@123");

        TextView message = login.getAppDialog().getMainDialogBinding().txtMessage;
        // The message comes from the server, so the test waits for the text.
        TestSupport.idleUntil(() -> message.getText().length() > 0, 10000);
        assertEquals("Invalid username or password", message.getText().toString());
        assertNull(SessionTracker.INSTANCE.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signupOpensThePortalNfcOffShowsTheAlertAndLogoutSignsOutOfTheProvider() {
        // NFC hardware present but switched off, which the login screen flags with its alert.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        LoginActivity login = openLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_alert).getVisibility());

        login.findViewById(R.id.textViewSignup).performClick();
        // Signup opens the portal through ACTION_VIEW rather than a screen of the app.
        Intent portal = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertEquals("https://merchant-portal.example/inquire", portal.getDataString());

        // A screen's logout reopens the login with APP_LOGOUT; with NFC on it signs out of the provider app.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // The provider app must be present for the logout to reach it.
        TapProviderApp.install(app);
        login.logout();
        LoginActivity loggingOut = Robolectric.buildActivity(LoginActivity.class, TestSupport.nextStarted(login, 2000)).setup().get();
        // NFC is on now, so the alert is hidden.
        assertEquals(View.GONE, loggingOut.findViewById(R.id.layout_alert).getVisibility());
        // The progress dialog stays up until the provider answers the logout.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNotNull(TapProviderApp.answerLogout(loggingOut));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // Removed so later tests start without the provider.
        TapProviderApp.uninstall(app);
    }
}
