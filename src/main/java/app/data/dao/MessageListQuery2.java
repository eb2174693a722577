/*
 * Runs a Room query on the message DAO's database and maps each row to an EntityMessage, returning
 * the list in cursor order. Columns are looked up by name, so the query must return all fourteen
 * named columns but may order them freely. Nullable columns (id, the text fields, both timestamps,
 * the reply id and the sticker id) become null on SQL NULL. Integer flags become booleans, and
 * timestamps are converted through DateConverter. The query is released only when the callable is
 * garbage-collected, which allows repeated call() invocations.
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
import java.util.List;
import java.util.concurrent.Callable;

public final class MessageListQuery2 implements Callable<List<EntityMessage>> {
    public final MessageDaoImpl2 messageDao;
    public final RoomSQLiteQuery query;

    public MessageListQuery2(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.messageDao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Releasing here rather than at the end of call() keeps the query and its bound arguments
        // usable for every run of this callable.
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final List<EntityMessage> call() throws Exception {
        Long id;
        Long createdAtMillis;
        Long updatedAtMillis;
        Long replyMessageId;
        MessageDaoImpl2 messageDaoImpl2 = this.messageDao;
        // Closed in the finally block, so a missing column or a failing conversion still frees the
        // cursor.
        Cursor cursor = DBUtil.query(messageDaoImpl2.database, this.query, false);
        try {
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
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id is kept as null rather than read as a number.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = Long.valueOf(cursor.getLong(idIndex));
                }
                // channel_id and sender_id are read as primitive ints with no NULL check.
                int channelId = cursor.getInt(channelIdIndex);
                int senderId = cursor.getInt(senderIdIndex);
                // Declared inside the loop, so a NULL sticker_id leaves null rather than the
                // previous row's value.
                Long stickerId = null;
                String clientMessageId = cursor.isNull(clientMessageIdIndex) ? null : cursor.getString(clientMessageIdIndex);
                String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                String metadata = cursor.isNull(metadataIndex) ? null : cursor.getString(metadataIndex);
                if (cursor.isNull(createdAtIndex)) {
                    createdAtMillis = null;
                } else {
                    createdAtMillis = Long.valueOf(cursor.getLong(createdAtIndex));
                }
                // Dereferences the converter field only so that a null field fails early; toDate
                // is static and is used again for updated_at.
                messageDaoImpl2.dateConverter.getClass();
                Date createdAt = DateConverter.toDate(createdAtMillis);
                if (cursor.isNull(updatedAtIndex)) {
                    updatedAtMillis = null;
                } else {
                    updatedAtMillis = Long.valueOf(cursor.getLong(updatedAtIndex));
                }
                Date updatedAt = DateConverter.toDate(updatedAtMillis);
                boolean isRead = cursor.getInt(isReadIndex) != 0;
                // sending_state is passed to EntityMessage as a raw int, with no mapping here.
                int sendingState = cursor.getInt(sendingStateIndex);
                if (cursor.isNull(replyMessageIdIndex)) {
                    replyMessageId = null;
                } else {
                    replyMessageId = Long.valueOf(cursor.getLong(replyMessageIdIndex));
                }
                // Non-zero means deleted: is_deleted = 1 gives true, and 0 gives false.
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                if (!cursor.isNull(stickerIdIndex)) {
                    stickerId = Long.valueOf(cursor.getLong(stickerIdIndex));
                }
                arrayList.add(new EntityMessage(id, channelId, senderId, clientMessageId, messageType, message, metadata, createdAt, updatedAt, isRead, sendingState, replyMessageId, isDeleted, stickerId));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
