package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityMediaUploadProgress;
import id.co.velrotro.app.data.database.VelroTroDatabase;

/**
 * Every read and the progress update select rows by file_path.
 */
public final class MediaUploadProgressDao_Impl implements MediaUploadProgressDao {
    public final b4.t_2 database;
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
    public final mv.i_2 deleteAll() {
        return new mv.i_2(new StatementExecutor(this));
    }

    @Override
    public final ov.l_2 getS3Key(String filePath) {
        b4.y_2 p = b4.y_2.p(1, "SELECT s3_key FROM MediaUploadProgress WHERE file_path = ?");
        // A null path binds as NULL, and in SQL `file_path = NULL` is never true, so a null path
        // matches no row.
        if (filePath == null) {
            p.bindNull(1);
        } else {
            p.bindString(1, filePath);
        }
        return new ov.l_2<>(new FirstStringCallable(this, p));
    }

    @Override
    public final nv.u_2 observeProgress(String filePath) {
        b4.y_2 p = b4.y_2.p(1, "SELECT progress FROM MediaUploadProgress WHERE file_path = ?");
        // Same null handling as getS3Key: a null path observes no row.
        if (filePath == null) {
            p.bindNull(1);
        } else {
            p.bindString(1, filePath);
        }
        return b4.c0_2.a(this.database, false, new String[]{"MediaUploadProgress"}, new FirstIntegerCallable(this, p));
    }

    @Override
    public final void insert(EntityMediaUploadProgress entityMediaUploadProgress) {
        this.database.b();
        this.database.c();
        try {
            // r() is reached only if the insert did not throw; m() in finally runs on both paths.
            this.insertAdapter.f(entityMediaUploadProgress);
            this.database.r();
        } finally {
            this.database.m();
        }
    }

    @Override
    public final void updateProgress(int progress, String filePath) {
        this.database.b();
        SupportSQLiteStatement statement = this.updateAdapter.a();
        statement.bindLong(1, (long) progress);
        // filePath must not be null here: there is no bindNull branch as in getS3Key and
        // observeProgress.
        statement.bindString(2, filePath);
        this.database.c();
        try {
            statement.executeUpdateDelete();
            this.database.r();
        } finally {
            this.database.m();
            // Runs in finally, so the statement is handed back even when the update throws.
            this.updateAdapter.c(statement);
        }
    }
}
