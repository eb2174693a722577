/*
 * Runs a Room query on the channel DAO's database and maps each result row to an EntityChannel,
 * returning the list in cursor order. Columns are found by name, so the SELECT may list them in
 * any order, but all fifteen named columns must be present. Timestamps are converted through
 * DateConverter, the user-id and admin-id columns through StringListConverter, and flag columns
 * become booleans. The query object is kept until the callable is garbage-collected, so one
 * instance can run call() more than once.
 */
package app.data.dao;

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

public final class ChannelListQuery3 implements Callable<List<EntityChannel>> {
    public final ChannelDaoImpl channelDao;
    public final RoomSQLiteQuery query;

    public ChannelListQuery3(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.channelDao = channelDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final List<EntityChannel> call() throws Exception {
        // The cursor is closed in the finally block, even when a column lookup or a row conversion
        // throws.
        Cursor cursor = DBUtil.query(this.channelDao.__db, this.query, false);
        try {
            // Each lookup throws if its column is missing from the result, so a SELECT that drops
            // a column fails before any row is read.
            int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            int channelTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_type");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int topicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic");
            int userIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_ids");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int distinctUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distinct_user_id");
            int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
            int adminUserIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin_user_ids");
            int syncMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_message_id");
            int tempUnreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temp_unread_count");
            int isOfficialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_official");
            // Presized to the row count; an empty result returns an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // channel_id and, further down, temp_unread_count are read as primitive ints with
                // no NULL check.
                int channelId = cursor.getInt(channelIdIndex);
                String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                String channelType = cursor.isNull(channelTypeIndex) ? null : cursor.getString(channelTypeIndex);
                Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                // Dereferences the DAO's converter field so that a null field fails here; the
                // conversion itself is a static call.
                this.channelDao.dateConverter.getClass();
                Date createdAt = DateConverter.toDate(createdAtMillis);
                Date updatedAt = DateConverter.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String topic = cursor.isNull(topicIndex) ? null : cursor.getString(topicIndex);
                String userIdsText = cursor.isNull(userIdsIndex) ? null : cursor.getString(userIdsIndex);
                // Same early dereference, this time of the idCache field; toList itself is static
                // and is also used for admin_user_ids.
                this.channelDao.idCache.getClass();
                List userIds = StringListConverter.toList(userIdsText);
                // Any non-zero integer counts as true: is_shown = 2 maps to true and 0 to false.
                // is_muted and is_official follow the same rule.
                boolean isShown = cursor.getInt(isShownIndex) != 0;
                Integer distinctUserId = cursor.isNull(distinctUserIdIndex) ? null : Integer.valueOf(cursor.getInt(distinctUserIdIndex));
                boolean isMuted = cursor.getInt(isMutedIndex) != 0;
                List adminUserIds = StringListConverter.toList(cursor.isNull(adminUserIdsIndex) ? null : cursor.getString(adminUserIdsIndex));
                Long syncMessageId = cursor.isNull(syncMessageIdIndex) ? null : Long.valueOf(cursor.getLong(syncMessageIdIndex));
                int tempUnreadCount = cursor.getInt(tempUnreadCountIndex);
                boolean isOfficial = cursor.getInt(isOfficialIndex) != 0;
                arrayList.add(new EntityChannel(channelId, avatarUrl, channelType, createdAt, updatedAt, name, topic, userIds, isShown, distinctUserId, isMuted, adminUserIds, syncMessageId, tempUnreadCount, isOfficial));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
