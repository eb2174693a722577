package app.utils

import app.selection.AlertDialog2

/**
 * Stateless action function
 */
val NoOpSheetAction: (AlertDialog2) -> Unit = {}
