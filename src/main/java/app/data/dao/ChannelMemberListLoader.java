/*
 * Loads read records from a prepared query, each paired with the contact for its user_id. Inside a
 * transaction the cursor is walked twice. The first pass collects every user_id as a key. After
 * the DAO's loadContacts has received that key map, the second pass builds each record and
 * attaches the contact found under its user_id.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;
import app.entity.EntityReadRecordV2;
import app.entity.EntityReadRecordV2WithEntityContact;

import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ChannelMemberListLoader implements Callable {
  public final RoomSQLiteQuery query;

  public final ReadRecordDaoImpl repository;

  public ChannelMemberListLoader(ReadRecordDaoImpl repository, RoomSQLiteQuery query) {
    super();
    this.repository = repository;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    RoomDatabase database = this.repository.database;
    // The records and their contacts are read within one transaction, which is marked successful
    // only after the whole list is built.
    database.beginTransaction();
    try {
      Cursor cursor = DBUtil.query(database, this.query, true);
      try {
        int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
        int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        int lastReadMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_message_id");
        int lastDeliveredMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_delivered_message_id");
        int joinedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "joined_at");
        LongSparseArray<EntityContact> contacts = new LongSparseArray<>();
        // Collect the member user ids first so their contacts can be loaded in bulk.
        while(cursor.moveToNext()) {
          // user_id is read without a null check. Repeated ids collapse to one key, so three
          // records for users 4, 4 and 5 need lookups only for 4 and 5.
          contacts.put(cursor.getLong(userIdIndex), null);
        }

        // Rewinds before the first row so the building loop starts at row 0 again.
        cursor.moveToPosition(-1);
        this.repository.loadContacts(contacts);
        ArrayList list = new ArrayList(cursor.getCount());
        while(cursor.moveToNext()) {
          int channelId = cursor.getInt(channelIdIndex);
          int userId = cursor.getInt(userIdIndex);
          // last_read_message_id is read as a primitive long, while last_delivered_message_id and
          // joined_at keep NULL as null.
          long lastReadMessageId = cursor.getLong(lastReadMessageIdIndex);
          Long lastDeliveredMessageId = cursor.isNull(lastDeliveredMessageIdIndex) ? null : Long.valueOf(cursor.getLong(lastDeliveredMessageIdIndex));
          Long joinedAtMillis = cursor.isNull(joinedAtIndex) ? null : Long.valueOf(cursor.getLong(joinedAtIndex));
          this.repository.converters.getClass();
          Date joinedAt = DateConverter.toDate(joinedAtMillis);
          EntityReadRecordV2 record = new EntityReadRecordV2(channelId, userId, lastReadMessageId, lastDeliveredMessageId, joinedAt);
          // A user id with no fetched contact yields null, through the default argument to get.
          EntityContact contact = contacts.get(cursor.getLong(userIdIndex), null);
          list.add(new EntityReadRecordV2WithEntityContact(record, contact));
        }

        database.setTransactionSuccessful();
        return list;
      }
      finally {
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
