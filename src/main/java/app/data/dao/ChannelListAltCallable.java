/*
 * Runs a Room query on the DAO's database and turns every cursor row into an EntityChannel,
 * returning the rows as a list. The query object is kept across calls and released only when this
 * callable is finalized, so call() can run more than once with the same bound arguments. Column
 * positions are looked up by name once, then each row is read field by field. Nullable columns are
 * checked with isNull, and the list and date columns go through the DAO's converters. The cursor
 * is closed in a finally block whether the mapping succeeds or throws.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityChannel;
import app.data.converter.DateConverter;
import app.data.converter.StringListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelListAltCallable implements Callable<List<EntityChannel>> {
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ChannelListAltCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = channelDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<EntityChannel> call() throws Exception {
        RoomDatabase roomDatabase = this.dao.__db;
        StringListConverter stringListConverter = this.dao.idCache;
        DateConverter dateConverter = this.dao.dateConverter;
        // Passing false means DBUtil does not copy the cursor; the rows are read in one forward
        // pass below.
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        try {
            // getColumnIndexOrThrow throws if the result lacks any of these fifteen columns, so
            // the query's select list must include every channel column, in any order.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "channel_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "topic");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "user_ids");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "distinct_user_id");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "admin_user_ids");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "sync_message_id");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "temp_unread_count");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "is_official");
            // The list is presized to the row count, so an empty result returns an empty list,
            // never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int channelId = cursor.getInt(columnIndex);
                String avatarUrl = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String channelType = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                Long createdAtMillis = cursor.isNull(columnIndex4) ? null : Long.valueOf(cursor.getLong(columnIndex4));
                // getClass() throws NullPointerException if the DAO's converter field is null; the
                // conversion itself is a static call.
                dateConverter.getClass();
                Date createdAt = DateConverter.fromTimestamp(createdAtMillis);
                Date updatedAt = DateConverter.fromTimestamp(cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5)));
                String name = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                String topic = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                String userIdsValue = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
                stringListConverter.getClass();
                List<Integer> userIds = StringListConverter.fromString(userIdsValue);
                // The boolean columns are read without a null check: any nonzero integer, for
                // example 2, maps to true and 0 maps to false.
                boolean isShown = cursor.getInt(columnIndex9) != 0;
                Integer distinctUserId = cursor.isNull(columnIndex10) ? null : Integer.valueOf(cursor.getInt(columnIndex10));
                boolean isMuted = cursor.getInt(columnIndex11) != 0;
                // admin_user_ids uses the same static StringListConverter.fromString as user_ids,
                // and a NULL column is passed in as null.
                List<Integer> adminUserIds = StringListConverter.fromString(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                Long syncMessageId;
                if (cursor.isNull(columnIndex13)) {
                    syncMessageId = null;
                } else {
                    // getLong returns a primitive that is boxed into the Long; syncMessageId stays
                    // null only when the column is NULL.
                    syncMessageId = cursor.getLong(columnIndex13);
                }
                int tempUnreadCount = cursor.getInt(columnIndex14);
                boolean isOfficial;
                if (cursor.getInt(columnIndex15) != 0) {
                    isOfficial = true;
                } else {
                    isOfficial = false;
                }
                // The arguments follow the EntityChannel constructor's parameter order, so a
                // reordered constructor must be mirrored here.
                arrayList.add(new EntityChannel(channelId, avatarUrl, channelType, createdAt, updatedAt, name, topic, userIds, isShown, distinctUserId, isMuted, adminUserIds, syncMessageId, tempUnreadCount, isOfficial));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is returned to Room's pool only on finalization, because call() never releases it
     * itself.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
