/*
 * Maps each row of a caller-supplied query to an EntityMessageRange built from range_id,
 * channel_id, start_message_id and end_message_id, returning them in cursor order. The cursor is
 * closed after mapping, and the query goes back to Room's pool only on finalization.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityMessageRange;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MessageRangeListCallable implements Callable {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery statement;

    public MessageRangeListCallable(MessageDaoImpl2 dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor s = DBUtil.query(this.dao.database, this.statement, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(s, "range_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(s, "channel_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(s, "start_message_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(s, "end_message_id");
            ArrayList arrayList = new ArrayList(s.getCount());
            while (s.moveToNext()) {
                // All four columns are read as primitives with no NULL checks: the two ids as ints
                // and the two message bounds as longs, in constructor order.
                arrayList.add(new EntityMessageRange(s.getInt(columnIndexOrThrow), s.getInt(columnIndexOrThrow2), s.getLong(columnIndexOrThrow3), s.getLong(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            s.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
