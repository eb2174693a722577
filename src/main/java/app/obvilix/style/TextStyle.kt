package app.obvilix.style

/** The text designs' name for the decoration of a laid-out text, [effect.TextEffect]. */
typealias TextStyle = effect.TextEffect
