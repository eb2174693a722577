package ps

/** The app's alert dialog under its shrunk name (the argument of the dialogs' button actions). */
typealias a_2 = app.selection.AlertDialog2
