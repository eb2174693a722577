package app.data.dao;

import android.database.Cursor;

import b4.t_2;
import b4.y_2;

import java.util.concurrent.Callable;

/**
 * Returns the first column of the first row as an Integer. Both an empty result and a NULL value
 * give null.
 */
public final class FirstIntegerCallable implements Callable<Integer> {
    public final y_2 query;
    public final MediaUploadProgressDao_Impl dao;

    public FirstIntegerCallable(MediaUploadProgressDao_Impl mediaUploadProgressDao_Impl, y_2 roomSQLiteQuery) {
        this.dao = mediaUploadProgressDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Integer call() throws Exception {
        t_2 database = this.dao.database;
        y_2 roomSQLiteQuery = this.query;
        Cursor _cursor = com.google.gson.internal.b_2.s(database, roomSQLiteQuery, false);
        try {
            // getInt is called only after isNull is false, so a NULL is never turned into 0.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
        } finally {
            _cursor.close();
        }
    }
}
