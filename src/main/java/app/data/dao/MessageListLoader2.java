/*
 * Runs a prepared message query and maps each row into an EntityMessage, using MessageDaoImpl2's
 * database and DateConverter. The query comes in at construction, is reused for every call(), and
 * goes back to Room's pool only in finalize. Column positions are resolved once, then an endless
 * loop reads rows until the cursor is exhausted and returns from inside the loop. Two scratch Long
 * variables are reused across several columns, so the order of reads in the loop body decides
 * which value reaches each constructor argument.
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

public final class MessageListLoader2 implements Callable<List<EntityMessage>> {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery statement;

    public MessageListLoader2(MessageDaoImpl2 messageDaoImpl2_1, RoomSQLiteQuery _statement) {
        this.dao = messageDaoImpl2_1;
        this.statement = _statement;
    }

    @Override
    public List<EntityMessage> call() throws Exception {
        RoomDatabase appDatabase0 = this.dao.database;
        DateConverter dateConverter = this.dao.dateConverter;
        Cursor query_1 = DBUtil.query(appDatabase0, this.statement, false);
        try {
            // Each lookup throws IllegalArgumentException when the result lacks the named column.
            int idColumn_1 = CursorUtil.getColumnIndexOrThrow(query_1, "id");
            int channelId_1 = CursorUtil.getColumnIndexOrThrow(query_1, "channel_id");
            int senderId_1 = CursorUtil.getColumnIndexOrThrow(query_1, "sender_id");
            int clientMessageId_1 = CursorUtil.getColumnIndexOrThrow(query_1, "client_message_id");
            int messageType_1 = CursorUtil.getColumnIndexOrThrow(query_1, "message_type");
            int message_1 = CursorUtil.getColumnIndexOrThrow(query_1, "message");
            int metadata_1 = CursorUtil.getColumnIndexOrThrow(query_1, "metadata");
            int createdAt_1 = CursorUtil.getColumnIndexOrThrow(query_1, "created_at");
            int updatedAt_1 = CursorUtil.getColumnIndexOrThrow(query_1, "updated_at");
            int isRead_1 = CursorUtil.getColumnIndexOrThrow(query_1, "is_read");
            int sendingState_1 = CursorUtil.getColumnIndexOrThrow(query_1, "sending_state");
            int replyMessageId_1 = CursorUtil.getColumnIndexOrThrow(query_1, "reply_message_id");
            int isDeleted_1 = CursorUtil.getColumnIndexOrThrow(query_1, "is_deleted");
            int stickerId_1 = CursorUtil.getColumnIndexOrThrow(query_1, "sticker_id");
            // The list is presized from the row count; no rows give an empty list.
            List<EntityMessage> arrayList_1 = new ArrayList<>(query_1.getCount());
            while (true) {
                // stickerId_2 is scratch storage reused in turn for id, created_at and
                // reply_message_id; only its last value, the reply id, reaches the constructor.
                Long stickerId_2 = null;
                if (query_1.moveToNext()) {
                    if (query_1.isNull(idColumn_1)) {
                        stickerId_2 = null;
                    } else {
                        stickerId_2 = Long.valueOf(query_1.getLong(idColumn_1));
                    }
                    // The id is copied out before the scratch variable is overwritten, so a NULL
                    // id stays a null Long.
                    Long id_1 = stickerId_2;
                    int channelId_2 = query_1.getInt(channelId_1);
                    int senderId_2 = query_1.getInt(senderId_1);
                    String clientMessageId_2 = query_1.isNull(clientMessageId_1) ? null : query_1.getString(clientMessageId_1);
                    String messageType_2 = query_1.isNull(messageType_1) ? null : query_1.getString(messageType_1);
                    String message_2 = query_1.isNull(message_1) ? null : query_1.getString(message_1);
                    String metadata_2 = query_1.isNull(metadata_1) ? null : query_1.getString(metadata_1);
                    // The scratch variable now holds created_at; it is converted on the next lines
                    // before being overwritten again.
                    if (query_1.isNull(createdAt_1)) {
                        stickerId_2 = null;
                    } else {
                        stickerId_2 = Long.valueOf(query_1.getLong(createdAt_1));
                    }
                    // getClass() only fails when the dao's converter field is null; fromTimestamp
                    // is static.
                    dateConverter.getClass();
                    Date createdAt_2 = DateConverter.fromTimestamp(stickerId_2);
                    Long updatedAt_2 = query_1.isNull(updatedAt_1) ? null : Long.valueOf(query_1.getLong(updatedAt_1));
                    Date updatedAt_3 = DateConverter.fromTimestamp(updatedAt_2);
                    // Any non-zero integer reads as true: 0 gives false, while 1 or 2 give true.
                    boolean isRead_2 = query_1.getInt(isRead_1) != 0;
                    int sendingState_2 = query_1.getInt(sendingState_1);
                    // The scratch variable takes reply_message_id here and keeps it through to the
                    // constructor.
                    if (query_1.isNull(replyMessageId_1)) {
                        stickerId_2 = null;
                    } else {
                        stickerId_2 = Long.valueOf(query_1.getLong(replyMessageId_1));
                    }
                    boolean isDeleted_2 = query_1.getInt(isDeleted_1) != 0;
                    // updatedAt_2 is reused for sticker_id only after its updated_at value has
                    // been converted into updatedAt_3.
                    if (query_1.isNull(stickerId_1)) {
                        updatedAt_2 = null;
                    } else {
                        updatedAt_2 = Long.valueOf(query_1.getLong(stickerId_1));
                    }
                    // The twelfth argument is the reply id and the last one is the sticker id;
                    // e.g. reply NULL and sticker 7 pass null and 7L.
                    arrayList_1.add(new EntityMessage(id_1, channelId_2, senderId_2, clientMessageId_2, messageType_2, message_2, metadata_2, createdAt_2, updatedAt_3, isRead_2, sendingState_2, stickerId_2, isDeleted_2, updatedAt_2));
                } else {
                    return arrayList_1;
                }
            }
        } finally {
            // The cursor is closed both on the in-loop return and on any exception.
            query_1.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is returned to Room's pool only when the loader is garbage-collected.
        this.statement.release();
    }
}
