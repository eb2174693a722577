/*
 * Passes a compressed file's path, with the captured quality and outputName, to
 * chatRepository.renameGroup as VideoCompressor's last step.
 */
package media.compression

import app.model.Message2

class CompressedPathMapper(val compressor: MediaCompressor, val quality: Int, val outputName: String) :
    Function1<String, dv.w_2<Message2>> {
    override fun invoke(compressedFilePath: String): dv.w_2<Message2> {
        return compressor.chatRepository.renameGroup(quality, compressedFilePath, outputName) as dv.w_2<Message2>
    }
}
