/*
 * Inserts a list of shared-media message entities through the DAO's insertion adapter inside one
 * database transaction, and returns Unit so it can run as a Room callable under coroutines.
 */
package app.data.sharedmedia;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertMessagesCallable implements Callable {
    public final SharedMediaMessageDaoImpl daoImpl;
    public final List messages;

    public InsertMessagesCallable(SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl, ArrayList list) {
        this.daoImpl = sharedMediaMessageDaoImpl;
        this.messages = list;
    }

    @Override
    public final Object call() throws Exception {
        SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = this.daoImpl;
        RoomDatabase roomDatabase = sharedMediaMessageDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            sharedMediaMessageDaoImpl.insertAdapter.insert(this.messages);
            // This line is reached only if every insert returns; an exception skips it, so
            // endTransaction in finally rolls the whole batch back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
