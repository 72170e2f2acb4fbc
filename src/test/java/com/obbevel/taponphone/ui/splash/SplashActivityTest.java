package com.obbevel.taponphone.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.auth.LoginActivity;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.password.PasswordActivity;

import app.di.DatabaseProvider;
import app.model.User;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // The database instance is static: each test opens its own, in this test's app data.
        com.obbevel.taponphone.data.db.AppDatabase.setInstance(null);
    }

    /** Runs the splash screen with the permissions granted and returns the screen it starts. */
    private Intent routedIntent() {
        // Without this, the splash shows its Allow button instead of routing, as the last test
        // checks.
        TestSupport.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.button_allow).getVisibility());
        // The session LiveData is read on Room's background thread, then the route waits 500 ms.
        return TestSupport.nextStarted(splash, 5000);
    }

    /**
     * The flags go to the User constructor in those two positions. runBlocking waits for the
     * suspending insert, so the user is stored before the splash reads the session.
     */
    private void storeUser(int pwdFlag, int isDefaultPassword) throws InterruptedException {
        User user = new User("commercial", "1234", "Main Street", "Shop", "Main Street", "Shop", 0, "u1",
                isDefaultPassword, new java.util.ArrayList<>(), 1, pwdFlag, 1, "token", "cashier", null, null, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseProvider.provideDatabase(app).getUserDao().insertUser(user, continuation));
    }

    @Test
    public void withoutStoredUserOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), routedIntent().getComponent().getClassName());
    }

    @Test
    public void storedUserOpensHomeOrForcedPasswordChange() throws Exception {
        storeUser(0, 0);
        assertEquals(HomeActivity.class.getName(), routedIntent().getComponent().getClassName());
    }

    @Test
    public void defaultPasswordOpensPasswordScreen() throws Exception {
        // With both flags set, the splash routes to the password screen instead of Home.
        storeUser(1, 1);
        assertEquals(PasswordActivity.class.getName(), routedIntent().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionsAllowOpensAppSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View allow = splash.findViewById(R.id.button_allow);
        assertEquals(View.VISIBLE, allow.getVisibility());
        allow.performClick();
        // Read at once, with no wait: the click starts the settings screen directly.
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertNotNull(settings);
        // The action of Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }
}
