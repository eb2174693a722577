/*
 * Passes the whole list unchanged to uploader.sender.send and returns its result.
 */
package app.chat2

class ListSender(
    val uploader: ChatFactory37,
) : (List<*>) -> Any {
    override fun invoke(list: List<*>): Any = uploader.sender.send(list)
}
