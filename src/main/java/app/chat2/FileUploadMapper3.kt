/*
 * Passes the file to the AttachmentFactory and returns its result converted with toFlowable().
 */
package app.chat2

import java.io.File

class FileUploadMapper3(private val uploader: AttachmentFactory) : Function1<File, Any> {
    override fun invoke(file: File): Any = uploader.invoke(file).toFlowable()
}
