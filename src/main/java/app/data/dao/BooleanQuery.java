/*
 * Runs a Room query on the message DAO's database and turns the first column of its first row into
 * a Boolean, where any non-zero value means true. A missing row and a NULL value both end in
 * EmptyResultSetException, which carries the SQL text, so the caller gets true, false or an
 * exception, never null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;


import java.util.concurrent.Callable;

public final class BooleanQuery implements Callable<Boolean> {
    public final RoomSQLiteQuery roomSql;
    public final MessageDaoImpl2 dao;

    public BooleanQuery(final MessageDaoImpl2 daoImpl, final RoomSQLiteQuery sql) {
        this.dao = daoImpl;
        this.roomSql = sql;
    }

    @Override
    public Boolean call() throws Exception {
        final RoomDatabase database = this.dao.database;
        final RoomSQLiteQuery sql = this.roomSql;
        final Cursor query = DBUtil.query(database, sql, false);
        try {
            Boolean result;
            // moveToFirst is false for an empty cursor, which leaves result null and leads to the
            // exception below.
            if (query.moveToFirst()) {
                Integer columnValue;
                if (query.isNull(0)) {
                    columnValue = null;
                }
                else {
                    columnValue = query.getInt(0);
                }
                if (columnValue == null) {
                    result = null;
                }
                else {
                    // The column is read as an integer, so 0 gives false while 1 or 5 give true.
                    result = (columnValue != 0);
                }
            }
            else {
                result = null;
            }
            if (result != null) {
                return result;
            }
            throw new EmptyResultSetException("Query returned empty result set: ".concat(sql.getSql()));
        }
        finally {
            query.close();
        }
    }

    /**
     * The query object goes back to Room only when this callable is garbage-collected, so call()
     * can run more than once before that.
     */
    public void finalize() {
        this.roomSql.release();
    }
}
