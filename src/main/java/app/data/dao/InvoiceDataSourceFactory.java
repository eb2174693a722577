package app.data.dao;

import app.entity.EntityHistoryInvoice;

import b4.y_2;

/**
 * Each a() call builds a new InvoiceDataSource over the same roomSql and dao.database.
 */
public final class InvoiceDataSourceFactory extends w3.z_2.b_2<Integer, EntityHistoryInvoice> {
    public final y_2 roomSql;
    public final InvoiceDaoImpl dao;

    public InvoiceDataSourceFactory(final InvoiceDaoImpl dao, final y_2 roomSQLiteQuery) {
        super();
        this.dao = dao;
        this.roomSql = roomSQLiteQuery;
    }

    @Override
    public w3.z_2 a() {
        // "history_invoices" is the only extra string passed to the data source.
        return new InvoiceDataSource(this, this.dao.database, this.roomSql, "history_invoices");
    }
}
