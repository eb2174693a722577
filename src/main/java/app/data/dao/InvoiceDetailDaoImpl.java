/*
 * Reads and writes EntityInvoiceDetail rows of invoice_details. observeSetting exposes the rows
 * for one invoice_no as a Flowable that re-queries when the table changes, while saveSetting first
 * tries insert and falls back to update, both nested in one outer transaction so the pair commits
 * as a unit. Both adapters are created once per dao in the constructor and reused by every call.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Flowable;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntityInvoiceDetail;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class InvoiceDetailDaoImpl implements BlockedUserDao {
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    public final InvoiceDetailInsertAdapter insertAdapter;
    public final InvoiceUpdateAdapter updateAdapter;

    public InvoiceDetailDaoImpl(VelroTroDatabase database) {
        this.database = database;
        insertAdapter = new InvoiceDetailInsertAdapter(this, database);
        updateAdapter = new InvoiceUpdateAdapter(this, database);
    }

    @Override
    public final Flowable observeSetting(String invoiceNo) {
        // Acquires a pooled query with one argument slot; the InvoiceDetailsQueryCallable built
        // below takes it over and releases it when finalized.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM invoice_details WHERE invoice_no = ?", 1);
        query.bindString(1, invoiceNo);
        // Any change to invoice_details invalidates the query, so RxRoom runs the callable again
        // and emits a fresh list.
        String[] tables = {"invoice_details"};
        InvoiceDetailsQueryCallable callable = new InvoiceDetailsQueryCallable(this, query);
        return RxRoom.createFlowable(database, false, tables, callable);
    }

    @Override
    public final void saveSetting(EntityInvoiceDetail invoiceDetail) {
        RoomDatabase database = this.database;
        // The inner insert and update open their own transactions, which nest inside this one;
        // nothing is committed until this outer endTransaction runs.
        database.beginTransaction();
        try {
            // An insert that was ignored returns -1, so update the row instead
            if (insert(invoiceDetail) == -1L) {
                update(invoiceDetail);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final long insert(EntityInvoiceDetail invoiceDetail) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long executeInsert;
        try {
            InvoiceDetailInsertAdapter insertAdapter = this.insertAdapter;
            // The adapter's statement is acquired, bound and executed, then released in finally,
            // so it goes back to the adapter even when executeInsert throws.
            SupportSQLiteStatement statement = insertAdapter.acquire();
            try {
                insertAdapter.bind(statement, invoiceDetail);
                // executeInsert yields the new row id, or -1 when no row was inserted, which is
                // the value saveSetting checks.
                executeInsert = statement.executeInsert();
            } finally {
                insertAdapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return executeInsert;
    }

    public final void update(EntityInvoiceDetail invoiceDetail) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity to the adapter's update statement and executes it inside
            // this transaction.
            updateAdapter.handle(invoiceDetail);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
