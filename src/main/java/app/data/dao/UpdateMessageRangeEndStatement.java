package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateMessageRangeEndStatement extends b4.e0_2 {
    public UpdateMessageRangeEndStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // Position 1 binds the new end_message_id and position 2 binds the range_id to match.
        return "UPDATE MessageRange SET end_message_id = ? WHERE range_id = ?";
    }
}
