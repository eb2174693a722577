/*
 * Loads channels from a prepared query and pairs each one with the contact and the blocked-user
 * record found under its distinct_user_id. The work runs inside one database transaction and reads
 * the cursor twice. The first pass gathers every distinct_user_id as a key. The owning DAO's
 * fetchContacts and fetchBlockedUsers then receive those key maps, and the second pass builds each
 * channel and looks up its related rows by that key. The database handle and both converters come
 * from the DAO given to the constructor.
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

public final class ChannelListLoader implements Callable<List<ChannelAndContact>> {
  /**
   * Prepared query run by call; finalize releases it, so it can serve any number of calls before
   * the loader is collected.
   */
  public final RoomSQLiteQuery query;

  public final ChannelDaoImpl repository;

  public ChannelListLoader(ChannelDaoImpl repository, RoomSQLiteQuery query) {
    super();
    this.repository = repository;
    this.query = query;
  }

  @Override
  public final List<ChannelAndContact> call() throws Exception {
    RoomDatabase database = this.repository.__db;
    StringListConverter idCache = this.repository.idCache;
    DateConverter dateConverter = this.repository.dateConverter;
    // The transaction keeps the channel rows and the contact and blocked-user lookups in one
    // consistent read. It is marked successful only after the whole list is built.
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
        // Keyed by user id. Values start as null placeholders and are read back after the fetch
        // calls, with null as the default for any key left without a value.
        LongSparseArray<EntityContact> contacts = new LongSparseArray<>();
        LongSparseArray<EntityBlockedUser> blockedUsers = new LongSparseArray<>();
        // Collect the distinct user ids first so the related rows can be loaded in bulk.
        while(cursor.moveToNext()) {
          // Putting the same key twice keeps one entry, so rows with distinct_user_id 7, 7 and 9
          // leave keys 7 and 9. Rows where the column is NULL add no key.
          if(!cursor.isNull(distinctUserIdIndex)) {
            contacts.put(cursor.getLong(distinctUserIdIndex), null);
          }

          if(!cursor.isNull(distinctUserIdIndex)) {
            blockedUsers.put(cursor.getLong(distinctUserIdIndex), null);
          }
        }

        // Rewinds to before the first row so the second loop starts again at row 0; without this
        // the loop would find no rows and the list would come back empty.
        cursor.moveToPosition(-1);
        this.repository.fetchContacts(contacts);
        this.repository.fetchBlockedUsers(blockedUsers);
        // Presized to the row count, since every row adds exactly one entry.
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
          // Booleans are stored as integers; any non-zero value, such as 1 or 2, becomes true.
          boolean isShown = cursor.getInt(isShownIndex) != 0;
          // Read here as an Integer for the entity, while the lookups below read the same column
          // as a long key.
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
          // A NULL distinct_user_id gives both a null contact and a null blocked user. An id that
          // has no fetched row also yields null, through the default passed to get.
          if(cursor.isNull(distinctUserIdIndex)) {
            contact = null;
          }
          else {
            contact = contacts.get(cursor.getLong(distinctUserIdIndex), null);
          }

          EntityBlockedUser blockedUser = !cursor.isNull(distinctUserIdIndex) ? blockedUsers.get(cursor.getLong(distinctUserIdIndex), null) : null;
          list.add(new ChannelAndContact(channel, contact, blockedUser));
        }

        // Reached only if every row converted without throwing. An exception skips this line, so
        // endTransaction ends the transaction without marking it successful.
        database.setTransactionSuccessful();
        return list;
      }
      finally {
        // The cursor is closed before the transaction ends, because this finally block sits inside
        // the outer one.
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
