package com.obbevel.taponphone.ui.profile;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.splash.SplashActivity;

import app.di.DatabaseProvider;
import app.model.User;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import session.SessionTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsUserAndCopiesWlMidAndPin() throws Exception {
        // "WLM0001" and "4321" are the values this test expects on the profile screen and on the
        // clipboard.
        User user = new User("commercial", "1234", "1 Main Street", "Demo Cafe", "1 Main Street", "Demo Cafe", 0, "u1",
                0, new java.util.ArrayList<>(), 1, 0, 1, "token", "demo1", "WLM0001", "4321", null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseProvider.provideDatabase(app).getUserDao().insertUser(user, continuation));
        SessionTracker.INSTANCE.setUser(user);
        TestSupport.grantPermissions();

        // The profile is reached the way the app reaches it: Splash, then Home, then the profile
        // entry.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.nextStarted(splash, 5000)).setup().get();
        home.findViewById(R.id.layout_profile).performClick();
        Intent intent = TestSupport.nextStarted(home, 2000);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        TextView wlMid = profile.findViewById(R.id.pviewWlmid);
        // The fields are filled after the screen starts, so wait for the MID before reading the
        // PIN.
        TestSupport.idleUntil(() -> "WLM0001".contentEquals(wlMid.getText()), 3000);
        assertEquals("4321", ((TextView) profile.findViewById(R.id.pviewWlpin)).getText().toString());

        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Each copy replaces the primary clip, so the second check sees only the PIN.
        profile.findViewById(R.id.copy_wlmid).performClick();
        assertEquals("WLM0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        profile.findViewById(R.id.copy_wlpin).performClick();
        assertEquals("4321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
