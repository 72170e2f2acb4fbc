/*
 * Keeps one User record in a Room SQLite table and offers insert, delete-all and an observed read.
 * Insertion and deletion are suspend calls through CoroutinesRoom.execute, and each wraps a single
 * statement in a transaction. observeUser hands a Callable to the invalidation tracker, so the
 * returned LiveData re-runs the query whenever the user table changes. The insert adapter writes
 * 21 columns by position and the reader reads them back by name, turning the profiles list into
 * JSON text on the way in and back into a list on the way out, so both sides must change together.
 */
package app.user.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.User;
import app.model.UserProfile;

import app.settlement.SettlementConverter;
import app.settlement.SettlementListType;
import app.settlement.SettlementListTypeAlt;

import kotlin.coroutines.Continuation;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.google.gson.Gson;

/**
 * All three operations share the one RoomDatabase given to the constructor, and the insert adapter
 * and delete statement are built once and reused on every call.
 */
public final class UserDaoImpl implements UserDao {
  private final SettlementConverter __dataConverter = new SettlementConverter();

  private final RoomDatabase __db;

  /**
   * Supplies the INSERT text and the bind() mapping, and acquires and releases its compiled
   * statement around each insert.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * One DELETE statement shared by all deleteUser calls; each call must acquire it and release it
   * back, as deleteUser does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * Only stores the database and creates the two statement holders; no query runs here.
   */
  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key instead of
        // failing. The 21 columns listed here match bind() positions 1 to 21, so adding, removing
        // or reordering a column needs the same change in bind(), in observeUser's reader and in
        // the User constructor call.
        return "INSERT OR REPLACE INTO `User` (`bank`,`appPin`,`baddressOnReceipt`,`bnameOnReceipt`,`businessAddress`,`businessName`,`exp`,`userId`,`isDefaultPassword`,`profiles`,`permissions`,`pwdFlag`,`status`,`token`,`username`,`wlMid`,`wlOperatorPin`,`walletAuth`,`walletDigest`,`walletCert`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User value) {
        final User entity = (User) value;
        // Nullable string fields are bound with bindNull() when null, so a null field is stored as SQL
        // NULL rather than a string.
        if (entity.getBank() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBank());
        }
        if (entity.getAppPin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppPin());
        }
        if (entity.getBaddressOnReceipt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBaddressOnReceipt());
        }
        if (entity.getBnameOnReceipt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBnameOnReceipt());
        }
        if (entity.getBusinessAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBusinessAddress());
        }
        if (entity.getBusinessName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBusinessName());
        }
        // exp, isDefaultPassword, permissions, pwdFlag, status and uid go through bindLong with no
        // null branch, so this adapter never writes those columns as NULL.
        statement.bindLong(7, entity.getExp());
        if (entity.getUserId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUserId());
        }
        statement.bindLong(9, entity.getIsDefaultPassword());
        // A null profiles list is stored as SQL NULL and read back as null, while an empty list
        // becomes the JSON text "[]", so null and empty stay distinct.
        final List<UserProfile> _profiles = entity.getProfiles();
        final String _tmp;
        if (_profiles == null) {
          _tmp = null;
        } else {
          // Profiles are stored as a JSON array
          final Type _type = new SettlementListType().getType();
          // A new Gson is built on each insert, and the Type from SettlementListType guides the
          // serialization; the reader uses SettlementListTypeAlt for the reverse step.
          _tmp = new Gson().toJson(_profiles, _type);
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        statement.bindLong(11, entity.getPermissions());
        statement.bindLong(12, entity.getPwdFlag());
        statement.bindLong(13, entity.getStatus());
        if (entity.getToken() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getToken());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUsername());
        }
        if (entity.getWlMid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getWlMid());
        }
        if (entity.getWlOperatorPin() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getWlOperatorPin());
        }
        if (entity.getWalletAuth() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getWalletAuth());
        }
        if (entity.getWalletDigest() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getWalletDigest());
        }
        if (entity.getWalletCert() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getWalletCert());
        }
        // uid is bound last, matching its place at the end of the column list; observeUser only
        // loads the row whose uid is 0.
        statement.bindLong(21, entity.getUid());
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lowercase user is the same table the
        // insert writes as `User`. With no WHERE clause every row is removed, not only the one
        // with uid 0.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  /**
   * Follows the Kotlin suspend convention: the returned Object is either the new row id or the
   * suspension marker, with the id then delivered through $completion.
   */
  @Override
  public Object insertUser(final User user, final Continuation<? super Long> $completion) {
    // The insert runs inside the Callable passed to CoroutinesRoom.execute, together with the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Checks that the calling thread is not already inside a suspending Room transaction
        // before a blocking one is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // The adapter acquires the statement, binds the user, inserts and releases the statement.
          final long _result = __insertionAdapterOfUser.insertAndReturnId(user);
          // setTransactionSuccessful() is reached only when the insert returned without throwing;
          // endTransaction() in the outer finally runs in either case.
          __db.setTransactionSuccessful();
          // The id is the SQLite rowid of the inserted or replacing row.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUser(final Continuation<? super kotlin.Unit> $completion) {
    // Like insertUser, this returns the suspension marker or Unit through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The statement is obtained before assertNotSuspendingTransaction() and beginTransaction(), and released
        // in the finally after endTransaction(), so it is returned even when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // A successful delete returns the shared kotlin.Unit.INSTANCE value rather than a row count.
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<User> observeUser() {
    // Only the row with uid 0 is ever loaded, and the query has no bind arguments, which is why
    // init and acquire both get 0.
    final String _sql = "SELECT * FROM user WHERE uid = 0";
    // Reuse a pooled query if one is available, otherwise create a new one
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    RoomSQLiteQuery _pooled = null;
    // The pool is shared through the static RoomSQLiteQuery.queryPool, so every read and removal holds its lock.
    // ceilingEntry(0) takes the entry with the smallest key that is 0 or more.
    synchronized (_queryPool) {
      final Map.Entry<Integer, RoomSQLiteQuery> _entry = _queryPool.ceilingEntry(0);
      if (_entry != null) {
        // The entry is removed before use, so no other caller can take the same query object while
        // this LiveData holds it.
        _queryPool.remove(_entry.getKey());
        _pooled = _entry.getValue();
        // A reused entry has its SQL and argument count overwritten, so nothing from its previous query
        // carries over.
        _pooled.init(_sql, 0);
      }
    }
    // A new RoomSQLiteQuery is created only when the pool had no usable entry.
    if (_pooled == null) {
      // The query obtained here is not returned after each run. It goes back to the pool only in
      // the callable's finalize.
      _pooled = RoomSQLiteQuery.acquire(_sql, 0);
    }
    final RoomSQLiteQuery _statement = _pooled;
    final InvalidationTracker _tracker = __db.getInvalidationTracker();
    // Only changes to the user table invalidate the LiveData and re-run _callable.
    final String[] _tables = new String[] {"user"};
    // Runs whenever the LiveData recomputes and reuses the same _statement each time, which is why
    // _statement stays out of the pool until this Callable is finalized.
    final Callable<User> _callable = new Callable<User>() {
      @Override
      public User call() throws Exception {
        // No cancellation signal is passed. The cursor is closed in the finally even when a column
        // lookup or JSON parsing throws.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Indexes are looked up by name, so they do not depend on the column order of SELECT *.
          // A missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfBank = CursorUtil.getColumnIndexOrThrow(_cursor, "bank");
          final int _cursorIndexOfAppPin = CursorUtil.getColumnIndexOrThrow(_cursor, "appPin");
          final int _cursorIndexOfBaddressOnReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "baddressOnReceipt");
          final int _cursorIndexOfBnameOnReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "bnameOnReceipt");
          final int _cursorIndexOfBusinessAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddress");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsDefaultPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultPassword");
          final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "profiles");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfPwdFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pwdFlag");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfWlMid = CursorUtil.getColumnIndexOrThrow(_cursor, "wlMid");
          final int _cursorIndexOfWlOperatorPin = CursorUtil.getColumnIndexOrThrow(_cursor, "wlOperatorPin");
          final int _cursorIndexOfWalletAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAuth");
          final int _cursorIndexOfWalletDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "walletDigest");
          final int _cursorIndexOfWalletCert = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCert");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final User _result;
          // Only the first row is read; an empty result leaves _result null, and that null becomes
          // the LiveData's value.
          if(_cursor.moveToFirst()) {
            final String _tmpBank;
            if (_cursor.isNull(_cursorIndexOfBank)) {
              _tmpBank = null;
            } else {
              _tmpBank = _cursor.getString(_cursorIndexOfBank);
            }
            final String _tmpAppPin;
            if (_cursor.isNull(_cursorIndexOfAppPin)) {
              _tmpAppPin = null;
            } else {
              _tmpAppPin = _cursor.getString(_cursorIndexOfAppPin);
            }
            final String _tmpBaddressOnReceipt;
            if (_cursor.isNull(_cursorIndexOfBaddressOnReceipt)) {
              _tmpBaddressOnReceipt = null;
            } else {
              _tmpBaddressOnReceipt = _cursor.getString(_cursorIndexOfBaddressOnReceipt);
            }
            final String _tmpBnameOnReceipt;
            if (_cursor.isNull(_cursorIndexOfBnameOnReceipt)) {
              _tmpBnameOnReceipt = null;
            } else {
              _tmpBnameOnReceipt = _cursor.getString(_cursorIndexOfBnameOnReceipt);
            }
            final String _tmpBusinessAddress;
            if (_cursor.isNull(_cursorIndexOfBusinessAddress)) {
              _tmpBusinessAddress = null;
            } else {
              _tmpBusinessAddress = _cursor.getString(_cursorIndexOfBusinessAddress);
            }
            final String _tmpBusinessName;
            if (_cursor.isNull(_cursorIndexOfBusinessName)) {
              _tmpBusinessName = null;
            } else {
              _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            }
            final int _tmpExp;
            // Numeric columns skip the isNull check, mirroring the insert side, which always binds
            // a number for them.
            _tmpExp = _cursor.getInt(_cursorIndexOfExp);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpIsDefaultPassword;
            _tmpIsDefaultPassword = _cursor.getInt(_cursorIndexOfIsDefaultPassword);
            final List<UserProfile> _tmpProfiles;
            final String _tmp;
            // The profiles text is read as a nullable string and parsed only when present, so a
            // NULL column yields a null list without calling Gson.
            if (_cursor.isNull(_cursorIndexOfProfiles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfiles);
            }
            if (_tmp == null) {
              _tmpProfiles = null;
            } else {
              // Profiles are stored as a JSON array
              final Type _type = new SettlementListTypeAlt().getType();
              // Malformed JSON makes Gson throw out of call(), and the finally still closes the
              // cursor.
              _tmpProfiles = (List<UserProfile>) new Gson().fromJson(_tmp, _type);
            }
            final int _tmpPermissions;
            _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
            final int _tmpPwdFlag;
            _tmpPwdFlag = _cursor.getInt(_cursorIndexOfPwdFlag);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpWlMid;
            if (_cursor.isNull(_cursorIndexOfWlMid)) {
              _tmpWlMid = null;
            } else {
              _tmpWlMid = _cursor.getString(_cursorIndexOfWlMid);
            }
            final String _tmpWlOperatorPin;
            if (_cursor.isNull(_cursorIndexOfWlOperatorPin)) {
              _tmpWlOperatorPin = null;
            } else {
              _tmpWlOperatorPin = _cursor.getString(_cursorIndexOfWlOperatorPin);
            }
            final String _tmpWalletAuth;
            if (_cursor.isNull(_cursorIndexOfWalletAuth)) {
              _tmpWalletAuth = null;
            } else {
              _tmpWalletAuth = _cursor.getString(_cursorIndexOfWalletAuth);
            }
            final String _tmpWalletDigest;
            if (_cursor.isNull(_cursorIndexOfWalletDigest)) {
              _tmpWalletDigest = null;
            } else {
              _tmpWalletDigest = _cursor.getString(_cursorIndexOfWalletDigest);
            }
            final String _tmpWalletCert;
            if (_cursor.isNull(_cursorIndexOfWalletCert)) {
              _tmpWalletCert = null;
            } else {
              _tmpWalletCert = _cursor.getString(_cursorIndexOfWalletCert);
            }
            _result = new User(_tmpBank,_tmpAppPin,_tmpBaddressOnReceipt,_tmpBnameOnReceipt,_tmpBusinessAddress,_tmpBusinessName,_tmpExp,_tmpUserId,_tmpIsDefaultPassword,_tmpProfiles,_tmpPermissions,_tmpPwdFlag,_tmpStatus,_tmpToken,_tmpUsername,_tmpWlMid,_tmpWlOperatorPin,_tmpWalletAuth,_tmpWalletDigest,_tmpWalletCert);
            // The constructor takes the twenty other values in column order but not uid, so uid is
            // set afterwards; for any row this query returns it is 0.
            _result.setUid(_cursor.getInt(_cursorIndexOfUid));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Called when the Callable is garbage collected, so the pooled query is returned only once
      // the LiveData and its Callable are unreachable.
      @Override
      public void finalize() {
        // Return the query to the shared pool, trimming it once it holds more than 15 entries
        final TreeMap<Integer, RoomSQLiteQuery> _pool = RoomSQLiteQuery.queryPool;
        synchronized (_pool) {
          // The pool is keyed by capacity, so a query of the same capacity already in the pool is
          // replaced by this one.
          _pool.put(_statement.getCapacity(), _statement);
          if (_pool.size() > 15) {
            // Trimming keeps 10 entries: with 16 after the put, _toRemove is 6 and six entries are
            // dropped.
            int _toRemove = _pool.size() - 10;
            // The descending key order removes the largest capacities first and keeps the smaller
            // ones, which ceilingEntry(0) hands out first.
            final Iterator<Integer> _iterator = _pool.descendingKeySet().iterator();
            // The post-decrement tests the old value, so the loop runs exactly _toRemove times.
            while (_toRemove-- > 0) {
              _iterator.next();
              _iterator.remove();
            }
          }
        }
      }
    };
    // createLiveData checks each table name against the tracker and throws IllegalArgumentException
    // for an unknown one before any LiveData is created.
    return _tracker.createLiveData(_tables, false, _callable);
  }
}
