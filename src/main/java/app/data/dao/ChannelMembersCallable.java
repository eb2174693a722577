/*
 * Loads read records for a query together with each record's user contact and pairs them into
 * EntityReadRecordV2WithEntityContact objects. The read runs inside a transaction. A first pass
 * over the cursor collects the user ids as map keys, and the DAO's loadContacts is given that map.
 * A second pass then builds each record and looks up its contact by user id. The cursor is closed
 * before the transaction ends, and an exception skips setTransactionSuccessful, so the transaction
 * is not marked successful.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;
import app.entity.EntityReadRecordV2;
import app.entity.EntityReadRecordV2WithEntityContact;
import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ChannelMembersCallable implements Callable {
    public final ReadRecordDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ChannelMembersCallable(ReadRecordDaoImpl readRecordDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = readRecordDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // The cursor is walked twice, so it must support moving back to before the first row.
            Cursor cursor = DBUtil.query(this.dao.database, this.query, true);
            try {
                int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_message_id");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "last_delivered_message_id");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "joined_at");
                // Collect the user ids first so their contacts can be loaded in one pass
                LongSparseArray<EntityContact> contactsByUserId = new LongSparseArray<>();
                // The keys are user ids; a user that appears in several rows is stored once,
                // because put overwrites an existing key.
                while (cursor.moveToNext()) {
                    contactsByUserId.put(cursor.getLong(columnIndex2), null);
                }
                // Position -1 puts the cursor back before the first row, so the second loop's
                // moveToNext starts again at row zero.
                cursor.moveToPosition(-1);
                this.dao.loadContacts(contactsByUserId);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int channelId = cursor.getInt(columnIndex);
                    int userId = cursor.getInt(columnIndex2);
                    long lastReadMessageId = cursor.getLong(columnIndex3);
                    Long lastDeliveredMessageId = cursor.isNull(columnIndex4) ? null : Long.valueOf(cursor.getLong(columnIndex4));
                    Long joinedAtMillis = cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5));
                    this.dao.converters.getClass();
                    Date joinedAt = DateConverter.fromTimestamp(joinedAtMillis);
                    EntityReadRecordV2 entityReadRecordV2 = new EntityReadRecordV2(channelId, userId, lastReadMessageId, lastDeliveredMessageId, joinedAt);
                    // get with a null default returns null for any user id that has no value in
                    // the map after loadContacts, so the contact half of a pair can be null.
                    EntityContact entityContact = (EntityContact) contactsByUserId.get(cursor.getLong(columnIndex2), null);
                    arrayList.add(new EntityReadRecordV2WithEntityContact(entityReadRecordV2, entityContact));
                }
                // The transaction is marked successful only after every row is built;
                // endTransaction in the outer finally then commits it.
                this.dao.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    /**
     * The query is released to Room's pool only when this callable is finalized.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
