package app.selrolin

import dialog.AlertDialog

/**
 * Positive-button handler with no effect, for alerts that only need acknowledging.
 */
internal val defaultPositiveAction: (AlertDialog) -> Unit = { }
