/*
 * Shared statement that sets end_message_id on the MessageRange row chosen by range_id; bind the
 * new end id at placeholder 1 and the range id at placeholder 2.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateMessageRangeEndStatement extends SharedSQLiteStatement {
    public UpdateMessageRangeEndStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE MessageRange SET end_message_id = ? WHERE range_id = ?";
    }
}
