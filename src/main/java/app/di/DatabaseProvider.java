/*
 * Supplies the single AppDatabase through AppDatabase's shared instance, creating it under
 * AppDatabase's lock the first time.
 */
package app.di;

import android.content.Context;

import com.obbevel.taponphone.data.db.AppDatabase;

public final class DatabaseProvider implements javax.inject.Provider<AppDatabase> {
  private javax.inject.Provider<Context> contextProvider;

  public DatabaseProvider(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  /**
   * Double-checked: the unlocked check skips the lock once a database exists, and the check inside
   * the lock stops two threads that both saw null from building two databases. Once the instance
   * is set, the context argument is ignored.
   */
  public static AppDatabase provideDatabase(Context context) {
    AppDatabase database = AppDatabase.getInstance();
    if (database == null) {
      synchronized (AppDatabase.getLock()) {
        database = AppDatabase.getInstance();
        if (database == null) {
          database = AppDatabase.Companion.build(context);
          AppDatabase.setInstance(database);
        }
      }
    }
    return database;
  }
}
