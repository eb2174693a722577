package app.data.dao;

import b4.e0_2;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateStickerStateStatement extends e0_2 {
    public UpdateStickerStateStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Bind the new download_state to placeholder 1 and the row id to placeholder 2.
        return "UPDATE sticker_info SET download_state = ? WHERE id = ?";
    }
}
