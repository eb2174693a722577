/*
 * Passes a freshly compressed file, with the captured quality and outputName, to
 * chatRepository.uploadFile for VideoCompressor.
 */
package media.compression

import java.io.File

class FileCompressionMapper(val compressor: MediaCompressor, val quality: Int, val outputName: String) :
    Function1<File, dv.w_2<File>> {
    override fun invoke(file: File): dv.w_2<File> {
        return compressor.chatRepository.uploadFile(quality, file, outputName) as dv.w_2<File>
    }
}
