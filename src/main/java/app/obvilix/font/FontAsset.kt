package app.obvilix.font

/** The text designs' name for the editor's font asset, [config.Font]. */
typealias FontAsset = config.Font
