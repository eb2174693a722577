/*
 * Runs a pooled query for ChannelDaoImpl and returns the first column of the first row as an
 * Integer.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class NullableIntQuery implements Callable<Integer> {
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Integer call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            Integer value;
            // An empty result and a NULL first column both give null, so a caller cannot tell the
            // two apart.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = Integer.valueOf(cursor.getInt(0));
            } else {
                value = null;
            }
            return value;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query may be called more than once, so it goes back to Room's pool only when this
        // callable is garbage-collected.
        this.query.release();
    }

    public NullableIntQuery(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery query) {
        this.dao = channelDaoImpl;
        this.query = query;
    }
}
