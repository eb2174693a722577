/*
 * Handles FFmpeg compression callbacks, forwarding progress to an optional subject and throwing
 * CompressException on cancel or error. On finish it renames the input file to the output file's
 * path.
 */
package app.mapper

import id.co.velrotro.domain.model.exception.CompressException
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.subjects.PublishSubject as ProgressSubject
import java.io.File

class FfmpegCompressListener(
    val progressSubject: ProgressSubject<Int>?,
    val inputFile: File,
    val outputFile: File
) : RxFFmpegInvoke.IFFmpegListener {
    override fun onFinish() {
        // A failed rename is raised as an exception rather than ignored.
        if (!inputFile.renameTo(outputFile)) throw CompressException("failed to rename compressed file")
    }

    override fun onProgress(progress: Int, pi: Long) {
        // Progress is dropped when no subject was given.
        progressSubject?.onNext(progress)
    }

    override fun onCancel() {
        throw CompressException("compress cancelled")
    }

    override fun onError(message: String?) {
        // Uses a default message when FFmpeg gives none.
        throw CompressException(message ?: "ffmpeg compress error")
    }
}
