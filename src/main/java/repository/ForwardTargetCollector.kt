package repository

/** Forward step: adds the contacts' chats after the chosen chats and groups; all of them are the targets. */
class ForwardTargetCollector(private val targetChannelIds: ArrayList<Int>) : (List<Int>) -> List<Int> {
    override fun invoke(contactChannelIds: List<Int>): List<Int> {
        targetChannelIds.addAll(contactChannelIds)
        return targetChannelIds
    }
}
