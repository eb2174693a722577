// Stand-in for Tiny's bitmap decode and scale helpers (part of the Tiny stand-in), on BitmapFactory.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.Tiny;

public final class a_2 {
    /** Decodes bytes, sampled down so that the longest side comes near options.b (0 or less: 1920). */
    public static Bitmap a(byte[] bytes, Tiny.a_2 options, boolean scale) {
        if (bytes == null) return null;
        int max = options == null || options.b <= 0 ? 1920 : options.b;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = b(o.outWidth, o.outHeight, max);
        if (options != null && options.a != null) o.inPreferredConfig = options.a;
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        return scale ? c(bmp, max, true) : bmp;
    }

    /** The power-of-two sample size that keeps the longest side at or above maxSize. */
    public static int b(int w, int h, int maxSize) {
        int sample = 1;
        int longest = Math.max(w, h);
        while (longest / (sample * 2) >= maxSize) sample *= 2;
        return sample;
    }

    /** Scales the bitmap so that its longest side is at most maxSize; recycles the source if asked. */
    public static Bitmap c(Bitmap bmp, int maxSize, boolean recycle) {
        if (bmp == null) return null;
        int longest = Math.max(bmp.getWidth(), bmp.getHeight());
        if (longest <= maxSize) return bmp;
        float ratio = maxSize / (float) longest;
        Bitmap out = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * ratio)),
                Math.max(1, Math.round(bmp.getHeight() * ratio)), true);
        if (recycle && out != bmp) bmp.recycle();
        return out;
    }
}
