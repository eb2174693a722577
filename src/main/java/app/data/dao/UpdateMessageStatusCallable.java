/*
 * Runs the message dao's shared statement with an int at parameter 1 and a nullable string at
 * parameter 2, inside a transaction, and returns null.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateMessageStatusCallable implements Callable {
    public final String value;
    public final int rowId;
    public final MessageDaoImpl2 dao;

    public UpdateMessageStatusCallable(final MessageDaoImpl2 dao, final int rowId, final String value) {
        this.dao = dao;
        this.rowId = rowId;
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        // The shared statement is acquired here and must be released after use; the finally block
        // below does this even when the update throws.
        final SharedSQLiteStatement sharedStatement = this.dao.statementPool;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, (long)this.rowId);
        final String value = this.value;
        // A null value is bound as SQL NULL at parameter 2.
        if (value == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, value);
        }
        final RoomDatabase database = this.dao.database;
        // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            sharedStatement.release(statement);
        }
        return null;
    }
}
