/*
 * Wraps a byte array; a plain class, so instances compare by reference.
 */
package app.model

class ImageBytes (
    val bytes: ByteArray
)
