/*
 * Builds a list of channels from a prepared query, each wrapped together with the contact and
 * blocked-user entry that share its distinct_user_id. Everything happens inside a single
 * transaction with two passes over the cursor. The first pass collects the distinct user ids as
 * keys. The DAO's fetchContacts and fetchBlockedUsers then receive those maps, and the second pass
 * creates each channel and attaches whatever the maps hold for its key. The DAO passed in supplies
 * the database handle and the date and list converters.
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

import app.data.converter.DateConverter;
import app.data.converter.StringListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelListRefreshLoader implements Callable<List<ChannelAndContact>> {
  /**
   * Query executed by call and released in finalize; it remains usable across calls until the
   * loader is collected.
   */
  public final RoomSQLiteQuery query;

  public final ChannelDaoImpl repository;

  public ChannelListRefreshLoader(ChannelDaoImpl repository, RoomSQLiteQuery query) {
    super();
    this.repository = repository;
    this.query = query;
  }

  @Override
  public final List<ChannelAndContact> call() throws Exception {
    RoomDatabase database = this.repository.__db;
    StringListConverter idCache = this.repository.idCache;
    DateConverter dateConverter = this.repository.dateConverter;
    // Reading the channel rows and their related contact and blocked-user rows in one transaction
    // gives them a consistent view. The transaction is marked successful only once the list is
    // complete.
    database.beginTransaction();
    try {
      Cursor cursor = DBUtil.query(database, this.query, true);
      try {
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
        // Maps from user id to related row. Keys are added with null values first and read back
        // after the fetch calls, using null as the default.
        LongSparseArray<EntityContact> contacts = new LongSparseArray<>();
        LongSparseArray<EntityBlockedUser> blockedUsers = new LongSparseArray<>();
        // Collect the distinct user ids first so the related rows can be loaded in bulk.
        while(cursor.moveToNext()) {
          // Duplicate keys collapse into one entry: distinct_user_id values 3, 5 and 3 leave keys
          // 3 and 5. A NULL in the column adds no key.
          if(!cursor.isNull(distinctUserIdIndex)) {
            contacts.put(cursor.getLong(distinctUserIdIndex), null);
          }

          if(!cursor.isNull(distinctUserIdIndex)) {
            blockedUsers.put(cursor.getLong(distinctUserIdIndex), null);
          }
        }

        // Moves back before the first row; the second loop depends on this, or it would see no
        // rows and return an empty list.
        cursor.moveToPosition(-1);
        this.repository.fetchContacts(contacts);
        this.repository.fetchBlockedUsers(blockedUsers);
        // Sized to the number of rows, because each row produces one entry.
        ArrayList list = new ArrayList(cursor.getCount());
        while(cursor.moveToNext()) {
          int channelId = cursor.getInt(channelIdIndex);
          String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
          String channelType = cursor.isNull(channelTypeIndex) ? null : cursor.getString(channelTypeIndex);
          Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
          dateConverter.getClass();
          Date createdAt = DateConverter.toDate(createdAtMillis);
          Date updatedAt = DateConverter.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
          String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
          String topic = cursor.isNull(topicIndex) ? null : cursor.getString(topicIndex);
          String userIdsText = cursor.isNull(userIdsIndex) ? null : cursor.getString(userIdsIndex);
          idCache.getClass();
          List userIds = StringListConverter.fromString(userIdsText);
          // Integer flags map to booleans, with 0 as false and every other value as true.
          boolean isShown = cursor.getInt(isShownIndex) != 0;
          // Kept as an Integer on the entity, while the related-row lookups use the same column
          // read as a long.
          Integer distinctUserId = cursor.isNull(distinctUserIdIndex) ? null : Integer.valueOf(cursor.getInt(distinctUserIdIndex));
          boolean isMuted = cursor.getInt(isMutedIndex) != 0;
          List adminUserIds = StringListConverter.fromString(cursor.isNull(adminUserIdsIndex) ? null : cursor.getString(adminUserIdsIndex));
          Long syncMessageId;
          if(cursor.isNull(syncMessageIdIndex)) {
            syncMessageId = null;
          }
          else {
            syncMessageId = Long.valueOf(cursor.getLong(syncMessageIdIndex));
          }

          int tempUnreadCount = cursor.getInt(tempUnreadCountIndex);
          boolean isOfficial = cursor.getInt(isOfficialIndex) != 0;
          EntityChannel channel = new EntityChannel(channelId, avatarUrl, channelType, createdAt, updatedAt, name, topic, userIds, isShown, distinctUserId, isMuted, adminUserIds, syncMessageId, tempUnreadCount, isOfficial);
          EntityContact contact;
          // When distinct_user_id is NULL, both the contact and the blocked user are null. An id
          // missing from a fetched map also comes back null, through the default passed to get.
          if(cursor.isNull(distinctUserIdIndex)) {
            contact = null;
          }
          else {
            contact = contacts.get(cursor.getLong(distinctUserIdIndex), null);
          }

          EntityBlockedUser blockedUser = !cursor.isNull(distinctUserIdIndex) ? blockedUsers.get(cursor.getLong(distinctUserIdIndex), null) : null;
          list.add(new ChannelAndContact(channel, contact, blockedUser));
        }

        // Marked successful only after every row has been converted. An exception jumps past this
        // line, so endTransaction ends the transaction unsuccessfully.
        database.setTransactionSuccessful();
        return list;
      }
      finally {
        // The inner finally closes the cursor before the outer finally ends the transaction.
        cursor.close();
      }
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    this.query.release();
  }
}
