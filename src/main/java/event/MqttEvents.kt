package event

/*
 * Events that MqttClient publishes through EventSubjectFactory when a push arrives; screens
 * subscribe to them by class.
 */

/** The server checked the user's email address. */
data class EmailVerifiedEvent(val email: String, val isEmailVerify: Boolean)

/** A sticker pack was withdrawn and removed from this device. */
data class StickerDisabledEvent(val stickerPackageId: Int)

/** The user was removed from a channel. */
class RemovedFromChannelEvent

/** A lifestyle notification (like, comment, mention) arrived. */
class LifeStyleNotificationEvent

/** A new lifestyle post was published. */
class PostCreatedEvent
