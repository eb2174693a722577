/*
 * Runs the insert inside a transaction on the dao's database and returns null; the transaction
 * commits only when the adapter's insert returns normally, otherwise endTransaction rolls it back.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.entity.EntityBlockedUser;

/**
 * Inserts a single EntityBlockedUser through the dao's insert adapter.
 */
public final class InsertBlockedUserCallable implements Callable {
    public final BlockedUserDaoImpl dao;
    public final EntityBlockedUser blockedUser;

    public InsertBlockedUserCallable(BlockedUserDaoImpl dao, EntityBlockedUser blockedUser) {
        this.dao = dao;
        this.blockedUser = blockedUser;
    }

    @Override
    public final Object call() throws Exception {
        BlockedUserDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(this.blockedUser);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
