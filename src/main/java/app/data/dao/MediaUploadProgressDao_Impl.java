/*
 * Room access for upload progress rows keyed by file path. It reads a file's s3_key once and
 * watches its progress value, and it writes by inserting a progress entity or updating the
 * progress of a path. Reads are wrapped in RxJava types, while insert and update run at once on
 * the calling thread inside a transaction. The DAO is built with insert, update and delete-all
 * statements that share its database.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityMediaUploadProgress;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class MediaUploadProgressDao_Impl implements AnnounceRemote {
    public final RoomDatabase database;
    public final DeleteAllMediaUploadProgressQuery deleteAdapter;
    public final MediaUploadProgressInsert insertAdapter;
    public final MediaUploadProgressUpdate updateAdapter;

    public MediaUploadProgressDao_Impl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertAdapter = new MediaUploadProgressInsert(velroTroDatabase);
        this.updateAdapter = new MediaUploadProgressUpdate(velroTroDatabase);
        this.deleteAdapter = new DeleteAllMediaUploadProgressQuery(velroTroDatabase);
    }

    @Override
    public final Completable getConfig() {
        // Work runs only on subscription, through a callable that takes this DAO.
        return Completable.fromCallable(new StatementExecutor(this));
    }

    @Override
    public final Maybe fetchDetail(String filePath) {
        // Placeholder 1 holds the file path; a null path binds NULL.
        RoomSQLiteQuery p = RoomSQLiteQuery.acquire("SELECT s3_key FROM MediaUploadProgress WHERE file_path = ?", 1);
        // file_path = NULL is never true in SQL, so a null path matches no row.
        if (filePath == null) {
            p.bindNull(1);
        } else {
            p.bindString(1, filePath);
        }
        // The Maybe completes empty or emits the first key, depending on the callable's result.
        return Maybe.fromCallable(new FirstStringCallable(this, p));
    }

    @Override
    public final Flowable observeProgress(String filePath) {
        RoomSQLiteQuery p = RoomSQLiteQuery.acquire("SELECT progress FROM MediaUploadProgress WHERE file_path = ?", 1);
        if (filePath == null) {
            p.bindNull(1);
        } else {
            p.bindString(1, filePath);
        }
        // Re-runs the progress query each time the MediaUploadProgress table is invalidated.
        return RxRoom.createFlowable(this.database, false, new String[]{"MediaUploadProgress"}, new FirstIntegerCallable(this, p));
    }

    @Override
    public final void sendRequest(EntityMediaUploadProgress entityMediaUploadProgress) {
        // Throws when called inside a suspending transaction, since this method opens its own
        // blocking one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The insert commits only if it returns without throwing.
            this.insertAdapter.insert(entityMediaUploadProgress);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateRemote(int progress, String filePath) {
        this.database.assertNotSuspendingTransaction();
        // Borrowed statement: placeholder 1 is the progress, 2 is the file path.
        SupportSQLiteStatement statement = this.updateAdapter.acquire();
        statement.bindLong(1, (long) progress);
        // Has no null branch, so filePath must not be null here.
        statement.bindString(2, filePath);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Given back after the transaction ends, even on failure, so later updates can acquire
            // it.
            this.updateAdapter.release(statement);
        }
    }
}
