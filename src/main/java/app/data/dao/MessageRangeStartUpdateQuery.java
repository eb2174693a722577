package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

@SuppressWarnings("deprecation")
public final class MessageRangeStartUpdateQuery extends b4.e0_2 {
    public MessageRangeStartUpdateQuery(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Bind the new start_message_id at 1 and the range_id at 2.
        return "UPDATE MessageRange SET start_message_id = ? WHERE range_id = ?";
    }
}
