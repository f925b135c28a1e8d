/*
 * Reads and writes rows of the SQLite `Recording` table as Recording objects, using Room. The
 * constructor builds three entity adapters and two shared statements once, and every write method
 * reuses them for the life of this object. Each suspend method passes a Callable and its
 * continuation to CoroutinesRoom.execute. Every write runs inside a begin, mark-successful, end
 * transaction, so an exception thrown partway leaves the transaction unmarked and it is rolled
 * back. Reads either return paging factories that cut the result into LIMIT/OFFSET pages, or look
 * up one row by id, and all of them map columns by name, turning SQL NULL text into null.
 */
package com.welbera.recording.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecordingDao_Impl implements RecordingDao {
    /**
     * All adapters, shared statements, queries and transactions in this class run against this one
     * database.
     */
    private final RoomDatabase db;
    private final EntityDeletionOrUpdateAdapter<Recording> deletionAdapterOfRecording;
    private final EntityInsertionAdapter<Recording> insertionAdapterOfRecording;
    /**
     * Shared statements are compiled once and lent out through acquire; each borrower must release
     * its statement when done so the next call can reuse it.
     */
    private final SharedSQLiteStatement preparedStmtOfDelete;
    private final SharedSQLiteStatement preparedStmtOfUpdateStatus;
    private final EntityDeletionOrUpdateAdapter<Recording> updateAdapterOfRecording;

    public RecordingDao_Impl(final RoomDatabase database) {
        this.db = database;
        // Binds the seven columns in the same order as the column list in createQuery, with id at
        // position 1.
        this.insertionAdapterOfRecording = new EntityInsertionAdapter<Recording>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                statement.bindLong(1, recording.getId());
                // Each nullable text field is checked first and bound as SQL NULL when absent; the
                // same pattern repeats for url, path and status.
                if (recording.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recording.getTitle());
                }
                if (recording.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recording.getUrl());
                }
                if (recording.getPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, recording.getPath());
                }
                // duration and startTime are bound directly as longs with no null check.
                statement.bindLong(5, recording.getDuration());
                statement.bindLong(6, recording.getStartTime());
                if (recording.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, recording.getStatus());
                }
            }

            @Override
            public String createQuery() {
                // The id goes through nullif(?, 0), so a Recording with id 0 is inserted with a
                // NULL id instead of 0, while id 5 is inserted as 5. OR ABORT makes a constraint
                // violation throw, which leaves the surrounding transaction unmarked.
                return "INSERT OR ABORT INTO `Recording` (`id`,`title`,`url`,`path`,`duration`,`startTime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Deletion matches on id alone, so the other fields of the passed Recording have no effect
        // on which row is removed.
        this.deletionAdapterOfRecording = new EntityDeletionOrUpdateAdapter<Recording>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                statement.bindLong(1, recording.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Recording` WHERE `id` = ?";
            }
        };
        // Binds all seven SET values at positions 1 to 7 and the id again at position 8 for the
        // WHERE clause.
        this.updateAdapterOfRecording = new EntityDeletionOrUpdateAdapter<Recording>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                statement.bindLong(1, recording.getId());
                if (recording.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recording.getTitle());
                }
                if (recording.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recording.getUrl());
                }
                if (recording.getPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, recording.getPath());
                }
                statement.bindLong(5, recording.getDuration());
                statement.bindLong(6, recording.getStartTime());
                if (recording.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, recording.getStatus());
                }
                // Position 8 is the WHERE id. Because SET writes the same id, a row keeps its key,
                // and a Recording whose id has no row updates nothing.
                statement.bindLong(8, recording.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Recording` SET `id` = ?,`title` = ?,`url` = ?,`path` = ?,`duration` = ?,`startTime` = ?,`status` = ? WHERE `id` = ?";
            }
        };
        // Parameter 1 is the new status and parameter 2 is the id. Both are bound on each call to
        // updateStatus(int, ...).
        this.preparedStmtOfUpdateStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Recording SET status=? WHERE id=?";
            }
        };
        // Deletes by key alone, so the caller does not need a full Recording.
        this.preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Recording WHERE id=?";
            }
        };
    }

    /**
     * Returns an empty list, so this DAO declares no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public DataSource.Factory<Integer, Recording> all() {
        // The query is acquired once per all() call and shared by every data source this factory
        // creates. It has zero bind arguments.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Recording", 0);
        return new DataSource.Factory<Integer, Recording>() {
            @Override
            public LimitOffsetDataSource<Recording> create() {
                // The "Recording" table name is the table the data source watches. Once a change
                // to it invalidates the source, paging asks this factory for a new one.
                return new LimitOffsetDataSource<Recording>(RecordingDao_Impl.this.db, query, false, true, new String[]{"Recording"}) {
                    @Override
                    protected List<Recording> convertRows(Cursor cursor) {
                        // Column positions are looked up by name once per page, before the row
                        // loop, so the mapping does not depend on the column order that SELECT *
                        // returns.
                        int idIndex = CursorUtil.e(cursor, "id");
                        int titleIndex = CursorUtil.e(cursor, "title");
                        int urlIndex = CursorUtil.e(cursor, "url");
                        int pathIndex = CursorUtil.e(cursor, "path");
                        int durationIndex = CursorUtil.e(cursor, "duration");
                        int startTimeIndex = CursorUtil.e(cursor, "startTime");
                        int statusIndex = CursorUtil.e(cursor, "status");
                        // The list is presized to the page's row count.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // id is read as an int. Each text column becomes null when its cell is
                            // SQL NULL, and otherwise it is read as a string.
                            arrayList.add(new Recording(cursor.getInt(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), cursor.getLong(durationIndex), cursor.getLong(startTimeIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                        }
                        return arrayList;
                    }
                };
            }
        };
    }

    @Override
    public Object delete(final Recording recording, Continuation<? super Unit> continuation) {
        // The true argument marks this work as transactional for CoroutinesRoom.execute.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction is marked successful only after handle returns. If handle
                // throws, the finally block ends the transaction unmarked, and the delete is
                // rolled back.
                RecordingDao_Impl.this.db.beginTransaction();
                try {
                    RecordingDao_Impl.this.deletionAdapterOfRecording.handle(recording);
                    RecordingDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecordingDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object get(int id, Continuation<? super Recording> continuation) {
        // The id is bound here, before the callable is scheduled, so the query holds the value
        // passed at call time.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Recording WHERE id=?", 1);
        query.bindLong(1, id);
        // false marks this as a read outside a transaction. The cancellation signal is passed
        // along so the running query can be cancelled with the coroutine.
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<Recording>() {
            @Override
            public Recording call() {
                Recording recording;
                Cursor cursor = DBUtil.query(RecordingDao_Impl.this.db, query, false, null);
                try {
                    int idIndex = CursorUtil.e(cursor, "id");
                    int titleIndex = CursorUtil.e(cursor, "title");
                    int urlIndex = CursorUtil.e(cursor, "url");
                    int pathIndex = CursorUtil.e(cursor, "path");
                    int durationIndex = CursorUtil.e(cursor, "duration");
                    int startTimeIndex = CursorUtil.e(cursor, "startTime");
                    int statusIndex = CursorUtil.e(cursor, "status");
                    // Only the first row is used. With no matching row the result is null, which
                    // the caller must handle.
                    if (cursor.moveToFirst()) {
                        recording = new Recording(cursor.getInt(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), cursor.getLong(durationIndex), cursor.getLong(startTimeIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                    } else {
                        recording = null;
                    }
                    return recording;
                } finally {
                    // The cursor is closed in finally, so it is closed on both the found and
                    // not-found paths and when mapping throws.
                    cursor.close();
                    query.I();
                }
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, Recording> getCompleted() {
        // Works like all() but keeps only rows whose status is the literal 'completed'. For
        // example, after updateStatus(3, "completed") row 3 falls into this filter, and because
        // the source watches the Recording table, the change invalidates the current page source.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Recording WHERE status='completed'", 0);
        return new DataSource.Factory<Integer, Recording>() {
            @Override
            public LimitOffsetDataSource<Recording> create() {
                return new LimitOffsetDataSource<Recording>(RecordingDao_Impl.this.db, query, false, true, new String[]{"Recording"}) {
                    @Override
                    protected List<Recording> convertRows(Cursor cursor) {
                        int idIndex = CursorUtil.e(cursor, "id");
                        int titleIndex = CursorUtil.e(cursor, "title");
                        int urlIndex = CursorUtil.e(cursor, "url");
                        int pathIndex = CursorUtil.e(cursor, "path");
                        int durationIndex = CursorUtil.e(cursor, "duration");
                        int startTimeIndex = CursorUtil.e(cursor, "startTime");
                        int statusIndex = CursorUtil.e(cursor, "status");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            arrayList.add(new Recording(cursor.getInt(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), cursor.getLong(durationIndex), cursor.getLong(startTimeIndex), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                        }
                        return arrayList;
                    }
                };
            }
        };
    }

    @Override
    public Object insert(final Recording recording, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Long>() {
            @Override
            public Long call() {
                RecordingDao_Impl.this.db.beginTransaction();
                try {
                    // insertAndReturnId gives back the row id of the inserted row. With the nullif
                    // rule, inserting id 0 returns the id the database assigned rather than 0.
                    long insertedId = RecordingDao_Impl.this.insertionAdapterOfRecording.insertAndReturnId(recording);
                    RecordingDao_Impl.this.db.setTransactionSuccessful();
                    return Long.valueOf(insertedId);
                } finally {
                    RecordingDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final Recording recording, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RecordingDao_Impl.this.db.beginTransaction();
                try {
                    // handle is called and its return value is not used, so an update that matches
                    // no row completes without error.
                    RecordingDao_Impl.this.updateAdapterOfRecording.handle(recording);
                    RecordingDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecordingDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(final int id, final String status, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction begins. It is
                // released only in finally, after endTransaction, so it is returned on success and
                // on failure.
                SupportSQLiteStatement statement = RecordingDao_Impl.this.preparedStmtOfUpdateStatus.acquire();
                String statusValue = status;
                if (statusValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, statusValue);
                }
                // Position 2 is the WHERE id, matching the order in the shared statement's SQL.
                statement.bindLong(2, id);
                RecordingDao_Impl.this.db.beginTransaction();
                try {
                    statement.m();
                    RecordingDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecordingDao_Impl.this.db.endTransaction();
                    RecordingDao_Impl.this.preparedStmtOfUpdateStatus.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(final long[] ids, final String status, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The SQL is rebuilt on every call because the number of placeholders depends on
                // ids.length. For example, three ids produce UPDATE Recording SET status=? WHERE
                // id in (?,?,?).
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("UPDATE Recording SET status=");
                builder.append("?");
                builder.append(" WHERE id in (");
                StringUtil.appendPlaceholders(builder, ids.length);
                builder.append(")");
                // This statement is compiled fresh for each call rather than borrowed from a
                // shared statement, so there is nothing to release afterwards.
                SupportSQLiteStatement statement = RecordingDao_Impl.this.db.compileStatement(builder.toString());
                String statusValue = status;
                if (statusValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, statusValue);
                }
                // Ids are bound starting at position 2 because status takes position 1. For
                // example, ids {4, 9} bind 4 at position 2 and 9 at position 3.
                int index = 2;
                for (long id : ids) {
                    statement.bindLong(index, id);
                    index++;
                }
                RecordingDao_Impl.this.db.beginTransaction();
                try {
                    statement.m();
                    RecordingDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecordingDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Binds the id to the shared delete statement. An id with no row deletes nothing.
                SupportSQLiteStatement statement = RecordingDao_Impl.this.preparedStmtOfDelete.acquire();
                statement.bindLong(1, id);
                RecordingDao_Impl.this.db.beginTransaction();
                try {
                    statement.m();
                    RecordingDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecordingDao_Impl.this.db.endTransaction();
                    // The shared statement is released after the transaction ends, on both the
                    // success and failure paths.
                    RecordingDao_Impl.this.preparedStmtOfDelete.release(statement);
                }
            }
        }, continuation);
    }
}
