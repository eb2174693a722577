/*
 * Writes one EntityReadRecordV2 through the dao's insertion adapter inside a transaction and
 * returns null. If the insert throws, the transaction ends without being marked successful, so
 * nothing is committed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.entity.EntityReadRecordV2;

import java.util.concurrent.Callable;

public final class EntityWriteCallable implements Callable {
    public final ReadRecordDaoImpl dao;
    public final EntityReadRecordV2 entity;

    public EntityWriteCallable(ReadRecordDaoImpl readRecordDaoImpl, EntityReadRecordV2 entityReadRecordV2) {
        this.dao = readRecordDaoImpl;
        this.entity = entityReadRecordV2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ReadRecordDaoImpl readRecordDaoImpl = this.dao;
        RoomDatabase roomDatabase = readRecordDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // Conflict handling comes from the adapter's own SQL, not from this method.
            readRecordDaoImpl.insertionAdapter.insert(this.entity);
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
