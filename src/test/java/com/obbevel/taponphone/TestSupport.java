package com.obbevel.taponphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import android.widget.EditText;

import com.ncorti.slidetoact.SlideToActView;
import com.obbevel.taponphone.ui.auth.LoginActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Waiting and start-up steps that the screen tests share. */
public final class TestSupport {
    /** The permissions SplashActivity checks before it opens the app. */
    public static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.BLUETOOTH"};

    /**
     * Static helpers only. No instances.
     */
    private TestSupport() {
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** Runs the main looper (and lets background threads such as Room's and OkHttp's work) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        // A wall-clock deadline, separate from the looper time advanced below.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            // Checked only after a failed condition, so the condition is always evaluated at least
            // once, even with a zero timeout.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The real sleep gives background threads time to run. Idling the looper alone
                // would not move them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Advances looper time, so posted work that has come due runs.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The next activity that the given one starts, waiting for it. */
    public static Intent nextStarted(Activity activity, long timeoutMillis) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the one seen is kept in the
        // array.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** The device is online: the terminal backend's ConnectionInterceptor asks for the internet capability. */
    public static void online() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability is set on the active network, the one ConnectionInterceptor reads.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /**
     * Signs a terminal user of the stub (bank "commercial") in on the login screen, online, which stores the user,
     * and returns the Intent of the screen the login opens next (Home for a card-only terminal).
     */
    public static Intent signIn(String username, String password) {
        // Permissions come first, so no permission check stops the login.
        grantPermissions();
        online();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_bank)).setText("commercial");
        ((EditText) login.findViewById(R.id.edittext_username)).setText(username);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        SlideToActView slider = login.findViewById(R.id.slider_button_unlock);
        // Calls the listener as a finished slide would, without dragging.
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
        // Sign-in waits on network answers, hence the longer timeout.
        return nextStarted(login, 15000);
    }
}
