package app.data.dao;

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
        b4.e0_2 sharedSQLiteStatement = lifeStyleNotificationDaoImpl.updateAdapter;
        SupportSQLiteStatement statement = sharedSQLiteStatement.a();
        String str = this.value;
        // A null value is bound as SQL NULL instead of going to bindString.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        b4.t_2 roomDatabase = lifeStyleNotificationDaoImpl.database;
        roomDatabase.c();
        try {
            statement.executeUpdateDelete();
            // r() is reached only if executeUpdateDelete returned without throwing. The finally
            // block runs m() and then hands the statement back, on every path.
            roomDatabase.r();
            return null;
        } finally {
            roomDatabase.m();
            sharedSQLiteStatement.c(statement);
        }
    }
}
