/*
 * Runs a prepared query and maps each row into an EntityPendingInvoice, returning an ArrayList in
 * cursor order. Column positions are found by name first, the cursor is closed in finally, and the
 * query is released only on finalize so the callable can be run again.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityPendingInvoice;
import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PendingInvoiceQueryCall implements Callable {
    public final PendingInvoiceDao dao;
    public final RoomSQLiteQuery query;

    public PendingInvoiceQueryCall(PendingInvoiceDao pendingInvoiceDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = pendingInvoiceDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // false: the cursor is used as is, not copied into memory.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int invoiceNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoice_no");
            int merchantAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchant_area");
            int merchantNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "merchant_name");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // created_at goes from NULL to a null Long before DateConverter.fromTimestamp; the
                // three text columns map NULL to null.
                arrayList.add(new EntityPendingInvoice(DateConverter.fromTimestamp(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex))), cursor.isNull(invoiceNoIndex) ? null : cursor.getString(invoiceNoIndex), cursor.isNull(merchantAreaIndex) ? null : cursor.getString(merchantAreaIndex), cursor.isNull(merchantNameIndex) ? null : cursor.getString(merchantNameIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's shared pool once this callable is collected.
        this.query.release();
    }
}
