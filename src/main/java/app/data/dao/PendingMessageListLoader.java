/*
 * Runs a prepared message query and builds one EntityMessage per row, reading the database and
 * DateConverter from MessageDaoImpl2. The query is fixed at construction, stays bound between
 * calls, and is released to Room's pool in finalize. Column indexes are resolved once per call,
 * every row is converted in cursor order, and the cursor is closed in finally. One Long is reused
 * for several timestamp-like columns, so the order of the reads matters.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class PendingMessageListLoader implements Callable<List<EntityMessage>> {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery statement;

    public PendingMessageListLoader(MessageDaoImpl2 messageDaoImpl2_1, RoomSQLiteQuery _statement) {
        this.dao = messageDaoImpl2_1;
        this.statement = _statement;
    }

    @Override
    public List<EntityMessage> call() throws Exception {
        RoomDatabase appDatabase0 = this.dao.database;
        DateConverter dateConverter = this.dao.dateConverter;
        Cursor query = DBUtil.query(appDatabase0, this.statement, false);
        try {
            // Each index lookup throws IllegalArgumentException when the query does not return
            // that column.
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int channelId = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
            int senderId = CursorUtil.getColumnIndexOrThrow(query, "sender_id");
            int clientMessageId = CursorUtil.getColumnIndexOrThrow(query, "client_message_id");
            int messageType = CursorUtil.getColumnIndexOrThrow(query, "message_type");
            int message = CursorUtil.getColumnIndexOrThrow(query, "message");
            int metadata = CursorUtil.getColumnIndexOrThrow(query, "metadata");
            int createdAt = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int updatedAt = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            int isRead = CursorUtil.getColumnIndexOrThrow(query, "is_read");
            int sendingState = CursorUtil.getColumnIndexOrThrow(query, "sending_state");
            int replyMessageId = CursorUtil.getColumnIndexOrThrow(query, "reply_message_id");
            int isDeleted = CursorUtil.getColumnIndexOrThrow(query, "is_deleted");
            int stickerId = CursorUtil.getColumnIndexOrThrow(query, "sticker_id");
            // The list is presized from the row count; an empty cursor gives an empty list.
            List<EntityMessage> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Date date;
                Long replyMessageId_2;
                // A NULL id stays a null Long instead of being read as 0.
                Long id = query.isNull(idColumn) ? null : Long.valueOf(query.getLong(idColumn));
                int channelId_1 = query.getInt(channelId);
                int senderId_1 = query.getInt(senderId);
                String clientMessageId_1 = query.isNull(clientMessageId) ? null : query.getString(clientMessageId);
                String messageType_1 = query.isNull(messageType) ? null : query.getString(messageType);
                String message_1 = query.isNull(message) ? null : query.getString(message);
                String metadata_1 = query.isNull(metadata) ? null : query.getString(metadata);
                // timestamp holds created_at, then updated_at, then sticker_id; each value is
                // converted before it is overwritten, and the last value is passed unconverted as
                // the sticker id.
                Long timestamp = query.isNull(createdAt) ? null : Long.valueOf(query.getLong(createdAt));
                // getClass() only throws for a null converter field; the conversion is static.
                dateConverter.getClass();
                Date createdDate = DateConverter.fromTimestamp(timestamp);
                if (query.isNull(updatedAt)) {
                    timestamp = null;
                } else {
                    timestamp = Long.valueOf(query.getLong(updatedAt));
                }
                date = DateConverter.fromTimestamp(timestamp);
                // Non-zero means true: is_read 0 gives false, and 1 gives true.
                boolean isRead_1 = query.getInt(isRead) != 0;
                int sendingState_1 = query.getInt(sendingState);
                // The reply id gets its own variable, so it is not disturbed by the reuse of
                // timestamp.
                if (query.isNull(replyMessageId)) {
                    replyMessageId_2 = null;
                } else {
                    replyMessageId_2 = Long.valueOf(query.getLong(replyMessageId));
                }
                boolean isDeleted_1 = query.getInt(isDeleted) != 0;
                if (query.isNull(stickerId)) {
                    timestamp = null;
                } else {
                    timestamp = Long.valueOf(query.getLong(stickerId));
                }
                // On a row with updated_at NULL and sticker_id 5, the ninth argument is null and
                // the last is 5L.
                arrayList.add(new EntityMessage(id, channelId_1, senderId_1, clientMessageId_1, messageType_1, message_1, metadata_1, createdDate, date, isRead_1, sendingState_1, replyMessageId_2, isDeleted_1, timestamp));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // The query remains held by the loader until garbage collection returns it to Room's pool.
        this.statement.release();
    }
}
