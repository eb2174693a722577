/*
 * Runs the held query on the message dao's database and yields a single nullable Integer from it,
 * keeping the query until the callable is collected.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstIntegerCallable2 implements Callable {
    public final RoomSQLiteQuery query;
    public final MessageDaoImpl2 dao;

    public FirstIntegerCallable2(final MessageDaoImpl2 dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    // Returns the first column of the first row, or null when there is no row or the value is NULL.
    @Override
    public final Object call() throws Exception {
        final Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            Integer value;
            // moveToFirst is false on an empty result, so the isNull check is skipped; e.g. a
            // first row holding 3 gives 3, and a first row holding NULL gives null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getInt(0);
            }
            else {
                value = null;
            }
            return value;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing only at garbage collection lets the same callable run repeatedly.
        this.query.release();
    }
}
