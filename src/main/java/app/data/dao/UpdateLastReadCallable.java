/*
 * Runs the DAO's shared deleteStatement with a date and a user id bound as its two arguments,
 * inside a transaction. The statement is acquired first and released in the finally that ends the
 * transaction, so it returns for reuse even when executeUpdateDelete throws.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

public final class UpdateLastReadCallable implements Callable {
    public final ContactDaoImpl dao;
    public final Date timestamp;
    public final int userId;

    public UpdateLastReadCallable(ContactDaoImpl contactDaoImpl, Date date, int i) {
        this.dao = contactDaoImpl;
        this.timestamp = date;
        this.userId = i;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        this.dao.converters.getClass();
        // A null date, or one the converter turns into null, binds SQL NULL at placeholder 1; the
        // user id goes to placeholder 2.
        Long timestampMillis = DateConverter.toTimestamp(this.timestamp);
        if (timestampMillis == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, timestampMillis.longValue());
        }
        statement.bindLong(2, this.userId);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }
}
