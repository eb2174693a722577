/*
 * Insertion adapter for MediaUploadProgress rows: createQuery gives the SQL and bind fills its
 * three placeholders from one EntityMediaUploadProgress.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityMediaUploadProgress;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class MediaUploadProgressInsert extends EntityInsertionAdapter {
    public MediaUploadProgressInsert(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Any object other than EntityMediaUploadProgress fails here with ClassCastException.
        EntityMediaUploadProgress entityMediaUploadProgress = (EntityMediaUploadProgress) obj;
        String filePath = entityMediaUploadProgress.getFilePath();
        if (filePath == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, filePath);
        }
        // Progress is always bound as a number; only the file path and S3 key can be NULL.
        supportSQLiteStatement.bindLong(2, (long) entityMediaUploadProgress.getProgress());
        String s3Key = entityMediaUploadProgress.getS3Key();
        if (s3Key == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, s3Key);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: a row clashing on a unique or primary key is deleted and this one written
        // instead, rather than the insert failing.
        return "INSERT OR REPLACE INTO `MediaUploadProgress` (`file_path`,`progress`,`s3_key`) VALUES (?,?,?)";
    }
}
