/*
 * Runs the HealthCardDao's pooled updateAdapter statement with no bound parameters inside a
 * transaction. The change is committed only if executeUpdateDelete returns without throwing, and
 * the statement is released back to that pool in finally.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteAllCall implements Callable<Void> {
    public final HealthCardDao dao;

    public DeleteAllCall(HealthCardDao healthCardDao_1) {
        this.dao = healthCardDao_1;
    }

    @Override
    public Void call() throws Exception {
        SupportSQLiteStatement statement = this.dao.updateAdapter.acquire();
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            this.dao.updateAdapter.release(statement);
        }
        return null;
    }
}
