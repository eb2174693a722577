/*
 * Decodes an app resource into a Bitmap in two passes and compresses it with Tiny. The first pass
 * reads only the image bounds. If both dimensions are known, a sample size is computed from them
 * and the size limit, and the resource is reopened and decoded with it. The decoded bitmap is then
 * passed through AppUtils.applyTinyResource and a_2.c. If the bounds cannot be read, bmp stays
 * null and goes to the final call as is.
 */
package image.compress;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Pair;
import android.util.TypedValue;

import app.util.AppUtils;

import result.CompressResult;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.core.i_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Resource 压缩任务
 */
public final class ResourceCompressTask extends CompressTask {

    public final int resourceId;

    public ResourceCompressTask(Tiny.b_2 options, boolean toFile, int resourceId) {
        super(options, toFile);
        this.resourceId = resourceId;
    }

    @Override public CompressResult call() throws Exception {
        Bitmap bmp = null;
        Tiny.a_2 options = this.options;
        if (options == null) {
            options = new Tiny.b_2();
        }

        Resources resources = Tiny.getInstance().getApplication().getResources();
        // Opened outside the try, so an unknown resource id throws Resources.NotFoundException
        // before there is anything to close.
        InputStream is = resources.openRawResource(this.resourceId, new TypedValue());
        //1. 计算实际缩放比例
        Pair<Integer, Integer> size;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels, which
            // is why the resource must be opened again for the real decode.
            bounds.inJustDecodeBounds = true;
            // A 16 x 1024 = 16384 byte scratch buffer for the decoder.
            bounds.inTempStorage = new byte[16 * 1024];
            BitmapFactory.decodeStream(is, null, bounds);
            // BitmapFactory reports -1 for a dimension it cannot decode, for example with a
            // non-image resource, and that leaves size null.
            if (bounds.outWidth != -1 && bounds.outHeight != -1) {
                size = Pair.create(bounds.outWidth, bounds.outHeight);
            } else {
                size = null;
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        //2. 对资源进行采样
        if (size != null) {
            int w = size.first;
            int h = size.second;
            com.zxy.tiny.core.f.a();
            // 1920 is used when no size is set
            int maxSize = options.b;
            // For example options.b of 0 gives a maxSize of 1920, while 1280 is kept as is.
            if (maxSize <= 0) {
                maxSize = 1920;
            }
            // The width, height and limit give the value used below as inSampleSize.
            int inSize = com.zxy.tiny.core.a_2.b(w, h, maxSize);
            resources = Tiny.getInstance().getApplication().getResources();
            try {
                is = resources.openRawResource(this.resourceId, new TypedValue());
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = false;
                o.inScaled = true;
                o.inMutable = true;
                o.inTempStorage = new byte[16 * 1024];
                // inDither is set only below API 24, because later releases ignore it.
                if (Build.VERSION.SDK_INT < 24) {
                    o.inDither = true;
                }

                o.inPreferredConfig = options.a;
                o.inSampleSize = inSize;
                // decodeStream returns null for data it cannot decode, and that null is passed on
                // to applyTinyResource.
                bmp = BitmapFactory.decodeStream(is, null, o);
                bmp = AppUtils.applyTinyResource(bmp, this.resourceId);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Runs after the second stream is closed, using the same maxSize that set the sample
            // size.
            bmp = com.zxy.tiny.core.a_2.c(bmp, maxSize, true);
        }

        return i_2.a(bmp, this.options, toFile, true);
    }
}
