/*
 * Passes a file, with the captured quality and outputName, to chatRepository.uploadFile and casts
 * what comes back.
 */
package media.compression

import java.io.File

class FileCompressionAdapter(val compressor: MediaCompressor, val quality: Int, val outputName: String) :
    Function1<File, dv.w_2<File>> {
    override fun invoke(file: File): dv.w_2<File> = compressor.chatRepository.uploadFile(quality, file, outputName) as dv.w_2<File>
}
