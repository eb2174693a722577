/*
 * When the first channel is not shown, records now as the captured user's last-seen time, then
 * returns dv.b_2.complete().
 */
package app.chat2

import app.model.Channel
import java.util.Date

class LastReadUpdater(
    private val dataStore: MessageUseCase,
    private val userId: Int
) : (List<Channel>) -> Any {
    override fun invoke(it: List<Channel>): Any {
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one channel.
        val firsts = it.first()
        if (!firsts.isShown) {
            val now: Date = Date()
            dataStore.chatRepository.setLastSeen(userId, now)
        }
        return dv.b_2.complete()
    }
}
