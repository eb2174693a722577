package app.data.dao;

import android.database.Cursor;

import app.entity.EntityHealthCard;
import converter.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps health_card rows to EntityHealthCard. HealthCardDao.observeAll builds it with a SELECT *
 * query.
 */
public final class HealthCardQueryCall implements Callable {
    public final HealthCardDao dao;
    public final b4.y_2 query;

    public HealthCardQueryCall(HealthCardDao healthCardDao, b4.y_2 roomSQLiteQuery) {
        this.dao = healthCardDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = com.google.gson.internal.b_2.s(this.dao.database, this.query, false);
        try {
            int idIndex = rd.d_2.n(cursor, "id");
            int nameIndex = rd.d_2.n(cursor, "name");
            int diagnosisIndex = rd.d_2.n(cursor, "diagnosis");
            int hospitalNameIndex = rd.d_2.n(cursor, "hospital_name");
            int testDateIndex = rd.d_2.n(cursor, "test_date");
            // The lookup string is image_sid9 and the variable name differs from it, so search by
            // the string when renaming the column.
            int imageIndex = rd.d_2.n(cursor, "image_sid9");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // id is read with getLong and no null test. image is read with getBlob, so each
                // row loads the whole byte array.
                arrayList.add(new EntityHealthCard(cursor.getLong(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(diagnosisIndex) ? null : cursor.getString(diagnosisIndex), cursor.isNull(hospitalNameIndex) ? null : cursor.getString(hospitalNameIndex), DateConverter.fromTimestamp(cursor.isNull(testDateIndex) ? null : Long.valueOf(cursor.getLong(testDateIndex))), cursor.isNull(imageIndex) ? null : cursor.getBlob(imageIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
