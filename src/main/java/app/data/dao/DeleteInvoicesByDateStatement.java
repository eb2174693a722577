/*
 * A shared Room statement that deletes the history_invoices rows whose transaction_date lies in an
 * inclusive range bound to its two placeholders.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;


import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteInvoicesByDateStatement extends SharedSQLiteStatement {
    public DeleteInvoicesByDateStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history_invoices WHERE transaction_date BETWEEN ? AND ?";
    }
}
