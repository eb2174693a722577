/*
 * Compresses a byte array as a Callable by passing it, the options and the toFile flag unchanged
 * to i_2.b.
 */
package image.compress;

import result.CompressResult;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.core.i_2;

public final class ByteArrayCompressTask extends CompressTask {

    public final byte[] bytes;

    public ByteArrayCompressTask(Tiny.b_2 options, boolean toFile, byte[] bytes) {
        super(options, toFile);
        this.bytes = bytes;
    }

    @Override public CompressResult call() throws Exception {
        return i_2.b(bytes, options, toFile);
    }
}
