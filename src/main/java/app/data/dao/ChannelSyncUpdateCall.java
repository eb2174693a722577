/*
 * Runs the dao's pooled channel sync statement inside a transaction, binding five parameters from
 * this callable's date, channel id and state. Each nullable value is bound twice, once for each
 * placeholder of a pair, and null is bound as SQL NULL instead of a number. The statement goes
 * back to the dao's pool in finally, whether or not the update succeeds.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

public final class ChannelSyncUpdateCall implements Callable<Void> {
    public final Date date;
    public final Long channelId;
    public final int state;
    public final ChannelDaoImpl dao;

    public ChannelSyncUpdateCall(ChannelDaoImpl channelDao, Date date, Long channelId, int state) {
        this.dao = channelDao;
        this.date = date;
        this.channelId = channelId;
        this.state = state;
    }

    @Override
    public Void call() throws Exception {
        SupportSQLiteStatement statement = this.dao.channelSyncUpdateStatement.acquire();
        // getClass() only throws if the dao's converter field is null; dateToTimestamp is called
        // statically.
        dao.dateConverter.getClass();

        // When the converter returns null, parameter 1 is bound as NULL instead of a number.
        Long l = DateConverter.dateToTimestamp(date);
        if (l == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, l);
        }

        // The conversion is repeated so that parameter 2 receives the same value as parameter 1.
        l = DateConverter.dateToTimestamp(date);
        if (l == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, l);
        }

        // A null channelId binds NULL to parameters 3 and 4 alike.
        if (channelId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, channelId);
        }

        if (channelId == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, channelId);
        }

        // Parameter 5 takes the state widened to a long; e.g. state 3 binds 3L.
        statement.bindLong(5, state);
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();

            this.dao.__db.setTransactionSuccessful();
        } finally {
            this.dao.__db.endTransaction();
            this.dao.channelSyncUpdateStatement.release(statement);
        }
        return null;
    }
}
