/*
 * Deletes the read records of a list of users in one channel, with a single statement run in its
 * own transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReadRecordsDeleteCallable implements Callable<Void>
{
    public final int channelId;
    public final List userIds;
    public final ReadRecordDaoImpl dao;

    public ReadRecordsDeleteCallable(final ReadRecordDaoImpl daoImpl, final List list, final int n) {
        this.dao = daoImpl;
        this.userIds = list;
        this.channelId = n;
    }


    @Override
    public Void call() throws Exception {
        final StringBuilder builder = new StringBuilder("DELETE FROM ReadRecordsV2 WHERE channel_id = ? AND user_id IN (");
        // One placeholder is appended per user id, so ids [4, 7] in channel 9 give "... channel_id
        // = ? AND user_id IN (?,?)", bound as 9, 4 and 7.
        StringUtil.appendPlaceholders(builder, this.userIds.size());
        builder.append(")  ");
        final String sql = builder.toString();
        final ReadRecordDaoImpl dao = this.dao;
        final SupportSQLiteStatement statement = dao.database.compileStatement(sql);
        statement.bindLong(1, (long)channelId);
        // Index 1 belongs to channel_id, so user ids start at 2 and the index advances once per
        // list element, null elements included.
        int index = 2;
        final Iterator iterator = userIds.iterator();
        while (iterator.hasNext()) {
            final Integer userId = (Integer)iterator.next();
            if (userId == null) {
                // A null element is bound as NULL, which SQL IN never matches, so that element
                // deletes nothing.
                statement.bindNull(index);
            }
            else {
                statement.bindLong(index, (long)userId);
            }
            ++index;
        }
        final RoomDatabase database = dao.database;
        // The statement is compiled and bound before the transaction and executed inside it; if
        // execution throws, endTransaction rolls back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
        }
        finally {
            database.endTransaction();
        }
    }
}
