/*
 * Deletes one blocked-user entity through the DAO's deleteAdapter inside a database transaction
 * and returns null. setTransactionSuccessful is reached only after handle returns, so a delete
 * that throws leaves the transaction unmarked and endTransaction in the finally block rolls it
 * back.
 */
package app.data.dao;

import app.entity.EntityBlockedUser;

import java.util.concurrent.Callable;

public final class ChannelDeleteCallable implements Callable {
    public final BlockedUserDaoImpl dao;
    public final EntityBlockedUser entity;

    public ChannelDeleteCallable(BlockedUserDaoImpl blockedUserDaoImpl, EntityBlockedUser entityBlockedUser) {
        this.dao = blockedUserDaoImpl;
        this.entity = entityBlockedUser;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.deleteAdapter.handle(this.entity);
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
