/*
 * Supplies Room with the SQL and binding for inserting invoice-detail rows. createQuery gives a
 * fourteen-column insert, and bind fills its placeholders from an EntityInvoiceDetail. The
 * transaction date is turned into a timestamp with the dao's DateConverter.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityInvoiceDetail;

import androidx.room.EntityInsertionAdapter;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import app.data.converter.DateConverter;

public final class InvoiceDetailInsertAdapter extends EntityInsertionAdapter {
    /**
     * Only its dateConverter is used, during bind.
     */
    public final InvoiceDetailDaoImpl dao;

    public InvoiceDetailInsertAdapter(final InvoiceDetailDaoImpl dao, final VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint without raising an
        // error, so the row already stored is left unchanged.
        return "INSERT OR IGNORE INTO `invoice_details` (`file_url`,`invoice_no`,`lucky_draw_number`,`merchant_area`,`merchant_name`,`monthly_prize_id`,`monthly_status`,`tax`,`subtotal`,`total`,`transaction_date`,`yearly_prize_id`,`yearly_status`,`time_zone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        // Placeholder numbers follow the column list in createQuery, 1 for file_url through 14 for
        // time_zone. Reordering either side shifts values into the wrong columns.
        final EntityInvoiceDetail invoiceDetail = (EntityInvoiceDetail)item;
        final String fileUrl = invoiceDetail.getFileUrl();
        // Each nullable string takes the null branch to store SQL NULL; the same pattern repeats
        // for every text column.
        if (fileUrl == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, fileUrl);
        }
        final String invoiceNumber = invoiceDetail.getInvoiceNumber();
        if (invoiceNumber == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, invoiceNumber);
        }
        final String luckyDrawNumber = invoiceDetail.getLuckyDrawNumber();
        if (luckyDrawNumber == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, luckyDrawNumber);
        }
        final String merchantArea = invoiceDetail.getMerchantArea();
        if (merchantArea == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, merchantArea);
        }
        final String merchantName = invoiceDetail.getMerchantName();
        if (merchantName == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, merchantName);
        }
        // The monthly and yearly prize ids and statuses are bound as numbers with no null branch.
        statement.bindLong(6, (long)invoiceDetail.getMonthlyPrizeId());
        statement.bindLong(7, (long)invoiceDetail.getMonthlyStatus());
        final String tax = invoiceDetail.getTax();
        if (tax == null) {
            statement.bindNull(8);
        }
        else {
            statement.bindString(8, tax);
        }
        final String subtotal = invoiceDetail.getSubtotal();
        if (subtotal == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(9, subtotal);
        }
        final String total = invoiceDetail.getTotal();
        if (total == null) {
            statement.bindNull(10);
        }
        else {
            statement.bindString(10, total);
        }
        final DateConverter converters = this.dao.dateConverter;
        // e.g. a null transaction date, or any date the converter maps to null, is stored as NULL
        // at index 11.
        final Long timestamp = converters.toTimestamp(invoiceDetail.getTransactionDate());
        if (timestamp == null) {
            statement.bindNull(11);
        }
        else {
            statement.bindLong(11, (long)timestamp);
        }
        statement.bindLong(12, (long)invoiceDetail.getYearlyPrizeId());
        statement.bindLong(13, (long)invoiceDetail.getYearlyStatus());
        final String timeZone = invoiceDetail.getTimeZone();
        if (timeZone == null) {
            statement.bindNull(14);
        }
        else {
            // time_zone is the last placeholder; adding a column means extending both the SQL and
            // this numbering.
            statement.bindString(14, timeZone);
        }
    }
}
