/*
 * Base for the compression Callables. Subclasses hold their own input and read the options and
 * toFile flag fixed at construction.
 */
package image.compress;

import com.zxy.tiny.Tiny;

import result.CompressResult;

import java.util.concurrent.Callable;

public abstract class CompressTask implements Callable<CompressResult> {

    public final Tiny.b_2 options;
    public final boolean toFile;

    public CompressTask(Tiny.b_2 options, boolean toFile) {
        this.options = options;
        this.toFile = toFile;
    }
}
