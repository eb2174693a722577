/*
 * Room data access for shared-media messages: it batch-inserts entities, counts a channel's rows,
 * counts a channel's rows newer than a given id, deletes a channel's rows, and pages a channel's
 * rows newest first. Each operation builds its statement or query, then hands a Callable to
 * CoroutinesRoom.execute, which suspends the caller and delivers the result through the given
 * Continuation. Writes pass true so the library runs them in a transaction; reads pass a
 * CancellationSignal so a cancelled coroutine can stop the query. Pooled queries acquired here are
 * released by the Callable that consumes them.
 */
package app.data.sharedmedia;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntitySharedMediaMessage;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class SharedMediaMessageDaoImpl implements SharedMediaRemoteSource {
    /**
     * Shared by the insertion adapter, which reaches it through this DAO; the conversions
     * themselves are called statically on DateConverter.
     */
    public final DateConverter converters = new DateConverter();
    public final RoomDatabase database;
    public final SharedMediaMessageDeleteQuery deleteAdapter;
    public final SharedMediaMessageInsertAdapter insertAdapter;

    public SharedMediaMessageDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        // The insertion adapter gets this DAO so it can reach the converter; the delete statement
        // is built once and reused across calls.
        this.insertAdapter = new SharedMediaMessageInsertAdapter(this, velroTroDatabase);
        this.deleteAdapter = new SharedMediaMessageDeleteQuery(velroTroDatabase);
    }

    @Override
    public final Object refresh(ArrayList<EntitySharedMediaMessage> list, Continuation<Object> continuation) {
        // Inserts the whole list in one transaction; rows skipped by INSERT OR IGNORE raise no
        // error, and the Continuation receives Unit.
        return CoroutinesRoom.execute(this.database, true, new InsertMessagesCallable(this, list), continuation);
    }

    @Override
    public final Object save(int channelId, Continuation<Object> countContinuation) {
        // Counts every stored row of the channel: three rows with channel_id 5 and a call with 5
        // give 3; an unknown channel gives 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SharedMediaMessages WHERE channel_id = ?", 1);
        acquire.bindLong(1, channelId);
        // The false flag runs the read outside a transaction, and the CancellationSignal lets a
        // cancelled coroutine abort the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ScalarIntQueryCallableB(this, acquire), countContinuation);
    }

    @Override
    public final Object delete(final int channelId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = SharedMediaMessageDaoImpl.this;
                SharedSQLiteStatement sharedSQLiteStatement = sharedMediaMessageDaoImpl.deleteAdapter;
                // The shared statement is acquired per call and must be handed back through
                // release, which the finally block does after the transaction ends.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindLong(1, channelId);
                RoomDatabase roomDatabase = sharedMediaMessageDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    // Removes all rows of the channel; a channel with no rows deletes nothing and
                    // still commits.
                    acquire.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    sharedSQLiteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(int channelId, long lastMessageId, Continuation<Object> countAfterContinuation) {
        // "? < id" keeps rows whose id is greater than lastMessageId: for ids 5, 7 and 9 with
        // lastMessageId 7 only 9 counts, giving 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SharedMediaMessages WHERE channel_id = ? AND ? < id", 2);
        acquire.bindLong(1, channelId);
        acquire.bindLong(2, lastMessageId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ScalarIntQueryCallable(this, acquire), countAfterContinuation);
    }

    @Override
    public final Object loadMedia(final int channelId, final int limit, final int offset, Continuation<? super List<EntitySharedMediaMessage>> continuation) {
        // Pages the channel newest first: with limit 20 and offset 40 the query skips the 40
        // highest ids and returns the next 20, or fewer near the end.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SharedMediaMessages WHERE channel_id = ? ORDER BY id DESC LIMIT ? OFFSET ?", 3);
        acquire.bindLong(1, channelId);
        acquire.bindLong(2, limit);
        acquire.bindLong(3, offset);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() throws Exception {
                SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = SharedMediaMessageDaoImpl.this;
                RoomDatabase roomDatabase = sharedMediaMessageDaoImpl.database;
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
                ArrayList<EntitySharedMediaMessage> arrayList;
                try {
                    // Column positions are looked up by name once per query; a missing column
                    // throws before any row is read.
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
                    // Sized from the row count; an empty page yields an empty list, not null.
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Nullable columns are checked with isNull so SQL NULL becomes Java null;
                        // channel_id, sender_id, is_read, sending_state and is_deleted are read
                        // without that check.
                        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        int rowChannelId = cursor.getInt(channelIdIndex);
                        int senderId = cursor.getInt(senderIdIndex);
                        String clientMessageId = cursor.isNull(clientMessageIdIndex) ? null : cursor.getString(clientMessageIdIndex);
                        String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String metadata = cursor.isNull(metadataIndex) ? null : cursor.getString(metadataIndex);
                        Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                        // Stored Long timestamps go back to Date through DateConverter, which is
                        // passed null when the column is NULL.
                        Date createdAt = DateConverter.fromTimestamp(createdAtMillis);
                        Date updatedAt = DateConverter.fromTimestamp(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                        // Booleans are stored as integers: any non-zero value reads as true, zero
                        // as false.
                        boolean isRead = cursor.getInt(isReadIndex) != 0;
                        int sendingState = cursor.getInt(sendingStateIndex);
                        Long replyMessageId = cursor.isNull(replyMessageIdIndex) ? null : Long.valueOf(cursor.getLong(replyMessageIdIndex));
                        boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                        Long stickerId = cursor.isNull(stickerIdIndex) ? null : Long.valueOf(cursor.getLong(stickerIdIndex));
                        arrayList.add(new EntitySharedMediaMessage(id, rowChannelId, senderId, clientMessageId, messageType, message, metadata, createdAt, updatedAt, isRead, sendingState, replyMessageId, isDeleted, stickerId));
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if mapping a row
                    // throws.
                    cursor.close();
                    roomSQLiteQuery.release();
                }
                return arrayList;
            }
        }, continuation);
    }
}
