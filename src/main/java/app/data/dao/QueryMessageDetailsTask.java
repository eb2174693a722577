/*
 * Loads messages together with their sender, the message each one replies to and the read records
 * of its channel, using a caller-supplied Room query on the message DAO's database. The cursor is
 * walked twice inside one transaction. The first pass gathers related keys into four
 * LongSparseArray maps. The DAO's fetch methods are then handed those maps. The second pass builds
 * each EntityMessage and pairs it with the values read back out of the maps. As in the contact
 * task, the query is released only on finalization.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import app.data.converter.DateConverter;

import app.entity.EntityContact;
import app.entity.EntityMessage;
import app.entity.EntityReadRecordV2;
import app.entity.MessageAndContact;
import app.entity.MessageWithReplyMessage;
import app.entity.ReplyMessageAndContact;



import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryMessageDetailsTask implements Callable<List<MessageWithReplyMessage>> {
    public final MessageDaoImpl2 dao;

    public final RoomSQLiteQuery sqlQuery;

    public QueryMessageDetailsTask(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery sqlQuery) {
        this.dao = messageDaoImpl2;
        this.sqlQuery = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<MessageWithReplyMessage> call() throws Exception {
        MessageDaoImpl2 messageDaoImpl2 = this.dao;
        RoomDatabase roomDatabase = messageDaoImpl2.database;
        // One transaction covers the main query and all four fetches; the outer finally ends it
        // even if mapping throws.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.sqlQuery, true);
            try {
                // Fourteen columns are required; a missing one throws before any row is read.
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

                // Collect the keys of all related rows first, load them, then build one result per message row
                LongSparseArray<EntityContact> senders = new LongSparseArray<>();
                LongSparseArray<ReplyMessageAndContact> replyMessages = new LongSparseArray<>();
                LongSparseArray<MessageAndContact> replyMessageContacts = new LongSparseArray<>();
                LongSparseArray<ArrayList<EntityReadRecordV2>> readRecords = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    // Keys go in with null values; a repeated sender id just overwrites its entry,
                    // so each distinct id appears once.
                    senders.put(cursor.getLong(senderIdIndex), null);
                    // Rows without a reply add nothing to either reply map, and the second pass
                    // gives them null reply values.
                    if (!cursor.isNull(replyMessageIdIndex)) {
                        replyMessages.put(cursor.getLong(replyMessageIdIndex), null);
                    }
                    if (!cursor.isNull(replyMessageIdIndex)) {
                        replyMessageContacts.put(cursor.getLong(replyMessageIdIndex), null);
                    }
                    long channelKey = cursor.getLong(channelIdIndex);
                    // Unlike the other maps, channels are seeded with an empty list rather than
                    // null, and only the first row of each channel creates one.
                    if (readRecords.get(channelKey, null) == null) {
                        readRecords.put(channelKey, new ArrayList<>());
                    }
                }
                // Rewinding to before the first row lets the second loop start again at row zero;
                // without it the second pass would see no rows.
                cursor.moveToPosition(-1);
                // All four fetches must finish before the second pass, because that pass reads
                // related values out of these same maps.
                messageDaoImpl2.fetchContacts(senders);
                messageDaoImpl2.fetchReplyMessageAndContacts(replyMessages);
                messageDaoImpl2.fetchMessageAndContacts(replyMessageContacts);
                messageDaoImpl2.fetchReadRecords(readRecords);

                // Presized to the row count; an empty cursor still commits and returns an empty
                // list.
                ArrayList<MessageWithReplyMessage> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // id is read as a nullable Long, while channel_id and sender_id use getInt,
                    // which gives 0 for NULL.
                    Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                    int channelId = cursor.getInt(channelIdIndex);
                    int senderId = cursor.getInt(senderIdIndex);
                    String clientMessageId = cursor.isNull(clientMessageIdIndex) ? null : cursor.getString(clientMessageIdIndex);
                    String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                    String messageText = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                    String metadata = cursor.isNull(metadataIndex) ? null : cursor.getString(metadataIndex);
                    Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                    Date createdAt = DateConverter.toDate(createdAtMillis);
                    Date updatedAt = DateConverter.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                    // Any nonzero integer, for example 1 or 2, reads as true; NULL reads as 0 and
                    // so as false.
                    boolean isRead = cursor.getInt(isReadIndex) != 0;
                    int sendingState = cursor.getInt(sendingStateIndex);
                    Long replyMessageId = cursor.isNull(replyMessageIdIndex) ? null : Long.valueOf(cursor.getLong(replyMessageIdIndex));
                    boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                    Long stickerId = cursor.isNull(stickerIdIndex) ? null : Long.valueOf(cursor.getLong(stickerIdIndex));
                    EntityMessage message = new EntityMessage(id, channelId, senderId, clientMessageId, messageType, messageText, metadata, createdAt, updatedAt, isRead, sendingState, replyMessageId, isDeleted, stickerId);
                    // The lookup uses getLong, as the first pass did, so the key matches the one
                    // stored there even though the entity got an int.
                    EntityContact sender = senders.get(cursor.getLong(senderIdIndex), null);
                    // Both reply maps are keyed by reply_message_id; this value becomes the fourth
                    // constructor argument and the reply-contact value the third.
                    ReplyMessageAndContact replyMessage = !cursor.isNull(replyMessageIdIndex) ? replyMessages.get(cursor.getLong(replyMessageIdIndex), null) : null;
                    MessageAndContact replyMessageContact = !cursor.isNull(replyMessageIdIndex) ? replyMessageContacts.get(cursor.getLong(replyMessageIdIndex), null) : null;
                    ArrayList<EntityReadRecordV2> channelReadRecords = readRecords.get(cursor.getLong(channelIdIndex), null);
                    // A fresh empty list replaces a null entry, so every result carries a non-null
                    // read-record list.
                    if (channelReadRecords == null) {
                        channelReadRecords = new ArrayList<>();
                    }
                    list.add(new MessageWithReplyMessage(message, sender, replyMessageContact, replyMessage, channelReadRecords));
                }
                // Reached only after every row is mapped; if an exception comes first,
                // endTransaction runs without success having been marked.
                roomDatabase.setTransactionSuccessful();
                return list;
            } finally {
                // This finally is nested inside the transaction's finally, so the cursor closes
                // before the transaction ends.
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool once the task is collected.
        this.sqlQuery.release();
    }
}
