/*
 * Call outcomes, each paired with a lowercase symbol string such as auto_cancel.
 */
package app.analytics2

enum class CallOutcome(val symbol: String) {
    Success("success"),
    Decline("decline"),
    Cancel("cancel"),
    AutoCancel("auto_cancel"),
    CallFailed("call_failed"),
    Busy("busy"),
}
