/*
 * Deferred delete for LifeStyleNotificationDaoImpl. call borrows the DAO's shared delete
 * statement, binds a single string key to it and runs the delete inside a transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByKeyCallable implements Callable {
    public final LifeStyleNotificationDaoImpl owner;
    public final String name;

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement sharedStatement = this.owner.deleteAdapter;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        String name = this.name;
        // A null name binds SQL NULL instead of passing null to bindString.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        RoomDatabase database = this.owner.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            // The Callable has no result to report, so it returns null.
            return null;
        } finally {
            database.endTransaction();
            // Releasing after endTransaction, inside finally, returns the shared statement to
            // reuse even when the delete throws.
            sharedStatement.release(statement);
        }
    }

    public DeleteByKeyCallable(LifeStyleNotificationDaoImpl lifeStyleNotificationDaoImpl, String name) {
        this.owner = lifeStyleNotificationDaoImpl;
        this.name = name;
    }
}
