package app.data.dao;

import b4.e0_2;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllMediaUploadProgressQuery extends e0_2 {
    public DeleteAllMediaUploadProgressQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row in MediaUploadProgress is removed.
        return "DELETE FROM MediaUploadProgress";
    }
}
