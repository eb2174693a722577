package app.tracking

/** What happened to a push notification, reported for its topic. */
enum class NotificationEvent {
    RECEIVED,
    DISPLAY,
    OPEN,
}
