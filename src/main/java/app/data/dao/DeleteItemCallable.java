/*
 * Inserts one EntityMessage through the message DAO's messageInsertionAdapter, inside a
 * transaction of its own, and returns null as Void requires.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.entity.EntityMessage;


import java.util.concurrent.Callable;

public final class DeleteItemCallable implements Callable<Void>
{
    public final EntityMessage item;
    public final MessageDaoImpl2 dao;

    public DeleteItemCallable(final MessageDaoImpl2 daoImpl, final EntityMessage entityMessage) {
        this.dao = daoImpl;
        this.item = entityMessage;
    }


    @Override
    public Void call() throws Exception {
        final RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.messageInsertionAdapter.insert(this.item);
            // Without this call, endTransaction would roll the insert back.
            database.setTransactionSuccessful();
            return null;
        }
        finally {
            database.endTransaction();
        }
    }
}
