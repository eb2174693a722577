/*
 * Returns SilentType when hasNotify is false, otherwise the receiver itself.
 */
package app.notification

fun NotificationType.selectOrSilent(hasNotify: Boolean): NotificationType = if (!hasNotify) NotificationType.SilentType else this
