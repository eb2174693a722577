package app.data.dao;

import java.util.concurrent.Callable;

import entity.MessageTyping;

/**
 * Inserts a single MessageTyping row through the dao's insert adapter.
 */
public final class InsertMessageTypingCallable implements Callable {
    public final MessageTypingDaoImpl dao;
    public final MessageTyping messageTyping;

    public InsertMessageTypingCallable(MessageTypingDaoImpl dao, MessageTyping messageTyping) {
        this.dao = dao;
        this.messageTyping = messageTyping;
    }

    @Override
    public final Object call() throws Exception {
        MessageTypingDaoImpl dao = this.dao;
        b4.t_2 database = dao.database;
        database.c();
        try {
            dao.insertAdapter.f(this.messageTyping);
            // r() is reached only if the insert did not throw; m() runs in either case.
            database.r();
        } finally {
            database.m();
        }
        return null;
    }
}
