/*
 * Inserts the stored list through the DAO's messageInsertionAdapter inside one database
 * transaction, so either every item is written or, if insert throws, none are.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ListInsertTransactionCallable implements Callable {
    public final MessageDaoImpl2 dao;
    public final List items;

    public ListInsertTransactionCallable(MessageDaoImpl2 dao, ArrayList arrayList) {
        this.dao = dao;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        MessageDaoImpl2 dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            dao.messageInsertionAdapter.insert(this.items);
            // The transaction is marked successful only after insert returns. endTransaction in
            // the finally block then commits, or rolls back when an exception skipped this line.
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
