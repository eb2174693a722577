/*
 * Adds 50 to the shared progress counter per file, emits the new total, and returns the file
 * unchanged; from 0, two calls emit 50, then 100.
 */
package app.chat2

import java.io.File
import kotlin.jvm.internal.Ref
import io.reactivex.subjects.PublishSubject

class VideoProgressUpdater(
    val progress: Ref.IntRef,
    val emitter: PublishSubject<Int>,
) : (File) -> File {
    override fun invoke(compressedVideoFile: File): File {
        progress.element += 50
        emitter.onNext(progress.element)
        return compressedVideoFile
    }
}
