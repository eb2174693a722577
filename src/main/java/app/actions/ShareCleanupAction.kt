package app.actions

import app.chat2.ShareUseCase
import java.io.File
import io.reactivex.functions.Action

/**
 * Runs when a share ends, sent or failed: deletes the temp copies of the shared content among
 * [files] (those under the app's temp folder; other files are left). [kind] only told the shrunk
 * build's copies apart.
 */
class ShareCleanupAction(private val files: List<Any?>, private val kind: Int, private val useCase: ShareUseCase) : Action {
    override fun run() {
        val tempRoot = File(useCase.filePathProvider.basePath, "temp").absolutePath + File.separator
        files.filterIsInstance<File>().filter { it.absolutePath.startsWith(tempRoot) }.forEach { it.delete() }
    }
}
