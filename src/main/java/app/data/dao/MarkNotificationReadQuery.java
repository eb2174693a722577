package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

/**
 * Shared statement that sets is_read to 1 for one notification.
 */
public final class MarkNotificationReadQuery extends b4.e0_2 {
    public MarkNotificationReadQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // Running it again on an already read row leaves the row unchanged.
        return "UPDATE life_style_notifications SET is_read = 1 WHERE notification_id = ?";
    }
}
