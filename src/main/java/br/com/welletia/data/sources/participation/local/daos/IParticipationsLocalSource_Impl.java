/*
 * Stores participation rows in the participations table through Room for the
 * IParticipationsLocalSource interface. Writes use one insertion adapter and two pooled
 * statements, each run in its own transaction on the shared RoomDatabase. One statement clears the
 * sync flag for an exam and the other empties the table. Reads return RxJava Singles that run
 * their query when subscribed. The two single-row reads fail with EmptyResultSetException when
 * nothing matches, while the pending read can succeed with an empty list. The transaction method
 * runs the interface's default transaction logic for a caller-supplied block inside one database
 * transaction.
 */
package br.com.welletia.data.sources.participation.local.daos;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.welletia.data.entities.participation.DParticipation;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IParticipationsLocalSource_Impl implements IParticipationsLocalSource {
  // Shared by the adapter, both pooled statements and every query.
  private final RoomDatabase __db;

  // Reused by both insert overloads; it writes five columns in the order of its query.
  private final EntityInsertionAdapter<DParticipation> __insertionAdapterOfDParticipation;

  // Pooled UPDATE that marks the participations of one exam as not synced; each call acquires it,
  // binds the exam id, executes it and releases it.
  private final SharedSQLiteStatement __preparedStmtOfSetParticipationForExamIdNotSync;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IParticipationsLocalSource_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDParticipation = new EntityInsertionAdapter<DParticipation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes re-inserting a participation whose key already exists overwrite the
        // stored row instead of failing.
        return "INSERT OR REPLACE INTO `participations` (`id`,`exam_id`,`is_sync`,`time_left`,`started_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DParticipation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExamId());
        final int _tmp;
        // SQLite has no boolean type, so the sync flag is stored as 1 or 0; the reads below turn
        // any nonzero value back into true.
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getTimeLeft());
        // started_at is the only nullable column here; a null start time binds SQL NULL.
        if (value.getStartedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartedAt());
        }
      }
    };
    this.__preparedStmtOfSetParticipationForExamIdNotSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with the given exam_id is changed, so if several participations share an exam,
        // all of them become unsynced; no matching rows is not an error.
        final String _query = "\n"
                + "            UPDATE participations\n"
                + "            SET is_sync = 0\n"
                + "            WHERE exam_id = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM participations";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<DParticipation> participations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: if any row fails, endTransaction rolls back the
      // rows already written by this call.
      __insertionAdapterOfDParticipation.insert(participations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DParticipation participation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDParticipation.insert(participation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void transaction(final Function1<? super IParticipationsLocalSource, Unit> block) {
    // The block's work sits between begin and end, and only a normal return marks the transaction
    // successful, so an exception rolls it back; begin/end pairs from other methods called inside
    // nest in this one, and only the outer end commits.
    __db.beginTransaction();
    try {
      IParticipationsLocalSource.DefaultImpls.transaction(this, block);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setParticipationForExamIdNotSync(final int examId) {
    __db.assertNotSuspendingTransaction();
    // The exam id is bound after acquire and before the transaction opens; release in finally
    // returns the statement to the pool even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetParticipationForExamIdNotSync.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, examId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetParticipationForExamIdNotSync.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The delete statement follows the same acquire, execute and release order, so the statement
    // goes back to the pool whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<DParticipation> getParticipationForExam(final int examId) {
    final String _sql = "\n"
            + "            SELECT * FROM participations\n"
            + "            WHERE exam_id = ?\n"
            + "        ";
    // One placeholder for exam_id; the pooled query stays acquired until the Callable is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examId);
    // createSingle runs the Callable once per subscription, so each subscriber reads the table
    // afresh rather than watching later changes.
    return RxRoom.createSingle(new Callable<DParticipation>() {
      @Override
      public DParticipation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final int _cursorIndexOfTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "time_left");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final DParticipation _result;
          // If several participations share the exam id, only the first row the cursor returns is
          // used.
          if(_cursor.moveToFirst()) {
            _result = new DParticipation();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpExamId;
            _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
            _result.setExamId(_tmpExamId);
            final boolean _tmpSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSync);
            // Any nonzero value counts as synced: a stored 1 gives true and 0 gives false.
            _tmpSync = _tmp != 0;
            _result.setSync(_tmpSync);
            final long _tmpTimeLeft;
            _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
            _result.setTimeLeft(_tmpTimeLeft);
            final String _tmpStartedAt;
            _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
            _result.setStartedAt(_tmpStartedAt);
          } else {
            _result = null;
          }
          // No matching row makes the Single fail with EmptyResultSetException, which carries the
          // SQL text, because a Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is garbage-collected rather than after its
      // first run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DParticipation>> getPendingParticipation() {
    final String _sql = "\n"
            + "            SELECT * FROM participations\n"
            + "            WHERE is_sync = 0\n"
            + "        ";
    // No placeholders, so the query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DParticipation>>() {
      @Override
      public List<DParticipation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final int _cursorIndexOfTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "time_left");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          // An empty table or no unsynced rows yields an empty list, and the Single still
          // succeeds.
          final List<DParticipation> _result = new ArrayList<DParticipation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DParticipation _item;
            _item = new DParticipation();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpExamId;
            _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
            _item.setExamId(_tmpExamId);
            final boolean _tmpSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp != 0;
            _item.setSync(_tmpSync);
            final long _tmpTimeLeft;
            _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
            _item.setTimeLeft(_tmpTimeLeft);
            final String _tmpStartedAt;
            _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
            _item.setStartedAt(_tmpStartedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<DParticipation> getSyncParticipation() {
    final String _sql = "\n"
            + "            SELECT * FROM participations\n"
            + "            WHERE is_sync = 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<DParticipation>() {
      @Override
      public DParticipation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final int _cursorIndexOfTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "time_left");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final DParticipation _result;
          // Only the first synced row is read even if several rows have is_sync = 1; with none,
          // the Single fails below.
          if(_cursor.moveToFirst()) {
            _result = new DParticipation();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpExamId;
            _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
            _result.setExamId(_tmpExamId);
            final boolean _tmpSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp != 0;
            _result.setSync(_tmpSync);
            final long _tmpTimeLeft;
            _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
            _result.setTimeLeft(_tmpTimeLeft);
            final String _tmpStartedAt;
            _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
            _result.setStartedAt(_tmpStartedAt);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As above, the pooled query is released only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
