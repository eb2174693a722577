/*
 * Maps each row of the given query to a MessageRow by column position rather than by name, so the
 * query must return at least six columns in the order this loop reads them. The result list keeps
 * the cursor's order, and the cursor is closed before it is returned.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import entity.MessageRow;

public final class MessageRowsQueryCallable implements Callable {
    public final MessageDaoImpl dao;
    public final RoomSQLiteQuery query;

    public MessageRowsQueryCallable(MessageDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns 0 and 2 are read as ints and columns 1, 3 and 4 as nullable text.
                int firstValue = cursor.getInt(0);
                boolean flag = true;
                String secondValue = cursor.isNull(1) ? null : cursor.getString(1);
                int thirdValue = cursor.getInt(2);
                String fourthValue = cursor.isNull(3) ? null : cursor.getString(3);
                String fifthValue = cursor.isNull(4) ? null : cursor.getString(4);
                // The flag stays true unless column 5 holds exactly 0.
                if (cursor.getInt(5) == 0) {
                    flag = false;
                }
                // Column 2's value goes second and column 1's third in the MessageRow constructor
                // call.
                list.add(new MessageRow(firstValue, thirdValue, secondValue, fourthValue, fifthValue, flag));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // Returns the pooled query to Room once this callable is garbage collected.
        query.release();
    }
}
