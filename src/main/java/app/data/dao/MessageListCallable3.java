/*
 * Loads messages together with their senders' contacts. call runs the held query and makes a first
 * pass to gather the distinct sender ids into a LongSparseArray. It hands that map to the dao's
 * fetchContacts and rewinds. A second pass then builds an EntityMessage per row and pairs it in a
 * MessageAndContact with the map's entry for its sender. The cursor is closed in finally, and the
 * query is kept until finalize.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;
import app.entity.EntityMessage;
import app.entity.MessageAndContact;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;

import androidx.room.util.CursorUtil;

import androidx.collection.LongSparseArray;

public final class MessageListCallable3 implements Callable {
    public final RoomSQLiteQuery query;
    public final MessageDaoImpl2 dao;

    public MessageListCallable3(final MessageDaoImpl2 dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final RoomDatabase database = this.dao.database;
        final DateConverter dateConverter = this.dao.dateConverter;
        // true lets DBUtil copy the result into an in-memory cursor; this method reads the rows
        // twice and rewinds between the passes.
        final Cursor cursor = DBUtil.query(database, this.query, true);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so the
            // query must select all fourteen names.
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
            // Collect all sender ids first so their contacts can be loaded in one pass.
            final LongSparseArray<EntityContact> contacts = new LongSparseArray<EntityContact>();
            while (cursor.moveToNext()) {
                // Putting null for a repeated sender just overwrites the same key, so e.g. senders
                // 4, 4, 9 leave two keys.
                contacts.put(cursor.getLong(senderIdIndex), null);
            }
            // Position -1 is before the first row, so the next moveToNext starts the second pass
            // at row 0. Without it, the loop below would add nothing.
            cursor.moveToPosition(-1);
            // At this point the map holds only keys with null values; the second pass reads
            // whatever fetchContacts leaves in it.
            this.dao.fetchContacts(contacts);
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // id is nullable, so NULL stays null instead of becoming 0.
                Long id;
                if (cursor.isNull(idIndex)) {
                    id = null;
                }
                else {
                    id = cursor.getLong(idIndex);
                }
                final int channelId = cursor.getInt(channelIdIndex);
                // sender_id is read as an int for the message but as a long for the map key, both
                // from the same column.
                final int senderId = cursor.getInt(senderIdIndex);
                String clientMessageId;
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
                // A NULL created_at reaches the converter as null; updated_at below is converted
                // the same way.
                final Date createdAt = dateConverter.toDate(createdAtValue);
                Long updatedAtValue;
                if (cursor.isNull(updatedAtIndex)) {
                    updatedAtValue = null;
                }
                else {
                    updatedAtValue = cursor.getLong(updatedAtIndex);
                }
                final Date updatedAt = dateConverter.toDate(updatedAtValue);
                // Nonzero means true, e.g. 1 gives true and 0 gives false; is_deleted follows the
                // same rule.
                final boolean isRead = cursor.getInt(isReadIndex) != 0;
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
                // get with a null default gives null for a sender with no contact in the map, so a
                // MessageAndContact may carry a null contact.
                result.add(new MessageAndContact(new EntityMessage(id, channelId, senderId, clientMessageId, messageType, message, metadata, createdAt, updatedAt, isRead, sendingState, replyMessageId, isDeleted, stickerId), (EntityContact)contacts.get(cursor.getLong(senderIdIndex), null)));
            }
            return result;
        }
        finally {
            // Closes the cursor even if fetchContacts or a row conversion throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Runs only at garbage collection, so the query stays bound for later calls.
        this.query.release();
    }
}
