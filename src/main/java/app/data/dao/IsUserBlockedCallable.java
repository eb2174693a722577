/*
 * Runs the blocked-user EXISTS query and turns its single 0/1 column into a Boolean.
 * BlockedUserDaoImpl.observeIsBlocked hands it to a Room Flowable, which may call it many times on
 * the same bound query.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class IsUserBlockedCallable implements Callable {
    public final BlockedUserDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            Boolean result;
            // If there is no row, or the column is NULL, the result is null rather than false.
            if (cursor.moveToFirst()) {
                Integer value;
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = Integer.valueOf(cursor.getInt(0));
                }
                if (value == null) {
                    result = null;
                } else {
                    // EXISTS gives 1 when a matching row exists, so 1 maps to true and 0 maps to
                    // false.
                    result = Boolean.valueOf(value.intValue() != 0);
                }
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is reused on every call, so it goes back to Room's pool only when this
        // callable is garbage-collected.
        this.query.release();
    }

    public IsUserBlockedCallable(BlockedUserDaoImpl blockedUserDaoImpl, RoomSQLiteQuery query) {
        this.dao = blockedUserDaoImpl;
        this.query = query;
    }
}
