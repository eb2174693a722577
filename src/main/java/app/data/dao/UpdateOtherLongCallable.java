/*
 * Follows the same flow as UpdateLongCallable but runs dao.updateOtherLongStatement: value goes to
 * parameter 1, firstId to 2 and secondId to 3, the update runs in one transaction, and call
 * returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateOtherLongCallable implements Callable {
    public final ReadRecordDaoImpl dao;
    public final long value;
    public final int firstId;
    public final int secondId;

    public UpdateOtherLongCallable(ReadRecordDaoImpl dao, long value, int firstId, int secondId) {
        this.dao = dao;
        this.value = value;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object call() throws Exception {
        ReadRecordDaoImpl dao = this.dao;
        SharedSQLiteStatement updateStatement = dao.updateOtherLongStatement;
        SupportSQLiteStatement statement = updateStatement.acquire();
        statement.bindLong(1, this.value);
        // The int ids are widened to long by bindLong, so a firstId of 7 is bound as 7L.
        statement.bindLong(2, firstId);
        statement.bindLong(3, secondId);
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing in finally returns the shared statement to the dao whether or not the
            // update succeeded.
            updateStatement.release(statement);
        }
        return null;
    }
}
