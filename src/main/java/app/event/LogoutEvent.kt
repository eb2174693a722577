package app.event

/** Published when the session ends; [showAlert] asks the register screen to tell the user why. */
data class LogoutEvent(val showAlert: Boolean)
