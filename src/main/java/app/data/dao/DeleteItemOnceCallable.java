package app.data.dao;

import app.entity.EntityMessage;

import b4.t_2;

import java.util.concurrent.Callable;

/**
 * Passes item to contactInsertionAdapter.f between c() and m(). r() is reached only if f returns
 * without throwing. Always returns null.
 */
public final class DeleteItemOnceCallable implements Callable<Void>
{
    public final EntityMessage item;
    public final MessageDaoImpl2 dao;

    public DeleteItemOnceCallable(final MessageDaoImpl2 daoImpl, final EntityMessage entityMessage) {
        this.dao = daoImpl;
        this.item = entityMessage;
    }


    @Override
    public Void call() throws Exception {
        final t_2 database = this.dao.database;
        database.c();
        try {
            this.dao.contactInsertionAdapter.f(this.item);
            database.r();
            return null;
        }
        finally {
            database.m();
        }
    }
}
