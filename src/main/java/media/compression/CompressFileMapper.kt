/*
 * Hands each file to MediaCompressor.compressFile, whose result is that file's path.
 */
package media.compression

import java.io.File

class CompressFileMapper(val compressor: MediaCompressor) : Function1<File, dv.w_2<String>> {
    override fun invoke(file: File): dv.w_2<String> {
        return compressor.compressFile(file)
    }
}
