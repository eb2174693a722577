package action

/** An action a call screen or notification sends to the running call. */
sealed class CallAction {
    object EndCall : CallAction()
}
