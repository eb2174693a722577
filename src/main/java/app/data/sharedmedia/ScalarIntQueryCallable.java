/*
 * Runs a prepared Room query and returns the first column of its first row as an Integer, or null
 * when the result is empty or that value is SQL NULL.
 */
package app.data.sharedmedia;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class ScalarIntQueryCallable implements Callable {
    public final SharedMediaMessageDaoImpl daoImpl;
    public final RoomSQLiteQuery statement;

    public ScalarIntQueryCallable(SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = sharedMediaMessageDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = this.daoImpl;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor cursor = DBUtil.query(sharedMediaMessageDaoImpl.database, roomSQLiteQuery, false);
        try {
            Integer num = null;
            // moveToFirst is false on an empty result, and the isNull check keeps a NULL column
            // from turning into 0; a COUNT(*) query always gives one non-null row.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                num = Integer.valueOf(cursor.getInt(0));
            }
            return num;
        } finally {
            // The cursor is closed and the pooled query released in finally, so both happen even
            // when reading throws; the query must not be used after release.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
