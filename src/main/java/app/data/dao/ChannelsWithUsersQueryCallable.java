/*
 * Loads every channel row of the given query together with its related contact and blocked-user
 * record and returns them as a list of ChannelAndContact in cursor order. All of it runs inside
 * one transaction and the cursor is walked twice: first to gather the distinct_user_id keys, then,
 * after the key arrays have gone to dao.fetchContacts and dao.fetchBlockedUsers, to build each
 * EntityChannel and attach the entries found under the same key. The query object belongs to this
 * callable and is returned to Room's pool when the callable is finalized.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;
import app.entity.EntityBlockedUser;
import app.entity.EntityChannel;
import app.entity.ChannelAndContact;
import app.entity.EntityContact;
import app.data.converter.StringListConverter;

public final class ChannelsWithUsersQueryCallable implements Callable {
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ChannelsWithUsersQueryCallable(ChannelDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        ChannelDaoImpl dao = this.dao;
        RoomDatabase database = dao.__db;
        // The transaction keeps the channel rows and the two follow-up lookups on one consistent
        // view of the data; it commits only if setTransactionSuccessful is reached.
        database.beginTransaction();
        try {
            // Passing true lets Room copy the result into memory when needed, since this cursor is
            // traversed twice.
            Cursor cursor = DBUtil.query(database, this.query, true);
            try {
                // Indexes are resolved by name once; a missing column makes getColumnIndexOrThrow
                // throw before any row is read.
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
                // Both arrays start with keys mapped to null; a repeated id overwrites the same
                // key, so each id is requested once. For rows with ids 7, 7 and 9 the arrays hold
                // keys 7 and 9.
                LongSparseArray<EntityContact> distinctUsers = new LongSparseArray<>();
                LongSparseArray<EntityBlockedUser> blockedUsers = new LongSparseArray<>();
                // Collect the keys of the related rows before loading them
                while (cursor.moveToNext()) {
                    // A row with a NULL distinct_user_id adds no key, and in the second pass it
                    // gets null for both related records.
                    if (!cursor.isNull(distinctUserIdIndex)) {
                        distinctUsers.put(cursor.getLong(distinctUserIdIndex), null);
                    }
                    // The blocked-user lookup is keyed by the same distinct_user_id column as the
                    // contact lookup.
                    if (!cursor.isNull(distinctUserIdIndex)) {
                        blockedUsers.put(cursor.getLong(distinctUserIdIndex), null);
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts from the
                // beginning again.
                cursor.moveToPosition(-1);
                // The key arrays go to the dao, and the rows below read their entries back from
                // these same arrays with get(key, null).
                dao.fetchContacts(distinctUsers);
                dao.fetchBlockedUsers(blockedUsers);
                // Presized to the row count, since exactly one ChannelAndContact is added per row.
                ArrayList list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int channelId = cursor.getInt(channelIdIndex);
                    String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                    String channelType = cursor.isNull(channelTypeIndex) ? null : cursor.getString(channelTypeIndex);
                    // A NULL column passes null on to DateConverter.fromTimestamp; otherwise the
                    // stored number is boxed and converted.
                    Long createdTimestamp = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                    Date createdAt = DateConverter.fromTimestamp(createdTimestamp);
                    Date updatedAt = DateConverter.fromTimestamp(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String topic = cursor.isNull(topicIndex) ? null : cursor.getString(topicIndex);
                    String userIdsText = cursor.isNull(userIdsIndex) ? null : cursor.getString(userIdsIndex);
                    // The user_ids text, possibly null, is turned back into a list by
                    // StringListConverter, the reverse of how ChannelReplaceAdapter writes it.
                    List userIds = StringListConverter.stringToList(userIdsText);
                    // Flag columns count as true for any non-zero value, so 1 and 2 both read as
                    // true.
                    boolean isShown = cursor.getInt(isShownIndex) != 0;
                    Integer distinctUserId = cursor.isNull(distinctUserIdIndex) ? null : Integer.valueOf(cursor.getInt(distinctUserIdIndex));
                    boolean isMuted;
                    if (cursor.getInt(isMutedIndex) != 0) {
                        isMuted = true;
                    } else {
                        isMuted = false;
                    }
                    List adminUserIds = StringListConverter.stringToList(cursor.isNull(adminUserIdsIndex) ? null : cursor.getString(adminUserIdsIndex));
                    Long syncMessageId;
                    if (cursor.isNull(syncMessageIdIndex)) {
                        syncMessageId = null;
                    } else {
                        syncMessageId = cursor.getLong(syncMessageIdIndex);
                    }
                    int tempUnreadCount = cursor.getInt(tempUnreadCountIndex);
                    boolean isOfficial;
                    if (cursor.getInt(isOfficialIndex) != 0) {
                        isOfficial = true;
                    } else {
                        isOfficial = false;
                    }
                    EntityChannel channel = new EntityChannel(channelId, avatarUrl, channelType, createdAt, updatedAt, name, topic, userIds, isShown, distinctUserId, isMuted, adminUserIds, syncMessageId, tempUnreadCount, isOfficial);
                    EntityContact distinctUser;
                    if (!cursor.isNull(distinctUserIdIndex)) {
                        // get with a null default yields null when no entry was loaded for this
                        // id.
                        distinctUser = distinctUsers.get(cursor.getLong(distinctUserIdIndex), null);
                    } else {
                        distinctUser = null;
                    }
                    EntityBlockedUser blockedUser;
                    if (!cursor.isNull(distinctUserIdIndex)) {
                        blockedUser = blockedUsers.get(cursor.getLong(distinctUserIdIndex), null);
                    } else {
                        blockedUser = null;
                    }
                    list.add(new ChannelAndContact(channel, distinctUser, blockedUser));
                }
                // Marked successful only after every row is built; an exception earlier leaves
                // this unset, and endTransaction then rolls back.
                database.setTransactionSuccessful();
                return list;
            } finally {
                // The cursor is closed here, before the outer finally ends the transaction.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the RoomSQLiteQuery to Room's shared pool once this callable is garbage
        // collected, after which the query must not be used again.
        query.release();
    }
}
