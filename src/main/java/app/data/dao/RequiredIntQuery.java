/*
 * Runs a pooled query for MessageDaoImpl2 and returns the first column of the first row as an
 * Integer. Unlike a nullable lookup, it throws when there is no value.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

public final class RequiredIntQuery implements Callable {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            Integer value;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = Integer.valueOf(cursor.getInt(0));
            } else {
                value = null;
            }
            if (value != null) {
                return value;
            }
            // Both an empty result and a NULL first column reach this line. The message ends with
            // the query's SQL, for example "Query returned empty result set: SELECT ...", and the
            // cursor still closes in finally.
            throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Released on garbage collection rather than after call, so the same query can be run
        // again.
        this.query.release();
    }

    public RequiredIntQuery(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery query) {
        this.dao = messageDaoImpl2;
        this.query = query;
    }
}
