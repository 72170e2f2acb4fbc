/*
 * Entry point for the LorvoRo screens, keeping the user profile in a static field shared by every
 * instance. create loads that profile from SharedPreferences only when none is cached, sets up the
 * optional ApiClient with it and returns a manager. restoreProfile and logout replace or clear the
 * cache and pass the result to PrefsStorage.saveProfile. The open methods start activities through
 * IntentFactory with this manager's context.
 */
package app.lorvoro;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbevel.lorvoro.LorvoRoBillMobileActivity;
import com.obbevel.lorvoro.LorvoRoProfileActivity;
import com.obbevel.lorvoro.LorvoRoCymeRoActivity;
import com.obbevel.lorvoro.LorvoRoTransactionsActivity;

import api.ApiClient;

import account.UserProfile;

import request.TransactionsRequest;

import lorvoro.ui.IntentFactory;
import lorvoro.ui.PrefsStorage;

import com.google.gson.Gson;

import config.LocaleHelper;
import settings.ProfileSettings;

public class LorvoRoManager {
    private static UserProfile lorvoroProfile;
    private Context context;
    private ApiClient connector;
    public IntentFactory activityHelper;

    public static LorvoRoManager create(Context context, ApiClient connector) {
        // The stored JSON is read from key PROFILE in the private LORVORO_STORAGE_PREF file only
        // when the cache is empty, meaning on the first call or after logout; later calls reuse
        // the cached profile.
        if (lorvoroProfile == null) {
            SharedPreferences prefs = context.getSharedPreferences("LORVORO_STORAGE_PREF", Context.MODE_PRIVATE);
            String json = prefs.getString("PROFILE", null);
            lorvoroProfile = PrefsStorage.createJsonConverter().fromJson(json, UserProfile.class);
        }
        // A null connector is allowed and simply skips setup.
        if (connector != null) {
            connector.setup(context, lorvoroProfile);
        }
        return new LorvoRoManager(context, lorvoroProfile, connector);
    }

    public void openMainActivity() {
        ProfileSettings settings = ProfileSettings.get(context);
        Class<?> activityClass;
        // The isBillTransaction setting selects the bill activity; otherwise the CymeRo activity
        // opens.
        if (settings.isBillTransaction) {
            activityClass = LorvoRoBillMobileActivity.class;
        } else {
            activityClass = LorvoRoCymeRoActivity.class;
        }
        IntentFactory.startActivity(context, activityClass);
    }

    public LorvoRoManager(Context context, UserProfile lorvoroProfile, ApiClient connector) {
        this.context = context;
        // This writes the static profile, so constructing any manager changes what every instance
        // returns.
        this.lorvoroProfile = lorvoroProfile;
        this.connector = connector;
        this.activityHelper = new IntentFactory();
    }

    public static void logout(Context context) {
        lorvoroProfile = null;
        // The cache is cleared before saveProfile is called with null.
        PrefsStorage.saveProfile(context, null);
    }

    public boolean restoreProfile(String json) {
        Gson converter = new Gson();
        // The cache is replaced by the parsed JSON before it is saved, and the result is whatever
        // saveProfile returns.
        lorvoroProfile = converter.fromJson(json, UserProfile.class);
        return PrefsStorage.saveProfile(context, lorvoroProfile);
    }

    public UserProfile getFirstProfile() {
        // Requires a loaded profile whose profileList has at least one entry.
        return lorvoroProfile.profileList.get(0);
    }

    public ProfileSettings getLorvoRoSettings() {
        return ProfileSettings.get(context);
    }

    public ApiClient getConnector() {
        return connector;
    }

    public UserProfile getProfile() {
        return lorvoroProfile;
    }

    public boolean hasProfile() {
        return lorvoroProfile != null;
    }

    public void openProfileScreen() {
        IntentFactory.startActivity(context, LorvoRoProfileActivity.class);
    }

    public void openTransactions(boolean orderTracking) {
        // The flag is passed to the request as 1 for order tracking and 0 otherwise.
        IntentFactory.startActivity(context, LorvoRoTransactionsActivity.class, new TransactionsRequest(orderTracking ? 1 : 0));
    }

    public void setDeviceId(String deviceID) {
        LocaleHelper.get(context).deviceID = deviceID;
    }
}
