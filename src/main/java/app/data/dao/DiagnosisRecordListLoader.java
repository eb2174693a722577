/*
 * Maps every row of a prepared query into EntityHealthCard objects, using HealthCardDao's database
 * and converter. The query is supplied at construction, reused on each call(), and returned to
 * Room's pool only in finalize. Column indexes are looked up once per call, and the cursor is
 * closed in finally even if a row fails to map.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityHealthCard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class DiagnosisRecordListLoader implements Callable<List<EntityHealthCard>> {
    public final HealthCardDao dao;
    public final RoomSQLiteQuery statement;

    public DiagnosisRecordListLoader(HealthCardDao healthCardDao_1, RoomSQLiteQuery _statement) {
        this.dao = healthCardDao_1;
        this.statement = _statement;
    }

    @Override
    public List<EntityHealthCard> call() throws Exception {
        final Cursor query_1 = DBUtil.query(this.dao.database, statement, false);
        try {
            // Each lookup throws IllegalArgumentException when the named column is absent from the
            // result.
            final int id_1 = CursorUtil.getColumnIndexOrThrow(query_1, "id");
            final int name_1 = CursorUtil.getColumnIndexOrThrow(query_1, "name");
            final int diagnosis_1 = CursorUtil.getColumnIndexOrThrow(query_1, "diagnosis");

            final int hospital_name_1 = CursorUtil.getColumnIndexOrThrow(query_1, "hospital_name");
            final int test_date_1 = CursorUtil.getColumnIndexOrThrow(query_1, "test_date");
            // The image column is looked up under the exact name image_sid9, so the query must
            // return a column called that.
            final int image_sid_1 = CursorUtil.getColumnIndexOrThrow(query_1, "image_sid9");
            // The list is presized to the row count; zero rows give an empty list.
            final List<EntityHealthCard> arrayList_1 = new ArrayList<EntityHealthCard>(query_1.getCount());
            while (query_1.moveToNext()) {
                final long content_1 = query_1.getLong(id_1);
                final String title_1 = query_1.isNull(name_1) ? null : query_1.getString(name_1);
                final String description_1 = query_1.isNull(diagnosis_1) ? null : query_1.getString(diagnosis_1);
                final String hospital_name_2 = query_1.isNull(hospital_name_1) ? null : query_1.getString(hospital_name_1);
                // A NULL test_date becomes a null Long and then goes through the converter, rather
                // than being read as 0.
                final Long l = query_1.isNull(test_date_1) ? null : Long.valueOf(query_1.getLong(test_date_1));
                // getClass() only guards against a null converter field; fromTimestamp is static.
                dao.converter.getClass();
                final Date date_1 = DateConverter.fromTimestamp(l);
                // The blob is passed on as read, or as null when the column is NULL.
                final byte[] blob_1 = query_1.isNull(image_sid_1) ? null : query_1.getBlob(image_sid_1);
                final EntityHealthCard pendingInvoiceEntity_1 = new EntityHealthCard(content_1, title_1, description_1, hospital_name_2,
                        date_1, blob_1);
                arrayList_1.add(pendingInvoiceEntity_1);
            }
            return arrayList_1;
        } finally {
            query_1.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released to Room's pool only at garbage collection, so it stays bound
        // between calls.
        statement.release();
    }
}
