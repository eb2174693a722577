/*
 * Resolves a content or file Uri to a local path and compresses the image found there with Tiny.
 * http and https Uris are rejected with an exception. Any other scheme, a null Uri, or a path that
 * cannot be resolved, found or read leaves bmp null for the final i_2.a call. For content Uris,
 * the path comes from the MediaStore DATA column of the first row the content resolver returns.
 */
package image.compress;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import result.CompressResult;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.core.i_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uri 压缩任务
 */
public final class UriCompressTask extends CompressTask {

    public final Uri uri;

    public UriCompressTask(Tiny.b_2 options, boolean toFile, Uri uri) {
        super(options, toFile);
        this.uri = uri;
    }

    @Override public CompressResult call() throws Exception {
        Uri uri = this.uri;
        Tiny.b_2 options = this.options;
        Bitmap bmp = null;
        if (uri != null) {
            // A one-element holder for the decoded bitmap; it starts as null, so every branch that
            // decodes nothing passes null on.
            Bitmap[] outBit = {null};
            String scheme = uri.getScheme();
            boolean netScheme = "https".equals(scheme) || "http".equals(scheme);
            if (netScheme) {
                // Network Uris fail the whole task instead of producing a null result.
                throw new Exception("Acme does not support compress network uri.");
            } else if ("content".equals(uri.getScheme()) || "file".equals(uri.getScheme())) {
                //转化成绝对路径
                String imagePath = null;
                if ("content".equals(uri.getScheme())) {
                    Cursor cursor = Tiny.getInstance().getApplication()
                                        .getContentResolver()
                                        .query(uri, null, null, null, null);
                    // A null cursor from the resolver leaves imagePath null.
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                // getColumnIndex returns -1 when the provider has no DATA column,
                                // so such Uris resolve to no path.
                                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (index >= 0) {
                                    imagePath = cursor.getString(index);
                                }
                            }
                        } finally {
                            // Closed in finally so the cursor is freed even if reading the path
                            // throws.
                            cursor.close();
                        }
                    }
                } else if ("file".equals(uri.getScheme())) {
                    imagePath = uri.getPath();
                }

                if (!TextUtils.isEmpty(imagePath)) {
                    boolean success = false;
                    if (!TextUtils.isEmpty(imagePath)) {
                        File f = new File(imagePath);
                        // The path must name an existing regular file, so a directory fails here.
                        if (f.exists() && f.isFile()) {
                            success = true;
                        }
                    }

                    if (success) {
                        if (imagePath != null) {
                            File f = new File(imagePath);
                            // A second check requires read permission, so an existing but
                            // unreadable file also leaves the bitmap null.
                            success = f.exists() && f.canRead();
                        }

                        if (success) {
                            FileInputStream is = null;
                            try {
                                is = new FileInputStream(new File(imagePath));
                                byte[] bytes = com.zxy.tiny.core.f.b(is);
                                // The bytes and options go to a_2.a; its result, which may be
                                // null, becomes bmp after the branch.
                                outBit[0] = com.zxy.tiny.core.a_2.a(bytes, options, true);
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                        }
                    }
                }
                bmp = outBit[0];
            } else {
                bmp = outBit[0];
            }
        }
        // Whichever branch ran, this passes the options field, the toFile flag and true, and bmp
        // may be null.
        return i_2.a(bmp, this.options, toFile, true);
    }
}
