/*
 * Runs ChannelDaoImpl's shared state-update statement for one message id and state value inside a
 * transaction, returning the statement to the DAO afterwards.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class MessageStateUpdateCall implements Callable {
    public final String messageId;
    public final int state;
    public final ChannelDaoImpl dao;

    public MessageStateUpdateCall(ChannelDaoImpl channelDaoImpl, String messageId, int state) {
        this.dao = channelDaoImpl;
        this.messageId = messageId;
        this.state = state;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SharedSQLiteStatement stateUpdateStatement = this.dao.stateUpdateStatement;
        SupportSQLiteStatement statement = stateUpdateStatement.acquire();
        String messageId = this.messageId;
        // Parameter 1 is the message id, NULL when absent; parameter 2 is the state.
        if (messageId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, messageId);
        }
        statement.bindLong(2, this.state);
        RoomDatabase database = this.dao.__db;
        // A throw from executeUpdateDelete skips setTransactionSuccessful, so endTransaction rolls
        // back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            // The row count is dropped; the result is always null.
            return null;
        } finally {
            database.endTransaction();
            // Released in finally so the compiled statement can be acquired again even after a
            // failure.
            stateUpdateStatement.release(statement);
        }
    }
}
