package app.user.data;

import a1.e_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.User;
import app.model.UserProfile;

import app.settlement.SettlementConverter;
import app.settlement.SettlementListType;
import app.settlement.SettlementListTypeAlt;

import d9.d_2;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import app.room.h_2;
import app.room.k_2;
import app.room.n_2;
import app.room.q_2;
import app.room.s_2;
import app.room.v_2;
import app.room.w_2;
import app.room.y_2;

import y5.j_2;

import z0.b_2;

/**
 * Maps the single User row to and from its table. Column names in the insert, the delete and the
 * query must stay in step with the User fields.
 */
public final class UserDaoImpl implements UserDao {
  private final SettlementConverter __dataConverter = new SettlementConverter();

  private final s_2 __db;

  private final k_2<User> __insertionAdapterOfUser;

  private final y_2 __preparedStmtOfDeleteUser;

  public UserDaoImpl(final s_2 __db) {
    this.__db = __db;
    // The insert uses INSERT OR REPLACE, so a row with the same key is overwritten rather than
    // rejected.
    this.__insertionAdapterOfUser = new k_2(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `User` (`bank`,`appPin`,`baddressOnReceipt`,`bnameOnReceipt`,`businessAddress`,`businessName`,`exp`,`userId`,`isDefaultPassword`,`profiles`,`permissions`,`pwdFlag`,`status`,`token`,`username`,`wlMid`,`wlOperatorPin`,`walletAuth`,`walletDigest`,`walletCert`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final e_2 statement, final Object value) {
        final User entity = (User) value;
        // Nullable string fields are bound with T() when null, so a null field is stored as SQL
        // NULL rather than a string.
        if (entity.getBank() == null) {
          statement.T(1);
        } else {
          statement.z(1, entity.getBank());
        }
        if (entity.getAppPin() == null) {
          statement.T(2);
        } else {
          statement.z(2, entity.getAppPin());
        }
        if (entity.getBaddressOnReceipt() == null) {
          statement.T(3);
        } else {
          statement.z(3, entity.getBaddressOnReceipt());
        }
        if (entity.getBnameOnReceipt() == null) {
          statement.T(4);
        } else {
          statement.z(4, entity.getBnameOnReceipt());
        }
        if (entity.getBusinessAddress() == null) {
          statement.T(5);
        } else {
          statement.z(5, entity.getBusinessAddress());
        }
        if (entity.getBusinessName() == null) {
          statement.T(6);
        } else {
          statement.z(6, entity.getBusinessName());
        }
        // Primitive fields such as exp are always bound and can never be stored as NULL.
        statement.B(7, entity.getExp());
        if (entity.getUserId() == null) {
          statement.T(8);
        } else {
          statement.z(8, entity.getUserId());
        }
        statement.B(9, entity.getIsDefaultPassword());
        final List<UserProfile> _profiles = entity.getProfiles();
        final String _tmp;
        // A null profile list is stored as NULL rather than as an empty JSON array, so null and
        // empty stay distinct.
        if (_profiles == null) {
          _tmp = null;
        } else {
          // Profiles are stored as a JSON array
          final Type _type = new SettlementListType().type;
          _tmp = new j_2().i(_profiles, _type);
        }
        if (_tmp == null) {
          statement.T(10);
        } else {
          statement.z(10, _tmp);
        }
        statement.B(11, entity.getPermissions());
        statement.B(12, entity.getPwdFlag());
        statement.B(13, entity.getStatus());
        if (entity.getToken() == null) {
          statement.T(14);
        } else {
          statement.z(14, entity.getToken());
        }
        if (entity.getUsername() == null) {
          statement.T(15);
        } else {
          statement.z(15, entity.getUsername());
        }
        if (entity.getWlMid() == null) {
          statement.T(16);
        } else {
          statement.z(16, entity.getWlMid());
        }
        if (entity.getWlOperatorPin() == null) {
          statement.T(17);
        } else {
          statement.z(17, entity.getWlOperatorPin());
        }
        if (entity.getWalletAuth() == null) {
          statement.T(18);
        } else {
          statement.z(18, entity.getWalletAuth());
        }
        if (entity.getWalletDigest() == null) {
          statement.T(19);
        } else {
          statement.z(19, entity.getWalletDigest());
        }
        if (entity.getWalletCert() == null) {
          statement.T(20);
        } else {
          statement.z(20, entity.getWalletCert());
        }
        // uid is the last placeholder, matching `uid` at the end of the column list.
        statement.B(21, entity.getUid());
      }
    };
    this.__preparedStmtOfDeleteUser = new y_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public Object insertUser(final User user, final d_2<? super Long> $completion) {
    // The insert runs inside the Callable passed to h_2.a, together with the continuation.
    return h_2.a(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.a();
        __db.o();
        try {
          // The statement is released in the inner finally, even when binding or d0() throws.
          final e_2 _stmt = __insertionAdapterOfUser.a();
          final long _result;
          try {
            __insertionAdapterOfUser.d(_stmt, user);
            _result = _stmt.d0();
          } finally {
            __insertionAdapterOfUser.c(_stmt);
          }
          // t() is reached only when binding and d0() both returned without throwing. p() in the
          // outer finally runs in either case.
          __db.t();
          return _result;
        } finally {
          __db.p();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUser(final d_2<? super a9.k_2> $completion) {
    return h_2.a(__db, true, new Callable<a9.k_2>() {
      @Override
      public a9.k_2 call() throws Exception {
        // The statement is obtained before a() and o(). It is released in the finally after p(),
        // so it is returned even when H() throws.
        final e_2 _stmt = __preparedStmtOfDeleteUser.a();
        __db.a();
        __db.o();
        try {
          _stmt.H();
          __db.t();
          // A successful delete returns the shared a9.k_2.a value rather than a row count.
          return a9.k_2.a;
        } finally {
          __db.p();
          __preparedStmtOfDeleteUser.c(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<User> observeUser() {
    final String _sql = "SELECT * FROM user WHERE uid = 0";
    // Reuse a pooled query if one is available, otherwise create a new one
    final TreeMap<Integer, v_2> _queryPool = v_2.u;
    v_2 _pooled = null;
    // The pool is shared through the static v_2.u, so every read and removal holds its lock.
    // ceilingEntry(0) takes the entry with the smallest key that is 0 or more.
    synchronized (_queryPool) {
      final Map.Entry<Integer, v_2> _entry = _queryPool.ceilingEntry(0);
      if (_entry != null) {
        _queryPool.remove(_entry.getKey());
        _pooled = _entry.getValue();
        // A reused entry has its SQL and t field overwritten, so nothing from its previous query
        // carries over.
        _pooled.k = _sql;
        _pooled.t = 0;
      }
    }
    // A new v_2 is created only when the pool had no usable entry.
    if (_pooled == null) {
      _pooled = new v_2(0);
      _pooled.k = _sql;
      _pooled.t = 0;
    }
    final v_2 _statement = _pooled;
    final q_2 _tracker = __db.h();
    final String[] _tables = new String[] {"user"};
    final Callable<User> _callable = new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Only the first row is read; any further rows are ignored.
        final Cursor _cursor = __db.s(_statement, null);
        try {
          // Column indexes are looked up by name, so the mapping does not depend on the column
          // order that SELECT * returns.
          final int _cursorIndexOfBank = b_2.a(_cursor, "bank");
          final int _cursorIndexOfAppPin = b_2.a(_cursor, "appPin");
          final int _cursorIndexOfBaddressOnReceipt = b_2.a(_cursor, "baddressOnReceipt");
          final int _cursorIndexOfBnameOnReceipt = b_2.a(_cursor, "bnameOnReceipt");
          final int _cursorIndexOfBusinessAddress = b_2.a(_cursor, "businessAddress");
          final int _cursorIndexOfBusinessName = b_2.a(_cursor, "businessName");
          final int _cursorIndexOfExp = b_2.a(_cursor, "exp");
          final int _cursorIndexOfUserId = b_2.a(_cursor, "userId");
          final int _cursorIndexOfIsDefaultPassword = b_2.a(_cursor, "isDefaultPassword");
          final int _cursorIndexOfProfiles = b_2.a(_cursor, "profiles");
          final int _cursorIndexOfPermissions = b_2.a(_cursor, "permissions");
          final int _cursorIndexOfPwdFlag = b_2.a(_cursor, "pwdFlag");
          final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
          final int _cursorIndexOfToken = b_2.a(_cursor, "token");
          final int _cursorIndexOfUsername = b_2.a(_cursor, "username");
          final int _cursorIndexOfWlMid = b_2.a(_cursor, "wlMid");
          final int _cursorIndexOfWlOperatorPin = b_2.a(_cursor, "wlOperatorPin");
          final int _cursorIndexOfWalletAuth = b_2.a(_cursor, "walletAuth");
          final int _cursorIndexOfWalletDigest = b_2.a(_cursor, "walletDigest");
          final int _cursorIndexOfWalletCert = b_2.a(_cursor, "walletCert");
          final int _cursorIndexOfUid = b_2.a(_cursor, "uid");
          final User _result;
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
            // exp, isDefaultPassword, permissions, pwdFlag and status are read with getInt without
            // a null check. A NULL in any of these columns is returned as the getInt result.
            final int _tmpExp;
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
            if (_cursor.isNull(_cursorIndexOfProfiles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfiles);
            }
            // A NULL profiles column gives a null list, which mirrors how a null list is stored on
            // insert.
            if (_tmp == null) {
              _tmpProfiles = null;
            } else {
              // Profiles are stored as a JSON array
              final Type _type = new SettlementListTypeAlt().type;
              _tmpProfiles = (List<UserProfile>) new j_2().d(_tmp, _type);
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
            // uid is not a constructor argument. It is set after construction from its own column.
            _result = new User(_tmpBank,_tmpAppPin,_tmpBaddressOnReceipt,_tmpBnameOnReceipt,_tmpBusinessAddress,_tmpBusinessName,_tmpExp,_tmpUserId,_tmpIsDefaultPassword,_tmpProfiles,_tmpPermissions,_tmpPwdFlag,_tmpStatus,_tmpToken,_tmpUsername,_tmpWlMid,_tmpWlOperatorPin,_tmpWalletAuth,_tmpWalletDigest,_tmpWalletCert);
            _result.setUid(_cursor.getInt(_cursorIndexOfUid));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in the finally block, whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Return the query to the shared pool, trimming it once it holds more than 15 entries
        final TreeMap<Integer, v_2> _pool = v_2.u;
        synchronized (_pool) {
          _pool.put(_statement.s, _statement);
          if (_pool.size() > 15) {
            int _toRemove = _pool.size() - 10;
            final Iterator<Integer> _iterator = _pool.descendingKeySet().iterator();
            // The descending iterator removes from the largest key downward. The smaller keys that
            // ceilingEntry prefers are kept.
            while (_toRemove-- > 0) {
              _iterator.next();
              _iterator.remove();
            }
          }
        }
      }
    };
    final n_2 _container = _tracker.i;
    final String[] _resolvedTables = _tracker.d(_tables);
    // Each table name from _tracker.d is checked in US-locale lowercase against _tracker.a. An
    // unknown name throws IllegalArgumentException before any LiveData is created.
    for (final String _table : _resolvedTables) {
      if (!_tracker.a.containsKey(_table.toLowerCase(Locale.US))) {
        throw new IllegalArgumentException(h.f_2.a("There is no table with name ", _table));
      }
    }
    // The false argument and the checked table list are passed through to w_2 together with the
    // callable.
    return new w_2<>((s_2) _container.n, _container, false, _callable, _resolvedTables);
  }
}
