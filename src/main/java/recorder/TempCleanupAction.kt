package recorder

import java.io.File
import io.reactivex.functions.Action

/** Deletes the part files that a multipart upload of [file] wrote into [sliceDir]. */
class TempCleanupAction(private val file: File, private val sliceDir: String) : Action {
    override fun run() {
        val prefix = file.nameWithoutExtension + "_part-"
        File(sliceDir).listFiles { part -> part.name.startsWith(prefix) }?.forEach { it.delete() }
    }
}
