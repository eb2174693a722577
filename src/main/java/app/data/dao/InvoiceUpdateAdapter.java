/*
 * Updates an invoice_details row from an EntityInvoiceDetail through Room's update adapter,
 * matching the row by invoice_no. createQuery supplies fourteen SET placeholders plus one WHERE
 * placeholder, and bind fills all fifteen in that order. Null text becomes SQL NULL, and the
 * transaction date becomes a timestamp through the dao's DateConverter. UPDATE OR IGNORE skips a
 * row whose new values would break a constraint instead of aborting.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntityInvoiceDetail;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class InvoiceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Kept only to reach the dao's DateConverter.
     */
    public final InvoiceDetailDaoImpl dao;

    public InvoiceUpdateAdapter(InvoiceDetailDaoImpl invoiceDetailDaoImpl, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = invoiceDetailDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR IGNORE `invoice_details` SET `file_url` = ?,`invoice_no` = ?,`lucky_draw_number` = ?,`merchant_area` = ?,`merchant_name` = ?,`monthly_prize_id` = ?,`monthly_status` = ?,`tax` = ?,`subtotal` = ?,`total` = ?,`transaction_date` = ?,`yearly_prize_id` = ?,`yearly_status` = ?,`time_zone` = ? WHERE `invoice_no` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EntityInvoiceDetail entityInvoiceDetail = (EntityInvoiceDetail) obj;
        // Positions 1 to 14 follow the SET list in createQuery; a new column needs its placeholder
        // there and a bind here at the same index, with the WHERE key moved to the last position.
        if (entityInvoiceDetail.getFileUrl() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, entityInvoiceDetail.getFileUrl());
        }
        // invoice_no is bound at position 2 as a SET value and again at 15 as the key, so the
        // matched row's invoice_no is rewritten with its own value.
        if (entityInvoiceDetail.getInvoiceNumber() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, entityInvoiceDetail.getInvoiceNumber());
        }
        if (entityInvoiceDetail.getLuckyDrawNumber() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, entityInvoiceDetail.getLuckyDrawNumber());
        }
        if (entityInvoiceDetail.getMerchantArea() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, entityInvoiceDetail.getMerchantArea());
        }
        if (entityInvoiceDetail.getMerchantName() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, entityInvoiceDetail.getMerchantName());
        }
        // Prize ids and statuses are bound as integers with no null check.
        supportSQLiteStatement.bindLong(6, entityInvoiceDetail.getMonthlyPrizeId());
        supportSQLiteStatement.bindLong(7, entityInvoiceDetail.getMonthlyStatus());
        // tax, subtotal and total are stored as text and bound with bindString, not as numbers.
        if (entityInvoiceDetail.getTax() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, entityInvoiceDetail.getTax());
        }
        if (entityInvoiceDetail.getSubtotal() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, entityInvoiceDetail.getSubtotal());
        }
        if (entityInvoiceDetail.getTotal() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, entityInvoiceDetail.getTotal());
        }
        // getClass throws NullPointerException if the dao's converter is null, even though
        // toTimestamp is static.
        this.dao.dateConverter.getClass();
        Long lTimestamp = DateConverter.toTimestamp(entityInvoiceDetail.getTransactionDate());
        if (lTimestamp == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindLong(11, lTimestamp.longValue());
        }
        supportSQLiteStatement.bindLong(12, entityInvoiceDetail.getYearlyPrizeId());
        supportSQLiteStatement.bindLong(13, entityInvoiceDetail.getYearlyStatus());
        if (entityInvoiceDetail.getTimeZone() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, entityInvoiceDetail.getTimeZone());
        }
        // When the invoice number is null, the WHERE clause compares invoice_no = NULL, which is
        // never true in SQL, so no row is updated.
        if (entityInvoiceDetail.getInvoiceNumber() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, entityInvoiceDetail.getInvoiceNumber());
        }
    }
}
