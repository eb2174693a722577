/*
 * Reads and writes the Contacts table through Room. Queries that take an id list build their SQL
 * at call time, with one placeholder per id, then bind the ids, then any keyword, then any limit,
 * in that order. The pooled query goes to a callable that RxRoom runs either as a Single or, for
 * the observe methods, as a Flowable that runs again whenever Contacts changes. Blocking writes
 * run on the caller's thread, each in its own transaction; these are insert, insertAll,
 * upsertContacts, replaceContacts and both updateProfile variants. The other writes return
 * Completables that defer to callables given this DAO and its shared adapters and statements.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityContact;

import app.data.converter.DateConverter;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ContactDaoImpl implements AnnounceDao {
    public final DateConverter converters = new DateConverter();
    public final RoomDatabase database;
    public final ContactInsertAdapter insertionAdapter;
    /**
     * upsertContacts uses this second insertion adapter because it needs the row ids the adapter
     * returns.
     */
    public final ContactInsertAdapter2 updateAdapter;
    public final ContactUpdateStatement updateInfoStatement;
    public final UpdateContactStatement updateContactStatement;
    public final ApproveContactStatement deleteStatement;
    public final ContactOnlineUpdateQuery clearStatement;

    public ContactDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertionAdapter = new ContactInsertAdapter(this, velroTroDatabase);
        this.updateAdapter = new ContactInsertAdapter2(this, velroTroDatabase);
        this.updateInfoStatement = new ContactUpdateStatement(velroTroDatabase);
        this.updateContactStatement = new UpdateContactStatement(velroTroDatabase);
        this.deleteStatement = new ApproveContactStatement(velroTroDatabase);
        this.clearStatement = new ContactOnlineUpdateQuery(velroTroDatabase);
    }

    @Override
    public final Single getContactsByIds(List userIds) {
        StringBuilder builder = new StringBuilder("SELECT * FROM Contacts WHERE user_id in (");
        int size = userIds.size();
        // Appends one comma-separated ? per id. For [4, 7] the SQL ends in "IN (?,?)"; an empty
        // list writes no placeholders at all.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") ORDER BY LOWER(nickname) ASC, user_id ASC");
        // The argument count must equal the number of placeholders. This query has no other
        // parameters, so the count is just size.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int index = 1;
        for (Integer userId : (List<Integer>) userIds) {
            // A null element binds SQL NULL. An IN test never matches NULL, so a null element adds
            // no rows but still uses up its position.
            if (userId == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, (long) userId.intValue());
            }
            index++;
        }
        // RxRoom.createSingle runs the callable once per subscription against this bound query.
        return RxRoom.createSingle(new MemberListLoader(this, query));
    }

    @Override
    public final void replaceContacts(ArrayList contacts) {
        this.database.beginTransaction();
        try {
            // Everything resendPending writes happens in one transaction. setTransactionSuccessful
            // is reached only if it returns normally; otherwise endTransaction rolls all of it
            // back.
            AnnounceDao.Sync.resendPending(this, contacts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insert(EntityContact entityContact) {
        // Room check that a blocking write is not being made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entityContact);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Single exists(int userId, int isApprove) {
        // Both values are bound as longs. The Single reports whether a row exists with exactly
        // this user id and this approval value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Contacts WHERE user_id = ? AND is_approve = ?)", 2);
        query.bindLong(1, (long) userId);
        query.bindLong(2, (long) isApprove);
        return RxRoom.createSingle(new BooleanFirstCallable(this, query));
    }

    @Override
    public final Single getByPhone(String phone) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Contacts WHERE phone = ? AND is_delete = 0 LIMIT 1", 1);
        // A null phone binds NULL, and "phone = NULL" is never true in SQL, so no row is found.
        if (phone == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, phone);
        }
        return RxRoom.createSingle(new UserListLoader(this, query));
    }

    @Override
    public final Completable updateStatus(int userId, int status) {
        // The callable's constructor takes the status before the user id, the reverse of this
        // method's parameters.
        return Completable.fromCallable(new DeleteByChannelCallable(this, status, userId));
    }

    @Override
    public final Flowable observeUnapprovedContacts() {
        // Runs again on every Contacts change. Unlike the approved-contact queries, it does not
        // filter on is_delete.
        return RxRoom.createFlowable(this.database, false, new String[]{"Contacts"}, new ContactListCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM Contacts WHERE is_approve = 0", 0)));
    }

    @Override
    public final Single getByUsername(String username) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Contacts WHERE username = ? AND is_delete = 0 LIMIT 1", 1);
        if (username == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, username);
        }
        return RxRoom.createSingle(new UserListCallable(this, query));
    }

    @Override
    public final Single getByUserId(int userId) {
        // Unlike the phone and username lookups, this lookup does not skip rows with is_delete
        // set.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Contacts WHERE user_id = ? LIMIT 1", 1);
        query.bindLong(1, (long) userId);
        return RxRoom.createSingle(new QueryChannelUsersTask(this, query));
    }

    @Override
    public final Single getApprovedContactsExcluding(int limit, ArrayList excludedIds) {
        StringBuilder builder = new StringBuilder("\n        SELECT *\n        FROM Contacts\n        WHERE is_approve = 1 AND is_delete = 0 AND user_id NOT IN (");
        int size = excludedIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")\n        ORDER BY nickname ASC\n        LIMIT ?\n        ");
        // Worked example: excludedIds [5, 9] with limit 20 gives "NOT IN (?,?) ... LIMIT ?" and 3
        // arguments. The ids go to 1 and 2, and the limit goes to 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
        int index = 1;
        for (Integer userId : (ArrayList<Integer>) excludedIds) {
            if (userId == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, (long) userId.intValue());
            }
            index++;
        }
        // The limit always takes the position after the last id. With an empty exclusion list,
        // that position is 1.
        query.bindLong(size + 1, (long) limit);
        return RxRoom.createSingle(new ContactListQuery(this, query));
    }

    @Override
    public final Flowable observeContactsByIds(List userIds) {
        StringBuilder builder = new StringBuilder("SELECT * FROM Contacts WHERE user_id in (");
        int size = userIds.size();
        StringUtil.appendPlaceholders(builder, size);
        // Sorts by the raw nickname, so case affects the order. getContactsByIds sorts by
        // LOWER(nickname) instead.
        builder.append(") ORDER BY nickname ASC, user_id ASC");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int index = 1;
        for (Integer userId : (List<Integer>) userIds) {
            if (userId == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, (long) userId.intValue());
            }
            index++;
        }
        return RxRoom.createFlowable(this.database, false, new String[]{"Contacts"}, new UserQueryCall2(this, query));
    }

    @Override
    public final void insertAll(ArrayList contacts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts the whole list in one transaction, so a failure part way through leaves none
            // of the rows written.
            this.insertionAdapter.insert(contacts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Completable updateApproveStatus(int status, List userIds) {
        return Completable.fromCallable(new UpdateContactApprovalCallable(this, userIds, status));
    }

    @Override
    public final List upsertContacts(ArrayList contacts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List result;
        try {
            // Returns the row ids reported by the adapter, one per contact, in list order.
            result = this.updateAdapter.insertAndReturnIdsList(contacts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // Returned after endTransaction, so the ids belong to a committed transaction.
        return result;
    }

    @Override
    public final Flowable observeApprovedContacts() {
        return RxRoom.createFlowable(this.database, false, new String[]{"Contacts"}, new ContactListQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM Contacts WHERE is_approve = 1 ORDER BY nickname ASC", 0)));
    }

    @Override
    public final Completable updateApproveAt(int userId, Date approveAt) {
        return Completable.fromCallable(new UpdateLastReadCallable(this, approveAt, userId));
    }

    @Override
    public final void updateProfile(int userId, String nickname, String avatarUrl, String phone, int userType) {
        this.database.assertNotSuspendingTransaction();
        // The positions must match the placeholder order in the statement's SQL: nickname 1,
        // avatar 2, user type 3, phone 4, user id 5 last.
        SupportSQLiteStatement statement = this.updateInfoStatement.acquire();
        if (nickname == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, nickname);
        }
        if (avatarUrl == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, avatarUrl);
        }
        statement.bindLong(3, (long) userType);
        if (phone == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, phone);
        }
        statement.bindLong(5, (long) userId);
        // Binding happens before the transaction starts. Only executeUpdateDelete runs inside it.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction, inside finally, so the shared statement goes back for
            // reuse even if the update throws.
            this.updateInfoStatement.release(statement);
        }
    }

    @Override
    public final void updateProfileWithUsername(int userId, String nickname, String avatarUrl, String phone, int userType, String username) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateContactStatement.acquire();
        if (nickname == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, nickname);
        }
        if (avatarUrl == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, avatarUrl);
        }
        statement.bindLong(3, (long) userType);
        if (phone == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, phone);
        }
        if (username == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, username);
        }
        // Same layout as updateProfile, except username takes position 5 and pushes the user id to
        // 6.
        statement.bindLong(6, (long) userId);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateContactStatement.release(statement);
        }
    }

    @Override
    public final Single searchContactsByIds(String keyword, List userIds) {
        StringBuilder builder = new StringBuilder("SELECT * FROM Contacts WHERE user_id in (");
        int size = userIds.size();
        StringUtil.appendPlaceholders(builder, size);
        // The keyword is matched as a case-insensitive substring of the nickname. Because of
        // ESCAPE '|', a '|' in the keyword makes the next % or _ literal.
        builder.append(") AND LOWER(nickname) like '%' || LOWER(?) || '%' ESCAPE '|' ORDER BY LOWER(nickname) ASC, user_id ASC");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
        int index = 1;
        for (Integer userId : (List<Integer>) userIds) {
            if (userId == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, (long) userId.intValue());
            }
            index++;
        }
        // The keyword comes right after the ids. For ids [3, 8] it binds at 3, and the query holds
        // size + 1 = 3 arguments.
        query.bindString(size + 1, keyword);
        return RxRoom.createSingle(new ApprovedMemberListLoader(this, query));
    }

    @Override
    public final Single searchApprovedContactsExcluding(int limit, ArrayList excludedIds, String keyword) {
        StringBuilder builder = new StringBuilder("\n        SELECT *\n        FROM Contacts\n        WHERE is_approve = 1 AND is_delete = 0 AND user_id NOT IN (");
        int size = excludedIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") AND LOWER(nickname) like '%' || LOWER(?) || '%'\n        ESCAPE '|'\n        ORDER BY LOWER(nickname) ASC, user_id ASC\n        LIMIT ?\n        ");
        // size + 2 leaves room for the keyword and the limit. For one excluded id, the keyword
        // binds at 2 and the limit at 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 2);
        int index = 1;
        for (Integer userId : (ArrayList<Integer>) excludedIds) {
            if (userId == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, (long) userId.intValue());
            }
            index++;
        }
        query.bindString(size + 1, keyword);
        query.bindLong(size + 2, (long) limit);
        return RxRoom.createSingle(new UserQueryCall(this, query));
    }

    @Override
    public final Single searchApprovedContacts(String keyword) {
        // This version takes no id list. It filters approved, non-deleted contacts by keyword
        // alone.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Contacts WHERE is_approve = 1 AND is_delete = 0 AND LOWER(nickname) like '%' || LOWER(?) || '%' ESCAPE '|' ORDER BY nickname ASC", 1);
        query.bindString(1, keyword);
        return RxRoom.createSingle(new ChannelUserListCallable(this, query));
    }

    @Override
    public final Single getApprovedContacts() {
        return RxRoom.createSingle(new UserRowsCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM Contacts WHERE is_approve = 1 AND is_delete = 0 ORDER BY nickname ASC", 0)));
    }
}
