/*
 * Supplies Room with the SQL and binding for inserting blocked-user rows: createQuery gives an
 * insert with one placeholder, and bind fills it from each EntityBlockedUser's user id.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityBlockedUser;

import androidx.room.EntityInsertionAdapter;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class BlockedUserInsertAdapter extends EntityInsertionAdapter {
    public BlockedUserInsertAdapter(final VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a row that breaks a uniqueness constraint fail the statement with an
        // exception, rather than being skipped or replaced.
        return "INSERT OR ABORT INTO `BlockedUser` (`user_id`) VALUES (?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        statement.bindLong(1, (long)((EntityBlockedUser)item).getUserId());
    }
}
