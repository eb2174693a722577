/*
 * Loads channels as EntityChannel objects with the same row mapping as ChannelListCallable2. call
 * runs the held query on the channel dao's database, resolves fifteen column indexes once, then
 * builds one entity per row. Timestamps go through the dao's DateConverter and id lists through
 * its StringListConverter. The cursor is closed in finally, while the query is released only in
 * finalize, so repeated calls reuse it.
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

public final class ChannelSnapshotListCallable implements Callable<List<EntityChannel>> {
    /**
     * Bound once by the creator and given back to Room's pool only when this object is collected.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database and both converters used on every call.
     */
    public final ChannelDaoImpl dao;

    public ChannelSnapshotListCallable(final ChannelDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<EntityChannel> call() throws Exception {
        final RoomDatabase database = this.dao.__db;
        final StringListConverter idConverter = this.dao.idCache;
        final DateConverter dateConverter = this.dao.dateConverter;
        // false leaves the cursor as returned; a single forward pass needs no in-memory copy.
        final Cursor cursor = DBUtil.query(database, this.query, false);
        try {
            // A missing column throws IllegalArgumentException before any row is read, so the
            // query must select every one of these fifteen names.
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
            // Initial capacity equals the row count, e.g. 20 rows give a list that never resizes.
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final int channelId = cursor.getInt(channelIdIndex);
                String avatarUrl;
                // The isNull check comes first because a NULL read through getString, getLong or
                // getInt does not come back as null. Without it, absent values would not stay null
                // in the entity.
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
                // createdAtValue may be null here; DateConverter decides what Date a null
                // timestamp gives, and updated_at below is handled the same way.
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
                // user_ids is stored as text and split into a List by the dao's
                // StringListConverter; a NULL column passes null to the converter.
                final List userIds = idConverter.fromString(userIdsValue);
                // Nonzero means true, e.g. 1 gives true and 0 gives false; is_muted and
                // is_official use the same test.
                final boolean isShown = cursor.getInt(isShownIndex) != 0;
                Integer distinctUserId;
                if (cursor.isNull(distinctUserIdIndex)) {
                    distinctUserId = null;
                }
                else {
                    // distinct_user_id stays null for NULL rather than 0, which is why it is an
                    // Integer and not an int.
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
                // No null check here, unlike the nullable columns above.
                final int tempUnreadCount = cursor.getInt(tempUnreadCountIndex);
                boolean isOfficial = false;
                if (cursor.getInt(isOfficialIndex) != 0) {
                    isOfficial = true;
                }
                // Arguments must follow EntityChannel's constructor order; two same-typed values
                // put in the wrong slot would compile without error.
                result.add(new EntityChannel(channelId, avatarUrl, channelType, createdAt, updatedAt, name, topic, userIds, isShown, distinctUserId, isMuted, adminUserIds, syncMessageId, tempUnreadCount, isOfficial));
            }
            return result;
        }
        finally {
            // Closes the cursor even when a conversion throws.
            cursor.close();
        }
    }

    /**
     * Runs only at garbage collection, so the query stays usable across calls until then.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
