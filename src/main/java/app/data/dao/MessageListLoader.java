/*
 * Reads every row of a prepared message query into a list of message entities, one per row in
 * cursor order. Unlike the channel and member loaders, it opens no transaction and makes a single
 * pass, because it fetches no related rows. Column positions are resolved once by name before the
 * loop. The query goes back to Room's pool only when the loader is finalized.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityMessage;

import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class MessageListLoader implements Callable {
  public final RoomSQLiteQuery query;

  public final MessageDaoImpl2 repository;

  public MessageListLoader(MessageDaoImpl2 repository, RoomSQLiteQuery query) {
    super();
    this.repository = repository;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    RoomDatabase database = this.repository.database;
    DateConverter dateConverter = this.repository.dateConverter;
    // The cursor is owned by this method and closed in the finally block, including when
    // converting a row throws.
    Cursor cursor = DBUtil.query(database, this.query, false);
    try {
      // Indices are looked up once by name; a missing column throws before any row is read.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
      int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
      int clientMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_message_id");
      int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
      int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
      int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
      int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
      int sendingStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sending_state");
      int replyMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_message_id");
      int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
      int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
      // Presized to the row count, since each row adds exactly one message.
      ArrayList list = new ArrayList(cursor.getCount());
      while(cursor.moveToNext()) {
        // id is nullable, so a row whose id is NULL yields a message with a null id rather than 0.
        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
        int channelId = cursor.getInt(channelIdIndex);
        int senderId = cursor.getInt(senderIdIndex);
        String clientMessageId = cursor.isNull(clientMessageIdIndex) ? null : cursor.getString(clientMessageIdIndex);
        String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
        String metadata;
        if(cursor.isNull(metadataIndex)) {
          metadata = null;
        }
        else {
          metadata = cursor.getString(metadataIndex);
        }

        // Nullable timestamps are read as Long and then passed to the converter, which keeps NULL
        // distinct from the epoch value 0.
        Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
        dateConverter.getClass();
        Date createdAt = DateConverter.toDate(createdAtMillis);
        Date updatedAt = DateConverter.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
        // is_read and is_deleted are stored as integers, and any non-zero value counts as true.
        boolean isRead = cursor.getInt(isReadIndex) != 0;
        // sending_state is passed on as the raw integer, with no mapping.
        int sendingState = cursor.getInt(sendingStateIndex);
        Long replyMessageId = cursor.isNull(replyMessageIdIndex) ? null : Long.valueOf(cursor.getLong(replyMessageIdIndex));
        boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
        Long stickerId;
        if(cursor.isNull(stickerIdIndex)) {
          stickerId = null;
        }
        else {
          stickerId = Long.valueOf(cursor.getLong(stickerIdIndex));
        }

        list.add(new EntityMessage(id, channelId, senderId, clientMessageId, messageType, message, metadata, createdAt, updatedAt, isRead, sendingState, replyMessageId, isDeleted, stickerId));
      }

      // A query with no rows returns an empty list, not null.
      return list;
    }
    finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    this.query.release();
  }
}
