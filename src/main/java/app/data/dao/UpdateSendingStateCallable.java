/*
 * Runs the DAO's shared deleteStatement with two integers inside a transaction and returns null:
 * fromState at placeholder 1 and toState at placeholder 2. The statement is released in the same
 * finally that ends the transaction. An exception from executeUpdateDelete skips
 * setTransactionSuccessful, so the change is not committed.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateSendingStateCallable implements Callable {
    public final MessageTypingDaoImpl dao;
    public final int fromState;
    public final int toState;

    public UpdateSendingStateCallable(MessageTypingDaoImpl messageTypingDaoImpl, int i, int i2) {
        this.dao = messageTypingDaoImpl;
        this.fromState = i;
        this.toState = i2;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // The binding order follows the constructor's argument order, so swapping the two ints at
        // the call site swaps the placeholders.
        statement.bindLong(1, this.fromState);
        statement.bindLong(2, this.toState);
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
