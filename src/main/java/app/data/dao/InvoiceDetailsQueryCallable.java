/*
 * Serves as the callable that InvoiceDetailDaoImpl.observeSetting hands to RxRoom, which reruns it
 * each time invoice_details changes, so each call opens a fresh cursor on the bound query and
 * closes it before returning. Column positions are looked up by name once per call, and then each
 * row is copied field by field into the entity's constructor.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;
import app.entity.EntityInvoiceDetail;

/**
 * Reads invoice_details rows from the cursor into a list of EntityInvoiceDetail, one per row, in cursor
 * order.
 */
public final class InvoiceDetailsQueryCallable implements Callable {
    public final InvoiceDetailDaoImpl dao;
    public final RoomSQLiteQuery query;

    public InvoiceDetailsQueryCallable(InvoiceDetailDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        InvoiceDetailDaoImpl dao = this.dao;
        // Passing false requests no in-memory copy, since the cursor is read in a single forward
        // pass.
        Cursor cursor = DBUtil.query(dao.database, query, false);
        ArrayList list;
        try {
            // Any missing column makes getColumnIndexOrThrow throw before the loop starts, and the
            // finally block still closes the cursor.
            int fileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
            int invoiceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoice_no");
            int luckyDrawNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lucky_draw_number");
            int merchantAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchant_area");
            int merchantNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchant_name");
            int monthlyPrizeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monthly_prize_id");
            int monthlyStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monthly_status");
            int taxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax");
            int subtotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtotal");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            int transactionDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_date");
            int yearlyPrizeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "yearly_prize_id");
            int yearlyStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "yearly_status");
            int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
            // Presized to the row count; an empty result gives an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Starts as null and is set only when time_zone holds a value, the same null rule
                // the other text columns follow.
                String timeZone = null;
                String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                String invoiceNo = cursor.isNull(invoiceNoIndex) ? null : cursor.getString(invoiceNoIndex);
                String luckyDrawNumber = cursor.isNull(luckyDrawNumberIndex) ? null : cursor.getString(luckyDrawNumberIndex);
                String merchantArea = cursor.isNull(merchantAreaIndex) ? null : cursor.getString(merchantAreaIndex);
                String merchantName = cursor.isNull(merchantNameIndex) ? null : cursor.getString(merchantNameIndex);
                // The prize id and status columns are read straight into ints with no null check,
                // unlike the text columns around them.
                int monthlyPrizeId = cursor.getInt(monthlyPrizeIdIndex);
                int monthlyStatus = cursor.getInt(monthlyStatusIndex);
                String tax = cursor.isNull(taxIndex) ? null : cursor.getString(taxIndex);
                String subtotal = cursor.isNull(subtotalIndex) ? null : cursor.getString(subtotalIndex);
                String total = cursor.isNull(totalIndex) ? null : cursor.getString(totalIndex);
                Long transactionTimestamp;
                // A NULL transaction_date stays a null Long; otherwise the stored number is boxed,
                // and either way it goes to DateConverter.fromTimestamp.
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
                // The argument order must match the EntityInvoiceDetail constructor; tax, subtotal
                // and total are kept as strings, not as numbers.
                list.add(new EntityInvoiceDetail(fileUrl, invoiceNo, luckyDrawNumber, merchantArea, merchantName, monthlyPrizeId, monthlyStatus, tax, subtotal, total, transactionDate, yearlyPrizeId, yearlyStatus, timeZone));
            }
        } finally {
            cursor.close();
        }
        // The list is returned only after the cursor has been closed in the finally block.
        return list;
    }

    @Override
    public final void finalize() {
        // Returns the pooled query to Room once this callable is garbage collected.
        query.release();
    }
}
