package app.data.sharedmedia;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Returns column 0 of the first row as an Integer, or null when there is no row or the value is
 * NULL.
 */
public final class ScalarIntQueryCallable implements Callable {
    public final SharedMediaMessageDaoImpl daoImpl;
    public final b4.y_2 statement;

    public ScalarIntQueryCallable(SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl, b4.y_2 roomSQLiteQuery) {
        this.daoImpl = sharedMediaMessageDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = this.daoImpl;
        b4.y_2 roomSQLiteQuery = this.statement;
        Cursor cursor = com.google.gson.internal.b_2.s(sharedMediaMessageDaoImpl.database, roomSQLiteQuery, false);
        try {
            Integer num = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                num = Integer.valueOf(cursor.getInt(0));
            }
            return num;
        } finally {
            // The cursor is closed and the query released even if reading throws.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
