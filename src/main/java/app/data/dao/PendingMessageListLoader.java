package app.data.dao;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the statement and maps each row to an EntityMessage, keeping cursor order.
 */
public final class PendingMessageListLoader implements Callable<List<EntityMessage>> {
    public final MessageDaoImpl2 dao;
    public final b4.y_2 statement;

    public PendingMessageListLoader(MessageDaoImpl2 messageDaoImpl2_1, b4.y_2 _statement) {
        this.dao = messageDaoImpl2_1;
        this.statement = _statement;
    }

    @Override
    public List<EntityMessage> call() throws Exception {
        b4.t_2 appDatabase0 = this.dao.database;
        DateConverter dateConverter = this.dao.dateConverter;
        Cursor query = com.google.gson.internal.b_2.s(appDatabase0, this.statement, false);
        try {
            // Column positions are resolved once by name, outside the loop.
            int idColumn = rd.d_2.n(query, "id");
            int channelId = rd.d_2.n(query, "channel_id");
            int senderId = rd.d_2.n(query, "sender_id");
            int clientMessageId = rd.d_2.n(query, "client_message_id");
            int messageType = rd.d_2.n(query, "message_type");
            int message = rd.d_2.n(query, "message");
            int metadata = rd.d_2.n(query, "metadata");
            int createdAt = rd.d_2.n(query, "created_at");
            int updatedAt = rd.d_2.n(query, "updated_at");
            int isRead = rd.d_2.n(query, "is_read");
            int sendingState = rd.d_2.n(query, "sending_state");
            int replyMessageId = rd.d_2.n(query, "reply_message_id");
            int isDeleted = rd.d_2.n(query, "is_deleted");
            int stickerId = rd.d_2.n(query, "sticker_id");
            // Sized to the row count. No rows gives an empty list, not null.
            List<EntityMessage> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Date date;
                Long replyMessageId_2;
                Long id = query.isNull(idColumn) ? null : Long.valueOf(query.getLong(idColumn));
                // channel_id and sender_id are read with no null check.
                int channelId_1 = query.getInt(channelId);
                int senderId_1 = query.getInt(senderId);
                String clientMessageId_1 = query.isNull(clientMessageId) ? null : query.getString(clientMessageId);
                String messageType_1 = query.isNull(messageType) ? null : query.getString(messageType);
                String message_1 = query.isNull(message) ? null : query.getString(message);
                String metadata_1 = query.isNull(metadata) ? null : query.getString(metadata);
                // timestamp is reused for created_at, then updated_at, then sticker_id. Each value
                // is converted or passed on before being overwritten.
                Long timestamp = query.isNull(createdAt) ? null : Long.valueOf(query.getLong(createdAt));
                dateConverter.getClass();
                Date createdDate = DateConverter.b(timestamp);
                if (query.isNull(updatedAt)) {
                    timestamp = null;
                } else {
                    timestamp = Long.valueOf(query.getLong(updatedAt));
                }
                date = DateConverter.b(timestamp);
                // Any nonzero value reads as true.
                boolean isRead_1 = query.getInt(isRead) != 0;
                int sendingState_1 = query.getInt(sendingState);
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
                // Argument order must match the constructor: the reply id comes before is_deleted,
                // and the sticker id comes last.
                arrayList.add(new EntityMessage(id, channelId_1, senderId_1, clientMessageId_1, messageType_1, message_1, metadata_1, createdDate, date, isRead_1, sendingState_1, replyMessageId_2, isDeleted_1, timestamp));
            }
            return arrayList;
        } finally {
            // Closed even if a read throws.
            query.close();
        }
    }

    /**
     * The statement is released only at collection, so call() may run more than once.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
