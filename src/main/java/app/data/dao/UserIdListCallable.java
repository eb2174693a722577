/*
 * Maps each row of a caller-supplied query on the blocked-user DAO to an EntityBlockedUser built
 * from its user_id column alone, returning them in cursor order in an untyped ArrayList.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityBlockedUser;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserIdListCallable implements Callable {
    public final BlockedUserDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public UserIdListCallable(BlockedUserDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor s = DBUtil.query(dao.database, statement, false);
        try {
            // A result without a user_id column throws here; any other selected columns are
            // ignored.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(s, "user_id");
            ArrayList arrayList = new ArrayList(s.getCount());
            while (s.moveToNext()) {
                arrayList.add(new EntityBlockedUser(s.getInt(columnIndexOrThrow)));
            }
            return arrayList;
        } finally {
            s.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool only at garbage collection, so the bound statement
        // stays usable across repeated calls.
        this.statement.release();
    }
}
