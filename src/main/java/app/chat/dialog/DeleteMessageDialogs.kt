package app.chat.dialog

import app.selection.AlertDialog2

/** The room's delete-for-me confirmation: an [AlertDialog2] filled by its setup. */
typealias DeleteMessageDialog = AlertDialog2

/** The room's delete choice for messages that may still be deleted for everyone: an [AlertDialog2] filled by its setup. */
typealias DeleteForEveryoneDialog = AlertDialog2
