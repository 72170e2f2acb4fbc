/*
 * Holds the app's shared Room database and builds it. Companion.build takes any Context and
 * switches to its application context. It picks a journal mode from the device's memory class and
 * assembles a DatabaseConfiguration for MyDatabase.db. It then loads the AppDatabase_Impl subclass
 * from the same package by reflection, instantiates it and calls init with that configuration.
 * build does not store what it returns: the static instance is read and written only through
 * getInstance and setInstance, and the LOCK object is handed out by getLock, so keeping to a
 * single shared database rests on how callers use these together.
 */
package com.obbevel.taponphone.data.db;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.user.data.UserDao;

import java.util.concurrent.Executor;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile so a database stored by one thread through setInstance is seen by other threads
     * reading getInstance without holding LOCK.
     */
    private static volatile AppDatabase instance;
    public static final AppDatabase.Companion Companion = new AppDatabase.Companion(null);
    /**
     * Monitor object handed out by getLock; nothing in this class synchronizes on it.
     */
    private static final Object LOCK = new Object();

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return LOCK;
    }

    public static final void setInstance(AppDatabase instance) {
        AppDatabase.instance = instance;
    }

    /**
     * Implemented by AppDatabase_Impl, which creates one UserDaoImpl lazily and returns that same
     * object on every later call.
     */
    public abstract UserDao getUserDao();

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Each call builds and initializes a new database object; the result is not cached here.
         */
        public final AppDatabase build(Context context) {
            Context applicationContext = context.getApplicationContext();
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            // The application context lets the database hold a context that lives as long as the
            // app; a null one stops the build before any configuration is made.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            // The same IO executor fills both executor slots of the configuration below.
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
            // The journal mode depends on whether the device reports low RAM
            ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing ActivityManager falls back to TRUNCATE, the same as a low-RAM device.
            RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                    ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
            // The migration container was created empty and nothing is added to it, so no
            // migrations are registered for MyDatabase.db.
            DatabaseConfiguration configuration = new DatabaseConfiguration(applicationContext, "MyDatabase.db",
                    factory, migrationContainer, null, false, journalMode, ioExecutor, ioExecutor, false, false, true,
                    null, null, null, null, null, java.util.Collections.emptyList());

            // The generated implementation is named <DatabaseClass>_Impl in the same package
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            // For canonical name com.obbevel.taponphone.data.db.AppDatabase this yields
            // AppDatabase_Impl; a nested class Outer.Inner would yield Outer_Inner_Impl.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1)
                    : canonicalName).replace('.', '_') + "_Impl";
            Object implementation;
            try {
                // The class is loaded with static initialization through AppDatabase's class
                // loader and created through its no-argument constructor.
                implementation = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName,
                        true, AppDatabase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                // A missing implementation class, an inaccessible constructor or a failed
                // instantiation each end the build with a RuntimeException that names AppDatabase.
                throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                        .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            }

            RoomDatabase database = (RoomDatabase) implementation;
            // init passes the configuration to the instance, which builds its open helper from it
            // through createOpenHelper.
            database.init(configuration);
            return (AppDatabase) database;
        }
    }
}
