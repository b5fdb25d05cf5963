/*
 * Room database that creates, checks and clears the SQLite tables for exam participations and
 * their answers, and hands out the two data access objects. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates the tables on first open, drops them on destructive
 * migration, compares the on-disk schema with the expected one, and turns on foreign key
 * enforcement on every open. Answers point at participations by exam id and are deleted along with
 * them. Each lifecycle hook passes the event on to the registered mCallbacks in list order. Each
 * DAO accessor lazily creates one shared instance, guarded by this object's monitor.
 */
package br.com.welletia.data.sources.participation.local;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.welletia.data.sources.participation.local.daos.IAnswersLocalSource;
import br.com.welletia.data.sources.participation.local.daos.IAnswersLocalSource_Impl;
import br.com.welletia.data.sources.participation.local.daos.IParticipationsLocalSource;
import br.com.welletia.data.sources.participation.local.daos.IParticipationsLocalSource_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding the participations and answers tables at schema version 16.
 */
public final class ParticipationDatabase_Impl extends ParticipationDatabase {
    /**
     * Cached DAO instances stay null until first requested; they are volatile so the unlocked
     * fast-path read in the accessors sees a fully built object.
     */
    private volatile IAnswersLocalSource _iAnswersLocalSource;
    private volatile IParticipationsLocalSource _iParticipationsLocalSource;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Room compares the delegate's version with the file's stored version to decide whether
        // migrations run. The first string after the delegate is the identity hash, which must
        // equal the value written into room_master_table below; the second is a legacy hash Room
        // also accepts.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(16) {

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Participations are keyed by exam_id, not id, so there is at most one row per
                // exam, and a second insert for the same exam conflicts on the primary key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `participations` (`id` INTEGER NOT NULL, `exam_id` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL, `time_left` INTEGER NOT NULL, `started_at` TEXT NOT NULL, PRIMARY KEY(`exam_id`))");
                // participation_id holds the parent's exam_id value; lid is the text primary key
                // and id may be null. Deleting a participation cascades to its answers only while
                // foreign_keys is on, which onOpen ensures.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`participation_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `question_time` INTEGER NOT NULL, `option_id` TEXT NOT NULL, `id` INTEGER, `lid` TEXT NOT NULL, PRIMARY KEY(`lid`), FOREIGN KEY(`participation_id`) REFERENCES `participations`(`exam_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexing the foreign key column lets cascade deletes and per-participation
                // lookups avoid scanning the whole answers table.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_answers_participation_id` ON `answers` (`participation_id`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // If the tables change without this stored hash and the hash passed to
                // RoomOpenHelper both changing, Room refuses to open the file.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f1c3fb47740d30a93022606d97d3dc9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs on a destructive migration; once both tables are gone, each callback is
                // told the data was lost.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `participations`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `answers`");
                if (ParticipationDatabase_Impl.this.mCallbacks != null) {
                    int size = ParticipationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ParticipationDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (ParticipationDatabase_Impl.this.mCallbacks != null) {
                    int size = ParticipationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ParticipationDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open connection is stored before the tracker is set up and before callbacks
                // run.
                ParticipationDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the invalidation tracker on this connection so writes to the two tables
                // reach observers.
                ParticipationDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ParticipationDatabase_Impl.this.mCallbacks != null) {
                    int size = ParticipationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ParticipationDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any full-text-search sync triggers before migrations alter tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected schema and compares it with what TableInfo.read finds in the
                // file; a difference in any column's type, nullability or key position fails, with
                // both descriptions in the message. In each Column the fourth argument is the
                // 1-based primary key position, 0 meaning not in the key, so exam_id is the only
                // key column.
                HashMap<String, TableInfo.Column> participationsColumns = new HashMap<>(5);
                participationsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                participationsColumns.put("exam_id", new TableInfo.Column("exam_id", "INTEGER", true, 1, null, 1));
                participationsColumns.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
                participationsColumns.put("time_left", new TableInfo.Column("time_left", "INTEGER", true, 0, null, 1));
                participationsColumns.put("started_at", new TableInfo.Column("started_at", "TEXT", true, 0, null, 1));
                TableInfo participationsInfo = new TableInfo("participations", participationsColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo participationsExisting = TableInfo.read(supportSQLiteDatabase, "participations");
                // participations is checked first and returns early, so a mismatch there hides any
                // mismatch in answers.
                if (!participationsInfo.equals(participationsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "participations(br.com.welletia.data.entities.participation.DParticipation).\n Expected:\n" + participationsInfo + "\n Found:\n" + participationsExisting);
                }
                HashMap<String, TableInfo.Column> answersColumns = new HashMap<>(6);
                answersColumns.put("participation_id", new TableInfo.Column("participation_id", "INTEGER", true, 0, null, 1));
                answersColumns.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, 1));
                answersColumns.put("question_time", new TableInfo.Column("question_time", "INTEGER", true, 0, null, 1));
                answersColumns.put("option_id", new TableInfo.Column("option_id", "TEXT", true, 0, null, 1));
                answersColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                answersColumns.put("lid", new TableInfo.Column("lid", "TEXT", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> answersForeignKeys = new HashSet<>(1);
                // The arguments are the referenced table, the on-delete action, the on-update
                // action, then the local and referenced columns, matching the CREATE TABLE clause.
                answersForeignKeys.add(new TableInfo.ForeignKey("participations", "CASCADE", "NO ACTION", Arrays.asList("participation_id"), Arrays.asList("exam_id")));
                HashSet<TableInfo.Index> answersIndices = new HashSet<>(1);
                answersIndices.add(new TableInfo.Index("index_answers_participation_id", false, Arrays.asList("participation_id")));
                TableInfo answersInfo = new TableInfo("answers", answersColumns, answersForeignKeys, answersIndices);
                TableInfo answersExisting = TableInfo.read(supportSQLiteDatabase, "answers");
                if (answersInfo.equals(answersExisting)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "answers(br.com.welletia.data.entities.participation.DAnswer).\n Expected:\n" + answersInfo + "\n Found:\n" + answersExisting);
            }
        }, "4f1c3fb47740d30a93022606d97d3dc9", "2d95af695e1eaa87cdf1888d86b86030");
        // The configured factory builds the real SQLite helper, with RoomOpenHelper as its
        // callback, so create, upgrade and open events reach the delegate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no views or shadow tables, so only the two named tables are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "participations", "answers");
    }

    @Override
    public void clearAllTables() {
        // Clearing and vacuuming block on disk I/O, so a call from the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        // API 21+ can defer foreign key checks instead of disabling them
        boolean canDeferForeignKeys = Build.VERSION.SDK_INT >= 21;
        try {
            if (!canDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (canDeferForeignKeys) {
                // Deferred checks run only at commit, and both tables are empty by then, so the
                // delete order raises no violation.
                writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            writableDatabase.execSQL("DELETE FROM `participations`");
            writableDatabase.execSQL("DELETE FROM `answers`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!canDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full checkpoint copies write-ahead log pages into the main file so VACUUM can
            // reclaim freed space; the cursor is closed at once because only the side effect
            // matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds
            // an outer one.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public IParticipationsLocalSource participationDao() {
        IParticipationsLocalSource iParticipationsLocalSource;
        // Double-checked locking: the unlocked read skips the lock once the DAO exists, and the
        // second check under the lock keeps two threads from each creating one.
        if (this._iParticipationsLocalSource != null) {
            return this._iParticipationsLocalSource;
        }
        synchronized (this) {
            if (this._iParticipationsLocalSource == null) {
                this._iParticipationsLocalSource = new IParticipationsLocalSource_Impl(this);
            }
            iParticipationsLocalSource = this._iParticipationsLocalSource;
        }
        return iParticipationsLocalSource;
    }

    @Override
    public IAnswersLocalSource answerDao() {
        IAnswersLocalSource iAnswersLocalSource;
        // Same lazy pattern as participationDao on the same monitor, so each database object
        // creates at most one of each DAO.
        if (this._iAnswersLocalSource != null) {
            return this._iAnswersLocalSource;
        }
        synchronized (this) {
            if (this._iAnswersLocalSource == null) {
                this._iAnswersLocalSource = new IAnswersLocalSource_Impl(this);
            }
            iAnswersLocalSource = this._iAnswersLocalSource;
        }
        return iAnswersLocalSource;
    }
}
