/*
 * Loads messages as plain EntityMessage objects, with the same column mapping as
 * MessageListCallable3 but without looking up contacts. call runs the held query on the message
 * dao's database, resolves fourteen column indexes once, and builds one entity per row. Timestamps
 * are converted with the dao's DateConverter. The cursor is closed in finally, and the query is
 * kept until finalize so the callable can run again.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityMessage;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;

import androidx.room.util.CursorUtil;

public final class MessageRecordListCallable implements Callable {
    /**
     * Held for every call and given back to Room's pool only in finalize.
     */
    public final RoomSQLiteQuery query;
    /**
     * Source of the database and DateConverter read at the start of call.
     */
    public final MessageDaoImpl2 dao;

    public MessageRecordListCallable(final MessageDaoImpl2 dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final RoomDatabase database = this.dao.database;
        final DateConverter dateConverter = this.dao.dateConverter;
        // false uses the cursor as returned, since this method reads the rows in a single forward
        // pass.
        final Cursor cursor = DBUtil.query(database, this.query, false);
        try {
            // A missing column throws IllegalArgumentException, so the query must select all
            // fourteen names listed here.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            final int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
            final int clientMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_message_id");
            final int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            final int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            final int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            final int sendingStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sending_state");
            final int replyMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_message_id");
            final int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            final int stickerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
            // Sized to the row count so it never grows during the loop.
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Long id;
                // id, reply_message_id and sticker_id are nullable Longs; checking isNull first
                // keeps a NULL as null instead of 0.
                if (cursor.isNull(idIndex)) {
                    id = null;
                }
                else {
                    id = cursor.getLong(idIndex);
                }
                final int channelId = cursor.getInt(channelIdIndex);
                // channel_id and sender_id are read as ints with no null check.
                final int senderId = cursor.getInt(senderIdIndex);
                String clientMessageId;
                // The text columns client_message_id, message_type, message and metadata each keep
                // NULL as null through the isNull branch.
                if (cursor.isNull(clientMessageIdIndex)) {
                    clientMessageId = null;
                }
                else {
                    clientMessageId = cursor.getString(clientMessageIdIndex);
                }
                String messageType;
                if (cursor.isNull(messageTypeIndex)) {
                    messageType = null;
                }
                else {
                    messageType = cursor.getString(messageTypeIndex);
                }
                String message;
                if (cursor.isNull(messageIndex)) {
                    message = null;
                }
                else {
                    message = cursor.getString(messageIndex);
                }
                String metadata;
                if (cursor.isNull(metadataIndex)) {
                    metadata = null;
                }
                else {
                    metadata = cursor.getString(metadataIndex);
                }
                Long createdAtValue;
                if (cursor.isNull(createdAtIndex)) {
                    createdAtValue = null;
                }
                else {
                    createdAtValue = cursor.getLong(createdAtIndex);
                }
                // The converter receives null for a NULL created_at; DateConverter decides what
                // that yields, and updated_at below works the same way.
                final Date createdAt = dateConverter.toDate(createdAtValue);
                Long updatedAtValue;
                if (cursor.isNull(updatedAtIndex)) {
                    updatedAtValue = null;
                }
                else {
                    updatedAtValue = cursor.getLong(updatedAtIndex);
                }
                final Date updatedAt = dateConverter.toDate(updatedAtValue);
                // Nonzero is true, e.g. 1 gives true and 0 gives false; is_deleted below uses the
                // same test.
                final boolean isRead = cursor.getInt(isReadIndex) != 0;
                // sending_state is passed on as a raw int.
                final int sendingState = cursor.getInt(sendingStateIndex);
                Long replyMessageId;
                if (cursor.isNull(replyMessageIdIndex)) {
                    replyMessageId = null;
                }
                else {
                    replyMessageId = cursor.getLong(replyMessageIdIndex);
                }
                final boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                Long stickerId;
                if (cursor.isNull(stickerIdIndex)) {
                    stickerId = null;
                }
                else {
                    stickerId = cursor.getLong(stickerIdIndex);
                }
                // Arguments must follow EntityMessage's constructor order; several are Longs, so a
                // swap would compile but misplace values.
                result.add(new EntityMessage(id, channelId, senderId, clientMessageId, messageType, message, metadata, createdAt, updatedAt, isRead, sendingState, replyMessageId, isDeleted, stickerId));
            }
            return result;
        }
        finally {
            // Runs on both return and exception, so the cursor is always closed.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Called at garbage collection only, leaving the query usable between calls.
        this.query.release();
    }
}
