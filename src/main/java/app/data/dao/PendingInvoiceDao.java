package app.data.dao;

import app.entity.EntityPendingInvoice;
import converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;

/**
 * DAO over pending_invoices. Every adapter and statement shares the database passed in.
 */
public final class PendingInvoiceDao implements ContactSyncDao {

    public final b4.t_2 database;

    public final PendingInvoiceInsertAdapter insertAdapter;

    public final PendingInvoiceUpdateAdapter deleteAdapter;

    public final PendingInvoiceDeleteAllStatement clearStatement;

    public final DateConverter converter = new DateConverter(null);

    public PendingInvoiceDao(VelroTroDatabase database) {
        this.database = database;
        this.insertAdapter = new PendingInvoiceInsertAdapter(this, database);
        this.deleteAdapter = new PendingInvoiceUpdateAdapter(this, database);
        this.clearStatement = new PendingInvoiceDeleteAllStatement(database);
    }

    @Override
    public final mv.i_2 clearCache() {
        ClearCacheCall clearCache = new ClearCacheCall(this);
        return new mv.i_2(clearCache);
    }

    @Override
    public final nv.u_2 observePendingInvoices() {
        // Newest invoices first, by created_at.
        b4.y_2 query = b4.y_2.p(0, "SELECT * FROM pending_invoices ORDER BY created_at DESC");
        String[] tables = new String[]{"pending_invoices"};
        PendingInvoiceQueryCall callable = new PendingInvoiceQueryCall(this, query);
        return b4.c0_2.a(this.database, false, tables, callable);
    }

    @Override
    public final void syncContacts(ArrayList entities) {
        this.database.c();

        try {
            // Runs the default syncContacts body between c() and m(). r() is skipped if that body
            // throws.
            ContactSyncDao.DefaultImpls.syncContacts(this, entities);
            this.database.r();
        } finally {
            this.database.m();
        }
    }

    @Override
    public final nw.a_2 insertAll(ArrayList entities) {
        this.database.b();
        this.database.c();

        nw.a_2 result;
        try {
            // The result is taken inside the bracket and returned only after m() has run.
            result = this.insertAdapter.h(entities);
            this.database.r();
        } finally {
            this.database.m();
        }

        return result;
    }

    @Override
    public final void deleteInvoice(EntityPendingInvoice entity) {
        this.database.b();
        this.database.c();
        try {
            // r() follows only if e(entity) completes. m() runs in every case.
            this.deleteAdapter.e(entity);
            this.database.r();
        } finally {
            this.database.m();
        }
    }
}
