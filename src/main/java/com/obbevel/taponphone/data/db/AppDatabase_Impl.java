package com.obbevel.taponphone.data.db;

import android.content.Context;
import android.database.Cursor;

import app.room.DatabaseConfiguration;
import app.room.InvalidationTracker;
import app.room.RoomOpenHelper;
import app.room.util.TableInfo;

import app.sqlite.SupportSQLiteDatabase;
import app.sqlite.SupportSQLiteOpenHelper;
import app.sqlite.framework.FrameworkSQLiteOpenHelper;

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

/**
 * Concrete database with a single table, User; its schema is checked against the expected columns
 * when the database is opened.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public static final int schemaVersion;
    /**
     * Volatile so the unlocked fast path in getUserDao never sees a partly built DAO.
     */
    private volatile UserDao _userDao;

    static {
        schemaVersion = 0;
    }

    @Override
    public SupportSQLiteOpenHelper e(DatabaseConfiguration configuration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public RoomOpenHelper.ValidationResult a(SupportSQLiteDatabase db) {
                // 21 columns. Only the wl and wallet columns are nullable; uid is the sole primary
                // key column at position 1.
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
                // User is expected to have no foreign keys and no indices.
                HashSet<TableInfo.ForeignKey> expectedForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> expectedIndices = new HashSet<>(0);
                TableInfo expectedTableInfo = new TableInfo("User", expectedColumns, expectedForeignKeys, expectedIndices);
                Cursor cursor = db.g0("PRAGMA table_info(`User`)");
                HashMap<String, TableInfo.Column> currentColumns = new HashMap<>();
                try {
                    // A missing table yields no result columns, so currentColumns stays empty and
                    // the comparison fails.
                    if (cursor.getColumnCount() > 0) {
                        int nameIndex = cursor.getColumnIndex("name");
                        int typeIndex = cursor.getColumnIndex("type");
                        int notNullIndex = cursor.getColumnIndex("notnull");
                        int pkIndex = cursor.getColumnIndex("pk");
                        int dfltValueIndex = cursor.getColumnIndex("dflt_value");
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(nameIndex);
                            String type = cursor.getString(typeIndex);
                            boolean notNull = cursor.getInt(notNullIndex) != 0;
                            int primaryKeyPosition = cursor.getInt(pkIndex);
                            String defaultValue = cursor.getString(dfltValueIndex);
                            TableInfo.Column column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2);
                            currentColumns.put(name, column);
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a row throws.
                    cursor.close();
                }
                HashSet<TableInfo.ForeignKey> currentForeignKeys = new HashSet<>();
                Cursor cursor2 = db.g0("PRAGMA foreign_key_list(`User`)");
                try {
                    int idIndex = cursor2.getColumnIndex("id");
                    int seqIndex = cursor2.getColumnIndex("seq");
                    int tableIndex = cursor2.getColumnIndex("table");
                    int onDeleteIndex = cursor2.getColumnIndex("on_delete");
                    int onUpdateIndex = cursor2.getColumnIndex("on_update");
                    List<TableInfo.ForeignKeyWithSequence> fkMappings = TableInfo.a(cursor2);
                    int count = cursor2.getCount();
                    for (int i = 0; i < count; i++) {
                        cursor2.moveToPosition(i);
                        // A multi-column key spans several rows with the same id; only its seq 0
                        // row builds the key, taking columns from every mapping whose k matches
                        // that id.
                        if (cursor2.getInt(seqIndex) == 0) {
                            int id = cursor2.getInt(idIndex);
                            ArrayList<String> columnNames = new ArrayList<>();
                            ArrayList<String> referenceColumnNames = new ArrayList<>();
                            Iterator<TableInfo.ForeignKeyWithSequence> it = fkMappings.iterator();
                            while (it.hasNext()) {
                                TableInfo.ForeignKeyWithSequence mapping = it.next();
                                if (mapping.k == id) {
                                    columnNames.add(mapping.o);
                                    referenceColumnNames.add(mapping.p);
                                }
                            }
                            TableInfo.ForeignKey tableFkey = new TableInfo.ForeignKey(cursor2.getString(tableIndex), cursor2.getString(onDeleteIndex), cursor2.getString(onUpdateIndex), columnNames, referenceColumnNames);
                            currentForeignKeys.add(tableFkey);
                        }
                    }
                } finally {
                    cursor2.close();
                }
                Cursor cursor3 = db.g0("PRAGMA index_list(`User`)");
                Set<TableInfo.Index> set = null;
                try {
                    int nameIndex2 = cursor3.getColumnIndex("name");
                    int originIndex = cursor3.getColumnIndex("origin");
                    int uniqueIndex = cursor3.getColumnIndex("unique");
                    if (!(nameIndex2 == -1 || originIndex == -1 || uniqueIndex == -1)) {
                        HashSet<TableInfo.Index> hashSet = new HashSet<>();
                        while (true) {
                            if (!cursor3.moveToNext()) {
                                set = hashSet;
                                break;
                            }
                            // In SQLite, origin "c" marks an index made by CREATE INDEX; indices
                            // from UNIQUE or PRIMARY KEY constraints are not compared.
                            if ("c".equals(cursor3.getString(originIndex))) {
                                TableInfo.Index index = TableInfo.b(db, cursor3.getString(nameIndex2), cursor3.getInt(uniqueIndex) == 1);
                                // An index that cannot be read leaves the index set unknown
                                if (index == null) {
                                    break;
                                }
                                hashSet.add(index);
                            }
                        }
                    }
                } finally {
                    cursor3.close();
                }
                TableInfo tableInfo = new TableInfo("User", currentColumns, currentForeignKeys, set);
                return !expectedTableInfo.equals(tableInfo) ? new RoomOpenHelper.ValidationResult(false, "User(com.obbevel.taponphone.data.models.User).\n Expected:\n" + expectedTableInfo + "\n Found:\n" + tableInfo) : new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8c3057cef3defeaa40176856e5a52369", "504680aae2e8edf7a8941f239d25ccc9");
        // The helper needs a context; the configuration's context is checked here rather than
        // assumed.
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            return new FrameworkSQLiteOpenHelper(context, name, roomOpenHelper, false);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> k() {
        HashMap hashMap = new HashMap();
        hashMap.put(UserDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public InvalidationTracker d() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Only the User table is tracked; both maps are empty.
        return new InvalidationTracker(this, hashMap, hashMap2, "User");
    }

    @Override
    public UserDao getUserDao() {
        UserDao userDao;
        // Double-checked lazy creation: the unlocked read covers the common case, and the check
        // under the lock ensures only one UserDaoImpl is ever made.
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
