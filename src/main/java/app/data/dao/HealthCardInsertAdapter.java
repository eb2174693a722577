/*
 * Binds an EntityHealthCard into an INSERT into health_card covering id, name, diagnosis, hospital
 * name, test date and image bytes. Nullable strings and the image bind SQL NULL when absent, and
 * the test date is stored as the long returned by DateConverter.fromDate. With INSERT OR ABORT, a
 * constraint conflict aborts the statement with an error instead of skipping or replacing the row.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import app.entity.EntityHealthCard;
import app.data.converter.DateConverter;

public final class HealthCardInsertAdapter extends EntityInsertionAdapter {
    public final HealthCardDao healthCardDao;

    public HealthCardInsertAdapter(HealthCardDao healthCardDao, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.healthCardDao = healthCardDao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `health_card` (`id`,`name`,`diagnosis`,`hospital_name`,`test_date`,`image_sid9`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EntityHealthCard healthCard = (EntityHealthCard) obj;
        // The placeholder order must match the column list in createQuery: 1 id, 2 name, 3
        // diagnosis, 4 hospital_name, 5 test_date, 6 image_sid9.
        supportSQLiteStatement.bindLong(1, healthCard.getId());
        String name = healthCard.getName();
        if (name == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, name);
        }
        String diagnosis = healthCard.getDiagnosis();
        if (diagnosis == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, diagnosis);
        }
        String hospitalName = healthCard.getHospitalName();
        if (hospitalName == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, hospitalName);
        }
        // Dereferences the DAO's converter so that a null field fails here; fromDate itself is
        // static.
        this.healthCardDao.converter.getClass();
        Long testDateMillis = DateConverter.fromDate(healthCard.getTestDate());
        if (testDateMillis == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, testDateMillis.longValue());
        }
        byte[] imageBytes = healthCard.getImageSid9();
        if (imageBytes == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            // The byte array is bound as a BLOB with no conversion.
            supportSQLiteStatement.bindBlob(6, imageBytes);
        }
    }
}
