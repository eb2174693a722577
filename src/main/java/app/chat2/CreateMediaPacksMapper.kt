/*
 * Turns each key into one MediaRequest, keeping the keys' order, in a mutable list.
 */
package app.chat2

import app.lifestyle.MediaRequest
import app.lifestyle.MediaType
import java.io.File

internal class CreateMediaPacksMapper(
    private val files: List<File>
) : (List<String>) -> MutableList<MediaRequest> {

    /**
     * The type depends only on the files given at construction: IMAGE if there are any, VIDEO if
     * the list is empty.
     */
    override fun invoke(keys: List<String>) =
        keys.map { MediaRequest(if (files.isNotEmpty()) MediaType.IMAGE else MediaType.VIDEO, it)
        }.toMutableList()
}
