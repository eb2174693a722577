package app.data.dao;

import android.database.Cursor;

import b4.t_2;
import b4.y_2;

import java.util.concurrent.Callable;

public final class FirstStringCallable implements Callable<String> {
    public final y_2 query;
    public final MediaUploadProgressDao_Impl dao;

    public FirstStringCallable(MediaUploadProgressDao_Impl mediaUploadProgressDao_Impl, y_2 roomSQLiteQuery) {
        this.dao = mediaUploadProgressDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final String call() throws Exception {
        t_2 database = this.dao.database;
        y_2 roomSQLiteQuery = this.query;
        Cursor _cursor = com.google.gson.internal.b_2.s(database, roomSQLiteQuery, false);
        try {
            // Only the first column of the first row is used. An empty result and a NULL value
            // both return null, so callers cannot tell the two apart.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
        }
    }
}
