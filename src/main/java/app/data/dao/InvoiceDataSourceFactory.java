package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import app.entity.EntityHistoryInvoice;


/**
 * Each a() call builds a new InvoiceDataSource over the same roomSql and dao.database.
 */
public final class InvoiceDataSourceFactory extends w3.z_2.b_2<Integer, EntityHistoryInvoice> {
    public final RoomSQLiteQuery roomSql;
    public final InvoiceDaoImpl dao;

    public InvoiceDataSourceFactory(final InvoiceDaoImpl dao, final RoomSQLiteQuery roomSQLiteQuery) {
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
