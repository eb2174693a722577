/*
 * Ignores its Unit input and returns the owner's upload of the captured file.
 */
package app.chat2

import java.io.File
import kotlin.jvm.internal.Lambda

class FileUploadMapper2
constructor(private val owner: ChatInteractor, private val file: File) : Lambda<Any>(1), Function1<Unit, Any> {
  override fun invoke(it: Unit): Any {
    return owner.uploadFile(file)
  }
}
