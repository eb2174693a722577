/*
 * Deletes one row through the channel DAO's shared delete statement as a Callable, binding the
 * given id as argument 1 and running the delete inside a transaction; it returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

public final class DeleteByRowIdTask implements Callable<Void> {
    public final ChannelDaoImpl dao;

    public final int id;

    public DeleteByRowIdTask(ChannelDaoImpl channelDaoImpl, int id) {
        this.dao = channelDaoImpl;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws Exception {
        ChannelDaoImpl channelDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = channelDaoImpl.deleteStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, this.id);
        RoomDatabase roomDatabase = channelDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without marking success, endTransaction would roll the delete back.
            roomDatabase.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released, and both run even when the
            // delete throws.
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
        return null;
    }
}
