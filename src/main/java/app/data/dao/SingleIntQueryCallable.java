/*
 * Runs the given query and returns the first column of the first row as an Integer, or null when
 * there are no rows or that value is NULL; one row holding 12 gives 12.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class SingleIntQueryCallable implements Callable {
    public final MessageDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SingleIntQueryCallable(MessageDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
