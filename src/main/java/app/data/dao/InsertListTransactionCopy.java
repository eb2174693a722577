/*
 * Inserts a list of history invoices through the invoice DAO's adapter inside one transaction. A
 * failure on any row therefore leaves none of the list stored.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


import kotlin.Unit;

public final class InsertListTransactionCopy implements Callable<Unit> {


    public final InvoiceDaoImpl dao;


    public final List items;

    public InsertListTransactionCopy(InvoiceDaoImpl invoiceDaoImpl, ArrayList items) {
        this.dao = invoiceDaoImpl;
        this.items = items;
    }


    @Override
    public final Unit call() throws Exception {
        InvoiceDaoImpl invoiceDaoImpl = this.dao;
        RoomDatabase roomDatabase = invoiceDaoImpl.database;

        roomDatabase.beginTransaction();
        try {
            // All items are inserted in a single adapter call, within the transaction opened
            // above.
            invoiceDaoImpl.historyInvoiceInsertAdapter.insert((List) this.items);
            roomDatabase.setTransactionSuccessful();
            Unit result = null;
            return result;
        } finally {
            // Runs on every path. Without the success mark set first, the inserts made so far are
            // rolled back.
            roomDatabase.endTransaction();
        }
    }
}
