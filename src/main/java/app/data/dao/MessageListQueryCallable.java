/*
 * Reads every row of a message query into a list of EntityMessage objects, in cursor order. The
 * bound query comes from the message DAO and runs on its database with no transaction. Column
 * indexes are resolved once by name. Then each row is converted: nullable numbers become Long or
 * null, timestamps go through DateConverter, and integer flags become booleans. An empty result
 * gives an empty list.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityMessage;

import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class MessageListQueryCallable implements Callable {
   public final MessageDaoImpl2 dao;
   public final RoomSQLiteQuery statement;

   public MessageListQueryCallable(MessageDaoImpl2 dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      // No transaction is opened, so the rows are whatever is committed at the moment the query
      // runs.
      Cursor cursor = DBUtil.query(dao.database, this.statement, false);
      ArrayList<EntityMessage> _result;

      try {
         // Each of the fourteen lookups throws if its column is absent from the result, so the
         // query must return every one of these names.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
         int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
         int _cursorIndexOfClientMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "client_message_id");
         int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
         int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
         int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
         int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
         int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
         int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
         int _cursorIndexOfSendingState = CursorUtil.getColumnIndexOrThrow(cursor, "sending_state");
         int _cursorIndexOfReplyMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "reply_message_id");
         int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
         int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
         // The list is sized to the row count, so an empty cursor gives an empty list and the loop
         // never runs.
         _result = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            // id is read as a nullable Long, so a row with a NULL id still converts, with a null
            // id.
            Long _tmpId = cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfId));
            // channel_id and sender_id are read with getInt and have no null check.
            int _tmpChannelId = cursor.getInt(_cursorIndexOfChannelId);
            int _tmpSenderId = cursor.getInt(_cursorIndexOfSenderId);
            String _tmpClientMessageId = cursor.isNull(_cursorIndexOfClientMessageId) ? null : cursor.getString(_cursorIndexOfClientMessageId);
            String _tmpMessageType = cursor.isNull(_cursorIndexOfMessageType) ? null : cursor.getString(_cursorIndexOfMessageType);
            String _tmpMessage = cursor.isNull(_cursorIndexOfMessage) ? null : cursor.getString(_cursorIndexOfMessage);
            String _tmpMetadata = cursor.isNull(_cursorIndexOfMetadata) ? null : cursor.getString(_cursorIndexOfMetadata);
            // Both timestamps turn a NULL column into a null Long before DateConverter, instead of
            // an epoch value of 0.
            Long _tmpCreatedAtTimestamp = cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfCreatedAt));
            Date _tmpCreatedAt = DateConverter.fromTimestamp(_tmpCreatedAtTimestamp);
            Date _tmpUpdatedAt = DateConverter.fromTimestamp(cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfUpdatedAt)));
            // Any non-zero integer means read. For example, 1 or 2 gives true and 0 gives false.
            boolean _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead) != 0;
            // sending_state stays a raw int and is passed through as it is.
            int _tmpSendingState = cursor.getInt(_cursorIndexOfSendingState);
            Long _tmpReplyMessageId;
            // reply_message_id is optional. A NULL column gives a null Long instead of 0, so no
            // reply stays apart from reply id 0.
            if (cursor.isNull(_cursorIndexOfReplyMessageId)) {
               _tmpReplyMessageId = null;
            } else {
               _tmpReplyMessageId = cursor.getLong(_cursorIndexOfReplyMessageId);
            }

            // is_deleted follows the same rule as is_read: non-zero is true.
            boolean _tmpIsDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            Long _tmpStickerId = null;
            // sticker_id starts as null and is filled only when the column holds a value.
            if (!cursor.isNull(_cursorIndexOfStickerId)) {
               _tmpStickerId = cursor.getLong(_cursorIndexOfStickerId);
            }

            // The arguments follow the constructor's parameter order, the same order as the column
            // lookups above.
            _result.add(new EntityMessage(_tmpId, _tmpChannelId, _tmpSenderId, _tmpClientMessageId, _tmpMessageType, _tmpMessage, _tmpMetadata, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsRead, _tmpSendingState, _tmpReplyMessageId, _tmpIsDeleted, _tmpStickerId));
         }
      } finally {
         // The finally block closes the cursor even if a lookup or a conversion throws partway
         // through the rows.
         cursor.close();
      }

      return _result;
   }

   @Override
   public final void finalize() {
      // The statement is released only when this callable is finalized, so it can run again until
      // then.
      this.statement.release();
   }
}
