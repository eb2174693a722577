/*
 * Sealed, serializable shape of a file with an optional caption.
 */
package app.model

import java.io.File
import java.io.Serializable

sealed interface ValidResult : Serializable {
    val file: File
    val caption: String?
}
