/*
 * Uploads one file through the image repository and returns the chain as a Flowable. The
 * ProgressEmitter adds totalSize to the shared progress counter and publishes the new total.
 */
package app.chat2

import java.io.File
import kotlin.jvm.internal.Ref
import io.reactivex.subjects.PublishSubject

class UploadFileWithProgress(
        private val owner: PostUseCase,
        private val progress: Ref.IntRef,
        private val totalSize: Int,
        private val emitter: PublishSubject<Int>,
) : Function1<File, Any> {
    override fun invoke(file: File): Any {
        val single = owner.imageRepository.upload(file, null)

        // totalSize is the increment for each file. With the counter at 0, three files and
        // totalSize 10, the values 10, 20 and 30 are emitted.
        val adapter = ProgressEmitter(progress, totalSize, emitter)

        val s2 = rv.s_2(single, FunctionAdapter2(6, adapter))
        return s2.toFlowable()
    }
}
