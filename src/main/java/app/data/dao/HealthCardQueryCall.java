/*
 * Runs a prepared query and maps every row into an EntityHealthCard, returning the rows as an
 * ArrayList. Column positions are resolved by name once before the loop, and the cursor is closed
 * in finally even if mapping throws. The query is released only on finalize, so the same callable
 * can run again each time an observing Flowable re-queries.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityHealthCard;
import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HealthCardQueryCall implements Callable {
    public final HealthCardDao dao;
    public final RoomSQLiteQuery query;

    public HealthCardQueryCall(HealthCardDao healthCardDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = healthCardDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // false: the cursor is read directly rather than copied into memory first.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Throws if a named column is absent, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int diagnosisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "diagnosis");
            int hospitalNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hospital_name");
            int testDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test_date");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_sid9");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text and blob columns turn SQL NULL into null; test_date becomes a null Long
                // before DateConverter.fromTimestamp.
                arrayList.add(new EntityHealthCard(cursor.getLong(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(diagnosisIndex) ? null : cursor.getString(diagnosisIndex), cursor.isNull(hospitalNameIndex) ? null : cursor.getString(hospitalNameIndex), DateConverter.fromTimestamp(cursor.isNull(testDateIndex) ? null : Long.valueOf(cursor.getLong(testDateIndex))), cursor.isNull(imageIndex) ? null : cursor.getBlob(imageIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to RoomSQLiteQuery's shared pool; it must not be run after this.
        this.query.release();
    }
}
