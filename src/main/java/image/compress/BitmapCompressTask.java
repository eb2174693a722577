/*
 * Compresses an in-memory Bitmap with the Tiny library as a Callable. A null or recycled input
 * skips processing and leaves bmp null. Otherwise the bitmap goes through a_2.c with a size taken
 * from the options, and the result is produced together with the toFile flag.
 */
package image.compress;

import android.graphics.Bitmap;

import result.CompressResult;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.core.i_2;

/**
 * Bitmap 压缩任务
 */
public final class BitmapCompressTask extends CompressTask {

    public final Bitmap bitmap;

    public BitmapCompressTask(Tiny.b_2 options, boolean toFile, Bitmap bitmap) {
        super(options, toFile);
        this.bitmap = bitmap;
    }

    @Override public CompressResult call() throws Exception {
        Bitmap bmp = null;
        Tiny.a_2 options = this.options;
        if (bitmap != null && !bitmap.isRecycled()) {
            if (options == null) {
                options = new Tiny.b_2();
            }
            if (!bitmap.isRecycled()) {
                com.zxy.tiny.core.f.a();
                // 1920 is used when no size is set
                int size = options.b;
                bmp = com.zxy.tiny.core.a_2.c(bitmap, size <= 0 ? 1920 : size, false);
            }
        }
        return i_2.a(bmp, this.options, toFile, false);
    }
}
