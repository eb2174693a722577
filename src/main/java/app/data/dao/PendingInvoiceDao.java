/*
 * Data access for the pending_invoices table on one VelroTroDatabase. insertAll, deleteInvoice and
 * syncContacts each run in their own transaction; clearCache defers its work to a ClearCacheCall
 * inside a Completable, and observePendingInvoices streams the table newest first through a
 * Flowable that queries again when the table changes.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.util.List;

import app.entity.EntityPendingInvoice;
import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;

public final class PendingInvoiceDao implements ContactSyncDao {

    public final RoomDatabase database;

    public final PendingInvoiceInsertAdapter insertAdapter;

    /**
     * Applied to the entity passed to deleteInvoice.
     */
    public final PendingInvoiceUpdateAdapter deleteAdapter;

    public final PendingInvoiceDeleteAllStatement clearStatement;

    public final DateConverter converter = new DateConverter();

    public PendingInvoiceDao(VelroTroDatabase database) {
        this.database = database;
        this.insertAdapter = new PendingInvoiceInsertAdapter(this, database);
        this.deleteAdapter = new PendingInvoiceUpdateAdapter(this, database);
        this.clearStatement = new PendingInvoiceDeleteAllStatement(database);
    }

    @Override
    public final Completable clearCache() {
        ClearCacheCall clearCache = new ClearCacheCall(this);
        // Nothing runs until subscription; each subscriber runs ClearCacheCall again.
        return Completable.fromCallable(clearCache);
    }

    @Override
    public final Flowable observePendingInvoices() {
        // created_at DESC lists newest first; rows with NULL created_at sort last, since SQLite
        // ranks NULL below every value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pending_invoices ORDER BY created_at DESC", 0);
        String[] tables = new String[]{"pending_invoices"};
        PendingInvoiceQueryCall callable = new PendingInvoiceQueryCall(this, query);
        return RxRoom.createFlowable(this.database, false, tables, callable);
    }

    @Override
    public final void syncContacts(ArrayList entities) {
        // One transaction around the whole default sync, so everything it writes commits or rolls
        // back together.
        this.database.beginTransaction();

        try {
            ContactSyncDao.DefaultImpls.syncContacts(this, entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List insertAll(ArrayList entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        List result;
        try {
            // Ids come back in input order; a failure rolls back the whole batch.
            result = this.insertAdapter.insertAndReturnIdsList(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return result;
    }

    @Override
    public final void deleteInvoice(EntityPendingInvoice entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A failure here skips setTransactionSuccessful, leaving nothing changed.
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
