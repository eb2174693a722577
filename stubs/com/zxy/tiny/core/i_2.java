// Stand-in for Tiny's result makers (part of the Tiny stand-in): a bitmap, or a JPEG file written
// with Bitmap.compress.
package com.zxy.tiny.core;

import android.graphics.Bitmap;

import com.zxy.tiny.Tiny;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import result.CompressResult;

public final class i_2 {
    /** Makes the result from a bitmap: the bitmap itself, or (toFile) a JPEG file of it. */
    public static CompressResult a(Bitmap bmp, Tiny.b_2 options, boolean toFile, boolean recycle) throws IOException {
        CompressResult result = new CompressResult();
        if (bmp == null) {
            result.throwable = new RuntimeException("bitmap is null");
            return result;
        }
        if (!toFile) {
            result.bitmap = bmp;
            result.success = true;
            return result;
        }
        int quality = options == null ? 76 : options.c;
        File out = options == null || options.d == null
                ? File.createTempFile("tiny-", ".jpg", Tiny.getInstance().getApplication().getCacheDir())
                : new File(options.d);
        try (FileOutputStream os = new FileOutputStream(out)) {
            result.success = bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        if (recycle) bmp.recycle();
        result.outfile = out.getAbsolutePath();
        return result;
    }

    /** Decodes the bytes (sampled to the options' size), then makes the result as a() does. */
    public static CompressResult b(byte[] bytes, Tiny.b_2 options, boolean toFile) throws IOException {
        return a(a_2.a(bytes, options, true), options, toFile, true);
    }
}
