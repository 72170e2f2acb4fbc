/*
 * Concrete Room database for a single User table at schema version 2. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates that table and records an identity
 * hash in the Room master table. It then asks the configuration's helper factory for an open
 * helper named after the configuration. The invalidation tracker watches only User, and
 * clearAllTables empties that table. getUserDao lazily creates one UserDaoImpl that shares this
 * database. On open, the delegate stores the opened database in mDatabase and starts invalidation
 * tracking on it.
 */
package com.obbevel.taponphone.data.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.user.data.UserDao;
import app.user.data.UserDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int schemaVersion;
    /**
     * Written once under the lock in getUserDao; volatile so the unlocked first read sees a fully
     * built DAO.
     */
    private volatile UserDao _userDao;

    static {
        schemaVersion = 0;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version; the two hash strings after it are the
        // current and legacy identity hashes that RoomOpenHelper compares with the one stored in
        // the file when it opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Twenty-one columns: the five wallet columns from wlMid to walletCert may be
                // NULL, all others are NOT NULL, and uid is the primary key; any change here must
                // match onValidateSchema and the identity hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`bank` TEXT NOT NULL, `appPin` TEXT NOT NULL, `baddressOnReceipt` TEXT NOT NULL, `bnameOnReceipt` TEXT NOT NULL, `businessAddress` TEXT NOT NULL, `businessName` TEXT NOT NULL, `exp` INTEGER NOT NULL, `userId` TEXT NOT NULL, `isDefaultPassword` INTEGER NOT NULL, `profiles` TEXT NOT NULL, `permissions` INTEGER NOT NULL, `pwdFlag` INTEGER NOT NULL, `status` INTEGER NOT NULL, `token` TEXT NOT NULL, `username` TEXT NOT NULL, `wlMid` TEXT, `wlOperatorPin` TEXT, `walletAuth` TEXT, `walletDigest` TEXT, `walletCert` TEXT, `uid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Stores the identity hash so a later open can tell whether the file was created
                // with this schema.
                db.execSQL(RoomMasterTable.createInsertQuery("8c3057cef3defeaa40176856e5a52369"));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Removes only User; the Room master table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `User`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened database in the inherited field first, then sets up
                // invalidation tracking on that same database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives name, SQLite type, NOT NULL flag, primary-key position and no
                // default value; the position is 1 only for uid and 0 for all others.
                HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>(21);
                expectedColumns.put("bank", new TableInfo.Column("bank", "TEXT", true, 0, null, 1));
                expectedColumns.put("appPin", new TableInfo.Column("appPin", "TEXT", true, 0, null, 1));
                expectedColumns.put("baddressOnReceipt", new TableInfo.Column("baddressOnReceipt", "TEXT", true, 0, null, 1));
                expectedColumns.put("bnameOnReceipt", new TableInfo.Column("bnameOnReceipt", "TEXT", true, 0, null, 1));
                expectedColumns.put("businessAddress", new TableInfo.Column("businessAddress", "TEXT", true, 0, null, 1));
                expectedColumns.put("businessName", new TableInfo.Column("businessName", "TEXT", true, 0, null, 1));
                expectedColumns.put("exp", new TableInfo.Column("exp", "INTEGER", true, 0, null, 1));
                expectedColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                expectedColumns.put("isDefaultPassword", new TableInfo.Column("isDefaultPassword", "INTEGER", true, 0, null, 1));
                expectedColumns.put("profiles", new TableInfo.Column("profiles", "TEXT", true, 0, null, 1));
                expectedColumns.put("permissions", new TableInfo.Column("permissions", "INTEGER", true, 0, null, 1));
                expectedColumns.put("pwdFlag", new TableInfo.Column("pwdFlag", "INTEGER", true, 0, null, 1));
                expectedColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                expectedColumns.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                expectedColumns.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
                expectedColumns.put("wlMid", new TableInfo.Column("wlMid", "TEXT", false, 0, null, 1));
                expectedColumns.put("wlOperatorPin", new TableInfo.Column("wlOperatorPin", "TEXT", false, 0, null, 1));
                expectedColumns.put("walletAuth", new TableInfo.Column("walletAuth", "TEXT", false, 0, null, 1));
                expectedColumns.put("walletDigest", new TableInfo.Column("walletDigest", "TEXT", false, 0, null, 1));
                expectedColumns.put("walletCert", new TableInfo.Column("walletCert", "TEXT", false, 0, null, 1));
                expectedColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                // No foreign keys or indices are expected, so any index found on User makes
                // validation fail.
                HashSet<TableInfo.ForeignKey> expectedForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> expectedIndices = new HashSet<>(0);
                TableInfo expectedTableInfo = new TableInfo("User", expectedColumns, expectedForeignKeys, expectedIndices);
                // Reads the table as it actually exists in the database file.
                TableInfo tableInfo = TableInfo.read(db, "User");
                // On a mismatch the failure message prints the expected and the found table side
                // by side for the User entity; a match passes with no message.
                return !expectedTableInfo.equals(tableInfo) ? new RoomOpenHelper.ValidationResult(false, "User(com.obbevel.taponphone.data.models.User).\n Expected:\n" + expectedTableInfo + "\n Found:\n" + tableInfo) : new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8c3057cef3defeaa40176856e5a52369", "504680aae2e8edf7a8941f239d25ccc9");
        Context context = configuration.context;
        String name = configuration.name;
        // The open helper needs a context; a configuration without one fails here with
        // IllegalArgumentException.
        if (context != null) {
            // The helper is named from configuration.name, which AppDatabase.build sets to
            // MyDatabase.db, and calls back into roomOpenHelper to create and validate the schema.
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(name).callback(roomOpenHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // UserDao needs no type converters, so its list is empty.
        HashMap hashMap = new HashMap();
        hashMap.put(UserDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Both maps are empty, so there are no shadow tables or view links; User is the only table
        // whose changes are tracked.
        return new InvalidationTracker(this, hashMap, hashMap2, "User");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of User but keeps the table and its schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `User`");
    }

    @Override
    public UserDao getUserDao() {
        UserDao userDao;
        // Double-checked: an existing DAO is returned without locking, and the second check under
        // the lock keeps two threads from each creating one.
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDaoImpl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }
}
