/*
 * Compresses from a caller-owned InputStream: the stream goes to com.zxy.tiny.core.f.b, then the
 * bytes, options and toFile flag go to i_2.b. This task never closes the stream.
 */
package image.compress;

import result.CompressResult;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.core.i_2;

import java.io.InputStream;

/**
 * InputStream 压缩任务
 */
public final class StreamCompressTask extends CompressTask {

    public final InputStream stream;

    public StreamCompressTask(Tiny.b_2 options, boolean toFile, InputStream stream) {
        super(options, toFile);
        this.stream = stream;
    }

    @Override public CompressResult call() throws Exception {
        byte[] bytes = com.zxy.tiny.core.f.b(stream);
        return i_2.b(bytes, this.options, toFile);
    }
}
