/*
 * Reusable Room statement that removes every row from the MediaUploadProgress table; callers
 * acquire it, execute it and release it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;


import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllMediaUploadProgressQuery extends SharedSQLiteStatement {
    public DeleteAllMediaUploadProgressQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MediaUploadProgress";
    }
}
