/*
 * Supplies pages of EntityHistoryInvoice rows to the Paging library by extending Room's
 * LimitOffsetDataSource. That base class runs the query with LIMIT and OFFSET and hands each
 * page's cursor to convertRows. Instances come from InvoiceDataSourceFactory, and the link to the
 * factory is kept only to reach the invoice DAO's date converter.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.entity.EntityHistoryInvoice;


import java.util.ArrayList;
import java.util.Date;

import app.data.converter.DateConverter;

public final class InvoiceDataSource extends LimitOffsetDataSource<EntityHistoryInvoice> {
    public final InvoiceDataSourceFactory factory;

    public InvoiceDataSource(final InvoiceDataSourceFactory databaseDao, final RoomDatabase roomDatabase, final RoomSQLiteQuery roomSQLiteQuery, final String... array) {
        // false means pages are not loaded inside a transaction. The table names passed in array
        // are the ones Room watches, so a change to them invalidates this source, and Paging then
        // asks the factory for a new one.
        super(roomDatabase, roomSQLiteQuery, false, array);
        this.factory = databaseDao;
    }

    @Override
    public ArrayList convertRows(final Cursor cursor) {
        final int invoiceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoice_no");
        final int merchantAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchant_area");
        final int merchantNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchant_name");
        final int monthlyStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monthly_status");
        final int prizeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prize_id");
        final int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
        final int transactionDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_date");
        // A page with no rows yields an empty list.
        final ArrayList list = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String invoiceNo;
            if (cursor.isNull(invoiceNoIndex)) {
                invoiceNo = null;
            }
            else {
                invoiceNo = cursor.getString(invoiceNoIndex);
            }
            String merchantArea;
            if (cursor.isNull(merchantAreaIndex)) {
                merchantArea = null;
            }
            else {
                merchantArea = cursor.getString(merchantAreaIndex);
            }
            String merchantName;
            if (cursor.isNull(merchantNameIndex)) {
                merchantName = null;
            }
            else {
                merchantName = cursor.getString(merchantNameIndex);
            }
            // monthly_status and prize_id are read with no null check.
            final int monthlyStatus = cursor.getInt(monthlyStatusIndex);
            final int prizeId = cursor.getInt(prizeIdIndex);
            // total is kept as text, not parsed as a number, so its format is whatever was stored.
            String total;
            if (cursor.isNull(totalIndex)) {
                total = null;
            }
            else {
                total = cursor.getString(totalIndex);
            }
            Long transactionDateMillis;
            if (cursor.isNull(transactionDateIndex)) {
                transactionDateMillis = null;
            }
            else {
                transactionDateMillis = cursor.getLong(transactionDateIndex);
            }
            // The converter is reached through the factory and the DAO, and getClass() null-checks
            // it; a NULL transaction_date passes null to the static fromTimestamp.
            this.factory.dao.dateConverter.getClass();
            final Date transactionDate = DateConverter.fromTimestamp(transactionDateMillis);
            list.add(new EntityHistoryInvoice(invoiceNo, merchantArea, merchantName, monthlyStatus, prizeId, total, transactionDate));
        }
        return list;
    }
}
