package app.selrolin

import dialog.AlertDialog

/**
 * Negative-button handler with no effect, used as the error alert's cancel action.
 */
internal val defaultCancelAction: (AlertDialog) -> Unit = { }
