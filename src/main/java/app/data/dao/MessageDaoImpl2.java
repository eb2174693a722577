/*
 * Implements the message DAO on Room without generated code. Each read acquires a RoomSQLiteQuery,
 * binds its arguments in placeholder order and hands it to a row-mapping callable. That callable
 * then runs at once on the calling thread through run, runs once per subscription inside
 * RxRoom.createSingle, or re-runs inside RxRoom.createFlowable after each change to the Messages
 * table. Writes run through execute, through the insert and update adapters inside a transaction,
 * or inside Completables that defer a callable until subscribed. The fetch helpers at the end fill
 * LongSparseArray maps keyed by ids, in chunks of at most 999 keys, and fetchMessageAndContacts
 * and fetchReplyMessageAndContacts call fetchContacts themselves to attach each sender.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityContact;
import app.entity.EntityMessage;
import app.entity.EntityMessageRange;
import app.entity.EntityReadRecordV2;
import app.entity.EntityReplyMessage;
import app.entity.MessageAndContact;
import app.entity.ReplyMessageAndContact;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Message queries and writes over the Messages table, with the relations that MessageListQuery
 * and QueryMessageDetailsTask load: the sender's contact, the reply from Messages and from
 * reply_messages_cache, and the channel's read records. Direct writes run between
 * beginTransaction and endTransaction, and are marked successful only when the work returns.
 */
public final class MessageDaoImpl2 implements MessageDao {
    /**
     * The fourteen columns that messageRow reads by position, so index 0 is id and index 13 is
     * sticker_id. Both Messages and reply_messages_cache are read with this one list, so the two
     * tables must keep these names, and any change here must be matched in messageRow.
     */
    private static final String COLUMNS = "`id`,`channel_id`,`sender_id`,`client_message_id`,`message_type`,`message`,`metadata`,`created_at`,`updated_at`,`is_read`,`sending_state`,`reply_message_id`,`is_deleted`,`sticker_id`";
    /**
     * The only table the Flowables here watch: writes to Channels, Contacts, ReadRecordsV2 or
     * MessageRange do not re-run them.
     */
    private static final String[] TABLES = {"Messages"};

    public final DateConverter dateConverter = new DateConverter();
    /**
     * Every query, compiled statement and transaction of this DAO goes through this database.
     */
    public final RoomDatabase database;
    /** INSERT OR REPLACE: a stored message with the same key is overwritten. */
    public final MessageInsert messageInsertionAdapter;
    /** INSERT OR IGNORE: a stored message with the same key is kept. */
    public final MessageInsertAdapter contactInsertionAdapter;
    /**
     * Used only by updateMessageSync, which wraps each call in a transaction.
     */
    public final MessageUpdateAdapter updateAdapter;
    /**
     * A Room statement that is compiled once and reused; it marks one message read by channel and
     * client message key.
     */
    public final SharedSQLiteStatement statementPool;

    /**
     * The adapters take this DAO as well as the database.
     */
    public MessageDaoImpl2(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.messageInsertionAdapter = new MessageInsert(this, velroTroDatabase);
        this.contactInsertionAdapter = new MessageInsertAdapter(this, velroTroDatabase);
        this.updateAdapter = new MessageUpdateAdapter(this, velroTroDatabase);
        this.statementPool = new SharedSQLiteStatement(velroTroDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE Messages SET is_read = 1 WHERE channel_id = ? AND client_message_id = ?";
            }
        };
    }

    /**
     * A null value is bound as SQL NULL. An `= ?` or LIKE test against NULL is never true, so a
     * null key or search term matches no row.
     */
    private static void bind(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    /** Binds the strings from index start on; returns the next free index. */
    private static int bindAll(RoomSQLiteQuery query, int start, List<String> values) {
        for (String value : values) {
            bind(query, start++, value);
        }
        return start;
    }

    /**
     * Builds head, then size comma-separated placeholders, then tail. The query is sized for size
     * + extra arguments, where extra counts the fixed placeholders outside the list. For example,
     * observeMessagesWithAudioInChannels with three types has one ? before the list and one after
     * it, so it acquires 3 + 2 = 5 arguments.
     */
    private static RoomSQLiteQuery inQuery(String head, int size, String tail, int extra) {
        StringBuilder builder = new StringBuilder(head);
        StringUtil.appendPlaceholders(builder, size);
        builder.append(tail);
        return RoomSQLiteQuery.acquire(builder.toString(), size + extra);
    }

    /** Runs a list callable on the calling thread; its query is released when it is collected. */
    private static ArrayList run(Callable callable) {
        // A checked exception from the callable is wrapped in a RuntimeException; an unchecked one
        // is rethrown as it is.
        try {
            return (ArrayList) callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Arguments are bound in order from position 1. Null binds NULL, a String binds text, and
     * anything else must be a Number and is bound through longValue; any other type fails with
     * ClassCastException. For example, updateMessageStatus(5, 42, "2") binds "2", 5 and 42.
     */
    private void execute(String sql, Object... args) {
        // Room's guard against this blocking call running inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                statement.bindNull(i + 1);
            } else if (arg instanceof String) {
                statement.bindString(i + 1, (String) arg);
            } else {
                statement.bindLong(i + 1, ((Number) arg).longValue());
            }
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and endTransaction
        // rolls the change back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Single observeMessagesOf(int channelId) {
        // Every message of the channel, deleted ones included, newest first, read once per
        // subscription.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? ORDER BY created_at DESC", 1);
        query.bindLong(1, channelId);
        return RxRoom.createSingle(new MessageListCallable(this, query));
    }

    @Override
    public final ArrayList selectMessagesOf(int channelId) {
        // Runs on the calling thread and gives the whole channel oldest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? ORDER BY created_at ASC", 1);
        query.bindLong(1, channelId);
        return run(new MessageRowsCallable(this, query));
    }

    @Override
    public final ArrayList selectMessageRange(int channelId, int itemType, long fromDateTimestamp, long toDateTimestamp) {
        // The newest itemType messages whose id lies in the range [from, to].
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND id BETWEEN ? AND ? ORDER BY id DESC LIMIT ?", 4);
        query.bindLong(1, channelId);
        // The two timestamp-named arguments are compared with id, and BETWEEN includes both ends.
        query.bindLong(2, fromDateTimestamp);
        query.bindLong(3, toDateTimestamp);
        query.bindLong(4, itemType);
        return run(new MessageRecordListCallable(this, query));
    }

    @Override
    public final ArrayList getMessagesAfterId(int channelId, long messageId, int size, long startMessageId, long endMessageId) {
        // Older messages of the range, next to messageId first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND id < ? AND id BETWEEN ? AND ? ORDER BY id DESC LIMIT ?", 5);
        query.bindLong(1, channelId);
        query.bindLong(2, messageId);
        query.bindLong(3, startMessageId);
        query.bindLong(4, endMessageId);
        // Because of `id < ?`, messageId itself is left out. For example, with messageId 100,
        // bounds [50, 200] and a size of 20, the page holds ids 99 down to at most 80.
        query.bindLong(5, size);
        return run(new MessageListQuery(this, query));
    }

    /**
     * With INSERT OR REPLACE keyed on range_id, a nonzero rangeId overwrites the stored range with
     * that id. All four values are numbers, so execute binds them through bindLong.
     */
    @Override
    public final void insertMessageDraft(EntityMessageRange draft) {
        // A rangeId of 0 lets SQLite pick the next id.
        execute("INSERT OR REPLACE INTO MessageRange (range_id, channel_id, start_message_id, end_message_id) VALUES (nullif(?, 0), ?, ?, ?)",
                draft.getRangeId(), draft.getChannelId(), draft.getStartMessageId(), draft.getEndMessageId());
    }

    @Override
    public final List getRanges(int channelId) {
        // Ranges come highest end_message_id first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MessageRange WHERE channel_id = ? ORDER BY end_message_id DESC", 1);
        query.bindLong(1, channelId);
        return run(new MessageRangeListCallable(this, query));
    }

    @Override
    public final ArrayList getMessagesBeforeDate(int channelId, int size, Date createdAt) {
        // Newer messages, next to createdAt first; the caller reverses the page.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND created_at > ? ORDER BY created_at ASC LIMIT ?", 3);
        query.bindLong(1, channelId);
        // A null date binds NULL. `created_at > NULL` is never true, so a null createdAt gives an
        // empty page.
        Long timestamp = DateConverter.toTimestamp(createdAt);
        if (timestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, timestamp);
        }
        // size is the LIMIT of the page.
        query.bindLong(3, size);
        return run(new QueryMessageDetailsTask(this, query));
    }

    @Override
    public final ArrayList getMessagesAfterDate(int channelId, int size, Date createdAt) {
        // Older messages come next to createdAt first, that is newest first, so this page needs no
        // reversing. A null date gives an empty page, as in getMessagesBeforeDate.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND created_at < ? ORDER BY created_at DESC LIMIT ?", 3);
        query.bindLong(1, channelId);
        Long timestamp = DateConverter.toTimestamp(createdAt);
        if (timestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, timestamp);
        }
        query.bindLong(3, size);
        return run(new MessageListQuery(this, query));
    }

    @Override
    public final ArrayList selectPendingMessages(int channelId) {
        // Same sending_state as MessageDaoImpl.observePendingMessages, for one channel.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 AND sending_state = 1 ORDER BY created_at ASC", 1);
        query.bindLong(1, channelId);
        // PendingMessageListLoader maps the rows; the result is built on the calling thread.
        return run(new PendingMessageListLoader(this, query));
    }

    @Override
    public final ArrayList selectUnsentMessages(int channelId) {
        // Messages without a server id have not reached the server yet.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND id IS NULL AND is_deleted = 0 ORDER BY created_at ASC", 1);
        query.bindLong(1, channelId);
        return run(new MessageListLoader2(this, query));
    }

    @Override
    public final ArrayList selectMessagesSince(int channelId, long delta) {
        // created_at stores epoch milliseconds, so delta is an exclusive lower bound in
        // milliseconds, and deleted messages are included.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND created_at > ? ORDER BY created_at ASC", 2);
        query.bindLong(1, channelId);
        query.bindLong(2, delta);
        return run(new MessageListQuery2(this, query));
    }

    /** Emits the first row of each run of the query, and nothing while it has none. */
    private Flowable<EntityMessage> first(RoomSQLiteQuery query) {
        // The filter drops empty results, so removing the only matching row sends no signal.
        // Subscribers keep the last row they received.
        Flowable<List<? extends EntityMessage>> rows = RxRoom.createFlowable(this.database, false, TABLES, new MessageListCallable(this, query));
        return rows.filter(list -> !list.isEmpty()).map(list -> (EntityMessage) list.get(0));
    }

    @Override
    public final Flowable observeMessageByKey(int channelId, String key) {
        // Matches at most one row by client_message_id inside the channel. With a null key,
        // nothing is ever emitted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND client_message_id = ? LIMIT 1", 2);
        query.bindLong(1, channelId);
        bind(query, 2, key);
        return first(query);
    }

    @Override
    public final Single observeMessagesForChannel(int channelId) {
        // This query is the same as the one in getMessagesByChannel; the two differ only in the
        // callable that maps the rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 ORDER BY created_at ASC", 1);
        query.bindLong(1, channelId);
        return RxRoom.createSingle(new MessageListLoader(this, query));
    }

    @Override
    public final Single getMessagesByChannel(int channelId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 ORDER BY created_at ASC", 1);
        query.bindLong(1, channelId);
        return RxRoom.createSingle(new MessageListCallable3(this, query));
    }

    @Override
    public final Flowable observeMessageLive(int channelId) {
        // The newest message that is not deleted, emitted again after each change to Messages,
        // even when it stays the same row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 ORDER BY created_at DESC LIMIT 1", 1);
        query.bindLong(1, channelId);
        return first(query);
    }

    @Override
    public final Single observeMessagesSince(int userId) {
        // Filters on sender_id and not on time: every message from userId, in every channel,
        // oldest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE sender_id = ? ORDER BY created_at ASC", 1);
        query.bindLong(1, userId);
        return RxRoom.createSingle(new MessageQueryCall(this, query));
    }

    @Override
    public final Single observeAllMessages() {
        // There is no placeholder, so the query is acquired with 0 arguments.
        return RxRoom.createSingle(new MessageListCallable2(this, RoomSQLiteQuery.acquire("SELECT * FROM Messages", 0)));
    }

    @Override
    public final Flowable observeMessagesLive(int channelId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? ORDER BY created_at DESC", 1);
        query.bindLong(1, channelId);
        // The whole channel, deleted rows included, newest first. It is read again after each
        // change to Messages.
        return RxRoom.createFlowable(this.database, false, TABLES, new MessageListQueryCallable(this, query));
    }

    @Override
    public final Single observeMessagesByType(int channelId, int messageType, String datumn) {
        // There is no ESCAPE clause, so a % or _ in datumn acts as a wildcard. SQLite's LIKE
        // ignores the case of ASCII letters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND message_type = ? AND message LIKE '%' || ? || '%' ORDER BY created_at DESC", 3);
        query.bindLong(1, channelId);
        query.bindLong(2, messageType);
        bind(query, 3, datumn);
        return RxRoom.createSingle(new MessageListCallable(this, query));
    }

    @Override
    public final Single observeMessagesWithAudioInChannels(int channelId, List datumn, int datumns) {
        // The message types are in datumn; datumns is the is_deleted flag to match.
        int size = datumn.size();
        // The extra of 2 covers channel_id and is_deleted. The message types fill positions 2 to
        // size + 1.
        RoomSQLiteQuery query = inQuery("SELECT * FROM Messages WHERE channel_id = ? AND message_type IN (", size, ") AND is_deleted = ? ORDER BY created_at DESC", 2);
        query.bindLong(1, channelId);
        // index is the first position after the list, where is_deleted is bound.
        int index = bindAll(query, 2, datumn);
        query.bindLong(index, datumns);
        return RxRoom.createSingle(new MessageRowsCallable(this, query));
    }

    @Override
    public final Flowable observeMessagesForList(List messageIds) {
        // There are no fixed arguments, so extra is 0. The keys are matched across all channels,
        // and the result is read again after each change to Messages.
        RoomSQLiteQuery query = inQuery("SELECT * FROM Messages WHERE client_message_id IN (", messageIds.size(), ") ORDER BY created_at ASC", 0);
        bindAll(query, 1, messageIds);
        return RxRoom.createFlowable(this.database, false, TABLES, new MessageListLoader(this, query));
    }

    @Override
    public final Single observeMessagesByUser(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE sender_id = ? AND is_deleted = 0 ORDER BY created_at DESC", 1);
        // A null userId binds NULL and gives an empty list.
        bind(query, 1, userId);
        return RxRoom.createSingle(new MessageRecordListCallable(this, query));
    }

    @Override
    public final Single observeMessagesByGroup(int applicationId) {
        // applicationId is bound as channel_id: the channel's messages that are not deleted,
        // newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 ORDER BY created_at DESC", 1);
        query.bindLong(1, applicationId);
        return RxRoom.createSingle(new MessageListLoader2(this, query));
    }

    @Override
    public final Single observeMessagesByTag(int channelId, String tag) {
        // Tags such as mentions are kept in the metadata JSON.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 AND metadata LIKE '%' || ? || '%' ORDER BY created_at DESC", 2);
        query.bindLong(1, channelId);
        // The tag is matched as a substring of the metadata text, so a tag that is part of a
        // longer value also matches.
        bind(query, 2, tag);
        return RxRoom.createSingle(new MessageListQuery2(this, query));
    }

    @Override
    public final Single observeMessagesFiltered(int channelId, int message, String searchTerm) {
        // A page of 10 matches, newest first, after the first [message] of them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 AND message LIKE '%' || ? || '%' ORDER BY created_at DESC LIMIT 10 OFFSET ?", 3);
        query.bindLong(1, channelId);
        bind(query, 2, searchTerm);
        // message is the OFFSET. For example, a value of 20 gives matches 21 to 30, and 0 gives
        // the first ten.
        query.bindLong(3, message);
        return RxRoom.createSingle(new MessageQueryCall(this, query));
    }

    @Override
    public final Single observeMessagesByText(int channelId, String searchTerm) {
        // A plain substring match. observeMessagesByKeyword is the whole-word form.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 AND message LIKE '%' || ? || '%' ORDER BY created_at DESC", 2);
        query.bindLong(1, channelId);
        bind(query, 2, searchTerm);
        return RxRoom.createSingle(new PendingMessageListLoader(this, query));
    }

    @Override
    public final Single observeMessagesByKeyword(int channelId, String searchTerm) {
        // A keyword matches a whole word of the text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 AND ' ' || message || ' ' LIKE '% ' || ? || ' %' ORDER BY created_at DESC", 2);
        query.bindLong(1, channelId);
        bind(query, 2, searchTerm);
        return RxRoom.createSingle(new MessageListCallable2(this, query));
    }

    @Override
    public final Single observeMessagesExcluding(int channelId, List searchTerm) {
        int size = searchTerm.size();
        // The extra of 1 is channel_id, and the keys start at position 2. If any key is null, NOT
        // IN cannot be true, so the result is empty.
        RoomSQLiteQuery query = inQuery("SELECT * FROM Messages WHERE channel_id = ? AND client_message_id NOT IN (", size, ") ORDER BY created_at DESC", 1);
        query.bindLong(1, channelId);
        bindAll(query, 2, searchTerm);
        return RxRoom.createSingle(new MessageListQueryCallable(this, query));
    }

    @Override
    public final Single observeMessagesByIds(ArrayList messageIds) {
        // The one-shot form of observeMessagesForList: the same SQL, read once.
        RoomSQLiteQuery query = inQuery("SELECT * FROM Messages WHERE client_message_id IN (", messageIds.size(), ") ORDER BY created_at ASC", 0);
        bindAll(query, 1, messageIds);
        return RxRoom.createSingle(new MessageListLoader(this, query));
    }

    @Override
    public final Flowable observeMessagesByKeys(int channelId, List messageKeys) {
        int size = messageKeys.size();
        // The extra of 1 is channel_id. The list is read again after each change to Messages.
        RoomSQLiteQuery query = inQuery("SELECT * FROM Messages WHERE channel_id = ? AND client_message_id IN (", size, ") ORDER BY created_at ASC", 1);
        query.bindLong(1, channelId);
        bindAll(query, 2, messageKeys);
        return RxRoom.createFlowable(this.database, false, TABLES, new MessageListCallable(this, query));
    }

    @Override
    public final Single observeMessageTotal() {
        // Counts every row, deleted ones included, across all channels.
        return RxRoom.createSingle(new SingleIntQuery(this, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Messages", 0)));
    }

    @Override
    public final Single observeMessageCount(int channelId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Messages WHERE channel_id = ? AND is_deleted = 0", 1);
        query.bindLong(1, channelId);
        return RxRoom.createSingle(new RequiredIntQuery(this, query));
    }

    @Override
    public final Flowable observeMessageCountLive(int channelId) {
        // The unread count of the channel, again after each change of Messages.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Messages WHERE channel_id = ? AND is_read = 0 AND is_deleted = 0", 1);
        query.bindLong(1, channelId);
        // UserNullableIntQueryCallable reads the count from the single result row.
        return RxRoom.createFlowable(this.database, false, TABLES, new UserNullableIntQueryCallable(this, query));
    }

    @Override
    public final boolean hasMessage(long messageId) {
        // EXISTS yields 0 or 1. The query runs on the calling thread, and checked failures come
        // out as RuntimeException.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Messages WHERE id = ?)", 1);
        query.bindLong(1, messageId);
        try {
            return new BooleanQuery(this, query).call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Flowable observeMessageState(int channelId) {
        // The sending state of the newest message; nothing is emitted while the channel has none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sending_state FROM Messages WHERE channel_id = ? ORDER BY created_at DESC LIMIT 1", 1);
        query.bindLong(1, channelId);
        // ScalarIntCallable reads sending_state from the one row, if there is one.
        return RxRoom.createFlowable(this.database, false, TABLES, new ScalarIntCallable(this, query));
    }

    @Override
    public final Single observeLatestMessage(int channelId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 ORDER BY created_at DESC LIMIT 1", 1);
        query.bindLong(1, channelId);
        // FirstMessageQuery maps the single row that LIMIT 1 allows.
        return RxRoom.createSingle(new FirstMessageQuery(this, query));
    }

    @Override
    public final void saveMessages(ArrayList messages) {
        this.database.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction. If the insert throws partway, none of the
        // rows are kept, because success is never marked.
        this.database.beginTransaction();
        try {
            this.messageInsertionAdapter.insert(messages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void saveMessage(EntityMessage message) {
        // A single message is written the same way as saveMessages, in its own transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.messageInsertionAdapter.insert(message);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteMessagesByIds(ArrayList messageIds) {
        // One placeholder per id. execute binds each id as a Number or a String, so the list may
        // hold only those.
        int size = messageIds.size();
        StringBuilder builder = new StringBuilder("DELETE FROM Messages WHERE id IN (");
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        execute(builder.toString(), messageIds.toArray());
    }

    @Override
    public final Completable updateMessagesByKey(int channelId, String key) {
        // UpdateMessageStatusCallable does the work on each subscription; nothing runs until then.
        return Completable.fromCallable(new UpdateMessageStatusCallable(this, channelId, key));
    }

    @Override
    public final Completable saveMessageAsync(EntityMessage message) {
        // Deferred like the others: DeleteItemCallable runs with message only when the Completable
        // is subscribed.
        return Completable.fromCallable(new DeleteItemCallable(this, message));
    }

    @Override
    public final ArrayList getMessagesBeforeId(int channelId, long messageId, int size, long startMessageId, long endMessageId) {
        // Newer messages of the range, next to messageId first; the caller reverses the page.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND id > ? AND id BETWEEN ? AND ? ORDER BY id ASC LIMIT ?", 5);
        query.bindLong(1, channelId);
        query.bindLong(2, messageId);
        query.bindLong(3, startMessageId);
        query.bindLong(4, endMessageId);
        // size is the LIMIT; `id > ?` leaves out messageId itself.
        query.bindLong(5, size);
        return run(new QueryMessageDetailsTask(this, query));
    }

    @Override
    public final Completable pagedMessagesByKeywords(int channelId, List keywords) {
        // DeleteMessagesCallable gets the keywords and the channel, and runs on each subscription.
        return Completable.fromCallable(new DeleteMessagesCallable(this, keywords, channelId));
    }

    @Override
    public final Completable pagedMessagesByList(List messageIds) {
        // The SQL is built at call time, but the delete runs only on subscription, and again on
        // each new subscription.
        StringBuilder builder = new StringBuilder("DELETE FROM Messages WHERE client_message_id IN (");
        StringUtil.appendPlaceholders(builder, messageIds.size());
        builder.append(")");
        return Completable.fromAction(() -> execute(builder.toString(), messageIds.toArray()));
    }

    @Override
    public final void updateChannelTimestamp(int channelId, long timestamp) {
        // This writes Channels. The Flowables in this DAO watch only Messages, so they are not
        // re-run by it.
        execute("UPDATE Channels SET updated_at = ? WHERE channel_id = ?", timestamp, channelId);
    }

    @Override
    public final Completable pagedMessagesByChannels(int channels, List messageIds, boolean datumn) {
        return Completable.fromCallable(new MarkMessagesDeletedCallable(this, messageIds, datumn, channels));
    }

    @Override
    public final void updateMessageTimestamp(int channelId, long timestamp) {
        // Every message of the channel gets the same updated_at, deleted ones included.
        execute("UPDATE Messages SET updated_at = ? WHERE channel_id = ?", timestamp, channelId);
    }

    @Override
    public final void updateMessageStatus(int channelId, int messageId, String status) {
        // The arguments are bound in the order status, channelId, messageId. status is a String,
        // so it is bound as text.
        execute("UPDATE Messages SET sending_state = ? WHERE channel_id = ? AND id = ?", status, channelId, messageId);
    }

    @Override
    public final void updateMessageBody(int messageId, String text, String body) {
        execute("UPDATE Messages SET message = ?, metadata = ? WHERE id = ?", text, body, messageId);
    }

    @Override
    public final void markMessageRead(int channelId, long timestamp) {
        // The bound is inclusive. For example, with a timestamp of 1000, messages created at 1000
        // or earlier are marked read, and one created at 1001 is not.
        execute("UPDATE Messages SET is_read = 1 WHERE channel_id = ? AND created_at <= ?", channelId, timestamp);
    }

    @Override
    public final Completable pagedMessages(EntityMessage message) {
        // DeleteItemOnceCallable runs with message on each subscription.
        return Completable.fromCallable(new DeleteItemOnceCallable(this, message));
    }

    @Override
    public final Completable pagedMessagesByKeys(List messageIds) {
        // The keys are matched in every channel, not in one.
        StringBuilder builder = new StringBuilder("UPDATE Messages SET is_read = 1 WHERE client_message_id IN (");
        StringUtil.appendPlaceholders(builder, messageIds.size());
        builder.append(")");
        return Completable.fromAction(() -> execute(builder.toString(), messageIds.toArray()));
    }

    @Override
    public final Completable pagedMessagesByIds(ArrayList messages) {
        // ListInsertTransactionCallable writes messages when the Completable is subscribed.
        return Completable.fromCallable(new ListInsertTransactionCallable(this, messages));
    }

    @Override
    public final List getRangesContaining(int channelId, long messageId) {
        // Finds the ranges whose inclusive bounds contain messageId. For example, [10, 50] and
        // [40, 90] both hold 45, and [40, 90] comes first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MessageRange WHERE channel_id = ? AND ? BETWEEN start_message_id AND end_message_id ORDER BY end_message_id DESC", 2);
        query.bindLong(1, channelId);
        query.bindLong(2, messageId);
        return run(new MessageRangeListCallable(this, query));
    }

    @Override
    public final void deleteRanges(List rangeIds) {
        // One placeholder per range id. The ids must be Numbers or Strings for execute.
        StringBuilder builder = new StringBuilder("DELETE FROM MessageRange WHERE range_id IN (");
        StringUtil.appendPlaceholders(builder, rangeIds.size());
        builder.append(")");
        execute(builder.toString(), rangeIds.toArray());
    }

    @Override
    public final void insertRanges(List ranges) {
        // Each range is written in its own transaction through insertMessageDraft, so a failure
        // partway keeps the ranges already written.
        for (Object range : ranges) {
            insertMessageDraft((EntityMessageRange) range);
        }
    }

    @Override
    public final void updateRangeStart(int rangeId, long startMessageId) {
        // Only the lower bound of the range moves; end_message_id is left as it is.
        execute("UPDATE MessageRange SET start_message_id = ? WHERE range_id = ?", startMessageId, rangeId);
    }

    @Override
    public final void updateRangeEnd(int rangeId, long endMessageId) {
        // Only the upper bound of the range moves.
        execute("UPDATE MessageRange SET end_message_id = ? WHERE range_id = ?", endMessageId, rangeId);
    }

    @Override
    public final Single getMessagesByTypes(List messageTypes) {
        // Pending messages (sending_state 1, not deleted) of the listed types, across all
        // channels, oldest first.
        RoomSQLiteQuery query = inQuery("SELECT * FROM Messages WHERE message_type IN (", messageTypes.size(), ") AND is_deleted = 0 AND sending_state = 1 ORDER BY created_at ASC", 0);
        bindAll(query, 1, messageTypes);
        return RxRoom.createSingle(new MessageListCallable(this, query));
    }

    @Override
    public final Completable updateMessage(EntityMessage message) {
        // fromAction defers updateMessageSync until subscription.
        return Completable.fromAction(() -> updateMessageSync(message));
    }

    @Override
    public final void updateMessageSync(EntityMessage message) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter's update runs inside the transaction and is committed only if it
            // returns.
            this.updateAdapter.handle(message);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateMessageMetadata(int channelId, String clientMessageId, String metadata) {
        // Replaces the metadata text of the one message matched by its client key inside the
        // channel.
        execute("UPDATE Messages SET metadata = ? WHERE channel_id = ? AND client_message_id = ?", metadata, channelId, clientMessageId);
    }

    @Override
    public final Single getMessagesAfter(int channelId, String clientMessageId) {
        // The subquery reads the created_at of the reference message, and channelId is bound twice
        // because it appears twice. If no message has that key, the subquery yields NULL and the
        // list is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 AND created_at > (SELECT created_at FROM Messages WHERE channel_id = ? AND client_message_id = ?) ORDER BY created_at ASC", 3);
        query.bindLong(1, channelId);
        query.bindLong(2, channelId);
        bind(query, 3, clientMessageId);
        return RxRoom.createSingle(new MessageListCallable(this, query));
    }

    @Override
    public final Single getAllPending() {
        // There are no arguments: pending messages that are not deleted, in every channel, oldest
        // first.
        return RxRoom.createSingle(new MessageListCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE is_deleted = 0 AND sending_state = 1 ORDER BY created_at ASC", 0)));
    }

    @Override
    public final Single getFirstMessage(int channelId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND is_deleted = 0 ORDER BY created_at ASC LIMIT 1", 1);
        query.bindLong(1, channelId);
        // LIMIT 1 with a list callable gives a list of at most one message.
        return RxRoom.createSingle(new MessageListCallable(this, query));
    }

    @Override
    public final Single searchAll(String searchTerm) {
        // With ESCAPE '|', a | in searchTerm makes the next %, _ or | literal. For example, "50|%"
        // matches the text "50%", while "50%" matches anything that starts with 50.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE is_deleted = 0 AND message LIKE '%' || ? || '%' ESCAPE '|' ORDER BY created_at DESC", 1);
        bind(query, 1, searchTerm);
        return RxRoom.createSingle(new MessageListCallable(this, query));
    }

    @Override
    public final void deleteBefore(int channelId, long timestamp) {
        // The bound is strict: a message created exactly at timestamp is kept.
        execute("DELETE FROM Messages WHERE channel_id = ? AND created_at < ?", channelId, timestamp);
    }

    /** Fills a map in batches of 999 keys, SQLite's bound-variable limit; values go along. */
    private static <V> void inBatches(LongSparseArray<V> map, java.util.function.Consumer<LongSparseArray<V>> fetch) {
        // Copies entries into chunks of at most 999 and lets fetch fill each chunk. putAll then
        // writes the filled values back under keys that already exist, so the map's size and
        // indices stay stable while the loop goes on. For example, 2100 keys run as 999, 999 and
        // 102.
        LongSparseArray<V> batch = new LongSparseArray<>(999);
        for (int i = 0; i < map.size(); i++) {
            batch.put(map.keyAt(i), map.valueAt(i));
            // The second test flushes the last, partial chunk.
            if (batch.size() == 999 || i == map.size() - 1) {
                fetch.accept(batch);
                map.putAll(batch);
                batch = new LongSparseArray<>(999);
            }
        }
    }

    /** Runs head + one placeholder per key of map + ")". */
    private Cursor queryKeys(String head, LongSparseArray<?> map) {
        // Keys are bound from position 1 in the map's key order.
        RoomSQLiteQuery query = inQuery(head, map.size(), ")", 0);
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(i + 1, map.keyAt(i));
        }
        return DBUtil.query(this.database, query, false);
    }

    /** Reads the 14 message columns by position, in the order of COLUMNS. */
    private static Object[] messageRow(Cursor c) {
        // id, reply_message_id and sticker_id may be NULL and come back as null. The two dates go
        // through fromTimestamp, and is_read and is_deleted become true for any nonzero value.
        return new Object[]{c.isNull(0) ? null : c.getLong(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6),
                DateConverter.fromTimestamp(c.isNull(7) ? null : c.getLong(7)), DateConverter.fromTimestamp(c.isNull(8) ? null : c.getLong(8)),
                c.getInt(9) != 0, c.getInt(10), c.isNull(11) ? null : c.getLong(11), c.getInt(12) != 0, c.isNull(13) ? null : c.getLong(13)};
    }

    /** Keys are sender ids; each is filled with the Contacts row of that user_id. */
    public final void fetchContacts(LongSparseArray<EntityContact> map) {
        // With no keys, there is nothing to look up and no query runs.
        if (map.isEmpty()) {
            return;
        }
        // A larger map is split, and each recursive call receives at most 999 keys.
        if (map.size() > 999) {
            inBatches(map, this::fetchContacts);
            return;
        }
        Cursor c = queryKeys("SELECT `user_id`,`is_approve`,`is_import`,`is_delete`,`approve_at`,`created_at`,`phone`,`nickname`,`avatar_url`,`is_online`,`username`,`user_type` FROM `Contacts` WHERE `user_id` IN (", map);
        try {
            while (c.moveToNext()) {
                // Column 0 is user_id. Only keys the caller asked for are filled; a key with no
                // Contacts row keeps its value, null when sent from the two message fetches.
                long key = c.getLong(0);
                if (map.containsKey(key)) {
                    // Built by position in the SELECT's order. approve_at, created_at and username
                    // may be null.
                    map.put(key, new EntityContact(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3),
                            DateConverter.fromTimestamp(c.isNull(4) ? null : c.getLong(4)), DateConverter.fromTimestamp(c.isNull(5) ? null : c.getLong(5)),
                            c.getString(6), c.getString(7), c.getString(8), c.getInt(9), c.isNull(10) ? null : c.getString(10), c.getInt(11)));
                }
            }
        } finally {
            c.close();
        }
    }

    /** Keys are reply_message_id values; each is filled from the Messages row of that id, with its sender. */
    public final void fetchMessageAndContacts(LongSparseArray<MessageAndContact> map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            inBatches(map, this::fetchMessageAndContacts);
            return;
        }
        Cursor c = queryKeys("SELECT " + COLUMNS + " FROM `Messages` WHERE `id` IN (", map);
        try {
            // The first pass gathers each distinct sender_id, so that all senders are loaded by
            // fetchContacts in one go.
            LongSparseArray<EntityContact> senders = new LongSparseArray<>();
            while (c.moveToNext()) {
                senders.put(c.getLong(2), null);
            }
            // Moves the cursor back before the first row, so that the second pass reads every row
            // again.
            c.moveToPosition(-1);
            fetchContacts(senders);
            while (c.moveToNext()) {
                // Rows with a null id, and ids the caller did not ask for, are skipped.
                if (!c.isNull(0) && map.containsKey(c.getLong(0))) {
                    Object[] r = messageRow(c);
                    EntityMessage message = new EntityMessage((Long) r[0], (int) r[1], (int) r[2], (String) r[3], (String) r[4], (String) r[5], (String) r[6],
                            (Date) r[7], (Date) r[8], (boolean) r[9], (int) r[10], (Long) r[11], (boolean) r[12], (Long) r[13]);
                    // The sender is null when Contacts has no row for that sender_id.
                    map.put(c.getLong(0), new MessageAndContact(message, senders.get(c.getLong(2), null)));
                }
            }
        } finally {
            c.close();
        }
    }

    /** Keys are reply_message_id values; each is filled from reply_messages_cache, with its sender. */
    public final void fetchReplyMessageAndContacts(LongSparseArray<ReplyMessageAndContact> map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            inBatches(map, this::fetchReplyMessageAndContacts);
            return;
        }
        // The cache table is read with the same COLUMNS and mapped by messageRow, so its column
        // order must match Messages.
        Cursor c = queryKeys("SELECT " + COLUMNS + " FROM `reply_messages_cache` WHERE `id` IN (", map);
        try {
            LongSparseArray<EntityContact> senders = new LongSparseArray<>();
            // Sender ids are gathered first so that all senders are loaded by one fetchContacts
            // call.
            while (c.moveToNext()) {
                senders.put(c.getLong(2), null);
            }
            // Rewinds the cursor so the second pass starts again from the first row.
            c.moveToPosition(-1);
            fetchContacts(senders);
            while (c.moveToNext()) {
                // As in fetchMessageAndContacts, rows with a null id and ids the caller did not
                // ask for are skipped.
                if (!c.isNull(0) && map.containsKey(c.getLong(0))) {
                    Object[] r = messageRow(c);
                    EntityReplyMessage message = new EntityReplyMessage((Long) r[0], (int) r[1], (int) r[2], (String) r[3], (String) r[4], (String) r[5], (String) r[6],
                            (Date) r[7], (Date) r[8], (boolean) r[9], (int) r[10], (Long) r[11], (boolean) r[12], (Long) r[13]);
                    // The reply's sender is null when there is no Contacts row for it.
                    map.put(c.getLong(0), new ReplyMessageAndContact(message, senders.get(c.getLong(2), null)));
                }
            }
        } finally {
            c.close();
        }
    }

    /** Keys are channel ids, each holding a list that receives the channel's ReadRecordsV2 rows. */
    public final void fetchReadRecords(LongSparseArray<ArrayList<EntityReadRecordV2>> map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            inBatches(map, this::fetchReadRecords);
            return;
        }
        Cursor c = queryKeys("SELECT `channel_id`,`user_id`,`last_read_message_id`,`last_delivered_message_id`,`joined_at` FROM `ReadRecordsV2` WHERE `channel_id` IN (", map);
        try {
            while (c.moveToNext()) {
                // Rows are appended to the list the caller placed under each channel id. Rows
                // already in that list stay, and a key whose value is null receives nothing.
                ArrayList<EntityReadRecordV2> list = map.get(c.getLong(0), null);
                if (list != null) {
                    // last_delivered_message_id and joined_at may be NULL.
                    list.add(new EntityReadRecordV2(c.getInt(0), c.getInt(1), c.getLong(2), c.isNull(3) ? null : c.getLong(3),
                            DateConverter.fromTimestamp(c.isNull(4) ? null : c.getLong(4))));
                }
            }
        } finally {
            c.close();
        }
    }

    @Override
    public final Single<List<app.entity.CustomEntitySearch>> searchCounts(String searchTerm) {
        // One row per channel that has matches. Name and avatar come from the contact whose
        // user_id is the channel's distinct_user_id, and otherwise from the channel. The LEFT JOIN
        // keeps channels without such a contact, and channels are ordered by their newest match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT m.channel_id, COALESCE(u.nickname, c.name), COUNT(*), COALESCE(u.avatar_url, c.avatar_url), c.channel_type, c.is_official"
                + " FROM Messages m JOIN Channels c ON c.channel_id = m.channel_id LEFT JOIN Contacts u ON u.user_id = c.distinct_user_id"
                + " WHERE m.is_deleted = 0 AND m.message LIKE '%' || ? || '%' ESCAPE '|' GROUP BY m.channel_id ORDER BY MAX(m.created_at) DESC", 1);
        bind(query, 1, searchTerm);
        return RxRoom.createSingle(() -> {
            // The cursor is closed and the query released in finally, after the rows are read.
            Cursor c = DBUtil.query(this.database, query, false);
            try {
                // Sized to the cursor's row count, so the list does not grow while filling.
                List<app.entity.CustomEntitySearch> rows = new ArrayList<>(c.getCount());
                while (c.moveToNext()) {
                    // is_official becomes true for any nonzero value.
                    rows.add(new app.entity.CustomEntitySearch(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getInt(5) != 0));
                }
                return rows;
            } finally {
                c.close();
                query.release();
            }
        });
    }

    @Override
    public final EntityMessage selectMessageByKey(int channelId, String clientMessageId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE channel_id = ? AND client_message_id = ? LIMIT 1", 2);
        query.bindLong(1, channelId);
        bind(query, 2, clientMessageId);
        // Runs on the calling thread; LIMIT 1 allows at most one row.
        ArrayList rows = run(new MessageRowsCallable(this, query));
        // null when no message has that key in the channel.
        return rows.isEmpty() ? null : (EntityMessage) rows.get(0);
    }
}
