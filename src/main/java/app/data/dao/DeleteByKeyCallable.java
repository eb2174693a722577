package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Binds name to the owner's shared deleteStatement and runs it once. call always returns null.
 */
public final class DeleteByKeyCallable implements Callable {
    public final LifeStyleNotificationDaoImpl owner;
    public final String name;

    @Override
    public final Object call() throws Exception {
        b4.e0_2 sharedStatement = this.owner.deleteStatement;
        SupportSQLiteStatement statement = sharedStatement.a();
        String name = this.name;
        // A null name is bound as SQL NULL, not as text.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        b4.t_2 database = this.owner.database;
        database.c();
        try {
            statement.executeUpdateDelete();
            database.r();
            return null;
        } finally {
            database.m();
            // The statement goes back through c() after m(), whether the delete succeeded or
            // threw.
            sharedStatement.c(statement);
        }
    }

    public DeleteByKeyCallable(LifeStyleNotificationDaoImpl lifeStyleNotificationDaoImpl, String name) {
        this.owner = lifeStyleNotificationDaoImpl;
        this.name = name;
    }
}
