/*
 * A notification is aimed either at one user or at one channel, each given by id.
 */
package notification

sealed class NotificationTarget {
	data class ContactTarget(
		val userId: Int,
	): NotificationTarget()

	data class ChannelTarget(
		val channelId: Int,
	): NotificationTarget()
}
