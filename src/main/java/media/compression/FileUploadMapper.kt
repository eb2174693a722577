/*
 * Hands a file to the uploader's compressFile and returns its result unchanged.
 */
package media.compression

import java.io.File
import kotlin.jvm.internal.Lambda

class FileUploadMapper(@JvmField val uploader: MediaCompressor) : Lambda<dv.w_2<String>>(1), (File) -> dv.w_2<String> {

    override fun invoke(p1: File): dv.w_2<String> = uploader.compressFile(p1)
}
