package app.di;

import android.content.Context;

import com.obbevel.taponphone.data.db.AppDatabase;

public final class DatabaseProvider implements z8.a_2 {
  private z8.a_2<Context> contextProvider;

  @Override
  public Object get() {
    return provideDatabase(contextProvider.get());
  }

  /**
   * Double-checked locking. The second check under the lock stops two threads from both building
   * the database.
   */
  public static AppDatabase provideDatabase(Context context) {
    AppDatabase.Companion companion = AppDatabase.Companion;
    AppDatabase database = AppDatabase.getCachedInstance();
    if (database == null) {
      synchronized (AppDatabase.getLock()) {
        database = AppDatabase.getCachedInstance();
        if (database == null) {
          database = companion.buildDatabase(context);
          AppDatabase.setCachedInstance(database);
        }
      }
    }
    return database;
  }
}
