package app.data.dao;

import android.database.Cursor;

import app.entity.EntityMessage;

import b4.t_2;
import b4.y_2;
import com.google.gson.internal.b_2;
import dateconverter.DateConverter;
import rd.d_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Maps each message row to an EntityMessage in a single pass, loading no related rows.
 */
public final class MessageListLoader implements Callable {
  public final y_2 query;

  public final MessageDaoImpl2 repository;

  public MessageListLoader(MessageDaoImpl2 repository, y_2 query) {
    super();
    this.repository = repository;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    t_2 database = this.repository.database;
    DateConverter dateConverter = this.repository.dateConverter;
    // Unlike the channel loaders, no c()/r()/m() surrounds this read, and the third argument is
    // false.
    Cursor cursor = b_2.s(database, this.query, false);
    try {
      int idIndex = d_2.n(cursor, "id");
      int channelIdIndex = d_2.n(cursor, "channel_id");
      int senderIdIndex = d_2.n(cursor, "sender_id");
      int clientMessageIdIndex = d_2.n(cursor, "client_message_id");
      int messageTypeIndex = d_2.n(cursor, "message_type");
      int messageIndex = d_2.n(cursor, "message");
      int metadataIndex = d_2.n(cursor, "metadata");
      int createdAtIndex = d_2.n(cursor, "created_at");
      int updatedAtIndex = d_2.n(cursor, "updated_at");
      int isReadIndex = d_2.n(cursor, "is_read");
      int sendingStateIndex = d_2.n(cursor, "sending_state");
      int replyMessageIdIndex = d_2.n(cursor, "reply_message_id");
      int isDeletedIndex = d_2.n(cursor, "is_deleted");
      int stickerIdIndex = d_2.n(cursor, "sticker_id");
      // One entry per row, so the row count is the final size.
      ArrayList list = new ArrayList(cursor.getCount());
      while(cursor.moveToNext()) {
        // id stays null for a NULL column rather than becoming 0.
        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
        // channel_id and sender_id are read without a NULL check.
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

        Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
        // getClass() makes a null converter fail here with a NullPointerException; toDate itself
        // is static.
        dateConverter.getClass();
        Date createdAt = DateConverter.toDate(createdAtMillis);
        Date updatedAt = DateConverter.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
        // Any nonzero stored value reads as true, for example 2.
        boolean isRead = cursor.getInt(isReadIndex) != 0;
        // sending_state is passed through as the raw stored int.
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
