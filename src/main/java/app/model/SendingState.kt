/*
 * Singleton sending states whose value matches ChatMessage's stored codes -1, 0 and 1.
 */
package app.model

sealed class SendingState (val value: Int) {
    object Pending : SendingState(0)
    object Sent : SendingState(1)
    object Failed : SendingState(-1)
}
