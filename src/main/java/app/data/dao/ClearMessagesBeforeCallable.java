/*
 * Runs the DAO's shared clearStatement with a date bound as its only argument, inside a
 * transaction, and returns null. The statement is acquired before the transaction and released in
 * the same finally that ends it, so it is handed back for reuse even when the update throws.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

public final class ClearMessagesBeforeCallable implements Callable {
    public final MessageTypingDaoImpl dao;
    public final Date date;

    public ClearMessagesBeforeCallable(MessageTypingDaoImpl messageTypingDaoImpl, Date date) {
        this.dao = messageTypingDaoImpl;
        this.date = date;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.clearStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        this.dao.converters.getClass();
        // The Long from DateConverter.toTimestamp goes to placeholder 1; a null result binds SQL
        // NULL instead.
        Long timestamp = DateConverter.toTimestamp(this.date);
        if (timestamp == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, timestamp.longValue());
        }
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
