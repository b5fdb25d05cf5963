/*
 * Stores and reads answer rows in the SQLite table answers through Room for the
 * IAnswersLocalSource interface. Writes go through one reused insertion adapter and one pooled
 * delete statement. Both are bound to the same RoomDatabase, and each write runs inside its own
 * transaction. Reads bind their arguments into a pooled query and wrap it in an RxJava Flowable
 * that watches the answers table, so the query runs again after committed changes to that table.
 */
package br.com.welletia.data.sources.participation.local.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.welletia.data.entities.participation.DAnswer;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IAnswersLocalSource_Impl implements IAnswersLocalSource {
  // Database that runs every statement, transaction and query here; the adapter and the delete
  // statement are both built on it.
  private final RoomDatabase __db;

  // Compiled once and reused for every insert; it binds a DAnswer into the six placeholders in the
  // column order of its query.
  private final EntityInsertionAdapter<DAnswer> __insertionAdapterOfDAnswer;

  // Pooled DELETE statement; it must be acquired before use and released afterwards so the
  // compiled form can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IAnswersLocalSource_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDAnswer = new EntityInsertionAdapter<DAnswer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key clashes with an existing row replaces it instead of
        // raising a constraint error, so saving the same answer again overwrites it.
        return "INSERT OR REPLACE INTO `answers` (`participation_id`,`question_id`,`question_time`,`option_id`,`id`,`lid`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DAnswer value) {
        // The entity's exam id is written to the participation_id column, and the queries below
        // read it back from that column; positions 1 to 6 must stay in step with the column list
        // above.
        stmt.bindLong(1, value.getExamId());
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getQuestionTime());
        // Option id, id and lid are nullable, so each one binds SQL NULL when absent instead of a
        // value.
        if (value.getOptionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOptionId());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
        if (value.getLid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM answers";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DAnswer answer) {
    // Refuses to run inside a suspending transaction, then wraps the single-row insert in its own
    // transaction; if insert throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDAnswer.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DAnswer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted under one transaction, so a failure on any row rolls back every
      // row of this call.
      __insertionAdapterOfDAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the pool even when the delete throws.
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
  public Flowable<List<DAnswer>> getAnswersForExam(final int examId) {
    final String _sql = "\n"
            + "            SELECT * FROM answers\n"
            + "            WHERE participation_id = ?\n"
            + "        ";
    // One placeholder, so the pooled query is acquired with an argument count of 1 and examId is
    // bound at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examId);
    // Only the answers table is observed, and false runs the query outside a transaction; the
    // Callable runs on subscription and again after each committed change to answers.
    return RxRoom.createFlowable(__db, false, new String[]{"answers"}, new Callable<List<DAnswer>>() {
      @Override
      public List<DAnswer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "participation_id");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "question_time");
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "option_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLid = CursorUtil.getColumnIndexOrThrow(_cursor, "lid");
          // Capacity comes from the row count; an exam with no stored answers yields an empty
          // list, not null.
          final List<DAnswer> _result = new ArrayList<DAnswer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DAnswer _item;
            _item = new DAnswer();
            final int _tmpExamId;
            _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
            _item.setExamId(_tmpExamId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            _item.setQuestionId(_tmpQuestionId);
            final int _tmpQuestionTime;
            _tmpQuestionTime = _cursor.getInt(_cursorIndexOfQuestionTime);
            _item.setQuestionTime(_tmpQuestionTime);
            final String _tmpOptionId;
            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
            _item.setOptionId(_tmpOptionId);
            final Integer _tmpId;
            // id maps to an Integer, so a NULL column is checked with isNull first because getInt
            // alone cannot represent NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpLid;
            _tmpLid = _cursor.getString(_cursorIndexOfLid);
            _item.setLid(_tmpLid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is garbage-collected, because the Flowable may
      // rerun the query for as long as it is subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<DAnswer> getAnswerForExamQuestion(final int examId, final int questionId) {
    final String _sql = "\n"
            + "            SELECT * FROM answers\n"
            + "            WHERE participation_id = ? AND question_id = ?\n"
            + "        ";
    // Two placeholders: examId goes to position 1 for participation_id and questionId to position
    // 2 for question_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    return RxRoom.createFlowable(__db, false, new String[]{"answers"}, new Callable<DAnswer>() {
      @Override
      public DAnswer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "participation_id");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "question_time");
          final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "option_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLid = CursorUtil.getColumnIndexOrThrow(_cursor, "lid");
          final DAnswer _result;
          // Only the first matching row is read; with no match the Callable returns null instead
          // of throwing.
          if(_cursor.moveToFirst()) {
            _result = new DAnswer();
            final int _tmpExamId;
            _tmpExamId = _cursor.getInt(_cursorIndexOfExamId);
            _result.setExamId(_tmpExamId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            _result.setQuestionId(_tmpQuestionId);
            final int _tmpQuestionTime;
            _tmpQuestionTime = _cursor.getInt(_cursorIndexOfQuestionTime);
            _result.setQuestionTime(_tmpQuestionTime);
            final String _tmpOptionId;
            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
            _result.setOptionId(_tmpOptionId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpLid;
            _tmpLid = _cursor.getString(_cursorIndexOfLid);
            _result.setLid(_tmpLid);
          } else {
            _result = null;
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
}
