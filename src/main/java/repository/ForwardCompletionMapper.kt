package repository

/**
 * Forward step: the result is the chats reached, in the order of [targetChannelIds]; a target that
 * was not reached fails the forward.
 */
class ForwardCompletionMapper(
    private val targetChannelIds: ArrayList<Int>,
    private val sentChannelIds: ArrayList<Int>
) : (List<Int>) -> List<Int> {
    override fun invoke(savedChannelIds: List<Int>): List<Int> {
        val missed = targetChannelIds.filterNot { it in sentChannelIds }
        if (missed.isNotEmpty()) throw IllegalStateException("Messages not forwarded to channels $missed")
        return targetChannelIds.toList()
    }
}
