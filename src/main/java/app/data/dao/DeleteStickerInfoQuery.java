package app.data.dao;

import b4.e0_2;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteStickerInfoQuery extends e0_2 {
    public DeleteStickerInfoQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // The single placeholder binds the id of the sticker_info row to delete.
        return "DELETE FROM sticker_info WHERE id = ?";
    }
}
