/*
 * Wraps one message in a one-element list for ImageCompressor's list result.
 */
package media.compression

import app.model.Message2

object FileListMapper : Function1<Message2, List<Message2>> {
    override fun invoke(message: Message2): List<Message2> {
        return listOf(message)
    }
}
