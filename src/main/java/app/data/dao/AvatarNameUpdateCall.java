/*
 * Updates one channel's avatar URL and name through the shared statement held by a ChannelDaoImpl,
 * wrapped as a Callable so the caller decides when and on which thread it runs. call() acquires
 * the statement, binds its five parameters, runs the update inside a transaction and hands the
 * statement back in a finally block.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class AvatarNameUpdateCall implements Callable {
    public final String avatarUrl;
    /**
     * A single channel id, bound to parameter 5 as the row to update.
     */
    public final int channelIds;
    public final String name;
    public final ChannelDaoImpl dao;

    public AvatarNameUpdateCall(ChannelDaoImpl channelDaoImpl, String avatarUrl, String name, int channelId) {
        this.dao = channelDaoImpl;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.channelIds = channelId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SharedSQLiteStatement avatarNameStatement = this.dao.avatarNameStatement;
        SupportSQLiteStatement statement = avatarNameStatement.acquire();
        // Each value is bound twice: once for the NULL test and once as the new value
        String avatarUrl = this.avatarUrl;
        if (avatarUrl == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, avatarUrl);
        }
        if (avatarUrl == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, avatarUrl);
        }
        String name = this.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        statement.bindLong(5, this.channelIds);
        RoomDatabase database = this.dao.__db;
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the update back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            // The number of changed rows is discarded; the Callable result is always null.
            return null;
        } finally {
            database.endTransaction();
            // Released even on failure, so later acquire calls can reuse the compiled statement.
            avatarNameStatement.release(statement);
        }
    }
}
