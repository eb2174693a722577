/*
 * Deletes a channel's read records for every user not in a given list, building the NOT IN list
 * with one placeholder per user id.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteReadRecordsCallable implements Callable {
    public final int channelId;
    public final List<Integer> userIds;
    public final ReadRecordDaoImpl dao;

    public DeleteReadRecordsCallable(ReadRecordDaoImpl dao, ArrayList<Integer> list, int channelId) {
        this.dao = dao;
        this.userIds = list;
        this.channelId = channelId;
    }

    @Override
    public final Object call() throws Exception {
        // For userIds [7, 9] and channelId 3 the SQL becomes "... channel_id = ? AND user_id NOT
        // IN (?,?) " with binds 3, 7, 9.
        StringBuilder stringBuilderC = new StringBuilder("DELETE FROM ReadRecordsV2 WHERE channel_id = ? AND user_id NOT IN (");
        List<Integer> list = this.userIds;
        // The placeholder count equals the list size; an empty list leaves "NOT IN ()".
        StringUtil.appendPlaceholders(stringBuilderC, list.size());
        stringBuilderC.append(") ");
        // Compiled fresh on each call, because the SQL text changes with the list size.
        SupportSQLiteStatement _stmt = this.dao.database.compileStatement(stringBuilderC.toString());
        _stmt.bindLong(1, (long) this.channelId);
        Iterator<Integer> it = list.iterator();
        // Starts at 2 because placeholder 1 holds the channel id.
        int index = 2;
        while (it.hasNext()) {
            Integer next = it.next();
            // A null entry binds NULL at its own position, so later ids keep their positions.
            if (next == null) {
                _stmt.bindNull(index);
            } else {
                _stmt.bindLong(index, (long) next.intValue());
            }
            index++;
        }
        RoomDatabase __db = this.dao.database;
        // The delete commits only if it completes without throwing.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }
}
