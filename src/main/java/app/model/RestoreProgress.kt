package app.model

/** How far a message restore has come, in percent (0 to 100); below 20 it is still preparing. */
data class RestoreProgress(val progress: Int)
