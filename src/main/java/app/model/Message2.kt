package app.model

/** The callers' name for the app's chat message ([Message]): same fields, same copy(). */
typealias Message2 = Message
