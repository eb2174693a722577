package repository

import android.net.Uri
import app.chat2.UseCaseDependencies
import id.co.velrotro.app.base.App
import java.io.File

/** Copies shared content into [File]; false when the content cannot be opened. */
class ShareFileReader(val repository: UseCaseDependencies) : (Uri, File) -> Boolean {
    override fun invoke(uri: Uri, target: File): Boolean {
        val input = App.instance!!.contentResolver.openInputStream(uri) ?: return false
        target.parentFile?.mkdirs()
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return true
    }
}
