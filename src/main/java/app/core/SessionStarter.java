package app.core;

import android.content.Context;

import auth.Credential;
import app.network2.NetworkModule;
import tasks.Task;

/**
 * Task run when a session starts: calls the initializer's device sync and update check, clears
 * both caches and saves a configuration entry built from the credential and the network URL.
 */
public class SessionStarter implements Task {

  public final AppInitializer.SessionHandler owner;
  public final Credential callback;

  public SessionStarter(AppInitializer.SessionHandler owner, Credential callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void run() {
    owner.outer.syncDevices();
    owner.outer.checkAppUpdates();

    final Context context = AppInitializer.getContext(owner.outer);
    ObjectListCache.getInstance(context).clear();
    ListCache.getInstance(context).clear();

    ConfigRepository.ConfigEntry config = new ConfigRepository.ConfigEntry(callback,
        NetworkModule.getInstance(AppInitializer.getContext(owner.outer))
            .mNetworkSettings
            .url
            .value);
    // Saving configuration
    ConfigRepository.getInstance(AppInitializer.getContext(owner.outer))
        .save(config);
  }
}
