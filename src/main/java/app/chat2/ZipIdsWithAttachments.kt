package app.chat2

/**
 * Pairs the channel id list with the attachment list, ids first, without changing either list.
 */
object ZipIdsWithAttachments : Function2<List<Int>, List<Any>, Pair<List<Int>, List<Any>>> {
    override fun invoke(totalChannelIds: List<Int>, attachment: List<Any>): Pair<List<Int>, List<Any>> {
        return Pair(totalChannelIds, attachment)
    }
}
