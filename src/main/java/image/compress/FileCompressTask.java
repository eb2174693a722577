/*
 * Opens the file as a stream and passes it to com.zxy.tiny.core.f.b, then hands the resulting
 * bytes, options and toFile flag to i_2.b, like the byte-array task.
 */
package image.compress;

import result.CompressResult;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.core.i_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * File 压缩任务
 */
public final class FileCompressTask extends CompressTask {

    public final File file;

    public FileCompressTask(Tiny.b_2 options, boolean toFile, File file) {
        super(options, toFile);
        this.file = file;
    }

    @Override public CompressResult call() throws Exception {
        FileInputStream is = null;
        // A missing or unreadable file throws FileNotFoundException out of call(); is stays null,
        // so the finally block skips close.
        try {
            is = new FileInputStream(file);
            byte[] bytes = com.zxy.tiny.core.f.b(is);
            return i_2.b(bytes, this.options, toFile);
        } finally {
            if (is != null) {
                try {
                    // Close errors are swallowed so they cannot replace the result or an earlier
                    // exception.
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
