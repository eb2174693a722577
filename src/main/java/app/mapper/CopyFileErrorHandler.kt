/*
 * Rethrows a failed file copy, except that a FileNotFoundException for a network URI is rethrown
 * as NoResourceException.
 */
package app.mapper

import android.net.Uri
import android.webkit.URLUtil
import id.co.velrotro.domain.model.exception.NoResourceException
import java.io.FileNotFoundException

class CopyFileErrorHandler(
    private val uri: Uri,
) {
    operator fun invoke(error: Throwable): Nothing {
        // Local URIs and all other error types keep their original exception.
        if (URLUtil.isNetworkUrl(uri.toString()) && error is FileNotFoundException) throw NoResourceException()

        throw error
    }
}
