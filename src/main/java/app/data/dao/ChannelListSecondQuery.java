/*
 * Executes a prepared Room query and turns each row of the cursor into an EntityChannel,
 * collecting them in a list. The database and both converters come from the owning ChannelDaoImpl.
 * Column positions are found by name before the loop, and the cursor is closed in a finally block
 * whether mapping succeeds or throws. The query is kept alive until the callable is
 * garbage-collected and then released in finalize.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityChannel;
import app.data.converter.StringListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelListSecondQuery implements Callable<List<EntityChannel>> {
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ChannelListSecondQuery(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = channelDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<EntityChannel> call() throws Exception {
        ChannelDaoImpl channelDaoImpl = this.dao;
        RoomDatabase roomDatabase = channelDaoImpl.__db;
        StringListConverter stringListConverter = channelDaoImpl.idCache;
        DateConverter dateConverter = channelDaoImpl.dateConverter;
        // No transaction is opened here; the finally block below is what closes this cursor.
        Cursor cursorQuery = DBUtil.query(roomDatabase, this.query, false);
        try {
            // Each of the fifteen columns must be present by name, in any order;
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing one.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channel_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "avatar_url");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channel_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "topic");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "user_ids");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_shown");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "distinct_user_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_muted");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "admin_user_ids");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sync_message_id");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "temp_unread_count");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_official");
            // Sized to the number of rows up front; zero rows yields an empty list rather than
            // null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Primitive columns such as channel_id and temp_unread_count are read without
                // checking for NULL; nullable text, timestamps and ids become Java null when the
                // column is NULL.
                int i = cursorQuery.getInt(columnIndexOrThrow);
                String string = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                String string2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                Long lValueOf = cursorQuery.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow4));
                // Forces a NullPointerException if the dao's DateConverter is null, although
                // toDate is a static call.
                dateConverter.getClass();
                Date date = DateConverter.toDate(lValueOf);
                Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5));
                Date date2 = DateConverter.toDate(lValueOf2);
                String string3 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                String string4 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                String string5 = cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8);
                stringListConverter.getClass();
                // user_ids is converted from stored text into a list here, and admin_user_ids gets
                // the same conversion in the constructor call.
                List list = StringListConverter.fromString(string5);
                // An integer flag becomes true for any non-zero value, for example 1, and false
                // for 0.
                boolean z = cursorQuery.getInt(columnIndexOrThrow9) != 0;
                Integer numValueOf = cursorQuery.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow10));
                boolean z2 = cursorQuery.getInt(columnIndexOrThrow11) != 0;
                String string6 = cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12);
                Long lValueOf3 = cursorQuery.isNull(columnIndexOrThrow13) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow13));
                int i9 = cursorQuery.getInt(columnIndexOrThrow14);
                // The arguments must stay in the EntityChannel constructor's order because they
                // are passed positionally.
                arrayList.add(new EntityChannel(i, string, string2, date, date2, string3, string4, list, z, numValueOf, z2, StringListConverter.fromString(string6), lValueOf3, i9, cursorQuery.getInt(columnIndexOrThrow15) != 0));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the RoomSQLiteQuery to Room's pool when the callable is garbage-collected, after
        // which it can no longer be called.
        this.query.release();
    }
}
