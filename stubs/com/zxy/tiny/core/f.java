// Stand-in for Tiny's stream and thread helpers (part of the Tiny stand-in).
package com.zxy.tiny.core;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class f {
    /** The default decode config. */
    public static final android.graphics.Bitmap.Config a = android.graphics.Bitmap.Config.ARGB_8888;

    /** Compression must not run on the main thread. */
    public static void a() {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("compression must not run on the main thread");
        }
    }

    /** Reads the whole stream. */
    public static byte[] b(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        int n;
        while ((n = is.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
