/*
 * On an error, calls trackDuration with the failed message's channel and id; a null id throws.
 */
package app.chat2

import app.model.Message2

class ErrorLogger(
        private val owner: ChannelSyncer,
        private val failedMessage: Message2) : Function1<Throwable, Unit> {
	override fun invoke(t: Throwable) {
		owner.eventTracker.trackDuration(failedMessage.channelId, failedMessage.id!!)
	}
}
