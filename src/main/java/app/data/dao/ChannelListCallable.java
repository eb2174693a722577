/*
 * Runs one prepared Room query and turns every row of its cursor into an EntityChannel, returning
 * them as a list. The caller supplies and binds the query; this class only reads columns by name,
 * so the result must contain all fifteen channel columns. The cursor is closed whether mapping
 * succeeds or throws. The query object is kept until the callable is garbage collected, so the
 * same instance can be called more than once.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityChannel;
import app.data.converter.StringListConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelListCallable implements Callable<List<EntityChannel>> {
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ChannelListCallable(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<EntityChannel> call() throws Exception {
        ChannelDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.__db;
        // Passing false tells DBUtil not to copy the cursor, so rows are read from the query's own
        // cursor in a single forward pass.
        Cursor s = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // Each lookup throws IllegalArgumentException if the named column is missing from the
            // result, so a query that selects fewer columns fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(s, "channel_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(s, "avatar_url");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(s, "channel_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(s, "created_at");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(s, "updated_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(s, "name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(s, "topic");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(s, "user_ids");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(s, "is_shown");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(s, "distinct_user_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(s, "is_muted");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(s, "admin_user_ids");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(s, "sync_message_id");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(s, "temp_unread_count");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(s, "is_official");
            // The list is sized from the row count, so zero rows give an empty list, never null.
            ArrayList arrayList = new ArrayList(s.getCount());
            while (s.moveToNext()) {
                int i = s.getInt(columnIndexOrThrow);
                String string = s.isNull(columnIndexOrThrow2) ? null : s.getString(columnIndexOrThrow2);
                String string2 = s.isNull(columnIndexOrThrow3) ? null : s.getString(columnIndexOrThrow3);
                // Nullable columns are boxed only when present; a NULL created_at or updated_at
                // passes null into DateConverter.toDate.
                Date date = DateConverter.toDate(s.isNull(columnIndexOrThrow4) ? null : Long.valueOf(s.getLong(columnIndexOrThrow4)));
                Date date2 = DateConverter.toDate(s.isNull(columnIndexOrThrow5) ? null : Long.valueOf(s.getLong(columnIndexOrThrow5)));
                String string3 = s.isNull(columnIndexOrThrow6) ? null : s.getString(columnIndexOrThrow6);
                String string4 = s.isNull(columnIndexOrThrow7) ? null : s.getString(columnIndexOrThrow7);
                String string5 = s.isNull(columnIndexOrThrow8) ? null : s.getString(columnIndexOrThrow8);
                // Arguments follow the fifteen lookups in order. is_shown, is_muted and
                // is_official are read as ints, and any non-zero value becomes true: 0 gives
                // false, 1 or 2 give true. user_ids and admin_user_ids reach
                // StringListConverter.toList as raw strings, null included. distinct_user_id and
                // sync_message_id stay null for NULL, while temp_unread_count is a plain int.
                arrayList.add(new EntityChannel(i, string, string2, date, date2, string3, string4, StringListConverter.toList(string5), s.getInt(columnIndexOrThrow9) != 0, s.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(s.getInt(columnIndexOrThrow10)), s.getInt(columnIndexOrThrow11) != 0, StringListConverter.toList(s.isNull(columnIndexOrThrow12) ? null : s.getString(columnIndexOrThrow12)), s.isNull(columnIndexOrThrow13) ? null : Long.valueOf(s.getLong(columnIndexOrThrow13)), s.getInt(columnIndexOrThrow14), s.getInt(columnIndexOrThrow15) != 0));
            }
            return arrayList;
        } finally {
            s.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's shared pool only at garbage collection, not after call, so
        // repeated calls keep the same bound statement.
        this.statement.release();
    }
}
