/*
 * Wraps a string in UploadItem.Pair2 with the timeout in whole seconds, so 2500 ms gives 2; a null
 * timeout throws.
 */
package app.chat2

import app.upload.UploadItem

class TimeoutConverter(private val timeoutMillis: Int?) : (String) -> Any {
    override fun invoke(it: String): Any {
        return UploadItem.Pair2(it, null, timeoutMillis!! / 1000)
    }
}
