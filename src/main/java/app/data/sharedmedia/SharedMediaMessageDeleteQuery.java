/*
 * Supplies Room with reusable SQL that deletes every shared-media message of one channel; its
 * single placeholder takes the channel id.
 */
package app.data.sharedmedia;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class SharedMediaMessageDeleteQuery extends SharedSQLiteStatement {
    public SharedMediaMessageDeleteQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from SharedMediaMessages WHERE channel_id = ?";
    }
}
