package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class PendingInvoiceDeleteAllStatement extends b4.e0_2 {
    public PendingInvoiceDeleteAllStatement(VelroTroDatabase database) {
        super(database);
    }
    @Override
    public final String b() {
        // There is no WHERE clause, so every row in pending_invoices is removed.
        return "DELETE from pending_invoices";
    }
}
