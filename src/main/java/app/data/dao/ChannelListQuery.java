/*
 * Reads every row of a channel query into EntityChannel objects, using the channel DAO's database
 * and its two converters. Column positions are looked up by name once, and then each row is
 * decoded. Nullable text, integer and timestamp columns become null, and boolean flags stored as
 * integers are true for any non-zero value. Timestamps go through DateConverter, and the user and
 * admin id columns become integer lists through StringListConverter. The cursor is closed whether
 * decoding succeeds or throws, and the query object is kept until finalization releases it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityChannel;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.StringListConverter;
import app.data.converter.DateConverter;

public final class ChannelListQuery implements Callable<List<EntityChannel>> {
    public final RoomSQLiteQuery roomSql;
    public final ChannelDaoImpl dao;

    public ChannelListQuery(final ChannelDaoImpl daoImpl, final RoomSQLiteQuery sql) {
        this.dao = daoImpl;
        this.roomSql = sql;
    }

    @Override
    public List<EntityChannel> call() throws Exception {
        final RoomDatabase database = this.dao.__db;
        final StringListConverter idCache = this.dao.idCache;
        final DateConverter dateConverter = this.dao.dateConverter;
        // A single SELECT is run here, with no explicit transaction around it.
        final Cursor query = DBUtil.query(database, roomSql, false);
        try {
            // getColumnIndexOrThrow fails when a column is absent from the result, so a query that
            // selects fewer columns than these fifteen cannot be decoded here.
            final int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
            final int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "avatar_url");
            final int channelTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "channel_type");
            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int topicIndex = CursorUtil.getColumnIndexOrThrow(query, "topic");
            final int userIdsIndex = CursorUtil.getColumnIndexOrThrow(query, "user_ids");
            final int isShownIndex = CursorUtil.getColumnIndexOrThrow(query, "is_shown");
            final int distinctUserIdIndex = CursorUtil.getColumnIndexOrThrow(query, "distinct_user_id");
            final int isMutedIndex = CursorUtil.getColumnIndexOrThrow(query, "is_muted");
            final int adminUserIdsIndex = CursorUtil.getColumnIndexOrThrow(query, "admin_user_ids");
            final int syncMessageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "sync_message_id");
            final int tempUnreadCountIndex = CursorUtil.getColumnIndexOrThrow(query, "temp_unread_count");
            final int isOfficialIndex = CursorUtil.getColumnIndexOrThrow(query, "is_official");
            // The list is sized to the row count up front; an empty result returns an empty list,
            // never null.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final int channelId = query.getInt(channelIdIndex);
                String avatarUrl;
                if (query.isNull(avatarUrlIndex)) {
                    avatarUrl = null;
                }
                else {
                    avatarUrl = query.getString(avatarUrlIndex);
                }
                String channelType;
                if (query.isNull(channelTypeIndex)) {
                    channelType = null;
                }
                else {
                    channelType = query.getString(channelTypeIndex);
                }
                Long createdAtMillis;
                if (query.isNull(createdAtIndex)) {
                    createdAtMillis = null;
                }
                else {
                    createdAtMillis = query.getLong(createdAtIndex);
                }
                // getClass() only forces a NullPointerException if the DAO's converter field is
                // null; fromTimestamp is static, and a NULL column passes null into it.
                dateConverter.getClass();
                final Date createdAt = DateConverter.fromTimestamp(createdAtMillis);
                Long updatedAtMillis;
                if (query.isNull(updatedAtIndex)) {
                    updatedAtMillis = null;
                }
                else {
                    updatedAtMillis = query.getLong(updatedAtIndex);
                }
                final Date updatedAt = DateConverter.fromTimestamp(updatedAtMillis);
                String name;
                if (query.isNull(nameIndex)) {
                    name = null;
                }
                else {
                    name = query.getString(nameIndex);
                }
                String topic;
                if (query.isNull(topicIndex)) {
                    topic = null;
                }
                else {
                    topic = query.getString(topicIndex);
                }
                String userIdsValue;
                if (query.isNull(userIdsIndex)) {
                    userIdsValue = null;
                }
                else {
                    userIdsValue = query.getString(userIdsIndex);
                }
                // The same null check applies to the list converter; a NULL user_ids column passes
                // null to the static stringToList.
                idCache.getClass();
                final List<Integer> userIds = StringListConverter.stringToList(userIdsValue);
                // The flag is stored as an integer: 0 is false, and any other value, such as 1 or
                // 5, is true.
                final boolean isShown = query.getInt(isShownIndex) != 0;
                Integer distinctUserId;
                if (query.isNull(distinctUserIdIndex)) {
                    distinctUserId = null;
                }
                else {
                    // distinct_user_id stays null when the column is NULL; ChannelWithUsersQuery
                    // uses this same column to pair a channel with a contact.
                    distinctUserId = query.getInt(distinctUserIdIndex);
                }
                final boolean isMuted = query.getInt(isMutedIndex) != 0;
                String adminUserIdsValue;
                if (query.isNull(adminUserIdsIndex)) {
                    adminUserIdsValue = null;
                }
                else {
                    adminUserIdsValue = query.getString(adminUserIdsIndex);
                }
                final List<Integer> adminUserIds = StringListConverter.stringToList(adminUserIdsValue);
                Long syncMessageId;
                if (query.isNull(syncMessageIdIndex)) {
                    syncMessageId = null;
                }
                else {
                    syncMessageId = query.getLong(syncMessageIdIndex);
                }
                // The argument order must match EntityChannel's constructor. temp_unread_count is
                // read with no null check, and is_official follows the same non-zero rule as the
                // other flags.
                list.add(new EntityChannel(channelId, avatarUrl, channelType, createdAt, updatedAt, name, topic, userIds, isShown, distinctUserId, isMuted, adminUserIds, syncMessageId, query.getInt(tempUnreadCountIndex), query.getInt(isOfficialIndex) != 0));
            }
            return list;
        }
        finally {
            // The finally block frees the cursor even when a column is missing or a converter
            // throws.
            query.close();
        }
    }

    /**
     * Returns the RoomSQLiteQuery to Room's pool only when this object is collected, so call() may
     * run any number of times before that.
     */
    public void finalize() {
        this.roomSql.release();
    }
}
