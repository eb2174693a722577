/*
 * Wraps the insert of the single EntityExpiration held in messageTyping in a transaction on the
 * dao's database; it commits only if the adapter's insert returns without throwing, and call
 * returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.EntityExpiration;

/**
 * Inserts a single EntityExpiration row through the dao's insert adapter.
 */
public final class InsertMessageTypingCallable implements Callable {
    public final MessageTypingDaoImpl dao;
    public final EntityExpiration messageTyping;

    public InsertMessageTypingCallable(MessageTypingDaoImpl dao, EntityExpiration messageTyping) {
        this.dao = dao;
        this.messageTyping = messageTyping;
    }

    @Override
    public final Object call() throws Exception {
        MessageTypingDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(this.messageTyping);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
