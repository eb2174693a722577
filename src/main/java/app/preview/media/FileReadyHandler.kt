/*
 * Stores the received file in the activity's tempFile, then shares it through IntentHelper. A null
 * value clears tempFile and shares nothing.
 */
package app.preview.media

import app.utils.IntentHelper
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity
import java.io.File

class FileReadyHandler(private val activity: PreviewMediaMessageActivity) : (Any?) -> Unit {
    override fun invoke(f: Any?) {
        with(activity) {
            tempFile = f as File?
            tempFile?.let { file ->
                IntentHelper.shareFile(activity = this, file = file)
            }
        }
    }
}
