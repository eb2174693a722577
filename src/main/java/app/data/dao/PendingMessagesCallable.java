/*
 * Executes the query its DAO supplies (in MessageDaoImpl, undeleted rows with sending_state 1) and
 * converts every row into an EntityMessage. Fourteen columns are located by name first, and a
 * missing one throws before any row is read. Results keep the cursor's order, and the cursor is
 * closed in all cases. The query object returns to Room's pool only when this callable is
 * finalized.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityMessage;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PendingMessagesCallable implements Callable {
    public final MessageDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PendingMessagesCallable(MessageDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        MessageDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        // Passing false means the cursor is read directly, in a single forward pass.
        Cursor cursor = DBUtil.query(roomDatabase, this.statement, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "client_message_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "sending_state");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "reply_message_id");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "sticker_id");
            // The list is pre-sized to the row count; zero rows give an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the column lookups. id, reply_message_id and sticker_id become
                // boxed Longs, or null for NULL. client_message_id, message_type, message and
                // metadata are nullable strings. is_read and is_deleted turn any non-zero int into
                // true, while sending_state stays an int. created_at and updated_at pass through
                // DateConverter.toDate, which receives null for NULL.
                arrayList.add(new EntityMessage(cursor.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow)), cursor.getInt(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), DateConverter.toDate(cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8))), DateConverter.toDate(cursor.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow9))), cursor.getInt(columnIndexOrThrow10) != 0, cursor.getInt(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow12)), cursor.getInt(columnIndexOrThrow13) != 0, cursor.isNull(columnIndexOrThrow14) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow14))));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // This runs at garbage collection, so a Single subscribed many times reuses the same bound
        // query.
        this.statement.release();
    }
}
