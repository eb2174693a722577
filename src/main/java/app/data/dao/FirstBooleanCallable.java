package app.data.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import b4.t_2;
import b4.y_2;

import java.util.concurrent.Callable;

/**
 * Unlike the nullable single-value callables, this never returns null. An empty result or a NULL
 * first column throws EmptyResultSetException.
 */
public final class FirstBooleanCallable implements Callable<Boolean> {
    public final y_2 query;
    public final ReadRecordDaoImpl dao;

    public FirstBooleanCallable(ReadRecordDaoImpl readRecordDaoImpl, y_2 roomSQLiteQuery) {
        this.dao = readRecordDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Boolean call() throws Exception {
        t_2 database = this.dao.database;
        y_2 roomSQLiteQuery = this.query;
        boolean z = false;
        Cursor cursor = com.google.gson.internal.b_2.s(database, roomSQLiteQuery, false);
        Boolean bool;
        try {
            boolean hasFirstRow = cursor.moveToFirst();
            bool = null;
            if (hasFirstRow) {
                Integer num;
                if (cursor.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(0));
                }
                if (num != null) {
                    // Any nonzero integer maps to true, e.g. 5 gives true and 0 gives false.
                    if (num.intValue() != 0) {
                        z = true;
                    }
                    bool = Boolean.valueOf(z);
                }
            }
            // bool is still null in two cases: when there are no rows, and when the first row
            // holds NULL.
            if (bool == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Query returned empty result set: ");
                stringBuilder.append(roomSQLiteQuery.d());
                throw new EmptyResultSetException(stringBuilder.toString());
            }
        } finally {
            // The cursor is closed before the exception leaves this method, and on the normal path
            // too.
            cursor.close();
        }
        return bool;
    }
}
