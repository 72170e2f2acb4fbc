package com.obbevel.taponphone.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ncorti.slidetoact.SlideToActView;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.auth.LoginActivity;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.splash.SplashActivity;

import java.util.List;

import app.databinding.AlertDialogBinding;
import app.di.DatabaseProvider;
import app.model.ActionEvent;
import app.model.User;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import session.SessionTracker;
import stubs.backend.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * These tests run against the stub backend and keep the network online, so login and the password
 * change are real requests.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The backend is started before any screen sends a request.
        Backends.start();
        TestSupport.grantPermissions();
        TestSupport.online();
    }

    @After
    public void tearDown() {
        // The stub keeps the changed password in memory: the next start reloads the seed
        Backends.stop();
    }

    /**
     * This fills the login form and calls the slider's completion listener directly, instead of
     * dragging the slider.
     */
    private static void login(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.edittext_bank)).setText("commercial");
        ((EditText) login.findViewById(R.id.edittext_username)).setText(username);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        SlideToActView slider = login.findViewById(R.id.slider_button_unlock);
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
    }

    /** The screen the activity opens; a finished activity is destroyed as the system would (its observers stop). */
    private static Intent next(ActivityController<? extends Activity> controller, long timeoutMillis) {
        // Only a finishing activity is destroyed. One still running stays as it is, just as the
        // back stack would keep it.
        Intent intent = TestSupport.nextStarted(controller.get(), timeoutMillis);
        if (controller.get().isFinishing()) controller.pause().stop().destroy();
        return intent;
    }

    /**
     * All three fields are overwritten on every call, so no text is left over from an earlier
     * call.
     */
    private static void type(PasswordActivity screen, String current, String next, String confirm) {
        ((EditText) screen.findViewById(R.id.editTextCurrentPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.editTextNewPassword)).setText(next);
        ((EditText) screen.findViewById(R.id.editTextConfirmPassword)).setText(confirm);
        screen.findViewById(R.id.button_submit).performClick();
    }

    private static void awaitMessage(AlertDialogBinding dialog, String message) {
        // This waits up to 10 s for the dialog to be shown with exactly this message. A dialog
        // with other text does not count.
        TestSupport.idleUntil(() -> dialog.getRoot().isShown() && message.contentEquals(dialog.txtMessage.getText()), 10000);
    }

    @Test
    public void forcedChangeThenLoginWithNewPassword() throws Exception {
        // No stored user (the database outlives a test): Splash opens Login
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseProvider.provideDatabase(app).getUserDao().deleteUser(continuation));
        // The session is cleared as well as the database, so nothing is left that marks a user as
        // signed in.
        SessionTracker.INSTANCE.setUser(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next(splash, 5000)).setup();
        // Signing in as newuser with Temp@123 opens the forced password change instead of Home.
        login(login.get(), "newuser", "Temp@123");
        Intent forced = next(login, 10000);
        ActivityController<PasswordActivity> password = Robolectric.buildActivity(PasswordActivity.class, forced).setup();
        PasswordActivity screen = password.get();
        AlertDialogBinding dialog = screen.getAppDialog().getMainDialogBinding();

        // The default password must be changed: back stays here and says so
        assertEquals(View.GONE, screen.findViewById(R.id.button_back).getVisibility());
        // Back neither leaves this screen nor finishes it. It only shows the change_password
        // message.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        awaitMessage(dialog, screen.getString(R.string.change_password));
        // The message is dismissed before typing, so the later awaitMessage calls wait for a fresh
        // dialog.
        dialog.buttonNegative.performClick();

        type(screen, "Temp@123", "Fresh@456", "Fresh@456");
        awaitMessage(dialog, screen.getString(R.string.password_change_success));
        dialog.buttonPositive.performClick();
        // Confirming success signs out: Login opens with APP_LOGOUT and the password screen is
        // destroyed.
        Intent loggedOut = next(password, 5000);
        assertEquals(LoginActivity.class.getName(), loggedOut.getComponent().getClassName());
        assertEquals(ActionEvent.ActionType.APP_LOGOUT,
                ((ActionEvent) ((List<?>) loggedOut.getSerializableExtra("APP_DATA")).get(0)).getAction());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, loggedOut).setup().get();
        AlertDialogBinding loginDialog = again.getAppDialog().getMainDialogBinding();
        // The old password is now refused by the stub.
        login(again, "newuser", "Temp@123");
        awaitMessage(loginDialog, "Invalid username or password");
        // The error is dismissed so the next login attempt can show its own result.
        loginDialog.buttonNegative.performClick();
        login(again, "newuser", "Fresh@456");
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(again, 10000).getComponent().getClassName());
    }

    @Test
    public void submitChecksTheFields() throws Exception {
        // With a signed-in user, the screen is opened from Home, is not forced, and shows its back
        // button.
        User user = new User("commercial", "1234", "Main Street", "Shop", "Main Street", "Shop", 0, "u1",
                0, new java.util.ArrayList<>(), 1, 0, 1, "token", "cashier", null, null, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseProvider.provideDatabase(app).getUserDao().insertUser(user, continuation));
        SessionTracker.INSTANCE.setUser(user);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.nextStarted(splash, 5000)).setup().get();
        home.findViewById(R.id.layout_password).performClick();
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, TestSupport.nextStarted(home, 2000)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_back).getVisibility());
        EditText current = screen.findViewById(R.id.editTextCurrentPassword);
        EditText next = screen.findViewById(R.id.editTextNewPassword);
        EditText confirm = screen.findViewById(R.id.editTextConfirmPassword);

        // Fields are checked in order: current, new, confirm. Each call fills one more field, so
        // the error moves to the next one.
        type(screen, "", "", "");
        assertEquals("Current password is required", String.valueOf(current.getError()));
        type(screen, "Old@1234", "", "");
        assertEquals("New password is required", String.valueOf(next.getError()));
        type(screen, "Old@1234", "Fresh@456", "");
        assertEquals("Confirm password is required", String.valueOf(confirm.getError()));
        // These differ in the last character only, so the mismatch check is reached and not the
        // required-field checks.
        type(screen, "Old@1234", "Fresh@456", "Fresh@457");
        assertEquals("Confirm password does not match with new password", String.valueOf(confirm.getError()));
        // Nothing was sent: a request would have shown the progress dialog
        assertNull(ShadowDialog.getLatestDialog());
    }
}
