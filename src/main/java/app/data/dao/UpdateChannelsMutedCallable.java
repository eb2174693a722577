/*
 * Sets the is_muted flag on every channel whose id is in the given list. The IN clause is built
 * with one placeholder per id, and the update runs inside a transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateChannelsMutedCallable implements Callable<Void> {
    public final ChannelDaoImpl channelDao;
    public final List channelIds;
    public final boolean muted;

    public UpdateChannelsMutedCallable(ChannelDaoImpl channelDaoImpl, List list, boolean z) {
        this.channelDao = channelDaoImpl;
        this.channelIds = list;
        this.muted = z;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws Exception {
        StringBuilder builder = new StringBuilder("UPDATE Channels SET is_muted = ? WHERE channel_id IN (");
        int size = this.channelIds.size();
        // For muted = true and ids [4, 9], the SQL ends with IN (?,?) and binds 1, 4 and 9 at
        // indexes 1 to 3.
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(")").toString();
        ChannelDaoImpl channelDaoImpl = this.channelDao;
        SupportSQLiteStatement compileStatement = channelDaoImpl.__db.compileStatement(sql);
        compileStatement.bindLong(1, this.muted ? 1L : 0L);
        int i = 2;
        // Elements must be Integer values; a null id binds NULL, which matches no channel.
        for (Integer num : (List<Integer>) this.channelIds) {
            if (num == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, num.intValue());
            }
            i++;
        }
        RoomDatabase roomDatabase = channelDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            // The update commits only if this line runs; if executeUpdateDelete throws,
            // endTransaction rolls back.
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
