/*
 * Reusable compiled UPDATE for the message range table: bind the new start_message_id to
 * placeholder 1 and the range_id to placeholder 2.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

@SuppressWarnings("deprecation")
public final class MessageRangeStartUpdateQuery extends SharedSQLiteStatement {
    public MessageRangeStartUpdateQuery(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE MessageRange SET start_message_id = ? WHERE range_id = ?";
    }
}
