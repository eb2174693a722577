/*
 * Inserts every EntityBlockedUser in the list through the dao's insertion adapter within one
 * transaction, so the whole batch is committed together or rolled back if any single insert
 * throws; call returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertBlockedUsersCallable implements Callable {
    public final BlockedUserDaoImpl dao;
    public final List blockedUsers;

    public InsertBlockedUsersCallable(BlockedUserDaoImpl dao, ArrayList blockedUsers) {
        this.dao = dao;
        this.blockedUsers = blockedUsers;
    }

    @Override
    public final Object call() throws Exception {
        BlockedUserDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(this.blockedUsers);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
