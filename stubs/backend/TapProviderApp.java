package stubs.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import apk.install.TapProvider;

/**
 * Stand-in for the tap-provider app com.smartpesa.cpoc, the separate app that reads the card on the
 * phone (it is not part of this project). Under Robolectric it "installs" itself in the package
 * manager with activities for the intents the app sends (TapProvider.ACTION_TAP, ACTION_LOGOUT), and
 * answers them as the installed provider would: for a tap it reports the card tap of the sale's init
 * token to the terminal backend stand-in (TerminalBackend.completeTap), then returns to the app with
 * RESULT_OK, after which the app asks the backend for the outcome (TapStatus).
 */
public final class TapProviderApp {
    public static final String PACKAGE = TapProvider.PROVIDER_PACKAGE;
    private static final ComponentName TAP_SCREEN = new ComponentName(PACKAGE, PACKAGE + ".TapActivity");
    private static final ComponentName LOGOUT_SCREEN = new ComponentName(PACKAGE, PACKAGE + ".LogoutActivity");

    private TapProviderApp() {
    }

    /** Installs the provider app (so ApkProvider.isTapProviderInstalled is true). */
    public static void install(Context context) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "4.0.21.20";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.name = "CPOC";
        pm.installPackage(info);
        pm.addActivityIfNotPresent(TAP_SCREEN);
        pm.addIntentFilterForActivity(TAP_SCREEN, new IntentFilter(TapProvider.ACTION_TAP));
        pm.addActivityIfNotPresent(LOGOUT_SCREEN);
        pm.addIntentFilterForActivity(LOGOUT_SCREEN, new IntentFilter(TapProvider.ACTION_LOGOUT));
    }

    /** Removes the provider app again (the sale then offers to download it). */
    public static void uninstall(Context context) {
        shadowOf(context.getPackageManager()).removePackage(PACKAGE);
    }

    /**
     * Answers the tap the activity started: reports it to the terminal backend as approved or declined
     * and returns RESULT_OK to the activity. Returns the intent it answered, or null when the activity
     * started no tap.
     */
    public static Intent answerTap(Activity activity, boolean approved) {
        Intent request = nextIntent(activity, TapProvider.ACTION_TAP);
        if (request == null) {
            return null;
        }
        TerminalBackend.completeTap(request.getStringExtra(TapProvider.EXTRA_INIT_TOKEN), approved);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        return request;
    }

    /** Returns to the activity without a tap (the user left the provider): RESULT_CANCELED. */
    public static Intent cancelTap(Activity activity) {
        Intent request = nextIntent(activity, TapProvider.ACTION_TAP);
        if (request != null) {
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        }
        return request;
    }

    /** Answers a logout the activity asked of the provider: RESULT_OK. */
    public static Intent answerLogout(Activity activity) {
        Intent request = nextIntent(activity, TapProvider.ACTION_LOGOUT);
        if (request != null) {
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        }
        return request;
    }

    /** The first intent for the provider with this action among those the activity started. */
    private static Intent nextIntent(Activity activity, String action) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started;
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            if (action.equals(intent.getAction()) && PACKAGE.equals(intent.getPackage())) {
                return intent;
            }
        }
        return null;
    }
}
