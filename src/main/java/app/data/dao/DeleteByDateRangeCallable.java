/*
 * Deletes the invoice-history rows selected by a date range, using the invoice DAO's shared delete
 * statement, with start and end converted to timestamps.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class DeleteByDateRangeCallable implements Callable {
    public final Date end;
    public final Date start;
    public final InvoiceDaoImpl dao;

    public DeleteByDateRangeCallable(InvoiceDaoImpl dao, Date start, Date end) {
        this.dao = dao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() throws Exception {
        InvoiceDaoImpl dao = this.dao;
        SharedSQLiteStatement stmt = dao.historyInvoiceDeleteQuery;
        // Borrows the DAO's shared compiled statement; it must go back through release, which the
        // finally block does.
        SupportSQLiteStatement _stmt = stmt.acquire();
        DateConverter dateConverter = dao.dateConverter;
        Date date = this.start;
        // getClass throws if the DAO's converter field is null; the conversion itself is static.
        dateConverter.getClass();
        Long longValue = DateConverter.toTimestamp(date);
        // A null start binds NULL in placeholder 1, and a null end does the same in placeholder 2.
        if (longValue == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, longValue.longValue());
        }
        Date date2 = this.end;
        Long longValue2 = DateConverter.toTimestamp(date2);
        if (longValue2 == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, longValue2.longValue());
        }
        RoomDatabase __db = dao.database;
        // Runs the delete in a transaction that commits only if executeUpdateDelete returns
        // normally.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again.
            stmt.release(_stmt);
        }
        return null;
    }
}
