/*
 * Runs a prepared Room query and returns the first column of its first row as an Integer, or null
 * when nothing is returned or the value is SQL NULL.
 */
package app.data.sharedmedia;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class ScalarIntQueryCallableB implements Callable {
    public final SharedMediaMessageDaoImpl daoImpl;
    public final RoomSQLiteQuery statement;

    public ScalarIntQueryCallableB(SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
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
            // An empty cursor fails moveToFirst and a NULL column fails isNull, and both leave num
            // null; otherwise the int is boxed.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                num = Integer.valueOf(cursor.getInt(0));
            }
            return num;
        } finally {
            // Closing and releasing in finally returns the pooled query even on an exception, so
            // each acquire made by the DAO is matched by exactly one release.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
