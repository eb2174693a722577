/*
 * Runs a query and returns the first column of its first row as a Boolean, with non-zero meaning
 * true. When there is no row, or that value is NULL, it throws EmptyResultSetException naming the
 * SQL.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;


import java.util.concurrent.Callable;

public final class FirstBooleanCallable implements Callable<Boolean> {
    public final RoomSQLiteQuery query;
    public final ReadRecordDaoImpl dao;

    public FirstBooleanCallable(ReadRecordDaoImpl readRecordDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = readRecordDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // The query goes back to Room's pool only once this object is collected, so call() may be
        // repeated until then.
        this.query.release();
    }

    @Override
    public final Boolean call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // z stays false unless the value is non-zero: 0 gives false, while 1 or -3 give true.
        boolean z = false;
        Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false);
        Boolean bool;
        try {
            boolean hasFirstRow = cursor.moveToFirst();
            // bool stays null both when there is no row and when the column is NULL, so the single
            // check below covers both cases.
            bool = null;
            if (hasFirstRow) {
                Integer num;
                if (cursor.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(0));
                }
                if (num != null) {
                    if (num.intValue() != 0) {
                        z = true;
                    }
                    bool = Boolean.valueOf(z);
                }
            }
            if (bool == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Query returned empty result set: ");
                stringBuilder.append(roomSQLiteQuery.getSql());
                // The message carries the SQL text so the query that came back empty can be
                // identified.
                throw new EmptyResultSetException(stringBuilder.toString());
            }
        } finally {
            // The cursor is closed on every path, including after the exception is thrown.
            cursor.close();
        }
        return bool;
    }
}
