/*
 * An image ValidResult that adds width and height to the file and caption.
 */
package app.model

import java.io.File

data class ValidImageResult(
    val width: Int,
    val height: Int,
    override val file: File,
    override val caption: String?
) : ValidResult
