package app.chat2

import java.io.File

/** Uploads one shared file and gives its attachment as a one-item Flowable. */
class FileUploadStep(private val upload: FileUploadMapper3) : (Any?) -> Any {
    override fun invoke(file: Any?): Any = upload(file as File)
}
