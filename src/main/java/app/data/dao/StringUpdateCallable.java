/*
 * Runs the notification DAO's shared update statement with one string argument inside a
 * transaction. The compiled statement is borrowed from the SharedSQLiteStatement, then bound,
 * executed and handed back, so it must be released on every path.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class StringUpdateCallable implements Callable<Void> {
    public final LifeStyleNotificationDaoImpl notificationDao;
    public final String value;

    public StringUpdateCallable(LifeStyleNotificationDaoImpl lifeStyleNotificationDaoImpl, String str) {
        this.notificationDao = lifeStyleNotificationDaoImpl;
        this.value = str;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws Exception {
        LifeStyleNotificationDaoImpl lifeStyleNotificationDaoImpl = this.notificationDao;
        SharedSQLiteStatement sharedSQLiteStatement = lifeStyleNotificationDaoImpl.updateAdapter;
        // acquire may hand back the same compiled statement on later calls, so placeholder 1 is
        // bound again each time.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        String str = this.value;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        RoomDatabase roomDatabase = lifeStyleNotificationDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
            // Released after endTransaction and inside finally, so a failed update still returns
            // the statement for reuse.
            sharedSQLiteStatement.release(statement);
        }
    }
}
