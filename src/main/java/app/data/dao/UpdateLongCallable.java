/*
 * Follows the same flow as the date update but with a long value: it acquires
 * dao.updateLongStatement, binds value, firstId and secondId to parameters 1 to 3, executes in a
 * transaction and releases the statement afterwards; call returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateLongCallable implements Callable {
    public final ReadRecordDaoImpl dao;
    public final long value;
    public final int firstId;
    public final int secondId;

    public UpdateLongCallable(ReadRecordDaoImpl dao, long value, int firstId, int secondId) {
        this.dao = dao;
        this.value = value;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object call() throws Exception {
        ReadRecordDaoImpl dao = this.dao;
        SharedSQLiteStatement updateStatement = dao.updateLongStatement;
        SupportSQLiteStatement statement = updateStatement.acquire();
        // The value is a primitive long, so it is bound directly with no null case.
        statement.bindLong(1, this.value);
        statement.bindLong(2, firstId);
        statement.bindLong(3, secondId);
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing in finally hands the shared statement back to the dao even if
            // executeUpdateDelete fails.
            updateStatement.release(statement);
        }
        return null;
    }
}
