/*
 * File name with an optional description; a plain class, so equality is by reference.
 */
package app.model

class FileInfo(
    val fileName: String,
    val description : String?
)
