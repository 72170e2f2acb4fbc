package app.core;

import android.content.Context;

import auth.Credential;
import app.network2.NetworkModule;
import tasks.Task;

/**
 * Task run when a session starts: calls the initializer's card-info sync and update check, clears
 * both caches and saves a configuration entry built from the credential and the network URL.
 */
public class SessionStarter implements Task {

  public final AppInitializer.SignInConsumer owner;
  public final Credential credential;

  public SessionStarter(AppInitializer.SignInConsumer owner, Credential credential) {
    this.owner = owner;
    this.credential = credential;
  }

  @Override
  public void run() {
    owner.getInitializer().syncCardInfos();
    owner.getInitializer().checkAppUpdates();

    final Context context = AppInitializer.getContext(owner.getInitializer());
    ObjectListCache.getInstance(context).clear();
    ListCache.getInstance(context).clear();

    ConfigRepository.ConfigEntry config = new ConfigRepository.ConfigEntry(credential,
        NetworkModule.getInstance(AppInitializer.getContext(owner.getInitializer()))
            .mNetworkSettings
            .url
            .value);
    // Saving configuration
    ConfigRepository.getInstance(AppInitializer.getContext(owner.getInitializer()))
        .save(config);
  }
}
