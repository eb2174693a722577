package id.co.velrotro.app.service.call

sealed class CallEvent {

    object Start : CallEvent()
    object Connecting : CallEvent()
    object Ringing : CallEvent()
    /**
     * Only End carries data; callDuration stays null unless a value is passed.
     */
    data class End(val callDuration: Int? = null) : CallEvent()
    object Accepted : CallEvent()
    object Rejected : CallEvent()
    object Busy : CallEvent()
    object TimedOut : CallEvent()
    /** The callee is on a phone call, or its app can't take calls. */
    object PHPCall : CallEvent()
}
