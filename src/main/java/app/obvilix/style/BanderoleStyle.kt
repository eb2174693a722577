package app.obvilix.style

/** The text designs' name for a banderole, [model.Banderole]. */
typealias BanderoleStyle = model.Banderole
