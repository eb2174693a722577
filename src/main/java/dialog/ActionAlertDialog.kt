package dialog

/** The app's alert with a message and up to two actions. */
typealias ActionAlertDialog = app.selection.AlertDialog2
