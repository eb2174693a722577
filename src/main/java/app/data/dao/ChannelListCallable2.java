/*
 * Loads channels as EntityChannel objects. call runs the held query on the channel dao's database,
 * looks up each column's index once, then walks the rows. Along the way it converts timestamps
 * through the dao's DateConverter and id lists through its StringListConverter. The cursor is
 * closed whether mapping succeeds or throws. The query itself is kept until finalize, so the same
 * callable can run again.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityChannel;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;

import androidx.room.util.CursorUtil;

import app.data.converter.StringListConverter;

public final class ChannelListCallable2 implements Callable<List<EntityChannel>> {
    /**
     * Kept across calls and given back to Room's query pool only in finalize.
     */
    public final RoomSQLiteQuery query;
    /**
     * Source of the database and of both converters, read at the start of each call.
     */
    public final ChannelDaoImpl dao;

    public ChannelListCallable2(final ChannelDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<EntityChannel> call() throws Exception {
        final RoomDatabase database = this.dao.__db;
        final StringListConverter idConverter = this.dao.idCache;
        final DateConverter dateConverter = this.dao.dateConverter;
        // false means the cursor is used as returned, without DBUtil copying it into memory; this
        // method makes only one forward pass.
        final Cursor cursor = DBUtil.query(database, this.query, false);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so the
            // query must select all fifteen names listed here.
            final int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            final int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            final int channelTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_type");
            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int topicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic");
            final int userIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_ids");
            final int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            final int distinctUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distinct_user_id");
            final int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
            final int adminUserIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin_user_ids");
            final int syncMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_message_id");
            final int tempUnreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temp_unread_count");
            final int isOfficialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_official");
            // Sized to the row count so the list does not have to grow while it is filled.
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final int channelId = cursor.getInt(channelIdIndex);
                String avatarUrl;
                // Nullable columns are tested with isNull first because getString, getLong and
                // getInt do not hand back null for a NULL value. This keeps a missing avatar,
                // name, topic or timestamp as null in the entity.
                if (cursor.isNull(avatarUrlIndex)) {
                    avatarUrl = null;
                }
                else {
                    avatarUrl = cursor.getString(avatarUrlIndex);
                }
                String channelType;
                if (cursor.isNull(channelTypeIndex)) {
                    channelType = null;
                }
                else {
                    channelType = cursor.getString(channelTypeIndex);
                }
                Long createdAtValue;
                if (cursor.isNull(createdAtIndex)) {
                    createdAtValue = null;
                }
                else {
                    createdAtValue = cursor.getLong(createdAtIndex);
                }
                // A NULL created_at reaches the converter as null; which Date that yields is
                // decided by DateConverter, and updated_at below works the same way.
                final Date createdAt = dateConverter.toDate(createdAtValue);
                Long updatedAtValue;
                if (cursor.isNull(updatedAtIndex)) {
                    updatedAtValue = null;
                }
                else {
                    updatedAtValue = cursor.getLong(updatedAtIndex);
                }
                final Date updatedAt = dateConverter.toDate(updatedAtValue);
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                }
                else {
                    name = cursor.getString(nameIndex);
                }
                String topic;
                if (cursor.isNull(topicIndex)) {
                    topic = null;
                }
                else {
                    topic = cursor.getString(topicIndex);
                }
                String userIdsValue;
                if (cursor.isNull(userIdsIndex)) {
                    userIdsValue = null;
                }
                else {
                    userIdsValue = cursor.getString(userIdsIndex);
                }
                // The stored user_ids text, or null, becomes a List through the dao's
                // StringListConverter; admin_user_ids goes through the same converter below.
                final List userIds = idConverter.fromString(userIdsValue);
                // Any nonzero stored value counts as true, e.g. 1 or 2 gives true and 0 gives
                // false; is_muted and is_official follow the same rule.
                final boolean isShown = cursor.getInt(isShownIndex) != 0;
                Integer distinctUserId;
                if (cursor.isNull(distinctUserIdIndex)) {
                    distinctUserId = null;
                }
                else {
                    distinctUserId = cursor.getInt(distinctUserIdIndex);
                }
                final boolean isMuted = cursor.getInt(isMutedIndex) != 0;
                String adminUserIdsValue;
                if (cursor.isNull(adminUserIdsIndex)) {
                    adminUserIdsValue = null;
                }
                else {
                    adminUserIdsValue = cursor.getString(adminUserIdsIndex);
                }
                final List adminUserIds = idConverter.fromString(adminUserIdsValue);
                Long syncMessageId;
                if (cursor.isNull(syncMessageIdIndex)) {
                    syncMessageId = null;
                }
                else {
                    syncMessageId = cursor.getLong(syncMessageIdIndex);
                }
                // Read with no null check, unlike the nullable columns above.
                final int tempUnreadCount = cursor.getInt(tempUnreadCountIndex);
                boolean isOfficial = false;
                if (cursor.getInt(isOfficialIndex) != 0) {
                    isOfficial = true;
                }
                // The argument order must match EntityChannel's constructor. Swapping two values
                // of the same type, such as name and topic, would still compile but store each in
                // the other's field.
                result.add(new EntityChannel(channelId, avatarUrl, channelType, createdAt, updatedAt, name, topic, userIds, isShown, distinctUserId, isMuted, adminUserIds, syncMessageId, tempUnreadCount, isOfficial));
            }
            return result;
        }
        finally {
            // Runs on both normal return and exception, so a row that fails to map never leaves
            // the cursor open.
            cursor.close();
        }
    }

    /**
     * Called by the garbage collector, not by callers. Releasing here means the query outlives
     * every call and stays bound for the next one.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
