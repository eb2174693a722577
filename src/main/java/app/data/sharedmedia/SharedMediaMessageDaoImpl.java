package app.data.sharedmedia;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import b4.e0_2;

import converter.DateConverter;
import app.entity.EntitySharedMediaMessage;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for table SharedMediaMessages. Method names do not match their queries: refresh
 * inserts, save counts a channel's rows, and update counts newer rows.
 */
public final class SharedMediaMessageDaoImpl implements SharedMediaRemoteSource {
    /**
     * Field initializers run before the constructor body, so insertAdapter can read this through
     * the daoImpl it is given. Only its null check is used, since the conversions are static.
     */
    public final DateConverter converters = new DateConverter(null);
    public final b4.t_2 database;
    public final SharedMediaMessageDeleteQuery deleteAdapter;
    public final SharedMediaMessageInsertAdapter insertAdapter;

    public SharedMediaMessageDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertAdapter = new SharedMediaMessageInsertAdapter(this, velroTroDatabase);
        this.deleteAdapter = new SharedMediaMessageDeleteQuery(velroTroDatabase);
    }

    @Override
    public final Object refresh(ArrayList list, qw.d_2 continuation) {
        // Inserts the whole list; rows that conflict with existing ones are skipped by the
        // adapter's INSERT OR IGNORE.
        return b4.e_2.u(this.database, new InsertMessagesCallable(this, list), continuation);
    }

    @Override
    public final Object save(int channelId, CountContinuation countContinuation) {
        // Counts one channel's rows. COUNT(*) always returns exactly one row, so the callable's
        // null result is not reached here.
        b4.y_2 acquire = b4.y_2.p(1, "SELECT COUNT(*) FROM SharedMediaMessages WHERE channel_id = ?");
        acquire.bindLong(1, channelId);
        return b4.e_2.t(this.database, new CancellationSignal(), new ScalarIntQueryCallableB(this, acquire), countContinuation);
    }

    @Override
    public final Object delete(final int channelId, qw.d_2<? super lw.q_2> continuation) {
        return b4.e_2.u(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = SharedMediaMessageDaoImpl.this;
                e0_2 sharedSQLiteStatement = sharedMediaMessageDaoImpl.deleteAdapter;
                // The shared statement is handed back with c(acquire) in finally, after m(), even
                // when the delete throws.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.a();
                acquire.bindLong(1, channelId);
                b4.t_2 roomDatabase = sharedMediaMessageDaoImpl.database;
                roomDatabase.c();
                try {
                    acquire.executeUpdateDelete();
                    roomDatabase.r();
                    return lw.q_2.a;
                } finally {
                    roomDatabase.m();
                    sharedSQLiteStatement.c(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(int channelId, long lastMessageId, CountAfterContinuation countAfterContinuation) {
        // Counts rows newer than lastMessageId. The comparison is strict, so with 100 only ids of
        // 101 and up count, and NULL ids never match.
        b4.y_2 acquire = b4.y_2.p(2, "SELECT COUNT(*) FROM SharedMediaMessages WHERE channel_id = ? AND ? < id");
        acquire.bindLong(1, channelId);
        acquire.bindLong(2, lastMessageId);
        return b4.e_2.t(this.database, new CancellationSignal(), new ScalarIntQueryCallable(this, acquire), countAfterContinuation);
    }

    @Override
    public final Object loadMedia(final int channelId, final int limit, final int offset, qw.d_2<? super List<EntitySharedMediaMessage>> continuation) {
        // Pages newest first: limit 20 with offset 40 returns the 41st to 60th rows by descending
        // id.
        final b4.y_2 acquire = b4.y_2.p(3, "SELECT * FROM SharedMediaMessages WHERE channel_id = ? ORDER BY id DESC LIMIT ? OFFSET ?");
        acquire.bindLong(1, channelId);
        acquire.bindLong(2, limit);
        acquire.bindLong(3, offset);
        return b4.e_2.t(this.database, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() throws Exception {
                SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = SharedMediaMessageDaoImpl.this;
                b4.t_2 roomDatabase = sharedMediaMessageDaoImpl.database;
                b4.y_2 roomSQLiteQuery = acquire;
                Cursor cursor = com.google.gson.internal.b_2.s(roomDatabase, roomSQLiteQuery, false);
                ArrayList<EntitySharedMediaMessage> arrayList;
                try {
                    // Column positions are looked up by name once, before the row loop.
                    int idIndex = rd.d_2.n(cursor, "id");
                    int channelIdIndex = rd.d_2.n(cursor, "channel_id");
                    int senderIdIndex = rd.d_2.n(cursor, "sender_id");
                    int clientMessageIdIndex = rd.d_2.n(cursor, "client_message_id");
                    int messageTypeIndex = rd.d_2.n(cursor, "message_type");
                    int messageIndex = rd.d_2.n(cursor, "message");
                    int metadataIndex = rd.d_2.n(cursor, "metadata");
                    int createdAtIndex = rd.d_2.n(cursor, "created_at");
                    int updatedAtIndex = rd.d_2.n(cursor, "updated_at");
                    int isReadIndex = rd.d_2.n(cursor, "is_read");
                    int sendingStateIndex = rd.d_2.n(cursor, "sending_state");
                    int replyMessageIdIndex = rd.d_2.n(cursor, "reply_message_id");
                    int isDeletedIndex = rd.d_2.n(cursor, "is_deleted");
                    int stickerIdIndex = rd.d_2.n(cursor, "sticker_id");
                    // Sized to the row count so the list does not grow while it fills.
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Nullable columns are checked with isNull first, and the other columns
                        // are read directly.
                        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        int rowChannelId = cursor.getInt(channelIdIndex);
                        int senderId = cursor.getInt(senderIdIndex);
                        String clientMessageId = cursor.isNull(clientMessageIdIndex) ? null : cursor.getString(clientMessageIdIndex);
                        String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String metadata = cursor.isNull(metadataIndex) ? null : cursor.getString(metadataIndex);
                        Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                        Date createdAt = DateConverter.fromTimestamp(createdAtMillis);
                        Date updatedAt = DateConverter.fromTimestamp(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                        // Any nonzero stored value reads back as true.
                        boolean isRead = cursor.getInt(isReadIndex) != 0;
                        int sendingState = cursor.getInt(sendingStateIndex);
                        Long replyMessageId = cursor.isNull(replyMessageIdIndex) ? null : Long.valueOf(cursor.getLong(replyMessageIdIndex));
                        boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                        Long stickerId = cursor.isNull(stickerIdIndex) ? null : Long.valueOf(cursor.getLong(stickerIdIndex));
                        arrayList.add(new EntitySharedMediaMessage(id, rowChannelId, senderId, clientMessageId, messageType, message, metadata, createdAt, updatedAt, isRead, sendingState, replyMessageId, isDeleted, stickerId));
                    }
                } finally {
                    // The cursor is closed and the query released even on failure, and acquire is
                    // not used after this call.
                    cursor.close();
                    roomSQLiteQuery.release();
                }
                return arrayList;
            }
        }, continuation);
    }
}
