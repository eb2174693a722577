// Stand-in for com.zxy.tiny.core source wrapper (part of the Tiny stand-in): a source and its kind.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public final class c_2 {
    public enum a_2 { FILE, BITMAP, URI, BYTE_ARRAY, INPUT_STREAM, RES_ID }

    public final a_2 a;
    public final Object b;

    public c_2(Object src) {
        b = src;
        if (src instanceof File) a = a_2.FILE;
        else if (src instanceof Bitmap) a = a_2.BITMAP;
        else if (src instanceof Uri) a = a_2.URI;
        else if (src instanceof byte[]) a = a_2.BYTE_ARRAY;
        else if (src instanceof InputStream) a = a_2.INPUT_STREAM;
        else if (src instanceof Integer) a = a_2.RES_ID;
        else a = null;
    }
}
