package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import b4.t_2;

import kotlin.Unit;

public final class InsertListTransactionCopy implements Callable<Unit> {


    public final InvoiceDaoImpl dao;


    public final List items;

    /**
     * items is stored as given, not copied, so changes made to the list before call() runs are
     * what gets inserted.
     */
    public InsertListTransactionCopy(InvoiceDaoImpl invoiceDaoImpl, ArrayList items) {
        this.dao = invoiceDaoImpl;
        this.items = items;
    }


    @Override
    public final Unit call() throws Exception {
        InvoiceDaoImpl invoiceDaoImpl = this.dao;
        t_2 roomDatabase = invoiceDaoImpl.database;

        roomDatabase.c();
        try {
            invoiceDaoImpl.historyInvoiceInsertAdapter.g((List) this.items);
            roomDatabase.r();
            Unit result = null;
            return result;
        } finally {
            // Runs whether g() returns or throws. r() above is reached only when g() completes
            // normally.
            roomDatabase.m();
        }
    }
}
