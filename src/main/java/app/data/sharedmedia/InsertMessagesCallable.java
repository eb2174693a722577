package app.data.sharedmedia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertMessagesCallable implements Callable {
    public final SharedMediaMessageDaoImpl daoImpl;
    public final List messages;

    public InsertMessagesCallable(SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl, ArrayList list) {
        this.daoImpl = sharedMediaMessageDaoImpl;
        this.messages = list;
    }

    @Override
    public final Object call() throws Exception {
        SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = this.daoImpl;
        b4.t_2 roomDatabase = sharedMediaMessageDaoImpl.database;
        // Insertion runs between c() and m(). r() is reached only if g() returns without throwing,
        // and m() runs either way.
        roomDatabase.c();
        try {
            sharedMediaMessageDaoImpl.insertAdapter.g(this.messages);
            roomDatabase.r();
            return lw.q_2.a;
        } finally {
            roomDatabase.m();
        }
    }
}
