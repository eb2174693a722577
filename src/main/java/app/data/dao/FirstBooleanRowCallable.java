package app.data.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import b4.y_2;

import java.util.concurrent.Callable;

/**
 * Never returns null: no rows, or a NULL first column, throws EmptyResultSetException with the
 * text of query.d() appended.
 */
public final class FirstBooleanRowCallable implements Callable<Boolean> {

    public final y_2 query;

    public final ReadRecordDaoImpl dao;

    public FirstBooleanRowCallable(ReadRecordDaoImpl readRecordDaoImpl, y_2 roomSQLiteQuery) {
        this.dao = readRecordDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }


    @Override
    public final Boolean call() throws Exception {
        Cursor c = com.google.gson.internal.b_2.s(this.dao.database, query, false);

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
                    // Any nonzero value is true, e.g. -1 gives true and 0 gives false.
                    if (firstValue.intValue() != 0) {
                        flag = true;
                    }
                    parsed = Boolean.valueOf(flag);
                } else parsed = null;
                result = parsed;
            }
            // result is null both for an empty cursor and for a NULL first value, and both cases
            // throw below.
            if (result != null) {
                return result;
            }
            String sql = query.d();
            String message = "Query returned empty result set: ".concat(sql);
            throw new EmptyResultSetException(message);
        } finally {
            // Closes the cursor on return and on the throw alike.
            c.close();
        }
    }
}
