package app.data.dao;

import b4.e0_2;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteInvoicesByDateStatement extends e0_2 {
    public DeleteInvoicesByDateStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // BETWEEN includes both ends. Bind the lower date first, because swapped bounds match no
        // rows.
        return "DELETE FROM history_invoices WHERE transaction_date BETWEEN ? AND ?";
    }
}
