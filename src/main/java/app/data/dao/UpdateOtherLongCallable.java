package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Sets a long value on rows matched by two ids, through the dao's second long update statement.
 */
public final class UpdateOtherLongCallable implements Callable {
    public final StateDaoImpl dao;
    public final long value;
    public final int firstId;
    public final int secondId;

    public UpdateOtherLongCallable(StateDaoImpl dao, long value, int firstId, int secondId) {
        this.dao = dao;
        this.value = value;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object call() throws Exception {
        StateDaoImpl dao = this.dao;
        b4.e0_2 updateStatement = dao.updateOtherLongStatement;
        SupportSQLiteStatement statement = updateStatement.a();
        // Bind order is value, firstId, secondId, and must match that statement's parameters.
        statement.bindLong(1, this.value);
        statement.bindLong(2, firstId);
        statement.bindLong(3, secondId);
        b4.t_2 database = dao.database;
        database.c();
        try {
            statement.executeUpdateDelete();
            // Skipped if the update throws.
            database.r();
        } finally {
            database.m();
            // The statement goes back through c() on success and on failure.
            updateStatement.c(statement);
        }
        return null;
    }
}
