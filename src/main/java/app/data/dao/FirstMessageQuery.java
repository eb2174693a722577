/*
 * Runs a prepared Room query and returns its first row as an EntityMessage, throwing
 * EmptyResultSetException when there is no row, so callers get either a message or an error and
 * never null. Only the first row is read, and any later rows are ignored. Column positions are
 * resolved by name. The cursor is closed in a finally block whether mapping succeeds or throws,
 * and the query object is released back to Room when this callable is garbage-collected.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.data.converter.DateConverter;
import app.entity.EntityMessage;

import java.util.Date;
import java.util.concurrent.Callable;

public final class FirstMessageQuery implements Callable {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery query;

    public FirstMessageQuery(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Long l;
        EntityMessage entityMessage;
        Long l2;
        MessageDaoImpl2 messageDaoImpl2 = this.dao;
        RoomDatabase roomDatabase = messageDaoImpl2.database;
        DateConverter dateConverter = messageDaoImpl2.dateConverter;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            // All fourteen columns must be present in the result; getColumnIndexOrThrow throws
            // IllegalArgumentException for a missing one.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channel_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sender_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "client_message_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "message_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "message");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "metadata");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_at");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_read");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sending_state");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reply_message_id");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_deleted");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sticker_id");
            // moveToFirst returns false for an empty result, which leaves entityMessage null so
            // the check below throws.
            if (cursorQuery.moveToFirst()) {
                // The id column can be NULL, so it is kept as a boxed Long rather than read as a
                // primitive.
                if (cursorQuery.isNull(columnIndexOrThrow)) {
                    l = null;
                } else {
                    l = Long.valueOf(cursorQuery.getLong(columnIndexOrThrow));
                }
                // channel_id, sender_id and sending_state are read as primitive ints without a
                // null check.
                int i = cursorQuery.getInt(columnIndexOrThrow2);
                int i2 = cursorQuery.getInt(columnIndexOrThrow3);
                String string = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                String string2 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                String string3 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                String string4 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                Long lValueOf = cursorQuery.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow8));
                // getClass throws NullPointerException if the dao's converter is null, although
                // toDate is static.
                dateConverter.getClass();
                Date date = DateConverter.toDate(lValueOf);
                Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow9));
                Date date2 = DateConverter.toDate(lValueOf2);
                // Stored integers become booleans by comparing with zero: 1 gives true and 0 gives
                // false.
                boolean z = cursorQuery.getInt(columnIndexOrThrow10) != 0;
                int i3 = cursorQuery.getInt(columnIndexOrThrow11);
                // reply_message_id, and sticker_id below, stay null when the column is NULL, so a
                // message with no reply or sticker carries null rather than 0.
                Long lValueOf3 = cursorQuery.isNull(columnIndexOrThrow12) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow12));
                boolean z2 = cursorQuery.getInt(columnIndexOrThrow13) != 0;
                if (cursorQuery.isNull(columnIndexOrThrow14)) {
                    l2 = null;
                } else {
                    l2 = Long.valueOf(cursorQuery.getLong(columnIndexOrThrow14));
                }
                // Arguments are positional and must match the EntityMessage constructor order.
                entityMessage = new EntityMessage(l, i, i2, string, string2, string3, string4, date, date2, z, i3, lValueOf3, z2, l2);
            } else {
                entityMessage = null;
            }
            if (entityMessage == null) {
                // The message carries the SQL text after "Query returned empty result set: ", so
                // the query that found nothing shows in the error.
                throw new EmptyResultSetException("Query returned empty result set: ".concat(roomSQLiteQuery.getSql()));
            }
            return entityMessage;
        } finally {
            cursorQuery.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the RoomSQLiteQuery to Room's pool once this callable is no longer reachable.
        this.query.release();
    }
}
