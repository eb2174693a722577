/*
 * Inserts one EntityMessage through the DAO's contactInsertionAdapter, in a transaction of its
 * own; that adapter decides which SQL runs.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.entity.EntityMessage;


import java.util.concurrent.Callable;

public final class DeleteItemOnceCallable implements Callable<Void>
{
    public final EntityMessage item;
    public final MessageDaoImpl2 dao;

    public DeleteItemOnceCallable(final MessageDaoImpl2 daoImpl, final EntityMessage entityMessage) {
        this.dao = daoImpl;
        this.item = entityMessage;
    }


    @Override
    public Void call() throws Exception {
        final RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
            // so no partial write is committed.
            this.dao.contactInsertionAdapter.insert(this.item);
            database.setTransactionSuccessful();
            return null;
        }
        finally {
            database.endTransaction();
        }
    }
}
