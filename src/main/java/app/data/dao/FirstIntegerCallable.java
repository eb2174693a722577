/*
 * Returns the first column of the first row as an Integer, or null when the query yields no rows
 * or that value is NULL. It never throws for an empty result, and the query is released when this
 * callable is finalized.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.concurrent.Callable;

public final class FirstIntegerCallable implements Callable<Integer> {
    public final RoomSQLiteQuery query;
    public final MediaUploadProgressDao_Impl dao;

    public FirstIntegerCallable(MediaUploadProgressDao_Impl mediaUploadProgressDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = mediaUploadProgressDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Integer call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor _cursor = DBUtil.query(database, roomSQLiteQuery, false);
        try {
            // moveToFirst is false on an empty result, so isNull is then never evaluated. A value
            // of 0 comes back as 0, not null.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
        } finally {
            // The return value is computed before this runs, so closing the cursor cannot lose it.
            _cursor.close();
        }
    }
}
