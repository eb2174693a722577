/*
 * Deletes BlockedUser rows through Room's deletion adapter: createQuery supplies the SQL with one
 * placeholder, and bind fills it with the entity's user id, so a row is matched on user_id alone.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityBlockedUser;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class BlockedUserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public BlockedUserDeleteAdapter(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `BlockedUser` WHERE `user_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The object is cast without a check, so passing anything other than an EntityBlockedUser
        // throws ClassCastException.
        supportSQLiteStatement.bindLong(1, ((EntityBlockedUser) obj).getUserId());
    }
}
