package result;

import android.graphics.Bitmap;

/**
 * The outcome of one compress task: the bitmap, or the path of the file written, and whether it
 * worked (throwable holds the cause when it did not).
 */
public class CompressResult {
    public boolean success;
    public Throwable throwable;
    public Bitmap bitmap;
    public String outfile;
}
