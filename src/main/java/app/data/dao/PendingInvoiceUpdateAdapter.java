/*
 * Binds an EntityPendingInvoice into an UPDATE of pending_invoices that rewrites all four columns
 * of the row with the same invoice number. With UPDATE OR IGNORE, a row whose new values break a
 * constraint is skipped instead of raising an error. Because the key comes from the same object,
 * the stored invoice number never changes through this adapter.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import app.entity.EntityPendingInvoice;
import app.data.converter.DateConverter;

public final class PendingInvoiceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final PendingInvoiceDao pendingInvoiceDao;

    public PendingInvoiceUpdateAdapter(PendingInvoiceDao pendingInvoiceDao, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.pendingInvoiceDao = pendingInvoiceDao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR IGNORE `pending_invoices` SET `created_at` = ?,`invoice_no` = ?,`merchant_area` = ?,`merchant_name` = ? WHERE `invoice_no` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EntityPendingInvoice pendingInvoice = (EntityPendingInvoice) obj;
        // Dereferences the converter so that a null field fails here; fromDate is static.
        this.pendingInvoiceDao.converter.getClass();
        Long createdAtMillis = DateConverter.fromDate(pendingInvoice.getCreatedAt());
        if (createdAtMillis == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, createdAtMillis.longValue());
        }
        // invoiceNo is bound twice, at placeholder 2 for the SET and at placeholder 5 for the
        // WHERE. For invoice A-1, the row WHERE invoice_no = A-1 is updated.
        String invoiceNo = pendingInvoice.getInvoiceNo();
        if (invoiceNo == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, invoiceNo);
        }
        String merchantArea = pendingInvoice.getMerchantArea();
        if (merchantArea == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, merchantArea);
        }
        String merchantName = pendingInvoice.getMerchantName();
        if (merchantName == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, merchantName);
        }
        // A null invoice number binds NULL here, and invoice_no = NULL is never true in SQL, so no
        // row is updated.
        if (invoiceNo == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, invoiceNo);
        }
    }
}
