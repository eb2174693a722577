/*
 * Supplies the SQL for a reusable statement that sets the progress of MediaUploadProgress rows by
 * file path.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class MediaUploadProgressUpdate extends SharedSQLiteStatement {
    public MediaUploadProgressUpdate(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        // A file_path that matches no row changes nothing and raises no error.
        return "UPDATE MediaUploadProgress SET progress = ? WHERE file_path = ?";
    }
}
