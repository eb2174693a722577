// Stand-in for com.zxy.tiny.Tiny (image compression, served by no registry): the entry point the
// app's compress tasks (image/compress) and MultiTaskHandler call, with Android's own Bitmap calls.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;

import com.zxy.tiny.core.c_2;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;
    private boolean debug;

    public static Tiny getInstance() { return INSTANCE; }

    public void init(Application application) { this.application = application; }

    public Application getApplication() { return application; }

    public boolean isDebug() { return debug; }

    public void debug(boolean debug) { this.debug = debug; }

    /** Wraps a source (File, Bitmap, Uri, byte[], InputStream or resource id) with its kind. */
    public c_2 source(Object src) { return new c_2(src); }

    /** Bitmap options: a = the decode config, b = the longest side allowed (0 or less: 1920). */
    public static class a_2 {
        public Bitmap.Config a = com.zxy.tiny.core.f.a;
        public int b;
    }

    /** File options: adds the JPEG quality and the file written (null: one in the cache dir). */
    public static class b_2 extends a_2 {
        public int c = 76;
        public String d;
    }
}
