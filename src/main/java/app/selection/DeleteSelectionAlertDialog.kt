package app.selection

/** The request list's delete confirmation: an [AlertDialog2] filled by its setup. */
typealias DeleteSelectionAlertDialog = AlertDialog2
