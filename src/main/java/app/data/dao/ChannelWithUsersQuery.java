/*
 * Loads channels together with the contact record and the blocked-user record for each channel's
 * distinct_user_id, in three steps within one transaction. The first pass over the cursor collects
 * every non-null distinct_user_id as a key in two LongSparseArrays. The DAO's fetchContacts and
 * fetchBlockedUsers are then handed those maps. A second pass decodes each channel as
 * ChannelListQuery does and reads back, by the same id, whatever the maps hold. The transaction is
 * committed only after every row is built, so the channel rows and both lookups share one database
 * state.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.ChannelAndContact;
import app.entity.EntityBlockedUser;
import app.entity.EntityChannel;
import app.entity.EntityContact;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.StringListConverter;
import app.data.converter.DateConverter;

public final class ChannelWithUsersQuery implements Callable<List<ChannelAndContact>> {
    public final RoomSQLiteQuery roomSql;
    public final ChannelDaoImpl dao;

    public ChannelWithUsersQuery(final ChannelDaoImpl daoImpl, final RoomSQLiteQuery sql) {
        this.dao = daoImpl;
        this.roomSql = sql;
    }

    @Override
    public List<ChannelAndContact> call() throws Exception {
        final ChannelDaoImpl channelDaoImpl = this.dao;
        final RoomDatabase database = channelDaoImpl.__db;
        final StringListConverter idCache = channelDaoImpl.idCache;
        final DateConverter dateConverter = channelDaoImpl.dateConverter;
        // The transaction begins before the cursor opens, so the channel query and both related
        // lookups see the same data. endTransaction in the outer finally rolls back if anything
        // throws before setTransactionSuccessful.
        database.beginTransaction();
        try {
            final Cursor query = DBUtil.query(database, roomSql, true);
            try {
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
                // Keys are user ids, and each value starts as a null placeholder.
                final LongSparseArray<EntityContact> contactsByUserId = new LongSparseArray<EntityContact>();
                final LongSparseArray<EntityBlockedUser> blockedUsersByUserId = new LongSparseArray<EntityBlockedUser>();
                // Register every referenced user id so the related rows can be loaded in bulk.
                while (query.moveToNext()) {
                    // put on an existing key only overwrites the null, so three channels with user
                    // 42 register 42 once, and each fetch sees each id a single time.
                    if (!query.isNull(distinctUserIdIndex)) {
                        contactsByUserId.put(query.getLong(distinctUserIdIndex), null);
                    }
                    // The same null check runs once for each map, so both maps always end up with
                    // the same set of keys.
                    if (!query.isNull(distinctUserIdIndex)) {
                        blockedUsersByUserId.put(query.getLong(distinctUserIdIndex), null);
                    }
                }
                // This rewinds to before the first row. Without it the second moveToNext loop
                // would start past the end and return an empty list.
                query.moveToPosition(-1);
                // The maps go in holding only keys; whatever values these calls leave are what the
                // lookups below return.
                dao.fetchContacts(contactsByUserId);
                dao.fetchBlockedUsers(blockedUsersByUserId);
                // The list is sized to the row count; a query with no rows returns an empty list
                // and skips nothing else.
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
                    // getClass() only null-checks the converter field; the conversion is static
                    // and turns a NULL column into a null argument.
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
                    idCache.getClass();
                    final List<Integer> userIds = StringListConverter.stringToList(userIdsValue);
                    final boolean isShown = query.getInt(isShownIndex) != 0;
                    Integer distinctUserId;
                    if (query.isNull(distinctUserIdIndex)) {
                        distinctUserId = null;
                    }
                    else {
                        // The entity gets the id as an int, while the map keys came from getLong
                        // on the same column; both are read from one stored value.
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
                    final EntityChannel entityChannel = new EntityChannel(channelId, avatarUrl, channelType, createdAt, updatedAt, name, topic, userIds, isShown, distinctUserId, isMuted, adminUserIds, syncMessageId, query.getInt(tempUnreadCountIndex), query.getInt(isOfficialIndex) != 0);
                    EntityContact contact;
                    if (!query.isNull(distinctUserIdIndex)) {
                        // get with a null default returns null for a user id that has no value in
                        // the map, so a channel whose user has no contact row still appears, with
                        // a null contact.
                        contact = contactsByUserId.get(query.getLong(distinctUserIdIndex), null);
                    }
                    else {
                        contact = null;
                    }
                    EntityBlockedUser blockedUser;
                    if (!query.isNull(distinctUserIdIndex)) {
                        // The blocked-user lookup works the same way: null means no blocked-user
                        // record was supplied for that id.
                        blockedUser = blockedUsersByUserId.get(query.getLong(distinctUserIdIndex), null);
                    }
                    else {
                        blockedUser = null;
                    }
                    // Each ChannelAndContact pairs a channel with zero, one or both related
                    // records; a channel with a NULL distinct_user_id always gets two nulls.
                    list.add(new ChannelAndContact(entityChannel, contact, blockedUser));
                }
                // This is reached only after every row is built; an exception before it leaves
                // endTransaction to roll back.
                database.setTransactionSuccessful();
                return list;
            }
            finally {
                // The nested finally blocks run inner first, so the cursor is closed before the
                // transaction ends.
                query.close();
            }
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Releases the query object to Room's pool only on collection, so repeated calls reuse the
     * same query.
     */
    public void finalize() {
        this.roomSql.release();
    }
}
