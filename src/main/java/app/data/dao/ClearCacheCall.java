/*
 * Runs the PendingInvoiceDao's pooled clear statement, which binds no parameters, inside a
 * transaction. The statement returns to the pool in finally, whether or not the delete succeeded.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ClearCacheCall implements Callable<Void> {
    public final PendingInvoiceDao dao;

    public ClearCacheCall(PendingInvoiceDao pendingInvoiceDao_1) {
        this.dao = pendingInvoiceDao_1;
    }

    @Override
    public Void call() throws Exception {
        SupportSQLiteStatement stmt_1 = dao.clearStatement.acquire();

        dao.database.beginTransaction();
        try {
            stmt_1.executeUpdateDelete();

            // If this step is skipped, endTransaction rolls the change back.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.clearStatement.release(stmt_1);
        }
        return null;
    }
}
