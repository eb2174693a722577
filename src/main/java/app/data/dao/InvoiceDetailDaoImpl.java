package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import dateconverter.DateConverter;
import entity.InvoiceDetail;
import id.co.velrotro.app.data.database.VelroTroDatabase;

/**
 * Room-style dao for invoice_details, holding one insert adapter and one update adapter built on
 * the same database.
 */
public final class InvoiceDetailDaoImpl implements InvoiceDetailDao {
    public final DateConverter dateConverter = new DateConverter(null);
    public final b4.t_2 database;
    public final InvoiceDetailInsertAdapter insertAdapter;
    public final InvoiceDetailUpdateAdapter updateAdapter;

    public InvoiceDetailDaoImpl(VelroTroDatabase database) {
        this.database = database;
        insertAdapter = new InvoiceDetailInsertAdapter(this, database);
        updateAdapter = new InvoiceDetailUpdateAdapter(this, database);
    }

    @Override
    public final nv.u_2 getByInvoiceNo(String invoiceNo) {
        // One parameter, bound to the invoice number below.
        b4.y_2 query = b4.y_2.p(1, "SELECT * FROM invoice_details WHERE invoice_no = ?");
        query.bindString(1, invoiceNo);
        // The table names listed here must match the table the query reads.
        String[] tables = {"invoice_details"};
        InvoiceDetailsQueryCallable callable = new InvoiceDetailsQueryCallable(this, query);
        return b4.c0_2.a(database, false, tables, callable);
    }

    @Override
    public final void upsert(InvoiceDetail invoiceDetail) {
        // Insert and the possible update run inside this outer c() and m(), so both complete or
        // neither is marked by r().
        b4.t_2 database = this.database;
        database.c();
        try {
            // An insert that was ignored returns -1, so update the row instead
            if (insert(invoiceDetail) == -1L) {
                update(invoiceDetail);
            }
            database.r();
        } finally {
            database.m();
        }
    }

    /**
     * Returns the executeInsert result as is; upsert relies on -1 to tell it to update instead.
     */
    public final long insert(InvoiceDetail invoiceDetail) {
        b4.t_2 database = this.database;
        database.b();
        database.c();
        long executeInsert;
        try {
            InvoiceDetailInsertAdapter insertAdapter = this.insertAdapter;
            SupportSQLiteStatement statement = insertAdapter.a();
            try {
                insertAdapter.d(statement, invoiceDetail);
                executeInsert = statement.executeInsert();
            } finally {
                // The statement is handed back to the adapter even if binding or the insert
                // throws.
                insertAdapter.c(statement);
            }
            database.r();
        } finally {
            database.m();
        }
        return executeInsert;
    }

    public final void update(InvoiceDetail invoiceDetail) {
        b4.t_2 database = this.database;
        database.b();
        database.c();
        try {
            // Runs inside its own c() and m() pair, which nests inside upsert's pair when called
            // from there.
            updateAdapter.e(invoiceDetail);
            database.r();
        } finally {
            database.m();
        }
    }
}
