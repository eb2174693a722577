/*
 * Keeps the first argument and drops the second, so a two-input combine passes the upload result
 * through unchanged.
 */
package app.chat2

object UploadResultPassthrough :
    Function2<List<Any?>, Any, List<Any?>> {
    override fun invoke(
        uploadResult: List<Any?>,
        ignored: Any
    ): List<Any?> {
        return uploadResult
    }
}
