/*
 * Passes the Throwable argument, prefixed with "Upload error:", to g50.a_2.a.d.
 */
package app.chat.holder

object UploadErrorLogger : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val e = o as Throwable
        g50.a_2.a.d("Upload error:${e}")
    }
}
