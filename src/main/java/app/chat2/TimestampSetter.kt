/*
 * Stores each received timestamp as the sync time through dataRepository.setSyncTime.
 */
package app.chat2

class TimestampSetter(private val owner: ChatInteractor) : (Long) -> Unit {

    override fun invoke(timestamp: Long) {
        owner.dataRepository.setSyncTime(timestamp)
    }
}
