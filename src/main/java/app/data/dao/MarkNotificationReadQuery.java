package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

/**
 * Shared statement that sets is_read to 1 for one notification.
 */
public final class MarkNotificationReadQuery extends SharedSQLiteStatement {
    public MarkNotificationReadQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        // Running it again on an already read row leaves the row unchanged.
        return "UPDATE life_style_notifications SET is_read = 1 WHERE notification_id = ?";
    }
}
