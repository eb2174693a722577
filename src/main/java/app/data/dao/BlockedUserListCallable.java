/*
 * Reads blocked users from the database. call runs the held query through the dao's database,
 * turns each row's user_id into an EntityBlockedUser and returns them as a list. finalize gives
 * the query back to Room's pool only when the callable is garbage collected, so one instance can
 * be called more than once.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityBlockedUser;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class BlockedUserListCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final BlockedUserDaoImpl dao;

    public BlockedUserListCallable(final BlockedUserDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Throws IllegalArgumentException if the result has no user_id column.
            final int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new EntityBlockedUser(cursor.getInt(userIdIndex)));
            }
            return result;
        }
        finally {
            // Runs on both normal return and exception, so the cursor is closed either way.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
