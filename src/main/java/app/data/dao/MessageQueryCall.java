/*
 * Runs a prepared query and turns each row into an EntityMessage, returning an ArrayList in cursor
 * order. All fourteen column positions are found by name before iterating, so a missing column
 * fails at once. The cursor is always closed in finally, while the query is released only when
 * this callable is finalized, which lets it run repeatedly.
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
import java.util.concurrent.Callable;

public final class MessageQueryCall implements Callable {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery query;

    public MessageQueryCall(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        // false: no in-memory copy of the cursor is made.
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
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
            // Preallocated to the row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // id, reply_message_id and sticker_id map SQL NULL to a null Long; strings map
                // NULL to null; dates go through DateConverter.fromTimestamp; is_read and
                // is_deleted are true for any non-zero value, so a stored 2 also reads as true.
                arrayList.add(new EntityMessage(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getInt(channelIdIndex), cursor.getInt(senderIdIndex), cursor.isNull(clientMessageIdIndex) ? null : cursor.getString(clientMessageIdIndex), cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex), cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex), cursor.isNull(metadataIndex) ? null : cursor.getString(metadataIndex), DateConverter.fromTimestamp(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex))), DateConverter.fromTimestamp(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex))), cursor.getInt(isReadIndex) != 0, cursor.getInt(sendingStateIndex), cursor.isNull(replyMessageIdIndex) ? null : Long.valueOf(cursor.getLong(replyMessageIdIndex)), cursor.getInt(isDeletedIndex) != 0, cursor.isNull(stickerIdIndex) ? null : Long.valueOf(cursor.getLong(stickerIdIndex))));
            }
            return arrayList;
        } finally {
            // Closed even when a column lookup or constructor throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to RoomSQLiteQuery's shared pool; it must not be used afterwards.
        this.query.release();
    }
}
