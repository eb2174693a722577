/*
 * Writes one channel's state through a statement pooled by ChannelDaoImpl, binding the channel id
 * as parameter 1 and the state as parameter 2 and running the update inside a transaction. The
 * statement is released in finally, so the pool gets it back even when the update throws.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ChannelStateUpdateCall implements Callable<Void> {
    public final long channelId;
    public final int state;
    public final ChannelDaoImpl dao;

    public ChannelStateUpdateCall(ChannelDaoImpl channelDao, long channelId, int state) {
        this.dao = channelDao;
        this.channelId = channelId;
        this.state = state;
    }

    @Override
    public Void call() throws Exception {
        SupportSQLiteStatement statement = this.dao.channelStateUpdateStatement.acquire();
        statement.bindLong(1, this.channelId);
        statement.bindLong(2, this.state);
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();

            // Without this mark, endTransaction rolls the update back.
            this.dao.__db.setTransactionSuccessful();
        } finally {
            this.dao.__db.endTransaction();
            this.dao.channelStateUpdateStatement.release(statement);
        }
        return null;
    }
}
