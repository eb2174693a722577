/*
 * Returns the first column of the first row as a String, or null when the query yields no rows or
 * that value is NULL. The query is released to Room only when this callable is finalized.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.concurrent.Callable;

public final class FirstStringCallable implements Callable<String> {
    public final RoomSQLiteQuery query;
    public final MediaUploadProgressDao_Impl dao;

    public FirstStringCallable(MediaUploadProgressDao_Impl mediaUploadProgressDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = mediaUploadProgressDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final String call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor _cursor = DBUtil.query(database, roomSQLiteQuery, false);
        try {
            // An empty string comes back as an empty string; only a missing row or a NULL value
            // gives null.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
            // The string is read before the cursor closes.
            _cursor.close();
        }
    }
}
