/*
 * Reads one integer from the first column of the first row of a message query and closes the
 * cursor afterward. A result with no rows, or with NULL in that cell, raises
 * EmptyResultSetException carrying the SQL text instead of returning null.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

public final class SingleIntQuery implements Callable<Integer> {
    public final MessageDaoImpl2 messageDao;
    public final RoomSQLiteQuery query;

    public SingleIntQuery(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.messageDao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() throws Exception {
        Integer num;
        Cursor cursor = DBUtil.query(this.messageDao.database, this.query, false);
        try {
            // A stored 0 is still a value and is returned; only a missing row or NULL leads to the
            // exception.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                num = Integer.valueOf(cursor.getInt(0));
            } else {
                num = null;
            }
            if (num != null) {
                return num;
            }
            throw new EmptyResultSetException("Query returned empty result set: ".concat(this.query.getSql()));
        } finally {
            cursor.close();
        }
    }
}
