package app.obvilix.style

/** The text designs' name for a laid-out text, [model.TextBlock]. */
typealias TextLayoutResult = model.TextBlock
