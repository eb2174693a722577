/*
 * Provides Room with the SQL for a shared statement that deletes every row of pending_invoices. It
 * has no parameters, so callers bind nothing before executing it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class PendingInvoiceDeleteAllStatement extends SharedSQLiteStatement {
    public PendingInvoiceDeleteAllStatement(VelroTroDatabase database) {
        super(database);
    }
    @Override
    public final String createQuery() {
        return "DELETE from pending_invoices";
    }
}
