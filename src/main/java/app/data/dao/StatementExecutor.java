/*
 * Runs the DAO's shared delete statement once inside a transaction and returns null. The statement
 * is acquired first and released in the finally block after the transaction ends. This returns it
 * for reuse whether or not executeUpdateDelete throws.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

public final class StatementExecutor implements Callable {
    public final MediaUploadProgressDao_Impl dao;

    public StatementExecutor(MediaUploadProgressDao_Impl dao) {
        super();
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        MediaUploadProgressDao_Impl dao = this.dao;
        SharedSQLiteStatement deleteStatement = dao.deleteAdapter;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
        }
        finally {
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }
}
