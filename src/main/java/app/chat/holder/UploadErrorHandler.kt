/*
 * Function object that logs each Throwable it receives with an upload-error prefix.
 */
package app.chat.holder

import app.log.Logger2

object UploadErrorHandler : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    Logger2.forest.d("Upload error:$error")
  }
}
