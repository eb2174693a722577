/*
 * Runs the dao's shared updateDateStatement with a date and two integer ids inside a transaction
 * and returns null. The statement is borrowed from the dao and must be handed back, which the
 * finally block does once the transaction has ended.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;

public final class UpdateDateCallable implements Callable {
    public final ReadRecordDaoImpl dao;
    public final Date date;
    public final int firstId;
    public final int secondId;

    public UpdateDateCallable(ReadRecordDaoImpl dao, Date date, int firstId, int secondId) {
        this.dao = dao;
        this.date = date;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object call() throws Exception {
        ReadRecordDaoImpl dao = this.dao;
        SharedSQLiteStatement updateStatement = dao.updateDateStatement;
        SupportSQLiteStatement statement = updateStatement.acquire();
        // A null date, or one the converter maps to null, is bound as NULL; otherwise its
        // timestamp is bound as a long.
        Long timestamp = DateConverter.dateToTimestamp(this.date);
        if (timestamp == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, timestamp);
        }
        // firstId and secondId fill parameters 2 and 3 in that order; their meaning comes from the
        // statement's own SQL.
        statement.bindLong(2, firstId);
        statement.bindLong(3, this.secondId);
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing after endTransaction, inside finally, returns the statement even when the
            // update throws.
            updateStatement.release(statement);
        }
        return null;
    }
}
