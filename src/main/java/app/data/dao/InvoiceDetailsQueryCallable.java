package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import dateconverter.DateConverter;
import entity.InvoiceDetail;

/**
 * Reads invoice_details rows from the cursor into a list of InvoiceDetail, one per row, in cursor
 * order.
 */
public final class InvoiceDetailsQueryCallable implements Callable {
    public final InvoiceDetailDaoImpl dao;
    public final b4.y_2 query;

    public InvoiceDetailsQueryCallable(InvoiceDetailDaoImpl dao, b4.y_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        InvoiceDetailDaoImpl dao = this.dao;
        Cursor cursor = com.google.gson.internal.b_2.s(dao.database, query, false);
        ArrayList list;
        try {
            int fileUrlIndex = rd.d_2.n(cursor, "file_url");
            int invoiceNoIndex = rd.d_2.n(cursor, "invoice_no");
            int luckyDrawNumberIndex = rd.d_2.n(cursor, "lucky_draw_number");
            int merchantAreaIndex = rd.d_2.n(cursor, "merchant_area");
            int merchantNameIndex = rd.d_2.n(cursor, "merchant_name");
            int monthlyPrizeIdIndex = rd.d_2.n(cursor, "monthly_prize_id");
            int monthlyStatusIndex = rd.d_2.n(cursor, "monthly_status");
            int taxIndex = rd.d_2.n(cursor, "tax");
            int subtotalIndex = rd.d_2.n(cursor, "subtotal");
            int totalIndex = rd.d_2.n(cursor, "total");
            int transactionDateIndex = rd.d_2.n(cursor, "transaction_date");
            int yearlyPrizeIdIndex = rd.d_2.n(cursor, "yearly_prize_id");
            int yearlyStatusIndex = rd.d_2.n(cursor, "yearly_status");
            int timeZoneIndex = rd.d_2.n(cursor, "time_zone");
            // The list is sized from the row count, so an empty result gives an empty list, not
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String timeZone = null;
                // Text columns are checked with isNull first, so an SQL NULL arrives as a null
                // field rather than a string.
                String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                String invoiceNo = cursor.isNull(invoiceNoIndex) ? null : cursor.getString(invoiceNoIndex);
                String luckyDrawNumber = cursor.isNull(luckyDrawNumberIndex) ? null : cursor.getString(luckyDrawNumberIndex);
                String merchantArea = cursor.isNull(merchantAreaIndex) ? null : cursor.getString(merchantAreaIndex);
                String merchantName = cursor.isNull(merchantNameIndex) ? null : cursor.getString(merchantNameIndex);
                // The prize id and status columns are read with getInt and have no isNull check,
                // unlike the text columns.
                int monthlyPrizeId = cursor.getInt(monthlyPrizeIdIndex);
                int monthlyStatus = cursor.getInt(monthlyStatusIndex);
                String tax = cursor.isNull(taxIndex) ? null : cursor.getString(taxIndex);
                String subtotal = cursor.isNull(subtotalIndex) ? null : cursor.getString(subtotalIndex);
                String total = cursor.isNull(totalIndex) ? null : cursor.getString(totalIndex);
                Long transactionTimestamp;
                // A NULL date stays a null Long before conversion, so the converter sees null
                // rather than 0.
                if (cursor.isNull(transactionDateIndex)) {
                    transactionTimestamp = null;
                } else {
                    transactionTimestamp = cursor.getLong(transactionDateIndex);
                }
                Date transactionDate = DateConverter.fromTimestamp(transactionTimestamp);
                int yearlyPrizeId = cursor.getInt(yearlyPrizeIdIndex);
                int yearlyStatus = cursor.getInt(yearlyStatusIndex);
                if (!cursor.isNull(timeZoneIndex)) {
                    timeZone = cursor.getString(timeZoneIndex);
                }
                // Arguments follow the order the columns were read in; reordering the constructor
                // means reordering this call.
                list.add(new InvoiceDetail(fileUrl, invoiceNo, luckyDrawNumber, merchantArea, merchantName, monthlyPrizeId, monthlyStatus, tax, subtotal, total, transactionDate, yearlyPrizeId, yearlyStatus, timeZone));
            }
        } finally {
            // The cursor is closed even when a read or constructor call throws.
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // The query is released only when this object is finalized, not at the end of call(), so
        // repeated calls reuse the same bound query.
        query.release();
    }
}
