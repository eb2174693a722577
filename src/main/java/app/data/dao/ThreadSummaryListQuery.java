/*
 * Maps each row of a message query into a ChatMessage, reading columns by position rather than by
 * name. The SELECT list must therefore keep this layout: text at positions 0, 1, 3 and 4, a long
 * at 2, a value at 5 and an int at 6. The cursor is closed in finally, and an empty result gives
 * an empty list.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ThreadSummaryListQuery implements Callable<List<ChatMessage>> {
    public final MessageDaoImpl2 messageDao;
    public final RoomSQLiteQuery query;

    public ThreadSummaryListQuery(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.messageDao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final List<ChatMessage> call() throws Exception {
        Cursor cursor = DBUtil.query(this.messageDao.database, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String column4Text = null;
                // Text columns become null on SQL NULL, while positions 2 and 6 are read as
                // primitives with no NULL check.
                String column0Text = cursor.isNull(0) ? null : cursor.getString(0);
                String column1Text = cursor.isNull(1) ? null : cursor.getString(1);
                long column2Value = cursor.getLong(2);
                String column3Text = cursor.isNull(3) ? null : cursor.getString(3);
                if (!cursor.isNull(4)) {
                    column4Text = cursor.getString(4);
                }
                if (!cursor.isNull(5)) {
                    cursor.getLong(5);
                }
                // The argument order differs from the column order: ChatMessage receives columns
                // 3, 1, 0 and 4, then 2 and 6.
                arrayList.add(new ChatMessage(column3Text, column1Text, column0Text, column4Text, column2Value, cursor.getInt(6)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
