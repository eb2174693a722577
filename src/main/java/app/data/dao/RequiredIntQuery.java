package app.data.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

/**
 * Works like NullableIntQuery, but a missing row or a NULL value is an error instead of null.
 */
public final class RequiredIntQuery implements Callable {
    public final MessageDaoImpl2 dao;
    public final b4.y_2 query;

    @Override
    public final Object call() throws Exception {
        b4.t_2 database = this.dao.database;
        b4.y_2 query = this.query;
        Cursor cursor = com.google.gson.internal.b_2.s(database, query, false);
        try {
            Integer value;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = Integer.valueOf(cursor.getInt(0));
            } else {
                value = null;
            }
            // A stored 0 is returned normally. Only an absent row or NULL reaches the throw, whose
            // message appends query.d().
            if (value != null) {
                return value;
            }
            throw new EmptyResultSetException("Query returned empty result set: ".concat(query.d()));
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    public RequiredIntQuery(MessageDaoImpl2 messageDaoImpl2, b4.y_2 query) {
        this.dao = messageDaoImpl2;
        this.query = query;
    }
}
