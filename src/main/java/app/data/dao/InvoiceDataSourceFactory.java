/*
 * Builds a new InvoiceDataSource over the history_invoices table each time Paging asks, because an
 * invalidated source cannot be reused. Every source shares the one RoomSQLiteQuery held here.
 */
package app.data.dao;

import androidx.paging.DataSource;

import androidx.room.RoomSQLiteQuery;

import app.entity.EntityHistoryInvoice;


public final class InvoiceDataSourceFactory extends DataSource.Factory<Integer, EntityHistoryInvoice> {
    public final RoomSQLiteQuery roomSql;
    public final InvoiceDaoImpl dao;

    public InvoiceDataSourceFactory(final InvoiceDaoImpl dao, final RoomSQLiteQuery roomSQLiteQuery) {
        super();
        this.dao = dao;
        this.roomSql = roomSQLiteQuery;
    }

    @Override
    public DataSource create() {
        return new InvoiceDataSource(this, this.dao.database, this.roomSql, "history_invoices");
    }
}
