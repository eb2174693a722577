package caption

/** Keeps the first result of a media check. */
internal typealias SystemCallback = app.callbacks2.ListFirstFunction
