/*
 * Reads one boolean from the first column of the first row of a contact DAO query, and fails when
 * there is no row or the value is NULL.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BooleanFirstCallable implements Callable {
    public final ContactDaoImpl dao;
    public final RoomSQLiteQuery query;

    public BooleanFirstCallable(ContactDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor;
        Integer _tmp;
        ContactDaoImpl dao = this.dao;
        RoomDatabase __db = dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // The query runs against the contact DAO's database with copying turned off.
        _cursor = DBUtil.query(__db, roomSQLiteQuery, false);
        try {
            Boolean _result = null;
            // Only the first row is read; e.g. a stored 5 gives true and 0 gives false.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(0));
                }
                // A NULL value leaves the result empty, which is reported below
                if (_tmp != null) {
                    _result = Boolean.valueOf(_tmp.intValue() != 0);
                }
            }
            if (_result != null) {
                return _result;
            }
            // An empty result, or a NULL in the first column, ends here with an exception that
            // includes the SQL text.
            throw new EmptyResultSetException("Query returned empty result set: ".concat(roomSQLiteQuery.getSql()));
        } finally {
            // The cursor is closed whether a value is returned or the exception is thrown.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is returned to the pool only when this callable is garbage collected.
        this.query.release();
    }
}
