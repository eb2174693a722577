/*
 * Deferred insert of one reply message through the owning DAO's insert adapter. The insert is
 * wrapped in a transaction so that a failed insert rolls back.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.entity.EntityReplyMessage;

import java.util.concurrent.Callable;

public final class InsertReplyMessageCallable implements Callable {
    public final ReplyMessagesCacheDaoImpl owner;
    public final EntityReplyMessage message;

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.owner.database;
        database.beginTransaction();
        try {
            this.owner.insertAdapter.insert(this.message);
            // Reached only if the insert did not throw. Without this call, endTransaction would
            // roll the insert back.
            database.setTransactionSuccessful();
            return null;
        } finally {
            database.endTransaction();
        }
    }

    public InsertReplyMessageCallable(ReplyMessagesCacheDaoImpl replyMessagesCacheDaoImpl, EntityReplyMessage entityReplyMessage) {
        this.owner = replyMessagesCacheDaoImpl;
        this.message = entityReplyMessage;
    }
}
