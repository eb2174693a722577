/*
 * Pairs each incoming list, treated as ints, with the number of files held. For example, three
 * files give a count of 3, whatever the list contains.
 */
package app.chat2

import app.model.SendReceiveSharedMessagesResult
import java.io.File

internal class FileCountMapper(
    private val files: List<File>,
) : Function1<List<Any?>, SendReceiveSharedMessagesResult> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: List<Any?>): SendReceiveSharedMessagesResult =
        SendReceiveSharedMessagesResult(it as List<Int>, files.size)
}
