/*
 * Turns a File into a file-scheme Uri through a singleton that can be passed as a plain function
 * value.
 */
package app.poi

import android.net.Uri
import java.io.File

/**
 *
 * 将 [File] 转换为Uri使用
 *
 */
typealias FileToUriFunction = (File) -> Uri

object UriFactory : FileToUriFunction {
    override fun invoke(file: File): Uri {
        return Uri.fromFile(file)
    }
}
