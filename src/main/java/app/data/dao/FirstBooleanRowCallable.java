/*
 * Reads the first column of the first row as a Boolean, where non-zero means true. It throws
 * EmptyResultSetException with the SQL appended when no row exists or that value is NULL.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;


import java.util.concurrent.Callable;

public final class FirstBooleanRowCallable implements Callable<Boolean> {

    public final RoomSQLiteQuery query;

    public final ReadRecordDaoImpl dao;

    public FirstBooleanRowCallable(ReadRecordDaoImpl readRecordDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = readRecordDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // The query is released to Room's pool only when this object is finalized, which keeps it
        // usable for repeated call() invocations.
        this.query.release();
    }


    @Override
    public final Boolean call() throws Exception {
        // The DAO's database is read on each call rather than stored in this object.
        Cursor c = DBUtil.query(this.dao.database, query, false);

        try {
            Boolean result = null;
            if (c.moveToFirst()) {
                Integer firstValue;
                Boolean parsed;
                if (c.isNull(0)) {
                    firstValue = null;
                } else {
                    firstValue = Integer.valueOf(c.getInt(0));
                }
                if (firstValue != null) {
                    boolean flag = false;
                    if (firstValue.intValue() != 0) {
                        flag = true;
                    }
                    parsed = Boolean.valueOf(flag);
                } else parsed = null;
                result = parsed;
            }
            // A value of 7 returns true and a value of 0 returns false; only null reaches the
            // exception below.
            if (result != null) {
                return result;
            }
            String sql = query.getSql();
            String message = "Query returned empty result set: ".concat(sql);
            throw new EmptyResultSetException(message);
        } finally {
            // The cursor is closed even when the exception is thrown.
            c.close();
        }
    }
}
