/*
 * Holds a reusable UPDATE that sets last_delivered_message_id for one channel and user pair.
 * Callers bind the new id at 1, channel_id at 2 and user_id at 3.
 */
package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReadRecordDeliveredUpdateQuery extends SharedSQLiteStatement {
    public ReadRecordDeliveredUpdateQuery(VelroTroDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE ReadRecordsV2 SET last_delivered_message_id = ? WHERE channel_id = ? AND user_id = ?";
    }
}
