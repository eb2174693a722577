package notification

/**
 * A target is either a single user or a channel, each with an Int id.
 */
sealed class NotificationTarget {
	data class Contact(
		val userId: Int,
	): NotificationTarget()

	data class Channel(
		val channelId: Int,
	): NotificationTarget()
}
