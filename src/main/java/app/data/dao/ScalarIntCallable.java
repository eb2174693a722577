/*
 * Runs a query and returns the first column of its first row as an Integer. It returns null when
 * there is no row or that value is NULL, and it closes the cursor either way.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class ScalarIntCallable implements Callable {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery query;

    public ScalarIntCallable(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            Integer num = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                num = Integer.valueOf(cursor.getInt(0));
            }
            return num;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released to Room only when this callable is finalized, so repeated call()
     * invocations reuse the same bound query.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
