/*
 * Backs the invoice DAO with Room. Writes are deferred into Completables that run helper callables
 * on subscription; each helper receives this object. The date-range read binds two timestamps into
 * a prepared query and hands it to a data-source factory. The insert adapter and the delete
 * statement are built once in the constructor, so the helpers can reach them through this object.
 */
package app.data.dao;

import io.reactivex.Completable;
import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;

/**
 * Invoice reads, inserts and deletes. The write methods return Completable objects
 * wrapping their work.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    public final InvoiceInsertAdapter historyInvoiceInsertAdapter;
    public final DeleteInvoicesByDateStatement historyInvoiceDeleteQuery;

    public InvoiceDaoImpl(VelroTroDatabase database) {
        this.database = database;
        this.historyInvoiceInsertAdapter = new InvoiceInsertAdapter(this, database);
        this.historyInvoiceDeleteQuery = new DeleteInvoicesByDateStatement(database);
    }

    @Override // app.data.dao.InvoiceDao
    public final Completable insertInvoices(ArrayList arrayList) {
        // Completable.fromCallable does nothing until subscribed, and it runs the callable again
        // on each subscription.
        return Completable.fromCallable(new InsertListTransactionCopy(this, arrayList));
    }

    @Override // app.data.dao.InvoiceDao
    public final Completable deleteInvoicesByDateRange(Date date, Date date2) {
        return Completable.fromCallable(new DeleteByDateRangeCallable(this, date, date2));
    }

    @Override // app.data.dao.InvoiceDao
    public final InvoiceDataSourceFactory getInvoicesByDateRange(Date date, Date date2) {
        // BETWEEN includes both ends, and results come newest first by transaction_date.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM history_invoices WHERE transaction_date BETWEEN ? AND ? ORDER BY transaction_date DESC", 2);
        Long timestamp = DateConverter.toTimestamp(date);
        // A null date binds SQL NULL, and BETWEEN against NULL matches no rows, so a missing bound
        // gives an empty result rather than an open range. If date is later than date2, the range
        // is empty as well.
        if (timestamp == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, timestamp.longValue());
        }
        Long timestamp2 = DateConverter.toTimestamp(date2);
        if (timestamp2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, timestamp2.longValue());
        }
        // The bound query is not released here; it passes to the factory together with this DAO.
        return new InvoiceDataSourceFactory(this, acquire);
    }
}
