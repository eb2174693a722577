/*
 * Binds an EntityPendingInvoice into an INSERT into pending_invoices with created_at, invoice
 * number, merchant area and merchant name, in that placeholder order. The creation date is stored
 * as the long from DateConverter.fromDate, and each null value binds SQL NULL. With INSERT OR
 * IGNORE, a row that would break a constraint is skipped without error, leaving any existing row
 * untouched.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import app.entity.EntityPendingInvoice;
import app.data.converter.DateConverter;

public final class PendingInvoiceInsertAdapter extends EntityInsertionAdapter {
    public final PendingInvoiceDao pendingInvoiceDao;

    public PendingInvoiceInsertAdapter(PendingInvoiceDao pendingInvoiceDao, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.pendingInvoiceDao = pendingInvoiceDao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `pending_invoices` (`created_at`,`invoice_no`,`merchant_area`,`merchant_name`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EntityPendingInvoice pendingInvoice = (EntityPendingInvoice) obj;
        // Dereferences the converter so that a null field fails here; the conversion itself is a
        // static call.
        this.pendingInvoiceDao.converter.getClass();
        // A null creation date binds SQL NULL at placeholder 1.
        Long createdAtMillis = DateConverter.fromDate(pendingInvoice.getCreatedAt());
        if (createdAtMillis == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, createdAtMillis.longValue());
        }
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
    }
}
