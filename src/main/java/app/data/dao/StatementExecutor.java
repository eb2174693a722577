package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import b4.e0_2;
import b4.t_2;

import java.util.concurrent.Callable;

/**
 * Runs the statement taken from deleteAdapter once and returns null.
 */
public final class StatementExecutor implements Callable {
    public final MediaUploadProgressDao_Impl dao;

    public StatementExecutor(MediaUploadProgressDao_Impl dao) {
        super();
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        MediaUploadProgressDao_Impl dao = this.dao;
        e0_2 deleteStatement = dao.deleteAdapter;
        SupportSQLiteStatement statement = deleteStatement.a();
        t_2 database = dao.database;
        database.c();
        try {
            statement.executeUpdateDelete();
            // Reached only when executeUpdateDelete does not throw.
            database.r();
            return null;
        }
        finally {
            // Runs whether or not the update throws: m() first, then the statement is handed back
            // through c(statement).
            database.m();
            deleteStatement.c(statement);
        }
    }
}
